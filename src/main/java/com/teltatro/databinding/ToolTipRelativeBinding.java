/*
 * Binds a question layout with no variables and passes nine views to QuestionTipBinding2: the root
 * and the eight id-tagged views. The root in slot 0 serves twice. It is cast to
 * ToolTipRelativeLayout as the superclass's first view, and it is also kept as mboundView0. The
 * rebind cycle only sets and clears mDirtyFlags.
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
 * Binding for layout/fragment_q3015 (internal id 176). It maps the root (baseContainer, which the
 * question fragments return as their view) and 8 child views into the fields of QuestionTipBinding2.
 */
public class ToolTipRelativeBinding extends QuestionTipBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots start at 2, not 1: the ids fill 2 to 9, and slot 1 of the array gets no view and
        // is passed nowhere.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dontKnowBtn, 2);
        sViewsWithIds.put(R.id.globalTipView, 3);
        sViewsWithIds.put(R.id.main, 4);
        sViewsWithIds.put(R.id.notSureLayout, 5);
        sViewsWithIds.put(R.id.question, 6);
        sViewsWithIds.put(R.id.rv, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.title, 9);
    }
    @NonNull
    private final View mboundView0;
    /**
     * All bits set at creation, so the binding reads as pending.
     */
    private long mDirtyFlags = -1L;

    public ToolTipRelativeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 for the root, 1 unmapped, 2 to 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ToolTipRelativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, so the layout's root must be a ToolTipRelativeLayout or this
        // cast throws; for example, dontKnowBtn in slot 2 becomes the first TextView argument.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[9]);
        // Same object as the superclass's first view argument.
        this.mboundView0 = (View) bindings[0];
        // Clears the tag the library used to match the layout on this root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root.
        setRootTag(root);
        // Queues one rebind to finish construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Deferred; executeBindings runs later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock shared with the writers.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so false always.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag, ending the pending state.
            mDirtyFlags = 0;
        }
    }
}
