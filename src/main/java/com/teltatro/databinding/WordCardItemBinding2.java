/*
 * Concrete data binding for a word card layout with no variables or observed fields. The public
 * constructor walks the tree once into a nine-slot array. The private one passes eight mapped
 * children to CourseHeaderBinding2 and keeps the FrameLayout root from slot 0 in its own field.
 * Invalidation sets the dirty flag and asks for a rebind, and `executeBindings` only clears it, so
 * rebinding changes no view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WordCardItemBinding2 extends CourseHeaderBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eight ids fill slots 1 to 8 after the root in slot 0, which gives the array size of 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363707, 1);
        sViewsWithIds.put(2131363706, 2);
        sViewsWithIds.put(2131365468, 3);
        sViewsWithIds.put(2131362647, 4);
        sViewsWithIds.put(2131365816, 5);
        sViewsWithIds.put(2131363479, 6);
        sViewsWithIds.put(2131363477, 7);
        sViewsWithIds.put(2131363478, 8);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public WordCardItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WordCardItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not the slot order: for example,
        // slot 4, a TextView, comes first and slot 1 comes sixth. With five ImageView arguments, a
        // wrong order still compiles.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.ImageView) bindings[5]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared after mapping, and `setRootTag` then marks the root with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit stays set until `executeBindings` runs, so `hasPendingBindings`
                // reports true in between.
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
            // There are no expressions to evaluate, so clearing the flag completes the bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
