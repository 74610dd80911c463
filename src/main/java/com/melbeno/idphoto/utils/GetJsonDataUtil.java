/*
 * Reads a text file from the app's assets through AssetManager and returns its lines joined into
 * one string, used for bundled JSON.
 */
package com.melbeno.idphoto.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {
    //解析assets文件夹下的json文件方法
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    // readLine drops line breaks, so lines are joined with no separator between
                    // them.
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // On failure, whatever was read so far is returned, possibly an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
