/*
 * Runs an ID-photo camera screen whose face-detection callbacks report whether a face sits
 * correctly in the frame, updating a toast text and the ivPhotoFrame overlay. In auto mode a
 * well-placed face starts a countdown on a single-thread executor, which posts each remaining
 * second to a Handler that shows the number and captures at zero; releasing the shutter button
 * captures at once. The isTakePhoto flag is shared by the callbacks, the countdown loop and the
 * Handler, so any bad-face callback ends a countdown. Captured JPEG bytes go to an AsyncTask that
 * rotates, scales and saves them, then opens the edit screen for mode 222 or the AI screen
 * otherwise, and pops this fragment. Real-time detection is switched off around dialogs, captures
 * and the fade of the countdown text.
 */
package com.melbeno.idphoto.ui.fragment;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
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

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.melbeno.idphoto.R;
import com.melbeno.idphoto.databinding.FragmentIdPhotoCamera2Binding;
import com.melbeno.idphoto.dialog.CameraRuleDialog;
import com.melbeno.idphoto.dialog.SizeSelectDialog;
import com.melbeno.idphoto.ui.activity.AiIdPhotoActivity;
import com.melbeno.idphoto.ui.activity.IdPhotoEditActivity;
import com.melbeno.idphoto.ui.activity.MainHomeActivity;
import com.melbeno.idphoto.utils.IDPhotoUtil;
import com.melbeno.idphoto.utils.IDType;
import com.melbeno.idphoto.widget.camera.IDPhotoCameraView;
import com.ralsato.album.Album;
import com.ralsato.album.beans.ImageBean;
import com.ralsato.album.beans.ImageBeanKt;
import com.ralsato.album.beans.utils.ImageType;
import com.ralsato.common_base.BaseFragment;
import com.ralsato.common_ui.dialog.PermissionsDialog;
import com.ralsato.common_utils.ShareUtil;
import com.ralsato.common_utils.face.FaceBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;

