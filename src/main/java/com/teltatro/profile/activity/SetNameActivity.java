/*
 * Lets the user edit a nickname. On create, the edit box is filled with the nickname stored in
 * LocalMessageDao, and a text watcher keeps the OK button's state in step with whether the trimmed
 * text is empty. Pressing OK does one of three things: it closes at once when the name is
 * unchanged, shows a network toast when offline, or starts a ProfileUpdateTask whose callbacks
 * arrive at taskListener. That listener shows the mask while the request runs and hides it on
 * every outcome. On a "0" result code it stores the new nickname locally and finishes.
 */
package com.teltatro.profile.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.business.LocalMessageDao;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.ProfileUpdateTask;
import com.teltatro.utils.StatusBarStyler;
import com.zalsalix.ui.common.HCButton;

public class SetNameActivity extends MainActivity {
    @BindView(2131363294)
    HeaderBar mHeaderBar;
    @BindView(2131362850)
    EditText mEditView;
    @BindView(2131364249)
    HCButton mOkBtn;
    @BindView(2131364021)
    FrameLayout mMask;

    private LocalMessageDao userPrefs;
    /**
     * Set only when OK is pressed; taskListener reads it on success, so it holds the trimmed text
     * that was sent.
     */
    private String newNickname = "";
    /**
     * Compared with the trimmed input so that an unchanged name skips the network call.
     */
    private String originalNickname = "";

    private BaseRequestTask.TaskListener taskListener = new BaseRequestTask.TaskListener() {
        @Override
        public void onTaskStart() {
            mMask.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTokenInvalid() {
            mMask.setVisibility(View.GONE);
            ToastHelper.createResToast(SetNameActivity.this, R.string.welcome_login_error, Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onGetResult(BaseRequestTask.ApiResult result) {
            mMask.setVisibility(View.GONE);
            // Only result code "0" counts as success. A null result or any other code leaves the
            // activity open with an error toast and does not change the local nickname.
            if (result != null && result.code.equals("0")) {
                userPrefs.saveUserInfo("user_nickname", newNickname);
                finish();
            } else {
                ToastHelper.createResToast(SetNameActivity.this, R.string.welcome_login_error, Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override
        public void onNetworkNotAvailable() {
            mMask.setVisibility(View.GONE);
            ToastHelper.createResToast(SetNameActivity.this, R.string.network_error, Toast.LENGTH_SHORT)
                    .show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_set_name);
        ButterKnife.bind(this);
        userPrefs = new LocalMessageDao(this);
        mHeaderBar.setRightBtnVisible(false);
        mHeaderBar.setRightImgBtnVisible(false);
        mHeaderBar.setTitle(getText(R.string.activity_set_name).toString());
        mEditView.requestFocus();
        // The watcher is added before the stored nickname is written, so the setText below also
        // triggers updateOkState.
        mEditView.addTextChangedListener(new TextWatcher() {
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
        });
        this.originalNickname = userPrefs.getUserInfo("user_nickname");
        if (!TextUtils.isEmpty(this.originalNickname)) {
            mEditView.setText(this.originalNickname);
            mEditView.setSelection(mEditView.getText().length());
        }
        // Covers the case where no nickname is stored and setText never fires the watcher; an
        // empty box leaves OK in its disabled state.
        updateOkState();
    }

    @OnClick({2131364249, 2131364021})
    public void onViewClicked(View view) {
        // Only the OK button has a case; a click on the mask reaches this switch and does nothing.
        switch (view.getId()) {
            case 2131364249:
                mEditView.clearFocus();
                this.newNickname = mEditView.getText().toString().trim();
                // Example: the stored name is "Amy" and the user types " Amy ". The trimmed "Amy"
                // equals the original, so the activity finishes without a request.
                if (this.newNickname != null && this.newNickname.equals(this.originalNickname)) {
                    finish();
                    break;
                }
                if (!HttpRequest.isNetworkAvailable(this)) {
                    ToastHelper.createResToast(this, R.string.network_error, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    BaseRequestTask updateTask = new ProfileUpdateTask(SetNameActivity.this);
                    updateTask.setTaskListener(this.taskListener);
                    // Only the nickname argument is filled; the other four are passed as null.
                    updateTask.startTask(null, newNickname, null, null, null);
                }
                break;
        }
    }

    private void updateOkState() {
        String name = mEditView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            setOkEnabled(false);
        } else {
            setOkEnabled(true);
        }
    }

    private void setOkEnabled(boolean enabled) {
        if (enabled) {
            mOkBtn.updateState(1);
        } else {
            mOkBtn.updateState(2);
        }
    }
}
