/*
 * Runs the home screen of an ID-photo app, where each entry card sends the user to one shared
 * photo-source bottom sheet and then to a camera fragment or the gallery picker. The size picker
 * and visa list set mCurrentType, while the two AI cards first ask for sex through a gated tip
 * dialog. Entry taps write idPhotoMode, mCurrentType and sex, and the sheet and picker callbacks
 * read them later, so an entry handler must set them before the sheet opens. onCreate also does
 * per-channel setup, an optional banner, a delayed random review prompt, and a popup for a sticky
 * update event.
 */
package com.melbeno.idphoto.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.ralbenex.accountservices.AccountConfig;
import com.ralbenex.accountservices.datastore.AccountDataMeter;
import com.ralbenex.accountservices.logic.LoginKt;
import com.ralbenex.accountservices.logic.Mem;
import com.ralbenex.accountservices.logic.MemKt;
import com.ralbenex.permissions.PermissionsDispatcher;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melbeno.idphoto.BaseApp;
import com.melbeno.idphoto.R;
import com.melbeno.idphoto.adapter.AlertSheetAdapter;
import com.melbeno.idphoto.databinding.UpdateDialogLayoutOssBinding;
import com.melbeno.idphoto.dialog.AlertBottomSheetDialog;
import com.melbeno.idphoto.dialog.PassportDialog;
import com.melbeno.idphoto.dialog.ReviewDialog;
import com.melbeno.idphoto.dialog.SizeSelectDialog;
import com.melbeno.idphoto.network.okhttp.CommentData;
import com.melbeno.idphoto.network.okhttp.OkHttppackage;
import com.melbeno.idphoto.network.oss.PopupWindowUtil;
import com.melbeno.idphoto.network.oss.TrailTimesAdUtils;
import com.melbeno.idphoto.network.oss.UpdateMessageEventBean;
import com.melbeno.idphoto.ui.dialog.AiIdPhotoSexDialog;
import com.melbeno.idphoto.ui.dialog.AiIdPhotoTipDialog;
import com.melbeno.idphoto.ui.fragment.IDPhotoCameraFragment;
import com.melbeno.idphoto.utils.GradeUtils;
import com.melbeno.idphoto.utils.IDType;
import com.melbeno.idphoto.utils.PermissionsUtil;
import com.ralsato.common_base.BaseActivity;
import com.ralsato.common_base.utils.MMKVUtils;
import com.ralsato.common_utils.AppConfig;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.IOException;
import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

public class MainHomeActivity extends BaseActivity {
    private String TAG = "MainHomeActivity";

    /**
     * Values for idPhotoMode, which the code only compares for equality. The initial 0 matches
     * none of them, so the picker result treats that case like the AI modes.
     */
    public static final int MIAO_IDPHOTO = 555;
    public static final int US_IDPHOTO = 333;
    public static final int COMMON_IDPHOTO = 222;

    private SizeSelectDialog dialog;
    private PassportDialog passportDialog;
    private AiIdPhotoSexDialog aiIdPhotoSexDialog;
    private AiIdPhotoTipDialog aiIdPhotoTipDialog;
    private IDType mCurrentType;
    /**
     * 性别(男性/女性) 0男性 1女性
     */
    private int sex = 0;
    /**
     * 证件照制作方式
     */
    private int idPhotoMode = 0;
    /**
     * Shared photo-source sheet built in initUi; every entry flow ends by showing it. The
     * listeners only dereference it when clicked, after initUi has assigned it.
     */
    private AlertBottomSheetDialog sheetDialog;
    private PermissionsUtil permissionsUtil = new PermissionsUtil();
    /**
     * Set in onCreate and never cleared, so getInstance returns the most recently created
     * activity, or null before any onCreate.
     */
    private static MainHomeActivity instance;

    public static MainHomeActivity getInstance() {
        return instance;
    }

