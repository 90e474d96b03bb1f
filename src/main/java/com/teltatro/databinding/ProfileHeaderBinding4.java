/*
 * Binds a layout with a ConstraintLayout root and no layout variables. The public constructor has
 * mapBindings collect the root and seven child views into an eight-slot array. The private
 * constructor hands those views to ProfileHeaderBinding3. Because nothing is bound, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.profile.view.HeaderBar;

public class ProfileHeaderBinding4 extends ProfileHeaderBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    // view ids mapped to their index in the bindings array
    @Nullable
    private static final SparseIntArray VIEW_ID_TO_INDEX;
    static {
        // Slot 0 belongs to the root, so these seven ids fill slots 1 to 7, and mapBindings is
        // asked for 8 slots.
        VIEW_ID_TO_INDEX = new SparseIntArray();
        VIEW_ID_TO_INDEX.put(2131362130, 1);
        VIEW_ID_TO_INDEX.put(2131365520, 2);
        VIEW_ID_TO_INDEX.put(2131362182, 3);
        VIEW_ID_TO_INDEX.put(2131365405, 4);
        VIEW_ID_TO_INDEX.put(2131364178, 5);
        VIEW_ID_TO_INDEX.put(2131361986, 6);
        VIEW_ID_TO_INDEX.put(2131363294, 7);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ProfileHeaderBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_TO_INDEX));
    }
    private ProfileHeaderBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, not slot order. The slots go 6, 1, 3,
        // 7, 5, 4, 2, typed FrameLayout, View, ImageView, HeaderBar, FrameLayout, TextView,
        // ImageView. A type mismatch with the layout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (View) bindings[1]
            , (ImageView) bindings[3]
            , (HeaderBar) bindings[7]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root's tag is cleared and then setRootTag attaches this binding to root, so the view
        // can lead back to its binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; setting it marks a full rebind, and requestRebind
                // schedules it.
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
        // The layout has no variables, so nothing is stored, and true is returned for any
        // variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observables are registered, so no field change causes a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No binding expressions exist, so executing just clears the flags, and
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
