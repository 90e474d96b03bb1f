/*
 * Binds a view tree whose views are located through a static map from view ids to array slots, and
 * tracks through one dirty flag whether a rebind is pending. The public constructor asks
 * mapBindings to fill a four-slot array, then passes the slots, cast to their view classes, to the
 * parent binding. It handles no variables and no observed fields, so executeBindings only clears
 * the flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.RCRelativeLayout;

public class ImageCardBinding2 extends UserItemBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags = -1;

    static {
        // Assigns slots 1 to 3 of the bindings array; slot 0 has no entry in this map.
        viewIdMap.put(2131363572, 1);
        viewIdMap.put(2131363417, 2);
        viewIdMap.put(2131363832, 3);
    }

    public ImageCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 4, includedLayouts, viewIdMap));
    }

    private ImageCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots in the order 2, 0, 1, 3, not in slot order, so a changed map
        // entry must be matched by the casts here.
        super(bindingComponent, root, 0
                , (RCRelativeLayout) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (RCImageView) bindings[1]
                , (RCImageView) bindings[3]
        );
        // Clears the tag on the inherited itemLayout view once mapping is done, then tags the root
        // so the binding can be found from it.
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Trace of the flag: invalidateAll sets 1, hasPendingBindings then returns true,
                // executeBindings resets it to 0, and the next hasPendingBindings returns false.
                // The flag is written under the object's lock, while requestRebind runs outside
                // it.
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
        // Returns true for any variableId and stores nothing.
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
}
