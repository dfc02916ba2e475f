/*
 * Stand-in for the servers this app talks to and that can't be had here: the app's configuration
 * service and an IPTV panel (PanelService). One small HTTP server on loopback, started in-process by the tests and by the start
 * command. It works from the data files in stubs/data and answers what each request asks.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StubServer {

    private final HttpServer server;
    private final File dataDir;

    private StubServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Starts the server on loopback; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer stub = new StubServer(http, new File(System.getProperty("stubs.dir", "stubs"), "data"));
        http.createContext("/", stub::handle);
        http.createContext("/apk/", new ApkService(stub.dataDir)::handle);
        http.createContext(CloudFavService.PATH, new CloudFavService(stub.dataDir)::handle);
        PanelService panel = new PanelService(stub, stub.dataDir);
        for (String path : PanelService.PATHS) {
            http.createContext(path, panel::handle);
        }
        http.createContext("/api/", new ActivationService(stub, stub.dataDir)::handle);
        http.createContext("/v1/create-qr-code/", QrImageService::handle);
        TmdbService tmdb = new TmdbService(stub.dataDir);
        for (String path : TmdbService.PATHS) {
            http.createContext(path, tmdb::handle);
        }
        http.start();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(dataDir, path.substring(1));
        if (path.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found: " + path);
            return;
        }
        // Data files name the server as {{base}}, so the addresses they hold point back here.
        String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{{base}}", baseUrl());
        send(exchange, 200, path.endsWith(".json") ? "application/json" : path.endsWith(".html") ? "text/html" : "text/plain", body);
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server at " + stub.baseUrl());
    }
}
