/*
 * Concrete subclass of ChapterDrawerBinding that maps the root FrameLayout and five id-tagged
 * views into a six-slot array and passes them on. With no variables to bind, the rebind cycle only
 * tracks a dirty flag. The constructor's invalidateAll marks it and requests a rebind, and
 * executeBindings clears it without updating any view.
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

public class RecyclerListBinding extends ChapterDrawerBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndexes;
    static {
        // Slot 0 is kept for the root, so the five ids use slots 1 to 5 and mapBindings must be
        // sized 6.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.layout, 1);
        viewIndexes.put(R.id.list, 2);
        viewIndexes.put(R.id.reserve, 3);
        viewIndexes.put(R.id.go_top, 4);
        viewIndexes.put(R.id.recyclerView, 5);
    }

    @NonNull
    private final FrameLayout rootLayout;

    private long dirtyFlags = -1L;

    public RecyclerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexes));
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

    private RecyclerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor, not slot order: slot 5 (recyclerView) comes
        // first, then 4 (go_top), 2 (list), 3 (reserve) and 1 (layout).
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (android.widget.ImageButton) bindings[4], (com.teltatro.views.widgets.RCRelativeLayout) bindings[2],
                (android.widget.FrameLayout) bindings[3], (android.view.View) bindings[1]);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The tag is cleared after mapBindings has read the views; setRootTag then records this
        // binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
