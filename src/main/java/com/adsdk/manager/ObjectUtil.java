package com.adsdk.manager;

import com.adsdk.info.DownloadInfo;
import com.adsdk.model.AdModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the ad model of each download id.
 */
public class ObjectUtil {
    private static final ObjectUtil INSTANCE = new ObjectUtil();

    private final Map<Long, AdModel> models = new ConcurrentHashMap<>();

    public static ObjectUtil getInstance() {
        return INSTANCE;
    }

    public void putModel(AdModel model) {
        models.put(model.getId(), model);
    }

    public AdModel getModel(DownloadInfo info) {
        return info == null ? null : models.get(info.getId());
    }
}
