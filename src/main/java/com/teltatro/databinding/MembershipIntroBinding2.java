/*
 * Binds a layout that consists of a single MembershipIntroView, taken from slot 0 and handed to
 * the MembershipIntroBinding superclass. There are no child ids to map, so mapBindings fills a
 * one-slot array. The constructor clears the view's tag, records the binding on the root and marks
 * it dirty. A rebind only resets the dirty flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.MembershipIntroView;

public class MembershipIntroBinding2 extends  MembershipIntroBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Null because no child view needs a slot; only the root in slot 0 is mapped.
        viewIdMap = null;
    }

    private long mDirtyFlags = -1L;

    public MembershipIntroBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 slot, holding the root only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }
    private MembershipIntroBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MembershipIntroView) bindings[0]);
        // Clears the tag on the superclass's membershipIntro view before setRootTag records this
        // binding on the root.
        membershipIntro.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Clearing the flag marks the pending rebind done; no view is touched.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


}
