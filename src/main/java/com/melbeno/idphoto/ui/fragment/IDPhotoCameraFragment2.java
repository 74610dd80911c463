/*
 * Runs an ID-photo camera screen that shoots when the button is released or, in auto mode, after a
 * three-second countdown that starts once face detection reports a well placed face. The fragment
 * is the camera view's face callback: each result updates the hint text and face frame, and the
 * no-face, too-far, too-close and many-faces results clear the shared isTakePhoto flag, which ends
 * any countdown. The countdown runs on a single-thread executor and posts each number to
 * TakeHandle, which takes the picture at zero. SavePhotoAsync turns, resizes and saves the JPEG,
 * then replaces this screen with NewIdPhotoFragment. Camera setup waits in initPermission until
 * the permissions dispatcher has camera and storage access.
 */
package com.melbeno.idphoto.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeno.idphoto.R;
import com.melbeno.idphoto.databinding.FragmentIdPhotoCameraBinding;
import com.melbeno.idphoto.dialog.CameraRuleDialog;
import com.melbeno.idphoto.utils.IDPhotoUtil;
import com.melbeno.idphoto.utils.IDType;
import com.melbeno.idphoto.widget.camera.IDPhotoCameraView;
import com.ralsato.common_base.BaseFragment;
import com.ralsato.common_ui.dialog.PermissionsDialog;
import com.ralsato.common_utils.ShareUtil;
import com.ralsato.common_utils.face.FaceBean;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 自动检测人脸拍照
 */
@RuntimePermissions
public class IDPhotoCameraFragment2 extends BaseFragment<FragmentIdPhotoCameraBinding> implements IDPhotoCameraView.TakePhotoCallback {
    public static final String ID_PHOTO_TYPE = "id_photo_type";
    public static final String IS_AUTO = "is_auto";
    /**
     * Auto-capture flag, read from the arguments and then kept in step with the swAuto switch.
     */
    private boolean isAuto = false;
    private FragmentIdPhotoCameraBinding binding;
    private IDType idType = IDPhotoUtil.getDefaultIDType();
    private CameraRuleDialog cameraRuleDialog;
    private PermissionsDialog permissionsDialog;
    /**
     * True while an auto countdown runs. The countdown loop polls it, so clearing it from any
     * callback stops the loop after its current one-second sleep, and onFacePutSuccess checks it
     * so only one countdown starts at a time.
     */
    private boolean isTakePhoto;

