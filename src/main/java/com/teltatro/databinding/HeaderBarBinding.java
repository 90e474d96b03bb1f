/*
 * Binds the root and five views to LessonIntroBinding2's fields: an HCButton, a HeaderBar, an
 * ImageView, a LessonLoadingView and a TextView. mapBindings fills a 6-slot array from the
 * inflated root. The private constructor casts slots 1 to 5 in the id table's order and tags the
 * root. A rebind only clears the dirty flag, so the views keep their inflated state.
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
 * Binding for layout/activity_hc3_l_and_p_intro_page (internal id 34). It maps the root and 5 child views into the fields of LessonIntroBinding2.
 */
public class HeaderBarBinding extends LessonIntroBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 5 in the same order as the casts passed to super.
        sViewsWithIds.put(R.id.goBtn, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.introPage, 3);
        sViewsWithIds.put(R.id.progressView, 4);
        sViewsWithIds.put(R.id.sent, 5);
    }
    @NonNull
    private final View mboundView0;
    /**
     * -1 marks every bit dirty until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public HeaderBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 = root slot 0 plus five id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HeaderBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zalsalix.ui.common.HCButton) bindings[1]
            , (com.teltatro.profile.view.HeaderBar) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.teltatro.views.widgets.LessonLoadingView) bindings[4]
            , (android.widget.TextView) bindings[5]);
        this.mboundView0 = (View) bindings[0];
        // Drops the inflation tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules a rebind, so the binding reports pending work.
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
            // True for the initial -1 and after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id but holds no variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags under the lock; no view is touched.
            mDirtyFlags = 0;
        }
    }
}
