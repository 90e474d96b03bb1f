/*
 * Exposes the page layout's two RCRelativeLayout containers, notification layout and WebView
 * through the superclass fields. mapBindings places each id in the slot given by sViewsWithIds,
 * and the private constructor casts slots 1 to 4 in order. The root is untagged and tied to this
 * binding. Rebinds only reset the dirty flags, since nothing is bound to data.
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
 * Binding for layout/layout_fragment_hsk (internal id 388). It maps the root and 4 child views into the fields of NotificationBinding.
 */
public class RelativeWebBinding extends NotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 4 are both cast to RCRelativeLayout, so swapping their ids here would swap
        // the two fields with no error.
        sViewsWithIds.put(R.id.mesager, 1);
        sViewsWithIds.put(R.id.notification, 2);
        // Slot 3 must hold a WebView for its cast in the private constructor to succeed.
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.zalo, 4);
    }
    @NonNull
    private final View mboundView0;
    /**
     * Initial all-bits value keeps hasPendingBindings true before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public RelativeWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root at 0 and four mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RelativeWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[1]
            , (com.teltatro.views.widgets.NotificationLayout) bindings[2]
            , (android.webkit.WebView) bindings[3]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[4]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invalidation comes last, after every field and tag is set.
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
        // Any id yields true; nothing is assigned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags under the same lock used by invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
