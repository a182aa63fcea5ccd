// Stand-in for every server the app and the Hermes SDK call: the REST API (api.superplayer.fm), the
// GraphQL services (play, search, user, user suggestions, highlights, promotions at 203.0.113.10),
// the Hermes SDK server and its tracker, and the media and image hosts. One HTTP server on
// 127.0.0.1 tells them apart by the Host header, which the app keeps when -Dsuperplayer.server
// points its requests here.
package fm.superplayer.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Each request is decoded into a Req, routed by its Host header to the REST, GraphQL or Hermes
 * handler or to the generated files, and answered from a Res. The REST, GraphQL and Hermes
 * handlers, like the test accessors, run while holding the lock on the one shared Store. An
 * HttpError becomes a JSON body with its status, code and Message, and any other RuntimeException
 * becomes a 500. Audio is a WAV tone and images are a PNG gradient, each derived from the hashCode
 * of the key or name.
 */
public final class StubServer {

    private final HttpServer http;
    private final Store store;
    private final Rest rest;
    private final GraphApis graph;
    private final Hermes hermes;

    /** One request, decoded. */
    static final class Req {
        final String method, host, path, authorization;
        final Map<String, String> query, headers = new LinkedHashMap<>();
        final byte[] body;

        Req(HttpExchange ex, String host) throws IOException {
            method = ex.getRequestMethod();
            this.host = host;
            path = ex.getRequestURI().getPath();
            query = form(ex.getRequestURI().getRawQuery());
            authorization = ex.getRequestHeaders().getFirst("Authorization");
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
            body = ex.getRequestBody().readAllBytes();
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonElement json() {
            String t = text().trim();
            if (t.isEmpty()) return null;
            try {
                return JsonParser.parseString(t);
            } catch (RuntimeException e) {
                throw new Store.HttpError(400, "InvalidBody", "The body is not JSON");
            }
        }

        JsonObject object() {
            JsonElement e = json();
            if (e == null || !e.isJsonObject()) throw new Store.HttpError(400, "InvalidBody", "A JSON object is required");
            return e.getAsJsonObject();
        }

        static Map<String, String> form(String raw) {
            Map<String, String> m = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) return m;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (IllegalArgumentException | IOException e) {
                    m.put(k, v);   // Hermes sends some values without encoding them
                }
            }
            return m;
        }
    }

    /** An answer: status, content type and bytes. */
    static final class Res {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Res json(int status, JsonElement e) {
            return new Res(status, "application/json; charset=utf-8", Store.GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Res text(int status, String s) {
            return new Res(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        rest = new Rest(store);
        graph = new GraphApis(store);
        hermes = new Hermes(store);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server on a free port of 127.0.0.1 with a fresh state from the catalogue. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for -Dsuperplayer.server, e.g. http://127.0.0.1:40123. */
    public String baseUrl() {
        return store.base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The accounts as the server holds them (tokens, plans, subscriptions, devices, favourites, lists...), as JSON (for tests). */
    public String accounts() {
        synchronized (store) {
            return new com.google.gson.Gson().toJson(store.accounts);
        }
    }

    /** The Geolocation header ("longitude,latitude") of the last REST call that carried one, or null (for tests). */
    public String lastGeolocation() {
        synchronized (store) {
            return store.lastGeolocation;
        }
    }

    /** Sets the plan type (freemium, newpremium, superpremium) of the account with this id, as a plan bought elsewhere would (for tests of plan limits). */
    public void setPlan(String accountId, String type) {
        synchronized (store) {
            store.byId(accountId).type = type;
        }
    }

    /** The pincode last sent by "SMS" to this phone number, or null (for tests of the SDK's carrier flows). */
    public String lastPincode(String msisdn) {
        synchronized (store) {
            return hermes.pins.get(msisdn);
        }
    }

    /** What the Hermes server stand-in recorded (events, opens, feedback, tracker posts), each as its fields with its "path" (for tests of the SDK). */
    public List<Map<String, String>> hermesEvents() {
        List<Map<String, String>> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject e : hermes.recorded()) {
                Map<String, String> m = new LinkedHashMap<>();
                e.entrySet().forEach(f -> m.put(f.getKey(), f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : f.getValue().toString()));
                out.add(m);
            }
        }
        return out;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Server stand-in on " + s.baseUrl() + " (point the app at it with -Dsuperplayer.server=" + s.baseUrl() + ")");
    }

    private void exchange(HttpExchange ex) throws IOException {
        Res res;
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            Req req = new Req(ex, host);
            res = route(req);
        } catch (Store.HttpError e) {
            res = Res.json(e.status, Store.o("code", e.code, "Message", e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = Res.json(500, Store.o("code", "ServerError", "Message", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        res.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean empty = res.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(res.status, empty ? -1 : res.body.length);
        if (!empty) try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
        ex.close();
    }

    private Res route(Req req) {
        switch (req.host) {
            case "api.superplayer.fm":
                synchronized (store) { return rest.handle(req); }
            case "play.superplayer.fm": case "play.streamco.example":
                return graphql("play", "/graphql", req);
            case "search.superplayer.fm":
                return graphql("search", "/graphql", req);
            case "user.musicservice.example": case "user.streamco.example":
                return graphql("user", "/", req);
            case "highlights.streamco.example":
                return graphql("highlights", "/graphql", req);
            case "203.0.113.10":
                return graphql("promotions", "/", req);
            case "ad.hermes.example": case "sandbox.api.example": case "homolog.api.example": case "oneclick.example":
            case "tracker-host.example":
                synchronized (store) { return hermes.handle(req); }
            case "127.0.0.1": case "localhost":
                return files(req);
            default:
                throw new Store.HttpError(404, "UnknownHost", "No service for host " + req.host);
        }
    }

    private Res graphql(String service, String path, Req req) {
        if (!req.path.equals(path) || !"POST".equals(req.method)) throw new Store.HttpError(404, "NotFound", req.method + " " + req.path);
        synchronized (store) {
            return Res.json(200, graph.handle(service, req));
        }
    }

    // ---------------------------------------------------------------- generated media and images

    private Res files(Req req) {
        String[] p = req.path.split("/");
        if (p.length == 4 && p[1].equals("images") && p[3].endsWith(".png")) {
            int size = "THUMB".equals(req.query.get("scale")) ? 8 : "MEDIUM".equals(req.query.get("scale")) ? 16 : 32;
            return new Res(200, "image/png", png(p[2] + "/" + p[3], size));
        }
        if (p.length == 3 && p[1].equals("media") && p[2].endsWith(".wav")) {
            String key = p[2].substring(0, p[2].length() - 4);
            if (!store.tracks.containsKey(key) && !key.startsWith("spot-")) throw new Store.HttpError(404, "NotFound", "No media " + key);
            return range(wav(key, Store.quality(req.query.get("q")), store.seconds(key)), req.headers.get("range"));
        }
        throw new Store.HttpError(404, "NotFound", req.path);
    }

    /** Honours "Range: bytes=a-b" as the players ask when they seek. */
    private static Res range(byte[] all, String range) {
        if (range == null || !range.startsWith("bytes=")) {
            Res r = new Res(200, "audio/wav", all);
            r.headers.put("Accept-Ranges", "bytes");
            return r;
        }
        String[] ab = range.substring(6).split("-", -1);
        int from = ab[0].isEmpty() ? all.length - Integer.parseInt(ab[1]) : Integer.parseInt(ab[0]);
        int to = ab[0].isEmpty() || ab[1].isEmpty() ? all.length - 1 : Math.min(Integer.parseInt(ab[1]), all.length - 1);
        if (from < 0 || from >= all.length || to < from) {
            Res r = new Res(416, "audio/wav", new byte[0]);
            r.headers.put("Content-Range", "bytes */" + all.length);
            return r;
        }
        byte[] part = new byte[to - from + 1];
        System.arraycopy(all, from, part, 0, part.length);
        Res r = new Res(206, "audio/wav", part);
        r.headers.put("Accept-Ranges", "bytes");
        r.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
        return r;
    }

    /** Two seconds of 8-bit mono PCM: a tone whose pitch comes from the key, sampled by quality. */
    /** The track's audio: a tone as long as the track (8-bit mono). */
    static byte[] wav(String key, String quality, int seconds) {
        int rate = "EQ".equals(quality) ? 8000 : "HQ".equals(quality) ? 22050 : 16000, n = rate * seconds;
        double hz = 220 + Math.floorMod(key.hashCode(), 440);
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 90 * Math.sin(2 * Math.PI * hz * i / rate)));
        return b.array();
    }

    /** A small RGB PNG: a two-colour gradient whose colours come from the name. */
    static byte[] png(String name, int size) {
        int h = name.hashCode(), c1 = h & 0xffffff, c2 = ~h & 0xffffff;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++)
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int a = (c1 >> shift) & 0xff, b = (c2 >> shift) & 0xff;
                    raw.write(a + (b - a) * (x + y) / (2 * size - 2));
                }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[raw.size() + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
