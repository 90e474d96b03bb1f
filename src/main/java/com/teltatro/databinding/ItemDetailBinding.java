/*
 * Fills RushBinding's ten view fields from an inflated layout_state_game_node tree. mapBindings
 * collects the root and the ten id-tagged views into an eleven-slot array in one pass, and the
 * private constructor casts slots 1 to 10 to the FrameLayout, ImageView, ConstraintLayout,
 * TextView and AppCompatImageView types RushBinding takes. No variables are bound, so mDirtyFlags
 * is the only mutable state: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it, all under the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * The binding of layout_state_game_node for RushBinding, under the name the app's binder mapper builds
 * it by. Views are found by their ids; slot 0 is the layout's root.
 */
public class ItemDetailBinding extends RushBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers follow the ids in sorted order and must match the bindings indexes in
        // the private constructor; for example title_num is slot 9 and becomes the second-to-last
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.base_node, 1);
        sViewsWithIds.put(R.id.base_node_img, 2);
        sViewsWithIds.put(R.id.rush_cup, 3);
        sViewsWithIds.put(R.id.rush_node, 4);
        sViewsWithIds.put(R.id.rush_node_img, 5);
        sViewsWithIds.put(R.id.rush_title, 6);
        sViewsWithIds.put(R.id.rush_top_decor, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.title_num, 9);
        sViewsWithIds.put(R.id.top_decor, 10);
    }

    @NonNull
    private final View mboundView0;

    public ItemDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the root slot plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match RushBinding's constructor parameters, since the views are
        // passed by position and not by name.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (AppCompatImageView) bindings[10]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so a rebind is requested only after the fields and the root tag are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns straight from inside the lock, so the flag is read under the same monitor that
        // its writers hold.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always true, because this layout has no variables to store.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, because no view properties are bound.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Although it is declared last, this initializer runs before the constructor body, so the
     * constructor's invalidateAll still overwrites it with 0x1.
     */
    private long mDirtyFlags = -1L;
}
