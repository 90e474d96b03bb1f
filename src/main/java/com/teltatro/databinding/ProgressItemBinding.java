/*
 * Binds a list item whose root is a CardView, kept in this class, and whose five tracked children
 * are handed to the superclass. There are no variables or observed fields, so executeBindings only
 * zeroes the dirty flag and never touches a view. Setup runs in order: mapBindings fills the
 * array, the superclass receives its views, the root's tag is cleared, setRootTag records the
 * binding on root, and invalidateAll marks it dirty and requests a rebind.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKProgressIcon;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.common.ProgressLabel;

public class ProgressItemBinding extends ProgressIconBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five ids fill slots 1 to 5 and slot 0 stays the root CardView, which is why mapBindings
        // is asked for 6 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364011, 1);
        sViewsWithIds.put(2131365415, 2);
        sViewsWithIds.put(2131364491, 3);
        sViewsWithIds.put(2131364506, 4);
        sViewsWithIds.put(2131365455, 5);
    }
    @NonNull
    private final CardView mboundView0;

    public ProgressItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProgressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not the slot order: slots 1, 3, 4, 2,
        // 5.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (HSKProgressIcon) bindings[3]
            , (ProgressLabel) bindings[4]
            , (RCImageView) bindings[2]
            , (TextView) bindings[5]
            );
        // The root card is held here rather than in the superclass. Its tag is cleared before
        // setRootTag records the binding on root.
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, so a caller cannot tell which variables
        // exist.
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
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
