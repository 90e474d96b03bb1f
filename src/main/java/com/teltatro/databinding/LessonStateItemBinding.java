/*
 * Concrete binding for a lesson-state item layout with no binding variables. The constructor maps
 * the view tree into a six-slot array, passes five of those views to VideoCardBinding, and keeps
 * the root privately. Rebinding only moves mDirtyFlags between set and cleared under the instance
 * lock, so no view content is written by this class.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class LessonStateItemBinding extends VideoCardBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // View的存放Map集合：Map<@IdRes Integer viewId, Integer index>
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // 添加可以通过生成的数据绑定方法访问的View，只有ID存在时才可以访问
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.lesson_date, 2);
        sViewsWithIds.put(R.id.shade_container, 3);
        sViewsWithIds.put(R.id.progress_pos, 4);
        sViewsWithIds.put(R.id.lesson_state, 5);
    }
    /**
     * Overwritten with 1 by the constructor's invalidateAll, so the -1 start value is never
     * observed by hasPendingBindings.
     */
    private long mDirtyFlags = -1L;
    /**
     * Held here because the superclass call receives no root argument; it is slot 0 of the
     * bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LessonStateItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 6 slots: index 0 for the root and indices 1 to 5 registered in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LessonStateItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in by type, not index order: 1 as ImageView, 5 and 4 as TextView, 2 as
        // FrameLayout, 3 as LessonStateIcon; a view of another class at any slot throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (com.zalsalix.ui.common.LessonStateIcon) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the mapping tag on the root now that the bindings array is filled.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after setRootTag, so the first rebind request sees a fully tagged root.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means pending; 1 is the only bit used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // Clears the flag so hasPendingBindings turns false; nothing else happens during a
            // rebind.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }
    
}
