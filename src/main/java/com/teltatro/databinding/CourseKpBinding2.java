/*
 * Concrete binding for LessonProgressBinding over a layout with eleven views and no variables.
 * mapBindings gathers them into an eleven-slot array. The private constructor hands every slot to
 * the superclass exactly once, in the superclass's parameter order. mDirtyFlags tracks only
 * whether a rebind is pending.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.coursechange.CourseKpLabel;

public class CourseKpBinding2 extends LessonProgressBinding {
    
    //region DataBinding
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Ten ids fill slots 1 to 10; slot 0, later passed on as the FrameLayout, is not mapped by
        // id and comes from the layout's binding tag.
        viewIdMap.put(2131365455, 1);
        viewIdMap.put(2131364485, 2);
        viewIdMap.put(2131362806, 3);
        viewIdMap.put(2131364486, 4);
        viewIdMap.put(2131364503, 5);
        viewIdMap.put(2131364509, 6);
        viewIdMap.put(2131363710, 7);
        viewIdMap.put(2131363219, 8);
        viewIdMap.put(2131365929, 9);
        viewIdMap.put(2131363484, 10);
    }
    private long mDirtyFlags = -1L;
    public CourseKpBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 11 is one more than the highest slot, 10, so every mapped view has a place in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private CourseKpBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Argument order does not follow slot order: slot 7 is passed fourth as the
        // PowerFlowLayout, and slot 0 is passed ninth as the FrameLayout. Adding a view therefore
        // means changing the map, the count and this list together.
        super(bindingComponent, root, 0, (ImageView)bindings[3], (CourseKpLabel)bindings[8], (ImageView)bindings[10], (PowerFlowLayout)bindings[7], (LinearLayout)bindings[2], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[6], (FrameLayout)bindings[0], (TextView)bindings[1], (CourseKpLabel)bindings[9]);
        super.rootContainer.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }
    //endregion DataBinding
}
