/*
 * Runs the registration screen, with an email form and a Google sign-in button. The form's text
 * watcher enables the sign-up button once all four fields have text. attemptSignUp validates the
 * fields and starts LoginTask2, and the result comes back through this activity's TaskListener
 * methods. Google sign-in returns through onActivityResult, which builds a profile for
 * loginWithGoogleAccount. When that login succeeds and the current course has not been synced,
 * performSync runs first; a failed sync shows a retry dialog that loops back into performSync.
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
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import kotlin.jvm.functions.Function2;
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
import com.teltatro.databinding.SignUpBinding;
import com.teltatro.sync.UserLearnSyncManager;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.DeviceManufacturers;
import com.teltatro.utils.KeyboardUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.bussiness.GoogleSignInHelper;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.BaseRequestTask.ApiResult;
import com.teltatro.utils.http.task.BaseRequestTask.TaskListener;
import com.teltatro.utils.http.task.GoogleLoginTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.http.task.LoginTask2;
import com.zalsalix.network.TaskBlock;
import com.zalsalix.utils.lesson.FullScopeOption;

import kotlin.Unit;

public class SignUpActivity extends MainActivity implements TaskListener {

    /**
     * Intent extra read in onCreate, defaulting to true when absent; it decides whether a
     * successful email sign-up opens the home screen or just finishes.
     */
    public static final String GOTO_HOME_EXTRA = "is_goto_HomeActivity_tag";
    /**
     * Set to false the first time pwd1 gains focus.
     */
    boolean firstFocus = true;
    AppPreferences messageManager;

    private boolean gotoHome = false;
    private AlertDialog alertDialog;
    SignUpBinding binding;
    /**
     * A single watcher is shared by all four fields, so any edit re-evaluates the whole form.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkFormFilled();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Text is trimmed first, so a field holding only spaces counts as empty and selects state 2.
     */
    private void checkFormFilled() {
        if (binding.email.getText().toString().trim().length() != 0
                && binding.pwd1.getText().toString().trim().length() != 0
                && binding.pwd2.getText().toString().trim().length() != 0
                && binding.name.getText().toString().trim().length() != 0) {
            binding.signUp.updateState(1);
        } else {
            binding.signUp.updateState(2);
        }
    }

    /**
     * Checks run in a fixed order: email format, pwd1 present, pwd1 format, pwd2 present, then the
     * two passwords equal. The first failure shows a toast, marks the field and returns, so each
     * tap reports at most one error. The passwords are compared after trimming, so "abc " matches
     * "abc". Network availability is checked only after the form passes.
     */
    private void attemptSignUp() {
        binding.email.clearFocus();
        binding.pwd1.clearFocus();
        binding.pwd2.clearFocus();
        binding.name.clearFocus();

        String email = binding.email.getText().toString().trim();
        String pwd1 = binding.pwd1.getText().toString().trim();
        String pwd2 = binding.pwd2.getText().toString().trim();
        String name = binding.name.getText().toString().trim();

        // Only when the manufacturer check passes is the keyboard hidden before any toast appears.
        if (DeviceManufacturers.isHuawei()) {
            KeyboardUtils.hideKeyboardForView(binding.pwd2);
        }
        if (!ChineseTextUtils.isValidEmail(email)) {
            ToastHelper.createResToast(this, R.string.toast_email_invalid, 0).show();
            binding.email.showError();
            return;
        }
        if (TextUtils.isEmpty(pwd1)) {
            ToastHelper.createResToast(this, R.string.toast_password_cannot_empty, 0).show();
            binding.pwd1.showError();
            return;
        }
        if (!ChineseTextUtils.isValidPassword(pwd1)) {
            ToastHelper.createResToast(this, R.string.toast_password_invalid, 0).show();
            binding.pwd1.showError();
            return;
        }
        if (TextUtils.isEmpty(pwd2)) {
            ToastHelper.createResToast(this, R.string.toast_password_cannot_empty, 0).show();
            binding.pwd2.showError();
            return;
        }
        if (TextUtils.isEmpty(pwd2) || pwd1 == null || !pwd2.equals(pwd1)) {
            ToastHelper.createResToast(this, R.string.toast_password_not_matching, 0).show();
            binding.pwd2.showError();
            binding.pwd1.showError();
            return;
        }

        if (!HttpRequest.isNetworkAvailable(this)) {
            ToastHelper.createResToast(this, R.string.global_prompt_no_network, 0).show();
            return;
        }

        // This activity is the listener, so onTaskStart, onGetResult, onTokenInvalid and
        // onNetworkNotAvailable below handle this request.
        BaseRequestTask task = new LoginTask2(this);
        task.setTaskListener(this);
        task.startTask(email, pwd1, name);
    }

    /**
     * Calls ActivityTracker.finishAll before launching HomeActivity. This path is used after
     * Google login, either directly or once a sync succeeds.
     */
    private void startHomeActivity() {
        ActivityTracker.finishAll();
        Intent i = new Intent(SignUpActivity.this, HomeActivity.class);
        startActivity(i);
    }


    /**
     * Uses its own anonymous listener, so Google login results never reach this activity's
     * onGetResult, which handles email sign-up.
     */
    private void loginWithGoogleAccount(String token, String id, GoogleAccount profile) {
        if (!HttpRequest.isNetworkAvailable(this)) {
            toast(R.string.global_prompt_no_network);
            return;
        }
        BaseRequestTask task = new GoogleLoginTask(id, token, profile);
        task.setTaskListener(new TaskListener() {
            @Override
            public void onTaskStart() {
                showProgressView(false);
            }

            @Override
            public void onGetResult(ApiResult r) {
                hideProgressView();
                if (BaseRequestTask.isSuccess(r)) {
                    // After a successful login the unread message count is reset to 0 before the
                    // next screen is chosen.
                    AppPreferences.getInstanceWithContext(SignUpActivity.this).setMessageUnreadCount(0);

                    UserLearningDataStore sync = new UserLearningDataStore(SignUpActivity.this);
                    if (sync.isCourseSynced(CourseUtils.getCurrentCourseId())) {
                        startHomeActivity();
                    } else {
                        performSync();
                    }
                } else {
                    // A null result is handled before r.code is read, and gets the same generic
                    // login-failure toast as unknown codes.
                    if (r == null) {
                        ToastHelper.createResToast(SignUpActivity.this, R.string.toast_login_failed, 0).show();
                        return;
                    }
                    if (r.code.equals("103")) {
                        ToastHelper.createResToast(SignUpActivity.this, R.string.toast_google_bind_invalid, 0).show();
                    } else if (r.code.equals("105")) {
                        ToastHelper.createResToast(SignUpActivity.this, R.string.toast_google_login_failed, 0).show();
                    } else if (r.code.equals("101")) {
                        ToastHelper.createResToast(SignUpActivity.this, R.string.toast_email_invalid, 0).show();
                    } else {
                        ToastHelper.createResToast(SignUpActivity.this, R.string.toast_login_failed, 0).show();
                    }
                }
            }

            @Override
            public void onTokenInvalid() {
                hideProgressView();
            }

            @Override
            public void onNetworkNotAvailable() {
                hideProgressView();
                ToastHelper.createResToast(SignUpActivity.this, R.string.global_prompt_no_network, 0).show();
            }
        });
        task.startTask();
    }

    /**
     * Launches home with NEW_TASK and CLEAR_TOP, then picks the exit animation from
     * LanguageUtils.isVerticalAnimation. It is used only for a successful email sign-up when
     * gotoHome is true.
     */
    private void startHomeWithTransition() {
        Intent i = new Intent(SignUpActivity.this, HomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i, 0);
        if (LanguageUtils.isVerticalAnimation()) {
            overridePendingTransition(0, R.anim.anim_exit_top_fast);
        } else {
            overridePendingTransition(0, R.anim.anim_exit_right);
        }
    }

    private void hideProgressView() {
        binding.loading.setVisibility(View.GONE);
    }

    /**
     * The dialog is built once and reused on later failures. It cannot be cancelled, so its only
     * way out is OK, which dismisses it and starts performSync again. The isFinishing check keeps
     * it from showing on an activity that is closing.
     */
    private void showErrorDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (alertDialog == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(SignUpActivity.this, R.style.LightDialog));
                    builder.setTitle("");
                    builder.setMessage(R.string.toast_sync_record_failed);
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.prompt_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            performSync();
                        }
                    });
                    alertDialog = builder.create();
                }
                if (!isFinishing()) {
                    alertDialog.show();
                    // The button colour is set after show() because the dialog's buttons are only
                    // available once it has been shown.
                    Button cb = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    cb.setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.colorPrimary));
                }
            }
        });
    }

    private void showProgressView(boolean cancelable) {
        binding.loading.setVisibility(View.VISIBLE);
    }

    /**
     * The sync time is saved before the sync starts, whatever its outcome. The TaskBlock takes a
     * success callback and then a failure callback. Both post their view work through
     * runOnUiThread, so the views are touched on the main thread whichever thread calls them.
     * Success opens home, and failure opens the retry dialog.
     */
    private void performSync() {
        showProgressView(false);
        String courseId = CourseUtils.getCurrentCourseId();
        UserLearningDataStore sync = new UserLearningDataStore(this);
        sync.saveSyncTime(CourseUtils.getCurrentCourseId());
        new UserLearnSyncManager(this, courseId
                , UserLearnSyncManager.Companion.getNeedSyncTypes(courseId)
                , new FullScopeOption()).startSync(new TaskBlock(new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer code, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressView();
                        startHomeActivity();
                    }
                });

                // Returning null satisfies the Unit return type; callers get no value from it.
                return null;
            }
        }, new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer integer, String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressView();
                        showErrorDialog();
                    }
                });
                return null;
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 100 are read as Google sign-in results; any other request
        // is left to the superclass.
        if (requestCode == 100) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in did not produce an account, which
                // leads to the toast in the catch block.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                GoogleAccount profile = new GoogleAccount();
                Uri url = account.getPhotoUrl();
                if (url != null) {
                    // Replaces the substring "s96-c" with "s384-c" when the URL contains it; with
                    // no photo URL the avatar is null.
                    profile.avatar = url.toString().replace("s96-c", "s384-c");
                } else {
                    profile.avatar = null;
                }
                profile.email = account.getEmail();
                profile.name = account.getDisplayName();
                profile.familyName = account.getFamilyName();
                profile.givenName = account.getGivenName();

                loginWithGoogleAccount(account.getIdToken(), account.getId(), profile);
            } catch (final ApiException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast(R.string.toast_unable_get_google_info);
                    }
                });
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up);
        KeyboardUtils.init(this);

        // The empty listener makes the loading overlay clickable, so taps on it are consumed while
        // it is visible.
        binding.loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        AdvancedTTGlobalManager.INSTANCE.playOrStop();
        binding.headerBar.setup();
        binding.headerBar.setTitle(R.string.register);

        // If the extra is missing, the default true sends a successful sign-up to the home screen.
        gotoHome = getIntent().getBooleanExtra(GOTO_HOME_EXTRA, true);
        messageManager = AppPreferences.getInstanceWithContext(this);

        binding.email.addTextChangedListener(textWatcher);
        binding.name.addTextChangedListener(textWatcher);
        binding.pwd2.addTextChangedListener(textWatcher);
        binding.pwd1.addTextChangedListener(textWatcher);

        // Only on the first focus gain, focus is requested again on the same field; after that
        // firstFocus stops it repeating.
        binding.pwd1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && firstFocus) {
                    firstFocus = false;
                    binding.pwd1.requestFocus();
                }
            }
        });

        binding.email.createAnimation();
        binding.name.createAnimation();
        binding.pwd1.createAnimation();
        binding.pwd2.createAnimation();

        binding.signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptSignUp();
            }
        });
        // The sign-in flow started here returns its result through onActivityResult.
        binding.googleLogin.setLoginAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleSignInHelper.INSTANCE.signIn(SignUpActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what KeyboardUtils.init set up in onCreate.
        KeyboardUtils.release();
    }

    @Override
    public void onTaskStart() {
        showProgressView(true);
    }

    @Override
    public void onNetworkNotAvailable() {
        hideProgressView();
        ToastHelper.createResToast(SignUpActivity.this, R.string.global_prompt_no_network, 0).show();
    }

    /**
     * Code "0" either opens home or finishes, depending on gotoHome. Codes "101" and "102" get
     * their own toasts and mark the email field, and any other code, or a null result, gets the
     * generic sign-up failure toast.
     */
    @Override
    public void onGetResult(ApiResult r) {
        hideProgressView();
        if (r == null) {
            ToastHelper.createResToast(this, R.string.toast_signup_failed, 0).show();
            return;
        }
        if (r.code.equals("0")) {
            if (gotoHome) {
                startHomeWithTransition();
            } else {
                finish();
            }
        } else {
            if (DeviceManufacturers.isHuawei()) {
                KeyboardUtils.hideKeyboardForView(binding.pwd2);
            }
            if (r.code.equals("101")) {
                ToastHelper.createResToast(SignUpActivity.this, R.string.toast_email_invalid, 0).show();
                binding.email.showError();
            } else if (r.code.equals("102")) {
                ToastHelper.createResToast(SignUpActivity.this, R.string.toast_email_used, 0).show();
                binding.email.showError();
            } else {
                ToastHelper.createResToast(SignUpActivity.this, R.string.toast_signup_failed, 0).show();
            }
        }
    }

    @Override
    public void onTokenInvalid() {
        hideProgressView();
        ToastHelper.createResToast(SignUpActivity.this, R.string.toast_signup_failed, 0).show();
    }
}
