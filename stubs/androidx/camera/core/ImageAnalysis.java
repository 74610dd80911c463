// Stand-in for CameraX's ImageAnalysis (androidx.camera:camera-core, not served by the registry). A
// camera is a device: the stand-in streams no frames, so an analyzer set here is kept and never
// called.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private final int targetRotation;
    private final int targetAspectRatio;
    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis(Builder builder) {
        super(builder.name);
        targetRotation = builder.rotation;
        targetAspectRatio = builder.aspectRatio;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        executor = null;
        analyzer = null;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public int getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public static final class Builder {
        private String name;
        private int rotation;
        private int aspectRatio = AspectRatio.RATIO_4_3;

        public Builder setTargetName(String name) {
            this.name = name;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(this);
        }
    }
}
