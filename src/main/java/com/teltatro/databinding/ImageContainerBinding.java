/*
 * Concrete subclass of AudioItemBinding that maps the root and two id-tagged views into a
 * three-slot array and hands them to the superclass. It declares no variables, so the rebind cycle
 * only tracks a dirty flag. The constructor calls invalidateAll, which marks the flag and requests
 * a rebind, and executeBindings clears it without touching any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ImageContainerBinding extends AudioItemBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndexes;
    static {
        // Slot 0 is reserved for the root, so the two ids take slots 1 and 2 and mapBindings is
        // sized 3.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.audio_main, 1);
        viewIndexes.put(2131362009, 2);
    }

    /**
     * All bits are set at the start, so hasPendingBindings reports true until the first
     * executeBindings run.
     */
    private long dirtyFlags = -1L;

    public ImageContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIndexes));
    }

    @Override
    protected void executeBindings() {
        synchronized(this)
        {
            this.dirtyFlags = 0;
        }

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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ImageContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass constructor fixes the order: bindings[2] goes first as the ImageView,
        // then bindings[0], the root, as the ConstraintLayout, then bindings[1].
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.FrameLayout) bindings[1]);
        this.audioMain.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
