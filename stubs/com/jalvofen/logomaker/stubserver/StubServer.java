// Stand-in for the app's backend, whose host is unknown: a small HTTP server on this machine
// (com.sun.net.httpserver) that answers what the app's callers ask, computed from the request and
// the data files in stubs/data/ (read relative to the working directory, the project's base dir).
// Images are plain solid-colour PNGs made in code, their colour derived from their name.
// Run it alone with `main` (prints its URL); tests start it with startOnFreePort().
package com.jalvofen.logomaker.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Routes (a leading "/backup" is accepted before any of them and kept in the URLs it answers;
 * repeated slashes count as one):
 * <pre>
 * GET  /api/backgrounds            [{def_code, name, infos:[{code, thumbnail, image}]}] (paths relative to /api/)
 * GET  /api/categories             [{def_code, name, infos:[{code, thumbnail}]}]
 * POST /api/apps_key               {key}: a new key, which the poster/swiperCat and poster/category calls must send
 * POST /api/poster/swiperCat       key, cat_id ("0" = all), ratio ("0" = all): {data:[{cat_id, cat_name, poster_list:[{post_id, post_thumb}]}]}
 * POST /api/poster/category        key: {data:[{cat_id, cat_name, thumb_img}]}
 * POST /api/poster/list            cat_id: {data:[{cat_id, post_id, post_thumb}]}
 * GET  /api|/images/ poster/ID.png, template/ID.png, category/ID.png, background/thumb|image/CODE.png
 * GET  /config/com_jalvofen_logomaker.json   stubs/data/config.json (the remote ad config)
 * </pre>
 * A wrong key answers 401, an unknown category, image or path 404, a wrong method 405, each with
 * {message}.
 */
public class StubServer {
    static final String DATA = "stubs/data/";
    private static final Set<String> KEYS = ConcurrentHashMap.newKeySet();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static String running;

