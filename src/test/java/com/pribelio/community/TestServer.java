package com.pribelio.community;

import com.pribelio.community.activity.UserSettings;

import java.io.IOException;

import server.CommunityServer;

/**
 * Starts the server's replacement for a test and points the app at it: the fixed HTTP hosts
 * through the JVM's proxy settings, UDP through the preference server_host. The address is the
 * system property server.host (default 127.0.0.1), so that runs side by side can use others.
 */
public final class TestServer {

    private static CommunityServer server;

    private TestServer() {
    }

    /** A fresh server (the previous one is stopped); call it once the application is created. */
    public static synchronized CommunityServer start() throws IOException {
        stop();
        server = new CommunityServer();
        int port = server.start(0);
        System.setProperty("http.proxyHost", CommunityServer.HOST);
        System.setProperty("http.proxyPort", String.valueOf(port));
        UserSettings.getInstance2().putString("server_host", CommunityServer.HOST);
        return server;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
