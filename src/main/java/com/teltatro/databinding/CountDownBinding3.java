/*
 * Concrete binding for the count-down layout, with no variables and no observed fields.
 * Construction maps the layout's views into an array, hands slot 1 to the superclass and keeps
 * slot 0 as the root LinearLayout. Rebinding only sets and clears a dirty flag under the instance
 * lock. invalidateAll marks the binding dirty and requests a rebind, and executeBindings clears
 * the flag with nothing else to apply.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class CountDownBinding3 extends CountDownBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the view with id cd_text to binding slot 1. The root takes slot 0, which is why
        // mapBindings is asked for two slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cd_text, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CountDownBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the array that the private constructor reads by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CountDownBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count means the base class watches no observable fields.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.CountDownTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared after mapping, and setRootTag then records this binding on root so a
        // later bind on the same view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // When this runs, the field initializer has already set mDirtyFlags to all ones, and
        // invalidateAll replaces that with 1. As a result hasPendingBindings reports true until
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the instance lock so hasPendingBindings, which reads
                // under the same lock, sees a consistent value. requestRebind runs outside the
                // lock.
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
            // Returns true for any variableId and keeps nothing, since this layout declares no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the whole effect, and it makes hasPendingBindings return false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
