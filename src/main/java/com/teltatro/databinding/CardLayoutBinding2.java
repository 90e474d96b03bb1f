/*
 * Binds a card layout that has no data variables. The static table gives each listed view ID a
 * slot in a 12-entry array, and mapBindings fills that array by walking root. The private
 * constructor then passes those slots, cast to their view types, to the superclass. The only
 * binding state is one dirty bit guarded by the object lock: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.teltatro.R;

public class CardLayoutBinding2  extends HskCardBinding2  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;
    static {
        // These slot numbers must match the indices read in the private constructor. Slot 0 has no
        // entry here; mapBindings fills it with the root container.
        sViewsWithIds.put(R.id.check_buttons_container, 1);
        sViewsWithIds.put(R.id.check_num_text, 2);
        sViewsWithIds.put(R.id.check_update_button, 3);
        sViewsWithIds.put(R.id.loadding_view,4);
        sViewsWithIds.put(R.id.more_button, 5);
        sViewsWithIds.put(R.id.new_tag_text, 6);
        sViewsWithIds.put(R.id.right_icon, 7);
        sViewsWithIds.put(R.id.button_icons, 8);
        sViewsWithIds.put(R.id.button_text, 9);
        sViewsWithIds.put(R.id.buttons_right_icons_container, 10);
        sViewsWithIds.put(R.id.key_icon, 11);
    }

    public CardLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CardLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not in slot order. For
        // example, slot 4, registered under loadding_view, is passed first as a ProgressBar. A
        // cast that does not match the view in the layout throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[4]
            , (CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (AppCompatTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            );
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no variables or expressions, so binding only clears the dirty bit.
            mDirtyFlags = 0;
        }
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

}
