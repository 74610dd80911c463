/*
 * Bottom sheet dialog that shows an optional title, a vertical list of caller-supplied sheet items
 * and an optional cancel label, built from a DialogBottomSheetBinding layout. The first
 * constructor sets up all of it: it wraps the beans in an adapter, installs the content, clears
 * the sheet container's background and routes item taps to the SheetItemListener. Tapping cancel
 * dismisses the dialog, but an item tap does not, so the listener decides whether to close. The
 * second constructor only stores an adapter and sets up no views.
 */
package com.melbeno.idphoto.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeno.idphoto.R;
import com.melbeno.idphoto.adapter.AlertSheetAdapter;
import com.melbeno.idphoto.databinding.DialogBottomSheetBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Arrays;
import java.util.List;

/**
 * 封装好的自定义dialog
 */

public class AlertBottomSheetDialog extends BottomSheetDialog{
    /**
     * Both hold string resource IDs; 0 hides the matching view instead of setting text.
     */
    AlertSheetAdapter sheetAdapter;
    int titleRes,cancelRes;

    public AlertBottomSheetDialog(@NonNull Activity context,int titleRes,int cancelRes,SheetItemListener listener, AlertSheetAdapter.SheetBean...beans) {
        super(context, R.style.dialog_full);
        List<AlertSheetAdapter.SheetBean> list= Arrays.asList(beans);
        sheetAdapter=new AlertSheetAdapter(list);
        this.titleRes=titleRes;
        this.cancelRes=cancelRes;
        DialogBottomSheetBinding root = DialogBottomSheetBinding.inflate(context.getLayoutInflater());
        this.setContentView(root.getRoot());
        // The content's parent is the sheet's own container, and clearing its background lets the
        // layout's own shape show through. If this fails, for example on a null parent, the error
        // is only printed and the dialog still builds.
        try {
            ((ViewGroup) root.getRoot().getParent())
                    .setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView dialogTitle = root.dialogTitle;
        TextView dialogCancel = root.dialogCancel;
        RecyclerView  dialogBtnListView = root.dialogBtnListView;
        dialogBtnListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        dialogBtnListView.setAdapter(sheetAdapter);
        // Loads the same beans into the adapter again once the RecyclerView is attached.
        sheetAdapter.setNewInstance(Arrays.asList(beans));
        // position is the index into beans in the order they were passed.
        sheetAdapter.setOnItemClickListener((adapter, view, position) -> {
            listener.onItemClick(this,position);
        });
        if (titleRes!=0){
            dialogTitle.setVisibility(View.VISIBLE);
            dialogTitle.setText(titleRes);
        }else {
            dialogTitle.setVisibility(View.GONE);
        }
        if (cancelRes!=0){
            dialogCancel.setVisibility(View.VISIBLE);
            dialogCancel.setText(cancelRes);
        }else {
            dialogCancel.setVisibility(View.GONE);
        }

        dialogCancel.setOnClickListener(v->{
            dismiss();
        });
    }

    public AlertBottomSheetDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener,AlertSheetAdapter sheetAdapter) {
        super(context, cancelable, cancelListener);
        this.sheetAdapter=sheetAdapter;
    }

    /**
     * Receives the dialog itself so the handler can dismiss it after acting on the tapped item.
     */
    public interface SheetItemListener{
        void onItemClick(AlertBottomSheetDialog dialog, int itemPosition);
    }
}
