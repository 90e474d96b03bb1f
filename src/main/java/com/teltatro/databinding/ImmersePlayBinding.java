/*
 * Binds a RelativeLayout-rooted layout with no variables and five identified views: a
 * RecyclerView, a HeaderBar, a plain View and two audio play bars. mapBindings fills a six-slot
 * array, and the private constructor reorders slots 1 to 5 into the parent's parameters.
 * mDirtyFlags afterwards records only whether a rebind is pending.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ImmersePlayBinding extends AudioPlayBarListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot 0 is kept for the root, so five ids need six slots.
        viewIdMap.put(R.id.int_immerse_audio_play_bar_soundbar, 1);
        viewIdMap.put(R.id.int_immerse_audio_play_bar_hearder, 2);
        viewIdMap.put(R.id.int_immerse_audio_play_bar_divider, 3);
        viewIdMap.put(R.id.btn_play_voice, 4);
        viewIdMap.put(R.id.play_voice_audio, 5);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    // setters
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted, and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }
    public ImmersePlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    private ImmersePlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters take slots 4, 2, 3, 1 and 5 in that order. For example, the id mapped to slot
        // 1 arrives fourth, cast to RecyclerView.
        super(bindingComponent, root, 0
            , (com.teltatro.immerse.layouts.ImmerseAudioPlayBar) bindings[4]
            , (com.teltatro.profile.view.HeaderBar) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.teltatro.ui.tt.TTAudioPlayBar) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it; setRootTag then stores this binding
        // on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start flags with 1 and schedules the first rebind.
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
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a rebind only resets the flag, and hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
