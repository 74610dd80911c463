/*
 * Replacement for the object store that serves the app's two config files (GET <base>ad/<appId>.json
 * and <base><appId>.json; com.melbeno.idphoto.network.oss.TrailTimesAdUtils), which is not
 * reachable here. It serves the objects it is given, by name: put("ad/<appId>.json",
 * {"data":[{"adType":..,"id":..,"minStartUpAd":..} x4]}) and put("<appId>.json",
 * {"controls":{"updateTrail":..,"forceUpdate":..,"freeTrailTimes":{"saveCountSave":..},
 * "updateInformation":{"versionCode_huawei"|"_umeng"|"_google":"<n>","versionName":..,
 * "msgOfUpdate":..,"size":..,"updateTime":..}},"msg":..,"version":..}). A missing object gets 404.
 */
package server.idphoto;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OssConfigServer extends LoopbackServer {
    private final Map<String, String> objects = new ConcurrentHashMap<>();

    public OssConfigServer() throws IOException {
    }

    /** Stores (or replaces) the object name, e.g. "ad/your-oss-app-id.json", with content. */
    public OssConfigServer put(String name, String content) {
        objects.put(name, content);
        return this;
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "text/plain", "GET only");
            return;
        }
        String content = objects.get(exchange.getRequestURI().getPath().substring(1));
        if (content == null) {
            reply(exchange, 404, "text/plain", "NoSuchKey");
        } else {
            reply(exchange, 200, "application/json", content);
        }
    }
}
