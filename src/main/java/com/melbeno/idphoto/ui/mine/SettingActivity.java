/*
 * Shows the settings screen by inflating R.layout.activity_mine with data binding off and placing
 * an IdPhotoSettingFragment into its rl_content container in initUi.
 */
package com.melbeno.idphoto.ui.mine;

import com.melbeno.idphoto.R;
import com.melbeno.idphoto.ui.fragment.IdPhotoSettingFragment;
import com.ralsato.common_base.BaseActivity;

public class SettingActivity extends BaseActivity {

    @Override
    public void initUi() {
        loadRootFragment(R.id.rl_content, new IdPhotoSettingFragment());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine;
    }

    @Override
    public boolean openDataBind() {
        return false;
    }
}
