/*
 * Gives the IntroBinding2 superclass its view references for a layout that has no bound variables,
 * so a binding pass does nothing but clear the dirty flag. The public constructor maps the view
 * tree into seven slots, and the private constructor passes each slot to the superclass with a
 * cast. Rebind requests go through invalidateAll and executeBindings, which share mDirtyFlags
 * under a lock on this object.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.views.widgets.CharacterView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class CharacterLottieBinding extends IntroBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the array that mapBindings fills. Slot 0 is not listed here
     * and is read as the root container, bindings[0]. The array size of 7 passed to mapBindings
     * must exceed the highest slot, 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.mainLayout, 2);
        sViewsWithIds.put(R.id.bottomBar, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(2131363524, 5);
        sViewsWithIds.put(R.id.globalTipView, 6);
    }

    public CharacterLottieBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CharacterLottieBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LottieAnimationView) bindings[4]
                , (ToolTipRelativeLayout) bindings[0]
                , (CharacterView) bindings[3]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[2]
                , (NestedScrollView) bindings[1]
                );
        // Clears the container's tag and then tags root with this binding, so the library can find
        // this instance from the root view.
        this.baseContainer.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value is replaced by 1 and the
        // first pass is scheduled.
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
        synchronized(this) {
            // No views are bound, so a pass only resets the flag, and hasPendingBindings stays
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag; all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
