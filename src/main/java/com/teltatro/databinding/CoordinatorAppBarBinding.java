/*
 * Concrete binding that collects fifteen id-bearing views of a coordinator layout in one pass and
 * hands them to the LessonListBinding6 superclass. The static id table tells
 * ViewDataBinding.mapBindings which array slot each found view goes to. The private constructor
 * then casts each slot to its widget type in the order the superclass constructor expects. The
 * layout declares no variables or observed fields, so the dirty flag only records that an empty
 * binding pass is pending: invalidateAll raises it and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.RtlAwareViewPager;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.TagView3;

public class CoordinatorAppBarBinding extends LessonListBinding6 {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each key is a view id and each value is that view's slot in the bindings array. Slot 0
        // is absent because mapBindings puts the root there. For example, the view with the id on
        // the next line lands in slot 1, which the constructor casts to AppBarLayout and passes
        // first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361980, 1);
        sViewsWithIds.put(2131363846, 2);
        sViewsWithIds.put(2131363302, 3);
        sViewsWithIds.put(2131362648, 4);
        sViewsWithIds.put(2131365562, 5);
        sViewsWithIds.put(2131363530, 6);
        sViewsWithIds.put(2131362176, 7);
        sViewsWithIds.put(2131365511, 8);
        sViewsWithIds.put(2131363320, 9);
        sViewsWithIds.put(2131363294, 10);
        sViewsWithIds.put(2131363011, 11);
        sViewsWithIds.put(2131365327, 12);
        sViewsWithIds.put(2131365325, 13);
        sViewsWithIds.put(2131364820, 14);
        sViewsWithIds.put(2131364476, 15);
    }

    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows the flag to bit 1.
     */
    private long mDirtyFlags = -1;

    public CoordinatorAppBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root in slot 0 plus the mapped slots 1 to 15. Every value in
        // the id table must stay below 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private CoordinatorAppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange never handling a field. The casts
        // follow slot numbers, not table order: slot 0, the root, becomes the CoordinatorLayout,
        // and a view of another type in any slot throws ClassCastException here.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (TextView) bindings[7]
                , (RCImageView) bindings[4]
                , (RCRelativeLayout) bindings[11]
                , (HeaderBar) bindings[10]
                , (View) bindings[3]
                , (View) bindings[9]
                , (TagView3) bindings[6]
                , (ConstraintLayout) bindings[2]
                , (CoordinatorLayout) bindings[0]
                , (HCProgressBar) bindings[15]
                , (RtlAwareViewPager) bindings[14]
                , (TabLayout) bindings[13]
                , (FrameLayout) bindings[12]
                , (Toolbar) bindings[8]
                , (CornerTextLabel) bindings[5]);
        // Removes any tag on the superclass field mainContainer; setRootTag then records this
        // binding on root so DataBindingUtil.getBinding can return it later.
        this.mainContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, which for this layout only resets the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags here, so a flag set on one
        // thread cannot interleave with the check in hasPendingBindings or the clear in
        // executeBindings.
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
        // Nothing is stored; the result is true whatever id or value is passed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change is ever reported, so no rebind starts from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass because there are no expressions to evaluate.
        // hasPendingBindings then reports false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
