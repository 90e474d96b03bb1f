/*
 * Binds a view hierarchy rooted at an RCRelativeLayout to the fields of HskFilterSettingsBinding,
 * with no variables and no observed fields. mapBindings fills 6 slots from the root. The private
 * constructor casts five of them into the superclass's parameter order and keeps slot 0 in a field
 * of its own. A long flag tracks a pending rebind, which executeBindings clears.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UnderlineFilterBinding extends HskFilterSettingsBinding {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        // Five ids occupy slots 1 to 5; slot 0 is the root, giving 6 mapped slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131365013, 1);
        sViewsWithIds.put(2131365374, 2);
        sViewsWithIds.put(2131364043, 3);
        sViewsWithIds.put(2131364514, 4);
        sViewsWithIds.put(2131365941, 5);
    }
    @NonNull
    private final com.teltatro.views.widgets.RCRelativeLayout rootLayout;

    public UnderlineFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is created in the this(...) argument because Java permits no statement before
        // a constructor call.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UnderlineFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 come first, then slots 1, 2 and 5, matching the superclass parameters. A
        // mismatched view type throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.teltatro.hskreading.views.HSKUnderlienFilter) bindings[3]
            , (com.teltatro.hskreading.views.HSKUnderlienFilter) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.teltatro.hskreading.views.HSKUnderlienFilter) bindings[5]
            );
        this.rootLayout = (com.teltatro.views.widgets.RCRelativeLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then ties this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-bits initial flag to 1 and queues a rebind.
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
        boolean variableSet = true;
        // Always true, for any id, with nothing stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view changes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
