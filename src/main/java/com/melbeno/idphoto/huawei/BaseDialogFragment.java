/*
 * Shows the dialog without calling DialogFragment.show. It removes this fragment from the manager
 * and sets the superclass's private mDismissed and mShownByMe flags by reflection. It then adds
 * the fragment again, committing with commitAllowingStateLoss so showing does not throw once the
 * host state is saved.
 */
package com.melbeno.idphoto.huawei;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralsato.common_utils.L;

import java.lang.reflect.Field;

public class BaseDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager != null && manager.beginTransaction() != null) {
            try {
                FragmentTransaction ft = manager.beginTransaction();
                ft.remove(BaseDialogFragment.this);
                ft.commitAllowingStateLoss();
                Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
                Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
                mDismissed.setAccessible(true);
                mDismissed.setBoolean(this, false);
                mShownByMe.setAccessible(true);
                mShownByMe.setBoolean(this, true);
                manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
            } catch (Exception e) {
                // Any failure, such as a missing private field, is only logged; the add is the
                // last step, so the dialog is then not shown.
                L.e(e.getMessage());
            }
        }
    }
}
