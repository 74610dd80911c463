// Stand-in for CameraX's VideoCapture (androidx.camera:camera-core, not served by the registry):
// the use case the project builds and binds for video mode. The project records no video through
// it (its own startRecording/stopRecording do the work, or not), so it has no recording members.
package androidx.camera.core;

public final class VideoCapture extends UseCase {
    /** Where a recording would go; the project only names the type. */
    public static final class OutputFileOptions {
        private OutputFileOptions() {
        }
    }

    /** Told when a recording is saved or fails; the project only names the type. */
    public interface OnVideoSavedCallback {
    }

    private VideoCapture(String name) {
        super(name);
    }

    public static final class Builder {
        private String name;

        public Builder setTargetName(String name) {
            this.name = name;
            return this;
        }

        public VideoCapture build() {
            return new VideoCapture(name);
        }
    }
}
