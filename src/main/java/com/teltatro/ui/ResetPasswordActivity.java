/*
 * Lets a signed-in user change their password. submitPasswordChange checks the old password
 * locally and the new and confirmation fields through validateLoginForm, then sends the old and
 * new passwords with PasswordChangeTask. resetListener shows the mask while the request runs and
 * maps the server's result code to success or an error message.
 */
package com.teltatro.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.teltatro.R;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.utils.api.task.ApiTask;
import com.teltatro.utils.api.task.PasswordChangeTask;

public class ResetPasswordActivity extends BaseActivity {

    private HeaderBar headerBar;
    private EditText oldPassword;
    private EditText newPassword;
    private EditText confirmPassword;
    private Button okButton;

    private View mask;

    /**
     * Result "0" shows a success toast and closes the screen, and "105" means the old password was
     * rejected. Any other code, or a null result, falls back to the common error.
     */
    private ApiTask.TaskListener resetListener = new ApiTask.TaskListener() {
        @Override
        public void onComplete(ApiTask.TaskResult result) {
            mask.setVisibility(View.GONE);
            if (result != null && result.resultCode.equals("0")) {
                Toast.makeText(getApplicationContext(), R.string.login_change_pwd_success, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                if (result != null && result.resultCode.equals("105")) {
                    String errTxt = getResources().getString(R.string.profile_wrong_old_password);
                    showErrorMessage(errTxt);
                } else {
                    String errTxt = getResources().getString(R.string.login_err_common);
                    showErrorMessage(errTxt);
                }
            }
        }

        @Override
        public void onStart() {
            mask.setVisibility(View.VISIBLE);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onNetworkError() {
            mask.setVisibility(View.GONE);
            String errTxt = getResources().getString(R.string.common_network_error);
            showErrorMessage(errTxt);
        }
    };

    /**
     * Both passwords are trimmed before the checks and before sending, so leading or trailing
     * spaces never reach the server. The old password must be at least six characters; for
     * example, "abc12" (five characters) is stopped here without a request.
     */
    private void submitPasswordChange() {
        String oldPwd = oldPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd) || oldPwd.length() < 6) {
            String errTxt = getResources().getString(R.string.profile_confirm_old_password);
            showErrorMessage(errTxt);
            return;
        }

        // validateLoginForm gets null for the email field, so only the new and confirmation fields
        // are checked. When it returns false, no request is sent.
        if (!validateLoginForm(null, newPassword, confirmPassword)) {
            return;
        }
        PasswordChangeTask task = new PasswordChangeTask(this);
        task.setTaskListener(resetListener);
        task.execute(oldPwd, newPassword.getText().toString().trim());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);

        headerBar = findViewById(R.id.header_bar);
        headerBar.hideRightContainer();
        headerBar.setTitleContent(getResources().getString(R.string.profile_title_change_pwd));

        // All three fields mask their input with PasswordTransformationMethod and use the default
        // typeface.
        oldPassword = findViewById(R.id.old_password);
        oldPassword.setTypeface(Typeface.DEFAULT);
        oldPassword.setTransformationMethod(new PasswordTransformationMethod());

        newPassword = findViewById(R.id.new_password);
        newPassword.setTypeface(Typeface.DEFAULT);
        newPassword.setTransformationMethod(new PasswordTransformationMethod());

        confirmPassword = findViewById(R.id.confirm_password);
        confirmPassword.setTypeface(Typeface.DEFAULT);
        confirmPassword.setTransformationMethod(new PasswordTransformationMethod());

        okButton = findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPasswordChange();
            }
        });

        // mask is bound at the end of onCreate, which still comes before any click can start the
        // task whose listener uses it.
        mask = findViewById(R.id.mask);

    }
}
