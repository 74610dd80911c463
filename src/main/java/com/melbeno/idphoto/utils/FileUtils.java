/*
 * Static helpers for files and the Android media store. They create and empty directories, copy
 * files and streams, read and write text, save bitmaps and videos, shrink or compress bitmaps to a
 * size, and build paths under the app's image and video folders. Saving runs through a few core
 * methods: saveImageToGallery calls saveImageToTargetDir, which writes the file and, when asked,
 * registers it (through saveImageToGallery2 from API 30). The video save picks between
 * copyFileToDir and a MediaStore insert by API level, and compress hands its bytes to getFile,
 * which writes to paths from getSaveImageFile. The only static fields are constants.
 */
package com.melbeno.idphoto.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.melbeno.idphoto.BaseApp;
import com.melbeno.idphoto.utils.constants.Constants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;

public class FileUtils {
    /**
     * Substring searched for in a MIME type guessed from a file name, such as "video/mp4".
     */
    private static final String PREFIX_VIDEO = "video/";
    private static final String TAG = "FileUtils";
    /**
     * Guesses the type from the name's extension alone through the JDK file-name map; returns null
     * when the extension is unknown.
     */
    private static String getMimeType(String str) {
        return URLConnection.getFileNameMap().getContentTypeFor(str);
    }
    /**
     * Returns true when the path already exists, even if it is a regular file and not a directory;
     * otherwise returns whether mkdirs created it along with any missing parents.
     */
    public static boolean createDir(String dirPath) {
        File file = new File(dirPath);
        boolean result = true;
        if (!file.exists()) {
            result = file.mkdirs();
        }
        return result;
    }

