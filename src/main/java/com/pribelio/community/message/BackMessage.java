/*
 * Carries the acknowledgement for one message id in both directions. The String constructor
 * prepares an outgoing acknowledgement, whose toBytes writes the header and a backmessage element
 * with that id. The byte[] constructor parses a received acknowledgement and at once sets that
 * message's state to 0 in the local message table. It then announces the id both as a back_message
 * broadcast and as a BackMessageEvent on the default EventBus.
 */
package com.pribelio.community.message;

import android.content.ContentValues;
import android.content.Intent;
import android.util.Xml;

import com.selnevio.data.CommunityDbHelper;
import com.pribelio.base.log.Logger;
import com.pribelio.community.event.BackMessageEvent;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class BackMessage extends BaseMessage
{
    private String tag = "BackMessage";
    private String messageId = "";
    public BackMessage(String messageId)
    {
        this.messageId = messageId;
    }
    
    public BackMessage(byte[] data)
    {
        InputStream input = new ByteArrayInputStream(data);
        parseXml(input);
    }
    
    /**
     * Only the text of messageid elements is kept; with several, the last one wins, and with none,
     * the update, broadcast and event run with the empty default id.
     */
    private void parseXml(InputStream input)
    {
        try
        {   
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

                    if (parser.getName().equals("messageid"))
                    {
                        messageId = parser.nextText().toString().trim();
                    }
                    
                    break;

                case XmlPullParser.END_TAG:

                    break;

                default:
                    break;
                }
                eventType = parser.next();
            }
            // The update, broadcast and event all sit in the same try after the loop, so a parse
            // error skips all three together. The state 0 written here replaces the 1 that
            // CommunityMessage stores for received rows.
            ContentValues values = new ContentValues();
            values.put("state", 0);
            
            // context was already filled by the BaseMessage constructor, which runs before this
            // constructor body.
            CommunityDbHelper.getInstance(context).update("message", values, "message_id=?", new String[]{messageId});
            Intent intent = new Intent();
            intent.setAction("back_message");
            intent.putExtra("messageid", messageId);
            context.sendBroadcast(intent);
            
            EventBus.getDefault().post(new BackMessageEvent(messageId));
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
        sb.append("<backmessage>");
        sb.append("<messageid>" + messageId + "</messageid>");
        sb.append("</backmessage>");
        // Encoded with the platform default charset, whereas AnonymityMessage and CommunityMessage
        // encode explicitly as UTF-8.
        return sb.toString().getBytes();
    }

    @Override
    public void process()
    {
        
    }
    
    
}
