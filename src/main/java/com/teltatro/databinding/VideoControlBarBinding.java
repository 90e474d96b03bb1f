/*
 * Builds the binding for a video control bar. mapBindings fills four slots, the root LinearLayout
 * at 0 and three VideoControlButton views at 1 to 3, and the private constructor passes them to
 * VideoControlsBinding. The root is handed up as the last argument and then reached again through
 * the wholeContainer field. No variables are bound, so the rest only tracks whether a rebind is
 * pending.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.VideoControlButton;

public class VideoControlBarBinding extends VideoControlsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(2131365088, 1);
        viewIdIndex.put(2131364375, 2);
        viewIdIndex.put(2131365039, 3);
    }

    private long mDirtyFlags = -1L;

    public VideoControlBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdIndex));
    }

    private VideoControlBarBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Slot 2 goes first, then 3, then 1, matching the superclass's parameter order rather than
        // the slot numbers.
        super(
                bindingComponent, root, 0,
                (VideoControlButton) bindings[2],
                (VideoControlButton) bindings[3],
                (VideoControlButton) bindings[1],
                (android.widget.LinearLayout) bindings[0]);
        this.wholeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only marks the bindings clean. hasPendingBindings then
        // returns false until invalidateAll sets the flag again.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
