/*
 * Represents a chat message both as an outgoing packet and as a received one. The byte[]
 * constructor parses the XML fields and acts only when the message is addressed to the current
 * user. A friend update only notifies; any other message is inserted into the message table, then
 * the friend's last message is updated and a notification raised if a positive row came back. It
 * is also acknowledged with a BackMessage. showNotification sends an in-app broadcast while
 * UdpService reports a connection and otherwise posts a system notification. toContentValues feeds
 * both this parse path and saveToDatabase, which CommunityMessageList uses for batches.
 */
package com.pribelio.community.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Xml;

import com.selnevio.data.CommunityDbHelper;
import com.pribelio.base.log.Logger;
import com.pribelio.base.util.StringUtils;
import com.pribelio.community.R;
import com.pribelio.community.activity.ChatActivity;
import com.pribelio.community.activity.FriendActivity;
import com.pribelio.community.activity.SplashActivity;
import com.pribelio.community.activity.UserSettings;
import com.pribelio.community.model.Friend;
import com.pribelio.community.model.FriendRepository;
import com.pribelio.community.service.UdpService;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.xmlpull.v1.XmlPullParser;

public class CommunityMessage extends BaseMessage
{
    private String tag = "CommunityMessage";
    
    protected String content = "";
    
    protected String messageId = "";
    
    /**
     * -1 for messages built in code; parsing sets 1, and a later BackMessage rewrites the stored
     * row's state to 0.
     */
    protected int state = -1;
    
    public int getState()
    {
        return state;
    }

    public CommunityMessage()
    {
        
    }
    
    public CommunityMessage(byte[] data)
    {
        InputStream input = new ByteArrayInputStream(data);
        parseXml(input);
    }
    
