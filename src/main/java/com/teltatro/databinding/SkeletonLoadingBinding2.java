/*
 * Binds a loading layout with a ConstraintLayout root, kept here, and five tracked children passed
 * to the superclass: an RCRelativeLayout, two LottieAnimationViews, a TextView and a SkeletonView.
 * No variables or observed fields exist, so executeBindings only clears the dirty flag and updates
 * no view. Setup ends by marking the binding dirty and requesting a rebind.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.SkeletonView;

public class SkeletonLoadingBinding2 extends LottieButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the five ids fill slots 1 to 5, giving the 6 entries requested
        // from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362260, 1);
        sViewsWithIds.put(2131365062, 2);
        sViewsWithIds.put(2131362268, 3);
        sViewsWithIds.put(2131362265, 4);
        sViewsWithIds.put(2131362267, 5);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public SkeletonLoadingBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SkeletonLoadingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 are both LottieAnimationView, so swapping them would still pass the casts
        // yet hand each animation to the other superclass parameter.
        super(bindingComponent, root, 0
            , (RCRelativeLayout) bindings[1]
            , (LottieAnimationView) bindings[4]
            , (LottieAnimationView) bindings[5]
            , (TextView) bindings[3]
            , (SkeletonView) bindings[2]
            );
        // The root is kept here, not in the superclass. Its tag is cleared before setRootTag links
        // the binding to root.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
