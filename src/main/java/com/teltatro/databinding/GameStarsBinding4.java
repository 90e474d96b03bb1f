/*
 * Concrete binding for a layout with a LinearLayout root and three GameStar views handed to
 * GameStarsBinding2. The constructor finds the views once through mapBindings, passes them up,
 * tags the root and schedules a first rebind. No variables are bound, so the dirty flag is the
 * only state and executeBindings just clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GameStarsBinding4 extends GameStarsBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three ids map to slots 1 to 3; slot 0 is the root, which is why mapBindings is given a slot
     * count of 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131365167, 1);
        sViewsWithIds.put(2131365168, 2);
        sViewsWithIds.put(2131365169, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Begins at -1 so hasPendingBindings returns true until the first executeBindings;
     * invalidateAll later sets it to 1.
     */
    private long mDirtyFlags = -1;

    public GameStarsBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GameStarsBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slots are passed in numeric order, 1, 2, 3, matching the superclass parameters.
        super(bindingComponent, root, 0
            , (com.teltatro.newgame.view.GameStar) bindings[1]
            , (com.teltatro.newgame.view.GameStar) bindings[2]
            , (com.teltatro.newgame.view.GameStar) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the flag consistent between a thread calling invalidateAll and the one
        // running executeBindings.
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
        // Nothing is copied into views; clearing the flag is all a rebind does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
