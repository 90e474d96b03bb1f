/*
 * Concrete header binding that extends HeaderLottieLayoutBinding and fills its views from an
 * id-to-slot table. mapBindings walks the root and puts each listed view into a 6-slot array, and
 * the private constructor casts those slots for the superclass. With no variables, dirtyFlags only
 * tracks whether a rebind is pending between invalidateAll and executeBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileHeaderBinding5 extends HeaderLottieLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Five ids map to slots 1 to 5; slot 0 holds the root view.
     */
    @Nullable
    private static final SparseIntArray viewIndices;
    /**
     * Starting at -1 means a binding pass is pending until executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;

        viewIndices = new SparseIntArray();
        viewIndices.put(2131363971, 1);
        viewIndices.put(2131364057, 2);
        viewIndices.put(2131364016, 3);
        viewIndices.put(2131365266, 4);
        viewIndices.put(2131363289, 5);
    }

    public ProfileHeaderBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 6 as the slot count, one more than the number of ids, to leave room for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIndices));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables or observables exist, so the pass only marks the binding as clean.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The check takes the same lock as the writers so it never sees a half-updated state.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called outside the synchronized block so the rebind it schedules does not run under this
        // lock.
        requestRebind();
    }

    private ProfileHeaderBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed to the superclass as a ConstraintLayout, so the root element
        // of this layout must be one.
        super(bindingComponent, root, 0, (com.teltatro.profile.view.HeaderBar) bindings[5], (com.airbnb.lottie.LottieAnimationView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[3], (android.widget.LinearLayout) bindings[2], (android.widget.TextView) bindings[4]);
        // mainContainer is read only after super has assigned it, which is why this follows the
        // super call.
        this.mainContainer.setTag(null);
        setRootTag(root);
        // Last step, so the rebind request sees a fully built object.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

}
