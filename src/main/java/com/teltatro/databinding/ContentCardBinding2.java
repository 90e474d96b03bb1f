/*
 * Fills the fourteen view fields of DialogueItemBinding from an inflated layout_scene_role_line
 * tree. The static table assigns each view id an array slot from 1 to 14. mapBindings returns a
 * 15-slot array with the root in slot 0, and the private constructor casts slots 1 to 14 in the
 * superclass's parameter order. The root's layout tag is then replaced by this binding and a
 * rebind is queued. Only a synchronized dirty flag changes later, because no variables or
 * observables exist.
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
 * Binding for layout/layout_scene_role_line (internal id 526). It maps the root and 14 child views into the fields of DialogueItemBinding.
 */
public class ContentCardBinding2 extends DialogueItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers follow the order of the superclass constructor's parameters. For
        // example, rolePic is slot 9 and becomes the AppCompatImageView argument, and step is slot
        // 13, passed as a plain View.
        sViewsWithIds.put(R.id.buttonLayout, 1);
        sViewsWithIds.put(R.id.leftUserIcon, 2);
        sViewsWithIds.put(R.id.leftUserLayout, 3);
        sViewsWithIds.put(R.id.leftUserName, 4);
        sViewsWithIds.put(R.id.mainLayout, 5);
        sViewsWithIds.put(R.id.rightUserIcon, 6);
        sViewsWithIds.put(R.id.rightUserLayout, 7);
        sViewsWithIds.put(R.id.rightUserName, 8);
        sViewsWithIds.put(R.id.rolePic, 9);
        sViewsWithIds.put(R.id.sentenceLayout, 10);
        sViewsWithIds.put(R.id.sentenceLayoutLabel, 11);
        sViewsWithIds.put(R.id.speakerBtn, 12);
        sViewsWithIds.put(R.id.step, 13);
        sViewsWithIds.put(R.id.transBtn, 14);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public ContentCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus the fourteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ContentCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Any slot whose view is a different class in the layout throws ClassCastException here.
        // This includes sentenceLayoutLabel in slot 11, which must be a PowerFlowLayout. A missing
        // id instead passes null into that field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.teltatro.views.widgets.RCImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.teltatro.views.widgets.RCImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[14]);
        // Slot 0 is the root that mapBindings recorded; this keeps a separate reference to it.
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after setRootTag, so the scheduled pass finds the binding already attached to its
        // root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The lock guards the flag against a concurrent hasPendingBindings or executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist here, so every call succeeds without effect.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, since the local field count is 0, so nothing
        // requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flag completes the pass; no view properties are written.
            mDirtyFlags = 0;
        }
    }
}
