/*
 * Provides LikeDislikeBinding with the count text and the like and dislike image buttons of an
 * inflated layout_like_and_dislike tree. mapBindings returns four slots: the root first, then
 * counts, dislikeBtn and likeBtn in the order set by the static table. The private constructor
 * casts them into the superclass. Only a dirty flag is kept: invalidateAll sets it and schedules
 * executeBindings, which clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Binding for layout/layout_like_and_dislike (internal id 468). It maps the root and 3 child views into the fields of LikeDislikeBinding.
 */
public class ImageTextBinding extends LikeDislikeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.counts, 1);
        // dislikeBtn sits in slot 2 and likeBtn in slot 3, the order the superclass constructor
        // takes them in. Both are ImageViews, so a swap would go unnoticed at runtime.
        sViewsWithIds.put(R.id.dislikeBtn, 2);
        sViewsWithIds.put(R.id.likeBtn, 3);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public ImageTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]);
        this.mboundView0 = (View) bindings[0];
        // The root's tag is only used while mapping, so it is cleared before setRootTag attaches
        // this binding to the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
