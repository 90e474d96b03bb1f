/*
 * Builds the simple_text binding by mapping the root FrameLayout to slot 0 and the text_view
 * TextView to slot 1, then passing the TextView to the superclass. The root is kept as a
 * FrameLayout field. Construction retags it and calls invalidateAll, and the dirty flag, guarded
 * by the object's lock, is the only state that changes afterwards.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * The binding the mapper builds for R.layout.simple_text: the root FrameLayout and its one
 * TextView. It has no variables, so a binding pass only clears the dirty flag.
 */
public class SimpleTextBinding3Impl extends SimpleTextBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // text_view goes to slot 1, which the private constructor casts to TextView.
        sViewsWithIds.put(R.id.text_view, 1);
    }
    /**
     * All bits set at start, so the binding is pending before any pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    public SimpleTextBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: root plus the one mapped TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SimpleTextBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        // Unlike sibling bindings, slot 0 is cast to FrameLayout, so the layout's root must be a
        // FrameLayout.
        this.mboundView0 = (FrameLayout) bindings[0];
        // The tag is cleared, then setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used; requestRebind then schedules a pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass only clears the flag, since no view values depend on variables.
            mDirtyFlags = 0;
        }
    }
}
