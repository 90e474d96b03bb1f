/*
 * Concrete data binding that fills the SaleActivityBinding view fields from one mapBindings pass
 * over the root and binds no variables. Ten view ids map to slots 1 to 10 of the bindings array,
 * slot 0 is the root FrameLayout, and the private constructor casts each slot into the parent
 * constructor. mDirtyFlags is the only state: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.tt.GradientLayout;
import com.zalsalix.ui.common.HCButton;

public class ProgressScrollBinding extends SaleActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slot indexes in the array mapBindings returns; the
        // count 11 passed below is the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364896, 1);
        sViewsWithIds.put(2131364014, 2);
        sViewsWithIds.put(2131363194, 3);
        sViewsWithIds.put(2131364257, 4);
        sViewsWithIds.put(2131365208, 5);
        sViewsWithIds.put(2131363289, 6);
        sViewsWithIds.put(2131363540, 7);
        sViewsWithIds.put(2131364820, 8);
        sViewsWithIds.put(2131362198, 9);
        sViewsWithIds.put(2131362220, 10);
    }

    /**
     * Starts nonzero, so hasPendingBindings is true before the first executeBindings; every access
     * goes through synchronized (this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootFrame;

    public ProgressScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ProgressScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 9 is the first view argument and slot 1 the
        // NestedScrollView, so any reordering must follow the SparseIntArray above.
        super(bindingComponent, root, 0, (View) bindings[9], (HCButton) bindings[10], (GradientLayout) bindings[3], (HeaderBar) bindings[6], (TextView) bindings[7], (ConstraintLayout) bindings[2], (LottieAnimationView) bindings[4], (RecyclerView) bindings[8], (NestedScrollView) bindings[1], (View) bindings[5]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // setRootTag tags root with this binding, which lets ViewDataBinding find the binding
        // again from its view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object viewModel) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
