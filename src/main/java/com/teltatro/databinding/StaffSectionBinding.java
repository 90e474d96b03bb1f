/*
 * Fills StaffSectionsBinding with the views of a layout that has no bound variables. One
 * mapBindings pass over the root produces a 5-slot array. Slots 1 to 4 go to the superclass, and
 * slot 0, the root FrameLayout, is kept in this class. The rest only manages a dirty flag under
 * this instance's lock, which executeBindings clears without updating any view.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class StaffSectionBinding extends StaffSectionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Four ids take slots 1 to 4, and the root takes slot 0, which gives the count of 5 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.help_layout, 1);
        sViewsWithIds.put(R.id.section_staff_heard, 2);
        sViewsWithIds.put(R.id.section_staff_confidence, 3);
        sViewsWithIds.put(R.id.section_staff_today, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public StaffSectionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StaffSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is help_layout, then section_staff_today as a HeaderBar, then
        // section_staff_heard and section_staff_confidence. Three of the slots share the type
        // StaffSectionView, so swapping those indices would still compile but bind the wrong
        // sections.
        super(bindingComponent, root, 0
            , (com.teltatro.hskreading.views.StaffSectionView) bindings[1]
            , (com.teltatro.profile.view.HeaderBar) bindings[4]
            , (com.teltatro.hskreading.views.StaffSectionView) bindings[2]
            , (com.teltatro.hskreading.views.StaffSectionView) bindings[3]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The mapping tag on the root is cleared before setRootTag stores this binding there, and
        // invalidateAll then queues the first bind pass.
        this.rootLayout.setTag(null);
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
    private long mDirtyFlags = -1L;
}
