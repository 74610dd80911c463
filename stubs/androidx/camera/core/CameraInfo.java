// Stand-in for CameraX's CameraInfo (androidx.camera:camera-core, not served by the registry): the
// zoom and torch state of a camera, as live data.
package androidx.camera.core;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class CameraInfo {
    final MutableLiveData<ZoomState> zoom = new MutableLiveData<>(new ZoomState(1f));
    final MutableLiveData<Integer> torch = new MutableLiveData<>(TorchState.OFF);

    CameraInfo() {
    }

    public LiveData<ZoomState> getZoomState() {
        return zoom;
    }

    public LiveData<Integer> getTorchState() {
        return torch;
    }

    /** Set at once on the main thread, posted from any other. */
    <T> void update(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }
}
