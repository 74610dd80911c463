// Stand-in for Fragmentation's SupportFragment (me.yokeyword:fragmentationx, not served by the
// registry): an androidx Fragment whose fragment work is done for real through the FragmentManager
// it is in. start adds a fragment into this one's container over it (this one hidden), on the back
// stack; pop pops that back stack (a fragment on no back stack is removed); startWithPop does both.
// _mActivity is the hosting SupportActivity (null under any other host). onBackPressedSupport
// answers false: the activity then handles the back press.
package me.yokeyword.fragmentation;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class SupportFragment extends Fragment {
    protected SupportActivity _mActivity;
    /** Set by pop until the pop has run, so a back press meanwhile goes past this fragment. */
    private boolean popping;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = context instanceof SupportActivity ? (SupportActivity) context : null;
        popping = false;
    }

    /** True when this fragment took the back press. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void pop() {
        FragmentManager fm = getParentFragmentManager();
        popping = true;
        if (fm.getBackStackEntryCount() == 0) {
            Fragmentation.run("pop " + this, () -> fm.beginTransaction().remove(this).commit());
            return;
        }
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                fm.removeOnBackStackChangedListener(this);
                popping = false;
            }
        });
        Fragmentation.run("pop " + this, fm::popBackStack);
    }

    public void start(SupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        FragmentManager fm = getParentFragmentManager();
        Fragmentation.run("start " + tag, () -> fm.beginTransaction()
                .add(getId(), toFragment, tag).hide(this).addToBackStack(tag).commit());
    }

    public void startWithPop(SupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        FragmentManager fm = getParentFragmentManager();
        int containerId = getId();
        pop();
        Fragmentation.run("start " + tag, () -> fm.beginTransaction()
                .add(containerId, toFragment, tag).addToBackStack(tag).commit());
    }

    /**
     * The SupportFragment added to the same FragmentManager just before this one (the one this
     * was started from), or null.
     */
    public SupportFragment getPreFragment() {
        if (!isAdded()) return null;
        List<Fragment> fragments = getParentFragmentManager().getFragments();
        for (int i = fragments.indexOf(this) - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SupportFragment) return (SupportFragment) fragments.get(i);
        }
        return null;
    }

    boolean isPopping() {
        return popping;
    }
}
