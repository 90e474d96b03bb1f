/*
 * Wires up a data-binding layout with four child views and a ConstraintLayout root, and binds no
 * variables or observable fields. The public constructor has mapBindings fill a five-slot array.
 * Slot 0 holds the root and slots 1 to 4 come from sViewsWithIds. The private constructor then
 * hands those views to the LoginGuestBinding superclass. Rebind state lives only in mDirtyFlags:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and executeBindings
 * clears it without touching any view.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.teltatro.R;

public class ChickenHeaderBinding extends LoginGuestBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is a slot in the mapBindings array. For example, chickenLeft lands in slot 1,
        // which the private constructor casts to HeaderBar.
        sViewsWithIds.put(R.id.chickenLeft, 1);
        sViewsWithIds.put(R.id.textChickenCenter, 2);
        sViewsWithIds.put(R.id.chickenLeft2, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChickenHeaderBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChickenHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order, so slots 3, 1, 4
        // and 2 are passed in that sequence. The 0 is the local observable field count.
        super(bindingComponent, root, 0
                , (com.teltatro.views.ChickenView) bindings[3]
                , (com.teltatro.profile.view.HeaderBar) bindings[1]
                , (com.teltatro.views.widgets.HCProgressBar) bindings[4]
                , (com.teltatro.views.ChickenView) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding dirty, and 1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized (this) {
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
        // Nothing is bound, so clearing the flag is the whole effect and hasPendingBindings turns
        // false after the first pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
