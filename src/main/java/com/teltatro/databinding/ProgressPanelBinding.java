/*
 * Concrete binding for a layout with a LinearLayout root and thirteen views passed to
 * ChatAudioMessageBinding, including image, text, Lottie animation and loading views. The
 * constructor looks every view up once through mapBindings, passes them to the superclass, tags
 * the root and schedules a first rebind. mDirtyFlags records whether a rebind is pending, and
 * executeBindings only clears it, because nothing is bound to data.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressPanelBinding extends ChatAudioMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Thirteen ids take slots 1 to 13 and slot 0 is the root, so mapBindings is asked for 14
     * slots; adding a view means adding an entry and raising that count.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362039, 1);
        sViewsWithIds.put(2131362986, 2);
        sViewsWithIds.put(2131362428, 3);
        sViewsWithIds.put(2131362011, 4);
        sViewsWithIds.put(2131365126, 5);
        sViewsWithIds.put(2131362832, 6);
        sViewsWithIds.put(2131363954, 7);
        sViewsWithIds.put(2131362948, 8);
        sViewsWithIds.put(2131362950, 9);
        sViewsWithIds.put(2131364708, 10);
        sViewsWithIds.put(2131364709, 11);
        sViewsWithIds.put(2131364711, 12);
        sViewsWithIds.put(2131364707, 13);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts at -1 so a rebind is reported as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ProgressPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ProgressPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass parameter order, not numeric order: for example slot 4 is
        // first, slot 1 second and slot 5 last, so reordering either side breaks the casts.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (com.teltatro.views.widgets.RCImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (com.teltatro.views.widgets.RCImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.teltatro.aichat.views.PetalLoadingView) bindings[13]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[5]
            );
        // Slot 0 is the root view, kept here because the superclass is not given it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind; since executeBindings only clears the flag, this only resets
        // state.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Same lock as invalidateAll, so a concurrent invalidate cannot be lost in the middle of
        // the reset.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
