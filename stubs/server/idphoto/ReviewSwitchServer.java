/*
 * Replacement for the review-prompt switch (POST <base>goodReputationGui/findJson, form appName and
 * os; com.melbeno.idphoto.network.okhttp.OkHttppackage), which is not reachable here. It answers
 * from the config it is given, {"<appName>": {"open": bool, "probability": 0..100}}: a known
 * appName gets {"code":200,"data":{"main":{"open":..,"probability":..}}}; an unknown one gets
 * {"code":404,"msg":..} without data; a request without appName or os gets HTTP 400.
 */
package server.idphoto;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ReviewSwitchServer extends LoopbackServer {
    public static final String PATH = "/goodReputationGui/findJson";

    private final JSONObject config;

    public ReviewSwitchServer(JSONObject config) throws IOException {
        this.config = config;
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        if (!PATH.equals(exchange.getRequestURI().getPath())) {
            reply(exchange, 404, "application/json", "{\"code\":404}");
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "application/json", "{\"code\":405,\"msg\":\"POST only\"}");
            return;
        }
        Map<String, String> form =
                parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        String appName = form.get("appName");
        if (appName == null || form.get("os") == null) {
            reply(exchange, 400, "application/json",
                    "{\"code\":400,\"msg\":\"appName and os are required\"}");
            return;
        }
        JSONObject main = config.optJSONObject(appName);
        try {
            JSONObject answer = new JSONObject();
            if (main == null) {
                answer.put("code", 404).put("msg", "no switch for " + appName);
            } else {
                answer.put("code", 200).put("data", new JSONObject().put("main", new JSONObject()
                        .put("open", main.getBoolean("open"))
                        .put("probability", main.getInt("probability"))));
            }
            reply(exchange, 200, "application/json", answer.toString());
        } catch (JSONException e) {
            throw new IOException("bad switch config for " + appName, e);
        }
    }
}
