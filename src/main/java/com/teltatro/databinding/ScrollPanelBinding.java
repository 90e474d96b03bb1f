/*
 * Passes eleven views of one layout, collected by mapBindings, to the WordDetailBinding9
 * constructor, with slot 0 going first as a ToolTipRelativeLayout. The class declares no variables
 * and observes no fields, so rebinding consists only of setting a dirty flag to 1 and clearing it
 * to 0. The constructor order matters: views are cast into the superclass, baseContainer's tag is
 * cleared, the root is tagged, and then a first rebind is requested.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScrollPanelBinding extends WordDetailBinding9 {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    /**
     * Begins at -1, with all bits set, until invalidateAll in the constructor stores 1.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // Ten ids go to slots 1 to 10; slot 0 is unmapped, so the public constructor asks
        // mapBindings for 11 slots.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131364896, 1);
        viewIdMap.put(2131362568, 2);
        viewIdMap.put(2131362404, 3);
        viewIdMap.put(2131364361, 4);
        viewIdMap.put(2131364015, 5);
        viewIdMap.put(2131365599, 6);
        viewIdMap.put(2131364843, 7);
        viewIdMap.put(2131364842, 8);
        viewIdMap.put(2131364838, 9);
        viewIdMap.put(2131364839, 10);
    }

    public ScrollPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 11 must cover index 10, the highest slot read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private ScrollPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 0, 3, 2, 5, 4, 9, 10, 8, 7, 1, 6 to match the superclass
        // parameters. Misplacing one throws ClassCastException where types differ, or silently
        // swaps same-typed views such as the FrameLayouts at slots 9 and 7.
        super(bindingComponent, root, 0
                , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.FrameLayout) bindings[7]
                , (androidx.core.widget.NestedScrollView) bindings[1]
                , (android.widget.TextView) bindings[6]
        );
        // baseContainer has been filled by the super call just above, so this line must stay after
        // it.
        this.baseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1 counts as pending too, not only the 1 that invalidateAll sets.
            if (dirtyFlags != 0) {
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
        // Returns false because zero local fields were registered with the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag and nothing else; the views keep whatever values the layout gave
            // them.
            dirtyFlags = 0;
        }
    }
}
