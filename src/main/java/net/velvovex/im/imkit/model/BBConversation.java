/*
 * Plain holder pairing a conversation id with a target id, both settable and null until set.
 */
package net.velvovex.im.imkit.model;

public class BBConversation {

    private String conversationId;

    private String targetId;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
