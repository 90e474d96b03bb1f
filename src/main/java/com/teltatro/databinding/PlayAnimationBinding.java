/*
 * Concrete data binding for a layout whose FrameLayout root holds three views: a top-layer
 * ConstraintLayout, a center-line ImageView and a LottieAnimationView. mapBindings fills slots 1
 * to 3, and IntroBookBinding receives them. No variables exist, so dirtyFlags alone tracks whether
 * a rebind is pending. The constructor's invalidateAll sets it, and executeBindings resets it to
 * 0.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class PlayAnimationBinding extends IntroBookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layer_top_image, 1);
        sViewsWithIds.put(R.id.book_center_line, 2);
        sViewsWithIds.put(R.id.playing_animation_view, 3);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    private long dirtyFlags = 0xffffffffffffffffL;
    public PlayAnimationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlayAnimationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parent's parameters: slot 2 (book_center_line) as ImageView,
        // slot 3 (playing_animation_view) as LottieAnimationView, and slot 1 (layer_top_image) as
        // ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings run, and again after each
        // invalidateAll.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every id while storing nothing, because this class declares no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses the same lock that executeBindings and hasPendingBindings take, so setting
                // the flag and reading it do not interleave.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
