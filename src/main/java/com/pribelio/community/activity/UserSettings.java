/*
 * Lazily created single instance over AppPreferences. It stores the user's id, password, photo,
 * telephone and name under fixed keys. It also reads the server and local addresses and ports,
 * each with a built-in default. The string getters return an empty string when nothing is stored.
 */
package com.pribelio.community.activity;

import java.net.InetAddress;
import java.net.UnknownHostException;

import com.pribelio.base.app.AppPreferences;

public class UserSettings extends AppPreferences {
    private static UserSettings instance;

    public static UserSettings getInstance() {
        if (instance == null)
            instance = new UserSettings();
        return instance;
    }

    public void setUserId(String userId) {
        putString("user_id", userId);
    }

    /**
     * Resolves the stored server host, or the default, with InetAddress.getByName. On
     * UnknownHostException it prints the stack trace and returns null, so callers must handle
     * null.
     */
    public InetAddress getServerAddress() {
        InetAddress iPAddress = null;
        try {
            iPAddress = InetAddress.getByName(getString("server_host", "203.0.113.10"));
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return iPAddress;
    }

    public void setPassword(String pwd) {
        putString("password", pwd);
    }

    public void setUserPhoto(String photo) {
        putString("user_photo", photo);
    }

    /**
     * Both ports come from stored ints and fall back to a fixed default when none is stored.
     */
    public int getLocalPort() {
        return getInt("local_port", 11022);
    }

    public void setUserTelephone(String tel) {
        putString("user_telephone", tel);
    }

    public int getServerPort() {
        return getInt("server_port", 443);
    }

    public void setUserName(String name) {
        putString("user_name", name);
    }

    /**
     * Works the same way as getServerAddress for the local host, and returns null when resolution
     * fails.
     */
    public InetAddress getLocalAddress() {
        InetAddress iPAddress = null;
        try {
            iPAddress = InetAddress.getByName(getString("local_host", "127.0.0.1"));
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return iPAddress;
    }

    public String getUserId() {
        return getString("user_id", "");
    }

    public String getPassword() {
        return getString("password", "");
    }

    public String getUserPhoto() {
        return getString("user_photo", "");
    }

    public String getUserTelephone() {
        return getString("user_telephone", "");
    }

    public String getUserName() {
        return getString("user_name", "");
    }
}
