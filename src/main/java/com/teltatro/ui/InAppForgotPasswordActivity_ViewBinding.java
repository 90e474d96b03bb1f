/*
 * Fills the activity's annotated view fields from views found by id in a source view, and routes
 * clicks on the resend, OK and mask views to onViewClicked. The one-argument constructor uses the
 * window's decor view as its source, so it must run after the content view is set. unbind nulls
 * every bound field and detaches the three click listeners, and calling it a second time throws.
 */
package com.teltatro.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;

public class InAppForgotPasswordActivity_ViewBinding implements Unbinder {
    private InAppForgotPasswordActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the target's fields
     * have been cleared.
     */
    private View viewResendBtn;
    private View viewMask;
    private View viewOkBtn;

    @UiThread
    public InAppForgotPasswordActivity_ViewBinding(InAppForgotPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InAppForgotPasswordActivity_ViewBinding(final InAppForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or the wrong view type causes a failure whose message names the field in
        // the string argument.
        target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
        target.mCodeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'mCodeLayout'", LinearLayout.class);
        // findRequiredView and castView are split here because this view needs both a field
        // assignment and a click listener.
        view = Utils.findRequiredView(source, R.id.code_send, "field 'mResendBtn' and method 'onViewClicked'");
        target.mResendBtn = Utils.castView(view, R.id.code_send, "field 'mResendBtn'", TextView.class);
        viewResendBtn = view;
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // cannot fire two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPwd'", EditText.class);
        target.mNewLayout = Utils.findRequiredViewAsType(source, R.id.new_layout, "field 'mNewLayout'", LinearLayout.class);
        target.mPwdConfirm = Utils.findRequiredViewAsType(source, R.id.pwd_confirm, "field 'mPwdConfirm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'onViewClicked'");
        target.mOkBtn = Utils.castView(view, R.id.ok_btn, "field 'mOkBtn'", Button.class);
        viewOkBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.loading_mask, "field 'mMask' and method 'onViewClicked'");
        target.mMask = Utils.castView(view, R.id.loading_mask, "field 'mMask'", HCProgressBar.class);
        viewMask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCodeDesc = Utils.findRequiredViewAsType(source, R.id.code_desc, "field 'mCodeDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and then cleared, so a repeated unbind hits the null check
        // and throws.
        InAppForgotPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderBar = null;
        target.mCode = null;
        target.mCodeLayout = null;
        target.mResendBtn = null;
        target.mPwd = null;
        target.mNewLayout = null;
        target.mPwdConfirm = null;
        target.mOkBtn = null;
        target.mMask = null;
        target.mCodeDesc = null;

        // These fields are set in the constructor, so calling unbind before the constructor
        // completes is not supported.
        viewResendBtn.setOnClickListener(null);
        viewResendBtn = null;
        viewOkBtn.setOnClickListener(null);
        viewOkBtn = null;
        viewMask.setOnClickListener(null);
        viewMask = null;
    }
}
