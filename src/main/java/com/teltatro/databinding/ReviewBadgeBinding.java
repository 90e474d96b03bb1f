/*
 * Concrete binding for a review-badge layout, built on TopicIconBinding2 and declaring no binding
 * variables. It maps the inflated tree into three slots, hands them to the superclass, tags the
 * root, and requests a rebind. The rebind cycle only sets and clears mDirtyFlags under the
 * instance lock.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class ReviewBadgeBinding extends TopicIconBinding2 {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // View的存放Map集合：Map<@IdRes Integer viewId, Integer index>
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // 添加可以通过生成的数据绑定方法访问的View，只有ID存在时才可以访问
        sViewsWithIds.put(com.teltatro.R.id.confetti_container, 1);
        sViewsWithIds.put(com.teltatro.R.id.svg_image, 2);
    }
    /**
     * Replaced by 1 in the constructor through invalidateAll, then reset to 0 by executeBindings.
     */
    private long mDirtyFlags = -1L;
    
    public ReviewBadgeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 3 covers slot 0 for the root plus the two registered indices 1 and 2.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReviewBadgeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are both cast to ImageView and slot 0 to RCRelativeLayout; reordering them
        // would still compile but would swap the two images.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[0]
            );
        // Clears the mapping tag on the inherited topicLayout view once the bindings array is
        // built.
        this.topicLayout.setTag(null);
        setRootTag(root);
        // Requests the first rebind only after the root is tagged with this binding.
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
            // After construction this reads true until the scheduled executeBindings clears the
            // flags.
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the dirty flags only; this binding writes no view values.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
}
