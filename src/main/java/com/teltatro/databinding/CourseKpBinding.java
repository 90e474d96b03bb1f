/*
 * Concrete binding that finds nine views of one layout and hands them to KpProgressBinding: a
 * FrameLayout root, two CourseKpLabels, a PowerFlowLayout, a LinearLayout and four TextViews. No
 * data is bound, because no variables are stored and no fields are observed. The constructor's
 * invalidateAll therefore only sets the dirty flag and schedules a rebind, and that rebind's
 * executeBindings clears the flag again.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.coursechange.CourseKpLabel;

public class CourseKpBinding extends KpProgressBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1 so every bit reads as dirty until the first executeBindings; invalidateAll
     * later sets it to 1.
     */
    private long dirtyFlags = -1;

    public CourseKpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }

    private CourseKpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root FrameLayout, and the other eight slots come from viewIdMap. For
        // example, the view with the first listed id lands in slot 1 and is passed as the eighth
        // view argument.
        super(bindingComponent, root, 0, (CourseKpLabel)bindings[7], (PowerFlowLayout)bindings[6], (LinearLayout)bindings[2], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[5], (FrameLayout)bindings[0], (TextView)bindings[1], (CourseKpLabel)bindings[8]);
        this.rootContainer.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewIdMap.put(2131365455, 1);
        viewIdMap.put(2131364485, 2);
        viewIdMap.put(2131364486, 3);
        viewIdMap.put(2131364503, 4);
        viewIdMap.put(2131364509, 5);
        viewIdMap.put(2131363710, 6);
        viewIdMap.put(2131363219, 7);
        viewIdMap.put(2131365929, 8);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
