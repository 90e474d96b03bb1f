/*
 * Binds a layout with a ConstraintLayout root to the three image views taken by the
 * CupLayersBinding constructor, with no variables or observed fields. mapBindings fills a
 * four-slot array, with the root in slot 0 and the id-keyed views in slots 1 to 3. The private
 * constructor splits these between the superclass and rootLayout. invalidateAll sets the dirty
 * flag word, hasPendingBindings reports it, and executeBindings clears it without updating any
 * view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PictureCardBinding extends CupLayersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their index in the bindings array.
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363804, 1);
        sViewsWithIds.put(2131363803, 2);
        sViewsWithIds.put(2131362661, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public PictureCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PictureCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All three slots hold an RCImageView but go to the superclass in reverse order, slot 3
        // first and slot 1 last. Changing the slot numbers in sViewsWithIds therefore changes
        // which superclass field receives which view.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.RCImageView) bindings[3]
            , (com.teltatro.views.widgets.RCImageView) bindings[2]
            , (com.teltatro.views.widgets.RCImageView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings return false until invalidateAll runs
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
