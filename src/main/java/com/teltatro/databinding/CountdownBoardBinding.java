/*
 * Binds a game board layout whose root is a ConstraintLayout with seven id'd views below it and no
 * data variables. mapBindings fills an eight-slot array from the root, and the private constructor
 * casts the slots into the parent's typed views. invalidateAll then sets the single dirty bit and
 * asks for a rebind. executeBindings has no expressions to evaluate, so it only clears that bit.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class CountdownBoardBinding extends CountingGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the seven ids take slots 1 to 7.
        sViewsWithIds.put(R.id.main_container, 1);
        sViewsWithIds.put(R.id.row_1, 2);
        sViewsWithIds.put(R.id.float_container, 3);
        sViewsWithIds.put(R.id.stars_display, 4);
        sViewsWithIds.put(R.id.game_board, 5);
        sViewsWithIds.put(R.id.game_intro, 6);
        sViewsWithIds.put(R.id.game_progress, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1;
    public CountdownBoardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven ids, so game_progress lands in slot 7, the last one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CountdownBoardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so the slots are read as
        // 6, 7, 4, 5, 3, 2, 1.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.teltatro.newgame.view.CountDownStar) bindings[4]
            , (com.teltatro.newgame.view.CountingBoard) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag links the root and this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 replaces the initial -1; one bit suffices as the layout has nothing to bind.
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
        // Returns false because no observed fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
