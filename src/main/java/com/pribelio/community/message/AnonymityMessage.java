/*
 * Builds an outgoing anonymity packet. toBytes writes the time header from BaseMessage, then an
 * anonymitymessage element with the sender, the message id and the encoded content, and returns
 * the result as UTF-8 bytes. The longitude and latitude can be set and read but are not written
 * into the packet, and neither are state or the recipient set through setTo.
 */
package com.pribelio.community.message;

import com.pribelio.base.util.StringUtils;

import java.io.UnsupportedEncodingException;

public class AnonymityMessage extends BaseMessage
{
    private String tag = "AnonymityMessage";
    protected String content = "";
    protected String messageId = "";
    protected int state = -1;
    private String longitude = "";
    private String latitude = "";
    
    public String getLongitude()
    {
        return longitude;
    }

    public void setLongitude(String longitude)
    {
        this.longitude = longitude;
    }

    public String getLatitude()
    {
        return latitude;
    }

    public void setLatitude(String latitude)
    {
        this.latitude = latitude;
    }

    public String getContent() {
        return content;
    }
    
    @Override
    public void setTo(String to)
    {
        this.to = to;
    }
    public void setContent(String content) {
        this.content = content;
    }
    
    @Override
    public byte[] toBytes() 
    {
        byte[] buffer = null;
        StringBuffer sb = new StringBuffer();
        sb.append(buildHeader());
        sb.append("<anonymitymessage>");
        sb.append("<from>" + from + "</from>");
        sb.append("<messageid>" + messageId + "</messageid>");
        // Only the content passes through StringUtils.encode; from and messageId go between their
        // tags unchanged.
        sb.append("<message>" + StringUtils.encode(content) + "</message>");
        sb.append("</anonymitymessage>");      
        try
        {           
            buffer = sb.toString().getBytes("utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // On UnsupportedEncodingException the trace is printed and buffer stays null, so the
            // method returns null.
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Empty; this class has no constructor that parses received data, so nothing arrives here to
     * act on.
     */
    @Override
    public void process() {
        
    }

    public void setMessageId(String messageId)
    {
        this.messageId = messageId;
    }


}
