/*
 * Concrete binding for a layout with a FrameLayout root holding an ImageView and a TextView.
 * mapBindings fills a three-slot array, with the root in slot 0 and the two mapped ids in slots 1
 * and 2, and the private constructor passes slots 1 and 2 to ImageTitleBinding2. As in the other
 * concrete bindings, dirtyFlags is the only state: invalidateAll sets it, hasPendingBindings tests
 * it and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageTextBinding5 extends ImageTitleBinding2 {
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Initialised to -1 and overwritten to 1 by the constructor's invalidateAll. executeBindings
     * resets it to 0.
     */
    private long dirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 1 receives the image view and slot 2 the text view, matching the casts in the
        // private constructor.
        viewIdMap.put(2131362104, 1);
        viewIdMap.put(2131365455, 2);
    }

    public ImageTextBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root slot plus the two mapped child ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private ImageTextBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                        (ImageView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the root layout so that setRootTag can associate this binding with the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so there is a pending binding until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id although nothing is kept, because the layout has no variables to
        // set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No field is observed, so changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock makes hasPendingBindings report false from here until the
            // next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
