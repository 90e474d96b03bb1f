/*
 * Binds a layout with a ConstraintLayout root to the thirteen views taken by the
 * ImmerseTopicBinding constructor, with no variables or observed fields. The public constructor
 * has mapBindings fill a thirteen-slot array, with the root in slot 0 and the views whose ids are
 * keyed in sViewsWithIds in slots 1 to 12. The private constructor passes those views to the
 * superclass. A single dirty flag word records pending work: invalidateAll sets it and schedules a
 * rebind, and executeBindings clears it without updating any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImmerseLessonBinding extends ImmerseTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their index in the bindings array.
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363426, 1);
        sViewsWithIds.put(2131365539, 2);
        sViewsWithIds.put(2131365550, 3);
        sViewsWithIds.put(2131364896, 4);
        sViewsWithIds.put(2131363846, 5);
        sViewsWithIds.put(2131362108, 6);
        sViewsWithIds.put(2131363854, 7);
        sViewsWithIds.put(2131364820, 8);
        sViewsWithIds.put(2131363294, 9);
        sViewsWithIds.put(2131362015, 10);
        sViewsWithIds.put(2131365611, 11);
        sViewsWithIds.put(2131362812, 12);
    }

    /**
     * All bits are set at construction, so hasPendingBindings returns true until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1L;

    public ImmerseLessonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ImmerseLessonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass out of index order: slot 10 comes first as the
        // ImmerseAudioPlayBar, and the root, slot 0, is the ConstraintLayout argument. Each slot's
        // view must have the class it is cast to.
        super(bindingComponent, root, 0
            , (com.teltatro.immerse.layouts.ImmerseAudioPlayBar) bindings[10]
            , (com.zalsalix.ui.common.BasicTopicIcon) bindings[6]
            , (com.teltatro.views.widgets.LessonLoadingView) bindings[12]
            , (com.teltatro.immerse.layouts.ImmerseHeaderBar) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.zalsalix.ui.common.BasicTopicIcon) bindings[2]
            , (com.teltatro.ui.tt.GradientLayout) bindings[3]
            , (com.teltatro.ui.tt.TTAudioPlayBar) bindings[11]
            );
        // Relies on the superclass having set mainContainer from its arguments. Its tag is cleared
        // before setRootTag tags root with this binding.
        this.mainContainer.setTag(null);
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
}
