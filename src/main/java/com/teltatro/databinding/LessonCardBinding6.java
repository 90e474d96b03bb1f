/*
 * Concrete binding for a lesson card layout whose root is a FrameLayout and which also contains a
 * CardView, an ImageView, a second FrameLayout, a LessonStateIcon and an AppCompatTextView. The
 * public constructor has mapBindings fill a six-slot array, with slot 0 as the root and slots 1 to
 * 5 as the ids in the static block. The private constructor passes slots 1 to 5 to
 * LessonCardBinding5 in that order. Nothing is bound, so mDirtyFlags only moves between 1 after
 * invalidateAll and 0 after executeBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.LessonStateIcon;

public class LessonCardBinding6 extends LessonCardBinding5 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        SparseIntArray viewsWithIds = LessonCardBinding6.sViewsWithIds;
        // Each put maps a view id to its array slot. The slot numbers must match the casts in the
        // private constructor, or the wrong view is cast and a ClassCastException follows.
        viewsWithIds.put(2131362679, 1);
        viewsWithIds.put(2131363604, 2);
        viewsWithIds.put(2131363850, 3);
        viewsWithIds.put(2131365194, 4);
        viewsWithIds.put(2131365639, 5);
    }

    public LessonCardBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LessonCardBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[1], (ImageView) bindings[2], (FrameLayout) bindings[3], (LessonStateIcon) bindings[4], (AppCompatTextView) bindings[5]);
        // Starting at -1 marks every bit dirty until invalidateAll, a few lines below, resets the
        // flags to 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        // invalidateAll calls requestRebind, which schedules executeBindings. With nothing to
        // bind, that run only clears the flag back to 0.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
