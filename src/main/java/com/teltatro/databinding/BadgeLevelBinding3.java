/*
 * Binds a layout with no variables to its views: the views are found once and handed to
 * BadgeLevelBinding, and a binding pass only clears a dirty flag. The public constructor has
 * mapBindings collect five views into an array, using sViewsWithIds to place each one. The private
 * constructor casts them for the superclass, tags the root and calls invalidateAll. invalidateAll
 * sets mDirtyFlags and asks for a rebind, and executeBindings later sets the flag back to zero, so
 * hasPendingBindings is true only in between.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.badge.view.BadgeLevelTextView;

public class BadgeLevelBinding3 extends BadgeLevelBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is left for the root container, and these ids fill slots 1 to 4, which the
        // private constructor reads by index when it calls the superclass.
        sViewsWithIds.put(2131362066, 1);
        sViewsWithIds.put(2131362079, 2);
        sViewsWithIds.put(2131365208, 3);
        sViewsWithIds.put(2131363993, 4);
    }

    /**
     * Starts nonzero, so hasPendingBindings reports true even before the first invalidateAll; any
     * nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public BadgeLevelBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 must cover slot 0 plus the four slots named in sViewsWithIds, or the
        // casts below would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BadgeLevelBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (BadgeLevelTextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[3]
        );
        // Clears the tag that mapBindings read while walking the tree, so the container keeps no
        // stale value.
        this.mainContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read and written under the binding's own lock, here and in
        // hasPendingBindings and executeBindings.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push into views, and zeroing the flag is what lets
        // hasPendingBindings return false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
