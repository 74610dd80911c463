/*
 * Application subclass whose getString opens the private "data" preferences, keeps an editor in a
 * field and moves two index counters toward each other.
 */
package com.melbeno.idphoto.utils;

import android.app.Application;
import android.content.SharedPreferences;

public class HuaweiVIPstorage extends Application {
    private String string;
    int lowIndex = 0;
    int highIndex = 1;
        SharedPreferences.Editor editor;
    public void getString(){
        //获取到SharedPreferences
        SharedPreferences preferences = getSharedPreferences("data", MODE_PRIVATE);

        //获取到编辑者Editor，让preferences能编辑
        editor = preferences.edit();

        // Starting from 0 and 1, the first call lowers highIndex to 0; once the two are equal,
        // neither changes.
        if(lowIndex > highIndex){
            lowIndex++;
        }else if(lowIndex < highIndex){
            highIndex--;
        }

    }
}
