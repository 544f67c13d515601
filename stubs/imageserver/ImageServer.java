// Stand-in for the image-processing server behind api.ImageApi, which can't be had here.
package imageserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * A small HTTP server on loopback, one endpoint per effect, each a simple real change of the
 * uploaded image (not AI). A request carries its images each as a 4-byte length and its bytes; the answer
 * is a PNG, or a 400 with the reason. Start it with main(port) or start(port).
 */
public final class ImageServer {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ImageServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        try {
            List<BufferedImage> images = readImages(new DataInputStream(exchange.getRequestBody()));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(apply(exchange.getRequestURI().getPath().substring(1), images), "png", png);
            body = png.toByteArray();
        } catch (IllegalArgumentException e) {
            status = 400;
            body = e.getMessage().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static List<BufferedImage> readImages(DataInputStream in) throws IOException {
        List<BufferedImage> images = new ArrayList<>();
        while (true) {
            int length;
            try {
                length = in.readInt();
            } catch (EOFException end) {
                return images;
            }
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(in.readNBytes(length)));
            if (image == null) throw new IllegalArgumentException("not an image");
            images.add(image);
        }
    }

    private static BufferedImage apply(String effect, List<BufferedImage> images) {
        if (images.isEmpty()) throw new IllegalArgumentException("no image");
        BufferedImage in = images.get(0);
        int w = in.getWidth(), h = in.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int background = in.getRGB(0, 0);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = in.getRGB(x, y);
                switch (effect) {
                    case "photo_3d": // red from the left, green and blue here: an anaglyph
                        rgb = in.getRGB(Math.max(x - 4, 0), y) & 0xFF0000 | rgb & 0x00FFFF;
                        break;
                    case "sketch": // dark where the brightness changes
                        int edge = Math.abs(brightness(rgb) - brightness(in.getRGB(Math.min(x + 1, w - 1), Math.min(y + 1, h - 1))));
                        rgb = channel(255 - 4 * edge) * 0x010101;
                        break;
                    case "colorize": // brightness onto a warm palette
                        int g = brightness(rgb);
                        rgb = channel(g * 1.1) << 16 | channel(g * 0.9) << 8 | channel(g * 0.7);
                        break;
                    case "blur_to_clear": // sharpen: the pixel against its neighbours
                        rgb = sharpen(in, x, y);
                        break;
                    case "cartoon_face": // flat colour bands
                        rgb = rgb & 0xC0C0C0 | 0x202020;
                        break;
                    case "change_background": // colours near the corner's give way to the template
                        if (images.size() < 2) throw new IllegalArgumentException("no template");
                        BufferedImage template = images.get(1);
                        if (distance(rgb, background) < 60) {
                            rgb = template.getRGB(x * template.getWidth() / w, y * template.getHeight() / h);
                        }
                        break;
                    default:
                        throw new IllegalArgumentException("no effect " + effect);
                }
                out.setRGB(x, y, rgb);
            }
        }
        return out;
    }

    private static int sharpen(BufferedImage in, int x, int y) {
        int rgb = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            int sum = 5 * (in.getRGB(x, y) >> shift & 0xFF);
            int[][] neighbours = {{x - 1, y}, {x + 1, y}, {x, y - 1}, {x, y + 1}};
            for (int[] n : neighbours) {
                int nx = Math.min(Math.max(n[0], 0), in.getWidth() - 1), ny = Math.min(Math.max(n[1], 0), in.getHeight() - 1);
                sum -= in.getRGB(nx, ny) >> shift & 0xFF;
            }
            rgb |= channel(sum) << shift;
        }
        return rgb;
    }

    private static int brightness(int rgb) {
        return ((rgb >> 16 & 0xFF) * 30 + (rgb >> 8 & 0xFF) * 59 + (rgb & 0xFF) * 11) / 100;
    }

    private static int channel(double value) {
        return (int) Math.max(0, Math.min(255, value));
    }

    private static int distance(int a, int b) {
        return Math.abs((a >> 16 & 0xFF) - (b >> 16 & 0xFF)) + Math.abs((a >> 8 & 0xFF) - (b >> 8 & 0xFF)) + Math.abs((a & 0xFF) - (b & 0xFF));
    }
}
