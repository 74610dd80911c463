package com.ralsato.common_utils;

import com.tencent.mmkv.MMKV;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The module's settings, save quotas and purchase flags in MMKV. Plain setters write at once;
 * the chained ones (save quotas, pay result) are staged and written by commit().
 */
public class PMMKVHelper {
    private static final String ID = "common_utils";

    private final MMKV mmkv;
    private final Map<String, Object> pending = new LinkedHashMap<>();

    public PMMKVHelper() {
        MMKV.initialize(BaseApp.getContext());
        mmkv = MMKV.mmkvWithID(ID);
    }

    private boolean bool(String key) {
        Object staged = pending.get(key);
        return staged instanceof Boolean ? (Boolean) staged : mmkv.decodeBool(key, false);
    }

    private int num(String key) {
        Object staged = pending.get(key);
        return staged instanceof Integer ? (Integer) staged : mmkv.decodeInt(key, 0);
    }

    public void commit() {
        for (Map.Entry<String, Object> e : pending.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Boolean) mmkv.encode(e.getKey(), (Boolean) v);
            else if (v instanceof Integer) mmkv.encode(e.getKey(), (Integer) v);
            else mmkv.encode(e.getKey(), (String) v);
        }
        pending.clear();
    }

    // Settings.
    public boolean isStickerRestored() { return bool("sticker_restored"); }
    public void setStickerRestored() { mmkv.encode("sticker_restored", true); }

    public boolean isAgree() { return bool("agree"); }
    public void setIsAgree(boolean agree) { mmkv.encode("agree", agree); }

    /** Counts one more start of the app. */
    public void enterApp() { mmkv.encode("enter_app_num", getEnterAppNum() + 1); }
    public int getEnterAppNum() { return num("enter_app_num"); }

    public boolean isRated() { return bool("rated"); }
    public void setRated() { mmkv.encode("rated", true); }

    public boolean isVipSticker() { return bool("vip_sticker"); }
    public boolean getVipSticker() { return isVipSticker(); }
    public void setVipSticker(boolean vip) { mmkv.encode("vip_sticker", vip); }

    /** The font tutorial shows until it is turned off. */
    public boolean isShowFontTutorial() { return mmkv.decodeBool("show_font_tutorial", true); }
    public void setShowFontTutorial(boolean show) { mmkv.encode("show_font_tutorial", show); }

    public boolean isDraftDefaultCheck() { return bool("draft_default_check"); }
    public void setDraftDefaultCheck(boolean check) { mmkv.encode("draft_default_check", check); }

    // Save quotas: a kind unlocked by sharing saves freely; otherwise saves are counted.
    public boolean isCanSaveCutout() { return bool("can_save_cutout"); }
    public boolean isCanSavePortrait() { return bool("can_save_portrait"); }
    public boolean isCanSaveBlend() { return bool("can_save_blend"); }
    public PMMKVHelper setCanSaveCutout() { pending.put("can_save_cutout", true); return this; }
    public PMMKVHelper setCanSavePortrait() { pending.put("can_save_portrait", true); return this; }
    public PMMKVHelper setCanSaveBlend() { pending.put("can_save_blend", true); return this; }

    public int getSaveCutoutNum() { return num("save_cutout_num"); }
    public int getSavePortraitNum() { return num("save_portrait_num"); }
    public int getSaveBlendNum() { return num("save_blend_num"); }
    public int getSaveTemplateNum() { return num("save_template_num"); }

    /** Counts one more save. */
    private PMMKVHelper countSave(String key) {
        pending.put(key, num(key) + 1);
        return this;
    }

    public PMMKVHelper setSaveCutoutNum() { return countSave("save_cutout_num"); }
    public PMMKVHelper setSavePortraitNum() { return countSave("save_portrait_num"); }
    public PMMKVHelper setSaveBlendNum() { return countSave("save_blend_num"); }
    public PMMKVHelper setSaveTemplateNum() { return countSave("save_template_num"); }

    // Purchases.
    public void setIsBuySix(boolean buy) { mmkv.encode("is_buy_six", buy); }
    public void setIsBuyCloth(boolean buy) { mmkv.encode("is_buy_cloth", buy); }
    public void setIsBuyHd(boolean buy) { mmkv.encode("is_buy_hd", buy); }

    public void setPayResultTag(String tag) { mmkv.encode("pay_result_tag", tag); }

    /** Stages the last payment's result status as the pay result tag. */
    public PMMKVHelper payResultData(String resStatus) {
        pending.put("pay_result_tag", resStatus);
        return this;
    }
}
