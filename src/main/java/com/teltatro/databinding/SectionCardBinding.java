/*
 * Binds a layout whose root is handed to the superclass as one of its views, together with seven
 * children; it has no variables. The constructor maps the tree into eight slots, passes every slot
 * to the superclass, clears a tag, tags the root and marks the binding dirty. The rebind pass only
 * clears that mark.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SectionCardBinding extends RocketModeBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Seven id-to-slot entries plus slot 0 for the root give the count of 8 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362582, 1);
        sViewsWithIds.put(2131364208, 2);
        sViewsWithIds.put(2131365166, 3);
        sViewsWithIds.put(2131364207, 4);
        sViewsWithIds.put(2131364814, 5);
        sViewsWithIds.put(2131364789, 6);
        sViewsWithIds.put(2131364813, 7);
    }
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public SectionCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SectionCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No separate root field is kept here; slot 0 is the first superclass argument. The
        // remaining slots follow the superclass order: 1, 4, 2, 6, 7, 5, 3.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.ImageView) bindings[3]
        );
        // baseContainer is an inherited field; its tag is cleared now that mapping has read the
        // tags, before setRootTag stores this binding on the root.
        this.baseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single dirty bit under the lock, then requests a rebind outside it.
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
        // Any variable id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
