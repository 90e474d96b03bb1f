package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.teltatro.R;

/**
 * Concrete data binding that finds the five views listed in viewIdMap plus the root LinearLayout
 * and passes them to TranslationItemBinding. Construction maps the views, clears the root's tag,
 * records the binding on the root and then invalidates. After that the dirty flag is non-zero
 * after invalidateAll and zero after executeBindings, which sets no view values.
 */
public class NodeListBinding extends TranslationItemBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        NodeListBinding.viewIdMap.put(R.id.node_sound_btn, 1);
        NodeListBinding.viewIdMap.put(R.id.node_keyword, 2);
        NodeListBinding.viewIdMap.put(R.id.node_status, 3);
        NodeListBinding.viewIdMap.put(R.id.split_line, 4);
        NodeListBinding.viewIdMap.put(R.id.node_content, 5);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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

    public NodeListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private NodeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example, slot 3
        // (the node_status view) goes first as a FrameLayout, and slot 1 (node_sound_btn) goes
        // third as a ConstraintLayout. A cast that disagrees with the layout throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
        );
        // The root occupies slot 0 and is kept locally rather than passed to the parent.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
}
