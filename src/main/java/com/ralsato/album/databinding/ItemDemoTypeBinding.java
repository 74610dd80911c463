/*
 * Wraps the item_demo_type layout, a ConstraintLayout root holding one SelTextView, as a view
 * binding. inflate builds the view tree, and bind looks up the text view, throwing if it is
 * absent.
 */
package com.ralsato.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.album.R;
import com.ralsato.common_ui.selection.SelTextView;

public final class ItemDemoTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SelTextView stvItemTypeName;

  private ItemDemoTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelTextView stvItemTypeName) {
    this.rootView = rootView;
    this.stvItemTypeName = stvItemTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDemoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDemoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand, so passing attachToParent as true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_demo_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDemoTypeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.stv_item_type_name;
      SelTextView stvItemTypeName = ViewBindings.findChildViewById(rootView, id);
      if (stvItemTypeName == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout.
      return new ItemDemoTypeBinding((ConstraintLayout) rootView, stvItemTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
