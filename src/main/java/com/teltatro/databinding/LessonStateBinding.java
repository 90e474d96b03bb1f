/*
 * Concrete binding for a layout whose root is a CardView, passing that root and three more views
 * to LessonItemBinding5. The constructor maps the views once, passes them up, tags the root and
 * schedules a first rebind; mDirtyFlags then tracks whether a rebind is pending. No variables are
 * bound, so executeBindings only clears the flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LessonStateBinding extends LessonItemBinding5  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three ids take slots 1 to 3 and slot 0 is the root, so mapBindings gets 4 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362653, 1);
        sViewsWithIds.put(2131365194, 2);
        sViewsWithIds.put(2131365455, 3);
    }

    /**
     * -1 marks a rebind as pending from construction until executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    public LessonStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LessonStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view itself (slot 0) goes to the superclass as a CardView, so this class keeps
        // no separate root field.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.RCImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.zalsalix.ui.common.LessonStateIcon) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // mainCard is a superclass field; only its tag is cleared here before setRootTag records
        // this binding on the root.
        this.mainCard.setTag(null);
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
