/*
 * Wraps the mode selection layout with a ConstraintLayout root as a MainPageBinding. The static
 * block assigns nine view ids to slots 1 to 9, and mapBindings fills a ten-slot array with slot 0
 * as the root. The private constructor then distributes the slots to the base class's view fields.
 * Nothing is bound to variables, so the dirty flag only tracks whether a rebind has been
 * requested.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltatro.R;

public class ModeSelectLayoutBinding2 extends MainPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers here must match the indexes read in the private constructor; an id missing
        // from the layout leaves its slot null.
        sViewsWithIds.put(R.id.header_bar, 1);
        sViewsWithIds.put(R.id.testCardList, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.lessonsForStudyBtn, 4);
        sViewsWithIds.put(R.id.btnGroup, 5);
        sViewsWithIds.put(R.id.upgradeBtn, 6);
        sViewsWithIds.put(R.id.backToTopBtn, 7);
        sViewsWithIds.put(R.id.lessonLoadingView, 8);
        sViewsWithIds.put(R.id.loadingProgressBar, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ModeSelectLayoutBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 covers the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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


    private ModeSelectLayoutBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot order: backToTopBtn (slot 7)
        // comes first and header_bar (slot 1) second. A new view therefore needs both a slot above
        // and a cast at its proper place in this list.
        super(bindingComponent, root, 0
                , (com.zalsalix.ui.common.BackTopBtn) bindings[7]
                , (com.teltatro.profile.view.HeaderBar) bindings[1]
                , (com.teltatro.views.widgets.LessonLoadingView) bindings[8]
                , (com.teltatro.views.widgets.HCProgressBar) bindings[9]
                , (com.zalsalix.ui.common.HCButton) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.teltatro.ui.ModeSelectButton) bindings[5]
                , (com.teltatro.ui.StageSelectButton) bindings[2]
                , (com.teltatro.views.widgets.NotificationLayout) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
