/*
 * Serves as the concrete binding behind PremiumInfoBinding. The public constructor has mapBindings
 * gather the root ConstraintLayout and nine id-tagged views into a ten-slot array, and the private
 * constructor casts each slot into the parent's constructor. mDirtyFlags carries one
 * pending-rebind bit, set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings. With no variables and no observed fields, a rebind only clears that bit.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class QuestionStageBindingImpl extends PremiumInfoBinding {
    
    private long mDirtyFlags = -1L;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers run 1 to 9 because slot 0 of the array is the root, which is why the size
        // passed to mapBindings is 10.
        sViewsWithIds.put(R.id.question_main_hint, 1);
        sViewsWithIds.put(R.id.glow_top, 2);
        sViewsWithIds.put(R.id.glow_bottom_left, 3);
        sViewsWithIds.put(R.id.glow_bottom, 4);
        sViewsWithIds.put(R.id.glow_end, 5);
        sViewsWithIds.put(R.id.glow_end_img, 6);
        sViewsWithIds.put(R.id.glow_end_text, 7);
        sViewsWithIds.put(R.id.follow_line, 8);
        sViewsWithIds.put(R.id.beta_pie, 9);
    }

    public QuestionStageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private QuestionStageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so R.id.follow_line in slot 8 comes first
        // as a TextView and the root from slot 0 goes eighth. The slots come in pairs of one type
        // (two each of ConstraintLayout, FrameLayout, ImageView, TextView and View), and a pair
        // swapped within its type still compiles.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[2]
            , (View) bindings[9]
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[4]
            );
        this.premiumMainInfoCell.setTag(null);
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
}
