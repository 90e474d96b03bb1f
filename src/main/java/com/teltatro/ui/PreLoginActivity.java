/*
 * Entry screen for users without a session: it plays a logo animation and offers a guest session
 * or the login screen. The AnimatorSet is assembled in onCreate and started only on the first
 * onResume, guarded by animationStarted. The guest button starts a GuestLoginTask whose listener
 * drives the loading overlay and opens home on code "0". fetchCourseAndNavigate and
 * showLoginDialog call each other so the course config request can be retried, sharing
 * errorDialog, which onDestroy dismisses.
 */
package com.teltatro.ui;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prefs.AppPreferences;

import com.teltatro.ActivityTracker;
import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseSession;
import com.teltatro.utils.KeyboardUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.common.ViewAnimators;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.CourseConfigTask;
import com.teltatro.utils.http.task.GuestLoginTask;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.common.HCButton;

/**
 *
 * 该活动提供游客试用和登录入口，并播放Logo动画。以下是对代码功能的描述：
 *
 * Activity生命周期管理：
 *
 * 在onCreate方法中，初始化布局并绑定视图组件，同时设置点击监听器。
 *
 * 在onResume方法中，启动Logo动画。
 *
 * 在onDestroy方法中，关闭任何打开的对话框。
 *
 * 动画控制：
 *
 * 使用AnimatorSet和ObjectAnimator控制Logo的缩放和移动动画。
 *
 * 导航操作：
 *
 * 当点击“登录”按钮时，导航到登录页面（navigateToLogin）。
 *
 * 游客登录成功后，导航到主页（navigateToHome）。
 *
 * 网络请求处理：
 *
 * 点击“试用”按钮时启动游客登录任务（startLoginTask），处理登录结果（loginTaskListener）。
 *
 * 在获取课程配置信息时（fetchCourseAndNavigate），根据结果决定是否显示警告对话框或进入主页。
 *
 * 对话框管理：
 *
 * 当获取课程配置失败时，显示警告对话框（showLoginDialog）。
 *
 * 用户界面反馈：
 *
 * 显示加载进度条（showLoading）和隐藏加载进度条（hideLoading）。
 *
 * 使用ToastHelper显示错误消息。
 *
 * 后退键处理：
 *
 * 实现了BackNavigationHandler接口的handleBackNavigation方法，允许用户通过后退键退出当前活动。
 */
public class PreLoginActivity extends MainActivity implements BackNavigationHandler {

    private AppPreferences appPrefs;
    /**
     * Holds the last dialog built by showLoginDialog, so that its button handler and onDestroy can
     * dismiss it.
     */
    private AlertDialog errorDialog;
    /**
     * Limits the logo animation to one run per activity instance, even when the screen resumes
     * after the user returns from login.
     */
    private boolean animationStarted = false;

    @BindView(R.id.try_btn)
    HCButton mTryBtn;

    @BindView(R.id.login_btn)
    HCButton mLoginBtn;

    @BindView(R.id.icon)
    ImageView mLogo;

    @BindView(R.id.loading)
    HCProgressBar mLoading;

