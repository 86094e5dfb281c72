/*
 * Stand-in for the app's REST backend, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers the calls of rest/ApiInterface (register, login, line, otc, about) from a JSON data
 * file, and keeps the accounts that sign up while it runs. Not part of the app's classes.
 * Usage: Backend PORT DATA_FILE (sample.json beside this folder shows the data file's keys).
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {

    private final JsonObject data;
    private final JsonArray users;
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public static void main(String[] args) throws IOException {
        new Backend(Integer.parseInt(args[0]), args[1]);
    }

    public Backend(int port, String dataFile) throws IOException {
        data = new JsonParser().parse(Files.readString(Paths.get(dataFile))).getAsJsonObject();
        if (!data.has("users")) {
            data.add("users", new JsonArray());
        }
        users = data.getAsJsonArray("users");
        for (JsonElement user : users) {
            if (!user.getAsJsonObject().has("api_key")) {
                user.getAsJsonObject().addProperty("api_key", newApiKey());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String call = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> form = readForm(exchange);
        JsonObject reply = new JsonObject();
        int code;
        switch (exchange.getRequestMethod() + " " + call) {
            case "POST register":
                if (findUser("mobile", form.get("mobile")) != null) {
                    code = 403;
                    break;
                }
                JsonObject user = new JsonObject();
                user.addProperty("username", form.get("username"));
                user.addProperty("mobile", form.get("mobile"));
                user.addProperty("birthdate", form.get("birthdate"));
                user.addProperty("password", form.get("password"));
                user.addProperty("status", data.has("new_account_status")
                        ? data.get("new_account_status").getAsString() : "active");
                user.addProperty("api_key", newApiKey());
                users.add(user);
                reply.add("user", withoutPassword(user));
                code = 201;
                break;
            case "POST login":
                JsonObject account = findUser("mobile", form.get("mobile"));
                if (account == null || !account.get("password").getAsString().equals(form.get("password"))) {
                    code = 403;
                    break;
                }
                reply.add("user", withoutPassword(account));
                code = 200;
                break;
            case "GET line":
            case "GET otc":
                JsonObject owner = findUser("api_key", exchange.getRequestHeaders().getFirst("Authorization"));
                if (owner == null || !owner.get("status").getAsString().equals("active")) {
                    code = 403;
                    break;
                }
                reply.add(call, data.has(call) ? data.get(call) : new JsonArray());
                code = 200;
                break;
            case "GET about":
                if (!data.has("about")) {
                    code = 400;
                    break;
                }
                reply.add("about", data.get("about"));
                code = 200;
                break;
            default:
                code = 404;
        }
        byte[] body = reply.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject findUser(String key, String value) {
        for (JsonElement user : users) {
            JsonElement field = user.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject withoutPassword(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private String newApiKey() {
        return String.format("%032x", new java.math.BigInteger(128, random));
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), UTF_8));
            }
        }
        return form;
    }
}
