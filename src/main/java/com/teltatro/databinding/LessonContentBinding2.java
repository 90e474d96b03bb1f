/*
 * Binds a layout whose root is a ToolTipRelativeLayout holding a scroll area, an option view, a
 * submit button and two text views, with no data variables. The constructor maps the view tree
 * into an eight-slot array, passes seven child views to SpeakChineseBinding and tags the root with
 * this binding. A dirty-flag field, guarded by the instance lock, then records whether
 * executeBindings still has to run. Since nothing is bound, executeBindings only resets that flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class LessonContentBinding2 extends SpeakChineseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot index for each view id; slot 0 is the root, so seven ids give the array size of 8
        // that mapBindings uses.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.lesson_main_frame, 2);
        sViewsWithIds.put(R.id.option_frame, 3);
        sViewsWithIds.put(R.id.r_container, 4);
        sViewsWithIds.put(R.id.scroll, 5);
        sViewsWithIds.put(R.id.s_container, 6);
        sViewsWithIds.put(R.id.submit, 7);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final com.teltatro.views.widgets.ToolTipRelativeLayout mboundView0;

    public LessonContentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LessonContentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: scroll, option_frame,
        // submit, lesson_main_frame, container, r_container, s_container, that is slots 5, 3, 7,
        // 2, 1, 4, 6.
        super(bindingComponent, root, 0
            , (com.teltatro.ui.tt.GradientLayout) bindings[5]
            , (com.teltatro.introduction.hc3.ISpeakChineseView) bindings[3]
            , (com.zalsalix.ui.common.HCButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 and then calling requestRebind schedules executeBindings, which clears
                // the flag back to 0.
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
