/*
 * Concrete data binding for a form layout. The public constructor maps the view tree into nine
 * slots in one pass, hands slots 1 to 8 to the superclass and keeps slot 0 as the root container.
 * It stores no variables and ignores field changes, so a binding pass only clears the dirty flag.
 * That flag is the shared state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings resets it, each under the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileEditFormBinding extends PasswordResetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot indexes 1 to 8 in the bindings array. Slot 0 is not in this table and
     * is read below as the root ConstraintLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363289, 1);
        sViewsWithIds.put(2131363527, 2);
        sViewsWithIds.put(2131362485, 3);
        sViewsWithIds.put(2131364675, 4);
        sViewsWithIds.put(2131364536, 5);
        sViewsWithIds.put(2131364540, 6);
        sViewsWithIds.put(2131364249, 7);
        sViewsWithIds.put(2131363944, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 1 before any
     * other method can run.
     */
    private long mDirtyFlags = -1L;

    public ProfileEditFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 9 must be greater than the highest index in sViewsWithIds, which is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProfileEditFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the slots in the order 3, 1, 2, 8, 7, 5, 6, 4. Changing an index
        // in the table above means changing the matching cast here, or a ClassCastException or
        // wrong view follows.
        super(bindingComponent, root, 0
            , (com.teltatro.views.InfoEditView) bindings[3]
            , (com.teltatro.profile.view.HeaderBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[8]
            , (com.zalsalix.ui.common.HCButton) bindings[7]
            , (com.teltatro.views.InfoEditView) bindings[5]
            , (com.teltatro.views.InfoEditView) bindings[6]
            , (android.widget.Button) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view. invalidateAll then schedules the first pass, so a
        // new instance reports pending bindings until that pass runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and value without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared, and no view is updated, so the pass just marks the binding
            // as current.
            mDirtyFlags = 0;
        }
    }
}
