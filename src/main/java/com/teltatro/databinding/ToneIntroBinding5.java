/*
 * Concrete data binding over ToneIntroBinding4 for a layout with six bound views and no variables.
 * mapBindings fills a six-slot array, with the root at slot 0 and the five ids of sViewsWithIds at
 * slots 1 to 5. The private constructor hands these, cast, to the superclass in its parameter
 * order. mDirtyFlags tracks pending work: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ToneIntroBinding5 extends ToneIntroBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their slot in the bindings array
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131361947, 2);
        sViewsWithIds.put(2131361946, 3);
        sViewsWithIds.put(2131364668, 4);
        sViewsWithIds.put(2131364311, 5);
    }

    public ToneIntroBinding5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus the five mapped ids; an id absent under root leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToneIntroBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order: slot 3 first, then 2, with the root,
        // slot 0, third.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (com.teltatro.zalnevio.view.ToneIntroTextLayout) bindings[5]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // The root's inflation tag is cleared, and setRootTag then stores this binding on root so
        // it can be found from the view.
        this.baseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; only bit 0x1 is used.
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
        // No variables exist, so every variable id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to run; the only effect is that hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
