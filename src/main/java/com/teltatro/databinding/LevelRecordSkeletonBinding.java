/*
 * Finds the views of a level-and-record badge skeleton layout in an existing tree and gives them
 * to BaseLevelRecordBinding. mapBindings fills an eleven-slot array from the static id table, and
 * the private constructor casts each slot into the base class's parameter order. Unlike sibling
 * bindings that keep the root in their own field, this class passes the root ConstraintLayout to
 * the base constructor. The dirty-flag methods only track requested rebinds, because there are no
 * variables.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.badge.view.LevelBadgeView;
import com.teltatro.badge.view.RecordBadgeView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.SkeletonView;

public class LevelRecordSkeletonBinding extends BaseLevelRecordBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    
    @Nullable
    private static final SparseIntArray viewIdMap;
    
    private long dirtyFlags;
    
    // Maps view ids to their slots in the bindings array.
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363194, 1);
        viewIdMap.put(2131365062, 2);
        viewIdMap.put(2131362065, 3);
        viewIdMap.put(2131363869, 4);
        viewIdMap.put(2131364635, 5);
        viewIdMap.put(2131362074, 6);
        viewIdMap.put(2131363493, 7);
        viewIdMap.put(2131363488, 8);
        viewIdMap.put(2131363421, 9);
        viewIdMap.put(2131361970, 10);
    }
    
    public LevelRecordSkeletonBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Eleven slots, made up of the root at 0 and ten mapped ids at 1 to 10, which matches the
        // highest index cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }
    
    private LevelRecordSkeletonBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // bindings[0], the root, is passed as the third view argument instead of being stored in a
        // field here. The first argument is slot 10, so the argument order follows the base
        // constructor and not the slot numbers.
        super(bindingComponent, root, 0, (RCImageView)bindings[10], (FrameLayout)bindings[3], (ConstraintLayout)bindings[0], (TextView)bindings[6], (GradientLayout)bindings[1], (LinearLayout)bindings[9], (TextView)bindings[8], (TextView)bindings[7], (LevelBadgeView)bindings[4], (RecordBadgeView)bindings[5], (SkeletonView)bindings[2]);
        this.dirtyFlags = -1L;
        // Clears the plain tag on badgeHolder before setRootTag attaches this binding to the root
        // view.
        this.badgeHolder.setTag((Object)null);
        this.setRootTag(root);
        // Sets the flags to 1 and schedules the first executeBindings, which immediately clears
        // them again because nothing is bound.
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are evaluated. Resetting the flags to 0 is the whole effect, and
            // after it hasPendingBindings returns false.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any call marks the binding dirty again. The resulting rebind still writes nothing to
            // the views.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false because the base class was constructed with zero local fields.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for every id without keeping the value.
        return true;
    }
}
