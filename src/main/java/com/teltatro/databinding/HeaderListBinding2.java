/*
 * Binds a LinearLayout-rooted view hierarchy to the fields of HeaderStepBinding, with no variables
 * and no observed fields. mapBindings fills 8 slots from the root, and the private constructor
 * casts them into the superclass's parameter order. A long flag marks a pending rebind, which
 * executeBindings clears without touching any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HeaderListBinding2 extends HeaderStepBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        // Seven ids fill slots 1 to 7; slot 0 is the root, so 8 slots are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363294, 1);
        sViewsWithIds.put(2131365455, 2);
        sViewsWithIds.put(2131363552, 3);
        sViewsWithIds.put(2131362134, 4);
        sViewsWithIds.put(2131363824, 5);
        sViewsWithIds.put(2131364747, 6);
        sViewsWithIds.put(2131365208, 7);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public HeaderListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array is built inside the this(...) call because Java permits no statement
        // before a constructor call. The private constructor needs it both for super(...) and for
        // the root field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HeaderListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: slot 4 comes first and slot 1 second. A
        // view of another type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.teltatro.views.widgets.HeaderBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then links this binding to the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-bits initial flag with 1 and queues a rebind.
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
            // Stays true until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Always reports success for any id; nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
