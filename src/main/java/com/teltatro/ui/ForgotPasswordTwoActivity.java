/*
 * Runs the second step of a password reset: it shows the email passed in the intent, locks the
 * resend link behind a one-minute countdown, and submits the emailed code with a new password. A
 * submit sends VerifyResetCodeTask, whose reply reaches resetCallback. On code "0", resetCallback
 * chains ResetPasswordTask, whose reply reaches verifyCallback. On success, verifyCallback
 * refreshes daily goals, opens HomeActivity and finishes this screen. The email and inputPassword
 * fields are shared by the requests in the chain. maskView is shown while a request runs and
 * hidden on completion or network error.
 */
package com.teltatro.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatro.R;
import com.teltatro.core.DailyGoalUtils;
import com.teltatro.ui.layouts.AutofitTextView;
import com.teltatro.ui.layouts.LoginHeaderBar;
import com.teltatro.utils.network.api.ApiTask;
import com.teltatro.utils.network.api.ResetPasswordTask;
import com.teltatro.utils.network.api.SendResetEmailTask;
import com.teltatro.utils.network.api.VerifyResetCodeTask;

public class ForgotPasswordTwoActivity extends BaseActivity {

    /**
     * Intent extra key for the email address; onCreate reads it into email, which the resend
     * request and both reset requests send.
     */
    public final static String KEY_EMAIL = "key_email";

    /**
     * 60,000 ms of resend lockout; startResendCountdown adds 1,000 ms so that the first tick reads
     * 60 seconds rather than 59.
     */
    private final static int COUNTDOWN_MS = 1 * 60 * 1000;
    private static final String TAG = ForgotPasswordTwoActivity.class.getSimpleName();
    TextView sendEmailTip;
    LoginHeaderBar headerBar;
    private String email;
    private View maskView;
    private String inputCode;
    /**
     * Kept as a field because resetCallback sends this same password again in the chained
     * ResetPasswordTask after the first request succeeds.
     */
    private String inputPassword;
    private String inputPasswordAgain;

    private View rootLayout;

    private AutofitTextView resendText;
    private Button resetButton;

    private EditText codeInput;
    private EditText passwordInput;
    private EditText passwordAgainInput;

    private CountDownTimer countDownTimer;

