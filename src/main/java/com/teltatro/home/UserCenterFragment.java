/*
 * Runs the user center page: it shows either the signed-in user's name, email and avatar or the
 * guest sign-up and login prompts, along with VIP state, experience level, a message bell and a
 * row of function buttons. onCreateView binds the views with ButterKnife, registers on EventBus
 * and runs initData, which must come first because the later updates read context, session and
 * prefs. The full refresh runs from onResume (first load, or while visible) and from
 * setUserVisibleHint (after the first load). Button taps go through onViewClicked, and a finished
 * course sync posts a sticky SyncDoneEvent. onDestroyView undoes the binding and registration and
 * clears isLoaded.
 */
package com.teltatro.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.g.m.CourseProgressStore;
import com.teltatro.g.m.MessageFlagPrefs;
import com.teltatro.g.m.UserPrefs;
import com.teltatro.g.n.UserManager;
import com.teltatro.immerse.c.SyncDoneEvent;
import com.teltatro.immerse.utils.DataPathUtils;
import com.teltatro.j.c.ActivityFlagStore;
import com.teltatro.m.CourseSyncTask;
import com.teltatro.message.MessageListActivity;
import com.teltatro.message.d.MessageLoadedEvent;
import com.teltatro.n.CollectionUtils;
import com.teltatro.n.CourseHelper;
import com.teltatro.n.HtmlUtils;
import com.teltatro.n.NumberUtils;
import com.teltatro.n.ScreenUtils;
import com.teltatro.n.b1.ErrorReporter;
import com.teltatro.n.b1.HomePageConfig;
import com.teltatro.n.b1.PaymentAvailability;
import com.teltatro.n.b1.ToastUtils;
import com.teltatro.premium.PremiumPurchaseActivity;
import com.teltatro.profile.activity.FeedBackActivity;
import com.teltatro.profile.activity.ProfileActivity;
import com.teltatro.profile.activity.SettingsActivity;
import com.teltatro.ui.HomeActivity;
import com.teltatro.ui.LoginActivity;
import com.teltatro.ui.SignUpActivity;
import com.teltatro.views.AvatarView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.LevelLabel;
import com.teltatro.views.widgets.RCRelativeLayout;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the page state; the view fields below are null before onCreateView and again after
 * onDestroyView.
 */
public class UserCenterFragment extends Fragment {

    /**
     * Set in initData; onResume and setUserVisibleHint read the guest flag from it.
     */
    private UserManager session;
    private UserPrefs prefs;
    /**
     * Taken from getContext() in initData; it stays null until onCreateView has run.
     */
    private Context context;
    private int position;
    /**
     * Starts as true, so openProfile does nothing until a refresh has read the session's guest
     * flag.
     */
    private boolean isGuest = true;
    /**
     * Keeps its last value when the premium check throws, so it stays false if the check has never
     * succeeded.
     */
    private boolean isVip = false;
    /**
     * Recomputed on every updateBell call by checkShowBell.
     */
    private boolean showBell = false;
    /**
     * Mirrors the last setUserVisibleHint value; onResume checks it to refresh again after the
     * first load.
     */
    private boolean isUserVisible = false;
    /**
     * Becomes true only after the first full refresh in onResume, and onDestroyView resets it so a
     * recreated view is refreshed again.
     */
    private boolean isLoaded = false;