public class IDPhotoCameraFragment extends BaseFragment<FragmentIdPhotoCamera2Binding>
        implements IDPhotoCameraView.TakePhotoCallback {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String ID_PHOTO_TYPE = "id_photo_type";
    private static final String ID_PHOTO_MODE = "id_photo_mode";
    public static final String IS_AUTO = "is_auto";
    private FragmentIdPhotoCamera2Binding binding;
    /**
     * True while an auto countdown is running; onFacePutSuccess starts a new countdown only when
     * it is false, and clearing it makes the countdown loop exit at its next check.
     */
    private boolean isTakePhoto;
    private boolean isAuto = false;
    private IDType idType = IDPhotoUtil.getDefaultIDType();
    /**
     * Mode 222 sends the saved photo to IdPhotoEditActivity and skips the sex dialog on back;
     * every other value goes to AiIdPhotoActivity.
     */
    private int idPhotoMode = 0;

    public static IDPhotoCameraFragment newInstance(IDType type, boolean isAuto, int idPhotoMode) {
        Bundle args = new Bundle();
        args.putParcelable(ID_PHOTO_TYPE, type);
        args.putBoolean(IS_AUTO, isAuto);
        args.putInt(ID_PHOTO_MODE, idPhotoMode);
        IDPhotoCameraFragment fragment = new IDPhotoCameraFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults stay: manual capture, the default ID type and mode
        // 0.
        if (getArguments() != null) {
            isAuto = getArguments().getBoolean(IS_AUTO);
            idType = getArguments().getParcelable(ID_PHOTO_TYPE);
            idPhotoMode = getArguments().getInt(ID_PHOTO_MODE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_id_photo_camera_2;
    }

    @Override
    public boolean openDataBind() {
        return true;
    }

    /**
     * The rule dialog is built once and reused, while the size dialog is rebuilt on each open.
     */
    private CameraRuleDialog cameraRuleDialog;
    private PermissionsDialog permissionsDialog;
    private SizeSelectDialog dialog;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initUi() {
        binding = getBinding();
        // The handler and executor must exist before a good-face callback, since onFacePutSuccess
        // hands takeCountRunnable to the executor and that runnable posts to the handler.
        handle = new TakeHandle();
        takeExecutor = Executors.newSingleThreadExecutor();
        binding.mCamera.setLifecycleOwner(getActivity(), this);
        ViewGroup.LayoutParams params = binding.mCamera.getLayoutParams();
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        params.width = w;
        // The preview takes the full width with a 3:4 portrait shape, e.g. a 1080 px wide screen
        // gives 1080 x 1440.
        params.height = w * 4 / 3;
        binding.mCamera.setLayoutParams(params);
        binding.mCamera.setFaceCallback(this);
        LogUtils.e("isauto", "" + isAuto);
        // Detection is switched on 200 ms after setup; any exception from the camera manager is
        // only printed.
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
        // Only ACTION_UP captures, and returning true consumes every touch event; the capture
        // clears isTakePhoto, ending any auto countdown, and pauses detection first.
        binding.btnTakePhoto.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                isTakePhoto = false;
                binding.tvTimeTake.setVisibility(View.GONE);
                binding.mCamera.getCameraManager().setRealTime(false);
                binding.mCamera.getCameraManager().takePicture(null, null, mJpgCallback);
            }
            return true;
        });
        // Detection is paused while the camera is swapped and resumed afterwards; if an
        // IOException is thrown it is printed and the resume step is skipped.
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
                binding.mCamera.getCameraManager().setRealTime(false);
                // Dismissing the rule dialog resumes detection unless the fragment is destroyed.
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
        binding.llAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts "album" on the "pop" bus before leaving; the observer below only logs what
                // arrives on that channel.
                LiveEventBus.get("pop").post("album");
                pop();
            }
        });
        LiveEventBus.get("pop").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Log.e("camera", "pop");
            }
        });
        Log.e("initUi rlback", "idphotoFrag");
        this.binding.rlBack.setOnClickListener(v -> {
            Log.e("rlback", "idphotoFrag");
            onBackPressedSupport();
        });
        // A second tap while the size dialog is showing is ignored.
        this.binding.llSize.setOnClickListener(view -> {
            if ((dialog != null) && dialog.isShowing()) {
                return;
            }
            dialog = new SizeSelectDialog(getActivity());
            // The chosen type replaces idType, which is later passed to IdPhotoEditActivity with
            // the saved photo.
            dialog.setSizeSelectListener(type -> {
                idType = type;
                dialog.dismiss();
            });
            dialog.show();
        });
    }

    /**
     * Like the other bad-face callbacks, clears isTakePhoto so a running countdown stops, and
     * hides the countdown number.
     */
    @Override
    public void onNoFaceToDetected() {
        if (isDestroy()) return;
        binding.tvToast.setText(R.string.toast_camera_no_face);
        hideTimeTake();
        isTakePhoto = false;
    }

    /**
     * Does nothing when the countdown text is already gone; exceptions are printed.
     */
    public void hideTimeTake() {
        try {
            if (binding.tvTimeTake.getVisibility() != View.GONE) {
                // A 100 ms fade to transparent; detection is paused when it starts and resumed
                // when it ends or is cancelled, each step skipped once the fragment is destroyed.
                binding.tvTimeTake.animate().setDuration(100).alpha(0.0f).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        Log.d("test_anim", "================onAnimationStart=");
                        if (isDestroy()) return;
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
                // The view is set GONE right after the fade starts; the handler sets alpha back to
                // 1 before showing it again.
                binding.tvTimeTake.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFaceTooFar(FaceBean bean) {
        Log.e(getTag(), "onfacetoofar");
        if (isDestroy()) return;
        isTakePhoto = false;
        binding.tvToast.setText(R.string.toast_camera_far);
        binding.ivPhotoFrame.setFaceBean(bean);
        hideTimeTake();
    }

    @Override
    public void onFaceTooClose(FaceBean bean) {
        Log.e(getTag(), "onfacetooclose");
        if (isDestroy()) return;
        isTakePhoto = false;
        binding.tvToast.setText(R.string.toast_camera_near);
        binding.ivPhotoFrame.setFaceBean(bean);
        hideTimeTake();
    }

    @Override
    public void onFaceMany(FaceBean bean) {
        Log.e(getTag(), "onfacetoomany");
        if (isDestroy()) return;
        isTakePhoto = false;
        binding.tvToast.setText(R.string.toast_camera_face_num_more);
        binding.ivPhotoFrame.setFaceBean(bean);
        hideTimeTake();
    }

    @Override
    public void onFacePutSuccess(FaceBean bean) {
        Log.e(getTag(), "onfacecutsuccess");
        if (!isDestroy()) {
            binding.tvToast.setText(R.string.ok);
            binding.ivPhotoFrame.setFaceBean(bean);
            // Only auto mode counts down, and only when no countdown is already running.
            if (isAuto && !isTakePhoto) {
                isTakePhoto = true;
                takeExecutor.execute(takeCountRunnable);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts the running countdown task and discards any queued one.
        if (takeExecutor instanceof ExecutorService) {
            ((ExecutorService) takeExecutor).shutdownNow();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Tears the camera down only while the fragment is not destroyed.
        if (!isDestroy()) {
            binding.mCamera.getCameraManager().setRealTime(false);
            binding.mCamera.getCameraManager().onPause();
            binding.mCamera.destroy();
        }
        // The sex dialog on MainHomeActivity is shown for every mode except 222; returning true
        // marks the back press as handled.
        if (idPhotoMode != 222)
            MainHomeActivity.getInstance().showAiIdPhotoSexDialog();
        pop();
        return true;
    }

    /**
     * Opens the album picker, closing it after one pick; an EMPTY result is dropped, otherwise the
     * image and the current idType are posted as a Bundle on the "pop" bus.
     */
    private void album(View v) {
        Album.idPhoto(getActivity())
                .closeAfterSelection()
                .observableSinge(new Observer<ImageBean>() {
                    @Override
                    public void onChanged(ImageBean bean) {
                        if (bean.getType() == ImageType.EMPTY) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("data", ImageBeanKt.toImageParcelable(bean));
                        bundle.putParcelable("idtype", idType);
                        LiveEventBus.get("pop").post(bundle);
                    }
                }).start();
    }

    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that ran initUi; msg.what carries the remaining seconds.
     */
    private class TakeHandle extends Handler {
        @Override
        public void handleMessage(@NotNull Message msg) {
            try {
                if (isDestroy()) {
                    return;
                }
                binding.tvTimeTake.setText(msg.what + "");
                binding.tvTimeTake.setVisibility(View.VISIBLE);
                // Restores opacity because hideTimeTake fades the text to 0.
                binding.tvTimeTake.setAlpha(1f);
                // A negative count only hides the text; zero hides it, clears the flag and
                // captures the same way as the shutter button.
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

    // 自动拍照倒计时: 每秒发送一次剩余秒数, 到 0 时拍照
    Runnable takeCountRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                int count = 3;
                // Sends 3, 2, 1 and 0 one second apart: at count 0 the flag is cleared, so after
                // the last sleep count becomes -1 and the loop exits; a bad-face callback clearing
                // the flag earlier ends the loop after the current sleep.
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

    TakeHandle handle;
    Executor takeExecutor;

    /**
     * Each JPEG from either capture path starts its own save task.
     */
    Camera.PictureCallback mJpgCallback = (bytes, camera) -> new SavePhotoAsync().execute(bytes);


    @SuppressLint("StaticFieldLeak")
    class SavePhotoAsync extends AsyncTask<byte[], Void, ShareUtil.SaveBean> {
        /**
         * The timestamp is taken when the task is built and becomes the saved file name.
         */
        String fileName = System.currentTimeMillis() + "";

        @Override
        protected ShareUtil.SaveBean doInBackground(byte[]... bytes) {
            if (bytes == null) return null;
            try {
                showLoad();
                Matrix matrix = new Matrix();

                byte[] data = bytes[0];
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                // cameraPosition 1 gets a plain 90° rotation; any other position is first flipped
                // vertically, then rotated -90°.
                if (binding.mCamera.getCameraManager().cameraPosition == 1) {
                    matrix.postRotate(90);
                } else {
                    matrix.postScale(1f, -1f);
                    matrix.postRotate(-90);
                }
                float maxW = 1024;
                float maxH = 1024;
                // The scale fits the image into 1024 x 1024 and also enlarges small frames: 4000 x
                // 3000 gives min(0.256, 0.341) = 0.256, i.e. 1024 x 768 before rotation, while 640
                // x 480 gives 1.6.
                float scal = Math.min(maxW / bitmap.getWidth(), maxH / bitmap.getHeight());
                matrix.postScale(scal, scal, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                // createBitmap applies the combined flip, rotation and scale in one filtered pass.
                Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                return ShareUtil.saveToAlbum(bitmap1, fileName, true, true, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(ShareUtil.SaveBean file) {
            try {
                // A null or empty result from the save hides the loading view and resumes the
                // real-time preview on this screen.
                if (file == null || isDestroy() || !file.notEmpty()) {
                    if (!isDestroy()) {
                        hideLoad();
                        binding.mCamera.getCameraManager().setRealTime(true);
                    }
                    return;
                }
                // On success detection stops and the camera view is destroyed before leaving the
                // screen.
                binding.mCamera.getCameraManager().setRealTime(false);
                binding.mCamera.destroy();
                // Prefers the URI from the save result and falls back to a file URI.
                Uri uri = file.getUri() == null ? Uri.fromFile(file.getFile()) : file.getUri();
                hideLoad();
                // Mode 222 passes the photo with idType to the editor; other modes pass it with
                // the mode to the AI screen and close the sex dialog.
                if (idPhotoMode == 222) {
                    startActivity(new Intent(getActivity(), IdPhotoEditActivity.class)
                            .putExtra("data", uri)
                            .putExtra("idtype", idType));
                } else {
                    startActivity(
                            new Intent(requireActivity(), AiIdPhotoActivity.class)
                                    .putExtra(AiIdPhotoActivity.Companion.getID_PHOTO_URI(), uri)
                                    .putExtra(AiIdPhotoActivity.Companion.getID_PHOTO_MODE(), idPhotoMode));
                    MainHomeActivity.getInstance().closeAiIdPhotoSexDialog();
                }
                // The fragment pops itself in both branches after starting the next screen.
                pop();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
