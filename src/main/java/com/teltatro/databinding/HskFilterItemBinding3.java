/*
 * Concrete HskFilterItemBinding2 for a layout whose root is a FrameLayout with one mapped child
 * view. The public constructor has mapBindings fill a two-slot array. The private constructor
 * passes slot 1, cast to HSKFilterItem, to the superclass and keeps slot 0 as the root. A
 * lock-guarded dirty flag links the remaining methods: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it without touching any view, and hasPendingBindings reads it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.hskreading.views.HSKFilterItem;

public class HskFilterItemBinding3 extends HskFilterItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * A nonzero value means bindings are pending. All access goes through synchronized blocks on
     * this object.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // This one id is the only child that mapBindings places by id. The array size of 2 leaves
        // slot 0 for the root.
        sViewsWithIds.put(R.id.hsk_filter_item, 1);
    }

    public HskFilterItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HskFilterItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HSKFilterItem) bindings[1]);
        // -1 counts as dirty until invalidateAll narrows it to 1.
        this.mDirtyFlags = -1L;
        final FrameLayout rootLayout = (FrameLayout) bindings[0];
        this.rootLayout = rootLayout;
        // The tag is cleared only after mapping, and setRootTag then records this binding on the
        // root.
        rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and discarded, so callers always get true and nothing is
        // bound.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 passed up, there are no observed fields, so this always
        // reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
