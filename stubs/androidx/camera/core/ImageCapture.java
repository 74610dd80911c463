// Stand-in for CameraX's ImageCapture (androidx.camera:camera-core, not served by the registry). A
// camera is a device: a capture hands back the picture file named by the system property
// "idphoto.cameraPicture" (so a run can give the camera its input). takePicture to an output copies
// that file's bytes to the requested file or MediaStore entry and calls onImageSaved; an in-memory
// capture decodes it for onCaptureSuccess. With no picture set, an unreadable one, or the use case
// not bound to a camera, the callback's onError gets an ImageCaptureException. Callbacks run on the
// executor the caller gives.
package androidx.camera.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Rational;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    /** The setting that names the picture the stand-in camera takes. */
    public static final String PICTURE_PROPERTY = "idphoto.cameraPicture";

    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    private final int captureMode;
    private int flashMode;
    private int targetRotation;
    private Rational cropAspectRatio;

    private ImageCapture(Builder builder) {
        super(builder.name);
        captureMode = builder.captureMode;
        flashMode = builder.flashMode;
        targetRotation = builder.rotation;
    }

    public int getCaptureMode() {
        return captureMode;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    /** Kept for the caller; the stand-in hands back its picture uncropped. */
    public void setCropAspectRatio(Rational aspectRatio) {
        cropAspectRatio = aspectRatio;
    }

    public Rational getCropAspectRatio() {
        return cropAspectRatio;
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        executor.execute(() -> {
            Uri saved = null;
            try {
                File picture = picture();
                if (options.file != null) {
                    copy(picture, new FileOutputStream(options.file));
                    saved = Uri.fromFile(options.file);
                } else {
                    saved = options.resolver.insert(options.collection, options.values);
                    if (saved == null) {
                        throw new ImageCaptureException("No MediaStore entry could be made at " + options.collection, null);
                    }
                    copy(picture, options.resolver.openOutputStream(saved));
                }
            } catch (ImageCaptureException e) {
                callback.onError(e);
                return;
            } catch (IOException | RuntimeException e) {
                if (options.file != null) {
                    options.file.delete();
                } else if (saved != null) {
                    options.resolver.delete(saved, null, null);
                }
                callback.onError(new ImageCaptureException("Could not save the picture: " + e.getMessage(), e));
                return;
            }
            callback.onImageSaved(new OutputFileResults(saved));
        });
    }

    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        executor.execute(() -> {
            Bitmap bitmap;
            try {
                File picture = picture();
                bitmap = BitmapFactory.decodeFile(picture.getAbsolutePath());
                if (bitmap == null) {
                    throw new ImageCaptureException("The camera picture " + picture + " is no image", null);
                }
            } catch (ImageCaptureException e) {
                callback.onError(e);
                return;
            }
            callback.onCaptureSuccess(new Picture(bitmap));
        });
    }

    /** The picture the stand-in camera takes now, or the reason it takes none. */
    private File picture() throws ImageCaptureException {
        if (getCamera() == null) {
            throw new ImageCaptureException("ImageCapture is not bound to a camera", null);
        }
        String path = System.getProperty(PICTURE_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new ImageCaptureException("No camera picture: the setting " + PICTURE_PROPERTY + " is not set", null);
        }
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            throw new ImageCaptureException("The camera picture " + file + " cannot be read", null);
        }
        return file;
    }

    private static void copy(File from, OutputStream to) throws IOException {
        if (to == null) {
            throw new IOException("No output stream");
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = to) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static final class Picture implements ImageProxy {
        private final Bitmap bitmap;

        Picture(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public int getWidth() {
            return bitmap.getWidth();
        }

        @Override
        public int getHeight() {
            return bitmap.getHeight();
        }

        @Override
        public Bitmap toBitmap() {
            return bitmap;
        }

        @Override
        public void close() {
            bitmap.recycle();
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public abstract static class OnImageCapturedCallback {
        public abstract void onCaptureSuccess(ImageProxy image);

        public abstract void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    /** Picture metadata; the stand-in hands its picture back as it is, unmirrored. */
    public static final class Metadata {
        private boolean reversedHorizontal;

        public boolean isReversedHorizontal() {
            return reversedHorizontal;
        }

        public void setReversedHorizontal(boolean reversedHorizontal) {
            this.reversedHorizontal = reversedHorizontal;
        }
    }

    public static final class OutputFileOptions {
        final File file;
        final ContentResolver resolver;
        final Uri collection;
        final ContentValues values;
        final Metadata metadata;

        private OutputFileOptions(Builder builder) {
            file = builder.file;
            resolver = builder.resolver;
            collection = builder.collection;
            values = builder.values;
            metadata = builder.metadata;
        }

        public Metadata getMetadata() {
            return metadata;
        }

        public static final class Builder {
            private final File file;
            private final ContentResolver resolver;
            private final Uri collection;
            private final ContentValues values;
            private Metadata metadata = new Metadata();

            public Builder(File file) {
                this.file = file;
                this.resolver = null;
                this.collection = null;
                this.values = null;
            }

            public Builder(ContentResolver resolver, Uri collection, ContentValues values) {
                this.file = null;
                this.resolver = resolver;
                this.collection = collection;
                this.values = values;
            }

            public Builder setMetadata(Metadata metadata) {
                this.metadata = metadata;
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(this);
            }
        }
    }

    public static final class Builder {
        private String name;
        private int captureMode = CAPTURE_MODE_MAXIMIZE_QUALITY;
        private int flashMode = FLASH_MODE_OFF;
        private int rotation;

        public Builder setTargetName(String name) {
            this.name = name;
            return this;
        }

        public Builder setCaptureMode(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(this);
        }
    }
}
