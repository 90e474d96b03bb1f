/*
 * Builds the binding for a scrolling explanation page and passes ten views to the superclass: an
 * animation, icons, texts, an image, a replay button and the scroll view. mapBindings walks the
 * inflated tree and places each view whose id is listed in sViewsWithIds into its slot of an
 * eleven-entry array. The private constructor casts each slot to the type the superclass expects,
 * retags the root and marks the binding dirty. A binding pass only clears the dirty flag, because
 * the layout declares no variables.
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
 * Binding for layout/fragment_q3039 (internal id 192). It maps the root and 10 child views into the fields of ReplayExplainBinding.
 */
public class ScrollPageBinding extends ReplayExplainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id here sets the slot that the constructor casts. For example, R.id.replayBtn lands
        // in slot 7 and is cast to RCRelativeLayout, so changing a number without changing the
        // matching cast passes the wrong view and fails with ClassCastException.
        sViewsWithIds.put(R.id.animateView, 1);
        sViewsWithIds.put(R.id.animateIcon, 2);
        sViewsWithIds.put(R.id.baseContainer, 3);
        sViewsWithIds.put(R.id.explainText, 4);
        sViewsWithIds.put(R.id.hanziText, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.replayBtn, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.speakerIcon, 9);
        sViewsWithIds.put(R.id.transText, 10);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public ScrollPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: slot 0 for the root plus the ten ids listed above, numbered 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ScrollPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in slot order and must line up with the superclass constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag, because there is nothing finer to track than "rebind
            // everything".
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
        // No variables exist, so any id is reported as handled and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps a concurrent invalidation from
            // being half-seen.
            mDirtyFlags = 0;
        }
    }
}
