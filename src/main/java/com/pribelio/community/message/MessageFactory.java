/*
 * Maps a numeric code to a new outgoing message. Code 1 gives a heartbeat and code 4 a GPS
 * location message from the current user id. Any other code, or 4 without a usable latitude,
 * returns null, so callers must check for null.
 */
package com.pribelio.community.message;

import com.selnevio.gps.GpsData;
import com.pribelio.base.util.StringUtils;
import com.pribelio.community.activity.UserSettings;

public class MessageFactory
{
    public static BaseMessage createMessage(int name)
    {
        BaseMessage message = null;
        
        switch (name)
        {
        case 1:
            message = new HeartbeatMessage();
            break;
        case 4:
            
            // no location message without a valid latitude
            if(!StringUtils.isNotEmpty(GpsData.latitude) || GpsData.latitude.equalsIgnoreCase("0.0"))
            {
                // Only the exact text 0.0 counts as no fix here; other spellings of zero pass the
                // check.
                break;
            }
            message = new GpsLocationMessage();
            message.setFrom(UserSettings.getInstance().getUserId());
            break;
        }
        return message;
    }
}
