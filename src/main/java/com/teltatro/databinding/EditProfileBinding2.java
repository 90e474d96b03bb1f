/*
 * Binds the edit profile layout, which has no variables or expressions. Nine views are resolved in
 * one tree walk and passed to the LoginBinding2 superclass, with the root from slot 0 becoming
 * mainContainer. After that only a dirty-flag word changes: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.InfoEditView;
import com.teltatro.views.ThirdPartyLoginButton;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.common.HCButton;

public class EditProfileBinding2 extends LoginBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot number, and slot 0 is reserved for the root
        // ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_bar, 1);
        sViewsWithIds.put(R.id.login_bar, 2);
        sViewsWithIds.put(R.id.action_bottom, 3);
        sViewsWithIds.put(R.id.password_edit_item, 4);
        sViewsWithIds.put(R.id.forget_password_tv, 5);
        sViewsWithIds.put(R.id.fb_button, 6);
        sViewsWithIds.put(R.id.google_button, 7);
        sViewsWithIds.put(R.id.loginbtn, 8);
    }

    public EditProfileBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EditProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in superclass parameter order. The two InfoEditView arguments come from
        // bindings[3] (R.id.action_bottom) and bindings[4] (R.id.password_edit_item), and swapping
        // them would still cast but wire the wrong views.
        super(bindingComponent, root, 0
            , (InfoEditView) bindings[3]
            , (TextView) bindings[5]
            , (ThirdPartyLoginButton) bindings[7]
            , (HeaderBar) bindings[1]
            , (HCProgressBar) bindings[8]
            , (HCButton) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (InfoEditView) bindings[4]
            , (Guideline) bindings[2]
            );
        // mainContainer is the superclass field set from bindings[0] just above, so it is non-null
        // here; the tag it carried from the layout is cleared once the binding exists.
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and 1 means a pass is due.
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
        // Accepts any id and ignores the value, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so field changes never request a rebind.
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
