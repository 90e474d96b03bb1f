/*
 * Changes the account password using three inputs: old, new and confirmation. A shared text
 * watcher enables the OK button only when all three trimmed fields are non-empty. Pressing OK then
 * runs stricter checks in order, showing a toast for the first failure and stopping there. When
 * every check passes, a ChangePasswordTask starts with the old and new passwords. taskListener
 * shows the mask while the task runs, then maps the result code to a success toast and finish, an
 * old-password error, or a generic error. KeyboardUtils is set up in onCreate and released in
 * onDestroy.
 */
package com.teltatro.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.InAppForgotPasswordActivity;
import com.teltatro.utils.KeyboardUtils;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.ChangePasswordTask;
import com.teltatro.utils.DeviceManufacturers;
import com.teltatro.utils.StatusBarStyler;
import com.zalsalix.ui.common.HCButton;

public class SetPasswordActivity extends MainActivity {
    @BindView(2131363294)
    HeaderBar mHeaderBar;
    @BindView(R.id.set_password_old)
    EditText mOldPwd;
    @BindView(R.id.set_password_old_layout)
    LinearLayout mOldLayout;
    @BindView(R.id.set_password_new)
    EditText mNewPwd;
    @BindView(R.id.set_password_new_layout)
    LinearLayout mNewLayout;
    @BindView(R.id.set_password_confirm_new)
    EditText mConfirmPwd;
    @BindView(2131364249)
    HCButton mOkBtn;
    @BindView(2131364021)
    FrameLayout mMask;
    @BindView(R.id.set_password_forget_password)
    TextView mForgetPasswordBtn;

    /**
     * One watcher instance is attached to all three fields, so any edit re-evaluates the button
     * from all of them.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateOkState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    private BaseRequestTask.TaskListener taskListener = new BaseRequestTask.TaskListener() {
        @Override
        public void onTaskStart() {
            mMask.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTokenInvalid() {
            mMask.setVisibility(View.GONE);
            ToastHelper.createResToast(SetPasswordActivity.this, R.string.welcome_login_error, Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onGetResult(BaseRequestTask.ApiResult result) {
            mMask.setVisibility(View.GONE);
            // "0" shows a styled success toast and closes. "105" reports a wrong old password. A
            // null result or any other code gets the generic error, and in both error cases the
            // activity stays open.
            if (result != null && result.code.equals("0")) {
                ToastHelper.createResToastStyled(SetPasswordActivity.this, R.string.password_modify_success, Toast.LENGTH_SHORT, true)
                        .show();
                finish();
            } else if (result != null && result.code.equals("105")) {
                // On Huawei devices the keyboard is hidden through the confirm field before the
                // toast is shown.
                if (DeviceManufacturers.isHuawei()) {
                    KeyboardUtils.hideKeyboardForView(mConfirmPwd);
                }
                ToastHelper.createResToast(SetPasswordActivity.this, R.string.profile_modify_old_error, Toast.LENGTH_SHORT)
                        .show();
            } else {
                if (DeviceManufacturers.isHuawei()) {
                    KeyboardUtils.hideKeyboardForView(mConfirmPwd);
                }
                ToastHelper.createResToast(SetPasswordActivity.this, R.string.welcome_login_error, Toast.LENGTH_SHORT)
                        .show();
            }
        }

        // Like the other failure callbacks, this hides the mask that onTaskStart showed before
        // showing its toast.
        @Override
        public void onNetworkNotAvailable() {
            mMask.setVisibility(View.GONE);
            ToastHelper.createResToast(SetPasswordActivity.this, R.string.network_error, Toast.LENGTH_SHORT)
                    .show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        hasKeyboardFunction();
        // Paired with KeyboardUtils.release in onDestroy, which runs before super.onDestroy.
        KeyboardUtils.init(this);

        mHeaderBar.setRightImgBtnVisible(false);
        mHeaderBar.setRightBtnVisible(false);
        mHeaderBar.setTitle(getText(R.string.profile_setting_password_item).toString());
        mOldPwd.requestFocus();

        mNewPwd.addTextChangedListener(inputWatcher);
        mOldPwd.addTextChangedListener(inputWatcher);
        mConfirmPwd.addTextChangedListener(inputWatcher);
        // Evaluates the button once before any typing, because the watcher fires only on changes.
        updateOkState();
    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.release();
        super.onDestroy();
    }

    @OnClick({2131364021, R.id.set_password_forget_password})
    public void onViewClicked(View view) {
        // Only the forgot-password link has a case; a mask click reaches this switch and has no
        // effect.
        switch (view.getId()) {
            case R.id.set_password_forget_password:
                Intent intent = new Intent(this, InAppForgotPasswordActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Bound to the OK button alone, because the binding calls this no-argument overload; the View
     * overload above never sees the OK id.
     */
    @OnClick(2131364249)
    public void onViewClicked() {
        mOldPwd.clearFocus();
        mNewPwd.clearFocus();
        mConfirmPwd.clearFocus();
        // Values are trimmed here, so leading or trailing spaces are neither counted toward the
        // 6-character minimum nor sent in the request.
        String oldPwd = mOldPwd.getText().toString().trim();
        String newPwd = mNewPwd.getText().toString().trim();
        String confirmPwd = mConfirmPwd.getText().toString().trim();

        if (DeviceManufacturers.isHuawei()) {
            KeyboardUtils.hideKeyboardForView(mConfirmPwd);
        }

        // Checks run in this order and stop at the first failure: old password empty or shorter
        // than 6, new empty, new shorter than 6, confirmation empty or different. Example: old
        // "qwerty1", new "abc12", confirm "abc12" passes the first two checks and fails at length
        // 5 with hint2.
        if (TextUtils.isEmpty(oldPwd) || oldPwd.length() < 6) {
            ToastHelper.createResToast(this, R.string.setting_change_password_hint1, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        if (TextUtils.isEmpty(newPwd)) {
            ToastHelper.createResToast(this, R.string.profile_modify_new_empty, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        if (newPwd.length() < 6) {
            ToastHelper.createResToast(this, R.string.setting_change_password_hint2, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        if (TextUtils.isEmpty(confirmPwd) || !confirmPwd.equals(newPwd)) {
            ToastHelper.createResToast(this, R.string.setting_change_password_hint3, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        BaseRequestTask modifyTask = new ChangePasswordTask(SetPasswordActivity.this);
        modifyTask.setTaskListener(this.taskListener);
        // Only reached after all four checks pass, so the task receives a non-empty old password
        // and a new password of at least 6 characters that matches the confirmation.
        modifyTask.startTask(oldPwd, newPwd);
    }

    private void updateOkState() {
        String newPwd = mNewPwd.getText().toString().trim();
        String oldPwd = mOldPwd.getText().toString().trim();
        String confirmPwd = mConfirmPwd.getText().toString().trim();
        // Only emptiness is checked here; the 6-character and matching rules are applied later,
        // when OK is pressed.
        if (oldPwd.length() == 0 || newPwd.length() == 0 || confirmPwd.length() == 0) {
            setOkEnabled(false);
        } else {
            setOkEnabled(true);
        }
    }

    /**
     * Passes 1 to the button when enabled and 2 otherwise.
     */
    private void setOkEnabled(boolean enabled) {
        if (enabled) {
            mOkBtn.updateState(1);
        } else {
            mOkBtn.updateState(2);
        }
    }
}
