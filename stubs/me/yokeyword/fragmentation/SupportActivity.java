// Stand-in for Fragmentation's SupportActivity (me.yokeyword:fragmentationx, not served by the
// registry): an AppCompatActivity whose fragment work is done for real through its
// FragmentManager. loadRootFragment adds a fragment into a container, on the back stack;
// findFragment finds an added fragment by class; a back press (system back, onBackPressed or the
// dispatcher) goes to onBackPressedSupport, which lets the top SupportFragment take it first, then
// pops the back stack while more than one entry is left, and finishes the activity otherwise.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after the FragmentManager's own callback, so it is asked first.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedSupport();
            }
        });
    }

    /** Adds the fragment into the container on top of what is there. One already added stays as it is. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    /** As above; addToBackStack false leaves it off the back stack. The stand-in plays no animations. */
    public void loadRootFragment(int containerId, SupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        if (toFragment.isAdded()) {
            return;
        }
        String tag = toFragment.getClass().getName();
        FragmentManager fm = getSupportFragmentManager();
        Fragmentation.run("loadRootFragment " + tag, () -> {
            FragmentTransaction ft = fm.beginTransaction().add(containerId, toFragment, tag);
            if (addToBackStack) {
                ft.addToBackStack(tag);
            }
            ft.commit();
        });
    }

    /** The topmost added fragment of that class, or null. */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (fragmentClass.isInstance(f)) {
                return fragmentClass.cast(f);
            }
        }
        return null;
    }

    public void onBackPressedSupport() {
        SupportFragment top = topFragment();
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            Fragmentation.run("pop on back", fm::popBackStack);
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /** The last added SupportFragment that is shown and not on its way out. */
    private SupportFragment topFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden() && !f.isRemoving()
                    && !((SupportFragment) f).isPopping()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }
}
