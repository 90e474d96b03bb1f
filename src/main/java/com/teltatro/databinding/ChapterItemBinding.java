/*
 * Binding for a small layout whose root is a FrameLayout and which holds one image and one text
 * view; it has no variables. The public constructor builds a three-slot array with mapBindings
 * from the two-entry id table, and the private constructor passes slots 2 and 1 to
 * FlowerTitleBinding2 and keeps slot 0 as the root container. mDirtyFlags follows the same cycle
 * as other bindings: set by invalidateAll, cleared by executeBindings, and read by
 * hasPendingBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChapterItemBinding extends FlowerTitleBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so the binding counts as pending until its first executeBindings call.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRootContainer;

    static {
        // Slots 1 and 2 hold the image and the text view; slot 0 is not in the table and is read
        // as the root FrameLayout.
        sViewsWithIds.put(2131363081, 1);
        sViewsWithIds.put(2131363052, 2);
    }

    public ChapterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ChapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is fixed by the FlowerTitleBinding2 constructor: the text view from slot 2
        // comes first, then the image from slot 1.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
        );
        this.mRootContainer = (FrameLayout) bindings[0];
        // Its tag is cleared, setRootTag ties this binding to root, and invalidateAll schedules
        // the first pass once all fields are set.
        this.mRootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
