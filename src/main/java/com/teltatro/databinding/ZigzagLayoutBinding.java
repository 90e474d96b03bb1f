/*
 * Gives a concrete data binding for a ConstraintLayout-rooted layout that has no variables or
 * binding expressions. Five view ids are mapped to slots 1 to 5 of the array that mapBindings
 * fills, and slot 0 is the root. Those five views are cast and passed to ComponentsLayoutBinding.
 * A dirty-flag long records whether a rebind is pending, and executeBindings simply clears it.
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

public class ZigzagLayoutBinding extends ComponentsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slot indexes in the bindings array; for example, R.id.optionLayout maps
        // to 3, which becomes the ZigzagFrameLayout argument below.
        sViewsWithIds.put(R.id.flowLayout, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.optionLayout, 3);
        sViewsWithIds.put(R.id.secondaryPronunciationLayout, 4);
        sViewsWithIds.put(R.id.pronunciationLayout, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ZigzagLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root plus the five mapped ids; the count must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ZigzagLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. A cast
        // that does not match the view at its slot throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.teltatro.lesson.view.ZigzagFrameLayout) bindings[3]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[5]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root is tagged with this binding before invalidateAll requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 is enough to make hasPendingBindings report true until
                // executeBindings runs.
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
        // No observable fields are registered, because the local field count passed to super is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so a rebind only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
