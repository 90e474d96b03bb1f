/*
 * Connects a ConstraintLayout and three child views of a data-binding layout to the
 * HanziLineBinding superclass, with no bindable variables. mapBindings fills a four-slot array.
 * Slots 1 to 3 go to the superclass, and slot 0 stays in this class's own private field. A single
 * dirty flag drives rebinding: it is set at construction, reported by hasPendingBindings, and
 * cleared by executeBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class HanziLessonBinding extends HanziLineBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final ConstraintLayout constraintLayout;

    /**
     * -1 sets all bits, so work counts as pending even before invalidateAll first runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.hanziView36, 1);
        sViewsWithIds.put(R.id.linePathPresenter, 2);
        sViewsWithIds.put(R.id.imageContainer, 3);
    }

    public HanziLessonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HanziLessonBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots 1, 2 and 3 go to the superclass in that order, each cast to the type its parameter
        // expects. A wrong view type fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (com.teltatro.views.charlesson.HanziViewFor3035and3036) bindings[1]
                , (com.teltatro.MultiPointLineView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
        );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared once mapBindings has placed the view in its slot.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first pass follows construction.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and keeps nothing from variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view is touched in this pass.
            mDirtyFlags = 0;
        }
    }
}
