/*
 * Replacement for the remote ad-config server (POST <base>/advChannelConfig/findJson), which is not
 * reachable here. It binds 127.0.0.1 on an ephemeral port and answers from the config it is given:
 * {"<appName>": {"<channel>": {...data...}}}. A known appName and channel get {"code":200,"data":{...}};
 * an unknown pair gets {"code":404,"msg":...} without data; a request without appName or channel
 * gets HTTP 400. Point the app at it with the system property ads.config.baseUrl = baseUrl().
 */
package server.adconfig;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import server.idphoto.LoopbackServer;

public class AdChannelConfigServer extends LoopbackServer {

    public static final String PATH = "/advChannelConfig/findJson";

    private final JSONObject config;

    public AdChannelConfigServer(JSONObject config) throws IOException {
        this.config = config;
    }

    /** "http://127.0.0.1:<port>", without the trailing slash: the code appends PATH itself. */
    @Override
    public String baseUrl() {
        String url = super.baseUrl();
        return url.substring(0, url.length() - 1);
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        if (!PATH.equals(exchange.getRequestURI().getPath())) {
            reply(exchange, 404, "{\"code\":404}");
            return;
        }
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "{\"code\":405,\"msg\":\"POST only\"}");
                return;
            }
            Map<String, String> form = parseForm(
                    new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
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

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        reply(exchange, status, "application/json", json);
    }
}
