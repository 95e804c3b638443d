// Stand-in for the community API server (not available): HTTPS on loopback, with the self-signed
// certificate in the key store the system property community.keystore names (default
// stubs/community.p12 from the project folder, password "community"; its subjectAltName lists the
// *.example hosts the app names for these ports). The API answers under
// /genius_api/m/... and /app_api/m/... on one port, uploaded images on another (/image/saveImage, and
// GET /image/NAME). Sessions ride on the JSESSIONID cookie; an API that needs a signed-in user answers
// the bare text "302" without one. Data and rules live in CommunityStore.
// Start: java server.community.CommunityServer [apiPort imagePort]   (defaults 18080 38080)
package server.community;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CommunityServer {

    public final CommunityStore store = new CommunityStore();
    private final HttpsServer api;
    private final HttpsServer images;
    private final int imagePort;

    public CommunityServer(int apiPort, int imagePort) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        api = HttpsServer.create(new InetSocketAddress(loopback, apiPort), 0);
        images = HttpsServer.create(new InetSocketAddress(loopback, imagePort), 0);
        HttpsConfigurator tls = new HttpsConfigurator(tlsContext());
        api.setHttpsConfigurator(tls);
        images.setHttpsConfigurator(tls);
        this.imagePort = images.getAddress().getPort();
        api.createContext("/", this::handle);
        images.createContext("/", this::handle);
    }

    private static SSLContext tlsContext() throws IOException {
        char[] password = "community".toCharArray();
        try (InputStream in = new java.io.FileInputStream(System.getProperty("community.keystore", "stubs/community.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public CommunityServer start() {
        api.start();
        images.start();
        return this;
    }

    public void stop() {
        api.stop(0);
        images.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int apiPort = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        int imagePort = args.length > 1 ? Integer.parseInt(args[1]) : 38080;
        new CommunityServer(apiPort, imagePort).start();
        System.out.println("community server (HTTPS) on 127.0.0.1:" + apiPort + " (images " + imagePort + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/image/")) {
                if (path.equals("/image/saveImage")) {
                    reply(ex, 200, "application/json", saveImages(ex, body).toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    byte[] image = store.images.get(path.substring("/image/".length()));
                    reply(ex, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
                }
                return;
            }
            if (path.endsWith(".html")) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                reply(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + name + "</h3><p>" + query + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            int m = path.indexOf("/m/");
            if (m < 0) {
                reply(ex, 404, "text/plain", new byte[0]);
                return;
            }
            // The action is the path after the first "/m/", with a trailing ".m" dropped:
            // "/app_api/m/user/info.m" gives "user/info".
            String action = path.substring(m + 3, path.length() - (path.endsWith(".m") ? 2 : 0));
            String sessionId = sessionCookie(ex);
            // A missing or unknown cookie gets a new empty Session and a Set-Cookie, so this same
            // request is already answered within the new session.
            boolean fresh = sessionId == null || !store.sessions.containsKey(sessionId);
            if (fresh) {
                sessionId = UUID.randomUUID().toString().replace("-", "");
                store.sessions.put(sessionId, new CommunityStore.Session());
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sessionId + "; Path=/");
            }
            JsonObject params = new JsonObject();
            for (Map.Entry<String, String> e : query.entrySet()) {
                params.addProperty(e.getKey(), e.getValue());
            }
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                // Fields of a JSON body are added after the query ones, so a body field replaces a
                // query parameter of the same name.
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            }
            Object answer = store.answer(action, params, store.sessions.get(sessionId));
            if (answer instanceof byte[]) {
                reply(ex, 200, "image/png", (byte[]) answer);
            } else {
                reply(ex, 200, "application/json; charset=utf-8", String.valueOf(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Each file part is kept under a fresh name and answered with the URL that fetches it. */
    private JsonObject saveImages(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        String boundary = type == null || !type.contains("boundary=") ? null : "--" + type.substring(type.indexOf("boundary=") + 9);
        if (boundary != null) {
            // ISO-8859-1 maps each byte to one char, so the file bytes come back unchanged when
            // the content is encoded the same way below.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0 || !part.substring(0, split).contains("filename=")) {
                    continue;
                }
                String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                // Names count on from the number of stored images: img1.png, img2.png, and so on.
                String name = "img" + (store.images.size() + 1) + ".png";
                store.images.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                JsonObject file = new JsonObject();
                file.addProperty("imageURL", "https://images.example:" + imagePort + "/image/" + name);
                list.add(file);
            }
        }
        JsonObject data = new JsonObject();
        data.add("imageFileList", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", list.size() > 0 ? "SUCCESS" : "FAILURE");
        answer.add("data", data);
        return answer;
    }

    private static String sessionCookie(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.emptyList())) {
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                try {
                    map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpExchange there is no body, which is how an empty answer such as
        // a missing image's 404 goes out.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
