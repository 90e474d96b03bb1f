/*
 * Concrete binding for a layout whose root is a ConstraintLayout with four more views handed to
 * CommentItemBinding5. The constructor looks those views up once through mapBindings, passes them
 * to the superclass, tags the root and schedules a first rebind. mDirtyFlags then records whether
 * a rebind is pending, and executeBindings only clears it, because no variables or observed fields
 * are bound.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CommentItemBinding6 extends CommentItemBinding5  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slot 0 holds the root, so mapBindings is asked
     * for 5 slots, one more than the four entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362039, 1);
        sViewsWithIds.put(2131365455, 2);
        sViewsWithIds.put(2131363898, 3);
        sViewsWithIds.put(2131362568, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 (all bits set) so a rebind counts as pending even before invalidateAll runs;
     * any nonzero value means pending.
     */
    private long mDirtyFlags = -1;

    public CommentItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommentItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass constructor's parameter order, not numeric order: slot 4
        // goes second and slot 2 goes last.
        super(bindingComponent, root, 0
            , (com.teltatro.ui.comment.widget.CommentAvatarView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.teltatro.ui.comment.widget.ThumbView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set without storing anything.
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
            mDirtyFlags = 0;
        }
    }
}
