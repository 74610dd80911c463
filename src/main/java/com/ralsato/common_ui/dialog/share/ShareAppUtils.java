/*
 * Helper that shares through the Umeng ShareAction API and, after a share, sets per-feature flags
 * stored in preferences or in static fields. newInstance creates one instance bound to the first
 * SupportActivity and registers it as a lifecycle observer, so the instance is cleared when that
 * activity is destroyed. show opens a share-or-VIP dialog whose share choice opens
 * ChooseShareDialog. event maps a MainEvent's dialog type to a platform and stores its choose type
 * in saveCreateRef. shareToSaveCall reads that stored value, so event must run before the share it
 * belongs to.
 */
package com.ralsato.common_ui.dialog.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ralsato.common_ui.R;
import com.ralsato.common_ui.dialog.DialogBuildFactory;
import com.ralsato.common_ui.dialog.controller.AlertController;
import com.ralsato.common_ui.dialog.controller.ShareVipController;
import com.ralsato.common_utils.PMMKVHelper;
import com.ralsato.common_utils.constant.Constants;
import com.ralsato.common_utils.jump.MainEvent;
import com.ralsato.common_utils.livedatabus.LiveDataBusUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import me.yokeyword.fragmentation.SupportActivity;

import org.jetbrains.annotations.NotNull;

@SuppressLint("CheckResult")
public class ShareAppUtils implements LifecycleObserver {

    public ChooseShareDialog chooseShareDialog;
    private static ShareAppUtils instance;
    /**
     * The field has the same name as its class; in calls such as PMMKVHelper.commit() Java
     * resolves the name to this static field, so every instance writes through this one helper
     * object.
     */
    private static PMMKVHelper PMMKVHelper = new PMMKVHelper();

    /**
     * Builds a single-button alert with no close button or gradient; its cancel, bottom-prompt and
     * confirm callbacks all just dismiss it.
     */
    private static AlertController createAlertController(FragmentActivity activity) {
        DialogBuildFactory buildFactory = new DialogBuildFactory(activity);
        AlertController controller = buildFactory.createAlertDefaultStyleBuild().
                setShowButtonGradientColor(false).
                setSingleButton(true)
                .setShowCloseButton(false).build();
        controller.setOnAlertListener(new AlertController.OnAlertListener() {
            @Override
            public void onCancel(@NotNull TextView v) {
                controller.dismiss();
            }

            @Override
            public void onClickBottomPrompt(@NotNull TextView v) {
                controller.dismiss();
            }

            @Override
            public void onConfirm(@NotNull TextView v) {
                controller.dismiss();
            }
        });
        return controller;
    }

    private AlertController alertController;

    /**
     * Created on first use and then reused for as long as this instance lives.
     */
    private AlertController getAlertController() {
        if (alertController == null) {
            alertController = createAlertController(_mActivity);
        }
        return alertController;
    }

    /**
     * Returns null before newInstance has run, and again after the observed activity's ON_DESTROY
     * has cleared it.
     */
    @Nullable
    public static ShareAppUtils getInstance() {
        return instance;
    }

    /**
     * Double-checked creation: only the first call's activity is stored and observed. Later calls
     * with another activity get the existing instance unchanged.
     */
    public static ShareAppUtils newInstance(SupportActivity activity) {
        if (instance == null) {
            synchronized (ShareAppUtils.class) {
                if (instance == null) {
                    instance = new ShareAppUtils(activity);
                    activity.getLifecycle().addObserver(instance);
                }
            }
        }
        return instance;
    }

    private SupportActivity _mActivity;

    public ShareAppUtils(SupportActivity activity) {
        this._mActivity = activity;
        init();
    }

    int saveCreateRef = 100;

    /**
     * saveCreateRef is overwritten even when the dialog type matches no case, and in that case
     * nothing is shared. Types 1003 and 1004 both call shareWX.
     */
    public void event(Activity activity, final MainEvent event) {
        int vipShareDialogType = event.getShareVipDialogType();
        saveCreateRef = event.getChooseShareType();
        switch (vipShareDialogType) {
            case 1003:
                shareWX(activity);
                break;
            case 1002:
                shareQQZone(activity);
                break;
            case 1001:
                shareQQ(activity);
                break;
            case 1004:
                shareWX(activity);
                break;
            case 1005:
                shareFacebook(activity);
                break;
        }
    }

