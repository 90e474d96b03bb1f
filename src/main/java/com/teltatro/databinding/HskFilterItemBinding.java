/*
 * Holds a filter row's text, arrow and background views, found in an already inflated root, with
 * no bound variables. The static id table tells mapBindings which array slot each child id goes
 * into. The private constructor then casts slots 1 to 3 into the public fields and slot 0 into the
 * root field. invalidateAll and executeBindings only set and clear a single dirty flag, so
 * hasPendingBindings reports true from construction until the first scheduled pass runs.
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
 * Binding for layout/layout_hsk_filter_item (internal id 430). It maps the root and 3 child views into its fields.
 */
public class HskFilterItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView levelText;
    @NonNull
    public final android.view.View levelArrow;
    @NonNull
    public final android.view.View levelBg;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns, for example
        // R.id.levelBg to slot 3. The array length 4 passed to mapBindings must be greater than
        // the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.levelText, 1);
        sViewsWithIds.put(R.id.levelArrow, 2);
        sViewsWithIds.put(R.id.levelBg, 3);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public HskFilterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HskFilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.levelText = (android.widget.TextView) bindings[1];
        this.levelArrow = (android.view.View) bindings[2];
        this.levelBg = (android.view.View) bindings[3];
        this.mboundView0 = (View) bindings[0];
        // The root's layout tag is only needed while mapping, so it is cleared before setRootTag
        // links the view to this binding.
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
