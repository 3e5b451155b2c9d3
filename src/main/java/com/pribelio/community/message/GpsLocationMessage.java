/*
 * Builds the periodic location report for the current user. The constructor copies latitude,
 * longitude and altitude from GpsData's static fields, truncating the altitude to an int. toBytes
 * sends the coordinates only when GpsData reports a change, then saves that fix as the last one.
 * Without a change it sends an update element of 200 instead.
 */
package com.pribelio.community.message;

import com.selnevio.gps.GpsData;

public class GpsLocationMessage extends BaseMessage
{
    private String latitude = "";
    private String longitude = "";
    private int height = 0;
    
    public GpsLocationMessage()
    {
        latitude = GpsData.latitude;
        longitude = GpsData.longitude;
        height = Double.valueOf(GpsData.altitude).intValue();
    }
    
 
    @Override
    public byte[] toBytes() 
    {
        StringBuffer sb = new StringBuffer();
        sb.append(buildHeader());
        sb.append("<gpslocation>");
        sb.append("<from>" + from + "</from>");
        if(GpsData.hasChanged())
        {
            sb.append("<latitude>" + latitude + "</latitude>");
            sb.append("<longitude>" + longitude + "</longitude>");
            sb.append("<height>" + height + "</height>");
            
            GpsData.saveLastFix();
        }
        else
        {
            sb.append("<update>200</update>");
        }
        sb.append("</gpslocation>");    
        
        return sb.toString().getBytes();
    }
    
    @Override
    public void process() {      
    }
    
 
}
