/*
 * Binds a layout whose root is a RelativeLayout with six id-bearing views and no variables,
 * extending SoundSettingsBinding. mapBindings fills a seven-slot array: slots 1 to 6 go to the
 * superclass constructor, and slot 0, the root, is kept here as rootLayout. One dirty word is set
 * by invalidateAll, tested by hasPendingBindings and cleared by executeBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.profile.view.HeaderBar;

public class SettingsBinding5 extends SoundSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    // View ids mapped to their index in the bindings array
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131363289, 1);
        viewsWithIds.put(2131365109, 2);
        viewsWithIds.put(2131365301, 3);
        viewsWithIds.put(2131363382, 4);
        viewsWithIds.put(2131363381, 5);
        viewsWithIds.put(2131363380, 6);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public SettingsBinding5(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root) {
        // 7 is one slot for the root plus the six ids in the table, so adding an id means raising
        // this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private SettingsBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order, so slot 6 goes
        // second and slot 2 fifth.
        super(bindingComponent, root, 0
            , (HeaderBar) bindings[1]
            , (LinearLayout) bindings[6]
            , (NestedScrollView) bindings[5]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[2]
            , (Switch) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared once mapping has used it, and setRootTag then records this
        // binding on the root.
        this.rootLayout.setTag(null);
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
        // No variables exist, so every id is reported as set and nothing is stored.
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
            // Nothing is bound, so executing only clears the flag, and hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
