/*
 * Builds the keep-alive packet: the shared time header, then a heartbeat element naming the
 * sender, encoded with the platform default charset. It parses nothing, and process does nothing.
 */
package com.pribelio.community.message;

public class HeartbeatMessage extends BaseMessage
{
    public HeartbeatMessage()
    {
        
    }

    @Override
    public byte[] toBytes()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(buildHeader());
        sb.append("<heartbeat>");
        sb.append("<from>" + from + "</from>");
        sb.append("</heartbeat>");
        return sb.toString().getBytes();
    }

    @Override
    public void process()
    {
        
    }
    
    
}
