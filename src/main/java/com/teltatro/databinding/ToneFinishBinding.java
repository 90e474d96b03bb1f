/*
 * Binds a layout that includes one nested layout, scoreRow, and otherwise has no variables. The
 * constructor maps ten slots, hands the located views and the nested binding to the superclass,
 * and registers scoreRow as contained. Because of that registration, invalidation, pending checks,
 * the lifecycle owner and binding passes all reach scoreRow. Changes reported by scoreRow set a
 * dirty bit here through onFieldChange. executeBindings clears the bits and then runs scoreRow's
 * pending work.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ToneFinishBinding extends LessonResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The LinearLayout in slot 1 holds one include: the layout named tone_finish_stat_row goes
        // into slot 2 and is identified by the given layout resource id. The other views take
        // slots 3 to 9 from sViewsWithIds, and slot 0 is the root, for ten slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"tone_finish_stat_row"},
            new int[] {2},
            new int[] {2131559667});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363193, 3);
        sViewsWithIds.put(2131364878, 4);
        sViewsWithIds.put(2131365455, 5);
        sViewsWithIds.put(2131362737, 6);
        sViewsWithIds.put(2131365949, 7);
        sViewsWithIds.put(2131364467, 8);
        sViewsWithIds.put(2131364927, 9);
    }
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public ToneFinishBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToneFinishBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed field: local field 0, the included binding, whose changes arrive
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (com.teltatro.ui.tt.GradientLayout) bindings[3]
            , (com.zalsalix.ui.common.HCButton) bindings[8]
            , (IconLabelValueBinding) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.zalsalix.ui.common.HCButton) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.zalsalix.ui.ExpView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.scoreRow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and bit 0x1 is kept for scoreRow changes. After
                // invalidateAll the flags read 0x2; a later scoreRow change makes them 0x3, and
                // executeBindings returns them to 0.
                mDirtyFlags = 0x2L;
        }
        scoreRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in scoreRow counts as pending here even when this binding's own flags are
        // clear.
        if (scoreRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        scoreRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onScoreRowChanged((IconLabelValueBinding) object, fieldId);
        }
        return false;
    }
    private boolean onScoreRowChanged(IconLabelValueBinding ScoreRow, int fieldId) {
        // field id 0 means all properties of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(scoreRow);
    }
}
