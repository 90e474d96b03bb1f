/*
 * Connects a chat sentence layout to the fields declared by ChatSentenceItemBinding. The public
 * constructor walks the root view once through mapBindings, which uses viewIdMap to drop each
 * matched child into a numbered slot. The private constructor then passes slots 1 and 2 to the
 * superclass and keeps slot 0 as the root layout. One dirty-flag word tracks pending work:
 * invalidateAll raises it and requests a rebind, and executeBindings only clears it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ChatSentenceBinding extends ChatSentenceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Each value is a slot index that must agree with the casts in the private constructor:
        // slot 1 is cast to RCImageView and slot 2 to ChatSentenceLayout.
        viewIdMap.put(R.id.chat_avarta, 1);
        viewIdMap.put(2131364990, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ChatSentenceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 3 is the highest mapped slot plus one, because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private ChatSentenceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.RCImageView) bindings[1]
            , (com.teltatro.aichat.views.ChatSentenceLayout) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
