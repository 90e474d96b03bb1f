/*
 * Binds a settings layout, whose root is an RCRelativeLayout, to the view fields declared by
 * SettingsFragmentBinding. The public constructor lets the data-binding library collect the tree
 * into an 11-slot array. The private constructor casts ten slots into the superclass fields and
 * keeps slot 0 as rootLayout. Nothing is bound from variables, so the flag methods only record
 * whether a rebind is pending.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsSwitchBinding extends SettingsFragmentBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // view ids mapped to their index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes run from 1 through 10 with no gaps, and slot 0 is reserved for the root that
        // mapBindings fills in.
        sViewsWithIds.put(2131365013, 1);
        sViewsWithIds.put(2131365110, 2);

        sViewsWithIds.put(2131365111, 3);
        sViewsWithIds.put(2131365301, 4);
        sViewsWithIds.put(2131362021, 5);

        sViewsWithIds.put(2131363817, 6);
        sViewsWithIds.put(2131363819, 7);
        sViewsWithIds.put(2131364654, 8);
        sViewsWithIds.put(2131364734, 9);
        sViewsWithIds.put(2131364677, 10);
    }
    @NonNull
    private final com.teltatro.views.widgets.RCRelativeLayout rootLayout;

    // status bit flags
    private long mDirtyFlags = -1;

    public SettingsSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array length of 11 covers slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, resetting the flags to 0 completes the pass.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start at -1, so a new instance reports pending work before its first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true. requestRebind then schedules
                // executeBindings, which resets the flags.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // Accepts any variable id and value without keeping them.
        return true;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    private SettingsSwitchBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Slots are passed as 5, 6, 7, 8, 10, 9, 1, 2, 3, 4 to follow the superclass parameter
        // list. A wrong index would cast a view to the wrong type and throw ClassCastException.
        super(bindingComponent, root, 0,
                ((android.widget.TextView) bindings[5]),
                ((android.widget.TextView) bindings[6]),
                ((com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar) bindings[7]),
                ((android.widget.TextView) bindings[8]),
                ((android.widget.LinearLayout) bindings[10]),
                ((com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar) bindings[9]),
                ((android.widget.LinearLayout) bindings[1]),
                ((android.widget.LinearLayout) bindings[2]),
                ((android.widget.TextView) bindings[3]),
                ((android.widget.Switch) bindings[4])
        );
        this.rootLayout = ((com.teltatro.views.widgets.RCRelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Runs last so the first rebind is requested only after every field is assigned and the
        // root is tagged.
        invalidateAll();
    }



}
