/*
 * Concrete data binding for a layout whose root ConstraintLayout holds a header bar, an image
 * list, a bottom bar and an edit text; mapBindings collects them and CommentEditBinding receives
 * them. No variables are bound, so dirtyFlags is the only state. It is set by invalidateAll in the
 * constructor, cleared by executeBindings, and read by hasPendingBindings, all under the instance
 * lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class CommentInputBinding extends CommentEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.root_container, 1);
        sViewsWithIds.put(R.id.images_container, 2);
        sViewsWithIds.put(R.id.bottom_bar, 3);
        sViewsWithIds.put(R.id.edit_text, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 1 before
     * any binding runs.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    public CommentInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommentInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the parent's parameter order: slot 3 (bottom_bar) as a FrameLayout, slot 4
        // (edit_text) as an ImageHintEditText, slot 1 (root_container) as a HeaderBar, and slot 2
        // (images_container) as a RecyclerView.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.teltatro.ui.comment.widget.ImageHintEditText) bindings[4]
            , (com.teltatro.profile.view.HeaderBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared first; setRootTag then ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings and invalidateAll hold when they write,
        // so a query on one thread sees a consistent value while another thread rebinds.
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
