/*
 * Implements the save-screen binding: it collects the layout's views once, then turns the
 * SaveViewController variable into click listeners on ten views. Setting the controller raises a
 * dirty flag and requests a rebind. Later, executeBindings reads and clears the flags under the
 * object's lock, reuses one cached listener per action, points each at the current controller and
 * installs them. Views listed in sViewsWithIds fill slots 11 to 30 of the bindings array; slots 0
 * to 10 hold the root and the ten clickable views. A null controller leaves those views with null
 * listeners.
 */
package com.ralsato.common_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsato.common_ui.R;

public class SaveViewBindingImpl extends SaveViewBinding {

    /**
     * Maps view ids to their slots in the array that mapBindings fills, covering slots 11 to 30;
     * for example ed_file_name lands in slot 30 and becomes edFileName.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 11);
        sViewsWithIds.put(R.id.iv_back, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.saveImg, 14);
        sViewsWithIds.put(R.id.mask, 15);
        sViewsWithIds.put(R.id.cb_clipping, 16);
        sViewsWithIds.put(R.id.guideline, 17);
        sViewsWithIds.put(R.id.tv_format, 18);
        sViewsWithIds.put(R.id.cb_jpg, 19);
        sViewsWithIds.put(R.id.cb_png, 20);
        sViewsWithIds.put(R.id.tv_transparent_background, 21);
        sViewsWithIds.put(R.id.tv_clarity, 22);
        sViewsWithIds.put(R.id.cb_ordinary, 23);
        sViewsWithIds.put(R.id.cb_high_definition, 24);
        sViewsWithIds.put(R.id.tv_draft_box, 25);
        sViewsWithIds.put(R.id.cb_yes, 26);
        sViewsWithIds.put(R.id.cb_no, 27);
        sViewsWithIds.put(R.id.tv_draft_box_prompt, 28);
        sViewsWithIds.put(R.id.tv_save_name, 29);
        sViewsWithIds.put(R.id.ed_file_name, 30);
    }
    // variables
    public ShareClickListener mSaveCtlShareAndroidViewViewOnClickListener;
    /**
     * One listener per action is cached across rebinds, so a new controller only changes the
     * controller field of the existing instance.
     */
    public AlbumClickListener mSaveCtlAlbumAndroidViewViewOnClickListener;
    public CommunityClickListener mSaveCtlCommunityAndroidViewViewOnClickListener;
    public NextClickListener mSaveCtlNextAndroidViewViewOnClickListener;
    public StickerClickListener mSaveCtlStickerAndroidViewViewOnClickListener;
    public CustomColorClickListener mSaveCtlSelectCustomColorAndroidViewViewOnClickListener;

