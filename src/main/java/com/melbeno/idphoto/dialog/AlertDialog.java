/*
 * Configurable alert dialog fragment. create(style) stores a DialogStyle code in the arguments,
 * and the fluent setters fill fields. When the dialog is shown, onCreateView inflates the root
 * layout and init binds the views, then applies the fields for that style. Setter values only take
 * effect if set before the view is created; updateUI can re-apply the title, message and cancel
 * text and the outside-touch and back-key rules. Cancel and confirm clicks reach
 * OnAlertClickListener through onClick, and sheet item taps reach OnAlertItemClickListener. With
 * no listener, confirm and item taps just dismiss.
 */
package com.melbeno.idphoto.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.MovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melbeno.idphoto.huawei.BaseDialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbeno.idphoto.R;
import com.ralsato.common_ui.utils.UIUtil;
import com.ralsato.common_utils.L;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Alert对话框
 */
public class AlertDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Argument key under which create stores the style. onCreate reads it back, so unlike the
     * setter fields the style is restored with the fragment's arguments.
     */
    public static final String DIALOG_STYLE = "DIALOG_STYLE";                         //配置弹框样式

    /**
     * Codes for the style field. With SOURCE retention the annotation does not exist at runtime;
     * only the int constants are used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogStyle {
        int TYPE_INPUT = 1001;      //只有输入控件提示控件的弹窗
        int TYPE_SINGLE = 1002;     //只有取消按钮的弹窗
        int TYPE_TWO = 1003;        //有确定取消按钮的弹窗
        int TYPE_SHEET = 1004;        //sheet 单行多列弹窗
        int TYPE_CUSTOM = 1005;        // 自定义弹窗
        int TYPE_CUSTOM_ROOT = 1006;        // 根布局自定义弹窗

        int TYPE_SHEET2 = 2048;        //sheet 一列弹窗
    }

    private View rootLayout;
    /**
     * Default layout. setRootLayoutResId replaces it; with TYPE_CUSTOM_ROOT the replacement need
     * not contain any of the standard view IDs.
     */
    private int rootLayoutResId = R.layout.dialog_alert;

    /**
     * ID of a view in a custom root layout that gets a click handler; 0 means none. It is read
     * only for TYPE_CUSTOM_ROOT.
     */
    private int customClickViewResId;
    private OnAlertClickListener customClick;

    /**
     * onCreate overwrites this default whenever arguments exist. If the key is missing, getInt
     * returns 0, which matches no case in init's switch, so every view keeps its layout state.
     */
    int style = DialogStyle.TYPE_TWO; //弹窗样式
    EditText etInput;                 //输入框
    AlertSheetAdapter sheetAdapter;
    /**
     * 底部多选组合按钮
     */
    LinearLayout btnLinearLayout;
    RecyclerView dialogBtnListView;
    OnAlertClickListener clickListent;
    OnAlertItemClickListener itemClickListener;

    /** 底部按钮，标题，提示,内容布局 控件*/
    View dialogMsgHd;
    TextView dialogTitle, dialogMessage, dialogCancel, dialogConfirm;
    /**
     * Resource ID fields use 0 for unset. When both an ID and the matching CharSequence are set,
     * setText uses the ID.
     */
    int inputType, hintRes, titleRes, messageRes, cancelRes, confirmRes;
    CharSequence hintStr, titleStr, messageStr, cancelStr, confirmStr;
    /**
     * Labels for the sheet styles. When both arrays are set, resource items come before string
     * items.
     */
    String[] sheetTitleStrs = null;
    int[] sheetTitleRess = null;
    int[] sheetTitleColors = null;
    MovementMethod movementMessage;
    /**
     * Read only when init runs, or again when updateUI is called.
     */
    boolean isCanceledOnTouchOutside = true;            //是否点击空白处消失
    boolean isCanceledOnBackBtn = true;

    FrameLayout contentLayout;
    private View contentView;           //填充到弹窗的内容

    //置底的布局
    RelativeLayout rvDialogBottom;

    public static AlertDialog create(int style) {
        Bundle args = new Bundle();
        args.putInt(DIALOG_STYLE, style);
        AlertDialog fragment = new AlertDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after the dialog window exists, so the size and background are set here rather than in
     * onCreateView. Width is 80% of the activity's decor view width, e.g. 1080 px becomes 864 px,
     * and height wraps the content. Any failure, such as a null window or activity, is printed and
     * the default size kept.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.windowAnimations = R.style.CustomDialogAnim;
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setLayout((int) (getActivity().getWindow().getDecorView().getWidth() * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when built with new instead of create, style stays TYPE_TWO.
        if (getArguments() != null)
            style = getArguments().getInt(DIALOG_STYLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no container. init calls getDialog() without a null check, so this relies
        // on the fragment being shown as a dialog.
        rootLayout = inflater.inflate(getRootLayout(), null, false);
        init();
        return rootLayout;
    }

    public AlertDialog setRootLayoutResId(int rootLayoutResId) {
        this.rootLayoutResId = rootLayoutResId;
        return this;
    }

    public AlertDialog setCustomClickViewResId(int customClickViewResId) {
        this.customClickViewResId = customClickViewResId;
        return this;
    }

    public AlertDialog setCustomClickView(int customClickViewResId, OnAlertClickListener customClick) {
        this.customClickViewResId = customClickViewResId;
        this.customClick = customClick;
        return this;
    }

    public int getRootLayout() {
        return rootLayoutResId;
    }

    /**
     * Chooses the text source in order: a nonzero resource ID, then a non-null string. With
     * neither, the view keeps its layout text, unless isGone is true, in which case both the view
     * and the dialog_msg_hd container are hidden. Example: messageRes 0 with messageStr null hides
     * the whole message area, while the same for the title leaves the layout's text.
     */
    public void setText(int res, CharSequence textStr, TextView tv, boolean isGone) {
        if (res != 0) {
            tv.setText(res);
        } else {
            if (textStr != null)
                tv.setText(textStr);
            else {
                if (isGone) {
                    tv.setVisibility(View.GONE);
                    dialogMsgHd.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The outside-touch and back-key rules are set again in updateUI. The key listener consumes
     * only BACK, so other keys still reach the dialog.
     */
    private void init() {
        L.e(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>弹框init");
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside);//设置点击屏幕外Dialog是否消失
        if (!isCanceledOnBackBtn) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键事件
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
        // A custom root layout skips every standard view lookup. Only the optional click view is
        // wired, and its EditText argument is null. Without customClick, that click dismisses the
        // dialog.
        if (style == DialogStyle.TYPE_CUSTOM_ROOT) {
            if (customClickViewResId != 0)
                rootLayout.findViewById(customClickViewResId).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customClick != null) {
                            customClick.onConfirmListener(AlertDialog.this, style, null);
                        } else
                            dismissAllowingStateLoss();
                    }
                });
            return;
        }
        // From here on, the layout must contain every one of these IDs, because later steps use
        // them without null checks.
        contentLayout = rootLayout.findViewById(R.id.contentLayout);
        dialogTitle = rootLayout.findViewById(R.id.dialog_title);
        dialogMsgHd = rootLayout.findViewById(R.id.dialog_msg_hd);
        dialogMessage = rootLayout.findViewById(R.id.dialog_message);
        etInput = rootLayout.findViewById(R.id.et_input);
        dialogCancel = rootLayout.findViewById(R.id.dialog_cancel);
        dialogConfirm = rootLayout.findViewById(R.id.dialog_confirm);

        dialogCancel.setOnClickListener(this);
        dialogConfirm.setOnClickListener(this);
        //添加底部菜单
        dialogBtnListView = rootLayout.findViewById(R.id.dialog_btn_list_view);


        btnLinearLayout = rootLayout.findViewById(R.id.btnLinearLayout);
        rvDialogBottom = rootLayout.findViewById(R.id.rv_dialog_bottom);

        // updateUI fills the title, message and cancel text before the per-style switch. The
        // bottom area is shown by default, and each style hides what it does not use.
        updateUI();
        rvDialogBottom.setVisibility(View.VISIBLE);
        switch (style) {
            // Keeps the input and both buttons. An inputType of 0 keeps the layout's input type,
            // and a hint resource wins over a hint string.
            case DialogStyle.TYPE_INPUT:
                if (inputType != 0) {
                    etInput.setInputType(inputType);
                }
                if (hintRes != 0)
                    etInput.setHint(hintRes);
                else {
                    if (hintStr != null) {
                        etInput.setHint(hintStr);
                    }
                }
                setText(confirmRes, confirmStr, dialogConfirm, false);
                break;
            // Only the cancel button remains, and it takes the drawable the sheet adapter uses for
            // its last row.
            case DialogStyle.TYPE_SINGLE:
                etInput.setVisibility(View.GONE);
                dialogConfirm.setVisibility(View.GONE);
                rvDialogBottom.setVisibility(View.GONE);
                dialogCancel.setBackgroundResource(R.drawable.btn_press_white_to_grey_b);
                break;
            case DialogStyle.TYPE_TWO:
                setText(confirmRes, confirmStr, dialogConfirm, false);
                rvDialogBottom.setVisibility(View.GONE);
                etInput.setVisibility(View.GONE);
                break;
            // Same as TYPE_TWO, plus contentView placed into contentLayout.
            case DialogStyle.TYPE_CUSTOM:
                setText(confirmRes, confirmStr, dialogConfirm, false);
                etInput.setVisibility(View.GONE);
                rvDialogBottom.setVisibility(View.GONE);
                // A view can have only one parent, so it is detached from any earlier layout
                // before the next show adds it.
                if (contentView != null) {
                    if (contentView.getParent() instanceof ViewGroup)
                        ((ViewGroup) contentView.getParent()).removeView(contentView);
                    contentLayout.addView(contentView);
                }
                break;
            // Both sheet styles go through chooseSheet and differ only in the layout manager.
            case DialogStyle.TYPE_SHEET:
                chooseSheet(false);
                break;
            case DialogStyle.TYPE_SHEET2:
                chooseSheet(true);
                break;
        }
        L.e(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>弹框init  end");
    }

    /**
     * Builds one SheetBean per label, resource IDs first and then strings, each colored blue_400.
     * The items go in one vertical column, or in a single grid row whose span count equals the
     * item count: three labels give three columns side by side. The button row and input are
     * hidden because the list replaces them. A tap passes its position in that combined order to
     * itemClickListener, or dismisses when no listener is set.
     */
    private void chooseSheet(boolean isShowOneColumn) {
        btnLinearLayout.setVisibility(View.GONE);
        etInput.setVisibility(View.GONE);
        //底部动态设置按钮
        dialogBtnListView.setVisibility(View.VISIBLE);
        sheetAdapter = new AlertSheetAdapter();
        List<SheetBean> listData = new ArrayList<>();
        if (sheetTitleRess != null) {
            for (int i = 0; i < sheetTitleRess.length; i++) {
                SheetBean bean = new SheetBean();
                bean.setTitleRes(sheetTitleRess[i]);
                bean.setColor(UIUtil.getColor(getContext(), R.color.blue_400));

                listData.add(bean);
            }
        }
        if (sheetTitleStrs != null) {
            for (int i = 0; i < sheetTitleStrs.length; i++) {
                SheetBean bean = new SheetBean();
                bean.setTitleStr(sheetTitleStrs[i]);
                bean.setColor(UIUtil.getColor(getContext(), R.color.blue_400));
                listData.add(bean);
            }
        }
        if (isShowOneColumn) {
            dialogBtnListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        } else {
            dialogBtnListView.setLayoutManager(new GridLayoutManager(getContext(), listData.size()));
        }
        dialogBtnListView.setAdapter(sheetAdapter);
        sheetAdapter.setNewData(listData);
        sheetAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (itemClickListener != null)
                    itemClickListener.onItemClickListener(AlertDialog.this, position);
                else
                    dismissAllowingStateLoss();
            }
        });
    }


    /**
     * Applies the dialog flags and the title, message and cancel text from the fields. It does
     * nothing until the dialog exists, and it uses the text views found in init, so init must have
     * run first, as it has when init calls it.
     */
    public void updateUI() {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside);//设置点击屏幕外Dialog是否消失
            if (!isCanceledOnBackBtn) {
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键事件
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            }
            setText(titleRes, titleStr, dialogTitle, false);
            setText(messageRes, messageStr, dialogMessage, true);
            setText(cancelRes, cancelStr, dialogCancel, false);
            //设置文本支持超链接点击事件
            if (movementMessage != null)
                dialogMessage.setMovementMethod(movementMessage);
        }
    }


    /**
     * Handles both buttons of the standard layout. See onClick for when each one dismisses.
     */
    public AlertDialog setOnClickListener(OnAlertClickListener clickListent) {
        this.clickListent = clickListent;
        return this;
    }

    public AlertDialog setOnItemClickListener(OnAlertItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * Used only by TYPE_CUSTOM. The view is added in init and removed again in
     * dismissAllowingStateLoss, so the same view can be shown again.
     */
    public AlertDialog setContentView(View view) {
        this.contentView = view;
        return this;
    }

    /**
     * Like all setters below, this only stores values. Call it before the dialog's view is
     * created, or call updateUI afterwards for the title, message and cancel text.
     */
    public AlertDialog setTitleAndMessageRes(int titleRes, int messageRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        return this;
    }

    public AlertDialog setTitleAndMessageStr(CharSequence titleStr, CharSequence messageStr) {
        this.titleStr = titleStr;
        this.messageStr = messageStr;
        return this;
    }

    public AlertDialog setConfirmAndCancelRes(int confirmRes, int cancelRes) {
        this.confirmRes = confirmRes;
        this.cancelRes = cancelRes;
        return this;
    }

    public AlertDialog setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public AlertDialog setMessageRes(int messageRes) {
        this.messageRes = messageRes;
        return this;
    }

    public AlertDialog setCancelRes(int cancelRes) {
        this.cancelRes = cancelRes;
        return this;
    }

    public AlertDialog setConfirmRes(int confirmRes) {
        this.confirmRes = confirmRes;
        return this;
    }

    public AlertDialog setTitleStr(CharSequence titleStr) {
        this.titleStr = titleStr;
        return this;
    }

    public AlertDialog setMessageStr(CharSequence messageStr) {
        this.messageStr = messageStr;
        return this;
    }

    public AlertDialog setHintStr(CharSequence hintStr) {
        this.hintStr = hintStr;
        return this;
    }

    public AlertDialog setCancelStr(CharSequence cancelStr) {
        this.cancelStr = cancelStr;
        return this;
    }

    public AlertDialog setConfirmStr(CharSequence confirmStr) {
        this.confirmStr = confirmStr;
        return this;
    }

    public AlertDialog setEditTextInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public AlertDialog setEditTextHint(int hintRes) {
        this.hintRes = hintRes;
        return this;
    }

    /**
     * Replaces any earlier list. If resource labels are also set, they are listed before these
     * strings.
     */
    public AlertDialog setSheetTitleStrs(@NonNull String... strings) {
        sheetTitleStrs = strings;
        return this;
    }

    public AlertDialog setSheetTitleRess(@NonNull int... titleRess) {
        sheetTitleRess = titleRess;
        return this;
    }

    public AlertDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        isCanceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * false makes init and updateUI install a key listener that swallows the back key.
     */
    public AlertDialog setCanceledOnBackBtn(boolean canceledOnBackBtn) {
        isCanceledOnBackBtn = canceledOnBackBtn;
        return this;
    }

    /**
     * 设置文本支持超链接点击事件
     */
    public AlertDialog setMessageMovementMethod(MovementMethod movementMessage) {
        this.movementMessage = movementMessage;
        return this;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Cancel always dismisses after notifying the listener. Confirm dismisses only when no
     * listener is set, so a confirm listener must dismiss the dialog itself, for example after
     * checking etInput. etInput is passed even for styles that hide it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancel:
                L.e("----------alert取消");
                if (clickListent != null)
                    clickListent.onCancelListener(this, style, etInput);
                dismissAllowingStateLoss();
                break;
            case R.id.dialog_confirm:
                if (clickListent != null)
                    clickListent.onConfirmListener(this, style, etInput);
                else
                    dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        //防止contentview多次添加
        if (contentView != null)
            contentLayout.removeView(contentView);
        // Removing before dismissing covers this dismiss path; init also detaches contentView from
        // any earlier parent before adding it.
        super.dismissAllowingStateLoss();
    }

    /**
     * style is passed back so one listener can serve several dialog styles. et is null when the
     * click comes from a TYPE_CUSTOM_ROOT view.
     */
    public interface OnAlertClickListener {
        void onCancelListener(DialogFragment dialogFragment, int style, EditText et);

        void onConfirmListener(DialogFragment dialogFragment, int style, EditText et);
    }

    public interface OnAlertItemClickListener {
        void onItemClickListener(DialogFragment dialogFragment, int position);
    }


    /**
     * When the adapter binds an item, a title resource ID above 0 wins over titleStr. The
     * one-argument constructor sets color to black, while the no-argument one leaves it 0, which
     * is a fully transparent color int.
     */
    public static class SheetBean {

        private String titleStr;
        private int titleRes;
        private int color;

        public SheetBean(int color, int titleRes) {
            this.color = color;
            this.titleRes = titleRes;
        }

        public SheetBean(int color, String titleStr) {
            this.color = color;
            this.titleStr = titleStr;
        }

        public SheetBean() {
        }

        public SheetBean(int titleRes) {
            this.color = Color.BLACK;
            this.titleRes = titleRes;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public void setTitleRes(int titleRes) {
            this.titleRes = titleRes;
        }

        public String getTitleStr() {
            return titleStr;
        }

        public void setTitleStr(String titleStr) {
            this.titleStr = titleStr;
        }

    }

    /**
     * Non-static inner class, so each adapter holds a reference to its AlertDialog.
     */
    public class AlertSheetAdapter extends BaseQuickAdapter<SheetBean, BaseViewHolder> {
        public AlertSheetAdapter() {
            super(R.layout.item_alert_sheet);
        }

        public AlertSheetAdapter(@Nullable List<SheetBean> data) {
            super(R.layout.item_alert_sheet, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SheetBean item) {
            helper.setTextColor(R.id.item_title, item.getColor());
            if (item.getTitleRes() > 0)
                helper.setText(R.id.item_title, item.getTitleRes());
            else if (item.getTitleStr() != null) {
                helper.setText(R.id.item_title, item.getTitleStr());
            }
            // The last row gets the _b background and every other row the plain one: with three
            // items, only position 2 gets the _b drawable, and in the single-row grid that is the
            // rightmost cell.
            if (helper.getLayoutPosition() == getItemCount() - 1)
                helper.setBackgroundResource(R.id.item_title, R.drawable.btn_press_white_to_grey_b);
            else
                helper.setBackgroundResource(R.id.item_title, R.drawable.btn_press_white_to_grey);
        }
    }
}
