/*
 * Binds a layout that declares no data variables. The public constructor has mapBindings collect
 * the layout's views into a four-slot array and passes them, cast, to the TabItemBinding3
 * constructor, which wires the views to the binding. The constructor then marks the binding dirty.
 * The pending-flag field is the only state, always read or written under the instance lock:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings tests it.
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

public class CardFooterBinding extends TabItemBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // view id -> index in the bindings array
        viewIdMap = new SparseIntArray();
        // Slot 0 is kept for the root, so these ids fill slots 1 to 3, matching the array size of
        // 4 given to mapBindings.
        viewIdMap.put(2131365319, 1);
        viewIdMap.put(2131365332, 2);
        viewIdMap.put(2131365331, 3);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 1 before any bind
     * runs.
     */
    private long pendingFlags = -1L;
    public CardFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private CardFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type at a mapped id makes its cast throw ClassCastException. The 0
        // means no observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (View) bindings[1], (ConstraintLayout) bindings[0],
                (TextView) bindings[3], (FrameLayout) bindings[2]);
        this.tabMainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every id and value is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, executing the bindings only clears the flag, so
        // hasPendingBindings turns false.
        synchronized (this) {
            pendingFlags = 0;
        }
    }
}
