/*
 * Hosts the MinePage fragment inside the rl_content container of the activity_mine layout.
 */
package com.melbeno.idphoto.ui.activity;

import com.melbeno.idphoto.R;
import com.ralsato.common_base.BaseActivity;

public class MineActivty extends BaseActivity {

    @Override
    public void initUi() {
        loadRootFragment(R.id.rl_content, new MinePage());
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
