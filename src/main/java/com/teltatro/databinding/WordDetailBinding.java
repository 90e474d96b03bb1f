/*
 * Concrete data binding whose root NestedScrollView holds one word_detail_view. The constructor
 * gathers both views with mapBindings and passes them to CharacterDetailBinding. No variables are
 * bound, so dirtyFlags is the only state. invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings tests it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class WordDetailBinding extends CharacterDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.word_detail_view, 1);
    }
    /**
     * Holds all ones until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    public WordDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WordDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root itself, goes to the parent as a NestedScrollView rather than being kept
        // in a field of this class.
        super(bindingComponent, root, 0
            , (com.teltatro.review.kotlin.widget.HC3WordCharacterDetailView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
        );
        // characterScroll is inherited and is read right after super returns, so the parent
        // constructor must have assigned it by then, or this line throws NullPointerException.
        this.characterScroll.setTag(null);
        setRootTag(root);
        // Runs last, after the root tag is set, so the requested rebind starts from a fully built
        // binding.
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
                // Setting 1 under the lock marks a rebind as pending; requestRebind then schedules
                // executeBindings to clear the flag.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
