/*
 * Concrete binding that finds nine views of one layout and passes them to WordListBinding. Inside
 * a RelativeLayout root they include a RecyclerView, an HCProgressBar, a NotificationLayout, a
 * TagView3 and an RCRelativeLayout. Nothing is bound to data: setVariable and onFieldChange do no
 * work. The dirty flag, read and written only under the instance lock, just tracks whether the
 * rebind requested by the constructor's invalidateAll has executed.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.TagView3;

public class ReviewPageBinding extends WordListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags = -1;

    public ReviewPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is the eight viewIdMap entries plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }

    private ReviewPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root RelativeLayout, is passed first. The next eight arguments follow the
        // superclass parameter order rather than slot order; for example, slot 4 comes before slot
        // 3.
        super(bindingComponent, root, 0, (RelativeLayout)bindings[0], (ImageView)bindings[4], (RCRelativeLayout)bindings[3], (NotificationLayout)bindings[7], (HCProgressBar)bindings[8], (RecyclerView)bindings[6], (TagView3)bindings[5], (RelativeLayout)bindings[1], (TextView)bindings[2]);
        this.baseContainer.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewIdMap.put(2131365262, 1);
        viewIdMap.put(2131365557, 2);
        viewIdMap.put(2131362976, 3);
        viewIdMap.put(2131362975, 4);
        viewIdMap.put(2131365107, 5);
        viewIdMap.put(2131364820, 6);
        viewIdMap.put(2131364199, 7);
        viewIdMap.put(2131364476, 8);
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

    /**
     * True from construction until the first executeBindings, and true again after each
     * invalidateAll until the next executeBindings.
     */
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
