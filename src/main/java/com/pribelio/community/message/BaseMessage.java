/*
 * Holds the state and header shared by every protocol message. The constructor reads the
 * application context and the local and server addresses and ports from UserSettings, and stamps
 * the creation time. Every subclass constructor therefore starts with these values already set,
 * before it parses or builds anything. Subclasses supply toBytes to serialize and process to act
 * on a message, and the packet-building ones begin their output with buildHeader.
 */
package com.pribelio.community.message;

import android.content.Context;

import com.pribelio.base.util.DateUtils;
import com.pribelio.base.util.StringUtils;
import com.pribelio.community.activity.ModelApplication;
import com.pribelio.community.activity.UserSettings;

import java.net.InetAddress;
import java.util.Date;

public abstract class BaseMessage
{
    public static int TYPE_CHAT = 101;
    public static int TYPE_REGISTER = 201;
    public static int TYPE_FRIEND_UPDATE = 301;
    public static int TYPE_FRIEND_LOCATION = 302;
    public static int TYPE_HEARTBEAT = 303;
    
    /**
     * Defaults to true, so messages built locally are also marked received unless
     * setReceived(false) is called.
     */
    protected boolean received = true;
    
    protected String from = "1";
    
    protected String extra = "";
    
    protected InetAddress localAddress = null;
    
    protected int localPort = 0;
    
    protected String to = "";
    
    protected InetAddress address = null;
    
    protected int port = 0;
    
    /**
     * Defaults to 101, the same value as TYPE_CHAT.
     */
    protected int type = 101;
    
    protected int status = 0;
    
    protected Context context;
    
    protected UserSettings config;
    
    protected String time;

    public BaseMessage()
    {
        // status starts at 0 but becomes 200 here before subclass code runs; parsers later
        // overwrite it with a received code.
        status = 200;
        context = ModelApplication.context;
        config = UserSettings.getInstance();
        localAddress = config.getLocalAddress();
        address = config.getServerAddress();
        localPort = config.getLocalPort();
        port = config.getServerPort();
        time = DateUtils.formatDateTime(new Date());
    }
    
    public void setType(int type)
    {
        this.type = type;
    }
    
    public void setReceived(boolean received)
    {
       this.received = received;
    }
    
    public void setStatus(int status)
    {
        this.status = status;
    }
    
    public void setTo(String to)
    {
        this.to = to;
    }
    
    public abstract byte[] toBytes();
    
    public abstract void process();

    public String getExtra()
    {
        return extra;
    }

    public void setExtra(String extra)
    {
        this.extra = extra;
    }


    public int getPort()
    {
        return port;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public void setFrom(String from)
    {
        this.from = from;
    }

    public boolean isReceived()
    {
        return received;
    }

    public String getTime()
    {
        return time;
    }

    public String getFrom()
    {
        return from;
    }

    public InetAddress getAddress()
    {
        return address;
    }

    public int getStatus()
    {
        return status;
    }
    
    // Packet prefix: the message time, or the current time when none is set
    public String buildHeader()
    {    
        // With a time set, ':000;' is appended as a fixed millisecond part: time T gives 'T:000;'.
        // The current-time branch is reached only when time has since been replaced with an empty
        // value, because the constructor always sets one.
        return StringUtils.isNotEmpty(time) ? time + ":000;" : DateUtils.formatWithMillis(new Date()) +";";
    }
}
