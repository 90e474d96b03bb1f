/*
 * Connects the views of a layout whose root is a ConstraintLayout to its GameNodeBinding base, and
 * keeps no variables or expressions. The public constructor has mapBindings fill a five-slot array
 * from the static id table, and the private constructor passes those slots to the superclass. The
 * only state is dirtyFlags, which is read and written under the instance lock: invalidateAll sets
 * it, hasPendingBindings tests it and executeBindings clears it without touching any view.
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

import com.teltatro.R;
import com.teltatro.newgame.view.detail.StateGameNode;

public class GameNodeBinding2 extends GameNodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        includedLayouts = null;
        // Slots start at 1 because slot 0 holds the root, which is why the array size passed below
        // is 5.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.node_content, 1);
        viewIdToIndex.put(R.id.iv_lock, 2);
        viewIdToIndex.put(R.id.search_sticker, 3);
        viewIdToIndex.put(R.id.game_node, 4);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public GameNodeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdToIndex));
    }
    private GameNodeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the superclass by slot, so its arguments are search_sticker, game_node,
        // node_content and iv_lock in that order. A view of another type at any of those ids fails
        // its cast.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (StateGameNode) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
        }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
