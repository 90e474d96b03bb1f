/*
 * Binds a layout's root FrameLayout and one GeneralPlayBar, stored by PlayBarBinding, with no
 * variables or observed fields. The public constructor maps the tree into a two-slot array, and
 * the private one passes slot 1 to the superclass and keeps slot 0 as rootFrame. dirtyFlags is set
 * by invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class PlayBarBinding2 extends PlayBarBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The play bar is slot 1; slot 0 is left for the root.
        viewsWithIds.put(R.id.main, 1);
    }

    /**
     * All bits set until the constructor's invalidateAll reduces it to 1.
     */
    private long dirtyFlags = -1;


    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public PlayBarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 covers the root plus the single mapped id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                includedLayouts, viewsWithIds));
    }

    private PlayBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.zalsalix.ui.common.GeneralPlayBar) bindings[1]
        );
        // Only this class holds the root; its tag is cleared once mapping is done.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);


        setRootTag(root);
        // Requests the first rebind; afterwards hasPendingBindings turns false when
        // executeBindings resets the flags.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
