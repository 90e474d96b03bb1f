/*
 * Binds one item of a skill pie list: a divider name, a red dot image, a SkillPieHolder, a
 * ConstraintLayout container and a name text. mapBindings places each listed id into its slot of a
 * six-entry array. The private constructor casts slots 1 to 5 to the types the superclass takes,
 * in that order, and keeps slot 0 as the root. Construction ends with invalidateAll, and a
 * lock-guarded dirty flag is the only state left to track.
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
 * Binding for layout/layout_skill_pie_adapter_item (internal id 534). It maps the root and 5 child views into the fields of SkillPieBinding3.
 */
public class SkillPieBinding4 extends SkillPieBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot the constructor casts. For example, R.id.skillPieHolder goes to
        // slot 3 and becomes the SkillPieHolder argument, so a number and its cast must change
        // together.
        sViewsWithIds.put(R.id.divideName, 1);
        sViewsWithIds.put(R.id.redDot, 2);
        sViewsWithIds.put(R.id.skillPieHolder, 3);
        sViewsWithIds.put(R.id.spContainer, 4);
        sViewsWithIds.put(R.id.spName, 5);
    }
    @NonNull
    private final View mboundView0;
    /**
     * -1L sets all bits, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public SkillPieBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SkillPieBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the slots and must match the order of the superclass
        // constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.teltatro.views.widgets.RCImageView) bindings[2]
            , (com.teltatro.skillpie.SkillPieHolder) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]);
        this.mboundView0 = (View) bindings[0];
        // After the tag is cleared, setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single flag bit; requestRebind then schedules the pass that clears it.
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
        // Every id is accepted and ignored, because there are no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
