/*
 * Carries a login request out and the login result back in. toBytes writes the header and a login
 * element with the user id and password. The String constructor reads a JSON reply and the byte[]
 * constructor an XML reply. Both set status from the code value and copy the photo path, with a
 * fixed server prefix, plus the name and telephone into the UserSettings singleton. process then
 * broadcasts login_ret with that status.
 */
package com.pribelio.community.message;

import android.content.Intent;
import android.util.Xml;

import com.selnevio.util.StringUtils;
import com.pribelio.base.log.Logger;
import com.pribelio.community.activity.UserSettings;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class LoginMessage extends BaseMessage
{
    private String userId;
    private String password;
    private String tag = "RegistMessage";
    
    public LoginMessage()
    {
        
    }
    
    public LoginMessage(String json)
    {
        if(StringUtils.isNotEmpty(json))
        {
            try
            {
                JSONObject obj = new JSONObject(json);
                if(obj != null)
                {
                    // optInt gives 0 when code is missing or not convertible, so such a reply sets
                    // status 0, not the default 200.
                    status = obj.optInt("code");

                    // optString gives an empty string for a missing key, so a missing photo still
                    // stores the bare prefix. The name is read from the key name here, but from
                    // user_name in the XML form.
                    String photo = obj.optString("user_photo");
                    UserSettings.getInstance().setUserPhoto("http://www.app-server.example/Community" + photo);

                    String username =obj.optString("name");
                    UserSettings.getInstance().setUserName(username);
                    
                    String telephone =obj.optString("telephone");
                    UserSettings.getInstance().setUserTelephone(telephone);
                }
            }
            catch (JSONException e)
            {
                // Only the JSONObject constructor throws here, before any setting changes, so
                // malformed JSON leaves status at 200 and UserSettings untouched.
                e.printStackTrace();
            }
        }
    }
    
    public LoginMessage(byte[] data)
    {
        try
        {
            // Decoded only for the debug log; parsing reads the raw bytes again below.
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

                    if (parser.getName().equalsIgnoreCase("code"))
                    {
                        String code = parser.nextText();
                        // A non-numeric code throws into the outer catch, so elements after it are
                        // not applied, while settings from earlier elements stay changed.
                        status =  Integer.valueOf(code);
                    }
                    else if(parser.getName().equalsIgnoreCase("user_photo"))
                    {
                        String photo = parser.nextText();
                        UserSettings.getInstance().setUserPhoto("http://www.app-server.example/Community" + photo);
                    }
                    else if(parser.getName().equalsIgnoreCase("telephone"))
                    {
                        String telephone = parser.nextText();
                        UserSettings.getInstance().setUserTelephone(telephone);
                    }
                    else if(parser.getName().equalsIgnoreCase("user_name"))
                    {
                        String username = parser.nextText();  
                        UserSettings.getInstance().setUserName(username);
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
        sb.append("<login>");
        sb.append("<userid>" + userId + "</userid>");
        sb.append("<password>" + password + "</password>");
        sb.append("</login>");    
        return sb.toString().getBytes();
    }
    
    @Override
    public void process() 
    {
        // Reports whatever status the constructor left: the parsed code, 0 from JSON without a
        // code, or 200 when nothing was parsed.
        Intent intent = new Intent();
        intent.setAction("login_ret");
        intent.putExtra("code", status);
        context.sendBroadcast(intent);
    }


    
}
