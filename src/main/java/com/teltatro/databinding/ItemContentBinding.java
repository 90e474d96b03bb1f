/*
 * Fills PlayCountBinding's seven view fields from an inflated wm_repeat_time_module tree. The
 * public constructor has mapBindings walk the tree into an eight-slot array, slot 0 being the root
 * and slots 1 to 7 the ids listed in the static table. The private constructor casts each slot to
 * the type PlayCountBinding expects, mixing LinearLayout, RCRelativeLayout, ImageView and
 * TextView. With no variables and no observable fields, binding work reduces to setting and
 * clearing mDirtyFlags under the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Binding for layout/wm_repeat_time_module (internal id 652). It maps the root and 7 child views into the fields of PlayCountBinding.
 */
public class ItemContentBinding extends PlayCountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.changeLayout, 1);
        sViewsWithIds.put(R.id.minus, 2);
        sViewsWithIds.put(R.id.minusIcon, 3);
        sViewsWithIds.put(R.id.playcountTitle, 4);
        sViewsWithIds.put(R.id.plus, 5);
        sViewsWithIds.put(R.id.plusIcon, 6);
        // Slots run from 1 to 7 in the order the constructor casts them; for example timeText is
        // slot 7 and lands in the last TextView argument.
        sViewsWithIds.put(R.id.timeText, 7);
    }
    @NonNull
    private final View mboundView0;
    /**
     * Any nonzero value means a rebind is pending; -1 has every bit set.
     */
    private long mDirtyFlags = -1L;

    public ItemContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 covers the root plus the seven ids; it must be at least one more than the
        // largest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the view's type in the layout; a mismatch throws
        // ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]);
        this.mboundView0 = (View) bindings[0];
        // The root tag is cleared, then setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting the flag and requesting a rebind here makes hasPendingBindings true until the
        // first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The check is read under the same lock that invalidateAll and executeBindings write under.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and always reports success.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so this only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
