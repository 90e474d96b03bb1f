/*
 * Binds a layout whose root is a FrameLayout holding a RecyclerView, a HeaderBar and a BadgeView,
 * and hands those three views to BadgeBinding2 through its constructor. Construction maps the
 * views by id into a slot array, tags the root and schedules a rebind. After that, the only state
 * is one dirty-flag word guarded by synchronized(this): invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it without updating any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.BadgeView;

public class BadgeListBinding extends BadgeBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry maps a view id to its slot in the array that mapBindings fills; slot 0 is
        // kept for the root FrameLayout, so the ids take slots 1 to 3.
        sViewsWithIds.put(2131363888, 1);
        sViewsWithIds.put(2131362076, 2);
        sViewsWithIds.put(2131363294, 3);
    }

    @NonNull
    private final FrameLayout mboundView0;

    public BadgeListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 sizes that array to hold the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BadgeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows BadgeBinding2's constructor, not slot order, so slot 2, the
        // RecyclerView, is passed first; the 0 is the local field count, because this layout
        // observes no fields.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (HeaderBar) bindings[3]
            , (BadgeView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value makes hasPendingBindings report true until executeBindings runs;
                // the field starts as all ones and the constructor's call lowers it to 1.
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
        // No variable is stored, yet every id is reported as set.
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
