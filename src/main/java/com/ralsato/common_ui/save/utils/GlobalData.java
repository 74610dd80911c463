/*
 * Static gates that decide whether a feature or a save may go ahead, each also conditioned on
 * isLogin(). isFunUseLock spends the one-time lock-one flags in Constants, logs its decision
 * through L, and posts MainEvent 1003 on LiveDataBusUtil when blocked. isSaveNumLock blocks a save
 * when the PMMKVHelper count for it is exactly 5 and otherwise records it. Because isLogin()
 * always returns false here, the login conditions never lift a lock.
 */
package com.ralsato.common_ui.save.utils;

import com.ralsato.common_utils.L;
import com.ralsato.common_utils.PMMKVHelper;
import com.ralsato.common_utils.constant.Constants;
import com.ralsato.common_utils.jump.MainEvent;
import com.ralsato.common_utils.livedatabus.LiveDataBusUtil;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class GlobalData {

    @NotNull
    public static final GlobalData INSTANCE = new GlobalData();

    private GlobalData() {}

    /**
     * Returning false makes every !isLogin() term below true, so each login check in this class
     * takes the not-logged-in path.
     */
    @JvmStatic
    public static boolean isLogin() {
        return false;
    }

    private static boolean purchaced;

    @JvmStatic
    public static boolean isFunUseLock(int parent, int action, boolean isNotification) {
        // This starting value is what actions without a case keep, so any action outside 1009 to
        // 1017 is locked while not logged in; 1016 has no lock-one flag and is locked on the same
        // terms.
        boolean isLockOne = !isLogin();
        switch (action) {
            case 1009:
                // For flagged actions the lock holds when not logged in and the flag is already
                // spent: with IS_LOCKONE_CUTOUT true, action 1009 gives false and passes.
                isLockOne = !isLogin() && (!Constants.IS_LOCKONE_CUTOUT);
                break;
            case 1010:
                isLockOne =  !isLogin() && (!Constants.IS_LOCKONE_PORTRAIT );
                break;
            case 1011:
                isLockOne =  !isLogin() && (!Constants.IS_LOCKONE_BLEND);
                break;
            case 1012:
                isLockOne = !isLogin() && (!Constants.IS_LOCKONE_STICKER);
                break;
            case 1013:
                isLockOne = !isLogin() && (!Constants.IS_LOCKONE_FILTER);
                break;
            case 1014:
                isLockOne = !isLogin() && (!Constants.IS_LOCKONE_ID_PHOTO_STICKER);
                break;
            case 1015:
                isLockOne = !isLogin() && (!Constants.IS_LOCKONE_FILTER);
                break;
            case 1016:
                isLockOne = !isLogin();
                break;
            case 1017:
                isLockOne = !isLogin() && (!Constants.IS_LOCKONE_SKY);
                break;
            default:
                break;
        }
        L.e("=----" + isLockOne + ") if (" + isNotification + ")--");
        // Callers can set isNotification false to check the lock silently; the two-argument
        // overload always passes true.
        if (isLockOne) {
            if (isNotification) {
                LiveDataBusUtil.post(new MainEvent(1003, parent, action));
            }
            return true;
        }

        // A granted pass clears the action's lock-one flag, so a second call for the same action,
        // while not logged in, is locked.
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
        switch (action) {
            case 1005:
                // The count check runs only when not logged in; a stored count equal to 5 with
                // isCanSaveCutout false blocks the save and posts the event.
                if (!isLogin()) {
                    isLimit = pmmkvHelper.isCanSaveCutout();
                    if (!isLimit) {
                        if (pmmkvHelper.getSaveCutoutNum() == 5) {
                            LiveDataBusUtil.post(new MainEvent(1003, parent, action));
                            return true;
                        }
                    }
                }
                break;
            case 1006:
                if (!isLogin()) {
                    isLimit = pmmkvHelper.isCanSavePortrait();
                    if (!isLimit) {
                        if (pmmkvHelper.getSavePortraitNum() == 5) {
                            LiveDataBusUtil.post(new MainEvent(1003, parent, action));
                            return true;
                        }
                    }
                }
                break;
            case 1007:
                if (!isLogin()) {
                    isLimit = pmmkvHelper.isCanSaveBlend();
                    if (!isLimit) {
                        if (pmmkvHelper.getSaveBlendNum() == 5) {
                            LiveDataBusUtil.post(new MainEvent(1003, parent, action));
                            return true;
                        }
                    }
                }
                break;
            case 1008:
                break;
            default:
                return false;
        }
        // Unblocked saves for 1005 to 1008 are recorded by committing the matching setSave…Num()
        // result; 1008 never has a count check, and other actions already returned false above
        // without recording.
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

    @JvmStatic
    public static  void setPurchaced(boolean purchaced) {
        GlobalData.purchaced = purchaced;
    }

    /**
     * Always notifies when the action is locked.
     */
    @JvmStatic
    public static boolean isFunUseLock(int parent, int action) {
        return isFunUseLock(parent, action, true);
    }
}
