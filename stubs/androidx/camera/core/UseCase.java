// Stand-in for CameraX's UseCase (androidx.camera:camera-core, not served by the registry): the
// common base of Preview, ImageCapture, ImageAnalysis and VideoCapture, which knows the camera it
// is bound to (ProcessCameraProvider binds and unbinds it).
package androidx.camera.core;

public abstract class UseCase {
    private final String name;
    private Camera camera;

    protected UseCase(String name) {
        this.name = name;
    }

    /** The camera this use case is bound to, or null while unbound. */
    public Camera getCamera() {
        return camera;
    }

    /** For ProcessCameraProvider: binds this use case to a camera (null unbinds it). */
    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    @Override
    public String toString() {
        return name != null ? name : getClass().getSimpleName();
    }
}
