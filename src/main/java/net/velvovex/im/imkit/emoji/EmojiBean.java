package net.velvovex.im.imkit.emoji;

/**
 * One emoji cell: its drawable id and the bracketed text it stands for (none for the delete cell).
 */
public class EmojiBean {

    private int id;

    private String character;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }
}
