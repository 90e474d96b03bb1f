/*
 * Binds a layout rooted at an RCRelativeLayout to the SettingsBookBinding views, with no variables
 * or observed fields. The public constructor has mapBindings collect the root and four id-keyed
 * views into a five-slot array. The private constructor hands four of those views to the
 * superclass and keeps the root. One flag word holds the dirty state: invalidateAll sets it,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonCardBinding extends SettingsBookBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their index in the bindings array.
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131365013, 1);
        sViewsWithIds.put(2131361932, 2);
        sViewsWithIds.put(2131362353, 3);
        sViewsWithIds.put(2131362293, 4);
    }
    @NonNull
    private final com.teltatro.views.widgets.RCRelativeLayout rootLayout;

    /**
     * Starts at -1 with all bits set, so the binding counts as pending from construction until the
     * first executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public ButtonCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ButtonCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of index order: slot 2 goes first as a RelativeLayout, then slot 4
        // as the Button, then slots 3 and 1. A slot whose view has another class fails its cast
        // here.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (com.teltatro.views.widgets.RCRelativeLayout) bindings[0];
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
        // Stores nothing and returns true for every variableId.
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
}
