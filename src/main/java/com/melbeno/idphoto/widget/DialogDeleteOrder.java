package com.melbeno.idphoto.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeno.idphoto.R;

/**
 * Asks before an order is deleted: a message with a cancel and a delete button, each handing the
 * click to the listener set for it (the dialog stays open until the listener dismisses it).
 */
public class DialogDeleteOrder extends Dialog {
    private final Button btnCancel;
    private final Button btnConfirm;

    public DialogDeleteOrder(Context context) {
        super(context);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        TextView message = new TextView(context);
        message.setText(R.string.delete_order_message);
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        btnCancel = new Button(context);
        btnCancel.setText(R.string.cancel);
        btnConfirm = new Button(context);
        btnConfirm.setText(R.string.str_delete);
        buttons.addView(btnCancel);
        buttons.addView(btnConfirm);
        root.addView(buttons);
        setContentView(root);
    }

    public void setOnConfirmListener(android.view.View.OnClickListener listener) {
        btnConfirm.setOnClickListener(listener);
    }

    public void setOnCancelListenr(android.view.View.OnClickListener listener) {
        btnCancel.setOnClickListener(listener);
    }
}
