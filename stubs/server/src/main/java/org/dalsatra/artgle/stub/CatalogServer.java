/*
 * Stand-in for the vendor's remote catalog and licence server, which cannot be had.
 * It answers, under /resources/, the paths that Artgle's JsonContext, retrievers
 * (catalog, frames, mats, materials, textures, providers, artists, scenes, scene types,
 * mails) and JsonInfoRecorder/JsonInfoRetriever call, from the JSON data files it ships,
 * and serves the small images those records name under /images/.
 * Its answers about a buyer always refuse: no key, registration code or trial is granted.
 *
 * Start: java -jar artgle-stub-server.jar PORT   (0 = any free port; the port is printed)
 * Tests: HttpServer server = CatalogServer.start(0); ... server.stop(0);
 */
package org.dalsatra.artgle.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class CatalogServer {

    private static final String JSON_TYPE = "application/json; charset=UTF-8";
    private static final Object NO_CONTENT = new Object();

    private final List<Map<String, Object>> catalogs = list("catalogs");
    private final List<Map<String, Object>> pictures = list("pictures");
    private final List<Map<String, Object>> frames = list("frames");
    private final List<Map<String, Object>> mats = list("mats");
    private final List<Map<String, Object>> materials = list("materials");
    private final List<Map<String, Object>> textures = list("textures");
    private final List<Map<String, Object>> providers = list("providers");
    private final List<Map<String, Object>> artists = list("artists");
    private final List<Map<String, Object>> sceneTypes = list("scenetypes");
    private final List<Map<String, Object>> scenes = list("scenes");
    private final List<Map<String, Object>> mails = list("mails");
    private final List<Map<String, Object>> notices = list("notices");
    private final List<Map<String, Object>> updates = list("updates");
    @SuppressWarnings("unchecked")
    private final Map<String, Object> buyer = (Map<String, Object>) read("buyer");

    /** ids of the mails read so far (PUT mail/{id} adds one) */
    private final Set<String> readMails = ConcurrentHashMap.newKeySet();

    private CatalogServer() {
        for (Map<String, Object> mail : mails) {
            if (Boolean.TRUE.equals(mail.get("read"))) {
                readMails.add(String.valueOf(mail.get("id")));
            }
        }
    }

    /** Starts a stand-in on 127.0.0.1 at the given port (0 = any free port). */
    public static HttpServer start(int port) throws IOException {
        CatalogServer catalog = new CatalogServer();
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/resources", catalog::answer);
        server.createContext("/images/", catalog::image);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/")) {
                send(exchange, 200, "text/plain; charset=UTF-8",
                        "Artgle catalog server stand-in\n".getBytes(StandardCharsets.UTF_8));
            } else {
                sendJson(exchange, 404, error("not found"));
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "catalog-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        HttpServer server = start(port);
        int actual = server.getAddress().getPort();
        System.out.println(actual);
        System.err.println("Artgle catalog stand-in on http://127.0.0.1:" + actual
                + "/resources (start the program with -Dartgle.server=http://127.0.0.1:" + actual + ")");
    }

    // ---- /resources/...

    private void answer(HttpExchange exchange) throws IOException {
        try {
            drain(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            if (!path.equals("/resources") && !path.startsWith("/resources/")) {
                sendJson(exchange, 404, error("not found"));
                return;
            }
            path = path.substring("/resources".length());
            path = path.replaceAll("^/+|/+$", "");
            String[] p = path.isEmpty() ? new String[0] : path.split("/+");
            String method = exchange.getRequestMethod();
            Object reply;
            if (method.equals("GET") || method.equals("HEAD")) {
                reply = get(p);
            } else if (method.equals("PUT") || method.equals("POST")) {
                if (is(p, "buyer") || is(p, "buyer", "try")) {
                    // registration and trial requests are always refused
                    sendJson(exchange, 403, buyer);
                    return;
                }
                reply = put(method, p);
            } else {
                sendJson(exchange, 405, error("method not allowed"));
                return;
            }
            if (reply == NO_CONTENT) {
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            } else if (reply == null) {
                sendJson(exchange, 404, error("not found"));
            } else {
                sendJson(exchange, 200, reply);
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 500, error(String.valueOf(e)));
        }
    }

    private Object get(String[] p) {
        if (p.length == 0) {
            Map<String, Object> about = new LinkedHashMap<>();
            about.put("name", "Artgle catalog server stand-in");
            return about;
        }
        // catalogs and pictures
        if (is(p, "catalog", "list")) {
            return where(catalogs, "parentId", null);
        }
        if (is(p, "catalog", "*", "list")) {
            return where(catalogs, "parentId", p[1]);
        }
        if (is(p, "catalog", "*", "pictures")) {
            List<Map<String, Object>> result = new ArrayList<>(where(pictures, "catalogId", p[1]));
            for (Map<String, Object> sub : where(catalogs, "parentId", p[1])) {
                result.addAll(where(pictures, "catalogId", String.valueOf(sub.get("id"))));
            }
            return result;
        }
        if (is(p, "pictures", "*")) {
            return pictures;
        }
        if (is(p, "artist", "*")) {
            return one(artists, p[1]);
        }
        // frames: resources/frames/{machineCode}[/material/{m} | /provider/{p} | /m/{m}/p/{p}]
        if (is(p, "frames", "*")) {
            return frames;
        }
        if (is(p, "frames", "*", "material", "*")) {
            return where(frames, "materialId", p[3]);
        }
        if (is(p, "frames", "*", "provider", "*")) {
            return where(frames, "providerId", p[3]);
        }
        if (is(p, "frames", "*", "m", "*", "p", "*")) {
            return where(where(frames, "materialId", p[3]), "providerId", p[5]);
        }
        // mats: resources/mats/{machineCode}[/texture/{t} | /provider/{p} | /t/{t}/p/{p}]
        if (is(p, "mats", "*")) {
            return mats;
        }
        if (is(p, "mats", "*", "texture", "*")) {
            return where(mats, "textureId", p[3]);
        }
        if (is(p, "mats", "*", "provider", "*")) {
            return where(mats, "providerId", p[3]);
        }
        if (is(p, "mats", "*", "t", "*", "p", "*")) {
            return where(where(mats, "textureId", p[3]), "providerId", p[5]);
        }
        // materials, textures, providers
        if (is(p, "materials")) {
            return materials;
        }
        if (is(p, "material", "*")) {
            return one(materials, p[1]);
        }
        if (is(p, "material", "*", "frames")) {
            return where(frames, "materialId", p[1]);
        }
        if (is(p, "textures")) {
            return textures;
        }
        if (is(p, "texture", "*")) {
            return one(textures, p[1]);
        }
        if (is(p, "texture", "*", "mats")) {
            return where(mats, "textureId", p[1]);
        }
        if (is(p, "providers", "frame")) {
            return providers;
        }
        if (is(p, "provider", "*")) {
            return one(providers, p[1]);
        }
        // scenes
        if (is(p, "scenes", "*")) {
            return scenes;
        }
        if (is(p, "scenetypes")) {
            return sceneTypes;
        }
        if (is(p, "scenetype", "*")) {
            return one(sceneTypes, p[1]);
        }
        if (is(p, "scenetype", "*", "scenes")) {
            return where(scenes, "typeId", p[1]);
        }
        // mails, notices, updates
        if (is(p, "mails", "*")) {
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> mail : mails) {
                result.add(withReadState(mail));
            }
            return result;
        }
        if (is(p, "mails", "*", "check")) {
            Map<String, Object> check = new LinkedHashMap<>();
            List<Map<String, Object>> unread = new ArrayList<>();
            for (Map<String, Object> mail : mails) {
                if (!readMails.contains(String.valueOf(mail.get("id")))) {
                    unread.add(mail);
                }
            }
            check.put("hasNewMail", !unread.isEmpty());
            check.put("count", (long) unread.size());
            check.put("title", unread.isEmpty() ? "" : unread.get(0).get("title"));
            return check;
        }
        if (is(p, "mail", "*")) {
            Map<String, Object> mail = one(mails, p[1]);
            return mail == null ? null : withReadState(mail);
        }
        if (is(p, "notices", "*")) {
            return notices;
        }
        if (is(p, "updates", "*")) {
            return updates;
        }
        // the licence answers: always the refusing buyer
        if (is(p, "buyers", "*") || is(p, "buyers", "*", "check", "*")) {
            return buyer;
        }
        return null;
    }

    private Object put(String method, String[] p) {
        if (method.equals("PUT") && is(p, "mail", "*")) {
            if (one(mails, p[1]) == null) {
                return null;
            }
            readMails.add(p[1]);
            return NO_CONTENT;
        }
        // start, stop, error, update and message records: taken and dropped
        if (method.equals("PUT") && p.length == 3 && p[0].equals("buyers")
                && (p[2].equals("startrecord") || p[2].equals("errorrecord")
                || p[2].equals("updaterecord") || p[2].equals("message"))) {
            return NO_CONTENT;
        }
        return null;
    }

    private Map<String, Object> withReadState(Map<String, Object> mail) {
        Map<String, Object> copy = new LinkedHashMap<>(mail);
        copy.put("read", readMails.contains(String.valueOf(mail.get("id"))));
        return copy;
    }

    // ---- /images/...

    private void image(HttpExchange exchange) throws IOException {
        drain(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        InputStream in = path.contains("..") ? null : CatalogServer.class.getResourceAsStream(path.substring(1));
        if (in == null) {
            sendJson(exchange, 404, error("not found"));
            return;
        }
        byte[] bytes;
        try (InputStream i = in) {
            bytes = i.readAllBytes();
        }
        String type = path.endsWith(".png") ? "image/png" : "image/jpeg";
        send(exchange, 200, type, bytes);
    }

    // ---- helpers

    private static boolean is(String[] p, String... pattern) {
        if (p.length != pattern.length) {
            return false;
        }
        for (int i = 0; i < p.length; i++) {
            if (!pattern[i].equals("*") && !pattern[i].equals(p[i])) {
                return false;
            }
        }
        return true;
    }

    /** the records whose key holds the value (null: records without that key) */
    private static List<Map<String, Object>> where(List<Map<String, Object>> list, String key, String value) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> item : list) {
            Object v = item.get(key);
            if (value == null ? v == null : v != null && String.valueOf(v).equals(value)) {
                result.add(item);
            }
        }
        return result;
    }

    private static Map<String, Object> one(List<Map<String, Object>> list, String id) {
        List<Map<String, Object>> found = where(list, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("error", message);
        return error;
    }

    private static Object read(String name) {
        try (InputStream in = CatalogServer.class.getResourceAsStream("data/" + name + ".json")) {
            if (in == null) {
                throw new IllegalStateException("missing data file data/" + name + ".json");
            }
            return Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read data/" + name + ".json", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) read(name);
    }

    private static void drain(InputStream in) throws IOException {
        in.transferTo(new ByteArrayOutputStream());
    }

    private static void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, JSON_TYPE, Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
