// Stand-in for CameraX's ZoomState (androidx.camera:camera-core, not served by the registry): the
// zoom ratio a camera is set to, as CameraInfo.getZoomState() reports it.
package androidx.camera.core;

public final class ZoomState {
    private final float zoomRatio;

    ZoomState(float zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    public float getZoomRatio() {
        return zoomRatio;
    }
}
