/*
 * Binds an eleven-slot layout to the fields of CharacterCardBinding2. mapBindings puts the
 * RelativeLayout root at slot 0 and the ten ids in sViewsWithIds at slots 1 to 10. The private
 * constructor casts those slots in superclass parameter order. The layout has no variables, so
 * setVariable ignores its arguments, onFieldChange reports nothing, and executeBindings just
 * clears the dirty flags that invalidateAll set during construction.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LessonCardBinding8 extends CharacterCardBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362256, 1);
        sViewsWithIds.put(2131364361, 2);
        sViewsWithIds.put(2131363261, 3);
        sViewsWithIds.put(2131362244, 4);
        sViewsWithIds.put(2131365570, 5);
        sViewsWithIds.put(2131365059, 6);
        sViewsWithIds.put(2131363361, 7);
        sViewsWithIds.put(2131365520, 8);
        sViewsWithIds.put(2131363286, 9);
        sViewsWithIds.put(2131364079, 10);
    }

    private long mDirtyFlags = -1L;

    public LessonCardBinding8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LessonCardBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: slot 4 supplies the ImageButton and slot 1 the
        // first ConstraintLayout. Reordering either list without the other passes views to the
        // wrong fields or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.baseContainer.setTag(null);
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
        // Uses the same lock as invalidateAll and executeBindings, so a check from another thread
        // sees the flag value they last wrote.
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
        // Nothing observable is registered, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
