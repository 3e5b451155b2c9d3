/*
 * Parses a received usermessagelist into CommunityMessage objects, one per usermessage element.
 * Each is saved through saveToDatabase at its closing tag. At the closing usermessagelist tag a
 * single notification is raised, for the last message parsed, if any entry in that list was stored
 * with a positive row. The class serializes nothing and its process does nothing.
 */
package com.pribelio.community.message;

import android.util.Xml;

import com.pribelio.base.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class CommunityMessageList extends BaseMessage
{
    private String tag = "CommunityMessageList";
    
    protected String content = "";
    
    protected String messageId = "";
    
      
    public CommunityMessageList()
    {
        
    }
    
    public CommunityMessageList(byte[] data)
    {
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
            // Reused for each usermessage; it stays null until the first usermessage start tag.
            CommunityMessage message = null;
            boolean ok = false;
            
            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                switch (eventType)
                {
                case XmlPullParser.START_DOCUMENT:
                    break;

                case XmlPullParser.START_TAG:

                    try
                    {
                        if (parser.getName().equals("usermessage"))
                        {
                           // Messages built here keep state -1 and the inherited received true.
                           // Their time is the moment of parsing from the BaseMessage constructor,
                           // because time elements are not read in this class.
                           message = new CommunityMessage();
                        }
                        else if (parser.getName().equals("messageid"))
                        {
                            // Example: a messageid before any usermessage calls setMessageId on
                            // null, and the exception drops just that field.
                            message.setMessageId(parser.nextText().toString().trim());
                        }
                        else if (parser.getName().equals("from"))
                        {
                            message.setFrom(parser.nextText().toString().trim());
                        }
                        else if (parser.getName().equals("message"))
                        {
                            message.setContent(parser.nextText().toString().trim());
                        }
                        else if (parser.getName().equals("to"))
                        {
                            message.setTo(parser.nextText().toString().trim());
                        }
                        else if (parser.getName().equals("type"))
                        {
                            String typestring = parser.nextText().toString().trim();
                            // A non-numeric type throws before setType, so the message keeps the
                            // default type 101.
                            message.setType(Integer.valueOf(typestring));
                        }
                    }
                    catch (Exception e)
                    {
                        // a faulty element is skipped and parsing goes on
                    }
                    
                    break;

                case XmlPullParser.END_TAG:
                    
                    try
                    {
                        if(parser.getName().equals("usermessage"))
                        {
                            // Friend updates are stored without acknowledgement; every other entry
                            // is acknowledged whatever the insert returned.
                            int rs = message.saveToDatabase();
                            if(rs > 0)
                            {
                                ok = true;
                            }
                        }
                        
                        // ok survives across entries, so one stored entry anywhere in the list is
                        // enough, and the notification shows the last entry's sender and text.
                        if(parser.getName().equals("usermessagelist") && ok)
                        {
                            message.showNotification();
                            // Reset so that a later list in the same document needs its own stored
                            // entry.
                            ok = false;
                        }
                    }
                    catch (Exception e)
                    {
                        // a faulty element is skipped and parsing goes on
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

    
    
    @Override
    public void setTo(String to) 
    {
        this.to = to;
    }
  
    @Override
    public byte[] toBytes() 
    {
        // Returns null; this class produces no packet.
        return null;
    }
    
    @Override
    public void process() 
    {
        
    }

  
}
