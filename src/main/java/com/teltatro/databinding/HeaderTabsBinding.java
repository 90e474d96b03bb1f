/*
 * Connects a layout with a ConstraintLayout root to the eight view fields of TabbedLessonBinding,
 * and tracks pending rebinds with a dirty flag. mapBindings fills a nine-slot array from the root,
 * placing each view at the index given in sViewsWithIds. The private constructor then casts those
 * slots into the superclass constructor. No variables are bound: executeBindings only clears the
 * flag, and setVariable and onFieldChange change nothing.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class HeaderTabsBinding extends TabbedLessonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These indices are read back by the casts in the private constructor; an entry changed
        // here must be changed there too.
        sViewsWithIds.put(R.id.close_btn, 1);
        sViewsWithIds.put(R.id.lesson_loading, 2);
        sViewsWithIds.put(R.id.btn_homework, 3);
        sViewsWithIds.put(R.id.tab_bottom_line, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.quest_popup_container, 6);
        sViewsWithIds.put(R.id.pb_progress, 7);
        sViewsWithIds.put(R.id.lesson_header, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HeaderTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 counts the root at index 0 and the eight ids above, so the array is large enough
        // for the highest index used, 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HeaderTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not index order, so each
        // cast must match both the stored view and the parameter type. A mismatch fails with a
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.teltatro.profile.view.HeaderBar) bindings[3]
            , (com.teltatro.views.widgets.LessonLoadingView) bindings[8]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[7]
            , (android.view.View) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole binding dirty, and requestRebind schedules
                // executeBindings to clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