    /**
     * Returned by ButterKnife.bind; calling unbind nulls every bound view field.
     */
    Unbinder unbinder;
    @BindView(R.id.header_img)
    ImageView mHeaderImg;
    @BindView(R.id.head_step)
    View mHeadStep;
    @BindView(R.id.avatar)
    AvatarView mAvatar;
    @BindView(R.id.arrow)
    ImageView mArrow;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_email)
    TextView mUserEmail;
    @BindView(R.id.userinfo_layout)
    RelativeLayout mUserinfoLayout;
    @BindView(R.id.sign_btn)
    TextView mSignBtn;
    @BindView(R.id.login_btn)
    TextView mLoginBtn;
    @BindView(R.id.no_user_layout)
    LinearLayout mNoUserLayout;
    @BindView(R.id.avatar_layout)
    RelativeLayout mAvatarLayout;
    @BindView(R.id.user_guide_layout)
    RCRelativeLayout mUserGuideLayout;
    @BindView(R.id.level_label)
    LevelLabel mLevelLabel;
    @BindView(R.id.level_layout)
    FrameLayout mLevelLayout;
    @BindView(R.id.debug_btn)
    TextView mDebugBtn;
    @BindView(R.id.premium_btn_back_icon)
    ImageView mPremiumBtnBackIcon;
    @BindView(R.id.upgrade_label)
    RCRelativeLayout mUpgradeLabel;
    @BindView(R.id.premium_btn)
    RelativeLayout mPremiumBtn;
    @BindView(R.id.setting_btn)
    RelativeLayout mSettingBtn;

    /**
     *  更新等级
     */
    private void updateLevel(){
        // A missing or empty stored value yields 0 experience; otherwise the text is decoded with
        // NumberUtils.decode and parsed as an integer.
        String userExp = prefs.getString("user_exp");
        int exp;
        if (!TextUtils.isEmpty(userExp)) {
            exp = Integer.valueOf(NumberUtils.decode(userExp, 1, context));
        }
        else {
            exp = 0;
        }
        // Only setExp is inside the try; any failure there is printed and sent to ErrorReporter,
        // and the label keeps its previous state.
        try {
            mLevelLabel.setExp(exp);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ErrorReporter.report(e, null);
        }
    }
    /**
     * Syncs the current course's data through CourseSyncTask and shows the loading overlay while
     * it runs.
     */
    private void syncData() {
        Context ctx = getContext();
        String courseId = CourseHelper.getCurrentCourseId();
        // A detached fragment has no context, so the sync is skipped entirely.
        if (ctx == null) {
            return;
        }
        new CourseSyncTask(ctx, DataPathUtils.getDataPath(MainApplication.getContext()),
                courseId, new CourseSyncTask.SyncListener() {
            @Override
            public void onFailure() {
                // The callback can arrive after the fragment has left its activity, and at that
                // point its views must not be touched.
                if (!isAdded()){
                    return;
                }
                mLoading.setVisibility(View.GONE);
                ToastUtils.makeText(ctx, R.string.err_and_try,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                if (!isAdded()){
                    return;
                }
                mLoading.setVisibility(View.GONE);
                // A successful sync can change the stored experience, so the level label is
                // recomputed.
                updateLevel();
                ToastUtils.makeCustomText(ctx, R.string.sync_done, Toast.LENGTH_SHORT,true).show();
                // Because the event is sticky, subscribers that register later still receive the
                // most recent SyncDoneEvent.
                EventBus.getDefault().postSticky(new SyncDoneEvent());
            }

            @Override
            public void onStart() {
                mLoading.setVisibility(View.VISIBLE);
            }
        }).startSync();
    }

    /**
     * After the persisted flag has been set once, the bell stays on for good. Until then it
     * appears only when the current course's progress map has at least three entries. For example,
     * two entries leave it hidden. Three entries show it and persist the flag, so later calls no
     * longer read the progress map.
     */
    private void checkShowBell() {
        showBell = false;
        MessageFlagPrefs flagPrefs = new MessageFlagPrefs();
        if (flagPrefs.getUserMessageShowed()) {
            showBell = true;
        } else {
            CourseProgressStore progressStore = new CourseProgressStore(MainApplication.getContext());
            HashMap<String, Integer> summary = progressStore.getProgressMap(CourseHelper.getCurrentCourseId());

            if (CollectionUtils.isNotEmpty(summary) && summary.size() >= 3) {
                showBell = true;
                new MessageFlagPrefs().setUserMessageShowed(true);
            } else {
                showBell = false;
            }
        }
    }

    /**
     *  打开用户详细信息
     */
    private void openProfile() {
        // Guests have no profile, so tapping the avatar does nothing for them.
        if (isGuest) {
            return;
        }
        Intent i = new Intent(context, ProfileActivity.class);
        context.startActivity(i);
    }

    /**
     * 打开反馈activity
     */
    private void openFeedback() {
        Intent i = new Intent(context, FeedBackActivity.class);
        context.startActivity(i);
    }
    /**
     * 打开登录页
     */
    private void openLogin() {
        Intent i = new Intent(context, LoginActivity.class);
        context.startActivity(i);
    }
    /**
     *  打开LoveHC页
     */
    private void openLoveHC() {
        Intent i = new Intent(context, LoveHCActivity.class);
        context.startActivity(i);
    }
    /**
     * 打开premium页
     */
    private void openPremium() {
        Intent i = new Intent(context, PremiumPurchaseActivity.class);
        // Marks the purchase screen as opened with extra_is_from_game set to true.
        i.putExtra("extra_is_from_game", true);
        context.startActivity(i);
        // Called right after startActivity so the bottom slide-in animation applies to this
        // transition.
        getActivity().overridePendingTransition(R.anim.activity_slide_in_bottom, R.anim.activity_slide_out_top);
    }
    /**
     * 打开设置页
     */
    private void openSettings() {
        Intent i = new Intent(context, SettingsActivity.class);
        context.startActivity(i);
    }
    /**
     *  打开注册页
     */
    private void openSignUp() {
        Intent i = new Intent(context, SignUpActivity.class);
        context.startActivity(i);
    }

    /**
     * 跳转到消息页面
     */
    private void openMessages() {
        // The unread count is reduced to a boolean, true when there is at least one unread
        // message, and handed to MessageListActivity.start.
        int messageUnreadCount = UserManager.getInstance(getContext().getApplicationContext())
                .getMessageUnreadCount();
        MessageListActivity.start(getContext(), (messageUnreadCount > 0));
    }
    /**
     * 更新头图
     */
    private void updateHeaderImg() {
        // HomePageConfig supplies a View visibility constant that is applied as it is.
        mHeaderImg.setVisibility(HomePageConfig.getHomePageHeaderImgVisibilty());
    }
    /**
     * 沉浸式
     */
    private void adjustHeadStepHeight() {
        // Sets the spacer to the status bar height so the content below it begins under the status
        // bar.
        ViewGroup.LayoutParams params = mHeadStep.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight();
        mHeadStep.setLayoutParams(params);
    }
    /**
     * 初始化数据
     */
    private void initData() {
        context = getContext();
        session = UserManager.getInstance(context);
        prefs = new UserPrefs(context);

        String common_love_hc = context.getResources().getString(R.string.dialog_rate_title);
        String hc_name  = context.getResources().getString(R.string.app_name);
        // The rate-dialog title is used as a format string with the app name filled in, and the
        // result becomes the love button's text.
        common_love_hc = String.format(common_love_hc, hc_name);

        mLoveBtnTitle.setText(common_love_hc);
    }
    /**
     * 消息
     */
    private void updateBell() {
        // The check runs before the isAdded test, so the persisted flag can still be written while
        // the fragment is detached.
        checkShowBell();
        if(!isAdded())
            return;

        int unReadCount = UserManager.getInstance(MainApplication.getContext()).getMessageUnreadCount();
        // The unread count only controls the red dot, and the dot matters only while the bell
        // itself is visible.
        if (showBell) {
            mBellBtn.setVisibility(View.VISIBLE);
            if (unReadCount > 0) {
                mBellRedDot.setVisibility(View.VISIBLE);
            } else {
                mBellRedDot.setVisibility(View.GONE);
            }
        } else {
            mBellBtn.setVisibility(View.GONE);
        }
    }
    /**
     * 用户信息
     */
    private void updateUserInfo() {
        String email = session.getSessionUserAccount();
        String name = prefs.getString("user_nickname");
        String avatar = prefs.getString("user_pic");
        // The nickname and the account are passed through HtmlUtils.fromHtml, so any markup they
        // contain is rendered and not shown literally.
        mUserName.setText(HtmlUtils.fromHtml(name));
        mUserEmail.setText(HtmlUtils.fromHtml(email));
        mAvatar.setAvatar(avatar);
    }
    private void updateVipState() {
        // An IOException is only printed, and the VIP icon and premium button then follow the
        // previous isVip value.
        try {
            isVip = PaymentAvailability.isPremiumUser(MainApplication.getContext());
        } catch (IOException e) {
            e.printStackTrace();
        }
        mAvatar.setVipIcon(isVip);

        // VIP users see no premium upgrade button.
        if (isVip) {
            mPremiumBtn.setVisibility(View.GONE);
        } else {
            mPremiumBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     *  生命周期-创建视图
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        // Binding has to come before initData, because initData writes mLoveBtnTitle.
        unbinder = ButterKnife.bind(this, view);
        // Subscribes to MessageLoadedEvent; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        initData();
        updateHeaderImg();
        adjustHeadStepHeight();

        mUserScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A positive dy means the content moved up. A zero dy leaves the flag untouched.
                int dy = scrollY - oldScrollY;
                if (dy > 0) {
                    // 上滑
                    if (ActivityFlagStore.getInstance().needsUpdate(HomeActivity.class.getName(), true)) {
                        ActivityFlagStore.getInstance().setFlag(HomeActivity.class.getName(), true);
                    }
                } else if (dy < 0) {
                    if (ActivityFlagStore.getInstance().needsUpdate(HomeActivity.class.getName(), false)) {
                        ActivityFlagStore.getInstance().setFlag(HomeActivity.class.getName(), false);
                    }
                }
            }
        });
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbinding stops an event from reaching updateBell after its views
        // have been nulled.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // The next onResume after the view is recreated will do a full refresh.
        isLoaded = false;
    }
    /**
     * MAIN thread mode delivers the event on the UI thread, which updateBell needs because it
     * changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageLoadEvent(MessageLoadedEvent e) {
        if (e != null) {
            updateBell();
        }
    }

    /**
     *  生命周期-恢复
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on the first resume, or on a later resume while the page is visible. For
        // example, resuming while hidden after the first load does nothing, and setUserVisibleHint
        // refreshes when the page is shown.
        if(!isLoaded || isUserVisible) {
            Log.d("homepage", "User:onResume");
            isGuest = session.getSessionIsGuest();
            if (isGuest) {
                mUserinfoLayout.setVisibility(View.GONE);
                mUserGuideLayout.setVisibility(View.VISIBLE);
                mNoUserLayout.setVisibility(View.VISIBLE);
            } else {
                mUserinfoLayout.setVisibility(View.VISIBLE);
                updateUserInfo();
                mNoUserLayout.setVisibility(View.GONE);
                mUserGuideLayout.setVisibility(View.GONE);
            }

            updateVipState();
            updateLevel();
            updateBell();
            // Only this path sets isLoaded; setUserVisibleHint never does.
            isLoaded  = true;
        }
    }

    @OnClick({R.id.sign_btn, R.id.login_btn, R.id.avatar_layout, R.id.premium_btn, R.id.setting_btn,
              R.id.sync_btn, R.id.feedback_btn, R.id.love_btn, R.id.bell_btn, R.id.loading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign_btn:
                openSignUp();
                break;
            case R.id.login_btn:
                openLogin();
                break;
            case R.id.avatar_layout:
                openProfile();
                break;
            case R.id.premium_btn:
                openPremium();
                break;
            case R.id.setting_btn:
                openSettings();
                break;
            case R.id.sync_btn:
                syncData();
                break;
            case R.id.feedback_btn:
                openFeedback();
                break;
            case R.id.love_btn:
                openLoveHC();
                break;
            case R.id.bell_btn:
                openMessages();
                break;
            // Taps on the loading overlay are consumed here with no action, so they do not fall
            // through to the views underneath.
            case R.id.loading:
                break;
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored before the super call and the isLoaded check, so onResume sees the latest value
        // even when no refresh happens here.
        isUserVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView and onResume have set up session and the views,
        // so the refresh waits until the first load has finished.
        if(isLoaded && isVisibleToUser) {
            Log.d("homepage", "User:setuserVisible");
            isGuest = session.getSessionIsGuest();
            if (isGuest) {
                mUserinfoLayout.setVisibility(View.GONE);
                mUserGuideLayout.setVisibility(View.VISIBLE);
                mNoUserLayout.setVisibility(View.VISIBLE);
            } else {
                mUserinfoLayout.setVisibility(View.VISIBLE);
                updateUserInfo();
                mNoUserLayout.setVisibility(View.GONE);
                mUserGuideLayout.setVisibility(View.GONE);
            }

            updateVipState();
            updateLevel();
            updateBell();
        }
    }

    /**
     * These fields sit after the methods, but the single ButterKnife.bind call in onCreateView
     * binds them all the same.
     */
    @BindView(R.id.sync_btn)
    RelativeLayout mSyncBtn;
    @BindView(R.id.feedback_btn)
    RelativeLayout mFeedbackBtn;
    @BindView(R.id.love_btn)
    RelativeLayout mLoveBtn;
    @BindView(R.id.love_btn_title)
    TextView mLoveBtnTitle;
    @BindView(R.id.function_layout)
    LinearLayout mFunctionLayout;
    @BindView(R.id.bell)
    ImageView mBell;
    @BindView(R.id.bell_red_dot)
    View mBellRedDot;
    @BindView(R.id.bell_btn)
    RelativeLayout mBellBtn;
    @BindView(R.id.scroll_layout)
    RelativeLayout mScrollLayout;
    @BindView(R.id.user_scroll_view)
    NestedScrollView mUserScrollView;
    @BindView(R.id.loading)
    HCProgressBar mLoading;
}
