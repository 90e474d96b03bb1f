/*
 * Binds the streak days layout through its root alone: mapBindings fills a one-slot array, and no
 * child ids are looked up. The constructor retags the root and calls invalidateAll. From then on,
 * a dirty flag guarded by the object's lock records whether a pass is still due, and
 * executeBindings clears it. The layout declares no variables or observed fields.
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
 * The binding of layout_streak_days_view for PlainLayoutBinding, under the name the app's binder mapper builds
 * it by. Views are found by their ids; slot 0 is the layout's root.
 */
public class SingleConstraintBinding extends PlainLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is created empty, so it maps no child ids and only the root is placed in the
        // array.
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final View mboundView0;

    public SingleConstraintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, index 0, for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SingleConstraintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are registered.
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        // After the tag is cleared, setRootTag records this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit; requestRebind then schedules the pass that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that the writers use.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and ignored, because there are no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flags are reset; there are no views to update.
            mDirtyFlags = 0;
        }
    }

    /**
     * Although it is declared last, this initializer runs right after super returns and before the
     * constructor body, so the flag starts with all bits set.
     */
    private long mDirtyFlags = -1L;
}
