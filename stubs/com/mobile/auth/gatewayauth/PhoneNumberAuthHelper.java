// Stand-in for the Aliyun one-key (carrier) login SDK (com.mobile.auth.gatewayauth, vendor AARs not
// served by any registry). There is no carrier here: every token request (login, verify, pre-fetch)
// is answered, on the main thread, through the code's own failure callbacks with the code
// CODE_CARRIER_LOGIN_UNAVAILABLE. The configuration calls only keep what they are given; no
// authorization page is ever shown.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PhoneNumberAuthHelper {
    /** The stand-in's own result code: carrier login is not available on this machine. */
    public static final String CODE_CARRIER_LOGIN_UNAVAILABLE = "600099";
    public static final String MSG_CARRIER_LOGIN_UNAVAILABLE = "carrier login unavailable (stand-in)";
    /** Reported as the vendor of every answer. */
    public static final String VENDOR = "none";

    /** Activity results of the authorization page, handed to the app. */
    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /** Clicks on the authorization page's elements, handed to the app. */
    public interface AuthUIControlClickListener {
        void onClick(String code, Context context, String jsonString);
    }

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final Map<String, List<Object>> registered = new HashMap<>();
    private volatile TokenResultListener authListener;
    private String sdkInfo;
    private AuthUIConfig authUIConfig;
    private ActivityResultListener activityResultListener;
    private AuthUIControlClickListener uiClickListener;
    private boolean dayLight = true;
    private boolean landscapeFullScreen;
    private boolean expandCheckedScope;

    private PhoneNumberAuthHelper() {
    }

    /** One helper per process; a non-null listener replaces the one held. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        if (listener != null) {
            instance.authListener = listener;
        }
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    public void getLoginToken(Context context, int timeout) {
        reportUnavailable("getLoginToken");
    }

    public void getVerifyToken(int timeout) {
        reportUnavailable("getVerifyToken");
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        reporter.info("accelerateLoginPage:", MSG_CARRIER_LOGIN_UNAVAILABLE);
        if (listener != null) {
            String ret = unavailable().toJsonString();
            mainHandler.post(() -> listener.onTokenFailed(VENDOR, ret));
        }
    }

    public void quitLoginPage() {
        reporter.info("quitLoginPage: no authorization page is open");
    }

    public void hideLoginLoading() {
        reporter.info("hideLoginLoading: no authorization page is open");
    }

    public void setActivityResultListener(ActivityResultListener listener) {
        activityResultListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    public void setAuthPageUseDayLight(boolean dayLight) {
        this.dayLight = dayLight;
    }

    public void keepAuthPageLandscapeFullSreen(boolean fullScreen) {
        landscapeFullScreen = fullScreen;
    }

    public void expandAuthPageCheckedScope(boolean expand) {
        expandCheckedScope = expand;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        registered.computeIfAbsent("xml", k -> new ArrayList<>()).add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        registered.remove("xml");
    }

    public void removeAuthRegisterViewConfig() {
        registered.remove("view");
    }

    public void removePrivacyAuthRegisterViewConfig() {
        registered.remove("privacyView");
    }

    public void removePrivacyRegisterXmlConfig() {
        registered.remove("privacyXml");
    }

    private void reportUnavailable(String call) {
        reporter.info(call + ":", MSG_CARRIER_LOGIN_UNAVAILABLE);
        TokenResultListener listener = authListener;
        if (listener != null) {
            String ret = unavailable().toJsonString();
            mainHandler.post(() -> listener.onTokenFailed(ret));
        }
    }

    private static TokenRet unavailable() {
        return new TokenRet(VENDOR, CODE_CARRIER_LOGIN_UNAVAILABLE, MSG_CARRIER_LOGIN_UNAVAILABLE,
                UUID.randomUUID().toString());
    }
}
