package com.adsdk.info;

/**
 * A download the chain works on; id names the ad model it belongs to (see ObjectUtil).
 */
public class DownloadInfo {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_PENDING = 1;

    private final long id;
    private final String url;
    private int status = STATUS_NONE;

    public DownloadInfo(long id, String url) {
        this.id = id;
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
