/*
 * Saves a Bitmap, or copies a file given as a File or a path string, on a background thread
 * through FileUtils, then reports the outcome on the main thread. Callers configure it with
 * chained setters before execute and pass one argument. The setters share fileName, suffix, dir
 * and format, and each setSave method rewrites fileName. On success the callback receives the
 * target File. On failure a toast is shown, and a thrown exception also triggers onFailure first.
 */
package com.melbeno.idphoto.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.melbeno.idphoto.R;
import com.melbeno.idphoto.listener.SaveBmpCallback;
import com.melbeno.idphoto.utils.constants.Constants;

import java.io.File;

/**
 * 保存bitmap到相册/目标路径/选择的压缩算法
 */
public class SaveBmpOrFileAsync extends AsyncTask<Object, Void, Boolean> {

    private Context context;
    private SaveBmpCallback callback;
    private int successResId = R.string.save_success;
    private String fileName;
    private String dir;
    private boolean isSendBroadCast;
    private String suffix = Constants.SUFFIX_SAVE_JPG;
    private Bitmap.CompressFormat compressFormat;
    private int quality = 100;

    /**
     * Defaults: a millisecond-timestamp name with the JPG suffix constant, the PICTURE_IMAGE
     * directory, JPEG at quality 100, and the broadcast flag set.
     */
    public SaveBmpOrFileAsync(Context context) {
        this.context = context;
        fileName = System.currentTimeMillis() + suffix;
        dir = Constants.PICTURE_IMAGE.getAbsolutePath();
        compressFormat = Bitmap.CompressFormat.JPEG;
        isSendBroadCast = true;
    }

    /**
     * 设置提示消息
     */
    public SaveBmpOrFileAsync setSuccessResId(int resId) {
        this.successResId = resId;
        return this;
    }

    /**
     * Every setSave method below overwrites fileName, so call this one after them or its value is
     * lost.
     */
    public SaveBmpOrFileAsync setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public SaveBmpOrFileAsync setCallback(SaveBmpCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * A null suffix keeps the previous one, and quality is left unchanged.
     */
    public SaveBmpOrFileAsync setSaveCompressFormat(String suffix, Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        this.dir = this.dir;
        if (suffix != null) this.suffix = suffix;
        this.fileName = System.currentTimeMillis() + this.suffix;
        return this;
    }

    public SaveBmpOrFileAsync setSaveQualityCompressFormat(int quality, String suffix, Bitmap.CompressFormat compressFormat) {
        this.quality = quality;
        this.compressFormat = compressFormat;
        this.dir = this.dir;
        if (suffix != null) this.suffix = suffix;
        // Only JPEG names record the quality, e.g. quality 80 gives the timestamp, then _80, then
        // the suffix.
        if (compressFormat == Bitmap.CompressFormat.JPEG) {
            this.fileName = System.currentTimeMillis() + "_" + quality + this.suffix;
        } else {
            this.fileName = System.currentTimeMillis() + this.suffix;
        }
        return this;
    }

    public SaveBmpOrFileAsync setSaveDirCompressFormat(String dir, String suffix, Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        this.dir = dir;
        if (suffix != null) this.suffix = suffix;
        this.fileName = System.currentTimeMillis() + this.suffix;
        return this;
    }

    public SaveBmpOrFileAsync setSaveDirNameFormat(String dir, String fileName, String suffix, Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        this.dir = dir;
        if (suffix != null) this.suffix = suffix;
        // The suffix is appended to the given name rather than a timestamp, so pass the name
        // without an extension to avoid a doubled one.
        this.fileName = TextUtils.concat(fileName, this.suffix).toString();
        return this;
    }

    public SaveBmpOrFileAsync setSendBroadCast(boolean sendBroadCast) {
        isSendBroadCast = sendBroadCast;
        return this;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        try {
            // Only the first argument is used. Calling execute with none throws inside the try and
            // ends as a failure.
            Object object = params[0];
            if (object instanceof Bitmap) {
                // A null dir or format, which the setSave methods can set, sends the bitmap to the
                // gallery save with only the file name.
                if (dir == null || compressFormat == null) {
                    return FileUtils.saveImageToGallery(context, (Bitmap) object, fileName);
                } else {
                    return FileUtils.saveImageToTargetDir(context, (Bitmap) object, dir, fileName, isSendBroadCast, quality, compressFormat);
                }
            } else if (object instanceof File) {
                // Files and path strings are copied as they are into dir under fileName, so
                // compressFormat and quality do not apply.
                return FileUtils.copyFileToDir(context, ((File) object).getAbsolutePath(), dir, fileName, isSendBroadCast);
            } else if (object instanceof String) {
                return FileUtils.copyFileToDir(context, (String) object, dir, fileName, isSendBroadCast);
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsHelper.report(e);
            // This runs on the worker thread, so the callback must not touch views directly.
            // onPostExecute then also shows the error toast.
            if (callback != null) callback.onFailure(e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            // The reported File is rebuilt from dir and fileName, and a null dir falls back to the
            // PICTURE_IMAGE path.
            if (callback != null)
                callback.onComplete(new File(dir == null ? Constants.PICTURE_IMAGE.getAbsolutePath() : dir, fileName));
        } else {
            ToastUtils.showShort(context.getString(R.string.label_save_error));
        }
    }
}
