/*
 * Describes one entry of a social-insurance detail list: a display name, flags for usefulness and
 * HTML content, a target URL, a nextAty string, a numeric position and an optional
 * OnWebViewListener. getPositionName turns positions 1 to 8 into category names, the same eight
 * names in the same order as the field comments of ActivateItemBean.
 */
package net.velvovex.dao;

import net.velvovex.web.OnWebViewListener;

public class SocialInsuranceDetailBean
{
    /**
     * The defaults are empty strings, false and 0, but the constructor overwrites every field
     * except webViewListener.
     */
    private String name = "";
    private boolean useful = false;
    private boolean isHtml = false;
    private String url = "";
    private String nextAty = "";
    private int position = 0;
    /**
     * The constructor does not set this; it stays null until setWebViewListener is called, so
     * callers must check it before use.
     */
    private OnWebViewListener webViewListener = null;

    /**
     * Argument order differs from field order: nextAty comes before url, and because both are
     * Strings, swapping them still compiles.
     */
    public SocialInsuranceDetailBean(String name, boolean useful, boolean isHtml, String nextAty, String url, int position)
    {
        this.name = name;
        this.useful = useful;
        this.isHtml = isHtml;
        this.nextAty = nextAty;
        this.url = url;
        this.position = position;
    }

    public OnWebViewListener getWebViewListener()
    {
        return this.webViewListener;
    }

    public void setWebViewListener(OnWebViewListener webViewListener)
    {
        this.webViewListener = webViewListener;
    }

    public int getPosition()
    {
        return this.position;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public boolean isUseful()
    {
        return this.useful;
    }

    public void setUseful(boolean useful)
    {
        this.useful = useful;
    }

    public boolean isHtml()
    {
        return this.isHtml;
    }

    public void setHtml(boolean isHtml)
    {
        this.isHtml = isHtml;
    }

    public String getUrl()
    {
        return this.url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getNextAty()
    {
        return this.nextAty;
    }

    public void setNextAty(String nextAty)
    {
        this.nextAty = nextAty;
    }

    /**
     * Example: position 3 gives the unemployment insurance name; 0, 9 or any negative value falls
     * to the default case and returns an empty string.
     */
    public String getPositionName()
    {
        String str = "";
        switch (this.position)
        {
            case 1:
                str = "养老保险";
                break;
            case 2:
                str = "医疗保险";
                break;
            case 3:
                str = "失业保险";
                break;
            case 4:
                str = "工伤保险";
                break;
            case 5:
                str = "生育保险";
                break;
            case 6:
                str = "住房公积金";
                break;
            case 7:
                str = "少儿医保";
                break;
            case 8:
                str = "大学生通道";
                break;
            default:
                break;
        }
        return str;
    }
}
