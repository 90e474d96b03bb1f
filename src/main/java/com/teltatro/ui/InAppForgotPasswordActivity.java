/*
 * Drives an in-app password reset for the account held in the session preferences: creating the
 * screen requests a verification code right away, and the user then enters that code and the new
 * password twice. The code request and the reset request each run as a BaseRequestTask. Their
 * listeners show the loading mask when the task starts and hide it on every callback, and while
 * the mask is up back navigation does nothing. A successful code request starts a resend cooldown.
 * A successful reset stores the new password and opens the profile screen. The OK button stays
 * enabled only while all three fields hold non-blank text.
 */
package com.teltatro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prefs.AppPreferences;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.event.HeightChangeEvent;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.DeviceManufacturers;
import com.teltatro.utils.KeyboardUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.ForgetPasswordTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.http.task.ResetPasswordTask;
import com.teltatro.views.widgets.HCProgressBar;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InAppForgotPasswordActivity
        extends MainActivity
        implements BaseRequestTask.TaskListener, BackNavigationHandler {

    private static final int RESEND_INTERVAL_MS = 60 * 1000;

    @BindView(R.id.header_bar)
    HeaderBar mHeaderBar;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.code_layout)
    LinearLayout mCodeLayout;
    @BindView(R.id.code_send)
    TextView mResendBtn;
    @BindView(R.id.pwd)
    EditText mPwd;
    @BindView(R.id.new_layout)
    LinearLayout mNewLayout;
    @BindView(R.id.pwd_confirm)
    EditText mPwdConfirm;
    @BindView(R.id.ok_btn)
    Button mOkBtn;
    @BindView(R.id.loading_mask)
    HCProgressBar mMask;
    @BindView(R.id.code_desc)
    TextView mCodeDesc;

    /**
     * Read from session preferences in initViews and passed to both tasks, so it must be set
     * before sendVerificationCode runs.
     */
    private String userAccount;
    /**
     * Set only when a code request succeeds; until then keyboard height events leave the code
     * description hidden.
     */
    private boolean codeSent = false;
    /**
     * Mirrors the mask's visibility so handleBackNavigation can tell whether a request is in
     * flight.
     */
    private boolean maskShown = false;
    /**
     * Replaced on each successful code request; cancelled in onDestroy so onFinish cannot touch
     * views after the screen is gone.
     */
    private CountDownTimer resendTimer;
    /**
     * Holds the trimmed password captured at submit time, so a successful reset result can persist
     * exactly the value that was sent.
     */
    private String newPassword = "";

    /**
     * Shared by all three input fields, so any edit in any of them re-evaluates the OK button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshOkButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // Reports a request result only as a toast; not attached to any task here.
    private BaseRequestTask.TaskListener resultToastListener = new BaseRequestTask.TaskListener() {
        @Override
        public void onGetResult(BaseRequestTask.ApiResult result) {
            // A null result is treated as a network failure; only code "0" gets the other toast,
            // and any other code also shows the network error.
            if (result == null) {
                ToastHelper.createResToast(InAppForgotPasswordActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                return;
            }
            if (result.code.equals("0")) {
                ToastHelper.createResToast(InAppForgotPasswordActivity.this, 2131887100, Toast.LENGTH_SHORT).show();
                return;
            }
            ToastHelper.createResToast(InAppForgotPasswordActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNetworkNotAvailable() {
        }

        @Override
        public void onTaskStart() {
        }

        @Override
        public void onTokenInvalid() {
        }
    };

    /**
     * Must run after ButterKnife.bind, because every view field it touches is null before that.
     * The description is formatted with the account but kept hidden until a code has been sent,
     * and the closing refreshOkButton call sets the button from the fields' starting contents.
     */
    private void initViews() {
        mHeaderBar.setTitle(R.string.forget_password_title);
        mHeaderBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InAppForgotPasswordActivity.this.finish();
            }
        });
        mCode.addTextChangedListener(textWatcher);
        mPwd.addTextChangedListener(textWatcher);
        mPwdConfirm.addTextChangedListener(textWatcher);
        userAccount = AppPreferences.getInstanceWithContext(this).getSessionUserAccount();
        String desc = String.format(getResources().getString(R.string.sent_dynamic_password_desc), userAccount);
        mCodeDesc.setText(desc);
        mCodeDesc.setVisibility(View.GONE);
        refreshOkButton();
    }

    private void showMask() {
        maskShown = true;
        mMask.setVisibility(View.VISIBLE);
    }

    private void hideMask() {
        maskShown = false;
        mMask.setVisibility(View.GONE);
    }

    /**
     * While a request is in flight the back path is ignored, so the mask cannot be left behind
     * mid-request; the header back action calls finish directly and is not gated by this check.
     */
    @Override
    public void handleBackNavigation() {
        if (maskShown) return;
        super.handleBackNavigation();
    }

    /**
     * Registration is tied to start/stop, so height events are delivered only while the screen is
     * visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The order matters: the layout must be set before binding, binding before initViews, and
     * initViews before sendVerificationCode, because that call needs userAccount.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_forgot_password_in_app);
        hasKeyboardFunction();
        KeyboardUtils.init(this);
        ButterKnife.bind(this);

        initViews();
        sendVerificationCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.release();
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyBoardAppearenceEvent(HeightChangeEvent event) {
        if (!codeSent) {
            return;
        }
        if (event.heightDiff > 0) {
            mCodeDesc.setVisibility(View.GONE);
        } else {
            mCodeDesc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Text is trimmed before the length checks, so a field holding only spaces, e.g. "  ", still
     * counts as empty and keeps OK disabled.
     */
    private void refreshOkButton() {
        boolean isAvailable =
                mCode.getText().toString().trim().length() != 0
                        && mPwd.getText().toString().trim().length() != 0
                        && mPwdConfirm.getText().toString().trim().length() != 0;
        int resId = isAvailable ? R.drawable.orange_btn_sel : R.drawable.orange_btn_disabled;
        mOkBtn.setBackgroundResource(resId);
        mOkBtn.setEnabled(isAvailable);
    }

    /**
     * If the code request succeeds, codeSent is set and the cooldown starts. A null result, code
     * "101" or code "103" shows a toast and closes the screen. Any other code shows the network
     * error toast and leaves the screen open.
     */
    private void sendVerificationCode() {
        BaseRequestTask requestTask = new ForgetPasswordTask(this);
        requestTask.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTaskStart() {
                InAppForgotPasswordActivity.this.showMask();
            }

            @Override
            public void onNetworkNotAvailable() {
                InAppForgotPasswordActivity.this.hideMask();
                ToastHelper.createResToast(InAppForgotPasswordActivity.this, R.string.network_not_available, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTokenInvalid() {
                InAppForgotPasswordActivity.this.hideMask();
            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                hideMask();
                if (BaseRequestTask.isSuccess(result)) {
                    codeSent = true;
                    startResendCountdown();
                    return;
                }
                if (result == null) {
                    ToastHelper.createResToast(InAppForgotPasswordActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    InAppForgotPasswordActivity.this.finish();
                    return;
                }
                if (result.code.equals("101")) {
                    ToastHelper.createResToast(InAppForgotPasswordActivity.this, R.string.account_not_exist, Toast.LENGTH_SHORT).show();
                    InAppForgotPasswordActivity.this.finish();
                    return;
                }
                if (result.code.equals("103")) {
                    ToastHelper.createResToast(InAppForgotPasswordActivity.this, R.string.illegal_email, Toast.LENGTH_SHORT).show();
                    InAppForgotPasswordActivity.this.finish();
                    return;
                }
                ToastHelper.createResToast(InAppForgotPasswordActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
        requestTask.startTask(userAccount);
    }

    /**
     * Disables the resend button and greys its text; onFinish restores the blue colour and enables
     * it again.
     */
    private void startResendCountdown() {
        mCodeDesc.setVisibility(View.VISIBLE);
        mResendBtn.setEnabled(false);
        mResendBtn.setTextColor(ThemeResources.getThemeAttrColor(this, R.attr.defaultTextColorSecondary));

        // The extra 1000 ms offsets the truncating division in onTick, e.g. 60999 ms left still
        // displays 60 rather than 59.
        resendTimer = new CountDownTimer(RESEND_INTERVAL_MS + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Locale.US keeps the seconds in ASCII digits whatever the device locale.
                mResendBtn.setText(String.format(Locale.US, getResources().getString(R.string.code_fetch_hint), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mResendBtn.setText(R.string.profile_resend);
                mResendBtn.setTextColor(ContextCompat.getColor(InAppForgotPasswordActivity.this, R.color.colorBlue));
                mResendBtn.setEnabled(true);
            }
        };
        resendTimer.start();
    }

    /**
     * Checks run in order and the first failure shows a toast and returns. For example, code
     * "123", password "abc1234" and confirm "abc1235" pass the empty checks and, if the validity
     * rule accepts the password, stop at the mismatch. The network check comes before the reset
     * task starts, and the task reports back through this activity's own listener methods.
     */
    private void submitNewPassword() {
        String code = mCode.getText().toString().trim();
        // Stored in the field before validation, so even a rejected attempt overwrites the
        // previous value.
        newPassword = mPwd.getText().toString().trim();
        String confirm = mPwdConfirm.getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            ToastHelper.createResToast(this, R.string.error_sent_code, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastHelper.createResToast(this, R.string.error_register_password_empty, Toast.LENGTH_SHORT).show();
            highlightField(mPwd);
            return;
        }
        if (!ChineseTextUtils.isValidPassword(newPassword)) {
            ToastHelper.createResToast(this, R.string.error_register_password_wrong, Toast.LENGTH_SHORT).show();
            highlightField(mPwd);
            return;
        }
        if (TextUtils.isEmpty(confirm)) {
            ToastHelper.createResToast(this, R.string.error_register_password_empty, Toast.LENGTH_SHORT).show();
            highlightField(mPwdConfirm);
            return;
        }
        if (TextUtils.isEmpty(confirm) || newPassword == null || !newPassword.equals(confirm)) {
            ToastHelper.createResToast(this, R.string.error_register_password_error, Toast.LENGTH_SHORT).show();
            highlightField(mPwdConfirm);
            highlightField(mPwd);
            return;
        }

        if (!HttpRequest.isNetworkAvailable(this)) {
            ToastHelper.createResToast(this, R.string.network_not_available, Toast.LENGTH_SHORT).show();
            return;
        }

        BaseRequestTask resetTask = new ResetPasswordTask(this);
        resetTask.setTaskListener(this);
        resetTask.startTask(userAccount, code, newPassword);
    }

    private void highlightField(TextView field) {
    }

    /**
     * These activity-level listener methods serve only the reset task started in
     * submitNewPassword.
     */
    @Override
    public void onTaskStart() {
        showMask();
    }

    @Override
    public void onNetworkNotAvailable() {
        hideMask();
    }

    @Override
    public void onTokenInvalid() {
        hideMask();
    }

    /**
     * Success stores the password through the application context, shows a toast and opens the
     * profile screen with CLEAR_TOP|NEW_TASK, which removes activities above an existing profile
     * instance. A null result closes this screen. Code "106" flags the code and keeps the screen
     * open for another try, and any other code shows the network error.
     */
    @Override
    public void onGetResult(BaseRequestTask.ApiResult result) {
        hideMask();
        if (BaseRequestTask.isSuccess(result)) {
            AppPreferences prefs = AppPreferences.getInstanceWithContext(MainApplication.getContext());
            prefs.setSessionPwd(newPassword);

            ToastHelper.createResToastStyled(this,
                    R.string.set_password_success, Toast.LENGTH_SHORT, true).show();

            Intent intent = new Intent(this, com.teltatro.profile.activity.ProfileActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }
        if (result == null) {
            ToastHelper.createResToast(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (result.code.equals("106")) {
            if (DeviceManufacturers.isHuawei()) {
                KeyboardUtils.hideKeyboardForView(mCode);
            }
            ToastHelper.createResToast(this, R.string.error_sent_code, Toast.LENGTH_SHORT).show();
            highlightField(mCode);
            return;
        }
        if (DeviceManufacturers.isHuawei()) {
            KeyboardUtils.hideKeyboardForView(mCode);
        }
        ToastHelper.createResToast(this, R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * The mask id is listed so the overlay has a click listener and becomes clickable, which makes
     * it absorb taps instead of passing them to the views beneath.
     */
    @OnClick({R.id.code_send, R.id.ok_btn, R.id.loading_mask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_send:
                sendVerificationCode();
                break;
            case R.id.ok_btn:
                submitNewPassword();
                break;
            case R.id.loading_mask:
                break;
        }
    }
}
