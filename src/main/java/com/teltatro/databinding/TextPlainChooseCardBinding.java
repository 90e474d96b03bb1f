/*
 * Concrete data binding whose only bound view is the root, passed to the superclass as a
 * TextPlainChooseCard. With no id table, mapBindings fills a single slot. A dirty flag set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings under the instance lock
 * tracks pending work, and no variables or fields are bound.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextPlainChooseCardBinding extends ChooseCardBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public TextPlainChooseCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because only the root is bound. The cast in the private constructor
        // throws ClassCastException if the root is another type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TextPlainChooseCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.teltatro.lesson.question.choose.base.view.TextPlainChooseCard) bindings[0]
            );
        // cardContainer is inherited and read right after the superclass constructor returns, so
        // that constructor must have set it or this line throws.
        this.cardContainer.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
        // Clears the flag without touching any view, so the pass only marks the binding as
        // current.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
