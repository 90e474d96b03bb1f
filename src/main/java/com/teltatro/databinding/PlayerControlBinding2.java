/*
 * Builds the player-controls binding from an inflated view tree. mapBindings fills a 13-slot
 * array, slots 1 to 12 are cast to the widget types the parent constructor expects, and slot 0
 * keeps the root. There are no variables or observed fields, so invalidateAll, hasPendingBindings
 * and executeBindings only set, test and clear one dirty flag under the instance lock. This class
 * never writes to the views.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.teltatro.views.widgets.CustomButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * The binding of layout_tt_play_controll for AudioPlayerControlsBinding, under the name the app's binder mapper builds
 * it by. Views are found by their ids; slot 0 is the layout's root.
 */
public class PlayerControlBinding2 extends AudioPlayerControlsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.control_container, 1);
        sViewsWithIds.put(R.id.backward_button, 2);
        sViewsWithIds.put(R.id.forward_button, 3);
        sViewsWithIds.put(R.id.play_button, 4);
        sViewsWithIds.put(R.id.progress_container, 5);
        sViewsWithIds.put(R.id.play_list_icon, 6);
        sViewsWithIds.put(R.id.play_control_layout, 7);
        sViewsWithIds.put(R.id.seek_bar, 8);
        sViewsWithIds.put(R.id.slash_label, 9);
        sViewsWithIds.put(R.id.speed_button, 10);
        sViewsWithIds.put(R.id.current_time_view, 11);
        sViewsWithIds.put(R.id.total_time_view, 12);
    }

    @NonNull
    private final View mboundView0;

    public PlayerControlBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest slot, 12, which leaves slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PlayerControlBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange returning false
        // for all input.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (CustomButton) bindings[2]
            , (CustomButton) bindings[3]
            , (CustomButton) bindings[4]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[7]
            , (SeekBar) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind runs after the lock is released, because the lock guards only the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This clears the flag without writing any view, so hasPendingBindings reports false
            // after each rebind.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = -1L;
}
