/*
 * Binds a layout with no data variables to the fields of QuestFinishedBinding. mapBindings sorts
 * the root's views into eight slots using viewIdIndexMap. The private constructor hands slots 1 to
 * 7 to the superclass and keeps slot 0 as the root ConstraintLayout. dirtyFlags tracks pending
 * work, but executeBindings only clears it, since nothing is bound.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class SkeletonBinding extends QuestFinishedBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is not in the map and
     * is read as the root layout.
     */
    @Nullable
    private static final SparseIntArray viewIdIndexMap = new SparseIntArray();
    /**
     * Starts at -1, all bits set, so hasPendingBindings is true before anything runs. The
     * constructor's invalidateAll sets it to 1, and the next executeBindings clears it to 0.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public SkeletonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndexMap));
    }

    static {
        viewIdIndexMap.put(2131362574, 1);
        viewIdIndexMap.put(2131365455, 2);
        viewIdIndexMap.put(2131364557, 3);
        viewIdIndexMap.put(2131364558, 4);
        viewIdIndexMap.put(2131364556, 5);
        viewIdIndexMap.put(2131364178, 6);
        viewIdIndexMap.put(2131361928, 7);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No variable id is checked or stored, and every call reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    private SkeletonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the superclass out of index order (7, 1, 6, 5, 3, 4, 2) to match its
        // parameter types. The local field count is 0, in line with onFieldChange reporting no
        // change.
        super(bindingComponent, root, 0
                , (com.airbnb.lottie.LottieAnimationView) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (com.zalsalix.ui.common.HCButton) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.FrameLayout) bindings[3]
                , (com.zalsalix.ui.SkeletonView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
