/*
 * Concrete data binding whose root RelativeLayout and six mapped children are collected into an
 * array by mapBindings and passed to UploadPictureBinding's constructor. It declares no variables
 * and no observed fields, so the dirty-flag methods only mark and clear one pending rebind.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class FeedbackFormBinding extends UploadPictureBinding  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    /**
     * Maps each child id to its slot in the bindings array. Slot 0 holds the root, so R.id.tips,
     * mapped to 5, arrives as bindings[5] and is cast to TextView.
     */
    @Nullable
    private static final SparseIntArray sparseIdViews = new SparseIntArray();
    static {
        sparseIdViews.put(R.id.head_bar, 1);
        sparseIdViews.put(R.id.scroll_content, 2);
        sparseIdViews.put(R.id.describe_input, 3);
        sparseIdViews.put(R.id.image_container, 4);
        sparseIdViews.put(R.id.tips, 5);
        sparseIdViews.put(R.id.select_pic_progress, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootView;

    public FeedbackFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the array: the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sparseIdViews));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply here. Clearing the flag is what makes hasPendingBindings
            // return false afterwards.
            dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }
    
    private FeedbackFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,                0
                , (com.teltatro.profile.view.HeaderBar) bindings[1]
                , (android.widget.EditText) bindings[3]
                , (com.teltatro.views.widgets.HCProgressBar) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (android.widget.TextView) bindings[5]
        );
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        // Records this binding on the root view so the library can find it from that view.
        // setTag(null) first clears the tag that mapBindings read.
        setRootTag(root);
        // Runs after the field initializer has set dirtyFlags to -1. It replaces that value with 1
        // and schedules the first executeBindings.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private long dirtyFlags = -1L;
}
