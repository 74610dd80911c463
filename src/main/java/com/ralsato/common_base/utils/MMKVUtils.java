/*
 * Persists app and account state in four MMKV stores, each opened by ID on every call. The main
 * store keeps profile fields, login and membership flags and trial counters. A second store keeps
 * reward flags and a reward counter, an ad store keeps per-slot display flags and an interaction
 * count, and a fourth keeps a JSON list of local accounts plus the signed-in one. Each getter
 * supplies its own default when a key is absent, so several flags read true until their setter
 * first writes false. MMKV must be initialized before any method here runs.
 */
package com.ralsato.common_base.utils;

import android.util.Log;

import com.ralsato.common_base.login.GoogleUser;
import com.ralsato.common_base.net.moudle.StatusModel;
import com.ralsato.common_utils.AppConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MMKVUtils {

    /**
     * Lives in memory only and is not stored in MMKV, so it starts false in each new process.
     * setXiaomiLogin sets it to true whatever argument it gets.
     */
    public static boolean isXiaoMiAutoLogin;
    //key
    private static final String PERMANENT_KEY = "isPermanent";
    private static final String IS_VIP_INIT = "isVInit";
    private static final String IS_VIP_INIT_SHOW = "isVInitShow";
    private static final String MEM_KEY = "mem";
    private static final String LOGIN_KEY = "logxxx";
    private static final String THIRD_LOGIN_KEY = "psdlogin";
    private static final String IS_XIAOMI_LOGIN = "isXiaomiLogin";
    private static final String HAS_STORE_LOCATION = "hasStoreLocation";
    /**
     * USER_INFO, PERMANENT_INFO, PERMANENT_INFO_AD and GOOGLE_USER are store IDs passed to
     * MMKV.mmkvWithID, not keys inside a store.
     */
    private static final String USER_INFO = "user";
    private static final String PERMANENT_INFO = "permanent";
    private static final String PERMANENT_INFO_AD = "permanentAd";
    private static final String AUTH_INFO_REAL = "real_auth";
    private static final String AUTH_INFO_STORE = "store_auth";
    private static final String IS_FIRST_START = "firstStart";
    private static final String GOOGLE_USER = "googleUser";
    private static final String GOOGLE_MEM = "googleMem";
    private static final String GOOGLE_USER_LIST_KEY = "userList";
    private static final String GOOGLE_LOGIN_USER_KEY = "loginUser";


    /**
     * This is the main store; most keys in this class live here, including literal ones such as
     * token and member_id.
     */
    public static MMKV getMMKV() {
        return MMKV.mmkvWithID(USER_INFO);
    }

    /**
     * The second store, used only for the VipVV, meal and momey flags and the Rewardedmomey
     * counter.
     */
    public static MMKV getMMKVF() {
        return MMKV.mmkvWithID(PERMANENT_INFO);
    }

    /**
     * The ad store, holding the interaction counter and one display flag per ad slot key.
     */
    public static MMKV getAdMMKV() {
        return MMKV.mmkvWithID(PERMANENT_INFO_AD);
    }

    /**
     * Holds the JSON-encoded account list and the signed-in account.
     */
    public static MMKV getGoogleUserMMKV() {
        return MMKV.mmkvWithID(GOOGLE_USER);
    }

    /**
     * This is a one-way switch: GOOGLE_MEM reads true until this method stores false, and nothing
     * in this class writes true back.
     */
    public static void setGoogleOpenMem() {
        getMMKV().encode(GOOGLE_MEM, false);
    }

    public static Boolean getGoogleOpenMem() {
        return getMMKV().getBoolean(GOOGLE_MEM, true);
    }

    /**
     * Unlike the one-way setters around it, this one can write either value.
     */
    public static void setFirstStart(boolean one) {
        getMMKV().encode(IS_FIRST_START, one);
    }

    public static Boolean getFirstStart() {
        return getMMKV().getBoolean(IS_FIRST_START, true);
    }

    /**
     * Uses the same one-way pattern as setGoogleOpenMem, for MEM_KEY.
     */
    public static void setAutoMem() {
        getMMKV().encode(MEM_KEY, false);
    }

    public static Boolean getAutoMem() {
        return getMMKV().getBoolean(MEM_KEY, true);
    }

    public static String getToken() {
        return getMMKV().decodeString("token", "");
    }

    public static String getMemberName() {
        return getMMKV().decodeString("member_name", "");
    }

    public static String getMemberId() {
        String s = getMMKV().decodeString("member_id", "");
        return s;
    }

    public static String getAvatar() {
        return getMMKV().decodeString("avatar", "23");
    }

    public static void setMemberName(String name) {
        getMMKV().encode("member_name", name);
    }

    /**
     * Stores the given value in MMKV but sets the static flag to true even when islogin is false.
     */
    public static void setXiaomiLogin(boolean islogin) {
        isXiaoMiAutoLogin = true;
        getMMKV().encode(IS_XIAOMI_LOGIN, islogin);
    }

    public static void setstorage(Boolean isstorage) {
        getMMKV().encode("ax", isstorage);
    }

    public static Boolean getStorage() {
        return getMMKV().decodeBool("ax", false);
    }

    public static boolean isXiaomiLogin() {
        boolean aBoolean = getMMKV().decodeBool(IS_XIAOMI_LOGIN, false);
        return aBoolean;
    }

    /**
     * Status strings default to "0" when unset; this class stores and returns them without reading
     * any meaning into them.
     */
    public static String getRealAuth() {
        String aDefault = getMMKV().decodeString(AUTH_INFO_REAL, "0");
        return aDefault;
    }

    public static void setRealAuth(String status) {
        getMMKV().encode(AUTH_INFO_REAL, status);
    }

    public static String getStoreAuth() {
        String aDefault = getMMKV().decodeString(AUTH_INFO_STORE, "0");
        return aDefault;
    }

    public static void setStoreAuth(String status) {
        getMMKV().encode(AUTH_INFO_STORE, status);
    }

    public static void setPsdLogin(boolean login) {
        getMMKV().encode(THIRD_LOGIN_KEY, login);
    }

    public static void setHasStoreLocation(boolean has) {
        getMMKV().encode(HAS_STORE_LOCATION, has);
    }

    /**
     * decodeBool without a default returns false when the key is absent.
     */
    public static boolean getHasStoreLocation() {
        return getMMKV().decodeBool(HAS_STORE_LOCATION);
    }


    public static boolean getPsdLogin() {
        return getMMKV().decodeBool(THIRD_LOGIN_KEY);
    }

    public static String getBizId() {
        return getMMKV().decodeString("bizId", "0");
    }

    public static void setBizId(String bizId) {
        getMMKV().encode("bizId", bizId);
    }

    public static void setMemberId(String memberId) {
        getMMKV().encode("member_id", memberId);
    }

    public static void setToken(String token) {
        getMMKV().encode("token", token);
    }

    public static void setAvatar(String avatar) {
        getMMKV().encode("avatar", avatar);
    }

    /**
     * These counts are stored as strings and default to "0"; nothing here parses them as numbers.
     */
    public static void setFansNum(String fansNum) {
        getMMKV().encode("fans_num", fansNum);
    }

    public static String getFansNum() {
        String s = getMMKV().decodeString("fans_num", "0");
        return s;
    }

    public static void setFollowNum(String followNum) {
        getMMKV().encode("follow_num", followNum);
    }

    public static String getFollowNum() {
        String s = getMMKV().decodeString("follow_num", "0");
        return s;
    }


    public static void setFabulousNum(String fabulousNum) {
        getMMKV().encode("fabulous_num", fabulousNum);
    }

    public static String getFabulousNum() {
        String s = getMMKV().decodeString("fabulous_num", "0");
        return s;
    }

    public static void setVideoNum(String videoNum) {
        getMMKV().encode("video_num", videoNum);
    }

    public static String getVideoNum() {
        String s = getMMKV().decodeString("video_num", "0");
        return s;
    }

    public static void setActivityNum(String activityNum) {
        getMMKV().encode("activity_num", activityNum);
    }

    public static String getActivityNum() {
        String s = getMMKV().decodeString("activity_num", "0");
        return s;
    }

    /**
     * Coordinates are kept as strings, with "0" returned when none has been stored.
     */
    public static void setLongitude(String longitude) {
        getMMKV().encode("longitude", longitude);
    }

    public static String getLongitude() {
        String s = getMMKV().decodeString("longitude", "0");
        return s;
    }

    public static void setLatitude(String latitude) {
        getMMKV().encode("latitude", latitude);
    }

    public static String getLatitude() {
        String s = getMMKV().decodeString("latitude", "0");
        return s;
    }

    public static void setDescription(String description) {
        getMMKV().encode("description", description);
    }

    public static String getDescription() {
        String s = getMMKV().decodeString("description", "");
        return s;
    }

    public static void setBirthday(String birthday) {
        getMMKV().encode("birthday", birthday);
    }

    public static String getBirthday() {
        String s = getMMKV().decodeString("birthday", "");
        return s;
    }

    public static void setNumber(String number) {
        getMMKV().encode("number", number);
    }

    public static String getNumber() {
        String s = getMMKV().decodeString("number", "000000");
        return s;
    }

    public static void setAddress(String address) {
        getMMKV().encode("address", address);
    }

    public static String getAddress() {
        String s = getMMKV().decodeString("address", "南京");
        return s;
    }

    public static String getSex() {
        String s = getMMKV().decodeString("sex", "男");
        return s;
    }

    public static void setSex(int sex) {
        if (sex == 0) {
            getMMKV().encode("sex", "男");
        } else if (sex == 1) {
            getMMKV().encode("sex", "男");
        } else {
            getMMKV().encode("sex", "女");
        }
    }

    public static void setPhone(String phone) {
        getMMKV().encode("mobile", phone);
    }

    public static void setHasRating() {
        getMMKV().encode("rate", true);
    }

    /**
     * Behaves like decodeBool("rate", false): the contains check only supplies false for a missing
     * key, and setHasRating, the only writer here, always stores true.
     */
    public static boolean ifHasRating() {
        if (getMMKV().contains("rate")) {
            return getMMKV().decodeBool("rate");
        } else {
            return false;
        }
    }

    /**
     * Reads true until setIfFirstTime has run once.
     */
    public static boolean ifFirstTime() {
        if (getMMKV().contains("first")) {
            return getMMKV().decodeBool("first");
        } else {
            return true;
        }
    }

    /**
     * putBoolean is the SharedPreferences-style writer on the same store, so ifFirstTime reads
     * this value back through decodeBool.
     */
    public static void setIfFirstTime() {
        getMMKV().putBoolean("first", false);
    }

    public static String getPhone() {
        return getMMKV().decodeString("mobile", "13888888888");
    }

    public static void setVideoTypeId(String videoTypeId) {
        getMMKV().encode("video_type_id", videoTypeId);
    }

    public static String getVideoTypeId() {
        return getMMKV().decodeString("video_type_id", "1");
    }

    public static void setVideoTypeName(String videoTypeName) {
        getMMKV().encode("video_type_name", videoTypeName);
    }

    public static String getVideoTypeName() {
        return getMMKV().decodeString("video_type_name", "分类");
    }

    public static void setUserId(String userId) {
        getMMKV().encode("user_id", userId);
    }

    public static String getUserId() {
        return getMMKV().decodeString("user_id", "-1");
    }

    public static String getVideoLikeNum() {
        return getMMKV().decodeString("video_like_num", "0");
    }

    public static void setVideoLikeNum(String num) {
        getMMKV().encode("video_like_num", num);
    }

    public static String getRegId() {
        return getMMKV().decodeString("regIds", "");
    }

    public static void setRegId(String registrationID) {
        getMMKV().encode("regIds", registrationID);
    }

    public static String getCity() {
        return getMMKV().decodeString("city", "");
    }

    public static void setCity(String city) {
        getMMKV().encode("city", city);
    }

    public static String getProvince() {
        return getMMKV().decodeString("province", "");
    }

    public static void setProvince(String province) {
        getMMKV().encode("province", province);
    }

    public static void setDomain(String domain) {
        getMMKV().encode("domain", domain);
    }

    public static void setAdDialog(Boolean isdialog) {
        getMMKV().encode("dialog", isdialog);
    }

    public static Boolean getAdDialog() {
        return getMMKV().decodeBool("dialog", false);
    }

    /**
     * This writes the flag that isVip reads; setvd also writes it.
     */
    public static void setIsV(boolean bl) {
        getMMKV().encode(IS_VIP_INIT, bl);
        Log.e("setIsV", "MMKV:" + bl);
    }

    public static boolean isVip() {
        boolean aBoolean = getMMKV().decodeBool(IS_VIP_INIT, false);
        return aBoolean;
    }

    public static void setIsVShow(boolean bl) {
        getMMKV().encode(IS_VIP_INIT_SHOW, bl);
    }

    public static boolean getIsVShow() {
        return getMMKV().decodeBool(IS_VIP_INIT_SHOW);
    }

    /**
     * Derives the answer from the StatusModel that setvd saved under Vd, returning false if none
     * was saved or its data is null.
     */
    public static boolean getIsVInitFirstEnter() {
        getMMKV().decodeBool(IS_VIP_INIT);
        // decodeParcelable returns null when nothing is stored under Vd; it needs StatusModel to
        // be Parcelable.
        StatusModel statusModel = getMMKV().decodeParcelable("Vd", StatusModel.class);
        if (statusModel != null && statusModel.data != null) {
            // The non-short-circuit | gives the same result as || here; for example, isFVip false
            // and isVip true yields true.
            return statusModel.data.isFVip | statusModel.data.isVip;
        }
        return false;
    }

    public static void setPermanent(boolean bl) {
        getMMKV().encode(PERMANENT_KEY, bl);
        Log.e("setPermanent", "MMKV:" + bl);
    }

    public static boolean getPermanent() {
        return getMMKV().decodeBool(PERMANENT_KEY, false);
    }

    public static void setlogsunn(boolean bl) {
        getMMKV().encode(LOGIN_KEY, bl);
        Log.e("slogxxx", "MMKV:" + bl);
    }

    /**
     * Defaults to true when the key has never been written, unlike the other login flags.
     */
    public static boolean getlogsunn() {
        return getMMKV().decodeBool(LOGIN_KEY, true);
    }

    public static void setSubscribe(boolean bl) {
        getMMKV().encode("issubscribe", bl);
        Log.e("setSubscribe", "MMKV:" + bl);
    }

    public static boolean getSubscribe() {
        return getMMKV().decodeBool("issubscribe", false);
    }

    /**
     * Only checks that the key is present, so a saved model whose data is null still counts.
     */
    public static boolean isHasVd() {
        return getMMKV().containsKey("Vd");
    }

    /**
     * Saves the whole model under Vd, then copies the membership into IS_VIP_INIT as isFVip OR
     * isVip. When data is null, the flag keeps its earlier value.
     */
    public static void setvd(StatusModel Vd) {
        getMMKV().encode("Vd", Vd);
        StatusModel.DataBean dataBean = Vd.data;
        if (dataBean != null) {
            Log.e("dataBean.isFVip", dataBean.isFVip + "");
            Log.e("dataBean.isVip", dataBean.isVip + "");
            // With isFVip false and isVip true, this first stores false and then the branch below
            // overwrites it with true, logging twice. With isFVip true, only one write of true
            // happens.
            setIsV(Vd.data.isFVip);
            if (!Vd.data.isFVip) {
                setIsV(Vd.data.isVip);
            }
        }
    }

    public static void setScore(boolean _one) {
        getMMKV().encode("score", _one);
    }

    /**
     * Defaults to true when never set.
     */
    public static boolean getScore() {
        return getMMKV().decodeBool("score", true);
    }

    public static void setIsHw(boolean _ishw) {
        getMMKV().encode("ishw", _ishw);
    }

    public static boolean getIsHw() {
        return getMMKV().decodeBool("ishw", false);
    }

    /**
     * The trial count defaults to 3 when it has never been set; the same holds for the second
     * count below.
     */
    public static void setAiIdPhotoTrailTimes(int times) {
        getMMKV().encode("AiIdPhotoTrailTimes", times);
    }

    public static int getAiIdPhotoTrailTimes() {
        return getMMKV().getInt("AiIdPhotoTrailTimes", 3);
    }

    public static void setIdPhotoGoogleTrailTimes(int times) {
        getMMKV().encode("IdPhotoGoogleTrailTimes", times);
    }

    public static int getIdPhotoGoogleTrailTimes() {
        return getMMKV().getInt("IdPhotoGoogleTrailTimes", 3);
    }

    /**
     * Reads the count twice; at 0 it stays 0, and otherwise it drops by one, so an unset counter
     * goes from the default 3 to 2 on the first call.
     */
    public static void reduceIdPhotoGoogleTrailTimes() {
        getMMKV().encode("IdPhotoGoogleTrailTimes", getIdPhotoGoogleTrailTimes() > 0 ? getIdPhotoGoogleTrailTimes() - 1 : 0);
    }

    public static void setRewardedAds(boolean bl) {
        getMMKV().encode("RewardedAds", bl);
    }

    public static boolean getRewardedAds() {
        return getMMKV().decodeBool("RewardedAds", false);
    }

    /**
     * This is a main-store counter, separate from the counter behind getRewarded in the second
     * store; it defaults to 0.
     */
    public static int gettrialRewarded(){
        return getMMKV().getInt("trialRewardedmomey",0);
    }
    /**
     * Read-modify-write: reads the current value and stores it plus one.
     */
    public static void addtrialRewardedone() {
        getMMKV().encode("trialRewardedmomey", gettrialRewarded() +1);
    }

    /**
     * Lowers the count by one with no floor, so from the default 0 it stores -1.
     */
    public static void settrialRewardedone() {
        getMMKV().encode("trialRewardedmomey",gettrialRewarded()-1);
    }
    public static void setopenVip(boolean _one){
        getMMKVF().encode("VipVV", _one);
    }
    public static boolean getopenVip() {
        return getMMKVF().decodeBool("VipVV",false);
    }

    public static void setopenmeal(boolean _one){
        getMMKVF().encode("meal", _one);
    }
    /**
     * Defaults to true, unlike the other flags in this store.
     */
    public static boolean getopenmeal() {
        return getMMKVF().decodeBool("meal",true);
    }

    /**
     * These four flags are independent; none of these setters clears another flag or touches
     * Rewardedmomey.
     */
    public static void setmomeyten(boolean _one){
        getMMKVF().encode("momeyten", _one);
    }
    public static void setmomeytwenty(boolean _one){
        getMMKVF().encode("momeytwenty", _one);
    }
    public static void setmomeythirty(boolean _one){
        getMMKVF().encode("momeythirty", _one);
    }
    public static void setmomeyfifty(boolean _one){
        getMMKVF().encode("momeyfifty", _one);
    }
    public static boolean getmomeyten(){
        return getMMKVF().decodeBool("momeyten",false);
    }
    public static boolean getmomeytwenty(){
        return getMMKVF().decodeBool("momeytwenty",false);
    }
    public static boolean getmomeythirty(){
        return getMMKVF().decodeBool("momeythirty",false);
    }
    public static boolean getmomeyfifty(){
        return getMMKVF().decodeBool("momeyfifty",false);
    }


    /**
     * This counter is raised by fixed amounts through the add methods below and lowered by one
     * through SetRewarded; it defaults to 0.
     */
    public static int getRewarded(){
        return getMMKVF().getInt("Rewardedmomey",0);
    }
    /**
     * Adds 100 to the counter, so a counter at 0 becomes 100.
     */
    public static void addRewardedfifty() {
        getMMKVF().encode("Rewardedmomey", getRewarded() +100);
    }

    /**
     * Adds 30 to the counter.
     */
    public static void addRewardedthirty() {
        getMMKVF().encode("Rewardedmomey", getRewarded() +30);
    }
    /**
     * Adds 10 to the counter.
     */
    public static void addRewardedtwenty() {
        getMMKVF().encode("Rewardedmomey", getRewarded() +10);
    }
    /**
     * Adds 3 to the counter.
     */
    public static void addRewardedten() {
        getMMKVF().encode("Rewardedmomey", getRewarded() +3);
    }

    /**
     * Lowers the counter by one with no floor, so from 0 it stores -1.
     */
    public static void SetRewarded() {
        getMMKVF().encode("Rewardedmomey",getRewarded()-1);
    }

    /**
     * Nothing is persisted; each call decides afresh from AppConfig's channel checks. In the first
     * checked channel, nextInt(10) gives 0 to 9, and 5 through 9 yield true, so about half of the
     * calls return true. The second channel always returns false, and every other channel always
     * returns true.
     */
    public static boolean getRandom() {
        boolean random;
        if (AppConfig.isHuaweiChannel()) {
            Random r = new Random();
            int x = r.nextInt(10);
            random = x >= 5;
        } else if (AppConfig.isQqChannel()) {
            random = false;
        } else {
            random = true;
        }
        Log.e("", "setRandom==run====" + random);
        return random;
    }


    /**
     * Resets the interaction count to 0 and re-enables the MinePage and AiIdPhotoInteraction
     * slots, so isInteraction can return true for them again.
     */
    public static void initInteractionTotalTimes() {
        getAdMMKV().encode("interactionTotalTimes", 0);
        getAdMMKV().encode("MinePage", true);
        getAdMMKV().encode("AiIdPhotoInteraction", true);
    }

    /**
     * Re-enables each listed banner key; isBanner already treats any key that was never written as
     * enabled.
     */
    public static void initBannerTimes() {
        getAdMMKV().encode("aboutBanner", true);
        getAdMMKV().encode("AdBannerContact", true);
        getAdMMKV().encode("ContactBanner1", true);
        getAdMMKV().encode("ContactBanner2", true);
        getAdMMKV().encode("ContactBanner3", true);
        getAdMMKV().encode("HomeBanner", true);
        getAdMMKV().encode("AiIdPhoto", true);
        getAdMMKV().encode("flBannerPage", true);
        getAdMMKV().encode("flBannerPage2", true);
        getAdMMKV().encode("flBannerSetting", true);
        getAdMMKV().encode("flBannerSetting2", true);
        getAdMMKV().encode("flBannerSetting3", true);
    }


    private static int interactionTotalTimes() {
        return getAdMMKV().decodeInt("interactionTotalTimes", 0);
    }

    /**
     * putInt writes the same int key that decodeInt reads, both in the ad store.
     */
    public static void addInteraction() {
        getAdMMKV().putInt("interactionTotalTimes", interactionTotalTimes() + 1);
    }

    /**
     * A key never written counts as enabled. For example, after three addInteraction calls since
     * the last reset, the total is 3 and every key returns false until initInteractionTotalTimes
     * runs.
     */
    public static boolean isInteraction(String key) {

        if (interactionTotalTimes() < 3 && getAdMMKV().decodeBool(key, true)) {//总次数须小于3且该位置仍可展示
            return true;
        }
        return false;
    }

    public static boolean isBanner(String key) {
        return getAdMMKV().decodeBool(key, true);
    }

    /**
     * Disables one slot for both isBanner and isInteraction, since both read the same key in the
     * ad store; only the init methods turn listed keys back on.
     */
    public static void closeOneOfAd(String key) {
        getAdMMKV().encode(key, false);
    }

    /**
     * decodeString without a default gives null for a missing key, which becomes a new empty list.
     * Otherwise the stored JSON array is parsed into GoogleUser objects.
     */
    public static List<GoogleUser> getUserList() {
        Gson gson = new Gson();
        List<GoogleUser> listUser;
        String userListStr = getGoogleUserMMKV().decodeString(GOOGLE_USER_LIST_KEY);
        if (userListStr != null) {
            // The anonymous TypeToken subclass captures List<GoogleUser>, so Gson builds
            // GoogleUser elements rather than generic maps.
            Type type = new TypeToken<List<GoogleUser>>() {
            }.getType();
            List<GoogleUser> allUser = gson.fromJson(userListStr, type);
            listUser = allUser;
        } else {
            listUser = new ArrayList<>();
        }
        return listUser;
    }

    /**
     * Removes only the first account whose id matches, rewrites the whole list as JSON and returns
     * true. When no id matches, it returns false and writes nothing. The stored signed-in account
     * is left as it is.
     */
    public static boolean deleteUser(GoogleUser googleUser){
        Gson gson = new Gson();
        List<GoogleUser> userList = getUserList();
        if (userList != null) {
            for (int i = 0; i < userList.size(); i++) {
                if (userList.get(i).getId() == googleUser.getId()) {
                    userList.remove(i);
                    getGoogleUserMMKV().encode(GOOGLE_USER_LIST_KEY, gson.toJson(userList));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false and stores nothing if a saved account already has exactly this name, since
     * equals is case-sensitive. Otherwise it adds an account with the next id and rewrites the
     * whole list.
     */
    public static boolean saveUser(String name, String psd) {
        Gson gson = new Gson();
        List<GoogleUser> userList = getUserList();
        if (userList != null) {
            for (int i = 0; i < userList.size(); i++) {
                if (userList.get(i).getUserName().equals(name)) {
                    return false;
                }
            }
        }
        int newId = 1;
        // Takes one above the highest existing id: for ids 1 and 4, newId becomes 2 and then 5,
        // while an empty list keeps 1.
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).getId() >= newId) {
                newId = (int) (userList.get(i).getId() + 1);
            }
        }
        GoogleUser user = new GoogleUser(newId, name, psd);
        userList.add(user);
        getGoogleUserMMKV().encode(GOOGLE_USER_LIST_KEY, gson.toJson(userList));
        return true;
    }

    /**
     * Matching stops at the first account with this name, and a wrong password returns false
     * without checking later entries; saveUser refuses duplicate names. On success, the matched
     * account is stored as the signed-in user.
     */
    public static boolean login(String name, String psd) {
        List<GoogleUser> userList = getUserList();
        if (userList != null) {
            for (int i = 0; i < userList.size(); i++) {
                if (userList.get(i).getUserName().equals(name)) {
                    if (userList.get(i).getPassword().equals(psd)) {
                        saveLoginUser(userList.get(i));
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns null when no account has signed in. Otherwise it returns a fresh object parsed from
     * the stored JSON, so changes to it are not saved unless it is passed to saveLoginUser.
     */
    public static GoogleUser getLoginUser() {
        String userStr = getGoogleUserMMKV().decodeString(GOOGLE_LOGIN_USER_KEY);
        GoogleUser loginUser;
        Gson gson = new Gson();
        if (userStr != null) {
            loginUser = gson.fromJson(userStr, GoogleUser.class);
        } else {
            loginUser = null;
        }
        return loginUser;
    }

    /**
     * Overwrites any earlier signed-in account; login calls this on success.
     */
    public static void saveLoginUser(GoogleUser user) {
        Gson gson = new Gson();
        getGoogleUserMMKV().encode(GOOGLE_LOGIN_USER_KEY, gson.toJson(user));
    }
}
