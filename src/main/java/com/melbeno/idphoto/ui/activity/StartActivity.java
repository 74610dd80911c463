/*
 * Decides where the launch screen goes. QQ-channel builds go straight to MainHomeActivity, before
 * the ad counters are initialised. Google and Samsung builds initialise the counters and then go
 * straight on as well. Other builds hand two callbacks to Mem.mem: the first shows the splash ad,
 * the second opens the main screen, and neither does anything unless helper.isAgree() is true.
 */
package com.melbeno.idphoto.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbenex.accountservices.logic.Mem;
import com.melbeno.idphoto.BaseApp;
import com.melbeno.idphoto.R;
import com.ralsato.common_base.utils.MMKVUtils;
import com.ralsato.common_utils.AppConfig;
import com.ralsato.common_utils.PMMKVHelper;

/**
 * @Title: StartActivity
 * @Description:启动页
 */
public class StartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        PMMKVHelper helper = new PMMKVHelper();
        if (AppConfig.isQqChannel()) {
            ToMainActivity();
            return;
        }
        //初始化插屏广告次数
        MMKVUtils.initInteractionTotalTimes();
        //初始化banner次数
        MMKVUtils.initBannerTimes();
        if (BaseApp.Companion.isGoogleChannel() || BaseApp.Companion.isSamsungChannel()) {
            ToMainActivity();
        } else {

            Mem.Companion.mem(this,
                    () -> {
                        if (helper.isAgree()) {
                            // This callback shows the ad in its layout container but does not open
                            // the main screen itself.
                            BaseApp.Companion.getAdInterface().showOSAd(this, R.id.tt_splash_video_container);
                        }
                        return null;
                    },
                    () -> {

                        if (helper.isAgree()) {
                            ToMainActivity();
                        }
                        return null;
                    });
        }


    }

    /**
     * finish removes the launch screen, so pressing back from the main screen does not return to
     * it.
     */
    private void ToMainActivity() {
        Intent intentMain = new Intent(StartActivity.this, MainHomeActivity.class);
        startActivity(intentMain);
        finish();
    }
}
