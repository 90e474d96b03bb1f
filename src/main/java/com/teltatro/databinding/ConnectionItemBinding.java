/*
 * Turns an inflated layout_i_speak_chinese tree into the nine view fields of DialogueBinding. A
 * static table maps each view id to an array slot, and mapBindings fills a 10-slot array with the
 * root first. The private constructor casts slots 1 to 9 in the superclass's parameter order,
 * untags the root and records this binding on it. Afterwards only the synchronized dirty flag
 * changes: invalidateAll sets it, the scheduled executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Binding for layout/layout_i_speak_chinese (internal id 438). It maps the root and 9 child views into the fields of DialogueBinding.
 */
public class ConnectionItemBinding extends DialogueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here decide the cast positions below. For example, translationLayout lands
        // in slot 7 and is read as a ConstraintLayout.
        sViewsWithIds.put(R.id.connectionView, 1);
        sViewsWithIds.put(R.id.firstText, 2);
        sViewsWithIds.put(R.id.secondText, 3);
        sViewsWithIds.put(R.id.thirdText, 4);
        sViewsWithIds.put(R.id.speakLayout, 5);
        sViewsWithIds.put(R.id.speakerIcon, 6);
        sViewsWithIds.put(R.id.translationLayout, 7);
        sViewsWithIds.put(R.id.wordLayout, 8);
        sViewsWithIds.put(R.id.chineseLayout, 9);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public ConnectionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 10 is one root slot plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ConnectionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order has to match DialogueBinding's constructor. Swapping two LinearLayout
        // slots, such as 5 and 8, would still compile and run but would assign the wrong views to
        // the fields.
        super(bindingComponent, root, 0
            , (com.teltatro.introduction.hc3.ConnectionView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first binding pass right after the root has been tagged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it immediately, so repeated
        // calls before the next pass cost little.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so the id is not checked and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to zero ends the pending state, because there are no view properties to
        // update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
