/*
 * Loading dialog built on BaseDialogFragment. Chained setters store a title resource and two
 * cancel flags, and init applies them to the title view and the dialog once the view exists.
 * onCreateView inflates the layout and calls init, onStart styles and sizes the window, and
 * onDestroyView drops the view references.
 */
package com.melbeno.idphoto.huawei;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import com.melbeno.idphoto.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class LoadDialog extends BaseDialogFragment {

    /**
     * String resource for the title; 0, the default, means init leaves the layout's own text in
     * place.
     */
    @StringRes
    int titleResId;

    /**
     * Both cancel flags default to true, so the dialog is cancelable by outside touch and back key
     * until a setter turns them off.
     */
    boolean isCanceledOnTouchOutside = true;

    boolean isCanceledOnBackBtn = true;

    SpinKitView progressBar;
    TextView tvTitle;

    /**
     * The arguments bundle is empty; every setting comes through the setters instead.
     */
    public static LoadDialog newInstance() {
        Bundle args = new Bundle();
        LoadDialog fragment = new LoadDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                WindowManager.LayoutParams lp = dialog.getWindow()
                        .getAttributes();
                lp.windowAnimations = R.style.CustomDialogAnim;
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // Width is 80% of the activity's decor view, truncated to int: a 1080 px decor
                // gives 864 px, and the height wraps the content. Any exception here, such as a
                // missing activity, is only printed.
                dialog.getWindow().setLayout((int) (getActivity().getWindow().getDecorView().getWidth()*0.8), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.dialog_loading, null);
        progressBar = parent.findViewById(R.id.progressBar);
        tvTitle = parent.findViewById(R.id.tv_title);
        init();
        return parent;
    }

    /**
     * Does nothing while tvTitle is null, so setters called before onCreateView just store their
     * values, and the init call in onCreateView applies them later.
     */
    public void init() {
        if (tvTitle != null) {
            if (titleResId != 0) {
                tvTitle.setText(titleResId);
            }
            getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            // With back cancel off, the key listener consumes KEYCODE_BACK by returning true and
            // passes every other key on.
            if (!isCanceledOnBackBtn) {
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                        if (keyCode == KeyEvent.KEYCODE_BACK) {

                            return true;
                        }

                        return false;
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the views makes later setter calls skip init's dialog work, because its view is
        // gone.
        tvTitle = null;
        progressBar = null;
    }

    /**
     * Each setter stores its value, re-applies it through init when the view exists, and returns
     * this for chaining.
     */
    public LoadDialog setTitleResId(int titleResId) {
        this.titleResId = titleResId;
        init();
        return this;
    }

    public LoadDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        isCanceledOnTouchOutside = canceledOnTouchOutside;
        init();
        return this;
    }

    public LoadDialog setCanceledOnBackBtn(boolean canceledOnBackBtn) {
        isCanceledOnBackBtn = canceledOnBackBtn;
        init();
        return this;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (manager != null && manager.beginTransaction() != null)
            super.show(manager, tag);
    }

    public int getTitleResId() {
        return titleResId;
    }
}
