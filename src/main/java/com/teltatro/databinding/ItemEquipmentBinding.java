/*
 * Concrete binding for an equipment item layout with no bound variables or expressions. Its only
 * work is to map the item's views into the inherited fields and to keep a dirty flag. The public
 * constructor has the library scan the root into a six-slot array: slot 0 is the root and slots
 * 1–5 come from the id table in the static block. The private constructor casts each slot into the
 * parent's fields. invalidateAll sets the flag, executeBindings clears it and hasPendingBindings
 * reads it, all under the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ItemEquipmentBinding extends EquipmentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so the binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemEquipmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: index 0 for the root plus the five ids in sViewsWithIds. A new id
        // in the table needs this count raised to cover its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so running bindings only marks the state
            // clean.
            mDirtyFlags = 0;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and value without storing anything, so callers always get true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets a single bit, because any nonzero value counts as pending.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so there is nothing to
        // react to.
        return false;
    }

    
    private ItemEquipmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order: the tag is slot 4 and
        // comes first, and the price label is slot 5. Both positions must match the id table
        // below.
        super(bindingComponent, root, 0
            , (com.teltatro.streak.view.ItemEquipmentTag) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.teltatro.streak.view.CoinPriceLabel) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the library used to find the root, then setRootTag links this binding to
        // the root view so it can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    // View ids mapped to their index in the bindings array.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.equip_icon, 1);
        sViewsWithIds.put(R.id.equip_info_container, 2);
        sViewsWithIds.put(R.id.equip_name, 3);
        sViewsWithIds.put(R.id.equip_tag, 4);
        sViewsWithIds.put(R.id.price_label, 5);
    }
}
