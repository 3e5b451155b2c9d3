/*
 * Mutable holder for two strings, src and url, each read and written unchanged through its own
 * getter and setter.
 */
package com.pribelio.community.message;

public class GgItem
{
    private String src;
    private String url;
    
    /**
     * Both fields stay null until their setters run.
     */
    public GgItem()
    {
        
    }

    public String getSrc()
    {
        return src;
    }

    public void setSrc(String src)
    {
        this.src = src;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
    
}
