// Stand-in for CameraX's Preview (androidx.camera:camera-core, not served by the registry). A camera
// is a device: the stand-in's preview streams no frames, so the surface provider it is given (a
// PreviewView's) is kept but never asked for a surface, and the view shows nothing.
package androidx.camera.core;

import android.util.Size;

public final class Preview extends UseCase {
    /** Where a preview would draw; the stand-in's preview never asks for a surface. */
    public interface SurfaceProvider {
    }

    private final int targetRotation;
    private final Size targetResolution;
    private SurfaceProvider surfaceProvider;

    private Preview(Builder builder) {
        super(builder.name);
        targetRotation = builder.rotation;
        targetResolution = builder.resolution;
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    /** The resolution asked for, or null. */
    public Size getTargetResolution() {
        return targetResolution;
    }

    public static final class Builder {
        private String name;
        private int rotation;
        private Size resolution;

        public Builder setTargetName(String name) {
            this.name = name;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            this.resolution = resolution;
            return this;
        }

        public Preview build() {
            return new Preview(this);
        }
    }
}
