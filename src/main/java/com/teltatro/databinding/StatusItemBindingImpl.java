/*
 * Concrete data binding for a layout with a ConstraintLayout root and four mapped children, which
 * it maps into an array and passes to StatusItemBinding. It observes no fields, and a binding pass
 * only clears its single dirty flag, which is guarded by the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class StatusItemBindingImpl extends StatusItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are img 1, title 2, tag 3 and status 4; slot 0 is the root.
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tag, 3);
        sViewsWithIds.put(R.id.status, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public StatusItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root slot plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StatusItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 4 (status) before slot 3 (tag). Both are TextView, so
        // swapping these two casts would still compile but would give each parameter the other
        // view.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on root, and invalidateAll
        // requests the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag bit used; the lock is shared with hasPendingBindings and
                // executeBindings.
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
            // Clears the flag, so hasPendingBindings returns false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
