/*
 * Carries a registration request out and the server's result code back in. toBytes writes the
 * header and a register element with user id, name, password and telephone. The byte[] constructor
 * logs the raw reply, then reads only the code element into status. process broadcasts
 * register_ret with that status.
 */
package com.pribelio.community.message;

import android.content.Intent;
import android.util.Xml;

import com.pribelio.base.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.xmlpull.v1.XmlPullParser;

public class RegisterMessage extends BaseMessage
{
    private String userId;
    private String name;
    private String password;
    private String telephone;
    private String tag = "RegistMessage";
    
    public RegisterMessage()
    {
        
    }
    
    public RegisterMessage(byte[] data)
    {
        try
        {
            String newxml = new String(data,"UTF-8");
            Logger.debug(tag, newxml);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        InputStream input = new ByteArrayInputStream(data);
        parseXml(input);
    }
    
    private void parseXml(InputStream input)
    {
        try
        {   
            // Marks this as an incoming message; status still holds the 200 set by BaseMessage
            // until a code element replaces it.
            received = true;
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(input, "UTF-8");
            int eventType = parser.getEventType();
            
            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                switch (eventType)
                {
                case XmlPullParser.START_DOCUMENT:

                    break;

                case XmlPullParser.START_TAG:

                    // The tag name matches case-insensitively. A non-numeric code throws into the
                    // outer catch, leaving status at 200, so a listener then sees 200 just as when
                    // no code element arrives.
                    if (parser.getName().equalsIgnoreCase("code"))
                    {
                        String code = parser.nextText();
                        status =  Integer.valueOf(code);
                    }
                    
                    break;

                case XmlPullParser.END_TAG:

                    break;

                default:
                    break;
                }
                eventType = parser.next();
            }
        }
        catch (Exception e)
        {
           Logger.error(tag, e.toString());
        } 
    }    
   
    @Override
    public byte[] toBytes() 
    {
        StringBuffer sb = new StringBuffer();
        sb.append(buildHeader());
        sb.append("<register>");
        sb.append("<userid>" + userId + "</userid>");
        sb.append("<name>" + name + "</name>");
        sb.append("<password>" + password + "</password>");
        sb.append("<telephone>" + telephone + "</telephone>");
        sb.append("</register>");    
        // Encoded with the platform default charset, like the login and heartbeat packets.
        return sb.toString().getBytes();
    }
    
    @Override
    public void process() 
    {
        Intent intent = new Intent();
        intent.setAction("register_ret");
        intent.putExtra("code", status);
        context.sendBroadcast(intent);
    }


   

}