    /**
     * Static, so it is shared across activity instances; it lets the banner callback in onCreate
     * attempt a banner only while it is true.
     */
    static boolean isAD = true;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set when the review timer fires after the fragment manager has saved state, where showing a
     * DialogFragment would throw. onResume then shows the review dialog instead.
     */
    private boolean reviewPending = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscriber below is sticky, so an update event posted before this register call is
        // still delivered here.
        EventBus.getDefault().register(this);
        MMKVUtils.getAdMMKV().clear();
        TrailTimesAdUtils.Companion.init();




        instance = this;
        if (BaseApp.Companion.isGoogleChannel() ) {
            if ( BaseApp.googleAnalyticsInterface != null) {
                BaseApp.googleAnalyticsInterface.initFirebaseAnalytics();
            }
        }
        AccountConfig.getInstance().activityInit(this);


        // The result callback ignores its Boolean; only the update check itself matters.
        if (BaseApp.Companion.isHuaweiChannel()) {
            AccountConfig.getInstance().checkAppUpdate(MainHomeActivity.this, true, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean result) {
                    return null;
                }
            });
        }

        if (!BaseApp.Companion.isGoogleChannel() && !BaseApp.Companion.isSamsungChannel()) {
            Mem.Companion.autoMemProgramme(this);
        }


        // The review prompt is only considered when MMKVUtils.getScore() is true, and then only if
        // the server response enables it and the random draw passes.
        if (MMKVUtils.getScore()) {
            OkHttppackage.postName(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {

                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // onResponse runs off the main thread and reads the whole body as a string. A
                    // response whose data is null skips the prompt entirely.
                    String jsonData = response.body().string();
                    CommentData commentData = new Gson().fromJson(jsonData, CommentData.class);
                    if (commentData.getData() != null ) {
                        if (commentData.getData().getMain().getOpen()) {

                            Random random2222 = new Random();
                            // nextInt(100) draws 0 to 99 inclusive and passes when the draw is
                            // below the probability. For example, probability 30 passes for 30 of
                            // 100 draws, 100 always passes, and 0 never passes.
                            if (random2222.nextInt(100) < commentData.getData().getMain().getProbability().intValue()) {
                                // Waits 30000 ms (30 s) on the main looper. onDestroy removes the
                                // runnable if the activity goes away first.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getSupportFragmentManager().isStateSaved()) {
                                            reviewPending = true;
                                        } else {
                                            getDailog();
                                        }
                                    }
                                }, 30000);
                            }
                        }
                    }
                }
            });
        }
        if (!BaseApp.Companion.isGoogleChannel() && !BaseApp.Companion.isSamsungChannel()) {
            // The first callback gates the banner. isAD is cleared before the attempt and then
            // takes showBanner's return value, so a later run retries only if that value was true.
            // A banner is attempted only when the "HomeBanner" flag is set and the banner start-up
            // count is 0 or less.
            Mem.Companion.mem(getApplicationContext(), () -> {
                if (isAD) {
                    isAD = false;
                    boolean homeBanner_key = MMKVUtils.isBanner("HomeBanner");
                    if (homeBanner_key && TrailTimesAdUtils.Companion.getBannerStartUpTimes()<=0) {
                        //首页显示广告
                        FrameLayout bannerContainer = (FrameLayout) findViewById(R.id.fl_banner_home);
                        BaseApp.Companion.getInstance();
                        isAD = BaseApp.adInterface.showBanner(this, bannerContainer, "HomeBanner");
                    }
                }
                return null;
            }, () -> null);


        } else {
            // The channels checked above skip the Mem setup and the banner, and also hide the AI
            // photo entry.
            findViewById(R.id.ll_ai_idPhoto).setVisibility(View.GONE);
        }

    }

    /**
     * Delivered on the main thread, so showUpdateDialog can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(UpdateMessageEventBean info) {

        Log.d("收到了更新消息：", "" + info);
        showUpdateDialog(info);
    }

    /**
     * Inflates the update layout into a popup, fills it from the event, and wires both buttons.
     * Cancel finishes this activity. Confirm goes to the store rating flow if any market app
     * resolves, otherwise it shows a toast.
     */
    private void showUpdateDialog(UpdateMessageEventBean info) {
        Log.d("方法内showCommentDialog", "");
        // 显示弹窗
        PopupWindowUtil popupWindowUtil = new PopupWindowUtil();

        View view = popupWindowUtil.getP(MainHomeActivity.this, R.layout.update_dialog_layout_oss);
        popupWindowUtil.show();
        // 获取控件并设置数据
        UpdateDialogLayoutOssBinding updateDialogLayoutBinding = UpdateDialogLayoutOssBinding.bind(view);


        updateDialogLayoutBinding.tvVersion.setText(info.getVersionName());
        updateDialogLayoutBinding.tvAppName.setText(AppUtils.getAppName());
        updateDialogLayoutBinding.tvSize.setText(info.getSize());
        updateDialogLayoutBinding.tvDetail.setText(info.getUpdateMessage());

        // 监听取消点击事件
        updateDialogLayoutBinding.tvCancel.setOnClickListener(v2 -> {

            finish();

        });
        // 监听好评点击事件
        updateDialogLayoutBinding.tvConfirm.setOnClickListener(v2 -> {
            if (hasAnyMarketInstalled(BaseApp.Companion.getContext())) {
                GradeUtils.Companion.toGradeNew(MainHomeActivity.this);

            } else {
                ToastUtils.showShort(getString(R.string.no_market));
            }
        });

    }

    /**
     * The three callbacks differ only in the sex value they store (0 or 1). Each one passes two
     * callbacks to Mem.Companion.mem. In the first, the tip dialog opens only when the trial check
     * on the save-count key passes; otherwise MemKt's activity starts with a PleaseOpenVip toast.
     * The second callback opens the tip dialog directly. The listener is set right after show(),
     * which commits asynchronously, so it is in place before any click.
     */
    public void showAiIdPhotoSexDialog() {
        aiIdPhotoSexDialog = new AiIdPhotoSexDialog(idPhotoMode);
        aiIdPhotoSexDialog.show(getSupportFragmentManager(), "aiIdPhotoSexDialog");
        aiIdPhotoSexDialog.setListener(new AiIdPhotoSexDialog.DialogClickListener() {
            @Override
            public void usMale(@NonNull DialogFragment dialog) {
                sex = 0;

                Mem.Companion.mem(getApplicationContext(), () -> {
                    if (!TrailTimesAdUtils.Companion.getFunctionTrailTimesBoolean(TrailTimesAdUtils.Companion.getSaveCount_KEY())) {
                        MemKt.startMemActivity(MainHomeActivity.this);
                        ToastUtils.showShort(getString(R.string.PleaseOpenVip));
                    } else {
                        showAiIdPhotoTipDialog();
                    }

                    return null;
                }, () -> {
                    showAiIdPhotoTipDialog();
                    return null;
                });
            }

            @Override
            public void usFemale(@NonNull DialogFragment dialog) {
                sex = 1;

                Mem.Companion.mem(getApplicationContext(), () -> {
                    if (!TrailTimesAdUtils.Companion.getFunctionTrailTimesBoolean(TrailTimesAdUtils.Companion.getSaveCount_KEY())) {
                        MemKt.startMemActivity(MainHomeActivity.this);
                        ToastUtils.showShort(getString(R.string.PleaseOpenVip));
                    } else {
                        showAiIdPhotoTipDialog();
                    }
                    return null;
                }, () -> {
                    showAiIdPhotoTipDialog();
                    return null;
                });

            }

            @Override
            public void miaoFemale(@NonNull DialogFragment dialog) {
                // 苗女性
                sex = 1;

                Mem.Companion.mem(getApplicationContext(), () -> {
                    if (!TrailTimesAdUtils.Companion.getFunctionTrailTimesBoolean(TrailTimesAdUtils.Companion.getSaveCount_KEY())) {
                        MemKt.startMemActivity(MainHomeActivity.this);
                        ToastUtils.showShort(getString(R.string.PleaseOpenVip));
                    } else {
                        showAiIdPhotoTipDialog();
                    }

                    return null;
                }, () -> {
                    showAiIdPhotoTipDialog();
                    return null;
                });

            }
        });
    }

    /**
     * Dismisses the dialog and also removes the fragment. It runs before the camera fragment loads
     * and after the AI activity starts, and it does nothing if the dialog was never created.
     */
    public void closeAiIdPhotoSexDialog() {
        if (aiIdPhotoSexDialog != null) {
            aiIdPhotoSexDialog.dismiss();
            getSupportFragmentManager().beginTransaction().remove(aiIdPhotoSexDialog).commit();
        }
    }

    /**
     * Reads idPhotoMode and sex at creation, so both must already be set by the entry card and the
     * sex dialog. Its start callback opens the source sheet, logs the mode only for US_IDPHOTO and
     * MIAO_IDPHOTO, then closes itself.
     */
    public void showAiIdPhotoTipDialog() {
        aiIdPhotoTipDialog = new AiIdPhotoTipDialog(idPhotoMode, sex);
        aiIdPhotoTipDialog.show(getSupportFragmentManager(), "aiIdPhotoTipDialog");
        aiIdPhotoTipDialog.setListener(new AiIdPhotoTipDialog.DialogClickListener() {
            @Override
            public void start(@NonNull DialogFragment dialog) {
                sheetDialog.show();

                // 埋点
                if (idPhotoMode == US_IDPHOTO) {
                    BaseApp.Companion.getInstance().umengBurialPoint("Home", "source", "美式证件照");
                } else if (idPhotoMode == MIAO_IDPHOTO) {
                    BaseApp.Companion.getInstance().umengBurialPoint("Home", "source", "苗族证件照");
                }

                closeAiIdPhotoTipDialog();
            }
        });
    }

    private void closeAiIdPhotoTipDialog() {
        if (aiIdPhotoTipDialog != null) {
            aiIdPhotoTipDialog.dismiss();
            getSupportFragmentManager().beginTransaction().remove(aiIdPhotoTipDialog).commit();
        }
    }


    @Override
    public void initUi() {
        // Only the channels checked by isGoogleChannel and isSamsungChannel show the gallery-copy
        // card and hide the bottom bar; Samsung also hides the left VIP icon. Every other channel
        // gets the opposite visibility.
        if (BaseApp.Companion.isGoogleChannel() || BaseApp.Companion.isSamsungChannel()) {
            // 谷歌、三星渠道
            if (BaseApp.Companion.isSamsungChannel()) {
                findViewById(R.id.iv_vip_left).setVisibility(View.GONE);
            }
            findViewById(R.id.linearLayoutBottom).setVisibility(View.GONE);
            findViewById(R.id.cv_id_photo_gallery_copy).setVisibility(View.VISIBLE);
        } else {
            // 其他渠道
            findViewById(R.id.linearLayoutBottom).setVisibility(View.VISIBLE);
            findViewById(R.id.cv_id_photo_gallery_copy).setVisibility(View.GONE);
        }

        // Any value posted on the "pop" LiveEventBus key opens the gallery picker while this
        // activity is at least started.
        LiveEventBus.get("pop").observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                album();
            }
        });
        // 尺寸选择
        dialog = new SizeSelectDialog(this);
        // The size picker path stores the chosen type for the camera fragment and the edit
        // activity, then swaps the picker for the source sheet.
        dialog.setSizeSelectListener(type -> {
            BaseApp.Companion.getInstance().umengBurialPoint("Home", "Identification_photo_production", type.getTitleResId());
            mCurrentType = type;
            BaseApp.Companion.getInstance().umengBurialPoint("Home", "source", "证件照制作");
            dialog.dismiss();
            sheetDialog.show();
        });
        // Each entry card writes idPhotoMode before opening its dialog, because the sheet and the
        // picker result branch on it.
        findViewById(R.id.cv_id_photo_make).setOnClickListener(v ->
        {
            idPhotoMode = COMMON_IDPHOTO;
            dialog.show();
        });
        findViewById(R.id.cv_us_id_photo).setOnClickListener(v -> {
            idPhotoMode = US_IDPHOTO;
            showAiIdPhotoSexDialog();
        });
        findViewById(R.id.cv_miao_id_photo).setOnClickListener(v -> {
            //苗证件照
            idPhotoMode = MIAO_IDPHOTO;
            showAiIdPhotoSexDialog();
        });
        // 我的订单
        findViewById(R.id.cv_id_photo_orders).setOnClickListener(v -> {
            // The tap is logged for every channel, but the listed channels stop there. Elsewhere,
            // a missing token sends the user to login instead of the orders screen.
            BaseApp.Companion.getInstance().umengBurialPoint("Home", "source", "我的订单");
            if (BaseApp.Companion.isGoogleChannel() || BaseApp.Companion.isSamsungChannel()) {
                return;
            }
            if (AccountDataMeter.INSTANCE.getToken() == null) {
                LoginKt.startLoginActivity(MainHomeActivity.this);
            } else {
                Intent intent = new Intent(this, OrderHomeActivity.class);
                startActivity(intent);
            }
        });
        // 各国签证证件照
        passportDialog = new PassportDialog(this);
        // Visa selection forces COMMON_IDPHOTO, so the picker result goes to the edit activity
        // with the chosen type.
        passportDialog.setOnIDTypeSelected(type -> {
            idPhotoMode = COMMON_IDPHOTO;
            mCurrentType = type;
            passportDialog.dismiss();
            sheetDialog.show();
            BaseApp.Companion.getInstance().umengBurialPoint("Home", "source", "各国签证");
            return null;
        });

        findViewById(R.id.cv_id_photo_gallery_copy).setOnClickListener(v -> {
            passportDialog.show(); // 打开证件照选择页面
        });

        // 证件照样本
        findViewById(R.id.cv_id_photo_gallery).setOnClickListener(v -> {
            passportDialog.show(); // 打开证件照选择页面
            // Sets the same selection handler as above each time the card is tapped.
            passportDialog.setOnIDTypeSelected(type -> {
                idPhotoMode = COMMON_IDPHOTO;
                mCurrentType = type;
                passportDialog.dismiss();
                sheetDialog.show();
                BaseApp.Companion.getInstance().umengBurialPoint("Home", "source", "各国签证");
                return null;
            });
        });


        // 来源
        sheetDialog = new AlertBottomSheetDialog(this, R.string.label_id_dialog_title, R.string.cancel, (dialog, witch) -> {
            // witch 2 opens the gallery. Any other value first needs camera permission; 1 is
            // logged as automatic capture and passes true to the fragment, while every other
            // value, including 0, is treated as manual. If permission is denied, nothing happens
            // and the sheet stays open.
            if (witch == 2) {
                BaseApp.Companion.getInstance().umengBurialPoint("Home", "How_to_get_the_image", "相册");
                // 相册
                album();
                sheetDialog.dismiss();
            } else {
                PermissionsDispatcher.checkAndObtainCameraPermission(this, true, new String[]{}, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean isAllAuthorized) {
                        if (isAllAuthorized) {
                            if (witch == 1) {
                                BaseApp.Companion.getInstance().umengBurialPoint("Home", "How_to_get_the_image", "自动拍照");
                            } else {
                                BaseApp.Companion.getInstance().umengBurialPoint("Home", "How_to_get_the_image", "手动拍照");
                            }

                            closeAiIdPhotoSexDialog();
                            // Uses mCurrentType and idPhotoMode from the entry flow. On the AI
                            // paths mCurrentType may still be null or hold an earlier selection.
                            loadRootFragment(R.id.fl_camera, IDPhotoCameraFragment.newInstance(mCurrentType, witch == 1,idPhotoMode));
                            sheetDialog.dismiss();

                        }
                        return null;
                    }
                });

            }
        }, new AlertSheetAdapter.SheetBean(Color.BLACK, R.string.label_id_manual_camera),
                new AlertSheetAdapter.SheetBean(Color.BLACK, R.string.label_id_automatic_camera),
                new AlertSheetAdapter.SheetBean(Color.BLACK, R.string.album)
        ) {};
        findViewById(R.id.iv_person_right).setOnClickListener((p1) -> {
            Intent intent = new Intent(MainHomeActivity.this, MineActivty.class);
            startActivity(intent);
        });
        findViewById(R.id.iv_vip_left).setOnClickListener((p1) -> {
            MemKt.startMemActivity(MainHomeActivity.this);

        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the review dialog deferred by the delayed runnable once state can change again,
        // and clears the flag so it shows only once.
        if (reviewPending) {
            reviewPending = false;
            getDailog();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Passing null removes every pending runnable, including the 30 s review prompt, so it
        // cannot fire against a destroyed activity.
        handler.removeCallbacksAndMessages(null);// 当Activity销毁时，清除所有消息
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home_main;
    }

    @Override
    public boolean openDataBind() {
        return false;
    }

    // 打开相册
    private void album() {
        // ACTION_PICK on external images. The result comes back through pickMedia below, not
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickMedia.launch(intent);
    }

    /**
     * Registered in a field initializer so registration happens before the activity starts, which
     * registerForActivityResult requires. A cancelled pick, missing data or a null Uri all do
     * nothing. COMMON_IDPHOTO goes to the edit activity with mCurrentType. Any other mode,
     * including 0, goes to AiIdPhotoActivity with mode and sex and closes the sex dialog.
     */
    private final ActivityResultLauncher<Intent> pickMedia = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {

            if (result.getData() != null) {

                Uri imageUri = result.getData().getData();
                if (null != imageUri) {
                    if (idPhotoMode == COMMON_IDPHOTO) {
                        startActivity(new Intent(this, IdPhotoEditActivity.class)
                                .putExtra("data", imageUri)
                                .putExtra("idtype", mCurrentType));
                    } else {

                        startActivity(new Intent(this, AiIdPhotoActivity.class)
                                .putExtra(AiIdPhotoActivity.Companion.getID_PHOTO_URI(), imageUri)
                                .putExtra(AiIdPhotoActivity.Companion.getID_PHOTO_MODE(), idPhotoMode)
                                .putExtra(AiIdPhotoActivity.Companion.getID_PHOTO_SEX(), sex));
                        closeAiIdPhotoSexDialog();
                    }

                }

            }
        }
    });

    public boolean hasAnyMarketInstalled(Context context) {
        Intent intent = new Intent();
        // The details id is a fixed probe value; only whether some activity can resolve a market
        // details URI matters.
        intent.setData(Uri.parse("market://details?id=android.browser"));

        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);

        // True when at least one activity handles the intent with MATCH_DEFAULT_ONLY, false when
        // the list is empty.
        return list.size() == 0 ? false : true;
    }

    public void getDailog() {
        // Shown with an empty tag. Callers must be sure the fragment manager has not saved state,
        // which is why the delayed path checks isStateSaved first.
        ReviewDialog.newInstance(this).show(getSupportFragmentManager(), "");
    }

    /**
     * Builds a market details URI for this app's own package and picks the store by channel. The
     * first two branches pin a store package and fall back to a web page when that store is
     * absent. The last branch pins a store package only when AppConfig.isHuaweiChannel() is true.
     * Any other failure shows the market_tip toast.
     */
    private void toGrade() {
        if (BaseApp.Companion.isGoogleChannel()) {
            // 谷歌评分
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                //google应用商店不存在，打开浏览器
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), getString(R.string.market_tip), Toast.LENGTH_SHORT).show();
            }
            // Ends this branch early so the later channel checks are not evaluated.
            return;
            // end 谷歌评分
        } else if (BaseApp.baseApp.isQqChannel()) {
            // 应用宝 跳转官方应用商店 评论
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                intent.setPackage("com.tencent.android.qqdownloader");    // 应用宝官方应用商店
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                //应用宝应用商店不存在，打开浏览器
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=" + getPackageName())));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), getString(R.string.market_tip), Toast.LENGTH_SHORT).show();
            }
        } else {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                if (AppConfig.isHuaweiChannel()) {
                    // 跳转华为官方应用商店
                    i.setPackage("com.huawei.appmarket");
                }
                startActivity(i);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), getString(R.string.market_tip), Toast.LENGTH_SHORT).show();
            }
        }

    }

}
