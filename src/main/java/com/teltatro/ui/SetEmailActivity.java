/*
 * Lets the user change the login email. The field starts with the session username, and
 * submitEmail checks the input and sends it as the fourth argument of UpdateNameTask.
 * emailListener turns the result code into either closing the screen or an error message, while
 * the mask covers the screen during the request.
 */
package com.teltatro.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.teltatro.R;
import com.teltatro.model.prefs.MessageManager;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.api.task.ApiTask;
import com.teltatro.utils.api.task.UpdateNameTask;

public class SetEmailActivity extends BaseActivity {

    private HeaderBar headerBar;
    private EditText emailInput;
    private Button okButton;
    private String originalEmail;
    private String inputEmail;
    private View mask;

    /**
     * Codes "102" (email already registered) and "101" (invalid email) get their own messages and
     * return early. After that, "0" closes the screen and anything else, including a null result,
     * shows the common error.
     */
    private ApiTask.TaskListener emailListener = new ApiTask.TaskListener() {
        @Override
        public void onComplete(ApiTask.TaskResult result) {
            SetEmailActivity.this.mask.setVisibility(View.GONE);

            if (result != null) {
                if (result.resultCode.equals("102")) {
                    String errTxt = SetEmailActivity.this.getResources().getString(R.string.login_err_has_registered);
                    SetEmailActivity.this.showErrorMessage(errTxt);
                    return;
                } else if (result.resultCode.equals("101")) {
                    String errTxt = SetEmailActivity.this.getResources().getString(R.string.login_err_email_invalid);
                    SetEmailActivity.this.showErrorMessage(errTxt);
                    return;
                }
            }

            if (result != null && result.resultCode.equals("0")) {
                SetEmailActivity.this.finish();
            } else {
                String errTxt = SetEmailActivity.this.getResources().getString(R.string.login_err_common);
                SetEmailActivity.this.showErrorMessage(errTxt);
            }
        }

        @Override
        public void onStart() {
            SetEmailActivity.this.mask.setVisibility(View.VISIBLE);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onNetworkError() {
            SetEmailActivity.this.mask.setVisibility(View.GONE);
            String errTxt = SetEmailActivity.this.getResources().getString(R.string.common_network_error);
            SetEmailActivity.this.showErrorMessage(errTxt);
        }
    };

    /**
     * Checks run in this order: empty input shows an error, input equal to the current email just
     * closes the screen without a request, and the format check by CommonUtils.isValidEmail runs
     * last. The trimmed value is kept in inputEmail.
     */
    private void submitEmail() {
        inputEmail = emailInput.getText().toString().trim();
        if (TextUtils.isEmpty(inputEmail)) {
            String errTxt = SetEmailActivity.this.getResources().getString(R.string.login_err_email_empty);
            SetEmailActivity.this.showErrorMessage(errTxt);
            return;
        }

        // The comparison is exact after trimming, so a change only in letter case still sends a
        // request.
        if (!TextUtils.isEmpty(originalEmail) && inputEmail.equals(originalEmail)) {
            // the same email, no modification.
            finish();
            return;
        }

        if (!CommonUtils.isValidEmail(inputEmail)) {
            String errTxt = SetEmailActivity.this.getResources().getString(R.string.login_err_email_invalid);
            SetEmailActivity.this.showErrorMessage(errTxt);
            return;
        }

        UpdateNameTask task = new UpdateNameTask(this);
        task.setTaskListener(emailListener);
        // Only the fourth argument is filled; the avatar flow in MyProfileActivity uses the second
        // argument of the same task.
        task.execute("","", "", inputEmail);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setemail);

        mask = findViewById(R.id.mask);
        // The mask starts hidden and is shown only by emailListener.onStart.
        mask.setVisibility(View.GONE);

        headerBar = (HeaderBar) findViewById(R.id.header_bar);
        headerBar.setTitleContent(getResources().getString(R.string.title_change_email));
        headerBar.hideRightContainer();

        originalEmail = MessageManager.getInstance(this).getSessionUsername();

        emailInput = (EditText) findViewById(R.id.email);
        // A missing session username becomes "" so that setText and setSelection below get a
        // non-null value; setSelection then puts the cursor after the prefilled text.
        if (TextUtils.isEmpty(originalEmail)) {
            originalEmail = "";
        }

        emailInput.setText(originalEmail);
        emailInput.setSelection(originalEmail.length());

        okButton = findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitEmail();
            }
        });

        // The watcher is added after setText, so the prefilled value does not trigger it and the
        // button keeps its layout state until the first edit. After that, the button is enabled
        // only while the trimmed text is non-empty. submitEmail still checks for empty input
        // itself.
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String txt = editable.toString().trim();
                if (TextUtils.isEmpty(txt)) {
                    okButton.setEnabled(false);
                } else {
                    okButton.setEnabled(true);
                }
            }
        });
    }
}
