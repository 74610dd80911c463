/*
 * Fills the ItemAlbumFolderBinding fields from an item_album_folder row and copies a MediaFolder
 * into it. The row shows the folder's checked state as the visibility of ivSelect, its name in
 * tvFolderName and its file count in tvFolderSize. setFolder and invalidateAll each set one bit of
 * mDirtyFlags and ask for a rebind. executeBindings then snapshots the mask, reads the current
 * folder once and writes all three views together. Both bits lead to the same full refresh, so the
 * order in which a folder is set and the binding invalidated does not matter.
 */
package com.ralsato.album.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsato.album.BR;
import com.ralsato.album.R;

public class ItemAlbumFolderBindingImpl extends ItemAlbumFolderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only fl_folder and iv_image are found by id, in slots 4 and 5. Slots 1 to 3 are the
        // select mark and the two texts, whose tags the constructor clears.
        sViewsWithIds.put(R.id.fl_folder, 4);
        sViewsWithIds.put(R.id.iv_image, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemAlbumFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root RelativeLayout in slot 0 plus five child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAlbumFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivSelect.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFolderName.setTag(null);
        this.tvFolderSize.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; bit 0x1 is reserved for folder changes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.folder is accepted. Other ids return false, and a value that is not a
        // MediaFolder throws ClassCastException on the cast.
        if (BR.folder == variableId) {
            setFolder((com.ralsato.common_utils.album.entity.MediaFolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFolder(@Nullable com.ralsato.common_utils.album.entity.MediaFolder Folder) {
        this.mFolder = Folder;
        synchronized(this) {
            // Setting a folder, even the same one again, raises 0x1 and schedules a complete
            // refresh of the row.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.folder);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setFolder that arrives during
            // this pass marks fresh work instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralsato.common_utils.album.entity.MediaFolder folder = mFolder;
        int ivSelectViewVISIBLEViewGONE = 0;
        boolean androidDatabindingViewDataBindingSafeUnboxFolderIsChecked = false;
        java.lang.String folderGetName = null;
        java.lang.String folderAlbumFilesSize = null;

        // The mask 0x3 covers both the folder bit and the invalidate bit, so either one recomputes
        // all three values. A pass with neither bit set touches no view.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read folder
                    folder = mFolder;


                    if ((dirtyFlags & 0x3L) != 0) {
                        // With a null folder, checked stays false and the name and size stay null.
                        if(folder != null) {
                            // read folder.checked
                            androidDatabindingViewDataBindingSafeUnboxFolderIsChecked = folder.isChecked();
                            // read folder.name
                            folderGetName = folder.getName();
                            // read folder.albumFiles.size
                            folderAlbumFilesSize = java.lang.String.valueOf(folder.getAlbumFiles().size());
                        }
                        if((dirtyFlags & 0x3L) != 0) {
                            if(androidDatabindingViewDataBindingSafeUnboxFolderIsChecked) {
                                    dirtyFlags |= 0x8L;
                            }
                            else {
                                    dirtyFlags |= 0x4L;
                            }
                        }


                        // read !androidDataBindingViewDataBindingSafeUnboxFolderIsChecked ? View.INVISIBLE : View.VISIBLE
                        ivSelectViewVISIBLEViewGONE = ((androidDatabindingViewDataBindingSafeUnboxFolderIsChecked) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a checked folder holding 12 album files sets ivSelect to VISIBLE and
            // tvFolderSize to "12". An unchecked or null folder sets INVISIBLE, which keeps the
            // mark's space in the layout, unlike GONE.
            this.ivSelect.setVisibility(ivSelectViewVISIBLEViewGONE);
            // With a null folder both texts are set to null, which empties the name and size of a
            // row that earlier showed another folder.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFolderName, folderGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFolderSize, folderAlbumFilesSize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): folder
        flag 1 (0x2L): null
        flag 2 (0x4L): folder.checked ? View.VISIBLE : View.INVISIBLE
        flag 3 (0x8L): folder.checked ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
