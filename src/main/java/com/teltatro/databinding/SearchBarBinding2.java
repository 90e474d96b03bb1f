/*
 * Concrete binding for a LinearLayout-rooted layout with an EditText, two ImageViews and no
 * binding expressions. mapBindings fills a four-slot array, with the root in slot 0 and the ids
 * from sViewsWithIds in slots 1 to 3. The private constructor hands slots 1, 3 and 2 to the
 * NumberStepperBinding constructor in that order. After that the only state is mDirtyFlags,
 * written by invalidateAll and executeBindings and read by hasPendingBindings under the instance
 * lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SearchBarBinding2 extends NumberStepperBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids of the layout to their slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364063, 1);
        sViewsWithIds.put(2131365760, 2);
        sViewsWithIds.put(2131364409, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public SearchBarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, the second ImageView, comes before slot 2, the EditText, to match the superclass
        // parameter order. Any change to sViewsWithIds means updating these indices together.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the root tag and all fields are in place before the first rebind is
        // requested.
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
        // Nothing is bound by expression; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
