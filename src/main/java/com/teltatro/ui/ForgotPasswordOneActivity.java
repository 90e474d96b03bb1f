/*
 * Asks for an account email and requests a password-reset mail for it. Once the field validates, a
 * mask view covers the screen while SendResetEmailTask runs and requestListener handles the reply.
 * Code "0" opens ForgotPasswordTwoActivity with the trimmed email under "key_email"; any other
 * outcome hides the mask and shows an error message.
 */
package com.teltatro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.teltatro.R;
import com.teltatro.ui.layouts.LoginHeaderBar;
import com.teltatro.utils.net.api.ApiTask;
import com.teltatro.utils.net.api.SendResetEmailTask;

public class ForgotPasswordOneActivity extends BaseActivity {
    Button nextButton;
    private View maskView;
    private EditText emailInput;
    LoginHeaderBar headerBar;
    private String email;
    private View rootLayout;

    /**
     * A null result and any code other than "0", "101" or "103" all show the generic error. The
     * mask is hidden on every error path; on success it stays up until onPause hides it.
     */
    private ApiTask.TaskListener requestListener = new ApiTask.TaskListener() {
        @Override
        public void onItemResult(ApiTask.TaskResult result) {
            if (result == null) {
                maskView.setVisibility(View.GONE);
                showErrorMessage(getResources().getString(R.string.login_err_common));
                return;
            }
            if (result.code.equals("0")) {
                openResetPasswordPage();
            } else {
                maskView.setVisibility(View.GONE);
                if (result.code.equals("101")) {
                    showErrorMessage(getResources().getString(R.string.login_err_email_invalid));
                } else if (result.code.equals("103")) {
                    showErrorMessage(getResources().getString(R.string.login_err_email_not_exist));
                } else {
                    showErrorMessage(getResources().getString(R.string.login_err_common));
                }
            }
        }

        @Override
        public void onPlayerStart() {

        }

        @Override
        public void onDownloadCancelled() {

        }

        // Treated as a network failure: the mask is hidden and the network error is shown.
        @Override
        public void onPlayerResume() {
            maskView.setVisibility(View.GONE);
            showErrorMessage(getResources().getString(R.string.common_network_error));
        }
    };



    /**
     * Passes the email saved in submitEmail, which is the trimmed text that was sent.
     */
    private void openResetPasswordPage() {
        Intent intent = new Intent(ForgotPasswordOneActivity.this, ForgotPasswordTwoActivity.class);
        intent.putExtra("key_email", email);
        startActivity(intent);
    }

    /**
     * Validates only the email field, since the other two are passed as null, and returns early
     * without showing the mask when it fails.
     */
    private void submitEmail() {
        if (!validateLoginForm(emailInput, null, null)) {
            return;
        }
        maskView.setVisibility(View.VISIBLE);
        email = emailInput.getText().toString().trim();
        SendResetEmailTask resetEmailTask = new SendResetEmailTask(ForgotPasswordOneActivity.this);
        resetEmailTask.setTaskListener(requestListener);
        resetEmailTask.sendEmail(email);
    }

    /**
     * clearBackground and applyBackground, overridden here, remove and restore the root layout's
     * login background.
     */
    @Override
    protected void clearBackground() {
        rootLayout.setBackground(null);
    }

    @Override
    protected void applyBackground() {
        rootLayout.setBackgroundResource(R.drawable.login_bg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpwdone);

        this.rootLayout = findViewById(R.id.rl_bg);
        this.headerBar = (LoginHeaderBar) findViewById(R.id.header_bar);
        headerBar.setTitle(getResources().getString(R.string.title_forgot_password));
        nextButton = (Button) findViewById(R.id.next);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEmail();
            }
        });

        maskView = findViewById(R.id.mask);

        maskView.setVisibility(View.GONE);

        emailInput = (EditText) findViewById(R.id.email);
    }

    /**
     * Hides the mask so the form can be used again on return from the next page.
     */
    @Override
    public void onPause() {
        super.onPause();
        maskView.setVisibility(View.GONE);
    }
}
