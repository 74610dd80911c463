/*
 * Concrete binding for the list-item head layout. The constructor maps the layout's views into a
 * seven-slot array and casts them into the base class fields. A bitmask, mDirtyFlags, is then
 * shared by setImageBean, invalidateAll, hasPendingBindings and executeBindings. Setting the bean
 * raises bit 0x1, and invalidateAll raises 0x2. Either one requests a rebind. executeBindings
 * takes and clears the flags under a lock. If 0x1 or 0x2 was set, it reads the bean's listeners,
 * text resource ids and flags and pushes them to the four AutoFitTextViews. All flag access
 * synchronizes on this, so setters on other threads cannot lose bits during that swap.
 */
package com.ralsato.album.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsato.album.BR;
import com.ralsato.album.R;
import com.ralsato.common_ui.autofit.AutoFitTextView;
import com.ralsato.common_utils.databinding.BindingAdapterConfig;

import album.bean.ImageCateBean;

public class LayoutImageListItemHeadBindingImpl extends LayoutImageListItemHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that are not targets of expressions to fixed slots in the bindings array: the
        // guideline to slot 5 and the bubble to slot 6. mapBindings fills slots 0 to 4 with the
        // root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_line_center, 5);
        sViewsWithIds.put(R.id.album_item_bubble, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutImageListItemHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 covers slots 0 to 6, matching the highest index put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutImageListItemHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 3 is all-photo, 6 is the bubble, 1 is the head title, 4 is more, 2 is
        // multiple-choice and 5 is the guideline. The 0 passed as local field count matches
        // onFieldChange, which never reacts to field changes.
        super(bindingComponent, root, 0
            , (AutoFitTextView) bindings[3]
            , (TextView) bindings[6]
            , (AutoFitTextView) bindings[1]
            , (AutoFitTextView) bindings[4]
            , (AutoFitTextView) bindings[2]
            , (Guideline) bindings[5]
            );
        // Resets the tags on the bound views and the root layout to null so the tags used while
        // mapping do not remain on them.
        this.albumItemAllPhoto.setTag(null);
        this.albumItemHeadTitle.setTag(null);
        this.albumItemMore.setTag(null);
        this.albumItemMultipleChoice.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the root can later be resolved back to this
        // binding.
        setRootTag(root);
        // Marks everything dirty so the first frame binds whatever bean is present, including the
        // all-null defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because executeBindings only tests bits
                // within 0x3 and 0x2 alone satisfies that test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones initial value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id other than imageBean, so callers can tell the variable
        // was not accepted.
        if (BR.imageBean == variableId) {
            setImageBean((ImageCateBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageBean(@Nullable ImageCateBean ImageBean) {
        // The field is written before the flag is raised, so a rebind triggered by the flag reads
        // the new bean. notifyPropertyChanged then tells any observers of this binding that
        // imageBean changed.
        this.mImageBean = ImageBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageBean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever invalidates this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under one lock, so a setter that runs during this pass
            // sets bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxImageBeanTitleRes = 0;
        int androidxDatabindingViewDataBindingSafeUnboxImageBeanMoreVisibilty = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxImageBeanAlbum = false;
        int androidxDatabindingViewDataBindingSafeUnboxImageBeanSelVisibilty = 0;
        View.OnClickListener imageBeanMultipleChoiceClickListener = null;
        ImageCateBean imageBean = mImageBean;
        View.OnClickListener imageBeanAllPhotoClickListener = null;
        int imageBeanAlbumRes = 0;
        int imageBeanAllPhotoVisibilty = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxImageBeanCanMultiple = false;
        View.OnClickListener imageBeanMoreClickListener = null;

        // Recomputes only when the bean changed (0x1) or everything was invalidated (0x2). With a
        // null bean, the locals keep their defaults. In that case, listeners are null, resource
        // ids are 0, more is VISIBLE, and all-photo and multiple-choice are GONE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (imageBean != null) {
                    // read imageBean.multipleChoiceClickListener
                    imageBeanMultipleChoiceClickListener = imageBean.getMultipleChoiceClickListener();
                    // read imageBean.allPhotoClickListener
                    imageBeanAllPhotoClickListener = imageBean.getAllPhotoClickListener();
                    // read imageBean.albumRes
                    imageBeanAlbumRes = imageBean.getAlbumRes();
                    // read imageBean.album
                    androidxDatabindingViewDataBindingSafeUnboxImageBeanAlbum = imageBean.isAlbum();
                    // read imageBean.titleResId
                    androidxDatabindingViewDataBindingSafeUnboxImageBeanTitleRes = imageBean.getTitleResId();
                    // read imageBean.moreClickListener
                    imageBeanMoreClickListener = imageBean.getMoreClickListener();
                    // read imageBean.canMultiple
                    androidxDatabindingViewDataBindingSafeUnboxImageBeanCanMultiple = imageBean.isCanMultiple();
                }

            if ((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxImageBeanAlbum) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read ImageBean.album ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxImageBeanMoreVisibilty = ((androidxDatabindingViewDataBindingSafeUnboxImageBeanAlbum) ? (View.GONE) : (View.VISIBLE));
            if ((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxImageBeanAlbum) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxImageBeanCanMultiple) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read ImageBean.album ? View.VISIBLE : View.GONE
                imageBeanAllPhotoVisibilty = ((androidxDatabindingViewDataBindingSafeUnboxImageBeanAlbum) ? (View.VISIBLE) : (View.GONE));
                // read ImageBean.canMultiple ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxImageBeanSelVisibilty = ((androidxDatabindingViewDataBindingSafeUnboxImageBeanCanMultiple) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners, text resource ids and visibilities are applied together whenever the bean or
        // the whole binding changed. A null bean therefore clears the listeners and passes
        // resource id 0 to BindingAdapterConfig.setTextR.
        if ((dirtyFlags & 0x3L) != 0) {

            this.albumItemAllPhoto.setOnClickListener(imageBeanAllPhotoClickListener);
            BindingAdapterConfig.setTextR(this.albumItemAllPhoto, imageBeanAlbumRes);
            this.albumItemAllPhoto.setVisibility(imageBeanAllPhotoVisibilty);
            BindingAdapterConfig.setTextR(this.albumItemHeadTitle, androidxDatabindingViewDataBindingSafeUnboxImageBeanTitleRes);
            this.albumItemMore.setOnClickListener(imageBeanMoreClickListener);
            this.albumItemMore.setVisibility(androidxDatabindingViewDataBindingSafeUnboxImageBeanMoreVisibilty);
            this.albumItemMultipleChoice.setOnClickListener(imageBeanMultipleChoiceClickListener);
            this.albumItemMultipleChoice.setVisibility(androidxDatabindingViewDataBindingSafeUnboxImageBeanSelVisibilty);
        }
    }
    /**
     * Starts with every bit set. invalidateAll in the constructor then replaces it with 0x2, the
     * full-rebind bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
