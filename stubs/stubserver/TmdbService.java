/*
 * Stand-in for the movie-details service (api.themoviedb.org, version 3) and its image host
 * (image.tmdb.org), from stubs/data/tmdb/titles.json: a movie's or a TV show's details by id
 * (/3/movie/{id}, /3/tv/{id}, with their logos when append_to_response names images), TV shows
 * found by name (/3/search/tv?query=), and the images those name (/t/p/{size}/{file}), drawn as
 * plain PNGs. Every call needs an api_key, as the real service does.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

class TmdbService {

    static final String[] PATHS = {"/3/", "/t/p/"};

    private final File file;

    TmdbService(File dataDir) {
        this.file = new File(dataDir, "tmdb/titles.json");
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/t/p/")) {
            image(exchange, path);
            return;
        }
        Map<String, String> query = ActivationService.form(exchange);
        if (query.getOrDefault("api_key", "").isEmpty()) {
            error(exchange, 401, 7, "Invalid API key: You must be granted a valid key.");
            return;
        }
        String[] parts = path.substring("/3/".length()).split("/");
        JsonObject titles = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        if (parts.length == 2 && parts[0].equals("search") && parts[1].equals("tv")) {
            search(exchange, titles.getAsJsonArray("tv"), query.getOrDefault("query", ""));
        } else if (parts.length == 2 && (parts[0].equals("movie") || parts[0].equals("tv"))) {
            details(exchange, titles.getAsJsonArray(parts[0]), parts[1], query.getOrDefault("append_to_response", ""));
        } else {
            error(exchange, 404, 34, "The resource you requested could not be found.");
        }
    }

    private static void search(HttpExchange exchange, JsonArray shows, String name) throws IOException {
        JsonArray results = new JsonArray();
        String wanted = name.trim().toLowerCase(Locale.ROOT);
        for (JsonElement show : shows) {
            JsonObject found = show.getAsJsonObject();
            if (!wanted.isEmpty() && found.get("name").getAsString().toLowerCase(Locale.ROOT).contains(wanted)) {
                JsonObject result = new JsonObject();
                for (String key : new String[]{"id", "name", "first_air_date", "vote_average"}) {
                    result.add(key, found.get(key));
                }
                results.add(result);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page", 1);
        answer.add("results", results);
        answer.addProperty("total_results", results.size());
        StubServer.send(exchange, 200, "application/json", answer.toString());
    }

    private static void details(HttpExchange exchange, JsonArray list, String id, String append) throws IOException {
        for (JsonElement element : list) {
            JsonObject title = element.getAsJsonObject();
            if (!title.get("id").getAsString().equals(id)) {
                continue;
            }
            JsonObject answer = new JsonObject();
            for (Map.Entry<String, JsonElement> e : title.entrySet()) {
                if (!e.getKey().equals("logos") && !e.getKey().equals("certification")) {
                    answer.add(e.getKey(), e.getValue());
                }
            }
            for (String extra : append.split(",")) {
                if (extra.equals("images")) {
                    JsonObject images = new JsonObject();
                    images.add("logos", title.getAsJsonArray("logos"));
                    images.add("backdrops", new JsonArray());
                    images.add("posters", new JsonArray());
                    answer.add("images", images);
                } else if (extra.equals("release_dates") && title.has("certification")) {
                    JsonObject date = new JsonObject();
                    date.addProperty("certification", title.get("certification").getAsString());
                    date.addProperty("release_date", title.get("release_date").getAsString());
                    JsonArray dates = new JsonArray();
                    dates.add(date);
                    JsonObject country = new JsonObject();
                    country.addProperty("iso_3166_1", "US");
                    country.add("release_dates", dates);
                    JsonArray results = new JsonArray();
                    results.add(country);
                    JsonObject releaseDates = new JsonObject();
                    releaseDates.add("results", results);
                    answer.add("release_dates", releaseDates);
                }
            }
            StubServer.send(exchange, 200, "application/json", answer.toString());
            return;
        }
        error(exchange, 404, 34, "The resource you requested could not be found.");
    }

    private static void error(HttpExchange exchange, int status, int code, String message) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("status_code", code);
        answer.addProperty("status_message", message);
        StubServer.send(exchange, status, "application/json", answer.toString());
    }

    /** A logo-shaped band in a colour taken from the image's name. */
    private static void image(HttpExchange exchange, String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 48, BufferedImage.TYPE_INT_ARGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xFF) / 255f, 0.6f, 0.9f);
        for (int y = 8; y < 40; y++) {
            for (int x = 0; x < 160; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }
}
