/*
 * Replacement for the clothing-picture host (GET <base>clothes/<female|male|child>/3xImage/<name>;
 * com.melbeno.idphoto.controller.DataBean), which is not reachable here. It serves each name that
 * the material list it is given ({"female":{"3x":[names]},"male":..,"child":..}, the app's
 * assets/material/identifierphoto.json) lists under that category, as a plain placeholder clothing
 * picture: a solid jacket shape (one colour per category, darker for each later name) at the
 * bottom of a transparent 300x400 PNG, so it shows over the photo. Any other path gets 404.
 */
package server.idphoto;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class ClothingServer extends LoopbackServer {
    private static final String[] CATEGORIES = {"female", "male", "child"};
    private static final Color[] COLOURS = {new Color(0x8E244D), new Color(0x1F2A44), new Color(0x2E7D32)};

    private final JSONObject material;

    public ClothingServer(JSONObject material) throws IOException {
        this.material = material;
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        // "", "clothes", category, "3xImage", name
        int category = parts.length == 5 && "clothes".equals(parts[1]) && "3xImage".equals(parts[3])
                ? java.util.Arrays.asList(CATEGORIES).indexOf(parts[2]) : -1;
        JSONObject list = category < 0 ? null : material.optJSONObject(CATEGORIES[category]);
        JSONArray names = list == null ? null : list.optJSONArray("3x");
        int index = -1;
        for (int i = 0; names != null && i < names.length(); i++) {
            if (names.optString(i).equals(parts[4])) index = i;
        }
        if (index < 0) {
            reply(exchange, 404, "text/plain", "no such clothing");
            return;
        }
        byte[] png = picture(COLOURS[category], index);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    /** Shoulders and a jacket at the bottom of a transparent 300x400 picture. */
    private static byte[] picture(Color colour, int index) throws IOException {
        BufferedImage img = new BufferedImage(300, 400, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color c = colour;
        for (int i = 0; i < index; i++) c = c.darker();
        g.setColor(c);
        g.fill(new Polygon(new int[] {0, 0, 60, 115, 150, 185, 240, 300, 300},
                new int[] {400, 330, 290, 275, 330, 275, 290, 330, 400}, 9));
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        return bytes.toByteArray();
    }
}
