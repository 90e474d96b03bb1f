/*
 * Binds a chat-style layout with a LinearLayout root and thirteen registered views. mapBindings
 * walks root into a 14-slot array. The private constructor passes the slots to the superclass in
 * its parameter order, which differs from slot order, and keeps slot 0 as the root. There are no
 * data variables. The only binding state is the dirty bit guarded by the object lock, set by
 * invalidateAll and cleared by executeBindings.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.teltatro.R;

public class LoadingOverlayBinding  extends ChatMessageBinding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1L;
    static {
        // Each ID's slot number must match the index the constructor reads. Slots 1 to 13 are
        // used, and slot 0 is the root.
        sViewsWithIds.put(R.id.chat_avatar, 1);
        sViewsWithIds.put(R.id.chat_content, 2);
        sViewsWithIds.put(R.id.bubble_container, 3);
        sViewsWithIds.put(R.id.bubble_text, 4);
        sViewsWithIds.put(R.id.bubble_toggle, 5);
        sViewsWithIds.put(R.id.bubble_content_container, 6);
        sViewsWithIds.put(R.id.bubble_left, 7);
        sViewsWithIds.put(R.id.bubble_center, 8);
        sViewsWithIds.put(R.id.loading, 9);
        sViewsWithIds.put(R.id.loading_bubble, 10);
        sViewsWithIds.put(R.id.loading_icon, 11);
        sViewsWithIds.put(R.id.bubble_right, 12);
        sViewsWithIds.put(R.id.bubble_extra, 13);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LoadingOverlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one slot for the root plus thirteen ID entries. The count must cover the highest
        // slot number, which is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LoadingOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 8, registered under bubble_center, is passed first as a FrameLayout.
        // Slot 13, registered under bubble_extra, is passed second as an AvatarView. A type that
        // does not match the layout throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (com.teltatro.views.AvatarView) bindings[13]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (com.teltatro.views.widgets.RCImageView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.teltatro.aichat.views.PetalLoadingView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the single bit, so after construction the pending state is 0x1 rather
                // than the initial -1.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

}
