// View binding class of layout activity_contact_customer_service (written like the generated ones).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.melbeno.idphoto.R;

public final class ActivityContactCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  private ActivityContactCustomerServiceBinding(@NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactCustomerServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactCustomerServiceBinding bind(@NonNull View rootView) {
    return new ActivityContactCustomerServiceBinding((android.widget.FrameLayout) rootView);
  }
}
