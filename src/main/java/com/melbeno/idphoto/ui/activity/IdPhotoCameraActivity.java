/*
 * Shows the camera screen by loading IDPhotoCameraFragment as the root fragment under a
 * transparent status bar with dark icons.
 */
package com.melbeno.idphoto.ui.activity;

import com.melbeno.idphoto.R;
import com.melbeno.idphoto.ui.fragment.IDPhotoCameraFragment;
import com.melbeno.idphoto.utils.IDPhotoUtil;
import com.melbeno.idphoto.utils.IDType;
import com.ralsato.common_base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

public class IdPhotoCameraActivity extends BaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_id_photo_camere;
    }

    @Override
    public boolean openDataBind() {
        return false;
    }

    @Override
    public void initUi() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true).fitsSystemWindows(true);
        IDType defaultIDType = IDPhotoUtil.getDefaultIDType();

        // Uses the idtype extra when present, else IDPhotoUtil's default; the fragment's flag is
        // true only when the type extra equals 1, and a missing extra counts as 0.
        loadRootFragment(R.id.fl_content, IDPhotoCameraFragment.newInstance(
            getIntent().hasExtra("idtype") ? (IDType) getIntent().getParcelableExtra("idtype") : defaultIDType,
            (getIntent().hasExtra("type") ? getIntent().getIntExtra("type", 0) : 0) == 1, 222));
    }
}
