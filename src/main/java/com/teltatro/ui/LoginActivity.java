/*
 * Runs the login screen, which signs the user in either with an email and password or with a
 * Google Sign-In account and then opens HomeActivity. onCreate binds the layout and wires the
 * inputs, whose watchers keep the login button's state current as the user types. validateAndLogin
 * starts a LoginTask handled by the shared taskListener, and onActivityResult passes a Google
 * account to loginWithSocialAccount, which starts a GoogleLoginTask. Both result handlers show the
 * same error messages. On success, both open HomeActivity directly if the current course is
 * already synced, and otherwise go through syncCourseData first. A failed sync raises a retry
 * dialog that calls syncCourseData again.
 */
package com.teltatro.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.prefs.AppPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.teltatro.ActivityTracker;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.GoogleAccount;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.databinding.LoginBinding2;
import com.teltatro.sync.UserLearnSyncManager;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.CourseSession;
import com.teltatro.utils.DeviceManufacturers;
import com.teltatro.utils.KeyboardUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.GoogleSignInHelper;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.GoogleLoginTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.http.task.LoginTask;
import com.zalsalix.network.TaskBlock;
import com.zalsalix.utils.lesson.FullScopeOption;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public class LoginActivity extends MainActivity {

    /**
     * Created in onCreate before any listener can fire; both login paths ask it whether the
     * current course is synced, and syncCourseData records the sync time through it.
     */
    private UserLearningDataStore courseProgress;
    private LoginBinding2 binding;
    /**
     * Shared listener for the email/password LoginTask; it shows the loading overlay at start and
     * hides it on every outcome before acting.
     */
    private BaseRequestTask.TaskListener taskListener = new BaseRequestTask.TaskListener() {
        @Override
        public void onTaskStart() {
            showProgressView(false);
        }

        // A null result shows the generic error. Only code "0" counts as success here; any other
        // code goes to the error mapping below.
        @Override
        public void onGetResult(BaseRequestTask.ApiResult result) {
            hideProgressView();
            if (result == null) {
                ToastHelper.createResToast(LoginActivity.this, R.string.msg_error, Toast.LENGTH_SHORT).show();
            } else {
                // On success, the unread message count is reset to 0 first. Then an already synced
                // course goes straight home, while any other course is synced first and opens home
                // only when that sync succeeds.
                if (result.code.equals("0")) {
                    AppPreferences appPreferences = AppPreferences.getInstanceWithContext(LoginActivity.this);
                    appPreferences.setMessageUnreadCount(0);
                    if (courseProgress.isCourseSynced(CourseSession.getCurrentCourseId())) {
                        openHomeActivity();
                    } else {
                        syncCourseData();
                    }
                } else {
                    // On Huawei devices the keyboard is hidden through the password field before
                    // the toast is shown; other devices keep the keyboard as it is.
                    if (DeviceManufacturers.isHuawei()){
                        KeyboardUtils.hideKeyboardForView(binding.password);
                    }
                    // Codes "103", "105" and "101" each have their own message, and every other
                    // non-zero code falls back to the generic error. For example, a result with
                    // code "105" shows the wrong-password toast.
                    if (result.code.equals("103")) {
                        ToastHelper.createResToast(LoginActivity.this, R.string.account_not_activated, Toast.LENGTH_SHORT).show();
                    } else if (result.code.equals("105")) {
                        ToastHelper.createResToast(LoginActivity.this, R.string.wrong_password, Toast.LENGTH_SHORT).show();
                    } else if (result.code.equals("101")) {
                        ToastHelper.createResToast(LoginActivity.this, R.string.wrong_username_format, Toast.LENGTH_SHORT).show();
                    } else {
                        ToastHelper.createResToast(LoginActivity.this, R.string.msg_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        @Override
        public void onNetworkNotAvailable() {
            hideProgressView();
            ToastHelper.createResToast(LoginActivity.this, R.string.msg_internet_broken, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onTokenInvalid() {
            hideProgressView();
            ToastHelper.createResToast(LoginActivity.this, R.string.wrong_id, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Built on the first sync failure and reused for later retries; onDestroy dismisses it if it
     * exists.
     */
    private AlertDialog alertDialog;

    /**
     * Uses state 2 when either trimmed field is empty and state 1 otherwise. For example, an
     * account of "  " trims to length 0, which gives state 2 even if a password has been typed.
     */
    private void updateSubmitState() {
        if (binding.account.getText().toString().trim().length() == 0 ||
                binding.password.getText().toString().trim().length() == 0) {
            binding.loginButton.updateState(2);
        } else {
            binding.loginButton.updateState(1);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: email format, empty password,
     * password format, then network. Only input that passes all four reaches LoginTask, and the
     * password is sent trimmed.
     */
    private void validateAndLogin() {
        binding.account.clearFocus();
        binding.password.clearFocus();
        String emailAddress = binding.account.getText().toString().trim();
        String passWord = binding.password.getText().toString().trim();

        // Validate input.
        if (!ChineseTextUtils.isValidEmail(emailAddress)) {
            ToastHelper.createResToast(this, R.string.wrong_username_format, Toast.LENGTH_SHORT).show();
            binding.account.showError();
            return;
        }
        // This runs before the format check so that an empty password gets the enter-password hint
        // rather than the wrong-format message.
        if (TextUtils.isEmpty(passWord)) {
            ToastHelper.createResToast(this, R.string.input_password_hint, Toast.LENGTH_SHORT).show();
            binding.password.showError();
            return;
        }
        if (!ChineseTextUtils.isValidPassword(passWord)) {
            ToastHelper.createResToast(this, R.string.wrong_password_format, Toast.LENGTH_SHORT).show();
            binding.password.showError();
            return;
        }
        // Offline is checked last, so an invalid form shows its field error even when there is no
        // network.
        if (!HttpRequest.isNetworkAvailable(this)) {
            ToastHelper.createResToast(this, R.string.msg_internet_broken, Toast.LENGTH_SHORT).show();
            return;
        }
        BaseRequestTask task = new LoginTask(this);
        task.setTaskListener(this.taskListener);
        task.startTask(emailAddress, passWord);
    }


    /**
     * Finishes every activity that ActivityTracker tracks, then starts HomeActivity from this
     * activity's context.
     */
    private void openHomeActivity() {
        ActivityTracker.finishAll();

        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
        startActivity(intent);
    }

    /**
     * Sends the Google ID token, account id and profile to GoogleLoginTask. It checks the network
     * first and does nothing beyond a toast when offline.
     */
    private void loginWithSocialAccount(String token, String id, GoogleAccount account) {
        if (!HttpRequest.isNetworkAvailable(this)) {
            toast(R.string.msg_internet_broken);
            return;
        }
        BaseRequestTask task = new GoogleLoginTask(id, token, account);
        task.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTaskStart() {
                showProgressView(false);
            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                hideProgressView();
                // Success is decided by BaseRequestTask.isSuccess rather than by comparing the
                // code to "0". The success branch then follows the same unread-reset and
                // sync-or-home path as the password login.
                if (BaseRequestTask.isSuccess(result)) {
                    AppPreferences appPreferences = AppPreferences.getInstanceWithContext(LoginActivity.this);
                    appPreferences.setMessageUnreadCount(0);
                    if (courseProgress.isCourseSynced(CourseSession.getCurrentCourseId())) {
                        openHomeActivity();
                    } else {
                        syncCourseData();
                    }
                } else {
                    if (DeviceManufacturers.isHuawei()){
                        KeyboardUtils.hideKeyboardForView(binding.password);
                    }
                    // The null check sits inside the failure branch because a null result reaches
                    // this point when isSuccess rejects it.
                    if (result == null) {
                        ToastHelper.createResToast(LoginActivity.this, R.string.msg_error, Toast.LENGTH_SHORT).show();
                    } else {
                        if (result.code.equals("103")) {
                            ToastHelper.createResToast(LoginActivity.this, R.string.account_not_activated, Toast.LENGTH_SHORT).show();
                        } else if (result.code.equals("105")) {
                            ToastHelper.createResToast(LoginActivity.this, R.string.wrong_password, Toast.LENGTH_SHORT).show();
                        } else if (result.code.equals("101")) {
                            ToastHelper.createResToast(LoginActivity.this, R.string.wrong_username_format, Toast.LENGTH_SHORT).show();
                        } else {
                            ToastHelper.createResToast(LoginActivity.this, R.string.msg_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            // Unlike the password listener, the offline and invalid-token callbacks here only hide
            // the overlay and show no message.
            @Override
            public void onNetworkNotAvailable() {
                hideProgressView();
            }

            @Override
            public void onTokenInvalid() {
                hideProgressView();
            }
        });
        task.startTask();
    }

    private void hideProgressView() {
        binding.loading.setVisibility(View.GONE);
    }

    /**
     * Posts to the UI thread so that it can be called from a sync callback. The dialog's only
     * button dismisses it and restarts syncCourseData, which shows the overlay again.
     */
    private void showFailureDialogOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (alertDialog == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(LoginActivity.this, R.style.DialogTheme));
                    builder.setTitle("");
                    builder.setMessage(R.string.sync_data_failed_message);
                    // With no cancel and no negative button, the retry button is the only way out
                    // of the dialog.
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.sync_data_failed_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            syncCourseData();
                        }
                    });
                    alertDialog = builder.create();
                }
                // Showing a dialog for a finishing activity would fail to attach its window, so
                // the show is skipped then.
                if (!LoginActivity.this.isFinishing()) {
                    alertDialog.show();
                    // AlertDialog creates its buttons only when it is shown, so the colour can be
                    // set only after show().
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.txt_color_primary));
                }
            }
        });
    }

    private void showProgressView(boolean cancelable) {
        binding.loading.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the overlay, then syncs the learning data for the current course using the sync types
     * UserLearnSyncManager reports for that course and a FullScopeOption. The success callback
     * opens home, and the failure callback shows the retry dialog.
     */
    private void syncCourseData() {
        showProgressView(false);
        String courseId = CourseSession.getCurrentCourseId();
        // The sync time is saved before the sync starts, so it is recorded even if the sync then
        // fails.
        courseProgress.saveSyncTime(CourseSession.getCurrentCourseId());
        UserLearnSyncManager syncManager = new UserLearnSyncManager(
                LoginActivity.this, courseId, UserLearnSyncManager.Companion.getNeedSyncTypes(courseId), new FullScopeOption());
        // The first function passed to TaskBlock handles success and the second handles failure.
        // Each ignores its Integer and String arguments and posts its view work to the UI thread.
        syncManager.startSync(new TaskBlock(
                new Function2<Integer, String, Unit>() {
                    @Override
                    public Unit invoke(Integer integer, String s) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressView();
                                openHomeActivity();
                            }
                        });
                        // Returning null satisfies the Unit return type that the Kotlin function
                        // interface requires.
                        return null;
                    }
                },
                new Function2<Integer, String, Unit>() {
                    @Override
                    public Unit invoke(Integer integer, String s) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressView();
                                showFailureDialogOnUi();
                            }
                        });
                        return null;
                    }
                }));

    }

    /**
     * Handles only the request code that GoogleSignInHelper uses and ignores all others.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GoogleSignInHelper.INSTANCE.getRS_RC()) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled; the catch
                // then shows the wrong-id message instead of logging in.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                GoogleAccount googleAccount = new GoogleAccount();
                Uri profileImage = account.getPhotoUrl();
                if (profileImage != null) {
                    // Swaps the "s96-c" token in the photo URL for "s384-c"; a URL without that
                    // token is kept as it is. The avatar stays null when the account has no photo.
                    googleAccount.avatar = profileImage.toString().replace("s96-c", "s384-c");
                } else {
                    googleAccount.avatar = null;
                }
                googleAccount.email = account.getEmail();
                googleAccount.name = account.getDisplayName();
                googleAccount.familyName = account.getFamilyName();
                googleAccount.givenName = account.getGivenName();
                loginWithSocialAccount(account.getIdToken(), account.getId(), googleAccount);
            } catch (ApiException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast(R.string.wrong_id);
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        KeyboardUtils.init(this);
        // The empty listener makes the overlay clickable, so taps made while it is visible are
        // consumed and don't reach the form beneath.
        binding.loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        AdvancedTTGlobalManager.INSTANCE.playOrStop();
        binding.headerBar.setBackIconDefault();
        binding.headerBar.setTitle(R.string.login_button_txt);
        binding.statusBarLine.setGuidelineBegin(ScreenUtils.getStatusBarHeight());
        // Must be set before the login buttons are wired, since both result handlers read it.
        this.courseProgress = new UserLearningDataStore(this);
        binding.account.createAnimation();
        binding.password.createAnimation();
        // Both watchers are attached before the intent prefill below, so the setText there also
        // refreshes the login button's state.
        binding.account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LoginActivity.this.updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LoginActivity.this.updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        Intent intent = getIntent();
        String account = intent.getStringExtra("intent_payload");
        // An account passed in the "intent_payload" extra is prefilled; a missing or empty extra
        // leaves the field blank.
        if (!TextUtils.isEmpty(account)) {
            binding.account.setText(account);
        }
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that ClickThrottle reports as rapid are dropped, so one tap doesn't start
                // two login tasks.
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                validateAndLogin();
            }
        });
        binding.forgetPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                Intent intent = new Intent(LoginActivity.this, ForgotPassword1Activity.class);
                startActivity(intent);
            }
        });
        // Starts Google Sign-In; its result comes back through onActivityResult.
        binding.googleLoginButton.setLoginAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleSignInHelper.INSTANCE.signIn(LoginActivity.this);
            }
        });
    }

    /**
     * Releases what KeyboardUtils.init set up in onCreate and dismisses the retry dialog if one
     * was built.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.release();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
