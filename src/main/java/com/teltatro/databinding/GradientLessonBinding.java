/*
 * Binds a RelativeLayout-rooted layout to the view fields that ReviewBinding declares. The public
 * constructor walks the inflated tree once through mapBindings, and the private constructor casts
 * each filled slot to its widget type. The remaining overrides run a dirty-flag cycle with no
 * variables or observed fields, so a rebind only clears the flag.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GradientLessonBinding extends ReviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the bindings array. Slot 0 is kept for the root,
     * so these ids take slots 1 to 9 and mapBindings is asked for 10 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131362140, 1);
        sViewsWithIds.put(2131363289, 2);
        sViewsWithIds.put(2131365205, 3);
        sViewsWithIds.put(2131363421, 4);
        sViewsWithIds.put(2131361952, 5);
        sViewsWithIds.put(2131365455, 6);
        sViewsWithIds.put(2131365266, 7);
        sViewsWithIds.put(2131364820, 8);
        sViewsWithIds.put(2131364716, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public GradientLessonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GradientLessonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order of the ReviewBinding constructor, not the slot
        // numbers, so slot 5 goes first and slot 1 second. The 0 is the number of observed local
        // fields.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.teltatro.ui.tt.GradientLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.zalsalix.ui.common.HCButton) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The mapped root's tag is cleared, and setRootTag then attaches this binding to root so
        // the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a rebind as pending. requestRebind schedules
                // executeBindings, which sets the flags back to 0.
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
