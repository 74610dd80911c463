// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle, not served by the
// registry). A camera is a device: the stand-in device has a back and a front lens, each a Camera
// whose zoom and torch state persist. bindToLifecycle binds use cases to the chosen lens until they
// are unbound or their lifecycle owner is destroyed. getInstance answers at once with the one
// provider of the process.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    private final Camera back = new Camera(CameraSelector.LENS_FACING_BACK);
    private final Camera front = new Camera(CameraSelector.LENS_FACING_FRONT);
    /** Each bound use case and the lifecycle owner it is bound for. */
    private final Map<UseCase, LifecycleOwner> bound = new LinkedHashMap<>();
    /** Unbinds an owner's use cases when the owner is destroyed. */
    private final LifecycleEventObserver onDestroy = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.getLifecycle().removeObserver(this);
                unbindOwner(source);
            }
        }
    };

    private ProcessCameraProvider() {
    }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider();
        }
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(instance);
        return future;
    }

    public boolean hasCamera(CameraSelector selector) throws CameraInfoUnavailableException {
        return camera(selector) != null;
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Cannot bind use cases to a destroyed lifecycle");
        }
        Camera camera = camera(selector);
        if (camera == null) {
            throw new IllegalArgumentException("No camera with lens facing " + selector.getLensFacing());
        }
        for (UseCase useCase : useCases) {
            Camera other = useCase.getCamera();
            if (other != null && other != camera) {
                throw new IllegalStateException(useCase + " is already bound to another camera");
            }
        }
        for (UseCase useCase : useCases) {
            useCase.setCamera(camera);
            bound.put(useCase, owner);
        }
        // Observing twice is a no-op for a lifecycle registry.
        owner.getLifecycle().addObserver(onDestroy);
        return camera;
    }

    public boolean isBound(UseCase useCase) {
        return bound.containsKey(useCase);
    }

    public void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (bound.remove(useCase) != null) {
                useCase.setCamera(null);
            }
        }
    }

    public void unbindAll() {
        for (UseCase useCase : bound.keySet()) {
            useCase.setCamera(null);
        }
        bound.clear();
    }

    private void unbindOwner(LifecycleOwner owner) {
        List<UseCase> ofOwner = new ArrayList<>();
        for (Map.Entry<UseCase, LifecycleOwner> entry : bound.entrySet()) {
            if (entry.getValue() == owner) {
                ofOwner.add(entry.getKey());
            }
        }
        unbind(ofOwner.toArray(new UseCase[0]));
    }

    private Camera camera(CameraSelector selector) {
        switch (selector.getLensFacing()) {
            case CameraSelector.LENS_FACING_BACK:
                return back;
            case CameraSelector.LENS_FACING_FRONT:
                return front;
            default:
                return null;
        }
    }
}
