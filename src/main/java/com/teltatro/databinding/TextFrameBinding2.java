/*
 * Binds a layout's root FrameLayout and a WgrTextView to the fields of HanziBinding, with no
 * variables or observed fields. The public constructor maps the tree into a two-slot array, and
 * the private one passes both slots to the superclass. dirtyFlags is set by invalidateAll and
 * cleared by executeBindings, and hasPendingBindings reports it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class TextFrameBinding2 extends HanziBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The text view gets slot 1; slot 0 holds the root.
        viewsWithIds.put(R.id.checkHanziFoot, 1);
    }

    private long dirtyFlags = -1;


    public TextFrameBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the root slot plus one mapped id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                includedLayouts, viewsWithIds));
    }

    private TextFrameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 comes first here because the superclass takes the text view before the container.
        super(bindingComponent, root, 0
                , (com.zalsalix.ui.WgrTextView) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
        );
        // hanziContainer is the slot 0 root, assigned by super, so this clears the root's tag.
        this.hanziContainer.setTag(null);


        setRootTag(root);
        // Schedules the first rebind, which leaves dirtyFlags at 0.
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
