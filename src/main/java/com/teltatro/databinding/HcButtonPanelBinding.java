/*
 * Concrete binding for a layout with a FrameLayout root and four child views: an HCButton, a
 * LinearLayout, a TextView and an ImageView. mapBindings fills a five-slot array in which slot 0
 * is the root and viewIdMap places each child id in slots 1 to 4. The private constructor hands
 * those slots to the parent binding by position. No variables or observed fields are declared, so
 * the rebind cycle only sets and clears dirtyFlags.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zalsalix.ui.common.HCButton;

public class HcButtonPanelBinding extends WarningBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Begins at -1, all bits set, but invalidateAll in the constructor sets it to 1.
     * executeBindings later resets it to 0.
     */
    private long dirtyFlags = -1L;

    public HcButtonPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 must match the root slot plus the four ids in viewIdMap. includes is
        // null because no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private HcButtonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot positions are fixed by viewIdMap: slot 4 becomes the button, 2 the linear layout, 3
        // the text view and 1 the image view.
        super(bindingComponent, root, 0, (HCButton)bindings[4], (LinearLayout)bindings[2], (TextView)bindings[3], (ImageView)bindings[1]);
        this.rootLayout = (FrameLayout)bindings[0];
        // Clears the root's tag before setRootTag links the root view to this binding.
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or any invalidateAll until executeBindings clears the flag to
            // 0.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable as accepted even though nothing is stored, since the layout
        // declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting under the same lock as invalidateAll keeps a concurrent invalidate from
            // being half-applied. There are no expressions to evaluate.
            this.dirtyFlags = 0L;
        }
    }

    static {
        viewIdMap.put(2131365832, 1);
        viewIdMap.put(2131365830, 2);
        viewIdMap.put(2131365831, 3);
        viewIdMap.put(2131365829, 4);
    }
}
