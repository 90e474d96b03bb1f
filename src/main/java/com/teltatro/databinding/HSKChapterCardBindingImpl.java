/*
 * Binds the card layout whose root is a LinearLayout and whose centerLayout child is an
 * HSKChapterCard, handing that child to the superclass. No variables are bound, so binding reduces
 * to a dirty flag: construction sets it, executeBindings clears it, and hasPendingBindings reports
 * whether it is set.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.hskreading.views.HSKChapterCard;

public class HSKChapterCardBindingImpl extends HSKChapterCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings puts the root at index 0 and each listed id at its mapped index, so
        // centerLayout lands at index 1 of the two-slot array built in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.centerLayout, 1);
    }
    // views
    @NonNull
    private final LinearLayout rootView;

    // dirty flags, all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;



    public HSKChapterCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
    }
    private HSKChapterCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (HSKChapterCard) bindings[1]
        );
        this.rootView = (LinearLayout) bindings[0];
        // The root's tag is cleared first, and setRootTag then lets the root view carry this
        // binding.
        this.rootView.setTag(null);
        setRootTag(root);
        // invalidateAll sets the flag to 1 and schedules a rebind, so hasPendingBindings stays
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
