/*
 * Shows the activity_id_photo_main layout and does nothing else, with no logic or listeners.
 */
package com.melbeno.idphoto.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melbeno.idphoto.R;

public class TestActivty extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_photo_main);

    }
}
