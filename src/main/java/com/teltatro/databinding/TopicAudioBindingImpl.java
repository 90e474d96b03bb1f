/*
 * Concrete data binding for a layout with a FrameLayout root, handing fifteen further views to the
 * TopicPlayBinding superclass. ViewDataBinding.mapBindings fills a sixteen-entry array using the
 * static id-to-slot table, with slot 0 holding the root. The constructor casts each slot to the
 * type of the matching superclass parameter. setVariable stores nothing, onFieldChange never
 * requests a rebind, and executeBindings only clears the dirty flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TopicAudioBindingImpl extends TopicPlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots run from 1 to 15 with no gaps. The first entry's id also maps to slot 1 in
        // ToolTipBindingImpl, where it is likewise cast to NestedScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364896, 1);
        sViewsWithIds.put(2131365208, 2);
        sViewsWithIds.put(2131365539, 3);
        sViewsWithIds.put(2131365455, 4);
        sViewsWithIds.put(2131364820, 5);
        sViewsWithIds.put(2131362187, 6);
        sViewsWithIds.put(2131364382, 7);
        sViewsWithIds.put(2131364386, 8);
        sViewsWithIds.put(2131364389, 9);
        sViewsWithIds.put(2131364388, 10);
        sViewsWithIds.put(2131364390, 11);
        sViewsWithIds.put(2131364432, 12);
        sViewsWithIds.put(2131362015, 13);
        sViewsWithIds.put(2131363289, 14);
        sViewsWithIds.put(2131362479, 15);
    }
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public TopicAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root at index 0 plus the fifteen table entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TopicAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order. For example, the
        // first argument is bindings[13], a TTAudioPlayBar, while slot 1 is passed twelfth as the
        // NestedScrollView.
        super(bindingComponent, root, 0
            , (com.teltatro.ui.tt.TTAudioPlayBar) bindings[13]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.zalsalix.ui.common.PremiumButton) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.zalsalix.ui.common.BasicTopicIcon) bindings[3]
            );
        // Slot 0 is the root the mapping was given, so the cast requires a FrameLayout root.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 marks one pending rebind; hasPendingBindings reports true from here
                // until executeBindings resets the flag to 0.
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
        // The argument and id are ignored, and true is returned for every id.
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
    // Non-zero while a rebind is pending.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