    UMWeb shareUmWeb;


    /**
     * Builds the single UMWeb reused by every share method, with title, description and thumbnail
     * taken from the activity's resources. It runs from the constructor, so the activity must be
     * usable at that point.
     */
    public void init() {
        shareUmWeb = new UMWeb("http://www.share-link.example/app?name=app");
        String shareAppName = _mActivity.getString(R.string.share_title);
        shareUmWeb.setTitle(shareAppName);//标题
        UMImage thumb = new UMImage(_mActivity, R.drawable.ic_share_app);
        shareUmWeb.setThumb(thumb);  //缩略图
        shareUmWeb.setDescription(_mActivity.getString(R.string.share_summary));//描述
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        instance = null;
    }

    public void shareFacebook(Activity activity) {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.FACEBOOK)
                .withText(activity.getString(R.string.app_name))
                .withMedia(shareUmWeb)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Unlike the other share methods, this one calls shareToSaveCall right after starting the
     * share rather than waiting for the callback; onResult calls it again when the SDK reports a
     * result.
     */
    public void shareWX(Activity activity) {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .withText(activity.getString(R.string.app_name))
                .withMedia(shareUmWeb)
                .setCallback(umShareListener)
                .share();

        shareToSaveCall();
    }

    public void shareQQZone(Activity activity) {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                .withText(activity.getString(R.string.app_name))
                .withMedia(shareUmWeb)
                .setCallback(umShareListener)
                .share();
    }

    public void shareQQ(Activity activity) {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                .withText(activity.getString(R.string.app_name))
                .withMedia(shareUmWeb)
                .setCallback(umShareListener)
                .share();

    }


    /**
     * Maps saveCreateRef to one flag: 1005, 1006 and 1007 set values on the helper, and the other
     * listed codes set static Constants flags. commit runs for every value, including unmatched
     * ones such as the default 100.
     */
    public void shareToSaveCall() {

        switch (saveCreateRef) {
            case 1005:
                PMMKVHelper.setCanSaveCutout();
                break;
            case 1006:
                PMMKVHelper.setCanSavePortrait();
                break;
            case 1007:
                PMMKVHelper.setCanSaveBlend();
                break;
            case 1012:
                Constants.IS_LOCKONE_STICKER = true;
                break;
            case 1009:
                Constants.IS_LOCKONE_CUTOUT = true;
                break;
            case 1010:
                Constants.IS_LOCKONE_PORTRAIT = true;
                break;
            case 1011:
                Constants.IS_LOCKONE_BLEND = true;
                break;
            case 1013:
                Constants.IS_LOCKONE_FILTER = true;
                break;
            case 1017:
                Constants.IS_LOCKONE_SKY = true;

                break;
            case 1014:
                Constants.IS_LOCKONE_ID_PHOTO_STICKER = true;
                break;


        }
        PMMKVHelper.commit();
    }

    /**
     * Only onResult acts; start, error and cancel leave all flags untouched.
     */
    UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            shareToSaveCall();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };


    /**
     * Builds a fresh ChooseShareDialog with the default listener on each call. In the share-VIP
     * dialog, onBecomeVip posts main event 1002 and closes the dialog, onShare closes it and then
     * shows the chooser, and onSeeVideo does nothing.
     */
    public void show(SupportActivity activity, int shareVipDialogType, int saveCreateRef) {
        chooseShareDialog = new ChooseShareDialog(activity, saveCreateRef, null);
        DialogBuildFactory buildFactory = new DialogBuildFactory(activity);
        buildFactory.createShareDialogController(
                shareVipDialogType
                , new ShareVipController.OnShareVipDialogListener() {
                    @Override
                    public void onSeeVideo(@NotNull Dialog alertController) {
                    }

                    @Override
                    public void onBecomeVip(@NotNull Dialog alertController
                    ) {
                        LiveDataBusUtil.postMainEvent(1002);
                        alertController.dismiss();
                    }

                    @Override
                    public void onShare(@NotNull Dialog alertController) {
                        alertController.dismiss();
                        chooseShareDialog.show();
                    }
                }
                , 1).show();
    }
}
