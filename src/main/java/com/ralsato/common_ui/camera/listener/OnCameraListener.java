/*
 * Callbacks an operation reports through: loading shown and hidden, a result as a nullable Uri or
 * url with a photo flag, finish, and a non-null error.
 */
package com.ralsato.common_ui.camera.listener;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnCameraListener {
    void onShowLoading();
    void onResult(@Nullable Uri uri,@Nullable String url,boolean isPhoto);
    void onFinish();
    void onHideLoading();
    void onError(@NotNull Exception error);
}
