// Stand-in for CameraX's CameraInfoUnavailableException (androidx.camera:camera-core, not served by
// the registry): what ProcessCameraProvider.hasCamera may throw when a camera cannot be queried.
package androidx.camera.core;

public class CameraInfoUnavailableException extends Exception {
    public CameraInfoUnavailableException(String message, Throwable cause) {
        super(message, cause);
    }
}