    /**
     * A null result, any code other than "0" and an invalid token all show the same wrong-account
     * message; only a missing network shows the connection message.
     */
    private BaseRequestTask.TaskListener loginTaskListener = new BaseRequestTask.TaskListener() {
        @Override
        public void onTaskStart() {
            // The overlay shown here has its own click listener, so taps do not reach the buttons
            // while the request runs.
            showLoading(false);
        }

        @Override
        public void onGetResult(BaseRequestTask.ApiResult result) {
            hideLoading();
            if (result != null) {
                if (result.code.equals("0")) {
                    // A new guest session starts with zero unread messages before home opens.
                    AppPreferences.getInstanceWithContext(PreLoginActivity.this).setMessageUnreadCount(0);
                    navigateToHome();
                } else {
                    ToastHelper.createResToast(PreLoginActivity.this, R.string.tip_wrong_account_pwd2, Toast.LENGTH_SHORT).show();
                }
            } else {
                ToastHelper.createResToast(PreLoginActivity.this, R.string.tip_wrong_account_pwd2, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onTokenInvalid() {
            hideLoading();
            ToastHelper.createResToast(PreLoginActivity.this, R.string.tip_wrong_account_pwd2, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNetworkNotAvailable() {
            hideLoading();
            ToastHelper.createResToast(PreLoginActivity.this, R.string.tip_failed_to_connect, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Filled with the scale and move steps by startLogoAnimation in onCreate, before onResume
     * starts it.
     */
    private AnimatorSet logoAnimator = new AnimatorSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account_selection);
        ButterKnife.bind(this);
        // The login button's card colour comes from the current theme's colorPrimary attribute.
        mLoginBtn.setCardBackgroundColor(
                Ext2Kt.requireAttrColor(this, R.attr.colorPrimary)
        );
        // Setting any click listener makes the overlay clickable, so it consumes taps while it is
        // visible.
        mLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止点击穿透
            }
        });
        hasKeyboardFunction();
        KeyboardUtils.init(this);

        appPrefs = AppPreferences.getInstanceWithContext(this);



        startLogoAnimation();

        // When restarted with restart_type 1, the login screen opens at once with the
        // intent_payload extra passed through unchanged; this screen stays below it in the back
        // stack.
        if (getIntent().getIntExtra("restart_type", -1) == 1) {
            // 重新登录
            Intent intent = new Intent(this, LoginActivity.class);
            String  payload = getIntent().getStringExtra("intent_payload");
            intent.putExtra("intent_payload",payload);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a shown dialog from outliving the activity window; the reference
        // is null when no dialog was ever built.
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!animationStarted) {
            animationStarted = true;
            logoAnimator.start();
        }
    }

    @OnClick({R.id.try_btn, R.id.login_btn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.try_btn:
                // Clicks are filtered twice: once by the binding's debouncing listener and once by
                // ClickThrottle, which drops rapid repeat clicks before a task or screen starts.
                if (!ClickThrottle.isRapidClick()) {
                    startLoginTask();
                }
                break;
            case R.id.login_btn:
                if (!ClickThrottle.isRapidClick()) {
                    navigateToLogin();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Neither navigation finishes this activity, so it remains under the started screen in the
     * back stack.
     */
    private void navigateToHome() {
        ActivityTracker.beforeNavigate();
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    private void navigateToLogin() {
        Intent intent = new Intent(PreLoginActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    private void startLoginTask() {
        GuestLoginTask guestLoginTask = new GuestLoginTask(this);
        // The listener is attached before startTask, so onTaskStart can show the overlay.
        guestLoginTask.setTaskListener(this.loginTaskListener);
        guestLoginTask.startTask();
    }

    private void hideLoading() {
        mLoading.setVisibility(View.GONE);
    }

    private void startLogoAnimation() {
        Keyframe keyframe1 = Keyframe.ofFloat(0.0f, 0.0f);
        // The logo moves up from its layout position by 18.2% of the screen height, offset by 0.5;
        // on a 2000 px screen the end value is -0.182 × 2000 + 0.5 = -363.5.
        Keyframe keyframe2 = Keyframe.ofFloat(1.0f, -0.182f * ScreenUtils.getScreenHeight(true) + 0.5f);
        ObjectAnimator translationY = ViewAnimators.translateYKeyframes(800, mLogo, keyframe1, keyframe2);
        Keyframe scalePos1 = Keyframe.ofFloat(0.0f, 0.0f);
        // Scale keyframes go from 0 to 1, so the logo grows from nothing to its full size.
        Keyframe scalePos2 = Keyframe.ofFloat(1.0f, 1f);
        ObjectAnimator scale = ViewAnimators.scaleXYKeyframes(200, mLogo, scalePos1, scalePos2);

        // playSequentially starts the move only after the scale animation ends.
        logoAnimator.playSequentially(scale, translationY);
    }

    private void showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.BaseAppTheme));
        // The dialog cannot be cancelled, so its OK button is the only way out; the button
        // dismisses the dialog and sends the course config request again.
        builder.setTitle("").setCancelable(false).setMessage(R.string.tip_failed_to_login)
                .setPositiveButton(R.string.action_okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        errorDialog.dismiss();
                        fetchCourseAndNavigate();
                    }
                });
        errorDialog = builder.create();
        // The dialog is shown only while the activity is alive. The button colour is set after
        // show because AlertDialog creates its buttons when it is shown.
        if (!this.isFinishing() && !this.isDestroyed()) {
            errorDialog.show();
            errorDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(this, R.color.blue_color));
        }
    }

    private void showLoading(boolean cancelable) {
        mLoading.setVisibility(View.VISIBLE);
    }

    private void fetchCourseAndNavigate() {
        // The loading overlay is shown here, which is why onTaskStart below is left empty.
        showLoading(false);
        CourseConfigTask configTask = new CourseConfigTask(PreLoginActivity.this);
        configTask.setTaskListener(new BaseRequestTask.TaskListener() {

            @Override
            public void onTaskStart() {

            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                hideLoading();
                // On success, the current course's data source must list items: a null list sends
                // the same request again, while a failed result or no network opens the retry
                // dialog.
                if (BaseRequestTask.isSuccess(result)) {
                    if (CourseConfig.getCourseInfoById(CourseSession.getCurrentCourseId()).dataSource
                            .listItems(PreLoginActivity.this, CourseSession.getCurrentCourseId()) != null) {
                        navigateToHome();
                    } else {
                        fetchCourseAndNavigate();
                    }
                } else {
                    showLoginDialog();
                }
            }

            @Override
            public void onTokenInvalid() {

            }

            @Override
            public void onNetworkNotAvailable() {
                showLoginDialog();
            }
        });
        // The request is keyed by the current course id, the same id used after success to check
        // the listed items.
        configTask.startTask(CourseSession.getCurrentCourseId());
    }

    @Override
    public void handleBackNavigation() {
        // The back key delegates to the inherited backToExist.
        backToExist();
    }
}
