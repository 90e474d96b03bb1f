/*
 * Concrete binding that locates nine views through a static id-to-slot map, hands eight of them to
 * the parent binding and keeps the ConstraintLayout in slot 0 for itself. One dirty flag, guarded
 * by the object's lock, records whether a rebind is pending: the constructor sets it through
 * invalidateAll, and executeBindings clears it without setting any view property. No variables or
 * observed fields are handled.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.hskreading.views.HSKFilterLayout;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;

public class SettingsBinding4 extends HskReadingFilterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Maps view ids to slots 1 through 8 of the array mapBindings fills; slot 0 has no entry
        // and is read as the root layout.
        viewIdMap.put(2131363289, 1);
        viewIdMap.put(2131363016, 2);
        viewIdMap.put(2131363338, 3);
        viewIdMap.put(2131365295, 4);
        viewIdMap.put(2131364824, 5);
        viewIdMap.put(2131362062, 6);
        viewIdMap.put(2131362857, 7);
        viewIdMap.put(2131364475, 8);
    }

    public SettingsBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 9, includedLayouts, viewIdMap));
    }

    private SettingsBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments reach the parent in slot order 6, 7, 2, 1, 3, 8, 5, 4, unrelated to slot
        // numbers, so editing the map needs a matching change here.
        super(bindingComponent, root, 0
                , (CustomButton) bindings[6]
                , (NotificationLayout) bindings[7]
                , (HSKFilterLayout) bindings[2]
                , (HeaderBar) bindings[1]
                , (RelativeLayout) bindings[3]
                , (HCProgressBar) bindings[8]
                , (RecyclerView) bindings[5]
                , (Switch) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag is cleared once mapBindings has used it; setRootTag then links the root view to
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the super call and field initializers, so the -1 set at declaration becomes 1
        // and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is accepted with true and nothing is stored.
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
            // Resetting to 0 makes hasPendingBindings return false until invalidateAll sets the
            // flag again.
            this.dirtyFlags = 0;
        }
    }
}
