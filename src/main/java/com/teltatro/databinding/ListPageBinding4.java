/*
 * Binds a list page layout that has no binding expressions and is rooted in a FrameLayout. Six
 * view ids map to slots 1 to 6 of the array that mapBindings fills, and slot 0 holds the root. The
 * private constructor casts each slot to the type the HomeBinding constructor expects, in that
 * constructor's parameter order rather than slot order. Afterwards the only state is a dirty flag:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.HCProgressBar;

public class ListPageBinding4 extends HomeBinding {

    @Nullable
    private final static ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private final static SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // The number given to each id is the slot the constructor reads. For example, whatever
        // view has the id mapped to 1 is passed on as the RecyclerView.
        viewsWithIds.put(2131364820, 1);
        viewsWithIds.put(2131363294, 2);
        viewsWithIds.put(2131364506, 3);
        viewsWithIds.put(2131364382, 4);
        viewsWithIds.put(2131365009, 5);
        viewsWithIds.put(2131364476, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ListPageBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: index 0 for the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    private ListPageBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HeaderBar) bindings[2]
            , (CustomButton) bindings[4]
            , (HCProgressBar) bindings[6]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[1]
            , (ImageView) bindings[5]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag is cleared after collection, and setRootTag then stores this
        // binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks a pending rebind, and requestRebind schedules executeBindings
                // to clear it.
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
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so running the bindings only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no change to an observed field triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
