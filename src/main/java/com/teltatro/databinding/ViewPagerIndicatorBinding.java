/*
 * Binds the view pager indicator layout, which has no variables or expressions. Seven views are
 * resolved in one walk and passed to the ViewPagerNavBinding superclass, with the root from slot 0
 * as baseContainer. invalidateAll and executeBindings only set and clear a dirty-flag word, which
 * hasPendingBindings reads.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.RtlAwareViewPager;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ui.indicator.CircleIndicator;

public class ViewPagerIndicatorBinding extends ViewPagerNavBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fills slots 1 to 6 by id, and slot 0 is the root, giving seven slots in all.
        sViewsWithIds.put(R.id.word_contrast, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.right_button, 4);
        sViewsWithIds.put(R.id.pager_indicator, 5);
        sViewsWithIds.put(R.id.empty_right_view, 6);
    }

    public ViewPagerIndicatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewPagerIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow superclass order: the CircleIndicator is bindings[5]
        // (R.id.pager_indicator), and the two AppCompatImageButton arguments are bindings[6] then
        // bindings[4]. Those two would still cast if swapped, so their order matters.
        super(bindingComponent, root, 0
            , (ToolTipRelativeLayout) bindings[0]
            , (CircleIndicator) bindings[5]
            , (ConstraintLayout) bindings[3]
            , (AppCompatImageButton) bindings[6]
            , (AppCompatImageButton) bindings[4]
            , (TextView) bindings[1]
            , (RtlAwareViewPager) bindings[2]
            );
        // baseContainer comes from bindings[0] through the superclass call.
        baseContainer.setTag(null);
        setRootTag(root);
        // Runs after field initializers, replacing the all-ones start value with 1 and scheduling
        // the first pass.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass only resets the flags, since there is nothing to apply to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
