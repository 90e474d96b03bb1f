/*
 * Serves as the concrete binding behind HighlightDialogBinding. The public constructor has
 * mapBindings collect the root and seven id-tagged views into an eight-slot array. The private
 * constructor casts each slot into the parent's constructor. One dirty bit in mDirtyFlags marks a
 * pending rebind: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads
 * it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.HightLightView;
import com.zalsalix.ui.common.HCButton;

public class HighlightPanelBindingImpl extends HighlightDialogBinding {
    
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the array mapBindings returns. Slot 0 is kept for the
        // root, so the numbers run 1 to 7 and the array size passed below is 8.
        sViewsWithIds.put(R.id.highlight, 1);
        sViewsWithIds.put(R.id.highlight_content, 2);
        sViewsWithIds.put(R.id.common_window_btn, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.highlight_title, 5);
        sViewsWithIds.put(R.id.confirm_highlight, 6);
        sViewsWithIds.put(R.id.cancel_highlight, 7);
    }

    public HighlightPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HighlightPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor. The two HCButton slots (7, then 6) and the two
        // TextView slots (4, then 5) could be swapped without a compile error.
        super(bindingComponent, root, 0
            , (HightLightView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (HCButton) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (HCButton) bindings[6]
            );
        // Clears the tag that mapBindings read. setRootTag then stores this binding on the root,
        // so a later lookup on that view returns this instance.
        this.mainContainer.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable field exists here, so nothing is stored and every id is reported as set.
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
            // Clearing the bit is the whole rebind, since no variables or observed fields take
            // part.
            mDirtyFlags = 0;
        }
    }
}
