/*
 * Binds a layout rooted at a ToolTipRelativeLayout to the seven child views LessonNextBinding
 * takes, with no variables or observable fields. mapBindings collects the root and the seven
 * mapped children into an eight-slot array, and the private constructor casts them into the
 * superclass's order and keeps the root privately. A dirty-flag word records pending rebinds: -1
 * after construction, 1 after invalidateAll, and 0 after executeBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ui.common.HCButton;

public class ToolTipLottieBinding extends LessonNextBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    
    @NonNull
    private final ToolTipRelativeLayout root;
    
    private long dirtyFlags;
    
    public ToolTipLottieBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, ToolTipLottieBinding.includedLayouts, ToolTipLottieBinding.viewIdToIndex));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, since the constructor's
            // invalidateAll leaves the flag nonzero.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }
    
    private ToolTipLottieBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Slot order and argument order differ: id 2131361866, mapped to slot 4, is passed first
        // and only as a plain View, while slot 1, the NestedScrollView, is passed sixth.
        super(bindingComponent, root, 0, (View) array[4], (LottieAnimationView) array[5], (HCButton) array[7],
                (TextView) array[3], (ConstraintLayout) array[2], (NestedScrollView) array[1], (TextView) array[6]);
        this.dirtyFlags = -1L;
        (this.root = (ToolTipRelativeLayout) array[0]).setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    static {
        includedLayouts = null;
        (viewIdToIndex = new SparseIntArray()).put(2131364896, 1);
        ToolTipLottieBinding.viewIdToIndex.put(2131364891, 2);
        ToolTipLottieBinding.viewIdToIndex.put(2131364422, 3);
        ToolTipLottieBinding.viewIdToIndex.put(2131361866, 4);
        ToolTipLottieBinding.viewIdToIndex.put(2131363975, 5);
        ToolTipLottieBinding.viewIdToIndex.put(2131365309, 6);
        ToolTipLottieBinding.viewIdToIndex.put(2131364178, 7);
    }
}
