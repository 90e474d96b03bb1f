/*
 * Concrete binding for a layout with a LinearLayout root and eight children, which HskCardBinding
 * exposes. The children are a plain View, a ConstraintLayout, two ImageViews, an HSKLevelTag, an
 * HSKTitleView, a TextView and a horizontal RecyclerView. One mapBindings walk finds all nine
 * views, and the root stays private here. No data is bound, so the only state the methods share is
 * the dirty flag. invalidateAll sets it, executeBindings clears it and hasPendingBindings reads
 * it, all under the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKLevelTag;
import com.teltatro.hskreading.views.HSKTitleView;
import com.teltatro.immerse.layouts.AlwaysHoriontalRecyclerView;

public class HskLevelBinding extends HskCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    private final LinearLayout container;
    private long dirtyFlags = -1;

    public HskLevelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }

    private HskLevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is typed only as View, so any view class at that id is accepted. The other casts
        // throw ClassCastException if a view type in the layout changes.
        super(bindingComponent, root, 0, (View)bindings[3], (ConstraintLayout)bindings[2], (ImageView)bindings[4], (ImageView)bindings[5], (HSKLevelTag)bindings[7], (AlwaysHoriontalRecyclerView)bindings[8], (HSKTitleView)bindings[1], (TextView)bindings[6]);
        this.container = (LinearLayout)bindings[0];
        this.container.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        // Keys are view ids and values are slot indexes; indexes 1 to 8 plus slot 0 for the root
        // give the array size of 9.
        viewIdMap.put(2131365455, 1);
        viewIdMap.put(2131362164, 2);
        viewIdMap.put(2131362161, 3);
        viewIdMap.put(2131362719, 4);
        viewIdMap.put(2131363414, 5);
        viewIdMap.put(2131365470, 6);
        viewIdMap.put(2131363884, 7);
        viewIdMap.put(2131364824, 8);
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
