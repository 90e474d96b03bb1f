/*
 * Connects the views of one layout to the RushGameBinding superclass and keeps the root
 * ConstraintLayout. mapBindings fills an eleven-slot array from the id table. The private
 * constructor casts slots 1 to 10 into superclass fields, stores slot 0 as rootLayout, records the
 * binding on root, and marks it dirty. There are no variables or observed fields, so
 * executeBindings does nothing except clear the dirty flag.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ReviewListBindingImpl extends RushGameBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to one slot from 1 to 10; slot 0 is the root.
        sViewsWithIds.put(2131364874, 1);
        sViewsWithIds.put(2131362517, 2);
        sViewsWithIds.put(2131362519, 3);
        sViewsWithIds.put(2131365259, 4);
        sViewsWithIds.put(2131364820, 5);
        sViewsWithIds.put(2131363536, 6);
        sViewsWithIds.put(2131362063, 7);
        sViewsWithIds.put(2131363524, 8);
        sViewsWithIds.put(2131364375, 9);
        sViewsWithIds.put(2131364817, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ReviewListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is slot 0 plus the ten table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ReviewListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: slot 7, an ImageView, comes first, and slots 9
        // and 10 are both Buttons.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // Runs after all fields are set, so the first rebind sees them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the all-ones initial flags with the one bit this class uses.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are written; clearing the flags ends the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
