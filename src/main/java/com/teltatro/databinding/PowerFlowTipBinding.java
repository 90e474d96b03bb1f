/*
 * Concrete data binding for a layout with thirteen bound views and no variables. The public
 * constructor has mapBindings walk the root and fill a 13-slot array: slot 0 is the root, and
 * slots 1 to 12 are the views whose ids sViewsWithIds lists. The private constructor passes those
 * slots, cast to their view types, to QuestionDetailBinding. Rebinding turns on mDirtyFlags:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class PowerFlowTipBinding extends QuestionDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their slot in the bindings array
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.main_layout, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(2131364361, 4);
        sViewsWithIds.put(2131363261, 5);
        sViewsWithIds.put(2131365126, 6);
        sViewsWithIds.put(2131365570, 7);
        sViewsWithIds.put(2131365151, 8);
        sViewsWithIds.put(2131362648, 9);
        sViewsWithIds.put(2131361954, 10);
        sViewsWithIds.put(2131365182, 11);
        sViewsWithIds.put(2131364350, 12);
    }

    public PowerFlowTipBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, the root plus the twelve mapped ids. An id not found under root
        // leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PowerFlowTipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot numbers: slot 10 comes
        // first and the root, slot 0, second.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Clearing the inflation tag on the root and then calling setRootTag stores this binding
        // on root, so a later lookup for that view finds this instance.
        this.baseContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so a rebind is scheduled as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit set here; any nonzero value makes hasPendingBindings return
                // true.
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
        // The layout declares no variables, so every id and value is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate. Clearing the flag makes hasPendingBindings
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