    public SaveViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the root's views into an array of 31 slots, 0 through 30, so every index used
        // in the private constructor is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }
    private SaveViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes each slot, cast to the superclass field type, in parameter order; for example
        // slot 3 becomes ivAlbum and slot 4 becomes tvAlbum. The local field count is zero because
        // nothing here is observed.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[27]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.CheckBox) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.EditText) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[15]
            , (com.ralsato.common_ui.save.SaveImageView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (com.ralsato.common_ui.autofit.AutoFitTextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (com.ralsato.common_ui.autofit.AutoFitTextView) bindings[2]
            , (com.ralsato.common_ui.autofit.AutoFitTextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (com.ralsato.common_ui.autofit.AutoFitTextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (com.ralsato.common_ui.autofit.AutoFitTextView) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (com.ralsato.common_ui.autofit.AutoFitTextView) bindings[21]
            );
        // Clears the tags of the views taken from slots 0 to 10, which are the views not located
        // through sViewsWithIds.
        this.ivAlbum.setTag(null);
        this.ivCommunity.setTag(null);
        this.ivShare.setTag(null);
        this.ivSticker.setTag(null);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        this.tvAlbum.setTag(null);
        this.tvCommunity.setTag(null);
        this.tvCustomColor.setTag(null);
        this.tvNext.setTag(null);
        this.tvShare.setTag(null);
        this.tvSticker.setTag(null);
        // Registers this binding on the root view so the library can look the binding up from it
        // later.
        setRootTag(root);
        // Schedules the first pass; until a controller is set, that pass installs null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the setters and the binding pass both read and write.
        synchronized(this) {
                // Sets only flag 1 and replaces the initial all-ones value; executeBindings tests
                // mask 0x3, so this bit alone reruns every binding.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, either the controller flag 0x1 or the full-invalidate flag 0x2, means a
            // pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the id that setSaveCtl reports through notifyPropertyChanged; any other id is
        // ignored and reported as not set, and a value of the wrong type for id 2 fails the cast.
        if (2 == variableId) {
            setSaveCtl((com.ralsato.common_ui.save.SaveViewController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSaveCtl(@Nullable com.ralsato.common_ui.save.SaveViewController SaveCtl) {
        // The controller is stored before the flag is raised, so the pass that the rebind triggers
        // reads the new value.
        this.mSaveCtl = SaveCtl;
        synchronized(this) {
            // OR keeps flag 1 if a full invalidation is still waiting.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step; a setSaveCtl call during the pass raises
        // a fresh flag and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the controller once so all six listeners point at the same instance within a pass.
        com.ralsato.common_ui.save.SaveViewController saveCtl = mSaveCtl;
        // These stay null when the controller is null, so the views below receive null listeners
        // and stop forwarding clicks.
        ShareClickListener saveCtlShareAndroidViewViewOnClickListener = null;
        AlbumClickListener saveCtlAlbumAndroidViewViewOnClickListener = null;
        CommunityClickListener saveCtlCommunityAndroidViewViewOnClickListener = null;
        NextClickListener saveCtlNextAndroidViewViewOnClickListener = null;
        StickerClickListener saveCtlStickerAndroidViewViewOnClickListener = null;
        CustomColorClickListener saveCtlSelectCustomColorAndroidViewViewOnClickListener = null;

        // Either bit, the controller flag 0x1 or the invalidate flag 0x2, rewires the listeners.
        if ((dirtyFlags & 0x3L) != 0) {
                // Each listener is created on first use and reused afterwards; for example
                // setSaveCtl(a) followed by setSaveCtl(b) keeps one ShareClickListener whose
                // controller changes from a to b.
                if (saveCtl != null) {
                    // read SaveCtl::share
                    saveCtlShareAndroidViewViewOnClickListener = ((mSaveCtlShareAndroidViewViewOnClickListener == null) ? (mSaveCtlShareAndroidViewViewOnClickListener = new ShareClickListener()) : mSaveCtlShareAndroidViewViewOnClickListener);
                    saveCtlShareAndroidViewViewOnClickListener.controller = saveCtl;
                    // read SaveCtl::album
                    saveCtlAlbumAndroidViewViewOnClickListener = ((mSaveCtlAlbumAndroidViewViewOnClickListener == null) ? (mSaveCtlAlbumAndroidViewViewOnClickListener = new AlbumClickListener()) : mSaveCtlAlbumAndroidViewViewOnClickListener);
                    saveCtlAlbumAndroidViewViewOnClickListener.controller = saveCtl;
                    // read SaveCtl::community
                    saveCtlCommunityAndroidViewViewOnClickListener = ((mSaveCtlCommunityAndroidViewViewOnClickListener == null) ? (mSaveCtlCommunityAndroidViewViewOnClickListener = new CommunityClickListener()) : mSaveCtlCommunityAndroidViewViewOnClickListener);
                    saveCtlCommunityAndroidViewViewOnClickListener.controller = saveCtl;
                    // read SaveCtl::next
                    saveCtlNextAndroidViewViewOnClickListener = ((mSaveCtlNextAndroidViewViewOnClickListener == null) ? (mSaveCtlNextAndroidViewViewOnClickListener = new NextClickListener()) : mSaveCtlNextAndroidViewViewOnClickListener);
                    saveCtlNextAndroidViewViewOnClickListener.controller = saveCtl;
                    // read SaveCtl::sticker
                    saveCtlStickerAndroidViewViewOnClickListener = ((mSaveCtlStickerAndroidViewViewOnClickListener == null) ? (mSaveCtlStickerAndroidViewViewOnClickListener = new StickerClickListener()) : mSaveCtlStickerAndroidViewViewOnClickListener);
                    saveCtlStickerAndroidViewViewOnClickListener.controller = saveCtl;
                    // read SaveCtl::selectCustomColor
                    saveCtlSelectCustomColorAndroidViewViewOnClickListener = ((mSaveCtlSelectCustomColorAndroidViewViewOnClickListener == null) ? (mSaveCtlSelectCustomColorAndroidViewViewOnClickListener = new CustomColorClickListener()) : mSaveCtlSelectCustomColorAndroidViewViewOnClickListener);
                    saveCtlSelectCustomColorAndroidViewViewOnClickListener.controller = saveCtl;
                }
        }
        // The icon and the text of an action share one listener, so ivAlbum and tvAlbum both get
        // the album listener; tvCustomColor and tvNext are the only views for their actions.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivAlbum.setOnClickListener(saveCtlAlbumAndroidViewViewOnClickListener);
            this.ivCommunity.setOnClickListener(saveCtlCommunityAndroidViewViewOnClickListener);
            this.ivShare.setOnClickListener(saveCtlShareAndroidViewViewOnClickListener);
            this.ivSticker.setOnClickListener(saveCtlStickerAndroidViewViewOnClickListener);
            this.tvAlbum.setOnClickListener(saveCtlAlbumAndroidViewViewOnClickListener);
            this.tvCommunity.setOnClickListener(saveCtlCommunityAndroidViewViewOnClickListener);
            this.tvCustomColor.setOnClickListener(saveCtlSelectCustomColorAndroidViewViewOnClickListener);
            this.tvNext.setOnClickListener(saveCtlNextAndroidViewViewOnClickListener);
            this.tvShare.setOnClickListener(saveCtlShareAndroidViewViewOnClickListener);
            this.tvSticker.setOnClickListener(saveCtlStickerAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): saveCtl
        flag 1 (0x2L): null
    flag mapping end*/
}
