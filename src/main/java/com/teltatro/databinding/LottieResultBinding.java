/*
 * Binds a result layout by collecting nine views into an array, casting each slot to the type the
 * superclass constructor expects, and passing them on. Its only state is a dirty flag that
 * invalidateAll sets and executeBindings clears, with no variables or observed fields behind it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltatro.R;

public class LottieResultBinding extends AnswerCheckBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only scroll_view has a named id here; it and the numeric ids fill slots 1 to 8, and slot
        // 0, which is not in this map, is cast to ConstraintLayout.
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(2131362582, 2);
        sViewsWithIds.put(2131361944, 3);
        sViewsWithIds.put(2131363492, 4);
        sViewsWithIds.put(2131365388, 5);
        sViewsWithIds.put(2131362187, 6);
        sViewsWithIds.put(2131362435, 7);
        sViewsWithIds.put(2131365037, 8);
    }

    public LottieResultBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LottieResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first is slot 3 as
        // a LottieAnimationView, and the scroll view from slot 1 comes seventh.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.zalsalix.ui.common.HCButton) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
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
            // True from construction until executeBindings runs, since invalidateAll leaves the
            // flag at 1.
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
        // No observed fields are registered, so no field change asks for a rebind.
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
