/*
 * Stand-in for the download servers of the app's update, its plugins and the private-menu apps
 * (/apk/<name>.apk). It offers the APKs that the configuration (stubs/data/remote_config.json)
 * names: each one a small zip that says which app it stands for; no real app is in it. Any other
 * name is not found.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class ApkService {

    private final File dataDir;

    ApkService(File dataDir) {
        this.dataDir = dataDir;
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String config = new String(Files.readAllBytes(new File(dataDir, "remote_config.json").toPath()), StandardCharsets.UTF_8);
        if (!path.endsWith(".apk") || path.contains("..") || !config.contains("{{base}}" + path + "\"")) {
            StubServer.send(exchange, 404, "text/plain", "not found: " + path);
            return;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Stand-in for " + name + ": it holds no app.\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        byte[] body = bytes.toByteArray();
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
