/*
 * Builds PlayCountBinding2 over a RelativeLayout root holding a content LinearLayout and two
 * RCRelativeLayout groups, each with an ImageView and a play-count TextView. mapBindings fills an
 * eight-slot array from the id table, the root is kept in a private field, and the constructor
 * finishes with invalidateAll. No variables are bound, so executeBindings only resets mDirtyFlags,
 * and hasPendingBindings stays true from construction until it runs.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class CardLayoutBinding extends PlayCountBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 7 come from these ids and slot 0 is the root, giving the 8 passed to
        // mapBindings; a new id needs a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_content, 1);
        sViewsWithIds.put(R.id.layout_pink_symbol, 2);
        sViewsWithIds.put(R.id.img_pink_symbol, 3);
        sViewsWithIds.put(R.id.text_play_count_pink, 4);
        sViewsWithIds.put(R.id.layout_green_symbol, 5);
        sViewsWithIds.put(R.id.img_green_symbol, 6);
        sViewsWithIds.put(R.id.text_play_count_green, 7);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public CardLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 7 goes fourth and
        // slot 4 last, so swapping them swaps which TextView each field holds.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (com.teltatro.views.widgets.RCRelativeLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (com.teltatro.views.widgets.RCRelativeLayout) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        // The root lives only in this class; its tag is cleared so setRootTag can attach this
        // binding to it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