    private void parseXml(InputStream input)
    {
        try
        {   
            received = true;
            // Set before any field is read so a received message is stored with state 1 and
            // recieve 1.
            state = 1;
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
                    else if (parser.getName().equals("from"))
                    {
                        from = parser.nextText().toString().trim();
                    }
                    else if (parser.getName().equals("message"))
                    {
                        content = parser.nextText().toString().trim();
                    }
                    else if (parser.getName().equals("to"))
                    {
                        to = parser.nextText().toString().trim();
                    }
                    else if (parser.getName().equals("type"))
                    {
                        String typestring = parser.nextText().toString().trim();
                        // Non-numeric text throws NumberFormatException into the outer catch,
                        // which ends parsing and skips storage, acknowledgement and notification
                        // altogether.
                        type = Integer.valueOf(typestring);
                    }
                    else if (parser.getName().equals("time"))
                    {
                        time = parser.nextText().toString().trim();
                    }
                    
                    break;

                case XmlPullParser.END_TAG:

                    break;

                default:
                    break;
                }
                eventType = parser.next();
            }
            UserSettings config = UserSettings.getInstance();
            // Messages for another user are parsed but neither stored, notified nor acknowledged;
            // equalsIgnoreCase also returns false when the user id is null.
            if(to.equalsIgnoreCase(config.getUserId()))
            {
                // Friend updates skip the database and the acknowledgement and go straight to
                // notification.
                if(type == BaseMessage.TYPE_FRIEND_UPDATE)
                {
                    showNotification();
                }
                else
                {
                    // The insert result is cast to int, and only a positive value counts as a
                    // stored row that updates the friend and notifies.
                    int row = (int) CommunityDbHelper.getInstance(context).insert("message",toContentValues());
                    if(row > 0)
                    {
                        FriendRepository.getInstance().updateLastMessage(this);
                        showNotification();
                    }
                    // The acknowledgement goes out whether or not the insert gave a positive row.
                    UdpService.sendPacket(new BackMessage(messageId));
                    if(type == BaseMessage.TYPE_FRIEND_LOCATION)
                    {
                        // Location messages also notify observers of FriendActivity.CHANGE_URI;
                        // passing null excludes no observer.
                        context.getContentResolver().notifyChange(FriendActivity.CHANGE_URI, null);
                    }
                }
            }
        }
        catch (Exception e)
        {
           Logger.error(tag, e.toString());
        } 
    }

    public void setContent(String content) {
        this.content = content;
    }
    
    public String getContent() {
        return content;
    }
    
    public void setMessageId(String messageId)
    {
        this.messageId = messageId;
    }


    public String getMessageId()
    {
        return messageId;
    }

    public void setState(int state)
    {
        this.state =  state;
    }
    
    @Override
    public void setTo(String to) 
    {
        this.to = to;
    }
  
    @Override
    public byte[] toBytes() 
    {
        byte[] buffer = null;
        StringBuffer sb = new StringBuffer();
        sb.append(buildHeader());
        sb.append("<usermessage>");
        sb.append("<messageid>" + messageId + "</messageid>");
        sb.append("<from>" + from + "</from>");
        sb.append("<to>" + to + "</to>");
        // Only the content is encoded. No time element is written because the header carries the
        // time, and received and state stay local.
        sb.append("<message>" + StringUtils.encode(content) + "</message>");
        sb.append("<type>" + type + "</type>");
        sb.append("</usermessage>");      
        try
        {           
            buffer = sb.toString().getBytes("utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return buffer;
    }
    
    @Override
    public void process() {      
    }

    /**
     * Reads from, content, time and to, so it must run after these are parsed or set.
     */
    public void showNotification()
    {
        try
        {
            Logger.debug(tag, "ling at :" + time);
            // While connected, the message goes out as a message_ret broadcast with from, message,
            // time and to, and no system notification is posted.
            if(com.pribelio.community.service.UdpService.connected)
            {
                Intent intent = new Intent();
                intent.setAction("message_ret");
                intent.putExtra("from",from);
                intent.putExtra("message", content);
                intent.putExtra("time", time);
                intent.putExtra("to", to);
                context.sendBroadcast(intent);
            }
            else
            {
                NotificationManager mgr = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification.Builder builder = new Notification.Builder(context);
                builder.setAutoCancel(true).setContentTitle(from).setContentText(content).setTicker("新的消息");
                builder.setSmallIcon(R.drawable.logo);
                builder.setDefaults(Notification.DEFAULT_ALL);
                FriendRepository repository = FriendRepository.getInstance();
                Friend friend = repository.findFriend(from);
                Intent openIntent = null;
                // A sender missing from FriendRepository opens the splash screen. A known friend
                // opens ChatActivity with the friend object, whose last message and time are set
                // first, and a friend_location_center broadcast carries that same friend.
                if(friend == null)
                {
                    openIntent = new Intent(context, SplashActivity.class);
                    openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                else
                {
                    openIntent = new Intent(context, ChatActivity.class);
                    openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    friend.setLastMessageTime(time);
                    friend.setLastMessage(content);
                    openIntent.putExtra("friend", friend);
                    
                    Intent intent = new Intent();
                    intent.putExtra("centerfriend",friend);
                    intent.setAction("friend_location_center");
                    context.sendBroadcast(intent);
                }
                
                // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one
                // PendingIntent, with its extras replaced by the latest friend.
                PendingIntent pi = PendingIntent.getActivity(context, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pi);
                
                Notification notification = builder.build();
                // Clearing defaults drops the DEFAULT_ALL set on the builder, so only the custom
                // sound below plays.
                notification.defaults &= 0;
                notification.sound = Uri.parse("android.resource://"+context.getPackageName()+"/" + R.raw.notify_sound);
                // The app_name resource id serves as the notification id, so each new message
                // replaces the previous notification instead of stacking.
                mgr.notify(R.string.app_name, notification);
            }
        }
        catch (Exception e)
        {
            Logger.error(tag, e.toString());
        }
    }
    
    public ContentValues toContentValues()
    {
        ContentValues values = new ContentValues();
        values.put("message_id",messageId);
        values.put("mfrom", from);
        values.put("mto", to);
        values.put("message", content);
        values.put("type", type);
        values.put("time",time);
        // The column is spelled recieve; it holds 1 for received and 0 otherwise.
        values.put("recieve", received ? 1 : 0);
        values.put("state", state);
        return values;
    }
    
    /**
     * Inserts the row and, except for friend updates, acknowledges the id whatever the insert
     * returned. Callers such as CommunityMessageList test the returned cast value for > 0.
     */
    public int saveToDatabase()
    {
        int row = (int) CommunityDbHelper.getInstance(context).insert("message",toContentValues());
        if(type != BaseMessage.TYPE_FRIEND_UPDATE)
        {
            UdpService.sendPacket(new BackMessage(messageId));
        }
        return row;
    }
}