    /**
     * Receives the reply to the resend-email request: a null result or any code other than "0"
     * shows the common error, and "0" shows the success dialog. The countdown was already started
     * at click time, whatever the outcome.
     */
    private ApiTask.TaskListener resendCallback = new ApiTask.TaskListener() {
        @Override
        public void onComplete(ApiTask.TaskResult result) {
            if (result == null) {
                showErrorMessage(getResources().getString(R.string.login_err_common));
                return;
            }

            if (result.code.equals("0")) {
                showErrorDialog(getResources().getString(R.string.login_dialog_email_success), true);
            } else {
                showErrorMessage(getResources().getString(R.string.login_err_common));
            }
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onNetworkError() {
            showErrorMessage(getResources().getString(R.string.common_network_error));
        }
    };

    private void submitPasswordReset() {
        // All three inputs are trimmed, so leading and trailing spaces are never sent, and an
        // input of only spaces counts as empty.
        inputCode = codeInput.getText().toString().trim();
        inputPassword = passwordInput.getText().toString().trim();
        inputPasswordAgain = passwordAgainInput.getText().toString().trim();

        if (TextUtils.isEmpty(inputCode)) {
            showErrorMessage(getResources().getString(R.string.login_err_invalid_code));
            return;
        }

        // A false result stops the submit before any request is sent, and the mask stays hidden.
        if (!validateLoginForm(null, passwordInput, passwordAgainInput))
            return;

        // Shown while the request runs; resetCallback hides it on completion and on network error.
        maskView.setVisibility(View.VISIBLE);

        VerifyResetCodeTask task = new VerifyResetCodeTask(ForgotPasswordTwoActivity.this);
        task.setTaskListener(resetCallback);

        // Email, code and new password go out in one request, and the reply arrives in
        // resetCallback.
        task.request(email, inputCode, inputPassword);
    }

    /**
     * Receives the VerifyResetCodeTask reply: "0" chains a second request with the same email and
     * password, "106" shows the invalid-code message, and anything else shows the common error.
     */
    private ApiTask.TaskListener resetCallback = new ApiTask.TaskListener() {
        @Override
        public void onComplete(ApiTask.TaskResult result) {
            // Hidden at the start of every completion, before the result code is checked.
            maskView.setVisibility(View.GONE);

            if (result == null) {
                showErrorMessage(getResources().getString(R.string.login_err_common));
                return;
            }

            if (result.code.equals("0")) {

                // Log in again with the new password
                ResetPasswordTask resetTask = new ResetPasswordTask(ForgotPasswordTwoActivity.this);
                resetTask.setTaskListener(verifyCallback);

                resetTask.request(email, inputPassword);
            } else if (result.code.equals("106")) {
                showErrorMessage(getResources().getString(R.string.login_err_invalid_code));
            } else {
                showErrorMessage(getResources().getString(R.string.login_err_common));
            }
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onNetworkError() {
            showErrorMessage(getResources().getString(R.string.common_network_error));
            maskView.setVisibility(View.GONE);
        }
    };

    private void startResendCountdown() {
        // While the countdown runs, the link cannot be tapped again; onFinish restores
        // clickability, the blue drawable and the plain resend label.
        resendText.setClickable(false);
        resendText.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Trace: the timer lasts 61,000 ms and ticks every 1,000 ms, so the first tick sees just
        // under 61,000 and shows 60, then 59, and so on. Each call stores a new timer in the
        // field, and onDestroy cancels the one held there.
        countDownTimer = new CountDownTimer(COUNTDOWN_MS + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.v(TAG, millisUntilFinished + "");
                resendText.setText(String.format(getResources().getString(R.string.login_tip_resend_email), (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                Log.v(TAG, "finish");
                resendText.setClickable(true);
                resendText.setBackgroundResource(R.drawable.btn_login_blue);
                resendText.setText(getResources().getString(R.string.login_resend));
            }
        };

        countDownTimer.start();
    }

    /**
     * Receives the ResetPasswordTask reply: "0" finishes the flow, and every other case hides the
     * mask and maps "101", "105" and "103" to their own messages, with a retry message for
     * anything else.
     */
    private ApiTask.TaskListener verifyCallback = new ApiTask.TaskListener() {
        @Override
        public void onComplete(ApiTask.TaskResult result) {

            if (result == null) {
                maskView.setVisibility(View.GONE);
                showErrorMessage(getResources().getString(R.string.login_err_login_retry));
                return;
            }

            if (result.code.equals("0")) {
                // Refreshes daily goal data with the application context before this activity is
                // finished.
                DailyGoalUtils.refresh(getApplicationContext());
                onResetSuccess();

            } else {
                maskView.setVisibility(View.GONE);
                if (result.code.equals("101")) {
                    showErrorMessage(getResources().getString(R.string.login_err_email_invalid));
                } else if (result.code.equals("105")) {
                    showErrorMessage(getResources().getString(R.string.login_err_login_failed));
                } else if (result.code.equals("103")) {
                    showErrorMessage(getResources().getString(R.string.login_err_email_not_exist));
                } else {
                    showErrorMessage(getResources().getString(R.string.login_err_login_retry));
                }
            }
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onNetworkError() {
            showErrorMessage(getResources().getString(R.string.common_network_error));
            maskView.setVisibility(View.GONE);
        }
    };

    /**
     * Reached only from verifyCallback on code "0".
     */
    private void onResetSuccess() {
        Toast.makeText(getApplicationContext(), R.string.login_change_pwd_success,
                Toast.LENGTH_SHORT).show();
        // This activity is finished here, so it does not stay in the back stack.
        startActivity(new Intent(ForgotPasswordTwoActivity.this, HomeActivity.class));
        finish();
    }

    /**
     * These overrides swap the root layout's background between none and the login drawable; they
     * use rootLayout, so they rely on onCreate having set it.
     */
    @Override
    protected void clearBackground() {
        rootLayout.setBackground(null);
    }

    @Override
    protected void applyLoginBackground() {
        rootLayout.setBackgroundResource(R.drawable.login_bg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgotpwdtwo);

        rootLayout = findViewById(R.id.rl_bg);

        headerBar = (LoginHeaderBar) findViewById(R.id.header_bar);
        headerBar.setTitle(getResources().getString(R.string.title_forgot_password));

        email = getIntent().getStringExtra(KEY_EMAIL);

        sendEmailTip = (TextView) findViewById(R.id.send_email_tip);
        Resources res = getResources();
        sendEmailTip.setText(String.format(res.getString(R.string.login_tip_send_email), email));

        resendText = (AutofitTextView) findViewById(R.id.resend);

        // setOnClickListener makes the view clickable, so startResendCountdown must run after it;
        // in the reverse order the link would be tappable during the first countdown.
        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startResendCountdown();
                SendResetEmailTask task = new SendResetEmailTask(ForgotPasswordTwoActivity.this);
                task.setTaskListener(resendCallback);
                task.request(email);
            }
        });
        // The countdown starts on arrival, treating the screen's opening as the first email send.
        startResendCountdown();

        resetButton = (Button) findViewById(R.id.do_reset);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPasswordReset();
            }
        });

        codeInput = (EditText) findViewById(R.id.code);
        passwordInput = (EditText) findViewById(R.id.password);
        // The default typeface is set along with the password transformation, so the masked fields
        // keep the same font as the code field.
        passwordInput.setTypeface(Typeface.DEFAULT);
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        passwordAgainInput = (EditText) findViewById(R.id.password_again);
        passwordAgainInput.setTypeface(Typeface.DEFAULT);
        passwordAgainInput.setTransformationMethod(new PasswordTransformationMethod());

        maskView = findViewById(R.id.mask);
        // Starts hidden; only submitPasswordReset shows it.
        maskView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling stops later ticks from writing to views of a destroyed activity.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
