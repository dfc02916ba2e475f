/*
 * Stand-in for the app's activation service: the online register and login of the QR / code
 * pairing, the code, device (MAC) and user logins, and the pairing that the other device makes.
 * Accounts, codes, devices and users come from stubs/data/activation.json; codes registered and
 * pairings made are kept while the server runs.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ActivationService {

    private final StubServer server;
    private final File dataFile;
    private final SecureRandom random = new SecureRandom();
    /** Codes handed out by register, with the account paired to each ("" until paired). */
    private final Map<String, String> registered = new ConcurrentHashMap<>();
    /** Devices activated while the server runs, with their account. */
    private final Map<String, String> activated = new ConcurrentHashMap<>();

    ActivationService(StubServer server, File dataDir) {
        this.server = server;
        this.dataFile = new File(dataDir, "activation.json");
    }

    void handle(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> form = form(exchange);
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)
                .replace("{{base}}", server.baseUrl())).getAsJsonObject();
        JsonObject accounts = data.getAsJsonObject("accounts");
        String code = form.getOrDefault("code", "").trim();
        String mac = form.getOrDefault("mac", "").trim().toLowerCase();
        switch (action) {
            case "register": {
                String fresh;
                do {
                    fresh = String.valueOf(100000 + random.nextInt(900000));
                } while (registered.putIfAbsent(fresh, "") != null);
                JsonObject reply = new JsonObject();
                reply.addProperty("url", server.baseUrl() + "/api/pair");
                reply.addProperty("code", fresh);
                reply(exchange, 200, reply);
                return;
            }
            case "pair": {
                String account = form.getOrDefault("account", "");
                if (!registered.containsKey(code) || !accounts.has(account)) {
                    error(exchange, 404, "Unknown code or account");
                    return;
                }
                registered.put(code, account);
                JsonObject reply = new JsonObject();
                reply.addProperty("paired", code);
                reply(exchange, 200, reply);
                return;
            }
            case "login": {
                if (!registered.containsKey(code)) {
                    error(exchange, 404, "Unknown code");
                } else if (registered.get(code).isEmpty()) {
                    // Not paired yet: empty lists, and the device asks again.
                    reply(exchange, 200, JsonParser.parseString("{\"xstream\":[],\"m3u\":[]}").getAsJsonObject());
                } else {
                    reply(exchange, 200, accounts.getAsJsonObject(registered.get(code)));
                }
                return;
            }
            case "code_login":
            case "activate": {
                JsonObject codes = data.getAsJsonObject("codes");
                if (!codes.has(code)) {
                    error(exchange, 404, "Invalid code");
                    return;
                }
                String account = codes.get(code).getAsString();
                if (action.equals("activate")) {
                    if (mac.isEmpty()) {
                        error(exchange, 400, "No device");
                        return;
                    }
                    activated.put(mac, account);
                }
                reply(exchange, 200, accounts.getAsJsonObject(account));
                return;
            }
            case "mac_login": {
                JsonObject devices = data.getAsJsonObject("devices");
                String account = devices.has(mac) ? devices.get(mac).getAsString() : activated.get(mac);
                if (account == null) {
                    error(exchange, 404, "This device is not activated");
                    return;
                }
                reply(exchange, 200, accounts.getAsJsonObject(account));
                return;
            }
            case "user_login": {
                JsonObject users = data.getAsJsonObject("users");
                String userid = form.getOrDefault("userid", "");
                JsonObject user = users.has(userid) ? users.getAsJsonObject(userid) : null;
                if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
                    error(exchange, 401, "Wrong user id or password");
                    return;
                }
                JsonObject reply = accounts.getAsJsonObject(user.get("account").getAsString()).deepCopy();
                reply.addProperty("userId", userid);
                reply.add("premium", user.get("premium"));
                reply.add("private_access", user.get("private_access"));
                reply(exchange, 200, reply);
                return;
            }
            default:
                error(exchange, 404, "Unknown action " + action);
        }
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", message);
        reply(exchange, status, reply);
    }

    private static void reply(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        StubServer.send(exchange, status, "application/json", reply.toString());
    }

    /** The request's fields: query, url-encoded or multipart form. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        parseQuery(exchange.getRequestURI().getRawQuery(), form);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
            for (String part : body.split(boundary)) {
                int nameAt = part.indexOf("name=\"");
                int valueAt = part.indexOf("\r\n\r\n");
                if (nameAt < 0 || valueAt < 0) {
                    continue;
                }
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                String value = part.substring(valueAt + 4);
                form.put(name, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        } else {
            parseQuery(body, form);
        }
        return form;
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
