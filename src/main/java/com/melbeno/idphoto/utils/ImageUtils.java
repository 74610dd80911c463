/*
 * Converts bitmaps to and from Base64 text, encoding as PNG and decoding with BitmapFactory, so a
 * string produced by one method can be read back by the other.
 */
package com.melbeno.idphoto.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 与图片相关工具类
 */
public class ImageUtils {

    /**
     * bitmap转换为Base64格式字符串
     * @return Base64格式字符串
     */
    public static String bitmaptoString(Bitmap bitmap,int quality){

        //将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality argument here.
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, bStream);
        byte[] bytes = bStream.toByteArray();
        // Base64.DEFAULT inserts line breaks in long output. The decoder below uses the same flag.
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    /**
     * Base64格式字符串转换为Bitmap
     * @return bitmap，解码失败时为null
     */
    public static Bitmap stringtoBitmap(String string){
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Malformed Base64 throws IllegalArgumentException, which is caught below and turned
            // into a null result. Bytes that are not an image make decodeByteArray return null.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        }catch (Exception e){
            e.printStackTrace();
        }
        return bitmap;
    }
}
