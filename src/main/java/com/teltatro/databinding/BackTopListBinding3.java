/*
 * Concrete TopicSelectBinding3 that maps five views into the base fields: a back-to-top button, a
 * review button, a RecyclerView, a select-all container and a topic-select image button. The
 * public constructor asks mapBindings for six slots. The private constructor casts slots 1 to 5 in
 * base-parameter order, then tags the root and requests the first bind.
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
 * Binding for layout/kp_word_topiced_list_fragment (internal id 308). It maps the root and 5 child views into the fields of TopicSelectBinding3.
 */
public class BackTopListBinding3 extends TopicSelectBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot order is not alphabetical: reviewBtn is 2 and recyclerView is 3, matching the
        // HCButton and RecyclerView casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backTopBtn, 1);
        sViewsWithIds.put(R.id.reviewBtn, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.selectAllBtn, 4);
        sViewsWithIds.put(R.id.topicSelectBtn, 5);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public BackTopListBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BackTopListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zalsalix.ui.common.BackTopBtn) bindings[1]
            , (com.zalsalix.ui.common.HCButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageButton) bindings[5]);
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

    /**
     * There are no variables to store, so the value is ignored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * With a local field count of 0 nothing is observed, so no change can mark the binding dirty
     * from here.
     */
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
