/*
 * Binds a layout with a ConstraintLayout root and eleven id'd views into the TopicCardBinding
 * superclass, casting each to the widget type the superclass expects, including Lottie and card
 * views. mapBindings fills a twelve-slot array and the views are passed up. The root is then
 * tagged with this binding and a rebind requested. With no variables or observed fields, the dirty
 * flag is the only state: invalidateAll sets it and executeBindings clears it, both under the
 * object lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ProgressCardBinding2 extends TopicCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 plus the root in slot 0 give the 12 passed to mapBindings.
        sViewsWithIds.put(R.id.topic_start_name_layout, 1);
        sViewsWithIds.put(R.id.topic_skills_background, 2);
        sViewsWithIds.put(R.id.tv_continue, 3);
        sViewsWithIds.put(R.id.tv_review, 4);
        sViewsWithIds.put(R.id.photo_learn, 5);
        sViewsWithIds.put(R.id.review_progress, 6);
        sViewsWithIds.put(R.id.photo_learned, 7);
        sViewsWithIds.put(R.id.photo_learn_resource, 8);
        sViewsWithIds.put(R.id.photo_lock, 9);
        sViewsWithIds.put(R.id.photo_star, 10);
        sViewsWithIds.put(R.id.photo_finish, 11);
    }
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ProgressCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ProgressCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: photo_learned in slot 7 is passed first
        // as an RCRelativeLayout, while topic_start_name_layout in slot 1 comes ninth. A cast that
        // does not match the layout's view class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (com.teltatro.views.widgets.ColorArcProgressBar) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.zalsalix.ui.common.TopicTitleBackground) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is always the root view passed in.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag, including the initial -1, means a rebind is still due.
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
