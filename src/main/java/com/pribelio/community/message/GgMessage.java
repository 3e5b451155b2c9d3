/*
 * Parses a received document of gg elements into GgItem objects and exposes them through getItems.
 * The constructor logs the raw UTF-8 text and then parses. Each closing gg tag appends the current
 * item and sets status to 200. Nothing is serialized and process does nothing.
 */
package com.pribelio.community.message;

import android.util.Xml;

import com.pribelio.base.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class GgMessage extends BaseMessage
{
    private String tag = "GgMessage";
    
    private List items;
    
    public GgMessage(byte[] data)
    {
        try
        {
            // The list is created before parseXml runs; the string decoded next serves only the
            // debug log.
            items = new ArrayList();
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
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(input, "UTF-8");
            int eventType = parser.getEventType();
            GgItem item = null;
            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                switch (eventType)
                {
                case XmlPullParser.START_DOCUMENT:
                    
                    // Clearing at document start guarantees each parse begins from an empty list.
                    items.clear();
                    break;

                case XmlPullParser.START_TAG:

                    if (parser.getName().equalsIgnoreCase("gg"))
                    {
                        item = new GgItem();
                    }
                    else if(parser.getName().equalsIgnoreCase("src"))
                    {
                        item.setSrc(parser.nextText());
                    }
                    else if(parser.getName().equalsIgnoreCase("url"))
                    {
                        String value = parser.nextText();
                        if(!value.contains("http"))
                        {
                            value = "http://" + value;
                        }
                        item.setUrl(value);
                    }
               
                    break;

                case XmlPullParser.END_TAG:
                    
                    // Names match case-insensitively, so GG and gg both close an item.
                    if(parser.getName().equalsIgnoreCase("gg"))
                    {
                        items.add(item);
                        setStatus(200);
                    }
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
    
    
    /**
     * Returns the internal list itself, so callers see, and can change, the parsed items.
     */
    public ArrayList getItems()
    {
        return (ArrayList)items;
    }

    @Override
    public byte[] toBytes()
    {
        return null;
    }

    @Override
    public void process()
    {
        
    }

    
}
