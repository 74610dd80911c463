package com.adsdk.model;

/**
 * The ad a download belongs to, with the flags the download steps check.
 */
public class AdModel {
    private final long id;
    private final String packageName;
    public boolean confirmBeforeDownload;
    public boolean appLogWhitelisted;
    public boolean sdkWhitelisted;
    public boolean preDownloaded;

    public AdModel(long id, String packageName) {
        this.id = id;
        this.packageName = packageName;
    }

    public long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }
}
