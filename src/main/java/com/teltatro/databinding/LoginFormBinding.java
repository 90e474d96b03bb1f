/*
 * Builds SignUpBinding over a ConstraintLayout root whose ten id-mapped children are passed to the
 * superclass as InfoEditView, ThirdPartyLoginButton, HeaderBar, HCProgressBar, LinearLayout,
 * HCButton and Guideline references. The constructor runs mapBindings once, keeps the root
 * privately, moves its tag to this binding and calls invalidateAll. No variable or observable
 * field is bound, so executeBindings only resets mDirtyFlags.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class LoginFormBinding extends SignUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten ids take slots 1 to 10 and the root takes slot 0, so mapBindings gets 11; an id
        // absent from the inflated layout leaves its slot null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_body, 1);
        sViewsWithIds.put(R.id.login_header, 2);
        sViewsWithIds.put(R.id.thirdparty_container, 3);
        sViewsWithIds.put(R.id.faceboolLoginBtn, 4);
        sViewsWithIds.put(R.id.input_login, 5);
        sViewsWithIds.put(R.id.input_email, 6);
        sViewsWithIds.put(R.id.input_password, 7);
        sViewsWithIds.put(R.id.weixin, 8);
        sViewsWithIds.put(R.id.signinBtn, 9);
        sViewsWithIds.put(R.id.sign_guide_line, 10);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public LoginFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the SignUpBinding parameter in that position takes, so a
        // view of another type at that id throws ClassCastException here.
        super(bindingComponent, root, 0
                , (com.teltatro.views.InfoEditView) bindings[4]
                , (com.teltatro.views.ThirdPartyLoginButton) bindings[9]
                , (com.teltatro.profile.view.HeaderBar) bindings[2]
                , (com.teltatro.views.widgets.HCProgressBar) bindings[10]
                , (com.teltatro.views.InfoEditView) bindings[5]
                , (com.teltatro.views.InfoEditView) bindings[6]
                , (com.teltatro.views.InfoEditView) bindings[7]
                , (android.widget.LinearLayout) bindings[3]
                , (com.zalsalix.ui.common.HCButton) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
        );
        // The root stays private; its tag is cleared before setRootTag records this binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it, so the flag stays 1
        // until that pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for every change because no observable fields were registered, since the
     * constructor passed a count of 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
