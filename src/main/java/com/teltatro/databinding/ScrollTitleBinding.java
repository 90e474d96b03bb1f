/*
 * Binds a layout rooted in a NestedScrollView to the view fields of SentenceBinding2; no variables
 * or observable fields are involved. The constructor maps nine slots by view id and keeps the root
 * in mboundView0. It passes slots 1 to 8 to the superclass in that class's parameter order rather
 * than slot order. A single dirty bit in mDirtyFlags is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, all under the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.FlowerTitle;

public class ScrollTitleBinding extends SentenceBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    /**
     * Holds the root here because the superclass constructor takes no NestedScrollView argument.
     */
    @NonNull
    private final NestedScrollView mboundView0;

    static {
        sViewsWithIds.put(2131363256, 1);
        sViewsWithIds.put(2131363258, 2);
        sViewsWithIds.put(2131365577, 3);
        sViewsWithIds.put(2131365569, 4);
        sViewsWithIds.put(2131363917, 5);
        sViewsWithIds.put(2131364986, 6);
        sViewsWithIds.put(2131364999, 7);
        sViewsWithIds.put(2131364989, 8);
    }

    public ScrollTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ScrollTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order, e.g. slot 5 goes third and slot 3 goes last,
        // so adding a view needs both a sViewsWithIds entry and the matching argument position.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[8]
            , (FlowerTitle) bindings[7]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the superclass fields and the root tag are in place before a rebind can be
        // requested.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to evaluate, each scheduled rebind leaves the views as they are and ends
        // with hasPendingBindings returning false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
