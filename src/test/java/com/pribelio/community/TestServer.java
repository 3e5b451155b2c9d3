package com.pribelio.community;

import android.content.Intent;

import com.pribelio.community.activity.UserSettings;
import com.pribelio.community.service.UdpService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import de.greenrobot.event.EventBus;
import server.CommunityServer;

/**
 * Starts the server's replacement for a test and points the app at it: the fixed HTTP hosts
 * through the JVM's proxy settings, UDP through the preference server_host. The address is the
 * system property server.host (default 127.0.0.1), so that runs side by side can use others.
 */
public final class TestServer {

    private static CommunityServer server;
    private static ServiceController<UdpService> udpService;

    private TestServer() {
    }

    /** A fresh server (the previous one is stopped); call it once the application is created. */
    public static synchronized CommunityServer start() throws IOException {
        stop();
        // Robolectric empties the main looper between tests, which can drop the bus's pending
        // main-thread message and leave its poster waiting for good: each test gets a fresh bus.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        server = new CommunityServer();
        int port = server.start(0);
        System.setProperty("http.proxyHost", CommunityServer.HOST);
        System.setProperty("http.proxyPort", String.valueOf(port));
        UserSettings.getInstance().putString("server_host", CommunityServer.HOST);
        return server;
    }

    /** start(), with the user known to the server and stored in the app as logged in. */
    public static CommunityServer startAs(String id, String password, String name) throws IOException {
        start().addUser(id, password, name, "");
        UserSettings user = UserSettings.getInstance();
        user.setUserId(id);
        user.setPassword(password);
        user.setUserName(name);
        return server;
    }

    /** An HTTP GET through the server; the reply body. */
    public static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Sends the text as one datagram from the socket to the server's UDP port. */
    public static void send(DatagramSocket socket, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(b, b.length, new InetSocketAddress(CommunityServer.HOST, CommunityServer.UDP_PORT)));
    }

    /**
     * Starts UdpService with the intent SplashActivity sends. stop() destroys it, which ends its
     * keep-alive loop: one left running would go on sending the next test's fixes.
     */
    public static void startUdpService(Intent intent) {
        udpService = Robolectric.buildService(UdpService.class, intent).create().startCommand(0, 1);
    }

    public static synchronized void stop() {
        if (udpService != null) {
            udpService.destroy();
            udpService = null;
        }
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
