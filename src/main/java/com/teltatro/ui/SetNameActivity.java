/*
 * Lets the signed-in user change their nickname. onCreate prefills the field from the stored
 * session user, and the OK button runs submitName, which starts an UpdateUserInfoTask. The task's
 * callbacks go to the listener field, which shows the mask during the request and closes the
 * screen only when the result code is "0".
 */
package com.teltatro.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.teltatro.R;
import com.teltatro.data.User;
import com.teltatro.data.db.UserDatabase;
import com.teltatro.data.config.AppConfig;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.utils.api.task.UpdateUserInfoTask;
import com.teltatro.utils.api.task.ApiTask;

public class SetNameActivity extends BaseActivity {
    private HeaderBar headerBar;
    private EditText nameEdit;
    private Button okButton;
    private User user;
    private String nickName;
    private View mask;

    private void submitName() {
        // Trimming first means input of only spaces counts as empty and is rejected below before
        // any request is made.
        this.nickName = this.nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(this.nickName)) {
            showErrorMessage(getResources().getString(R.string.login_err_nickname_empty));
            return;
        }
        UpdateUserInfoTask task = new UpdateUserInfoTask(this);
        task.setTaskListener(this.listener);
        // Only the nickname is passed, and the three other fields are sent as empty strings.
        task.updateUserInfo(this.nickName, "", "", "");
    }

    private ApiTask.TaskListener listener = new ApiTask.TaskListener() {
        @Override
        public void onTaskCancelled() {
        }

        @Override
        public void onTaskStarted() {
            // 0 is View.VISIBLE, so the mask covers the form while the request is in flight.
            SetNameActivity.this.mask.setVisibility(0);
        }

        @Override
        public void onTaskFinished(ApiTask.Result result) {
            SetNameActivity.this.mask.setVisibility(8);
            // A null result and any code other than "0" both get the same generic error, and the
            // screen stays open so the user can retry.
            if (result == null || !result.resultCode.equals("0")) {
                SetNameActivity.this.showErrorMessage(SetNameActivity.this.getResources().getString(R.string.login_err_common));
                return;
            }
            SetNameActivity.this.finish();
        }

        @Override
        public void onNetworkError() {
            SetNameActivity.this.mask.setVisibility(8);
            SetNameActivity.this.showErrorMessage(SetNameActivity.this.getResources().getString(R.string.common_network_error));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setname);
        this.mask = findViewById(R.id.mask);
        this.mask.setVisibility(8);

        headerBar = (HeaderBar) findViewById(R.id.header_bar);
        headerBar.setTitleContent(getResources().getString(R.string.profile_title_setname));
        headerBar.hideRightContainer();
        UserDatabase sqlite = new UserDatabase(this);
        user = new User();
        user.userId = AppConfig.getInstance(this).getSessionUserId();
        // The temporary User only carries the session id and is replaced by the stored record for
        // that id.
        user = sqlite.getUser(user.userId);

        nameEdit = findViewById(R.id.name);
        String name = user.nickName;
        if (name == null) {
            name = "";
        }
        nameEdit.setText(name);
        // Puts the cursor after the last character, so a 5-letter name gets selection 5.
        nameEdit.setSelection(name.length());

        okButton = findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitName();
            }
        });
    }
}
