/*
 * Concrete binding for a FrameLayout holding one EndLine widget. The public constructor has
 * mapBindings collect two slots: slot 0 becomes the root frame and slot 1 the EndLine passed to
 * the EndLineBinding parent. With no variables, a single dirty flag is the only state. It starts
 * all-ones, invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.ui.comment.widget.EndLine;

public class FrameEndLineBinding extends EndLineBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1 so every bit reads as dirty before the first executeBindings.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootFrame;
    public FrameEndLineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted although nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flag is a long, whose writes Java does not make atomic without a lock;
        // hasPendingBindings and invalidateAll use the same lock on this.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags == 0L) {
                return false;
            }
            else{
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private FrameEndLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EndLine)bindings[1]);
        this.rootFrame = (FrameLayout)bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on root.
        this.rootFrame.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    static {
        viewsWithIds = new SparseIntArray();
        // The EndLine's id maps to slot 1, matching the cast in the private constructor; slot 0 is
        // the root.
        viewsWithIds.put(R.id.end_line_collect, 1);
    }
}
