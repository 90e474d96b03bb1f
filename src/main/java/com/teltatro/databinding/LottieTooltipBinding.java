/*
 * Fills the AnimatedTipLayoutBinding fields from a 7-slot array. mapBindings puts the root in slot
 * 0 and the six table ids in slots 1 to 6, and the private constructor casts the slots into the
 * superclass parameters. The constructor then tags the root with this binding and requests a
 * rebind. No variables are bound, so executeBindings only clears the dirty flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LottieTooltipBinding extends AnimatedTipLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(2131364896, 1);
        sViewsWithIds.put(2131362582, 2);
        sViewsWithIds.put(2131365735, 3);
        sViewsWithIds.put(2131364345, 4);
        sViewsWithIds.put(2131361946, 5);
        sViewsWithIds.put(2131365406, 6);
    }

    public LottieTooltipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 counts the six mapped ids plus the root slot, so a new table entry with index 7 would
        // need the count raised to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LottieTooltipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, bindings[0], is passed as the second parameter and cast to
        // ToolTipRelativeLayout, so a layout with a different root class fails this cast.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        tipContainer.setTag(null);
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
        // False only after executeBindings has reset the flag; invalidateAll makes it true again.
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
        synchronized(this) {
            // Clearing the flag is all a rebind does here, since no expression reads a variable or
            // writes a view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
