/*
 * Replacement for the AI ID-photo servers (POST <base>api/usstyle and <base>api/miaocustomstyle,
 * multipart form; com.melbeno.idphoto.network.api.FullStack), which are not reachable here. One
 * server answers both paths. From the uploaded "img" it makes an ID photo with plain Java imaging:
 * the backdrop (the colour of the top corners, flood-filled from the edges) is replaced by the
 * "bg" colour (1 blue, 2 white, 3 red), and the picture is fitted into the ID size (usstyle 2x2 in,
 * 600x600 px; miaocustomstyle 1 in, 295x413 px): "type" 2 shows it whole on the background, type 1
 * fills the frame, cut at the sides or the bottom. usstyle also needs "sex". The answer is the
 * app's AiIdPhoto: {"code":200,"data":"<base64 JPEG>","msg":"ok"}, or a 400 code with empty data.
 */
package server.idphoto;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class AiPhotoServer extends LoopbackServer {
    private static final int[] BACKGROUNDS = {0, 0x438EDB, 0xFFFFFF, 0xD9001B};
    private static final int TOLERANCE = 60;

    public AiPhotoServer() throws IOException {
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean us = path.equals("/api/usstyle");
        if (!us && !path.equals("/api/miaocustomstyle")) {
            reply(exchange, 404, "application/json", "{\"code\":404}");
            return;
        }
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int b = contentType.indexOf("boundary=");
        if (!"POST".equals(exchange.getRequestMethod()) || b < 0) {
            answer(exchange, 400, null, "multipart POST only");
            return;
        }
        Map<String, byte[]> parts = parseMultipart(readAll(exchange.getRequestBody()),
                contentType.substring(b + 9).replace("\"", ""));
        String type = text(parts.get("type"));
        String bg = text(parts.get("bg"));
        BufferedImage img = parts.containsKey("img")
                ? ImageIO.read(new ByteArrayInputStream(parts.get("img"))) : null;
        int bgIndex = bg != null && bg.matches("[123]") ? Integer.parseInt(bg) : -1;
        if (img == null || bgIndex <= 0 || !("1".equals(type) || "2".equals(type))
                || (us && text(parts.get("sex")) == null)) {
            answer(exchange, 400, null, "img (an image), bg 1-3, type 1|2"
                    + (us ? " and sex" : "") + " are required");
            return;
        }
        BufferedImage photo = idPhoto(img, BACKGROUNDS[bgIndex], us ? 600 : 295, us ? 600 : 413,
                "1".equals(type));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(photo, "jpg", jpeg);
        answer(exchange, 200, Base64.getEncoder().encodeToString(jpeg.toByteArray()), "ok");
    }

    private static BufferedImage idPhoto(BufferedImage src, int bg, int w, int h, boolean fill) {
        int sw = src.getWidth();
        int sh = src.getHeight();
        BufferedImage rgb = new BufferedImage(sw, sh, BufferedImage.TYPE_INT_RGB);
        rgb.getGraphics().drawImage(src, 0, 0, null);
        replaceBackdrop(rgb, bg);
        double scale = fill ? Math.max((double) w / sw, (double) h / sh)
                : Math.min((double) w / sw, (double) h / sh);
        int dw = (int) Math.round(sw * scale);
        int dh = (int) Math.round(sh * scale);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setColor(new java.awt.Color(bg));
        g.fillRect(0, 0, w, h);
        // Centred across; a filled frame keeps the top (the head) and cuts the bottom.
        g.drawImage(rgb, (w - dw) / 2, fill ? 0 : (h - dh) / 2, dw, dh, null);
        g.dispose();
        return out;
    }

    /** Flood-fills from the edges every pixel close to the top corners' colour with bg. */
    private static void replaceBackdrop(BufferedImage img, int bg) {
        int w = img.getWidth();
        int h = img.getHeight();
        int a = img.getRGB(0, 0);
        int c = img.getRGB(w - 1, 0);
        int backdrop = (((a >> 16 & 0xFF) + (c >> 16 & 0xFF)) / 2) << 16
                | (((a >> 8 & 0xFF) + (c >> 8 & 0xFF)) / 2) << 8 | ((a & 0xFF) + (c & 0xFF)) / 2;
        boolean[] seen = new boolean[w * h];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int x = 0; x < w; x++) {
            queue.add(x);
            queue.add((h - 1) * w + x);
        }
        for (int y = 0; y < h; y++) {
            queue.add(y * w);
            queue.add(y * w + w - 1);
        }
        while (!queue.isEmpty()) {
            int p = queue.poll();
            int x = p % w;
            int y = p / w;
            if (seen[p] || distance(img.getRGB(x, y), backdrop) > TOLERANCE) {
                continue;
            }
            seen[p] = true;
            img.setRGB(x, y, bg);
            if (x > 0) queue.add(p - 1);
            if (x < w - 1) queue.add(p + 1);
            if (y > 0) queue.add(p - w);
            if (y < h - 1) queue.add(p + w);
        }
    }

    private static int distance(int p, int q) {
        return Math.abs((p >> 16 & 0xFF) - (q >> 16 & 0xFF))
                + Math.abs((p >> 8 & 0xFF) - (q >> 8 & 0xFF)) + Math.abs((p & 0xFF) - (q & 0xFF));
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> parseMultipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1),
                    headersStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, headersStart, headersEnd - headersStart,
                        StandardCharsets.UTF_8);
                int n = headers.indexOf("name=\"");
                if (n >= 0) {
                    String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                    int from = headersEnd + 4;
                    byte[] value = new byte[Math.max(0, next - 2 - from)];
                    System.arraycopy(body, from, value, 0, value.length);
                    parts.put(name, value);
                }
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] part) {
        return part == null ? null : new String(part, StandardCharsets.UTF_8).trim();
    }

    private static void answer(HttpExchange exchange, int code, String data, String msg)
            throws IOException {
        String json = new JSONObject(Map.of("code", code, "data", data == null ? "" : data,
                "msg", msg)).toString();
        reply(exchange, 200, "application/json", json);
    }
}
