/*
 * Passes eight views from a layout, found through a view-id-to-slot table, to the
 * TrueFalseQuestionBinding superclass, and tracks rebind work with one dirty flag. The public
 * constructor has mapBindings fill an eight-slot array, and the private constructor casts the
 * slots to their view types for the superclass. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TrueFalseQuestionBinding2 extends TrueFalseQuestionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> slot in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364896, 1);
        sViewsWithIds.put(2131363997, 2);
        sViewsWithIds.put(2131365455, 3);
        sViewsWithIds.put(2131362568, 4);
        sViewsWithIds.put(2131363197, 5);
        sViewsWithIds.put(2131365604, 6);
        sViewsWithIds.put(2131363168, 7);
    }

    public TrueFalseQuestionBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover slot 0 and slots 1 to 7 from sViewsWithIds, and the private
        // constructor reads each of them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TrueFalseQuestionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the slots in the order 0, 4, 7, 5, 2, 1, 3, 6. For example, its
        // second argument, a TextView, comes from slot 4, so moving a slot in sViewsWithIds
        // requires changing its cast here.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.teltatro.ui.tt.GradientLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.teltatro.lesson.view.TrueFalseOptionView) bindings[6]
            );
        // baseContainer is a superclass field, so it can be used only once the super call has
        // returned.
        this.baseContainer.setTag(null);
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
        // Returns true for every variableId without storing the value.
        boolean variableSet = true;
            return variableSet;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
