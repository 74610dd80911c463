package com.melbeno.idphoto.widget.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ralsato.common_utils.face.FaceBean;
import com.ralsato.common_utils.face.FaceDetector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ID-photo camera preview (android.hardware.Camera on a SurfaceView). While real-time mode is
 * on, preview frames are turned upright and checked for faces one at a time; the callback hears
 * whether there is no face, more than one, one too far or too close (face narrower than a quarter
 * or wider than three fifths of the frame), or one in place.
 */
public class IDPhotoCameraView extends SurfaceView implements SurfaceHolder.Callback, DefaultLifecycleObserver {

    public interface TakePhotoCallback {
        void onNoFaceToDetected();

        void onFaceTooFar(FaceBean bean);

        void onFaceTooClose(FaceBean bean);

        void onFaceMany(FaceBean bean);

        void onFacePutSuccess(FaceBean bean);
    }

    private static final float FACE_MIN = 0.25f;
    private static final float FACE_MAX = 0.6f;

    private final CameraManager cameraManager = new CameraManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService detectExecutor = Executors.newSingleThreadExecutor();
    private TakePhotoCallback faceCallback;
    private FaceDetector faceDetector;
    private volatile boolean detecting;

    public IDPhotoCameraView(Context context) {
        this(context, null);
    }

    public IDPhotoCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void setFaceCallback(TakePhotoCallback callback) {
        faceCallback = callback;
    }

    /** The camera follows owner's lifecycle: it is released when the owner pauses. */
    public void setLifecycleOwner(Activity activity, LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        cameraManager.onPause();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            cameraManager.open(getHolder());
        }
    }

    /** Releases the camera and stops the face checks. */
    public void destroy() {
        cameraManager.setRealTime(false);
        cameraManager.onPause();
        detectExecutor.shutdownNow();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        cameraManager.open(holder);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        cameraManager.onPause();
    }

    private void onFrame(byte[] data, Camera camera) {
        if (!cameraManager.realTime || detecting || faceCallback == null || detectExecutor.isShutdown()) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        int position = cameraManager.cameraPosition;
        detecting = true;
        detectExecutor.execute(() -> {
            try {
                Bitmap frame = uprightFrame(data, size.width, size.height, position);
                if (faceDetector == null) faceDetector = new FaceDetector(getContext());
                List<FaceBean> faces = frame == null ? null : faceDetector.detectorFaces(frame);
                int frameWidth = frame == null ? 0 : frame.getWidth();
                mainHandler.post(() -> report(faces, frameWidth));
            } finally {
                detecting = false;
            }
        });
    }

    private void report(List<FaceBean> faces, int frameWidth) {
        TakePhotoCallback callback = faceCallback;
        if (callback == null || !cameraManager.realTime) return;
        if (faces == null || faces.isEmpty()) {
            callback.onNoFaceToDetected();
            return;
        }
        FaceBean face = faces.get(0);
        if (faces.size() > 1) {
            callback.onFaceMany(face);
            return;
        }
        float share = face.getFaceSize().x / frameWidth;
        if (share < FACE_MIN) {
            callback.onFaceTooFar(face);
        } else if (share > FACE_MAX) {
            callback.onFaceTooClose(face);
        } else {
            callback.onFacePutSuccess(face);
        }
    }

    /** The NV21 preview frame as a portrait bitmap, turned the way the saved photos are. */
    private static Bitmap uprightFrame(byte[] nv21, int width, int height, int position) {
        YuvImage yuv = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!yuv.compressToJpeg(new Rect(0, 0, width, height), 80, out)) return null;
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) return null;
        Matrix matrix = new Matrix();
        if (position == 1) {
            matrix.postRotate(90);
        } else {
            matrix.postScale(1f, -1f);
            matrix.postRotate(-90);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The open camera: which one (its Camera id), preview, capture and the real-time switch. */
    public class CameraManager {
        public int cameraPosition = Camera.getNumberOfCameras() > 1 ? 1 : 0;
        private Camera camera;
        private SurfaceHolder holder;
        private volatile boolean realTime;

        public void setRealTime(boolean realTime) {
            this.realTime = realTime;
        }

        public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            if (camera == null) return;
            camera.takePicture(shutter, raw, (data, c) -> {
                c.startPreview();
                if (jpeg != null) jpeg.onPictureTaken(data, c);
            });
        }

        /** Switches to the other camera and starts its preview. */
        public void changeCamera() throws IOException {
            if (Camera.getNumberOfCameras() < 2) return;
            cameraPosition = cameraPosition == 1 ? 0 : 1;
            SurfaceHolder h = holder;
            onPause();
            if (h != null) start(h);
        }

        public void onPause() {
            if (camera == null) return;
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }

        void open(SurfaceHolder holder) {
            try {
                start(holder);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                onPause();
            }
        }

        private void start(SurfaceHolder holder) throws IOException {
            this.holder = holder;
            if (camera != null) return;
            camera = Camera.open(cameraPosition);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(IDPhotoCameraView.this::onFrame);
            camera.startPreview();
        }
    }
}
