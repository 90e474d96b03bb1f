/*
 * Binds a view tree to the fields declared in LessonCompleteBinding. Five ids get slots 1 to 5,
 * and mapBindings fills a six-entry array whose slot 0 is the root. The constructor passes slots 1
 * to 5 up and keeps the root ToolTipRelativeLayout in its own field. There are no variables, so
 * rebinding only sets and clears one dirty flag.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ToolTipLayoutBinding4 extends LessonCompleteBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are the indexes the constructor reads; for example, R.id.review is slot 5,
        // so bindings[5] is cast to HCButton and passed third.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainLayout, 1);
        sViewsWithIds.put(R.id.complete_btn, 2);
        sViewsWithIds.put(R.id.continue_btn, 3);
        sViewsWithIds.put(R.id.hintsContainer, 4);
        sViewsWithIds.put(R.id.review, 5);
    }
    @NonNull
    private final com.teltatro.views.widgets.ToolTipRelativeLayout toolTipContainer;

    public ToolTipLayoutBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolTipLayoutBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass fixes the argument order, hence slots 2, 3, 5, 1, 4. Each cast must fit
        // the view at its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.zalsalix.ui.common.HCButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root itself, which the superclass constructor does not take, so it is kept
        // here. Its tag is then cleared before setRootTag ties this binding to root.
        this.toolTipContainer = (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0];
        this.toolTipContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initializer value with 0x1 and queues the first executeBindings.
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
        // Accepts any id and discards the value.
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
            // There are no expressions to evaluate; the pass only clears the flag so
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
