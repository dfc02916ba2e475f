/*
 * Stand-in for the configuration service's cloud favourites and history (the remote
 * configuration's cloud_recent_fav_url). A POSTed form with reqtype=select, user, pass and
 * connectionId is answered with that user's saved favourites, history and default channel from
 * stubs/data/cloud_favourites.json, in the service's shape: each item carries the form's account
 * fields back, and its id with the prefix of its list ("favorite_", "history_", "defaultplay_").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class CloudFavService {

    static final String PATH = "/cloud/recent_fav";

    private final File dataDir;

    CloudFavService(File dataDir) {
        this.dataDir = dataDir;
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = ActivationService.form(exchange);
        if (!"POST".equals(exchange.getRequestMethod()) || !"select".equals(form.get("reqtype"))) {
            StubServer.send(exchange, 400, "application/json", "{\"error\":\"reqtype select expected\"}");
            return;
        }
        JsonObject all = JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "cloud_favourites.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject saved = all.getAsJsonObject(String.valueOf(form.get("user")));
        JsonObject answer = new JsonObject();
        if (saved != null) {
            for (Map.Entry<String, JsonElement> kind : saved.entrySet()) {
                JsonObject lists = new JsonObject();
                for (Map.Entry<String, JsonElement> list : kind.getValue().getAsJsonObject().entrySet()) {
                    JsonArray items = new JsonArray();
                    for (JsonElement id : list.getValue().getAsJsonArray()) {
                        items.add(item(form, kind.getKey(), list.getKey(), id.getAsString()));
                    }
                    lists.add(list.getKey(), items);
                }
                answer.add(kind.getKey(), lists);
            }
        }
        StubServer.send(exchange, 200, "application/json", answer.toString());
    }

    private static JsonObject item(Map<String, String> form, String kind, String list, String id) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"fbname", "friendlyname", "url", "user", "pass", "connectionId"}) {
            item.addProperty(key, form.getOrDefault(key, ""));
        }
        item.addProperty("type", list);
        item.addProperty("fav", list.equals("favorite") ? "1" : "0");
        item.addProperty("stream_type", kind);
        item.addProperty("stream_id", list + "_" + id);
        if (kind.equals("series")) {
            item.addProperty("series_id", list + "_" + id);
        }
        item.addProperty("current_time", System.currentTimeMillis());
        return item;
    }
}
