/*
 * Binds a ToolTipRelativeLayout-rooted layout to the view fields that PracticeBinding declares.
 * The public constructor maps the tree into seven slots, and the private constructor casts them in
 * the order the superclass expects. The dirty-flag overrides track no variables or observed
 * fields, so a rebind does nothing except clear the flag.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ToolTipListBinding3 extends PracticeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 6 and slot 0 is the root, giving 7 slots. Ids 2131365455 and 2131364820
     * also appear in GradientLessonBinding at other slots; each class's map only applies to its
     * own layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131364896, 1);
        sViewsWithIds.put(2131365455, 2);
        sViewsWithIds.put(2131365208, 3);
        sViewsWithIds.put(2131365126, 4);
        sViewsWithIds.put(2131365089, 5);
        sViewsWithIds.put(2131364820, 6);
    }
    // views
    @NonNull
    private final com.teltatro.views.widgets.ToolTipRelativeLayout mboundView0;

    public ToolTipListBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToolTipListBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass parameter order decides the argument order: slot 6 is passed first and slot 2
        // last.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.teltatro.views.widgets.CustomButton) bindings[5]
            , (com.teltatro.views.widgets.CustomButton) bindings[4]
            , (android.widget.Space) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0];
        // The root's mapping tag is cleared, then setRootTag links root back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a nonzero value makes hasPendingBindings true until executeBindings
                // runs.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