    /**
     * The two argument keys written here are read back in onCreate.
     */
    public static IDPhotoCameraFragment2 newInstance(IDType idType, boolean isAuto) {
        Bundle args = new Bundle();
        args.putParcelable(ID_PHOTO_TYPE, idType);
        args.putBoolean(IS_AUTO, isAuto);
        IDPhotoCameraFragment2 fragment = new IDPhotoCameraFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isAuto = getArguments().getBoolean(IS_AUTO);
            idType = getArguments().getParcelable(ID_PHOTO_TYPE);
        }
    }

    /**
     * Called by the dispatcher only once all three permissions are held, either straight from
     * initUi or from the permission result, so the listeners, handler and executor exist only from
     * then on.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    @SuppressLint("ClickableViewAccessibility")
    public void initPermission() {
        binding = getBinding();
        // A no-argument Handler binds to the looper of the thread running this method, so
        // countdown messages sent from the executor thread are handled on that thread.
        handle = new TakeHandle();
        takeExecutor = Executors.newSingleThreadExecutor();
        binding.mCamera.setLifecycleOwner(getActivity(), this);
        ViewGroup.LayoutParams layoutParams = binding.mCamera.getLayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        layoutParams.width = width;
        // The preview keeps a 3:4 shape at full screen width, e.g. 1080 px wide gives 1440 px
        // high.
        layoutParams.height = width * 4 / 3;
        binding.mCamera.setLayoutParams(layoutParams);
        binding.mCamera.setFaceCallback(this);
        binding.swAuto.setChecked(isAuto);
        // A tap pauses detection for 200 ms, resuming it only if the fragment is still alive by
        // then.
        binding.swAuto.setOnClickListener(v -> {
            try {
                binding.mCamera.getCameraManager().setRealTime(false);
                binding.mCamera.postDelayed(() -> {
                    if (!isDestroy()) {
                        binding.mCamera.getCameraManager().setRealTime(true);
                    }
                }, 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Turning auto off clears the countdown flag so a running countdown loop ends, and hides
        // the shown number.
        binding.swAuto.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isAuto = isChecked;
            if (!isChecked) {
                isTakePhoto = false;
                hideTimeTake();
            }
        });
        // Detection is first switched on 200 ms after setup rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    binding.mCamera.getCameraManager().setRealTime(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);

        // Only the finger lift shoots, and returning true for every event makes the button consume
        // the whole gesture. A manual shot cancels any auto countdown and stops detection before
        // the picture is taken.
        binding.btnTakePhoto.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                isTakePhoto = false;
                binding.tvTimeTake.setVisibility(View.GONE);
                binding.mCamera.getCameraManager().setRealTime(false);
                binding.mCamera.getCameraManager().takePicture(null, null, mJpgCallback);
            }
            return true;
        });
        // If changeCamera throws, the setRealTime(true) after it is skipped and detection stays
        // off.
        binding.ivCameraSwitch.setOnClickListener(v -> {
            try {
                binding.mCamera.getCameraManager().setRealTime(false);
                binding.mCamera.getCameraManager().changeCamera();
                binding.mCamera.getCameraManager().setRealTime(true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        binding.cameraMandate.setOnClickListener(v -> {
            try {
                // Detection stops while the rule dialog is open and starts again when it closes.
                binding.mCamera.getCameraManager().setRealTime(false);
                if (cameraRuleDialog == null && getContext() != null) {
                    cameraRuleDialog = new CameraRuleDialog(getContext());
                    cameraRuleDialog.setOnDismissListener(dialog -> {
                        if (!isDestroy()) binding.mCamera.getCameraManager().setRealTime(true);
                    });
                }
                cameraRuleDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onShowRationales(PermissionRequest request) {
        // No rationale is shown; the permission request is made again straight away.
        request.proceed();
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void neverAsk() {
        // permissionsDialog is built in initUi before the permission check starts, so it exists
        // here; neverAsk passes true and denied passes false.
        permissionsDialog.show(true);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void denied() {
        permissionsDialog.show(false);
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can call initPermission, neverAsk or denied.
        IDPhotoCameraFragment2PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initUi() {
        permissionsDialog = new PermissionsDialog(_mActivity, new PermissionsDialog.OnPermissionListener() {
            /**
             * 权限申请
             */
            @Override
            public void onNeedsPermission() {
            }

            /**
             * 权限取消
             */
            @Override
            public void onCancel() {
                // Cancelling the permission dialog closes this screen.
                pop();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Starts the permission flow; all camera setup happens later in initPermission.
        IDPhotoCameraFragment2PermissionsDispatcher.initPermissionWithPermissionCheck(this);
    }

    /**
     * Set in initPermission to a single-thread executor, so countdown runnables queue and never
     * run side by side.
     */
    Executor takeExecutor;

    @Override
    public void onNoFaceToDetected() {
        // Detection results can arrive after teardown; the guard skips all view work then.
        if (isDestroy()) return;
        binding.tvToast.setText(R.string.toast_camera_no_face);
        hideTimeTake();
        isTakePhoto = false;
    }

    /**
     * Fades the countdown number out over 100 ms and marks it gone, doing nothing when it is
     * already gone. Detection is paused when the fade starts and resumed when it ends or is
     * cancelled, unless the fragment is destroyed by then. Exceptions are printed and swallowed.
     */
    public void hideTimeTake() {
        try {
            if (binding.tvTimeTake.getVisibility() != View.GONE) {
                binding.tvTimeTake.animate().setDuration(100).alpha(0).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        Log.d("test_anim", "================onAnimationStart=");
                        if (!isDestroy())
                            binding.mCamera.getCameraManager().setRealTime(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Log.d("test_anim", "================onAnimationEnd=");
                        if (isDestroy()) return;
                        binding.mCamera.getCameraManager().setRealTime(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        Log.d("test_anim", "================onAnimationCancel=");
                        if (isDestroy()) return;
                        binding.mCamera.getCameraManager().setRealTime(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        Log.d("test_anim", "================onAnimationRepeat=");
                    }
                });
                binding.tvTimeTake.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFaceTooFar(FaceBean faceBean) {
        if (isDestroy()) return;
        isTakePhoto = false;
        binding.tvToast.setText(R.string.toast_camera_far);
        binding.ivPhotoFrame.setFaceBean(faceBean);
        hideTimeTake();
    }

    @Override
    public void onFaceTooClose(FaceBean faceBean) {
        if (isDestroy()) return;
        isTakePhoto = false;
        binding.tvToast.setText(R.string.toast_camera_near);
        binding.ivPhotoFrame.setFaceBean(faceBean);
        hideTimeTake();
    }

    @Override
    public void onFaceMany(FaceBean faceBean) {
        if (isDestroy()) return;
        isTakePhoto = false;
        binding.tvToast.setText(R.string.toast_camera_face_num_more);
        binding.ivPhotoFrame.setFaceBean(faceBean);
        hideTimeTake();
    }

    @Override
    public void onFacePutSuccess(FaceBean faceBean) {
        if (isDestroy()) return;

        binding.tvToast.setText(R.string.ok);
        binding.ivPhotoFrame.setFaceBean(faceBean);
        // Only the first success while auto is on starts a countdown; later successes during the
        // countdown just update the hint and frame.
        if (isAuto && !isTakePhoto) {
            isTakePhoto = true;
            takeExecutor.execute(takeCountRunnable);

        }
    }

    /**
     * Receives the JPEG bytes from takePicture and hands them to a new SavePhotoAsync, whose work
     * runs on a background thread.
     */
    Camera.PictureCallback mJpgCallback = (data, camera) -> new SavePhotoAsync().execute(data);

    /**
     * Stops and releases the camera before popping, and returns true to consume the back press.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (!isDestroy()) {
            binding.mCamera.getCameraManager().setRealTime(false);
            binding.mCamera.getCameraManager().onPause();
            binding.mCamera.destroy();
        }
        pop();
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_id_photo_camera;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // takeExecutor is still null when initPermission never ran, so this check fails and
        // shutdown is skipped; shutdown lets a running countdown finish rather than interrupting
        // it.
        if (takeExecutor instanceof ExecutorService) {
            ((ExecutorService) takeExecutor).shutdown();
        }
    }

    @Override
    public boolean openDataBind() {
        return true;
    }

    TakeHandle handle;
    /**
     * Sends 3, 2, 1 and 0 to the handler one second apart. When count reaches 0 the flag is
     * cleared before that send, so the loop ends right after it. If a face callback or the switch
     * clears the flag earlier, the loop stops after the current sleep, though numbers already sent
     * are still handled.
     */
    Runnable takeCountRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                int count = 3;
                while (isTakePhoto) {
                    if (count <= 0) {
                        isTakePhoto = false;
                    }

                    handle.sendEmptyMessage(count);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    count--;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shows each countdown number at full opacity. At 0 it hides the number, stops detection and
     * takes the picture; a negative number only hides it and clears the flag.
     */
    private class TakeHandle extends Handler {
        @Override
        public void handleMessage(@NotNull Message msg) {
            try {
                if (isDestroy()) return;
                binding.tvTimeTake.setText(msg.what + "");
                binding.tvTimeTake.setVisibility(View.VISIBLE);
                binding.tvTimeTake.setAlpha(1f);
                if (msg.what < 0) {
                    isTakePhoto = false;
                    binding.tvTimeTake.setVisibility(View.GONE);
                } else if (msg.what == 0) {
                    isTakePhoto = false;
                    binding.tvTimeTake.setVisibility(View.GONE);
                    binding.mCamera.getCameraManager().setRealTime(false);
                    binding.mCamera.getCameraManager().takePicture(null, null, mJpgCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    class SavePhotoAsync extends AsyncTask<byte[], Void, ShareUtil.SaveBean> {

        /**
         * Creation time of the task in milliseconds, used as the saved file's name.
         */
        String fileName = System.currentTimeMillis() + "";

        @Override
        protected ShareUtil.SaveBean doInBackground(byte[]... datas) {
            if (datas == null) return null;
            try {
                showLoad();
                Matrix m = new Matrix();
                Bitmap bitmap = BitmapFactory.decodeByteArray(datas[0], 0, datas[0].length);
                // When cameraPosition is 1 the frame is turned 90 degrees; otherwise it is flipped
                // vertically and then turned -90 degrees.
                if (binding.mCamera.getCameraManager().cameraPosition == 1) {
                    m.postRotate(90);
                } else {
                    m.postScale(1, -1);
                    m.postRotate(-90);
                }
                //缩小到合适尺寸 1024  -长宽
                float zoomScale = Math.min((1024) / (float) bitmap.getWidth(), (1024) / (float) bitmap.getHeight());
                // The scale fits the longer side to 1024 px and also enlarges smaller pictures: a
                // 1920×1080 frame gives min(0.533, 0.948) = 0.533 and, after the quarter turn, a
                // bitmap of about 576×1024.
                m.postScale(zoomScale, zoomScale, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

                // Any exception returns null, on which onPostExecute hides the loading view and
                // turns detection back on, leaving the camera screen open.
                return ShareUtil.saveToAlbum(bitmap, fileName, true, true, true);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(ShareUtil.SaveBean bean) {
            try {
                // Nothing happens once the fragment is destroyed; a null or empty result hides the
                // loading view and turns detection back on.
                if (isDestroy()) return;
                if (bean == null || !bean.notEmpty()) {
                    hideLoad();
                    binding.mCamera.getCameraManager().setRealTime(true);
                    return;
                }
                // On success the camera is stopped and released before the edit screen replaces
                // this one. The saved Uri is used, or a file Uri built from the saved file when
                // there is none.
                binding.mCamera.getCameraManager().setRealTime(false);
                binding.mCamera.destroy();
                Uri uri = bean.getUri();
                if (uri == null) {
                    uri = Uri.fromFile(bean.getFile());
                }
                startWithPop(NewIdPhotoFragment.newInstance(uri, idType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
