/*
 * Concrete data binding for a card layout with no variables. One tree walk fills a four-slot
 * array, and the root card plus three id-mapped children go to GameCardBinding's constructor. The
 * dirty flag follows the invalidate-then-execute cycle, but `executeBindings` only clears it, so a
 * rebind updates no view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GameBoxCardBinding extends GameCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root card and these three ids fill slots 1 to 3, which is why
        // `mapBindings` is asked for 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131365455, 1);
        sViewsWithIds.put(2131364033, 2);
        sViewsWithIds.put(2131364306, 3);
    }

    public GameBoxCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GameBoxCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are both GameBox, so their order here decides which superclass field
        // receives which box.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (com.teltatro.newgame.view.detail.GameBox) bindings[2]
                , (com.teltatro.newgame.view.detail.GameBox) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        // The inherited gameCard field has its tag cleared, and the root is then tagged with this
        // binding so the binding can be found from the view.
        this.gameCard.setTag(null);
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
        // Pending means any dirty bit is still set, which holds from creation until
        // `executeBindings` runs.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
