/*
 * Bottom-sheet dialog that offers several share targets and reports the tapped one to a listener
 * as a numeric share type plus the save type it was given. Every constructor inflates the content
 * view. The overridden setContentView then shows either chinaShareLayout or googleShareLayout
 * depending on AppConfig.isShowChinese, and routes every share button to onClick. When null is
 * given as the listener, a default one posts a MainEvent through LiveDataBusUtil and closes the
 * dialog.
 */
package com.ralsato.common_ui.dialog.share;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ralsato.common_ui.R;
import com.ralsato.common_ui.databinding.DialogShareAppBinding;
import com.ralsato.common_utils.AppConfig;
import com.ralsato.common_utils.constant.ShareVipType;
import com.ralsato.common_utils.jump.MainEvent;
import com.ralsato.common_utils.livedatabus.LiveDataBusUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ChooseShareDialog extends BottomSheetDialog implements View.OnClickListener {

    private LinearLayout layout;
    private int saveType = 100;

    /**
     * Fallback used whenever null is passed as a listener: it posts a MainEvent built from 1001,
     * the share type and the save type it received, then dismisses.
     */
    private ChooseShareAppListener mListener = (shareSaveType, createType) -> {
        Log.e("test_", "--------------- " + shareSaveType + "  " + createType);
        LiveDataBusUtil.post(new MainEvent(1001, shareSaveType, createType));
        dismiss();
    };

    public void set(int saveType) {
        set(saveType, null);
    }

    private DialogShareAppBinding binding;

    public ChooseShareDialog(@NonNull Context context) {
        super(context);
        initContentView();
    }

    public ChooseShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initContentView();
    }

    private void initContentView() {
        // Assigned before setContentView because the override below reads binding; with these two
        // lines swapped, the override would throw a NullPointerException.
        binding = DialogShareAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private Activity _mActivity;


    /**
     * The only constructor that sets a listener. The two Context constructors leave listener null,
     * so their buttons only dismiss until set is called.
     */
    public ChooseShareDialog(@NonNull Activity activity, int saveCreateRef, final ChooseShareAppListener listener) {
        super(activity);
        this._mActivity = activity;
        this.saveType = saveCreateRef;
        if (listener == null) {
            this.listener = mListener;
        } else {
            this.listener = listener;

        }
        initContentView();
    }

    private ChooseShareAppListener listener;

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (AppConfig.isShowChinese()) {
            binding.chinaShareLayout.setVisibility(View.VISIBLE);
            binding.googleShareLayout.setVisibility(View.GONE);
        } else {
            binding.chinaShareLayout.setVisibility(View.GONE);
            binding.googleShareLayout.setVisibility(View.VISIBLE);
        }
        binding.sharePyq.setOnClickListener(this);
        binding.shareWx.setOnClickListener(this);
        binding.shareQq.setOnClickListener(this);
        binding.shareQqzone.setOnClickListener(this);
        binding.shareFacebook.setOnClickListener(this);
    }

    public void set(int saveType, ChooseShareAppListener listener) {
        this.saveType = saveType;
        if (listener == null) {
            this.listener = mListener;
        } else {
            this.listener = listener;
        }
    }

    @Override
    public void onClick(View v) {

        // With a null listener no share type is reported, but the dialog is still dismissed below.
        // Example: tapping share_pyq sends 1004 with the stored saveType, and share_wx sends 1003.
        if (null != listener) {
            int i = v.getId();
            if (i == R.id.share_pyq) {//分享朋友圈
                listener.onShareListener(1004, saveType);
            } else if (i == R.id.share_wx) {//分享微信
                listener.onShareListener(1003, saveType);

            } else if (i == R.id.share_qq) {//分享QQ
                listener.onShareListener(1001, saveType);
            } else if (i == R.id.share_qqzone) {//分享QQ空间
                listener.onShareListener(1002, saveType);
            } else if (i == R.id.share_facebook) {//分享FCbook
                listener.onShareListener(1005, saveType);
            }
        }
        dismiss();
    }


    public interface ChooseShareAppListener {
        void onShareListener(@ShareVipType int shareType, int saveType);
    }
}
