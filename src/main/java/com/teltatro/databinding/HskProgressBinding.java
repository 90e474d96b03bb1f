/*
 * Builds the SubjectCardBinding view fields for an inflated layout_popular_collection_card tree:
 * an arrow, two card containers, level tags, progress views, a list, summary texts and a title.
 * The static table assigns the fifteen child ids to slots 1 through 15. mapBindings fills a
 * sixteen-slot array with the root in slot 0, and the private constructor casts each slot to its
 * view type in the superclass's parameter order. After linking the root to the binding, it
 * schedules one rebind, which only clears the dirty flag because no variables are bound.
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
 * Binding for layout/layout_popular_collection_card (internal id 491). It maps the root and 15 child views into the fields of SubjectCardBinding.
 */
public class HskProgressBinding extends SubjectCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here and the casts in the constructor must stay in step. For example,
        // R.id.listView sits in slot 6, which is cast to AlwaysHoriontalRecyclerView, and a
        // mismatch throws a ClassCastException during construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrowButton, 1);
        sViewsWithIds.put(R.id.bigCard, 2);
        sViewsWithIds.put(R.id.introText, 3);
        sViewsWithIds.put(R.id.levelTab, 4);
        sViewsWithIds.put(R.id.progressLabel, 5);
        sViewsWithIds.put(R.id.listView, 6);
        sViewsWithIds.put(R.id.summaryBarrier, 7);
        sViewsWithIds.put(R.id.summaryLevelTab, 8);
        sViewsWithIds.put(R.id.summaryProgress, 9);
        sViewsWithIds.put(R.id.summaryText, 10);
        sViewsWithIds.put(R.id.summaryThumb, 11);
        sViewsWithIds.put(R.id.summaryTitle, 12);
        sViewsWithIds.put(R.id.summaryTopInfo, 13);
        sViewsWithIds.put(R.id.smallCard, 14);
        sViewsWithIds.put(R.id.titleText, 15);
    }
    @NonNull
    private final View mboundView0;
    /**
     * Every read and write below holds this binding's monitor, because updates to a long field are
     * not guaranteed atomic across threads otherwise.
     */
    private long mDirtyFlags = -1L;

    public HskProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one root slot plus the fifteen mapped ids, so adding an id to the table needs this
        // count raised to keep the highest slot in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private HskProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.teltatro.hskreading.views.HSKLevelTag) bindings[4]
            , (com.zalsalix.ui.common.ProgressLabel) bindings[5]
            , (com.teltatro.immerse.layouts.AlwaysHoriontalRecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (com.teltatro.hskreading.views.HSKLevelTag) bindings[8]
            , (com.teltatro.hskreading.views.HSKProgressIcon) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.teltatro.views.widgets.RCImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
