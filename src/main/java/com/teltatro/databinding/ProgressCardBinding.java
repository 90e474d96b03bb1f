/*
 * Concrete data binding for a card layout that declares no variables. The public constructor maps
 * the inflated views into a 12-slot array using the ids registered below. The private constructor
 * casts each slot to a view type and passes it to the parent binding in the parent's parameter
 * order. Afterwards only a dirty flag is kept: invalidateAll raises it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.views.widgets.ColorArcProgressBar;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.RCRelativeLayout;

public class ProgressCardBinding extends PlayCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Maps view ids to their slot in the bindings array.
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so the binding reports pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot 0 is the root card, so the eleven ids fill slots 1 to 11, which is why mapBindings
        // is asked for 12.
        sViewsWithIds.put(R.id.rectangle, 1);
        sViewsWithIds.put(R.id.courseImage, 2);
        sViewsWithIds.put(R.id.dragImage, 3);
        sViewsWithIds.put(R.id.continueBtn, 4);
        sViewsWithIds.put(R.id.gradientRectangle, 5);
        sViewsWithIds.put(R.id.progressBarContainer, 6);
        sViewsWithIds.put(R.id.footbatContainer, 7);
        sViewsWithIds.put(R.id.footbatImage, 8);
        sViewsWithIds.put(R.id.footbat, 9);
        sViewsWithIds.put(R.id.selectBtn, 10);
        sViewsWithIds.put(R.id.taskTitle, 11);
    }

    public ProgressCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ProgressCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[8], (ColorArcProgressBar) bindings[7], (CardView) bindings[0], (ImageButton) bindings[4], (RCImageView) bindings[2], (LottieAnimationView) bindings[10], (FrameLayout) bindings[5], (FrameLayout) bindings[1], (ImageView) bindings[3], (FrameLayout) bindings[6], (RCRelativeLayout) bindings[9], (TextView) bindings[11]);
        // cardLayout is read only after super has returned; its tag is cleared and setRootTag
        // stores this binding on the root view.
        this.cardLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the parent gets a count of 0), so no change ever needs
        // a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
