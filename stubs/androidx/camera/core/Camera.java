// Stand-in for CameraX's Camera (androidx.camera:camera-core, not served by the registry): one lens
// of the stand-in device, with its control and info. ProcessCameraProvider keeps one per lens.
package androidx.camera.core;

public final class Camera {
    private final int lensFacing;
    private final CameraInfo info = new CameraInfo();
    private final CameraControl control = new CameraControl(info);

    /** For ProcessCameraProvider: the camera behind one lens. */
    public Camera(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public int getLensFacing() {
        return lensFacing;
    }

    public CameraControl getCameraControl() {
        return control;
    }

    public CameraInfo getCameraInfo() {
        return info;
    }
}
