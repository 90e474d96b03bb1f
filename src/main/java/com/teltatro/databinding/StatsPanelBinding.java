/*
 * Concrete binding for a panel layout whose root is an RCRelativeLayout, holding a
 * ConstraintLayout, three text views and three frame layouts, with no variables or expressions.
 * mapBindings fills eight slots from the root. The private constructor passes seven of them to the
 * superclass in its parameter order and keeps the root privately. A dirty flag set by
 * invalidateAll and cleared by executeBindings is the only binding state.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;

public class StatsPanelBinding extends ThreeInputBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Seven ids go to slots 1 to 7, and slot 0 is the root, which is where the 8 in the public
     * constructor comes from.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362557, 1);
        sViewsWithIds.put(2131365792, 2);
        sViewsWithIds.put(2131363507, 3);
        sViewsWithIds.put(2131365790, 4);
        sViewsWithIds.put(2131363506, 5);
        sViewsWithIds.put(2131365794, 6);
        sViewsWithIds.put(2131363508, 7);
    }

    @NonNull
    private final RCRelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public StatsPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private StatsPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order: slots 1, 5, 3, 7,
        // 4, 2, 6. The text views and frame layouts must keep this interleaving or fields will
        // hold the wrong views. The leading 0 means no observed local fields.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[6]
        );
        // The root is cast to RCRelativeLayout, which throws if the layout's top view is of
        // another type.
        this.rootLayout = (RCRelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has cleared the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no declared variables, any id is accepted and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
