/*
 * Binds a layout whose root is a MotionLayout and passes six views to VideoQuestionBinding5: a
 * VideoQuestionControlView, the MotionLayout root, an ImageView, a ConstraintLayout, an
 * RCRelativeLayout and a VideoView. mapBindings fills a six-slot array with the root at 0 and the
 * id-mapped views at 1 to 5, which the private constructor casts in the superclass's order.
 * Construction clears the root tag, registers the binding and marks it dirty, and executeBindings
 * only clears that mark.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoQuestionBinding8 extends VideoQuestionBinding5 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot index, not the order of these lines, decides which argument a view becomes; for
        // example, the view put at 5 is cast to VideoQuestionControlView and passed first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131365775, 1);
        sViewsWithIds.put(2131365783, 2);
        sViewsWithIds.put(2131365785, 3);
        sViewsWithIds.put(2131365418, 4);
        sViewsWithIds.put(2131362598, 5);
    }

    public VideoQuestionBinding8(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the root plus the five views in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VideoQuestionBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.teltatro.lesson.view.VideoQuestionControlView) bindings[5]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[2]
            , (com.teltatro.views.widgets.VideoView) bindings[3]
            );
        // motionLayout is the superclass field that got bindings[0], the root, so its tag is the
        // one cleared here.
        this.motionLayout.setTag(null);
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
        // Every id is accepted and no value is kept, since this class declares no variables.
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
