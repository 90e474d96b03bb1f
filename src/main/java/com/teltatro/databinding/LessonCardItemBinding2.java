/*
 * Binds a list item layout into the view fields declared by KnowledgePointItemBinding2, with no
 * data variables. mapBindings walks the tree and fills a 13-slot array: the root goes in slot 0,
 * and each id in sViewsWithIds goes in its slot. The constructor then casts slots 1 to 12 to the
 * types the superclass expects. Afterward the root is tagged and one executeBindings pass is
 * scheduled, which only clears the dirty flag.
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
 * Binding for layout/item_review_list_child (internal id 291). It maps the root and 12 child views into the fields of KnowledgePointItemBinding2.
 */
public class LessonCardItemBinding2 extends KnowledgePointItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is a slot index in the bindings array. The highest, 12, plus the root slot
        // gives the size of 13 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 1);
        sViewsWithIds.put(R.id.collectButton, 2);
        sViewsWithIds.put(R.id.contentContainer, 3);
        sViewsWithIds.put(R.id.iconLayout, 4);
        sViewsWithIds.put(R.id.kpPinyin, 5);
        sViewsWithIds.put(R.id.kpPinyinLabel, 6);
        sViewsWithIds.put(R.id.kpText, 7);
        sViewsWithIds.put(R.id.kpVipIcon, 8);
        sViewsWithIds.put(R.id.mainContainer, 9);
        sViewsWithIds.put(R.id.mainInfoLayout, 10);
        sViewsWithIds.put(R.id.masteryLabel, 11);
        sViewsWithIds.put(R.id.wordTrans, 12);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public LessonCardItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 must stay one more than the largest slot in sViewsWithIds, or the array is too small
        // for the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LessonCardItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the superclass constructor, and each cast must match the
        // view found at that slot. For example, slot 8 holds the view with id kpVipIcon and is
        // cast to LessonStateIcon, so a different view type under that id fails at construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.zalsalix.ui.WgrTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.zalsalix.ui.WgrTextView) bindings[7]
            , (com.zalsalix.ui.common.LessonStateIcon) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (com.teltatro.kotlin.widget.MasteryCornerLabel) bindings[11]
            , (android.widget.TextView) bindings[12]);
        this.mboundView0 = (View) bindings[0];
        // Clears the root's mapping tag. setRootTag then records this binding on the root so a
        // later bind on the view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is a long, whose writes are not atomic in Java without a lock or volatile,
            // so it is always changed under this monitor.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for before the next frame.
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
        // Accepts every id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 was passed to the superclass, so there are no observed fields
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag ends the pass and hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
}
