// Stand-in for Umeng share's ShareAction (com.umeng.umsdk share SDK, refused by the registry):
// share() hands the text and web page (title, description, link) to the target's own app through
// an ACTION_SEND intent for that app's package, started for a result that UMShareAPI.onActivityResult
// turns into the listener's onResult (RESULT_OK) or onCancel. When no app can take the share, the
// listener's onError gets a Throwable saying so. The listener is told on the main thread. The web
// page's thumbnail is not sent: a text share carries no picture.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    /** The request code share() starts the target app with. */
    static final int REQUEST_CODE = 0x5348;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (platform == null) {
            throw new IllegalStateException("ShareAction has no platform");
        }
        SHARE_MEDIA to = platform;
        UMShareListener told = listener;
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(to.getAppPackage())
                .putExtra(Intent.EXTRA_TEXT, body());
        if (web != null && web.getTitle() != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        }
        boolean canTake = send.resolveActivity(activity.getPackageManager()) != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!canTake) {
                if (told != null) {
                    told.onError(to, new Throwable("No app can take the share to " + to
                            + ": " + to.getAppPackage() + " is not installed"));
                }
                return;
            }
            if (told != null) {
                told.onStart(to);
            }
            UMShareAPI.get(activity).expect(to, told);
            activity.startActivityForResult(send, REQUEST_CODE);
        });
    }

    /** The text, then the page's title, description and link, one a line. */
    private String body() {
        StringBuilder b = new StringBuilder();
        append(b, text);
        if (web != null) {
            append(b, web.getTitle());
            append(b, web.getDescription());
            append(b, web.getUrl());
        }
        return b.toString();
    }

    private static void append(StringBuilder b, String line) {
        if (line == null || line.isEmpty()) {
            return;
        }
        if (b.length() > 0) {
            b.append('\n');
        }
        b.append(line);
    }
}
