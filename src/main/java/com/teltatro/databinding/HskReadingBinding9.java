/*
 * Maps a data-binding layout with a FrameLayout root and twelve id'd views into the
 * HskReadingBinding8 superclass, casting each view to the widget type the superclass expects.
 * mapBindings collects the root and the twelve views, which are passed up; the root is then tagged
 * with this binding and a rebind requested. There are no variables or observed fields, so the
 * dirty flag is the only state: invalidateAll sets it and executeBindings clears it, both under
 * the object lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class HskReadingBinding9 extends HskReadingBinding8  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets the array slot given here; the twelve ids plus the root in slot 0 give the
        // 13 passed to mapBindings below.
        sViewsWithIds.put(R.id.hl_banner_header, 1);
        sViewsWithIds.put(R.id.hl_content, 2);
        sViewsWithIds.put(R.id.hl_content_filter, 3);
        sViewsWithIds.put(R.id.hl_cat_applied, 4);
        sViewsWithIds.put(R.id.hl_start, 5);
        sViewsWithIds.put(R.id.hl_cat_unapplied, 6);
        sViewsWithIds.put(R.id.hl_bbs, 7);
        sViewsWithIds.put(R.id.hl_type_filter_p1, 8);
        sViewsWithIds.put(R.id.hl_cat_finished, 9);
        sViewsWithIds.put(R.id.hl_type_filter_p2, 10);
        sViewsWithIds.put(R.id.hl_cat_all, 11);
        sViewsWithIds.put(R.id.hl_for_you_notice, 12);
    }
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout rootContainer;

    public HskReadingBinding9(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HskReadingBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by the superclass parameter order, not by slot: slot 11 (hl_cat_all) goes
        // first as a CategoryBlockWall, and slot 1 (hl_banner_header) is next to last as the
        // NestedScrollView. Each cast must match the view class the layout declares, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.teltatro.hskreading.views.CategoryBlockWall) bindings[11]
            , (com.teltatro.hskreading.views.HSKCategoryView) bindings[4]
            , (com.teltatro.hskreading.views.HSKCategoryView) bindings[6]
            , (com.teltatro.hskreading.views.HSKFilterLayout) bindings[3]
            , (com.teltatro.hskreading.views.HSKBlocksWall) bindings[10]
            , (com.teltatro.hskreading.views.HSKCategoryView) bindings[9]
            , (com.teltatro.hskreading.views.HSKCategoryView) bindings[7]
            , (com.teltatro.hskreading.views.HSKCategoryView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.teltatro.hskreading.views.StartHereCard) bindings[5]
            );
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Runs last so requestRebind sees fully assigned fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit, replacing the initial all-bits value; any nonzero value
                // counts as pending.
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            this.dirtyFlags = 0;
        }
    }
}
