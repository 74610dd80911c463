// Stand-in for CameraX's CameraControl (androidx.camera:camera-core, not served by the registry):
// sets a camera's zoom ratio and torch, which its CameraInfo then reports.
package androidx.camera.core;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class CameraControl {
    private final CameraInfo info;

    CameraControl(CameraInfo info) {
        this.info = info;
    }

    public ListenableFuture<Void> setZoomRatio(float ratio) {
        info.update(info.zoom, new ZoomState(ratio));
        return done();
    }

    public ListenableFuture<Void> enableTorch(boolean torch) {
        info.update(info.torch, torch ? TorchState.ON : TorchState.OFF);
        return done();
    }

    private static ListenableFuture<Void> done() {
        ResolvableFuture<Void> result = ResolvableFuture.create();
        result.set(null);
        return result;
    }
}
