/*
 * Binds a loading layout with no data variables whose root is an RCRelativeLayout. The public
 * constructor has mapBindings fill a nine-slot array, with the root in slot 0 and the eight mapped
 * ids in slots 1 to 8. It casts those views into the LayoutEncourageLabelBinding constructor and
 * keeps the root here. Its only mutable state is a pending-flag field under the instance lock:
 * invalidateAll raises it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.SkeletonView;

public class SkeletonLoadingBinding extends LayoutEncourageLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // view id -> index in the bindings array
        viewIdMap = new SparseIntArray();
        // The last slot, 8, with slot 0 for the root gives the nine that mapBindings is told to
        // allocate.
        viewIdMap.put(2131363998, 1);
        viewIdMap.put(2131363348, 2);
        viewIdMap.put(2131363722, 3);
        viewIdMap.put(2131363400, 4);
        viewIdMap.put(2131362585, 5);
        viewIdMap.put(2131362568, 6);
        viewIdMap.put(2131365181, 7);
        viewIdMap.put(2131365172, 8);
    }

    /**
     * Kept here because the superclass constructor receives only the eight mapped views, not the
     * root.
     */
    @NonNull
    private final RCRelativeLayout rootLayout;

    /**
     * All bits set at first; replaced by 1 when the constructor calls invalidateAll.
     */
    private long pendingFlags = -1L;

    public SkeletonLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private SkeletonLoadingBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The order follows the superclass parameters, not slot numbers. For example, bindings[6]
        // is passed first as a TextView and bindings[2] as the SkeletonView. A view of another
        // type at a mapped id makes its cast throw ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[5],
                (SkeletonView) bindings[2], (AppCompatImageView) bindings[4],
                (TextView) bindings[3], (FrameLayout) bindings[1],
                (LottieAnimationView) bindings[8], (LottieAnimationView) bindings[7]);
        this.rootLayout = (RCRelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag ties the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Makes the first rebind run executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; every id and value is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist to evaluate, so executing the bindings only resets the flag.
        synchronized (this) {
            pendingFlags = 0;
        }
    }
}
