/*
 * Binds the views of the update_manage_dialog layout into one holder. inflate builds the layout
 * and passes its root to bind, which looks up five child views by ID and stores them with the root
 * in final fields. The root is cast to RelativeLayout, so the layout's root must be one. If any
 * child is absent, bind throws NullPointerException naming the first missing ID.
 */
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbeno.idphoto.R;

public final class UpdateManageDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogBtnCancel;

  @NonNull
  public final Button dialogBtnSure;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RelativeLayout llDialog;

  private UpdateManageDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dialogBtnCancel, @NonNull Button dialogBtnSure,
      @NonNull TextView dialogContent, @NonNull TextView dialogTitle,
      @NonNull RelativeLayout llDialog) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnSure = dialogBtnSure;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.llDialog = llDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateManageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateManageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching is done below so the method always returns the
    // layout root; inflate with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.update_manage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateManageDialogBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up. On a break out of the labeled block, the
    // error names that view: if dialog_content is absent, the message reports dialog_content's
    // resource name.
    int id;
    missingId: {
      id = R.id.dialog_btn_cancel;
      Button dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btn_sure;
      Button dialogBtnSure = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnSure == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ll_dialog;
      RelativeLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new UpdateManageDialogBinding((RelativeLayout) rootView, dialogBtnCancel, dialogBtnSure,
          dialogContent, dialogTitle, llDialog);
    }
    // getResourceName gives the package:type/entry form of the ID, which reads better in the
    // exception than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
