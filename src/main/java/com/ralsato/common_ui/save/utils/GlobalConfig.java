/*
 * Static gates that decide whether a feature or a save may go ahead. isFunUseLock grants each
 * flagged feature action one free pass, tracked by the shared mutable lock-one flags in Constants.
 * isSaveNumLock blocks some save actions by a stored count read through PMMKVHelper. When either
 * gate blocks, it posts MainEvent 1003 with the caller's parent and action on LiveDataBusUtil so a
 * listener can react. The class is a singleton with a private constructor, but all its methods are
 * static.
 */
package com.ralsato.common_ui.save.utils;

import com.ralsato.common_utils.PMMKVHelper;
import com.ralsato.common_utils.constant.Constants;
import com.ralsato.common_utils.jump.MainEvent;
import com.ralsato.common_utils.livedatabus.LiveDataBusUtil;

import kotlin.jvm.JvmField;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class GlobalConfig {

    @JvmField
    public static boolean isLogin;

    @NotNull
    public static final GlobalConfig INSTANCE = new GlobalConfig();

    private GlobalConfig() {}

    @JvmStatic
    public static boolean isFunUseLock(int parent, int action, boolean isNotification) {
        // A lock-one flag that is true means the free pass is still available, so each case
        // inverts it: true becomes unlocked, false becomes locked.
        boolean isLockOne;
        switch (action) {
            case 1009:
                isLockOne = Constants.IS_LOCKONE_CUTOUT;
                isLockOne = !isLockOne;
                break;
            case 1010:
                isLockOne = Constants.IS_LOCKONE_PORTRAIT;
                isLockOne = !isLockOne;
                break;
            case 1011:
                isLockOne = Constants.IS_LOCKONE_BLEND;
                isLockOne = !isLockOne;
                break;
            case 1012:
                isLockOne = Constants.IS_LOCKONE_STICKER;
                isLockOne = !isLockOne;
                break;
            case 1013:
                isLockOne = Constants.IS_LOCKONE_FILTER;
                isLockOne = !isLockOne;
                break;
            case 1014:
                isLockOne = Constants.IS_LOCKONE_ID_PHOTO_STICKER;
                isLockOne = !isLockOne;
                break;
            case 1015:
                isLockOne = Constants.IS_LOCKONE_FILTER;
                isLockOne = !isLockOne;
                break;
            case 1017:
                isLockOne = Constants.IS_LOCKONE_SKY;
                isLockOne = !isLockOne;
                break;
            default:
                // unknown actions are always locked
                isLockOne = true;
        }
        if (isLockOne) {
            // Callers can pass false to test the lock without triggering the event; the
            // two-argument overload always notifies.
            if (isNotification) {
                LiveDataBusUtil.post(new MainEvent(1003, parent, action));
            }
            return true;
        }

        // Reaching here means the flag was true, so it is cleared to use up the pass: with
        // IS_LOCKONE_SKY true, action 1017 returns false and sets the flag false, and the next
        // 1017 call returns true.
        switch (action) {
            case 1017:
                Constants.IS_LOCKONE_SKY = false;
                break;
            case 1009:
                Constants.IS_LOCKONE_CUTOUT = false;
                break;
            case 1010:
                Constants.IS_LOCKONE_PORTRAIT = false;
                break;
            case 1011:
                Constants.IS_LOCKONE_BLEND = false;
                break;
            case 1012:
                Constants.IS_LOCKONE_STICKER = false;
                break;
            case 1013:
                Constants.IS_LOCKONE_FILTER = false;
                break;
            case 1014:
                Constants.IS_LOCKONE_ID_PHOTO_STICKER = false;
                break;
            default:
                break;
        }
        return false;
    }


    @JvmStatic
    public static boolean isSaveNumLock(int parent, int action) {
        PMMKVHelper pmmkvHelper = new PMMKVHelper();
        boolean isLimit;
        // Only a stored count equal to 5 blocks a save, and only when the matching isCanSave check
        // is false; action 1008 skips the check.
        switch (action) {
            case 1005:
                isLimit = pmmkvHelper.isCanSaveCutout();
                if (!isLimit) {
                    if (pmmkvHelper.getSaveCutoutNum() == 5) {
                        LiveDataBusUtil.post(new MainEvent(1003, parent, action));
                        return true;
                    }
                }
                break;
            case 1006:
                isLimit = pmmkvHelper.isCanSavePortrait();
                if (!isLimit) {
                    if (pmmkvHelper.getSavePortraitNum() == 5) {
                        LiveDataBusUtil.post(new MainEvent(1003, parent, action));
                        return true;
                    }
                }
                break;
            case 1007:
                isLimit = pmmkvHelper.isCanSaveBlend();
                if (!isLimit) {
                    if (pmmkvHelper.getSaveBlendNum() == 5) {
                        LiveDataBusUtil.post(new MainEvent(1003, parent, action));
                        return true;
                    }
                }
                break;
            case 1008:
                break;
            default:
                return false;
        }
        // A save that is not blocked is recorded by committing the matching setSave…Num() result;
        // actions other than 1005 to 1008 already returned false above without recording.
        switch (action) {
            case 1005:
                pmmkvHelper.setSaveCutoutNum().commit();
                break;
            case 1006:
                pmmkvHelper.setSavePortraitNum().commit();
                break;
            case 1007:
                pmmkvHelper.setSaveBlendNum().commit();
                break;
            case 1008:
                pmmkvHelper.setSaveTemplateNum().commit();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Always notifies when the action is locked.
     */
    @JvmStatic
    public static boolean isFunUseLock(int parent, int action) {
        return isFunUseLock(parent, action, true);
    }
}
