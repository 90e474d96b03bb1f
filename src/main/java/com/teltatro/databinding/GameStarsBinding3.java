/*
 * Concrete data binding for a star row layout. The public constructor lets mapBindings gather four
 * views, passes three GameStar views to the parent class and keeps the LinearLayout root for
 * itself. The layout binds no variables and no observable fields, so invalidateAll only marks the
 * binding dirty and executeBindings only clears that flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.newgame.view.GameStar;

public class GameStarsBinding3 extends GameStarsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; invalidateAll replaces it with 1 during construction.
     */
    private long mDirtyFlags = -1;

    public GameStarsBinding3(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings fills four slots. Slot 0 is the tagged root, and slots 1 to 3 come from the
        // id table in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GameStarsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in reverse, so the view in slot 3 becomes the parent's first GameStar
        // argument. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (GameStar) bindings[3]
            , (GameStar) bindings[2]
            , (GameStar) bindings[1]
            );
        this.starsLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, before setRootTag marks root with
        // this binding.
        this.starsLayout.setTag(null);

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
            return mDirtyFlags != 0;
        }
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

    // Maps view ids to their binding slots.
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131365169, 1);
        sViewsWithIds.put(2131365168, 2);
        sViewsWithIds.put(2131365167, 3);
    }

    @NonNull
    private final LinearLayout starsLayout;
}
