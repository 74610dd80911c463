/*
 * Hosts the photo editor: it loads NewIdPhotoFragment with the intent's photo data and ID type,
 * closes the activity when the fragment back stack empties, and passes activity results on to a
 * NewIDPhotoSaveFragment if one is present.
 */
package com.melbeno.idphoto.ui.activity;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.melbeno.idphoto.R;
import com.melbeno.idphoto.ui.fragment.IDPhotoCameraFragment;
import com.melbeno.idphoto.ui.fragment.NewIDPhotoSaveFragment;
import com.melbeno.idphoto.ui.fragment.NewIdPhotoFragment;
import com.melbeno.idphoto.utils.IDType;
import com.ralsato.common_base.BaseActivity;

public class IdPhotoEditActivity extends BaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_id_photo_edit;
    }

    @Override
    public boolean openDataBind() {
        return false;
    }

    @Override
    public void initUi() {
        Log.e("IdPhotoEditActivity", "initUi");
        // The lookup avoids adding a second editor when the fragment manager already holds one,
        // such as after the activity is recreated.
        NewIdPhotoFragment fragment = findFragment(NewIdPhotoFragment.class);
        if (fragment == null) {
            loadRootFragment(R.id.fl_content,
                    NewIdPhotoFragment.newInstance(
                            getIntent().getParcelableExtra("data"), (IDType) getIntent().getParcelableExtra("idtype")),
                    true, false);
        }
        // The editor is this activity's only root fragment: once it is popped (its Back, the
        // system back, "Back to home"), nothing is left to show, so the activity closes.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            }
        });
        // A camera fragment still among this activity's fragments is popped so only the editor
        // remains.
        IDPhotoCameraFragment cameraFragment = findFragment(IDPhotoCameraFragment.class);
        if (cameraFragment != null) {
            cameraFragment.pop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results meant for the save screen arrive at the activity, so they are forwarded; without
        // a save fragment they are dropped.
        NewIDPhotoSaveFragment saveFragment = findFragment(NewIDPhotoSaveFragment.class);
        if (saveFragment != null) {
            saveFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
