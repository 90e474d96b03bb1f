/*
 * Maps a two-line card layout from an existing view tree and passes a root FrameLayout, two
 * TextViews and two inner FrameLayouts to BaseTwoLineCardBinding. mapBindings fills five slots
 * from the static id table, and the private constructor reorders them into the base constructor's
 * parameter order. A single dirty flag with no variables behind it tracks requested rebinds.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TwoLineCardBinding extends BaseTwoLineCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    
    @Nullable
    private static final SparseIntArray viewIdMap;
    
    private long dirtyFlags;
    
    // Maps view ids to their slots in the bindings array.
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131365790, 1);
        viewIdMap.put(2131363506, 2);
        viewIdMap.put(2131365792, 3);
        viewIdMap.put(2131363507, 4);
    }
    
    public TwoLineCardBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Five slots: the root at 0 and four mapped ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, TwoLineCardBinding.viewIdMap));
    }
    
    private TwoLineCardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The arguments are not in slot order. The TextViews come from slots 2 and 4, and the
        // inner FrameLayouts come from slots 1 and 3, so each cast must stay paired with its
        // viewIdMap entry.
        super(bindingComponent, root, 0, (FrameLayout)bindings[0], (TextView)bindings[2], (TextView)bindings[4], (FrameLayout)bindings[1], (FrameLayout)bindings[3]);
        this.dirtyFlags = -1L;
        // container is cleared of its plain tag so that setRootTag can then attach this binding to
        // the root.
        this.container.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. The requestRebind that follows leads to executeBindings,
            // which resets the flags to 0.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false because no observable fields are tracked.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts any variable id and discards the value, so nothing is bound.
        return true;
    }
}
