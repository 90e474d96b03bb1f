/*
 * Connects a layout holding a search bar, a result list, a history view and a progress bar to the
 * seven view fields of SearchResultBinding, and keeps its ConstraintLayout root locally. One pass
 * of mapBindings over the root fills eight slots. The private constructor casts slots 1 to 7 in
 * the superclass's parameter order. The dirty-flag methods track whether a rebind is pending, and
 * executeBindings only clears that flag.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ReviewSearchBinding extends SearchResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Argument order mostly runs from the highest slot down. Slot 7, keyed by loading_layout,
        // is the HCProgressBar passed first, slot 5 the NotificationLayout, then 4, 3, 2 and 1,
        // with slot 6, the SearchHistoryView, passed last.
        viewIdMap.put(2131364905, 1);
        viewIdMap.put(2131364698, 2);
        viewIdMap.put(2131364693, 3);
        viewIdMap.put(2131364688, 4);
        viewIdMap.put(2131364195, 5);
        viewIdMap.put(2131364913, 6);
        viewIdMap.put(R.id.loading_layout, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ReviewSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 8 is slot 7 plus one, with the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private ReviewSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.HCProgressBar) bindings[7]
            , (com.teltatro.views.widgets.NotificationLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.teltatro.views.widgets.ReviewSearchBar) bindings[1]
            , (com.teltatro.hskreading.views.SearchHistoryView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writing 1 rather than all-ones still counts as pending, because hasPendingBindings only
        // tests for non-zero.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
