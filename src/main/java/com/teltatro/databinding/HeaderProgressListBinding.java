/*
 * Binds a layout whose root FrameLayout holds four indexed views. mapBindings fills a five-slot
 * array from viewIndexes: slots 1 to 4 go to the parent class, and slot 0 is kept as frameLayout.
 * There are no bound variables, so pendingFlags only tracks whether a rebind was requested.
 * invalidateAll sets it, and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class HeaderProgressListBinding extends ViewPagerTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slot numbers here decide which parent constructor argument each view becomes.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();

    static {
        viewIndexes.put(R.id.header, 1);
        viewIndexes.put(R.id.tab_layout, 2);
        viewIndexes.put(R.id.view_pager, 3);
        viewIndexes.put(R.id.progress_bar, 4);
    }

    /**
     * -1 sets every bit, so a rebind counts as pending before the first invalidateAll.
     */
    private long pendingFlags = -1L;

    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public HeaderProgressListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four indexed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexes));
    }
    private HeaderProgressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose type differs from its cast makes this constructor throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.teltatro.profile.view.HeaderBar) bindings[1]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // The root is kept privately rather than passed up. Its binding tag is cleared once
        // mapping is done.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 1L;
        }
        // Schedules a rebind that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, matching the 0 passed to super.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does, since no view takes bound values.
            pendingFlags = 0;
        }
    }
}
