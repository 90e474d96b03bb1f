/*
 * Builds a ModeSelectBinding from an inflated view tree. mapBindings collects the root and six
 * identified children into a seven-slot array, and the private constructor casts each slot and
 * hands all seven to the superclass, the root among them. A single dirty flag records whether a
 * rebind is pending; with no variables or observables bound, executeBindings just resets it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ModeSelectLayoutBinding extends ModeSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the bindings slot for that id and must match the index cast in the
        // private constructor.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.notification_layout, 2);
        sViewsWithIds.put(R.id.back_btn, 3);
        sViewsWithIds.put(R.id.back_top_btn, 4);
        sViewsWithIds.put(R.id.debug_btn, 5);
        sViewsWithIds.put(R.id.no_content, 6);
    }

    public ModeSelectLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the root slot plus the six entries in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ModeSelectLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, passed on as a FrameLayout, so this binding only works when the
        // layout's root is a FrameLayout or a subclass of it.
        super(bindingComponent, root, 0
            , (com.zalsalix.ui.common.BackTopBtn) bindings[4]
            , (com.teltatro.ui.tt.GradientLayout) bindings[3]
            , (com.zalsalix.ui.common.HCButton) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (com.teltatro.ui.ModeSelectButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.teltatro.views.widgets.NotificationLayout) bindings[2]
            );
        // listLayout is inherited from ModeSelectBinding and is read only after the super call has
        // run. Its tag is cleared before setRootTag stores this binding on root.
        this.listLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks everything dirty, and requestRebind schedules executeBindings to
                // clear it.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