    /** Starts the server on 127.0.0.1 at a free port once and returns its URL ("http://127.0.0.1:PORT"). */
    public static synchronized String startOnFreePort() {
        if (running == null) {
            try {
                running = start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    /** Starts the server on a free port, or on the port given as the first argument, and prints its URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(args.length > 0 ? start(Integer.parseInt(args[0])) : startOnFreePort());
    }

    static String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            if (path.startsWith("/backup/")) {
                base += "/backup";
                path = path.substring("/backup".length());
            }
            Map<String, String> params = params(ex);
            String method = ex.getRequestMethod();
            if (path.equals("/config/com_jalvofen_logomaker.json")) {
                Path file = Paths.get(DATA + "config.json");
                if (!Files.exists(file)) {
                    error(ex, 404, "no config");
                } else {
                    send(ex, 200, "application/json", Files.readAllBytes(file));
                }
            } else if (path.endsWith(".png") && (path.startsWith("/api/") || path.startsWith("/images/"))) {
                image(ex, path.substring(path.indexOf('/', 1) + 1));
            } else if (path.startsWith("/api/")) {
                api(ex, method, path.substring("/api/".length()), params, base + "/images/");
            } else {
                error(ex, 404, "not found");
            }
        } catch (Exception e) {
            error(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    static void api(HttpExchange ex, String method, String route, Map<String, String> params, String images) throws IOException {
        String wanted = route.equals("backgrounds") || route.equals("categories") ? "GET" : "POST";
        if (!method.equals(wanted)) {
            error(ex, 405, "method not allowed");
            return;
        }
        if ((route.equals("poster/swiperCat") || route.equals("poster/category")) && !KEYS.contains(params.get("key"))) {
            error(ex, 401, "invalid key");
            return;
        }
        JsonArray posters = data("posters.json");
        String catId = params.get("cat_id");
        JsonElement out;
        switch (route) {
            case "backgrounds": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data("backgrounds.json")) {
                    JsonObject cat = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.add("def_code", cat.get("def_code"));
                    o.add("name", cat.get("name"));
                    JsonArray infos = new JsonArray();
                    for (JsonElement code : cat.getAsJsonArray("codes")) {
                        JsonObject info = new JsonObject();
                        info.add("code", code);
                        info.addProperty("thumbnail", "background/thumb/" + code.getAsString() + ".png");
                        info.addProperty("image", "background/image/" + code.getAsString() + ".png");
                        infos.add(info);
                    }
                    o.add("infos", infos);
                    list.add(o);
                }
                out = list;
                break;
            }
            case "categories": {
                JsonArray list = new JsonArray();
                for (JsonElement e : posters) {
                    JsonObject cat = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.add("def_code", cat.get("cat_id"));
                    o.add("name", cat.get("cat_name"));
                    JsonArray infos = new JsonArray();
                    for (JsonElement p : cat.getAsJsonArray("posters")) {
                        JsonObject info = new JsonObject();
                        info.add("code", p.getAsJsonObject().get("id"));
                        info.addProperty("thumbnail", images + "poster/" + p.getAsJsonObject().get("id").getAsString() + ".png");
                        infos.add(info);
                    }
                    o.add("infos", infos);
                    list.add(o);
                }
                out = list;
                break;
            }
            case "apps_key": {
                String key = Long.toHexString(RANDOM.nextLong());
                KEYS.add(key);
                JsonObject o = new JsonObject();
                o.addProperty("key", key);
                out = o;
                break;
            }
            case "poster/swiperCat": {
                if (!"0".equals(catId) && category(posters, catId) == null) {
                    error(ex, 404, "unknown category");
                    return;
                }
                String ratio = params.get("ratio");
                JsonArray list = new JsonArray();
                for (JsonElement e : posters) {
                    JsonObject cat = e.getAsJsonObject();
                    if (!"0".equals(catId) && !cat.get("cat_id").getAsString().equals(catId)) {
                        continue;
                    }
                    JsonArray posterList = new JsonArray();
                    for (JsonElement p : cat.getAsJsonArray("posters")) {
                        if ("0".equals(ratio) || p.getAsJsonObject().get("ratio").getAsString().equals(ratio)) {
                            JsonObject item = new JsonObject();
                            item.add("post_id", p.getAsJsonObject().get("id"));
                            item.addProperty("post_thumb", images + "poster/" + p.getAsJsonObject().get("id").getAsString() + ".png");
                            posterList.add(item);
                        }
                    }
                    if (posterList.size() > 0) {
                        JsonObject o = new JsonObject();
                        o.addProperty("cat_id", cat.get("cat_id").getAsString());
                        o.add("cat_name", cat.get("cat_name"));
                        o.add("poster_list", posterList);
                        list.add(o);
                    }
                }
                out = wrap(list);
                break;
            }
            case "poster/category": {
                JsonArray list = new JsonArray();
                for (JsonElement e : posters) {
                    JsonObject cat = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("cat_id", cat.get("cat_id").getAsString());
                    o.add("cat_name", cat.get("cat_name"));
                    o.addProperty("thumb_img", images + "category/" + cat.get("cat_id").getAsString() + ".png");
                    list.add(o);
                }
                out = wrap(list);
                break;
            }
            case "poster/list": {
                JsonObject cat = category(posters, catId);
                if (cat == null) {
                    error(ex, 404, "unknown category");
                    return;
                }
                JsonArray list = new JsonArray();
                for (JsonElement p : cat.getAsJsonArray("posters")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("cat_id", cat.get("cat_id").getAsString());
                    item.addProperty("post_id", p.getAsJsonObject().get("id").getAsString());
                    item.addProperty("post_thumb", images + "poster/" + p.getAsJsonObject().get("id").getAsString() + ".png");
                    list.add(item);
                }
                out = wrap(list);
                break;
            }
            default:
                error(ex, 404, "not found");
                return;
        }
        send(ex, 200, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Serves poster/ID.png and template/ID.png (a poster's thumbnail and full image, shaped by its
     * ratio), category/ID.png and background/thumb|image/CODE.png for the ids the data files hold.
     */
    static void image(HttpExchange ex, String name) throws IOException {
        String[] parts = name.substring(0, name.length() - ".png".length()).split("/");
        String id = parts[parts.length - 1];
        String kind = name.substring(0, name.length() - id.length() - ".png".length());
        int width = 0;
        int height = 0;
        if (kind.equals("poster/") || kind.equals("template/")) {
            for (JsonElement c : data("posters.json")) {
                for (JsonElement p : c.getAsJsonObject().getAsJsonArray("posters")) {
                    if (p.getAsJsonObject().get("id").getAsString().equals(id)) {
                        String[] ratio = p.getAsJsonObject().get("ratio").getAsString().split(":");
                        int w = Integer.parseInt(ratio[0]);
                        int h = Integer.parseInt(ratio[1]);
                        int size = kind.equals("poster/") ? 240 : 720;
                        width = size * w / Math.max(w, h);
                        height = size * h / Math.max(w, h);
                    }
                }
            }
        } else if (kind.equals("category/")) {
            if (category(data("posters.json"), id) != null) {
                width = height = 200;
            }
        } else if (kind.equals("background/thumb/") || kind.equals("background/image/")) {
            for (JsonElement c : data("backgrounds.json")) {
                for (JsonElement code : c.getAsJsonObject().getAsJsonArray("codes")) {
                    if (code.getAsString().equals(id)) {
                        width = height = kind.equals("background/thumb/") ? 200 : 720;
                    }
                }
            }
        }
        if (width == 0) {
            error(ex, 404, "no such image");
            return;
        }
        // A poster's thumbnail and template share a colour, as do a background's two sizes.
        String group = kind.equals("template/") ? "poster/" : kind.startsWith("background/") ? "background/" : kind;
        send(ex, 200, "image/png", png(width, height, 0x404040 + ((group + id).hashCode() & 0x7F7F7F)));
    }

    static JsonObject category(JsonArray posters, String catId) {
        for (JsonElement e : posters) {
            if (e.getAsJsonObject().get("cat_id").getAsString().equals(catId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject wrap(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("data", list);
        return o;
    }

    static JsonArray data(String file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA + file)), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    /** The query's and the form body's parameters. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String s : new String[]{query, body}) {
            if (s == null || s.isEmpty()) {
                continue;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    static void error(HttpExchange ex, int code, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        send(ex, code, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A width x height PNG of one RGB colour. */
    static byte[] png(int width, int height, int rgb) throws IOException {
        byte[] row = new byte[1 + 3 * width];
        for (int x = 0; x < width; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
