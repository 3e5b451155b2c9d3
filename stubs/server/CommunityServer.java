// Stand-in for the app's server (the community service it reaches over HTTP and UDP): a small
// in-memory replacement, written from the app's own requests, for tests and local runs.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * HTTP (reached as the JVM's http proxy, so requests carry absolute URLs and are routed by host
 * and path) and UDP on port 443, both on the address in the system property server.host
 * (default 127.0.0.1). Keeps users, friendships, friend requests, undelivered
 * messages, positions and their history, anonymous messages, banners, versions and stored files.
 */
public class CommunityServer {
    public static final int UDP_PORT = 443;
    public static final String HOST = System.getProperty("server.host", "127.0.0.1");
    // the protocol's key and IV, as in the app's AesEncryptor
    static final String KEY = "AES_KEY_16_BYTES", IV = "0123456789123456";
    static final String SERVICE = "www.service.example/Community", FIND = "http://www.community-app.example";
    static final Pattern PAIR = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]*))");

    private HttpServer http;
    private DatagramSocket udp;
    private int files;
    final Map<String, Map<String, String>> users = new HashMap<>(), positions = new HashMap<>(), versions = new HashMap<>();
    final Map<String, Set<String>> friends = new HashMap<>(), requests = new HashMap<>();
    final Map<String, SocketAddress> addresses = new HashMap<>();
    final List<Map<String, String>> history = new ArrayList<>(), anonymous = new ArrayList<>(), messages = new ArrayList<>(), banners = new ArrayList<>();
    final Set<String> seen = new HashSet<>();
    final Map<String, byte[]> stored = new HashMap<>();

    /** Starts HTTP on HOST:httpPort (0 picks a free one) and UDP on HOST:443; returns the HTTP port. */
    public synchronized int start(int httpPort) throws IOException {
        udp = new DatagramSocket(new InetSocketAddress(HOST, UDP_PORT));
        http = HttpServer.create(new InetSocketAddress(HOST, httpPort), 0);
        http.createContext("/", this::serve);
        http.start();
        Thread t = new Thread(this::receive, "community-udp");
        t.setDaemon(true);
        t.start();
        return http.getAddress().getPort();
    }

    /** Not synchronized: HttpServer.stop waits for a request being served, which may wait for this lock in route(). */
    public void stop() {
        if (http != null) http.stop(0);
        if (udp != null) udp.close();
    }

    /** Seeds a banner: its image is served from the find host, a tap opens url. */
    public synchronized void addBanner(byte[] image, String url) {
        String path = "/Community/Find/gg" + (++files) + ".jpg";
        stored.put(path, image);
        banners.add(map("src", FIND + path, "url", url));
    }

    /** Seeds a registered user, as Registers.php stores one. */
    public synchronized void addUser(String id, String password, String name, String telephone) {
        users.put(id, map("user_id", id, "password", password, "name", name, "telephone", telephone, "user_photo", ""));
    }

    /** Seeds the update record of a product (the app asks with its package name). */
    public synchronized void setVersion(String product, int version, String info, String url) {
        versions.put(product, map("version", "" + version, "info", info, "url", url));
    }

    public static void main(String[] args) throws IOException {
        int port = new CommunityServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("HTTP on " + HOST + ":" + port + " (use as http proxy), UDP on " + HOST + ":" + UDP_PORT);
    }

    private void serve(HttpExchange x) throws IOException {
        int status = 200;
        byte[] out;
        try {
            URI u = x.getRequestURI();
            String host = u.getHost() != null ? u.getHost() : String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            Object r = route(host + u.getPath(), query(u.getRawQuery()), x.getRequestBody().readAllBytes(), x.getRequestHeaders().getFirst("Content-Type"));
            status = r == null ? 404 : 200;
            out = r instanceof byte[] ? (byte[]) r : String.valueOf(r == null ? "" : r).getBytes(UTF_8);
            x.getResponseHeaders().set("Content-Type", r instanceof byte[] ? "image/jpeg" : "text/plain; charset=utf-8");
        } catch (Exception e) {
            status = 400;
            out = String.valueOf(e).getBytes(UTF_8);
        }
        x.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    synchronized Object route(String where, Map<String, String> q, byte[] body, String type) {
        String path = where.substring(where.indexOf('/')), id = q.getOrDefault("userid", ""), uid = q.getOrDefault("uid", "");
        if (stored.containsKey(path)) return stored.get(path);
        Map<String, String> me = users.get(id.isEmpty() ? uid : id);
        switch (where) {
            case SERVICE + "/Regist/Logins.php":
                if (me == null || !me.get("password").equals(q.get("password"))) return "{\"code\":0}";
                return "{\"code\":1," + json(pick(me, "user_photo", "name", "telephone")).substring(1);
            case "www.community.example/Community/Regist/Registers.php":
                if (id.isEmpty() || q.getOrDefault("password", "").isEmpty() || me != null) return "{\"code\":\"0\"}";
                addUser(id, q.get("password"), URLDecoder.decode(q.getOrDefault("name", ""), UTF_8), q.getOrDefault("telephone", ""));
                return "{\"code\":\"1\"}";
            case SERVICE + "/Friends/GetFriendJson.php":
                return cards(set(friends, id));
            case SERVICE + "/Friends/AddRequestJson.php":
                return cards(set(requests, id));
            case SERVICE + "/Friends/SearchFriendJson.php":
                return cards(users.values().stream().filter(u -> !id.isEmpty() && (u.get("user_id").contains(id) || u.get("name").contains(id)))
                        .map(u -> u.get("user_id")).collect(Collectors.toList()));
            case SERVICE + "/Friends/GetUserInfoJson.php":
                if (me == null) return "{}";
                Map<String, String> info = new LinkedHashMap<>(me);
                info.remove("password");
                info.put("photo", me.get("user_photo").isEmpty() ? "" : "http://" + SERVICE + me.get("user_photo"));
                return json(info);
            case SERVICE + "/Regist/ChangeInfo.php":
                if (me == null) return "{\"code\":0}";
                q.forEach((k, v) -> { if (!k.equals("uid") && !k.equals("time")) me.put(k, v); });
                return "{\"code\":1}";
            case SERVICE + "/Friends/GetUserHistoryLocation.php":
                String from = q.getOrDefault("from", ""), to = q.getOrDefault("to", "\uffff");
                return list(history.stream().filter(h -> h.get("user_id").equals(uid) && h.get("time").compareTo(from) >= 0
                        && h.get("time").compareTo(to) <= 0).collect(Collectors.toList()));
            case SERVICE + "/Message/GetAnonymityMessage.php":
                return list(anonymous);
            case SERVICE + "/Message/GetMessage.php":
                StringBuilder b = new StringBuilder(now() + ":000;<usermessagelist>");
                messages.removeIf(m -> m.get("to").equals(id) && b.append("<usermessage>").append(xml(m)).append("</usermessage>") != null);
                return b.append("</usermessagelist>");
            case "upload.example/Community/upload/upload_user_photo.php":
                Map<String, Object> parts = multipart(body, String.valueOf(type));
                Map<String, String> owner = users.get(String.valueOf(parts.get("uid")));
                if (owner == null || !(parts.get("file") instanceof byte[])) return "{\"code\":0}";
                String photo = "/user_photo/" + owner.get("user_id") + "_" + (++files) + ".jpg";
                stored.put("/Community" + photo, (byte[]) parts.get("file"));
                owner.put("user_photo", photo);
                return json(map("code", "1", "user_photo", photo));
            case "www.community-app.example/Community/Find/getgg.php":
                return "<gg_root>" + banners.stream().map(g -> "<gg>" + xml(g) + "</gg>").collect(Collectors.joining()) + "</gg_root>";
            case "www.upgrade.example/Community/ProductUpgrade/info.php":
                return versions.containsKey(q.get("product")) ? json(versions.get(q.get("product"))) : "";
            default:
                return null;
        }
    }

    private void receive() {
        byte[] buf = new byte[8192];
        while (!udp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                datagram(new String(p.getData(), 0, p.getLength(), UTF_8).trim(), p.getSocketAddress());
            } catch (IOException e) {
                // closed by stop(), or one bad datagram
            }
        }
    }

    /** A datagram is "time:000;" + one XML element; replies go to the sender's address. */
    synchronized void datagram(String text, SocketAddress sender) throws IOException {
        String xml = text.substring(text.indexOf(';') + 1).trim(), from = tag(xml, "from"), id = tag(xml, "messageid");
        if (!from.isEmpty()) addresses.put(from, sender);
        switch (xml.replaceFirst("(?s)^<(\\w+).*", "$1")) {
            case "gpslocation":
                if (!xml.contains("<latitude>")) return;
                // the fix's time is the one the app stamped on the datagram ("yyyy-MM-dd HH:mm:ss:000;")
                String sent = text.replaceFirst("(?s)^(\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d).*", "$1");
                Map<String, String> pos = map("longitude", tag(xml, "longitude"), "latitude", tag(xml, "latitude"), "time", sent.equals(text) ? now() : sent, "user_id", from, "height", tag(xml, "height"));
                positions.put(from, pos);
                history.add(pos);
                return;
            case "requestlocation":
                StringBuilder b = new StringBuilder();
                Set<String> mine = set(friends, from);
                // the app reads at most 1024 bytes a datagram: long answers go in parts, the last has <end>1</end>
                for (String f : all(xml, "userid")) {
                    Map<String, String> p = positions.get(f);
                    if (p == null || !mine.contains(f)) continue;
                    String e = "<friend><userid>" + esc(f) + "</userid>" + xml(pick(p, "latitude", "longitude", "height", "time")) + "</friend>";
                    if (b.length() + e.length() > 800) {
                        send(sender, "<requestlocation><code>200</code>" + b + "<end>0</end></requestlocation>");
                        b.setLength(0);
                    }
                    b.append(e);
                }
                send(sender, "<requestlocation><code>200</code>" + b + "<end>1</end></requestlocation>");
                return;
            case "usermessage":
                String to = tag(xml, "to"), type = tag(xml, "type");
                if (seen.add(id)) {
                    if (type.equals("301")) set(requests, to).add(from);
                    else if ((type.equals("302") || type.equals("303")) && set(requests, from).remove(to) && type.equals("302")) {
                        set(friends, from).add(to);
                        set(friends, to).add(from);
                    }
                    Map<String, String> m = map("messageid", id, "from", from, "to", to, "message", tag(xml, "message"), "type", type, "time", now());
                    if (addresses.containsKey(to)) send(addresses.get(to), "<usermessage>" + xml(m) + "</usermessage>");
                    // kept until the addressee acknowledges it or fetches it with GetMessage; the app
                    // acknowledges no friend request (301), so a forwarded one is not kept
                    if (!type.equals("301") || !addresses.containsKey(to)) messages.add(m);
                }
                send(sender, "<backmessage><messageid>" + esc(id) + "</messageid></backmessage>");
                return;
            case "anonymitymessage":
                Map<String, String> at = positions.getOrDefault(from, map("longitude", "", "latitude", ""));
                if (seen.add(id)) anonymous.add(0, map("message", tag(xml, "message"), "time", now(), "longitude", at.get("longitude"), "latitude", at.get("latitude")));
                send(sender, "<backmessage><messageid>" + esc(id) + "</messageid></backmessage>");
                return;
            case "backmessage":
                messages.removeIf(m -> m.get("messageid").equals(id));
        }
    }

    private void send(SocketAddress to, String xml) throws IOException {
        byte[] data = (now() + ":000;" + xml).getBytes(UTF_8);
        udp.send(new DatagramPacket(data, data.length, to));
    }

    /** Query parameters; a params= value is hex of AES/CBC/NoPadding over space-padded JSON. */
    static Map<String, String> query(String raw) throws Exception {
        Map<String, String> q = new HashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int i = kv.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        String params = q.remove("params");
        if (params != null) {
            Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"), new IvParameterSpec(IV.getBytes(UTF_8)));
            Matcher m = PAIR.matcher(new String(c.doFinal(HexFormat.of().parseHex(params)), UTF_8));
            while (m.find()) q.put(unquote(m.group(1)), m.group(2) != null ? unquote(m.group(2)) : m.group(3));
        }
        return q;
    }

    static Map<String, Object> multipart(byte[] body, String type) {
        Map<String, Object> parts = new HashMap<>();
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!n.find()) continue;
            byte[] data = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(ISO_8859_1);
            if (part.substring(0, h).contains("filename=")) parts.put("file", data);
            else parts.put(n.group(1), new String(data, UTF_8));
        }
        return parts;
    }

    private String cards(Collection<String> ids) {
        return "{\"code\":1,\"data\":" + list(ids.stream().filter(users::containsKey)
                .map(i -> pick(users.get(i), "user_id", "name", "telephone", "user_photo")).collect(Collectors.toList())) + "}";
    }

    static Set<String> set(Map<String, Set<String>> m, String key) {
        return m.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    static Map<String, String> pick(Map<String, String> from, String... keys) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, from.getOrDefault(k, ""));
        return m;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String json(Map<String, String> m) {
        return m.entrySet().stream().map(e -> quote(e.getKey()) + ":" + quote(e.getValue())).collect(Collectors.joining(",", "{", "}"));
    }

    static String list(List<Map<String, String>> l) {
        return l.stream().map(CommunityServer::json).collect(Collectors.joining(",", "[", "]"));
    }

    static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        return b.append('"').toString();
    }

    static String unquote(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && s.charAt(++i) == 'u') {
                b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                i += 4;
            } else if (c == '\\') {
                c = s.charAt(i);
                b.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c);
            } else b.append(c);
        }
        return b.toString();
    }

    static String tag(String xml, String name) {
        List<String> l = all(xml, name);
        return l.isEmpty() ? "" : l.get(0);
    }

    static List<String> all(String xml, String name) {
        List<String> l = new ArrayList<>();
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        while (m.find()) l.add(m.group(1).trim().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&"));
        return l;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String xml(Map<String, String> m) {
        return m.entrySet().stream().map(e -> "<" + e.getKey() + ">" + esc(e.getValue()) + "</" + e.getKey() + ">").collect(Collectors.joining());
    }
}
