/*
 * Binds a layout whose root is a LinearLayout holding seven mapped child views, with no variables
 * and no observed fields. The public constructor has mapBindings walk the inflated tree into an
 * eight-slot array, using indexMap to put each listed view id in its slot. The private constructor
 * then casts slots 1 to 7 into the superclass fields and keeps slot 0 as the root. invalidateAll,
 * hasPendingBindings and executeBindings share dirtyFlags under the object's own lock, and
 * executeBindings only clears those flags because nothing is bound.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardProgressBinding extends PronZalneVioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray indexMap = new SparseIntArray();
    static {
        // Each entry maps a view id to its index in the bindings array. Index 0 is held by the
        // root, so the ids take 1 to 7, which is why mapBindings is asked for 8 slots.
        indexMap.put(2131362636, 1);
        indexMap.put(2131362514, 2);
        indexMap.put(2131364515, 3);
        indexMap.put(2131365505, 4);
        indexMap.put(2131364516, 5);
        indexMap.put(2131365506, 6);
        indexMap.put(2131362424, 7);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starting at -1, with every bit set, makes hasPendingBindings report true before anything
     * runs; invalidateAll later narrows it to 1.
     */
    private long dirtyFlags = -1;

    public CardProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, indexMap));
    }

    private CardProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping, before setRootTag records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given a local field count of 0, so no observed field exists and no
        // change can trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; hasPendingBindings then returns false until the
        // next invalidateAll.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
