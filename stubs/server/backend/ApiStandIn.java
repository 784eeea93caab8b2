/*
 * Stands in for the app's backend HTTP API and the IP-location API, which cannot be reached here.
 * One JDK HttpServer on 127.0.0.1 answers the encrypted form calls (POST / with "param") and the
 * location, download, ad image and ad link GETs from a data file; a plain TCP listener takes the
 * VPN engine stand-in's connections (the "remote" line of every served profile points at it).
 */
package backend;

import app.util.CryptoUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.lang.reflect.Type;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ApiStandIn {
    static final Type MAP_TYPE = new TypeToken<Map<String, String>>() {}.getType();
    /** Calls that carry user_id and token and are refused when the token is not the user's. */
    static final List<String> TOKEN_TYPES = Arrays.asList("asodfqwe", "orwo", "progaa", "erosdfoq", "goworei", "qweosofs");

    final Gson gson = new Gson();
    final JsonObject data;
    final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, String> devices = new ConcurrentHashMap<>();
    final AtomicInteger nextUserId = new AtomicInteger(1000);
    final List<Socket> vpnClients = new CopyOnWriteArrayList<>();
    HttpServer server;
    ServerSocket vpnListener;
    ExecutorService executor;
    List<JsonObject> servers;

    public ApiStandIn() throws IOException {
        this("stubs/server/backend-data.json");
    }

    public ApiStandIn(String dataPath) throws IOException {
        data = gson.fromJson(Files.readString(Paths.get(dataPath)), JsonObject.class);
    }

    /** Port 0 takes any free port. */
    public void start(int port) throws IOException {
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        InetAddress local = InetAddress.getByName("127.0.0.1");
        vpnListener = new ServerSocket(0, 50, local);
        server = HttpServer.create(new InetSocketAddress(local, port), 0);
        servers = buildServers();
        executor.execute(this::acceptVpnClients);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        if (server != null)
            server.stop(0);
        if (vpnListener != null)
            closeQuietly(vpnListener);
        for (Socket s : vpnClients)
            closeQuietly(s);
        vpnClients.clear();
        if (executor != null)
            executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public int getVpnPort() {
        return vpnListener.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The decrypted requests of this type that were taken, oldest first. */
    public List<Map<String, String>> received(String type) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : requests)
            if (type.equals(m.get("type")))
                out.add(m);
        return out;
    }

    /** Writes the Firestore documents of a run as one JSON object keyed "collection/document". */
    public void writeFirestoreFile(Path file) throws IOException {
        String serverList = CryptoUtils.encryptAes(baseUrl());
        JsonObject info = data.getAsJsonObject("app_info").deepCopy();
        info.remove("rating_interval");
        info.addProperty("update_path", fill(info.get("update_path").getAsString()));
        info.addProperty("server_list", serverList);
        info.add("access_key", data.get("access_key"));
        info.addProperty("fabric_status", "enable");
        JsonObject ctrl = new JsonObject();
        ctrl.addProperty("server_list", serverList);
        JsonObject docs = new JsonObject();
        docs.add("main/info_new", info);
        docs.add("main/ctrl_info", ctrl);
        docs.add("servers/mainserver", leastLoaded());
        Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(docs));
    }

    List<JsonObject> buildServers() {
        String profile = data.get("profile_template").getAsString().replace("%PORT%", "" + getVpnPort());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("servers")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("configData", profile);
            s.addProperty("download_url", baseUrl() + "download");
            s.add("check_time", data.get("check_time"));
            s.add("check_timeout", data.get("check_timeout"));
            list.add(s);
        }
        return list;
    }

    void acceptVpnClients() {
        while (!vpnListener.isClosed()) {
            try {
                final Socket s = vpnListener.accept();
                vpnClients.add(s);
                // Kept open until the client closes it (read gives -1) or stop() closes it.
                executor.execute(() -> {
                    try (InputStream in = s.getInputStream()) {
                        byte[] buf = new byte[4096];
                        while (in.read(buf) != -1) {
                        }
                    } catch (IOException ignored) {
                    }
                    closeQuietly(s);
                    vpnClients.remove(s);
                });
            } catch (Exception e) {
                return;
            }
        }
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("POST".equals(method) && "/".equals(path)) {
                handleApi(ex);
            } else if ("GET".equals(method) && "/check".equals(path)) {
                String key = queryValue(ex.getRequestURI().getRawQuery(), "access_key");
                if (data.get("access_key").getAsString().equals(key)) {
                    JsonObject reply = data.getAsJsonObject("location").deepCopy();
                    JsonObject conn = new JsonObject();
                    conn.add("isp", reply.remove("isp"));
                    reply.add("connection", conn);
                    send(ex, 200, "application/json", gson.toJson(reply));
                } else {
                    send(ex, 401, "application/json", "{\"success\":false,\"error\":\"invalid access_key\"}");
                }
            } else if ("GET".equals(method) && "/download".equals(path)) {
                int size = data.get("download_size").getAsInt();
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                ex.sendResponseHeaders(200, size);
                OutputStream out = ex.getResponseBody();
                byte[] chunk = new byte[8192];
                for (int left = size; left > 0; left -= chunk.length)
                    out.write(chunk, 0, Math.min(left, chunk.length));
            } else if ("GET".equals(method) && "/ad.png".equals(path)) {
                send(ex, 200, "image/png", solidPng(16, 0x2E7D32));
            } else if ("GET".equals(method) && path.startsWith("/app/")) {
                send(ex, 200, "text/plain; charset=utf-8", "App page " + path.substring(5) + "\n");
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } finally {
            ex.close();
        }
    }

    void handleApi(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String param = queryValue(body, "param");
        Map<String, String> req = null;
        try {
            if (param != null)
                req = gson.fromJson(CryptoUtils.decryptAes(param), MAP_TYPE);
        } catch (RuntimeException e) {
            req = null;
        }
        if (req == null || req.get("type") == null) {
            send(ex, 400, "text/plain", "bad param");
            return;
        }
        String type = req.get("type");
        if (TOKEN_TYPES.contains(type)) {
            String token = tokens.get("" + req.get("user_id"));
            if (token == null || !token.equals(req.get("token"))) {
                send(ex, 401, "text/plain", "unauthorized");
                return;
            }
        }
        requests.add(req);
        switch (type) {
            case "asiqwoer":
                reply(ex, register(req));
                break;
            case "asodfqwe":
                reply(ex, gson.toJson(servers));
                break;
            case "orwo":
                reply(ex, gson.toJson(leastLoaded()));
                break;
            case "progaa":
                JsonObject chosen = find("countryLong", req.get("country"));
                reply(ex, gson.toJson(chosen != null ? chosen : leastLoaded()));
                break;
            case "erosdfoq":
                JsonObject check = new JsonObject();
                check.addProperty("success", find("ip", req.get("server_ip")) != null);
                check.addProperty("download_url", baseUrl() + "download");
                check.add("check_timeout", data.get("check_timeout"));
                reply(ex, gson.toJson(check));
                break;
            case "asdlqods":
                reply(ex, gson.toJson(adSettings()));
                break;
            case "goworei":
            case "qweosofs":
            case "prosf":
            case "llsdfir":
                ex.sendResponseHeaders(200, -1);
                break;
            default:
                send(ex, 400, "text/plain", "unknown type");
        }
    }

    /** A known device keeps its user id and gets a new token. */
    String register(Map<String, String> req) {
        String userId = devices.computeIfAbsent("" + req.get("device_id"), d -> "" + nextUserId.incrementAndGet());
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(userId, token);
        JsonObject appInfo = data.getAsJsonObject("app_info").deepCopy();
        appInfo.addProperty("update_path", fill(appInfo.get("update_path").getAsString()));
        appInfo.addProperty("version_code", appInfo.get("version_code").getAsInt());
        JsonObject info = new JsonObject();
        info.addProperty("token", token);
        info.addProperty("id", userId);
        info.add("level", data.get("user_level"));
        info.addProperty("country", req.get("country"));
        info.addProperty("city", req.get("city"));
        info.addProperty("isp", req.get("isp"));
        info.add("appinfo", appInfo);
        return gson.toJson(info);
    }

    JsonObject adSettings() {
        JsonObject ads = data.getAsJsonObject("ad_settings").deepCopy();
        JsonArray list = new JsonArray();
        for (JsonElement id : ads.remove("myadvert_ids").getAsJsonArray()) {
            JsonObject item = new JsonObject();
            item.add("id", id);
            item.addProperty("adv_imgpath", baseUrl() + "ad.png");
            item.addProperty("app_url", baseUrl() + "app/" + id.getAsString());
            list.add(item);
        }
        ads.add("myadvert_list", list);
        return ads;
    }

    /** The first served server whose field has this value, or null. */
    JsonObject find(String field, String value) {
        for (JsonObject s : servers)
            if (s.get(field).getAsString().equals(value))
                return s;
        return null;
    }

    JsonObject leastLoaded() {
        JsonObject best = servers.get(0);
        for (JsonObject s : servers)
            if (s.get("num_conn").getAsInt() < best.get("num_conn").getAsInt())
                best = s;
        return best;
    }

    String fill(String text) {
        return text.replace("%BASE%", baseUrl());
    }

    void reply(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "text/plain; charset=utf-8", CryptoUtils.encryptAes(json));
    }

    static void send(HttpExchange ex, int code, String contentType, String body) throws IOException {
        send(ex, code, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    /** One value of an application/x-www-form-urlencoded string (a POST body or a query). */
    static String queryValue(String encoded, String name) throws IOException {
        if (encoded == null)
            return null;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name))
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
        }
        return null;
    }

    static void closeQuietly(Closeable s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    /** A size x size PNG of one RGB colour. */
    static byte[] solidPng(int size, int rgb) throws IOException {
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
            for (int y = 0; y < size; y++) {
                z.write(0);
                for (int x = 0; x < size; x++)
                    z.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        pngChunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] {8, 2, 0, 0, 0}).array());
        pngChunk(png, "IDAT", packed.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    static void pngChunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.writeInt(body.length);
        out.write(name);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }

    /** Start command: [port] [firestore file]. Runs until the process is ended. */
    public static void main(String[] args) throws Exception {
        ApiStandIn api = new ApiStandIn();
        api.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 1)
            api.writeFirestoreFile(Paths.get(args[1]));
        System.out.println("API stand-in at " + api.baseUrl() + ", VPN listener on port " + api.getVpnPort());
        Thread.currentThread().join();
    }
}
