package net.velvovex.dao;

/**
 * One place found by the AMap POI search: name, address, phone numbers (";"-separated) and
 * distance in metres.
 */
public class POIBean
{
    private String title = "";
    private String snippet = "";
    private String tel = "";
    private int distance = 0;

    public String getTitle()
    {
        return this.title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getSnippet()
    {
        return this.snippet;
    }

    public void setSnippet(String snippet)
    {
        this.snippet = snippet;
    }

    public String getTel()
    {
        return this.tel;
    }

    public void setTel(String tel)
    {
        this.tel = tel;
    }

    public void setDistance(int distance)
    {
        this.distance = distance;
    }
}
