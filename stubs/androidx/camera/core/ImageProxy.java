// Stand-in for CameraX's ImageProxy (androidx.camera:camera-core, not served by the registry): one
// captured picture handed to ImageCapture.OnImageCapturedCallback.onCaptureSuccess.
package androidx.camera.core;

import android.graphics.Bitmap;

public interface ImageProxy extends AutoCloseable {
    int getWidth();

    int getHeight();

    Bitmap toBitmap();

    @Override
    void close();
}
