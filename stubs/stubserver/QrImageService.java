/*
 * Stand-in for the third-party QR image service (create-qr-code): draws the QR code of the "data"
 * it is given, at the "size" asked (WIDTHxHEIGHT), as a PNG.
 */
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import javax.imageio.ImageIO;

class QrImageService {

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = ActivationService.form(exchange);
        String data = query.getOrDefault("data", "");
        String[] size = query.getOrDefault("size", "200x200").split("x");
        if (data.isEmpty()) {
            StubServer.send(exchange, 400, "text/plain", "no data");
            return;
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE,
                    Integer.parseInt(size[0]), Integer.parseInt(size[size.length - 1]));
        } catch (WriterException | NumberFormatException e) {
            StubServer.send(exchange, 400, "text/plain", "cannot draw: " + e.getMessage());
            return;
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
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
