/*
 * Replacement for the remote ad-config server (POST <base>/advChannelConfig/findJson), which is not
 * reachable here. It binds 127.0.0.1 on an ephemeral port and answers from the config it is given:
 * {"<appName>": {"<channel>": {...data...}}}. A known appName and channel get {"code":200,"data":{...}};
 * an unknown pair gets {"code":404,"msg":...} without data; a request without appName or channel
 * gets HTTP 400. Point the app at it with the system property ads.config.baseUrl = baseUrl().
 */
package server.adconfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AdChannelConfigServer implements AutoCloseable {

    public static final String PATH = "/advChannelConfig/findJson";

    private final JSONObject config;
    private final HttpServer server;

    public AdChannelConfigServer(JSONObject config) throws IOException {
        this.config = config;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "{\"code\":405,\"msg\":\"POST only\"}");
                return;
            }
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            String appName = form.get("appName");
            String channel = form.get("channel");
            if (appName == null || channel == null) {
                reply(exchange, 400, "{\"code\":400,\"msg\":\"appName and channel are required\"}");
                return;
            }
            JSONObject app = config.optJSONObject(appName);
            JSONObject data = app == null ? null : app.optJSONObject(channel);
            JSONObject answer = new JSONObject();
            if (data == null) {
                answer.put("code", 404);
                answer.put("msg", "no config for " + appName + "/" + channel);
            } else {
                answer.put("code", 200);
                answer.put("data", data);
            }
            reply(exchange, 200, answer.toString());
        } catch (Exception e) {
            reply(exchange, 500, "{\"code\":500}");
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
