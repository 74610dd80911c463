package com.melbeno.idphoto.utils.constants;

import android.os.Environment;

import java.io.File;

/**
 * Folders and suffixes used when saving photos: PICTURE_IMAGE is the album folder the saved
 * photos go to (the same "fullstackRetouch" folder FileUtils.saveImageToGallery2 names in
 * MediaStore), CATCH_IMAGE/CATCH_VIDEO the app's working folders for intermediate files.
 */
public class Constants {

    public static final String SUFFIX_SAVE_JPG = ".jpg";

    public static final File PICTURE_IMAGE = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "fullstackRetouch");

    private static final String CATCH_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "fullstackRetouch";

    public static final String CATCH_IMAGE = CATCH_DIR + File.separator + "image";

    public static final String CATCH_VIDEO = CATCH_DIR + File.separator + "video";
}
