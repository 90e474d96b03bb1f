/*
 * Drives the second step of a password reset: the user enters a verification code sent to the
 * email passed in the intent, plus a new password typed twice. Submitting validates locally, then
 * runs ResetPasswordTask with the activity itself as listener; a "0" result chains into LoginTask
 * with the same email and password, whose listener either goes straight home or first syncs the
 * current course's learning data. A 60-second countdown locks the resend button, and resending
 * restarts it. The loading mask is shown when a task starts and hidden on each result path, and
 * the retry dialog re-enters the sync.
 */
package com.teltatro.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.teltatro.ActivityTracker;
import com.teltatro.MainActivity;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.databinding.PasswordResetBinding;
import com.teltatro.sync.UserLearnSyncManager;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.KeyboardUtils;
import com.teltatro.utils.StringUtils;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.ForgetPasswordTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.http.task.LoginTask;
import com.teltatro.utils.http.task.ResetPasswordTask;
import com.zalsalix.network.TaskBlock;
import com.zalsalix.utils.lesson.FullScopeOption;

import java.util.Locale;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public class ForgotPassword2Activity extends MainActivity implements BaseRequestTask.TaskListener {

    public static final String EXTRA_EMAIL = "email";

    /**
     * Countdown length in milliseconds; startCountdown adds one extra second to it.
     */
    private static final int COUNTDOWN_MS = 60 * 1000;

    private PasswordResetBinding binding;
    private CountDownTimer countDownTimer;
    private UserLearningDataStore dataManager;
    private AlertDialog dialog;

    /**
     * Read from the launching intent once in onCreate and reused for the reset, resend and login
     * requests; a missing extra becomes "".
     */
    private String email;
    /**
     * Written by submitNewPassword just before the reset request so that onGetResult can log in
     * with the same trimmed value once the reset succeeds.
     */
    private String newPassword = "";

    /**
     * Shared by all three inputs, so any edit in the code, password or confirmation field
     * re-evaluates the submit button state.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Handles resend results only with toasts: "0" gets one message, while a null result or any
     * other code gets another; it never hides the loading mask because resendVerifyCode never
     * shows it.
     */
    private BaseRequestTask.TaskListener resendListener = new BaseRequestTask.TaskListener() {
        @Override
        public void onGetResult(BaseRequestTask.ApiResult res) {
            if (res == null) {
                ToastHelper.createResToast(ForgotPassword2Activity.this,
                        2131886595, Toast.LENGTH_SHORT).show();
                return;
            }

            if (res.code.equals("0")) {
                ToastHelper.createResToast(ForgotPassword2Activity.this, 2131887100, Toast.LENGTH_SHORT).show();
                return;
            } else {
                ToastHelper.createResToast(ForgotPassword2Activity.this,
                        2131886595, Toast.LENGTH_SHORT).show();
                return;
            }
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
     * Listener for the login that follows a successful reset; every callback except onTaskStart
     * hides the mask that onTaskStart shows.
     */
    private BaseRequestTask.TaskListener submitListener = new BaseRequestTask.TaskListener() {
        @Override
        public void onGetResult(BaseRequestTask.ApiResult res) {
            hideLoading();
            if (res == null) {
                ToastHelper.createResToast(ForgotPassword2Activity.this,
                        2131887108, Toast.LENGTH_SHORT).show();
                return;
            }

            // On "0" the user is logged in; home opens directly only if the current course is
            // already synced, otherwise syncCourseData runs first and opens home itself on
            // success.
            if (res.code.equals("0")) {
                if (dataManager.isCourseSynced(CourseUtils.getCurrentCourseId())) {
                    goHome();
                } else {
                    syncCourseData();
                }
            } else if (res.code.equals("101")) {
                ToastHelper.createResToast(ForgotPassword2Activity.this,
                        2131886596,
                        Toast.LENGTH_SHORT).show();
            } else if (res.code.equals("105")) {
                ToastHelper.createResToast(ForgotPassword2Activity.this,
                        2131887107,
                        Toast.LENGTH_SHORT).show();
            } else if (res.code.equals("103")) {
                ToastHelper.createResToast(ForgotPassword2Activity.this,
                        2131887104,
                        Toast.LENGTH_SHORT).show();
            } else {
                ToastHelper.createResToast(ForgotPassword2Activity.this,
                        2131887108, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onNetworkNotAvailable() {
            hideLoading();
            ToastHelper.createResToast(ForgotPassword2Activity.this,
                    2131886471, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onTaskStart() {
            showLoading(false);
        }

        @Override
        public void onTokenInvalid() {
            hideLoading();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, 2131558478);
        hasKeyboardFunction();
        KeyboardUtils.init(this);
        this.dataManager = new UserLearningDataStore(this);

        binding.headerBar.setup();
        binding.headerBar.setTitle(2131888042);

        binding.loadingBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // consumes clicks so the loading mask blocks the views below
            }
        });

        this.email = StringUtils.emptyIfNull(getIntent().getStringExtra(EXTRA_EMAIL));
        String message = String.format(getResources().getString(2131887130), email);
        binding.introText.setText(message);

        binding.codeInput.createAnimation();

        binding.pwdInput.createAnimation();
        binding.pwdConfirmInput.createAnimation();

        binding.codeInput.addTextChangedListener(textWatcher);
        binding.pwdInput.addTextChangedListener(textWatcher);
        binding.pwdConfirmInput.addTextChangedListener(textWatcher);

        // The countdown starts as soon as the screen opens, so resend stays locked for the first
        // minute.
        startCountdown();
        binding.resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendVerifyCode();
            }
        });

        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNewPassword();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.release();
        // Cancelling the timer stops onTick and onFinish from writing to the button after
        // destruction, and dismissing the dialog keeps it from outliving the activity's window.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: blank code, blank or
     * invalid password, blank confirmation, then mismatch; only then checks the network and starts
     * the reset request, whose result arrives in this activity's onGetResult.
     */
    private void submitNewPassword() {
        String code = binding.codeInput.getText().toString().trim();
        // Inputs are trimmed, so " abc1 " and "abc1" count as the same password, and the trimmed
        // value is what gets sent.
        newPassword = binding.pwdInput.getText().toString().trim();
        String newPasswordAgain = binding.pwdConfirmInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastHelper.createResToast(ForgotPassword2Activity.this,
                    2131887106,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastHelper.createResToast(ForgotPassword2Activity.this,
                    2131887111,
                    Toast.LENGTH_SHORT).show();
            binding.pwdInput.showError();
            return;
        } else if (!ChineseTextUtils.isValidPassword(newPassword)) {
            ToastHelper.createResToast(ForgotPassword2Activity.this,
                    2131887113,
                    Toast.LENGTH_SHORT).show();
            binding.pwdInput.showError();
            return;
        }

        if (TextUtils.isEmpty(newPasswordAgain)) {
            ToastHelper.createResToast(ForgotPassword2Activity.this,
                    2131887111,
                    Toast.LENGTH_SHORT).show();
            binding.pwdConfirmInput.showError();
            return;
        } else if (!TextUtils.isEmpty(newPasswordAgain) && newPassword != null && !newPassword.equals(newPasswordAgain)) {
            ToastHelper.createResToast(ForgotPassword2Activity.this,
                    2131887112,
                    Toast.LENGTH_SHORT).show();
            binding.pwdConfirmInput.showError();
            binding.pwdInput.showError();
            return;
        }

        // The network is checked after validation, so input errors are still reported while
        // offline.
        if (!HttpRequest.isNetworkAvailable(this)) {
            ToastHelper.createResToast(ForgotPassword2Activity.this, 2131886471, Toast.LENGTH_SHORT).show();
            return;
        }

        // The activity itself is the listener, so the reset result goes to onGetResult below
        // rather than to submitListener.
        BaseRequestTask task = new ResetPasswordTask(this);
        task.setTaskListener(this);
        task.startTask(email, code, newPassword);
    }

    /**
     * Passes 1 to updateState only when all three trimmed inputs are non-empty, otherwise 2; for
     * example a code of "  " counts as empty. The click handler still validates on its own.
     */
    private void updateSubmitState() {
        String code = binding.codeInput.getText().toString().trim();
        String password = binding.pwdInput.getText().toString().trim();
        String repassword = binding.pwdConfirmInput.getText().toString().trim();
        if (code.length() != 0 && password.length() != 0 && repassword.length() != 0) {
            binding.okButton.updateState(1);
        } else {
            binding.okButton.updateState(2);
        }
    }

    @Override
    public void onNetworkNotAvailable() {

    }

    @Override
    public void onTaskStart() {
        showLoading(false);
    }

    /**
     * Handles the reset result: "0" starts the login with the stored email and newPassword, "106"
     * flags the code input, and null or any other code shows a generic toast. The mask is hidden
     * first on every path, and submitListener.onTaskStart shows it again once the login starts.
     */
    @Override
    public void onGetResult(BaseRequestTask.ApiResult res) {
        hideLoading();
        if (res == null) {
            ToastHelper.createResToast(ForgotPassword2Activity.this,
                    2131886595, Toast.LENGTH_SHORT).show();
            return;
        }

        if (res.code.equals("0")) {
            BaseRequestTask task = new LoginTask(this);
            task.setTaskListener(submitListener);
            task.startTask(email, newPassword);
        } else if (res.code.equals("106")) {
            ToastHelper.createResToast(ForgotPassword2Activity.this, 2131887106, Toast.LENGTH_SHORT).show();
            binding.codeInput.showError();
        } else {
            ToastHelper.createResToast(ForgotPassword2Activity.this,
                    2131886595, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTokenInvalid() {
        hideLoading();
    }

    /**
     * ActivityTracker.finishAll runs before HomeActivity is started from this activity's context.
     */
    private void goHome() {
        ActivityTracker.finishAll();
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    /**
     * Offline taps only show a toast; otherwise the countdown restarts before the request, so the
     * button is locked again even if the resend later fails.
     */
    private void resendVerifyCode() {
        if (!HttpRequest.isNetworkAvailable(this)) {
            ToastHelper.createResToast(ForgotPassword2Activity.this, 2131886471, Toast.LENGTH_SHORT).show();
            return;
        }
        startCountdown();
        BaseRequestTask task = new ForgetPasswordTask(this);
        task.setTaskListener(resendListener);
        task.startTask(email);
    }

    /**
     * Builds the dialog on first use and reuses it on later failures; runOnUiThread lets the
     * sync's failure callback show it from whichever thread that callback runs on.
     */
    private void showRetryDialog() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // dialog is null only before the first failure; later calls reuse the same
                // instance and its retry listener.
                if (dialog == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(ForgotPassword2Activity.this, 2131951621));
                    builder.setTitle("");
                    builder.setMessage(2131886529);
                    // Not cancelable, so the only way out is the positive button, which dismisses
                    // the dialog and starts the sync again.
                    builder.setCancelable(false);
                    builder.setPositiveButton(2131886316,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    ForgotPassword2Activity.this.dialog.dismiss();
                                    syncCourseData();
                                }
                            });
                    dialog = builder.create();
                }
                // Skipped when the activity is finishing, since showing a dialog over a finishing
                // activity can fail.
                if (!isFinishing()) {
                    dialog.show();
                    // The button color is set after show because AlertDialog.getButton returns the
                    // button only once the dialog has been created.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                            .setTextColor(ContextCompat.getColor(ForgotPassword2Activity.this, 2131099837));
                }
            }
        });
    }

    private void showLoading(boolean canCancel) {
        binding.loadingBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.loadingBar.setVisibility(View.GONE);
    }

    /**
     * Disables and recolors the resend button, then runs a timer that shows the seconds left and
     * re-enables it at the end; because the button stays disabled meanwhile, a new countdown
     * starts only from onCreate or after a previous one has finished.
     */
    private void startCountdown() {
        binding.resendButton.setEnabled(false);

        binding.resendButton.setTextColor(ContextCompat.getColor(this, 2131099852));

        // The background is recolored only when it is a GradientDrawable; any other or missing
        // background throws here and is ignored, leaving its color unchanged.
        try {
            GradientDrawable drawable = (GradientDrawable) binding.resendButton.getBackground();
            drawable.setColor(ContextCompat.getColor(this, 2131100095));
        } catch (Exception e) {
            // ignore exception
        }

        // Total duration is COUNTDOWN_MS + 1000 = 61 000 ms, ticking every 1 000 ms.
        this.countDownTimer = new CountDownTimer(COUNTDOWN_MS + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds come from integer division, so 59 700 ms left shows 59; Locale.US fixes
                // the digit formatting regardless of the device locale.
                binding.resendButton.setText(String.format(Locale.US,
                        getResources().getString(2131887129), (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Restores the resend text, text color, enabled state and background color that
                // startCountdown changed.
                binding.resendButton.setText(2131887127);
                binding.resendButton.setTextColor(ContextCompat.getColor(ForgotPassword2Activity.this, 2131100090));
                binding.resendButton.setEnabled(true);

                try {
                    GradientDrawable drawable = (GradientDrawable) binding.resendButton.getBackground();
                    drawable.setColor(ContextCompat.getColor(ForgotPassword2Activity.this, 2131100113));
                } catch (Exception e) {
                    // ignore exception
                }
            }
        };
        this.countDownTimer.start();
    }


    /**
     * Shows the mask, records the sync time for the current course, then syncs the course's needed
     * data types with a FullScopeOption; success hides the mask and goes home, while failure hides
     * it and offers the retry dialog, which calls back into this method.
     */
    private void syncCourseData() {
        showLoading(false);
        String courseId = CourseUtils.getCurrentCourseId();
        UserLearnSyncManager syncManager = new UserLearnSyncManager(this, courseId,
                UserLearnSyncManager.Companion.getNeedSyncTypes(courseId), new FullScopeOption());
        // The sync time is saved before startSync, so it is recorded whether or not the sync later
        // succeeds.
        dataManager.saveSyncTime(courseId);
        syncManager.startSync(
                new TaskBlock(new Function2<Integer, String, Unit>() {
                                  @Override
                                  public Unit invoke(Integer success, String msg) {
                                      hideLoading();
                                      goHome();
                                      // Both callbacks ignore their code and message arguments;
                                      // returning null satisfies the Kotlin Unit return type from
                                      // Java.
                                      return null;
                                  }
                              },

                        new Function2<Integer, String, Unit>() {
                            @Override
                            public Unit invoke(Integer errorCode, String msg) {
                                hideLoading();
                                showRetryDialog();
                                return null;
                            }
                        }));
    }

}
