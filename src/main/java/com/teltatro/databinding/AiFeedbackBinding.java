/*
 * Binds a layout of fixed views with no data variables: the constructor maps the view tree into
 * slots, hands the id'd views to the parent, tags the root and invalidates so one rebind pass
 * runs. A single dirty flag, read and written under the instance lock, tracks whether that pass is
 * still pending.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AiFeedbackBinding extends LayoutChatFeedBackBinding   {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to a slot. Slots 1 to 7 are filled here and slot 0 holds the
        // root, hence the 8 passed to mapBindings.
        sViewsWithIds.put(2131365458, 1);
        sViewsWithIds.put(2131363003, 2);
        sViewsWithIds.put(2131363004, 3);
        sViewsWithIds.put(2131364272, 4);
        sViewsWithIds.put(2131364273, 5);
        sViewsWithIds.put(2131364275, 6);
        sViewsWithIds.put(2131364274, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AiFeedbackBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AiFeedbackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero means no observable fields. Arguments follow the parent's parameter order, so slot
        // 7 comes before slot 6.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.teltatro.aichat.views.FeedbackOption) bindings[5]
            , (com.teltatro.aichat.views.FeedbackOption) bindings[7]
            , (com.teltatro.aichat.views.FeedbackOption) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set. This resets it to one pending bit until
                // executeBindings clears it.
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
        // With no variables, any id is reported as set and nothing is stored.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