    /**
     * True only when a type is found and it contains "video/"; any exception from the lookup is
     * printed and answered with false.
     */
    public static boolean isVedioFile(String url) {
        try {
            String mimeType = FileUtils.getMimeType(url);
            return mimeType != null && !TextUtils.isEmpty(url) && mimeType.contains(PREFIX_VIDEO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Paths containing the asset URL prefix are reported as existing without a check, since they
     * are not files on disk; every other path is checked on disk.
     */
    public static synchronized boolean exists(String paramString) {
        boolean bool = true;
        if (!paramString.contains("file:///android_asset/")) {
            {
                File localFile = new File(paramString);
                if (!localFile.exists()) {
                    bool = false;
                }
            }
        }

        return bool;
    }
    /**
     * A missing file counts as success, so true means the path is gone afterwards; a non-empty
     * directory gives false because File.delete only removes empty ones, and exceptions also give
     * false.
     */
    public static boolean delete(String tmpZipPath) {
        try {
            File file = new File(tmpZipPath);
            if (!file.exists()) {
                return true;
            }
            return file.delete();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }



    /**
     * 删除目录下的全部内容（不删除传入的文件或目录本身）
     *
     * @return 是否全部删除成功
     */
    public static boolean delFile(File file) {
        return delFile(file, 0);
    }

    /**
     * Recursive worker. Level 0 is the caller's root, which is emptied but kept; every deeper
     * entry is deleted after its children. A missing file returns false. For a root holding a/
     * with b.txt inside, b.txt is deleted first, then a/, and the result is true only if each
     * delete succeeded.
     */
    private static boolean delFile(File file, int level) {
        if (!file.exists()) {
            return false;
        }

        boolean allDeleted = true;

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error or lost access; the directory is then treated
            // as empty, and only its own delete decides the result.
            if (files != null) {
                for (File f : files) {
                    // The recursive call comes before the && so one failure does not stop the
                    // remaining siblings from being deleted.
                    allDeleted = delFile(f, level + 1) && allDeleted;
                }
            }
        }

        if (level != 0) {
            return file.delete() && allDeleted;
        } else {
            return allDeleted;
        }
    }

    /**
     * Writes a JPEG at quality 100 under the given name into Constants.PICTURE_IMAGE's folder and
     * asks for gallery registration.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        String folderPath = Constants.PICTURE_IMAGE.getAbsolutePath() ;
        return saveImageToTargetDir(context, bitmap, folderPath, fileName, true, 100, Bitmap.CompressFormat.JPEG);
    }

    //保存bitmap到系统进冊
    public static boolean saveImageToTargetDir(Context context, Bitmap bitmap, String folderPath, String fileName, boolean needScan, int compressQuality, Bitmap.CompressFormat compressFormat) {
        // The result is what Bitmap.compress reports; the gallery steps do not change it. Only
        // IOException is caught, so other exceptions, for example from a null bitmap, reach the
        // caller.
        Boolean isSavedSuccess = false;
        try {

            File dir = new File(folderPath);
            if (!dir.exists()) {
                // The result of mkdirs is not checked; if it fails, the FileOutputStream below
                // throws FileNotFoundException, which is an IOException and yields false.
                dir.mkdirs();
            }
            // Taken before writing and passed to the pre-API-30 media store insert as the item's
            // time.
            long currentTimeMillis = System.currentTimeMillis();
            File file = new File(dir, fileName);
            // An existing file with the same name is overwritten.
            FileOutputStream fOut = new FileOutputStream(file);
            isSavedSuccess = bitmap.compress(compressFormat, compressQuality, fOut);
            fOut.flush();
            fOut.close();

            // With needScan, from API 30 the file is copied into MediaStore through
            // saveImageToGallery2. Earlier versions insert the path and request a scan.
            if (needScan && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Copies the written file into the media store as a separate entry; the file in
                // folderPath stays.
                saveImageToGallery2(context, file);
            } else if (needScan) {
                //插入图库
                AlbumNotifyHelper.insertImageToMediaStore(context, file.getAbsolutePath(), currentTimeMillis);
                //通知图库更新
                AlbumNotifyHelper.scanFile(context, file.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (isSavedSuccess) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Asks the media scanner for f through the application context. When the scan completes, it
     * reads the item's DATE_MODIFIED and DATE_ADDED and rewrites any value that looks like
     * milliseconds as seconds.
     */
    public static void scanSingleFile(final File f) {
        Log.e("savebmp", "scanSingleFile");

        MediaScannerConnection.scanFile(BaseApp.Companion.getContext(), new String[]{f.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                ContentResolver resolver = BaseApp.Companion.getContext().getContentResolver();
                Cursor cursor = resolver.query(uri, null, null, null, null);
                long dateModified = 0, dateAdded = 0;
                if (cursor != null && cursor.moveToFirst()) {
                    dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
                    dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED));
                }
                if (cursor != null) cursor.close();
                ContentValues values = new ContentValues();
                // A value with more than ten digits is read as milliseconds: 1234567890123 becomes
                // 1234567890. Values with ten digits or fewer are left as they are.
                if (dateModified > 0 && String.valueOf(dateModified).length() > 10) {
                    values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateModified / 1000);
                }
                if (dateAdded > 0 && String.valueOf(dateAdded).length() > 10) {
                    values.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded / 1000);
                }
                // Updates only when at least one column needed converting.
                if (values.size() > 0) {
                    resolver.update(uri, values, null, null);
                }
            }
        });
    }
    /**
     * Without needScan, or below API 29, the file is copied into folderPath, overwriting any file
     * with that name, and with needScan a scan broadcast follows. From API 29 with needScan it
     * goes through the media store, where folderPath is not used and fileName becomes the display
     * name.
     */
    public static boolean saveVideoToGallery(Context context, String sourcePath, String folderPath, String fileName, boolean needScan) {
        if (!needScan) {
            return FileUtils.copyFileToDir(context, sourcePath, folderPath, fileName, needScan);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return FileUtils.saveVideoToGallery(context, sourcePath, fileName);
        } else {
            return FileUtils.copyFileToDir(context, sourcePath, folderPath, fileName, needScan);
        }
    }
    //Android Q 保存视频到相册
    public static boolean saveVideoToGallery(Context context, String videoPath, String videoType) {
        // The third argument is used as the display name, not as a type.
        return saveVideoToGallery(context, new File(videoPath), videoType);
    }

    /**
     * Inserts a row under DCIM/PhotoRetouch/video with MIME type video/mp4 whatever the source
     * format, then streams the file into it. On IOException the row is deleted and false is
     * returned. On success IS_PENDING is set to 0 and the one-day DATE_EXPIRES is cleared.
     */
    public static boolean saveVideoToGallery(Context context, File videoPath, String videoType) {
        boolean result = false;
        long now = System.currentTimeMillis();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, videoType);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000);
        contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, now / 1000);
        // Expiry one day after now, in seconds like the other date columns.
        contentValues.put(MediaStore.MediaColumns.DATE_EXPIRES, (now + DateUtils.DAY_IN_MILLIS) / 1000);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + "PhotoRetouch" + "/" + "video");
        ContentResolver contentResolver = context.getContentResolver();
        Uri insertUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        OutputStream fos;

        try {
            fos = contentResolver.openOutputStream(insertUri);
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(videoPath);
                // Copies in 1 KB chunks; read returns -1 at the end, which the > 0 test also stops
                // on.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = fileInputStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                }
                fileInputStream.close();
                fos.close();
            } catch (Throwable th) {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Throwable e) {
                        th.addSuppressed(e);
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Throwable e) {
                        th.addSuppressed(e);
                    }
                }
                throw th;
            }
            fos.close();
            result = true;
        } catch (IOException e) {
            contentResolver.delete(insertUri, null, null);
        }
        if (result) {
            // The same ContentValues is reused, so it is cleared first and only these two columns
            // are sent.
            contentValues.clear();
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
            contentValues.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
            //更新
            contentResolver.update(insertUri, contentValues, null, null);
        }
        return result;
    }


    /**
     * Copies an existing image file into the media store under Pictures/fullstackRetouch. The row
     * is inserted with IS_PENDING 1 and an expiry one day ahead while the bytes are written.
     * Afterwards it is made visible and the expiry is cleared; on IOException the row is deleted
     * instead. Nothing is returned, so callers cannot tell whether it worked.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    public static void saveImageToGallery2(Context context, File file) {
        long t = System.currentTimeMillis();
        // The file name is used as a format string with the timestamp as its argument: a name
        // containing %s gets the yyyyMMdd-HHmmss time put in its place, and a name without a
        // format specifier stays unchanged.
        String fileName = String.format(file.getName(), new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(t)));

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "fullstackRetouch");
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads just the header, which gives the MIME type without loading
        // pixels; if the type is not recognized, image/png is assumed.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, options.outMimeType != null ? options.outMimeType : "image/png");
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, t / 1000);
        contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, t / 1000);
        contentValues.put(MediaStore.MediaColumns.DATE_EXPIRES, (t + DateUtils.DAY_IN_MILLIS) / 1000);
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        final Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        OutputStream fos;

        try {
            fos = resolver.openOutputStream(insertUri);
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = fileInputStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                }
                fileInputStream.close();
                fos.close();
            } catch (Throwable th) {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Throwable e) {
                        th.addSuppressed(e);
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Throwable e) {
                        th.addSuppressed(e);
                    }
                }
                throw th;
            }
            fos.close();
        } catch (IOException e) {
            // The pending row is removed and the method returns before the visibility update.
            resolver.delete(insertUri, null, null);
            return;
        }

        // Clearing drops the earlier columns, so the update sets only IS_PENDING and DATE_EXPIRES.
        contentValues.clear();
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
        contentValues.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
        resolver.update(insertUri, contentValues, null, null);
    }
        /*保存截图到缓存目录*/
        public static String viewForCachePNG(Bitmap bmp) {
        // The name is fixed, so each call overwrites the previous capture in BaseApp.cacheFile.
        // The path is returned whether or not the save succeeded.
        String folderPath = BaseApp.cacheFile.getAbsolutePath();

        String fileName = "ic_launcher.png";
        try {
            saveImageToTargetDir(BaseApp.Companion.getContext(), bmp, folderPath, fileName, false, 100, Bitmap.CompressFormat.PNG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new File(folderPath, fileName).getAbsolutePath();
    }
    /**
     * 根据dir name 获取公共图片目录下的绝对路径
     *
     * @return 返回 Pictures/dirName 的绝对路径，创建失败返回空字符串
     */
    public static String getFolderName(String dirName) {

        // exists is also true for a regular file, and its path is then returned as if it were the
        // directory.
        File cacheFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirName);
        if (cacheFile.exists()) {
            return cacheFile.getAbsolutePath();
        } else {
            if (cacheFile.mkdirs()) {
                return cacheFile.getAbsolutePath();
            } else {
                return "";
            }
        }
    }

    private static boolean isSDAvailable() {
        // True only when external storage is mounted for reading and writing; a read-only mount
        // gives false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
    //获取类名
    public String getClassName(){
        // Prints every frame of the current thread's stack to standard output and returns the
        // class at index 3. Which frame that is depends on the call depth and on the frames the
        // runtime puts at the top of the trace.
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        for(int i = 0 ; i < stacks.length ; i++){
            System.out.println("<------>"+stacks[i].getClassName()+"<------>"+stacks[i].getMethodName()+"<------>"+stacks[i].getFileName());
        }
        return stacks[3].getClassName();
    }

    //获取方法名
    public static String getMethodName(){
        Log.e("test_-----ccc","--------获取类名和方法名");
        // Works like getClassName, but logs through Log.e and returns the method name at index 3.
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        for(int i = 0 ; i < stacks.length ; i++){
            Log.e("test_-----ccc","<----类名-->"+stacks[i].getClassName()+"<---函数名--->"+stacks[i].getMethodName()+"<---文件名--->"+stacks[i].getFileName());
        }
        return stacks[3].getMethodName();
    }
    /**
     * 复制文件
     *
     * @param sourcePath 源文件路径
     * @param folderPath 目标路径
     */
    public static boolean copyFileToDir(String sourcePath, String folderPath) {
        // Keeps the source file's own name, overwriting any file with that name in folderPath.
        return copyFileToDir(sourcePath, folderPath, new File(sourcePath).getName());
    }

    public static boolean copyFileToDir(String sourcePath, String folderPath, boolean needScan) {
        String fileName = new File(sourcePath).getName();
        // With needScan the name is changed to a free one. No scan is sent, though, because the
        // three-argument copy below passes needScan false.
        if (needScan) {
            fileName = getReplaceFileName(folderPath, fileName);
        }
        return copyFileToDir(sourcePath, folderPath, fileName);
    }

    /**
     * 根据路径和文件名决定是否需要更名
     */
    public static String getReplaceFileName(String folderPath, String fileName) {
        // Returns fileName unchanged when it is free in folderPath. Otherwise it inserts (n)
        // before the last dot, using the first n counting up from 1 whose file does not exist: if
        // a.jpg and a(1).jpg exist, the result is a(2).jpg. A taken name must contain a dot, or
        // substring throws.
        String replacefileName = fileName;
        File file = new File(folderPath, replacefileName);
        if (file.exists()) {
            int index = fileName.lastIndexOf(".");
            String namePre = fileName.substring(0, index);
            // The suffix keeps its dot, so namePre + "(1)" + suffix gives a(1).jpg.
            String suffix = fileName.substring(fileName.lastIndexOf("."));
            int num = 0;
            String newFilePath;
            do {
                num++;
                StringBuffer sb = new StringBuffer();
                sb.append(namePre);
                sb.append("(");
                sb.append(num);
                sb.append(")");
                sb.append(suffix);
                newFilePath = sb.toString();

                File newFile = new File(folderPath, newFilePath);
                if (!newFile.exists()) {
                    break;
                }

            } while (true);
            return newFilePath;
        }
        return replacefileName;
    }

    public static boolean copyFileToDir(String sourcePath, String targetPath, String targetFileName) {
        // Passes a null context together with needScan false, so the context is never read.
        return copyFileToDir(null, sourcePath, targetPath, targetFileName, false);
    }

    public static boolean copyFileToDir(Context context, File sourceFile, String targetPath, String targetFileName, boolean needScan) {
        return copyFileToDir(context, sourceFile.getAbsolutePath(), targetPath, targetFileName, needScan);
    }

    /**
     * Creates targetPath if it is missing and copies sourcePath into targetPath/targetFileName in
     * 1 KB chunks, overwriting any existing file. With needScan it then broadcasts
     * MEDIA_SCANNER_SCAN_FILE for the new file, and context must then be non-null. Any exception,
     * including one from the broadcast, gives false, and both streams are then closed quietly.
     */
    public static boolean copyFileToDir(Context context, String sourcePath, String targetPath, String targetFileName, boolean needScan) {
        File dir = new File(targetPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        boolean isSucceed = false;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        String targetFilePath = targetPath + File.separator + targetFileName;
        try {
            inputStream = new FileInputStream(sourcePath);
            outputStream = new FileOutputStream(targetFilePath);
            byte buffer[] = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
            inputStream.close();
            outputStream.close();
            if (needScan) {
                Uri sourceUri = Uri.fromFile(new File(targetFilePath));
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", sourceUri));
            }
            isSucceed = true;
        } catch (Exception e) {
            isSucceed = false;
            e.printStackTrace();
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
        return isSucceed;
    }

    /**
     * Close failures are printed, not thrown, so cleanup in a catch block cannot replace the first
     * error.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 将 ResponseBody 的内容写入指定目录下的文件
     */
    public static boolean saveFile(String dir, String fileName, ResponseBody body) {
        // Streams the body into dir/fileName in 2 KB chunks, creating dir if needed. The result is
        // true only when the whole body was read and flushed and both streams then closed; a read
        // or close failure gives false.
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            is = body.byteStream();

            File dirFile = new File(dir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            final File file = new File(dirFile, fileName);
            // An existing file with that name is truncated and overwritten.
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            saved = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
                return saved;
            } catch (IOException e) {
                Log.e("saveFile", e.getMessage());
                return false;
            }
        }
    }

    // 读取指定文件的内容为字符串
    public static String readFile(String path, String fileName) {
        // Returns the whole file as text decoded with the platform default charset, or an empty
        // string when the file is missing. On a read error the bytes read so far are still
        // returned.
        File dataFile = new File(path, fileName);
        if (!dataFile.exists()) {
            return "";
        } else {
            InputStream is = null;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                byte[] buf = new byte[1024];
                is = new FileInputStream(dataFile);
                int count;
                while ((count = is.read(buf)) != -1) {
                    bytes.write(buf, 0, count);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return bytes.toString();
        }
    }

    /**
     * 将String写入指定本地文件
     *
     * @param path
     * @param fileName
     * @param content
     * @return
     */
    public static boolean saveFile(String path, String fileName, String content) {
        // Writes content into path/fileName with the platform default charset, creating the
        // directory and file as needed and replacing earlier contents. Returns false when the file
        // cannot be created or the write or close fails.
        FileOutputStream fileOutputStream = null;
        boolean written = false;
        try {
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File dataFile = new File(path, fileName);
            if (!dataFile.exists()) {
                // createNewFile is only reached for a missing file, so false here means it could
                // not be created and the method gives up.
                if (!dataFile.createNewFile()) {
                    return false;
                }
            }
            fileOutputStream = new FileOutputStream(dataFile);
            fileOutputStream.write(content.getBytes());
            fileOutputStream.flush();
            written = true;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                    return written;
                }
            } catch (IOException e) {
                Log.e("saveFile", e.getMessage());
                return false;
            }
        }
        return false;
    }

    /**
     * 功能：读取文件
     *
     * @param inStream 文件路径
     * @return 字节数组
     * @throws Exception
     */
    public static byte[] readStream(String inStream) throws Exception {
        // Loads the whole file into memory; a missing file throws FileNotFoundException to the
        // caller.
        InputStream is = new FileInputStream(inStream);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = is.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        is.close();
        byte[] data = outStream.toByteArray();
        return data;
    }


    /**
     * Compresses the bitmap to JPEG at the given quality in memory, then writes the bytes to the
     * .jpg path for fileName in Constants.CATCH_IMAGE. Returns null only when that directory
     * cannot be made. Write failures are printed and the File is still returned, so the file may
     * be missing or partial.
     */
    public static File getFile(Bitmap mFullBitmapCD, int quality, String fileName) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        mFullBitmapCD.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        boolean mkdirsSucceed = FileUtils.createDir(Constants.CATCH_IMAGE);
        if (!mkdirsSucceed) {
            return null;
        } else {
            File file = getSaveImageFile(fileName);

            try {
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                InputStream isBm = new ByteArrayInputStream(bos.toByteArray());
                // 100 KB buffer; the in-memory bytes are copied chunk by chunk until read returns
                // -1.
                byte[] buffer = new byte[100 * 1024];
                int length;
                while ((length = isBm.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                }
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }

    /**
     * Shrinks src toward reqWidth by reqHeight. It first encodes src as JPEG at quality 100, which
     * drops any transparency, then decodes the bytes twice: once for bounds only and once with the
     * computed sample size.
     */
    public static Bitmap inSampleSize(Bitmap src, int reqWidth, int reqHeight) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeByteArray(bos.toByteArray(), 0, bos.toByteArray().length, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bos.toByteArray(), 0, bos.toByteArray().length, options);
        return bitmap;
    }

    /**
     * Returns 1 when the image already fits on both sides. Otherwise it raises the divisor by one
     * while both quotients still reach the request. For height 1000, width 800 and a 300x300
     * request: 2 gives 500x400, 3 gives 333x266, and since 266 < 300 the loop ends with 3.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int heightRatio;
            int widthRatio;
            heightRatio = height;
            widthRatio = width;
            while ((heightRatio >= reqHeight)
                    && (widthRatio >= reqWidth)) {
                inSampleSize++;
                heightRatio = height / inSampleSize;
                widthRatio = width / inSampleSize;
            }
        }

        return inSampleSize;
    }

    /**
     * Re-encodes the bitmap as JPEG, starting at quality 100 and stepping down by 5, until the
     * bytes fit in maxSize KB, then writes them to the .jpg path for fileName. The lowest quality
     * tried is 5: after it, options reaches 0 and the loop stops even if the data is still too
     * large. For maxSize 200 the limit is 204800 bytes.
     */
    public static File compress(Bitmap image, int maxSize, String fileName) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        do {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            Log.e("test_up load", "bos-->" + baos.toByteArray().length);
            options -= 5;
            if (options == 0) break;
        } while (baos.toByteArray().length > (maxSize * 1024));

        return getFile(baos, fileName, true);

    }


    /**
     * 获取视频存储目录
     *
     * @param dataTransferVideoPath
     * @return
     */
    public static String getVideoPath(String dataTransferVideoPath) {
        // Builds a path in Constants.CATCH_VIDEO named after the current time and keeping the
        // input's extension, so clip.mp4 gives a yyyy_MM_dd_HH_mm_ss name plus .mp4. With no dot
        // in the input, lastIndexOf gives -1 and the whole input becomes the extension.
        DateFormat dateformat_source = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");

        return Constants.CATCH_VIDEO + File.separator
                + dateformat_source.format(new Date())
                + "." + dataTransferVideoPath.substring(dataTransferVideoPath.lastIndexOf(".") + 1);
    }

    public static File getSaveImageFile(String fileName) {
        // Always appends .jpg, so a name that already has an extension gives names like a.jpg.jpg.
        return new File(Constants.CATCH_IMAGE + File.separator + fileName + ".jpg");
    }

    /**
     * Writes the stream's bytes to the .jpg path for fileName, overwriting any existing file. The
     * FileOutputStream is flushed and closed only when isFunction is true. I/O errors are printed
     * and the File is returned anyway.
     */
    public static File getFile(ByteArrayOutputStream bos, String fileName, boolean isFunction) {

        File file = getSaveImageFile(fileName);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bos.toByteArray());
            if (isFunction) {
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }
}
