/*
 * Finds the views of an image-and-text item inside an existing view tree and hands them to
 * HanziCardBinding. The public constructor runs mapBindings over the root using the static
 * id-to-slot table, and the private constructor then casts each slot to its widget type. No
 * variables or observable fields are used, so the dirty-flag methods only record whether a rebind
 * has been requested. executeBindings writes nothing to the views.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCImageView;

public class ImageTextItemBinding extends HanziCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    
    @Nullable
    private static final SparseIntArray viewIdMap;
    
    private long dirtyFlags;
    
    @NonNull
    private final ConstraintLayout rootLayout;
    
    // Maps view ids to their slots in the bindings array.
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362125, 1);
        viewIdMap.put(2131362126, 2);
        viewIdMap.put(2131363261, 3);
        viewIdMap.put(2131364361, 4);
        viewIdMap.put(2131365570, 5);
    }
    
    public ImageTextItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The array has six slots: slot 0 holds the root and slots 1 to 5 hold the five mapped
        // ids. The private constructor depends on exactly this slot numbering.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, ImageTextItemBinding.includedLayouts, ImageTextItemBinding.viewIdMap));
    }
    
    private ImageTextItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (RCImageView)bindings[1], (RCImageView)bindings[2], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[5]);
        // -1 marks every bit dirty during construction. invalidateAll below then narrows this to
        // the single bit the class uses.
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)bindings[0]).setTag((Object)null);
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
            // Setting bit 1 and then calling requestRebind schedules executeBindings, which resets
            // the flags to 0. hasPendingBindings returns true only in the window between these two
            // steps.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local field count passed to the base class is 0, so no observed field exists and
        // every change notification is reported as unhandled.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Reports success for any variable id but stores nothing, so setting a variable never
        // changes a view.
        return true;
    }
}
