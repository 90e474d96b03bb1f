/*
 * Lets the user edit their account email and submit it. onCreate prefills the field from
 * AccountUtils and keeps the OK button enabled only while the trimmed text is non-empty. Tapping
 * OK normalizes the text and finishes at once if it matches the stored session account. It rejects
 * an invalid address or a missing network with a toast, and otherwise starts a ProfileUpdateTask.
 * taskListener shows the mask during the request and, on success, saves the new email as the
 * session account and finishes.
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

import app.prefs.AppPreferences;

import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.StringTextUtils;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.http.task.ProfileUpdateTask;
import com.zalsalix.ui.common.HCButton;

public class SetEmailActivity extends MainActivity {

    /**
     * Holds the normalized address from the last OK tap. taskListener reads it on success, so it
     * must be set before the task starts.
     */
    private String email = "";
    private AppPreferences sessionManager;
    @BindView(R.id.editView)
    EditText mEditView;
    @BindView(R.id.headerbar)
    HeaderBar mHeaderBar;
    @BindView(2131364249)
    HCButton mOkBtn;
    @BindView(R.id.mask)
    FrameLayout mMask;

    /**
     * Each result callback hides the mask that onTaskStart showed, so the screen is usable again
     * whatever the outcome.
     */
    private BaseRequestTask.TaskListener taskListener = new BaseRequestTask.TaskListener() {
        @Override
        public void onTaskStart() {
            mMask.setVisibility(View.VISIBLE);
        }

        @Override
        public void onGetResult(BaseRequestTask.ApiResult result) {
            mMask.setVisibility(View.GONE);
            // Result code "0" means success, and "101" and "102" each get their own message. A
            // null result or any other code gets the generic failure toast.
            if (result != null && result.code.equals("0")) {
                // Modify succeed
                sessionManager.setSessionUserAccount(email);
                finish();
            } else if (result != null && result.code.equals("101")) {
                ToastHelper.createResToast(SetEmailActivity.this, 2131886596, Toast.LENGTH_SHORT).show();
            } else if (result != null && result.code.equals("102")) {
                ToastHelper.createResToast(SetEmailActivity.this, 2131887105, Toast.LENGTH_SHORT).show();
            } else {
                // failed default
                ToastHelper.createResToast(SetEmailActivity.this, 2131886595, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onTokenInvalid() {
            mMask.setVisibility(View.GONE);
            ToastHelper.createResToast(SetEmailActivity.this, 2131886595, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNetworkNotAvailable() {
            mMask.setVisibility(View.GONE);
            ToastHelper.createResToast(SetEmailActivity.this, 2131886471, Toast.LENGTH_SHORT).show();
        }
    };

    private void refreshOkState() {
		String account = this.mEditView.getText().toString().trim();
		if(TextUtils.isEmpty(account)) {
            setOkButtonState(false);
		}
		else {
            setOkButtonState(true);
		}
    }
    
    private void setOkButtonState(boolean enable) {
        if(enable) {
        	// updateState receives 1 to enable and 2 to disable, following the mapping in this
        	// method.
        	this.mOkBtn.updateState(1);
        }
        else {
        	this.mOkBtn.updateState(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(2131558579);
        ButterKnife.bind(this);

        mHeaderBar.setRightBtnVisible(false);
        mHeaderBar.setRightImgBtnVisible(false);
        mHeaderBar.setTitle(getText(2131888034).toString());

        mEditView.requestFocus();
        // Re-evaluates the OK state on every text change, including the prefill below.
        mEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshOkState();
            }
        });

        // Used both to compare with the entered email and to store it after a successful update.
        sessionManager =  AppPreferences.getInstanceWithContext(MainApplication.getContext());

        // This local shadows the email field, so the field stays empty until OK is tapped.
        String email = AccountUtils.INSTANCE.getUserEmail();
        if(TextUtils.isEmpty(email)) {
            // do nothing
        }
        else {
            mEditView.setText(email);
            // Places the cursor at the end of the prefilled text.
            mEditView.setSelection(mEditView.getText().length());
        }
        
        // Covers the empty case, where no setText runs and the watcher never fires, leaving OK
        // disabled.
        refreshOkState();
    }

    /**
     * Also bound to the mask. A mask click matches no case in the switch, so it does nothing here.
     */
    @OnClick({2131364249, R.id.mask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131364249:
                mEditView.clearFocus();
                email = mEditView.getText().toString().trim();
                // The trimmed text also passes through StringTextUtils.removeWhitespace before any
                // check below.
                email = StringTextUtils.removeWhitespace(email);
                // An unchanged address skips the request and just closes the screen.
                if (email != null && email.equals(sessionManager.getSessionUserAccount())) {
                    SetEmailActivity.this.finish();
                    return;
                }
                
                if(!ChineseTextUtils.isValidEmail(email)) {
                    ToastHelper.createResToast(SetEmailActivity.this,
                            2131886596,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                
                // The network is checked before sending, so the offline toast appears without
                // starting a task.
                if (!HttpRequest.isNetworkAvailable(this)) {
                    ToastHelper.createResToast(SetEmailActivity.this,
                    		2131886471,
                    		Toast.LENGTH_SHORT).show();
                    return;
                }
                
                BaseRequestTask updateTask = new ProfileUpdateTask(this);
                updateTask.setTaskListener(taskListener);
                // Only the email argument is given, and null is passed for the other four
                // parameters of ProfileUpdateTask.
                updateTask.startTask(email, null, null, null, null);
                
                break;
        }
    }

}
