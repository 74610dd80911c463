package testsupport;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the phone's camera (android.hardware.Camera), a device, set for the app's starts
 * (com/melbeno/idphoto/robolectric.properties). Robolectric's camera has no lens and answers
 * takePicture with an empty JPEG; this one has a back (id 0) and a front (id 1) lens, and
 * takePicture hands the jpeg callback, on the main thread, the bytes of the picture file that the
 * system property idphoto.cameraPicture names, as the sensor delivers it (the app turns it
 * upright); with no picture set, or an unreadable one, it fails as a camera does, with a
 * RuntimeException. Preview frames are not streamed; {@link #previewBlankFrame} hands one black
 * frame to the camera whose preview started last. {@link PreviewSurface} creates a
 * SurfaceView's surface when the view is attached, so the code that opens the camera on
 * surfaceCreated runs.
 */
@Implements(Camera.class)
public class ShadowDeviceCamera extends ShadowCamera {
    @RealObject private Camera camera;
    private static ShadowDeviceCamera previewing;

    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        previewing = this;
    }

    /** Hands a black NV21 frame of the preview's size to the preview callback. */
    public static void previewBlankFrame() {
        Camera.Size size = previewing.camera.getParameters().getPreviewSize();
        previewing.invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
    }

    @Implementation
    protected static int getNumberOfCameras() {
        return 2;
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo info) {
        info.facing = cameraId == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = cameraId == 1 ? 270 : 90;
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        String path = System.getProperty("idphoto.cameraPicture");
        byte[] picture;
        try {
            picture = Files.readAllBytes(new File(path == null ? "" : path).toPath());
        } catch (IOException e) {
            throw new RuntimeException("takePicture failed: no picture at " + path, e);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shutter != null) shutter.onShutter();
            if (jpeg != null) jpeg.onPictureTaken(picture, camera);
        });
    }

    /** A SurfaceView whose surface is created when it is attached to a window. */
    @Implements(SurfaceView.class)
    public static class PreviewSurface extends ShadowSurfaceView {
        @Implementation
        @Override
        protected void onAttachedToWindow() {
            FakeSurfaceHolder holder = getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
                callback.surfaceCreated(holder);
            }
        }
    }
}
