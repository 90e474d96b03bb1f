/*
 * Lets a guest pick a starting level and then routes into the course. A tap on either level card
 * records the choice in mChooseNewLevel and runs TopicFetchTask. When that task answers with code
 * "0", the first topic of the current course is read locally and its details go into mLogParams. A
 * found topic leads to enterCourse; otherwise TopicDownloadTask runs, its success also leads to
 * enterCourse, and its failures open a retry dialog. enterCourse picks the introduction, home or
 * the lesson list from the stored choice, and openLessonList reads the topic again, falling back
 * to home with an error event built from mLogParams.
 */
package com.teltatro.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltatro.LogReporter;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.data.business.UserSettings;
import com.teltatro.introduction.IntroductLessonActivity;
import com.teltatro.lesson.activitys.LessonListActivity;
import com.teltatro.utils.CourseManager;
import com.teltatro.utils.EventLogger;
import com.teltatro.utils.PrefsHelper;
import com.teltatro.utils.common.toast.ToastUtils;
import com.teltatro.utils.http.task.NetworkTask;
import com.teltatro.utils.http.task.TopicDownloadTask;
import com.teltatro.utils.http.task.TopicFetchTask;
import com.teltatro.views.widgets.HCProgressBar;

import message.MessageCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuestUserLevelSelectActivity extends MainActivity {

    @BindView(R.id.head_step)
    View mHeadStep;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.header_bar)
    FrameLayout mHeaderBar;
    @BindView(R.id.select_level)
    TextView mSelectLevel;
    @BindView(R.id.new_chick_img)
    ImageView mNewChickImg;
    @BindView(R.id.new_chick_head_gap)
    View mNewChickHeadGap;
    @BindView(R.id.new_text)
    TextView mNewText;
    @BindView(R.id.level_new_card)
    CardView mLevelNewCard;
    @BindView(R.id.old_chick_img)
    ImageView mOldChickImg;
    @BindView(R.id.old_chick_head_gap)
    View mOldChickHeadGap;
    @BindView(R.id.old_text)
    TextView mOldText;
    @BindView(R.id.level_old_card)
    CardView mLevelOldCard;

    @BindView(R.id.guest_loading)
    HCProgressBar mLoading;

    /**
     * Held so the retry button and onDestroy can dismiss the dialog shown last.
     */
    private AlertDialog mDialog;
    /**
     * Written by the card tap before the async fetch and read later in enterCourse, so it reflects
     * the most recent tap.
     */
    private boolean mChooseNewLevel = false;
    /**
     * Keys are overwritten, not cleared, across fetches: if one fetch found a topic and a later
     * one did not, downloadTopicNullable becomes "null" while topic_id and topic_title keep the
     * earlier values.
     */
    private HashMap<String, String> mLogParams = new HashMap<>();


    /**
     * Flushes pending logs before leaving, as every navigation method here does.
     */
    private void goHome() {
        LogReporter.sendLog();
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent, 1);
    }

    private void goToIntroduction() {
        LogReporter.sendLog();
        Intent intent = new Intent(this, IntroductLessonActivity.class);
        intent.putExtra("intent_payload", true);
        startActivity(intent, 1);
    }

    private void openLessonList() {
        Topic topic = CourseManager.forCourse(PrefsHelper.getCurrentCourseId()).topicManager
                .getTopic(this, PrefsHelper.getCurrentCourseId(), 0);
        if (topic == null) {
            // 没有获取到课题时回到主页，并记录日志
            goHome();
            // EventLogger takes pairs, so the map is copied; the order of the pairs follows
            // HashMap iteration, not insertion.
            List<Pair<String, String>> ls = new ArrayList<>();
            for (HashMap.Entry<String, String> entry : mLogParams.entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue();
                ls.add(new Pair<>(k, v));
            }
            EventLogger.logEvent("GuestTopicAcquireError", "1573", ls.toArray(new Pair[0]));
            // Stops here so no lesson list is opened without a topic id.
            return;
        }

        Intent intent = new Intent(this, LessonListActivity.class);
        intent.putExtra("intent_t_t", 0);
        intent.putExtra("intent_t_id", topic.id);
        intent.putExtra("intent_payload", true);
        LogReporter.sendLog();
        startActivity(intent, 1);
    }

    /**
     * The choice and the user type decide the target: new level with a pinyin user goes to the
     * introduction, new level otherwise goes home without touching the tip flag, and old level
     * opens the lesson list.
     */
    private void enterCourse() {
        // Runs before every branch, so the unread count is zero whichever screen follows.
        MessageCenter.getInstance(this).setMessageUnreadCount(0);
        UserSettings settings = new UserSettings();
        if (mChooseNewLevel) {
            if (PrefsHelper.isPinyinUser()) {
                settings.setUserPYTipShowed(true);
                goToIntroduction();
            } else {
                goHome();
            }
        } else {
            settings.setUserPYTipShowed(true);
            openLessonList();
        }
    }

    /**
     * Shares mTaskListener, so the outcome is handled there rather than here.
     */
    private void fetchTopic() {
        NetworkTask t = new TopicFetchTask(this);
        t.setTaskListener(mTaskListener);
        t.execute();
    }

    private void hideLoading() {
        mLoading.setVisibility(View.GONE);
    }

    /**
     * Downloads the topic for the current course. Success calls enterCourse without checking the
     * topic again. Errors show a dialog whose button calls this method again, so retries repeat
     * until one succeeds.
     */
    private void requestLevel() {
        showLoading(false);
        TopicDownloadTask t = new TopicDownloadTask(this);
        t.setTaskListener(new NetworkTask.TaskListener() {
            @Override
            public void onResult(NetworkTask.TaskResult result) {
                hideLoading();
                if (NetworkTask.isSuccess(result)) {
                    enterCourse();
                } else {
                    showLevelErrorDialog();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError() {
                hideLoading();
                showLevelErrorDialog();
            }

            @Override
            public void onNetworkError() {
                showLevelErrorDialog();
            }
        });
        t.execute(PrefsHelper.getCurrentCourseId());
    }

    private void showLevelErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(this, 2131951621));
        builder.setTitle("")
                .setCancelable(false)
                .setMessage(2131886479)
                .setPositiveButton(2131886291, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // mDialog is the dialog created in this same call, since it is assigned
                        // before the button can be tapped.
                        mDialog.dismiss();
                        requestLevel();
                    }
                });
        mDialog = builder.create();
        // Showing a dialog for a finishing or destroyed activity fails, so in that case the dialog
        // is only created.
        if (!isFinishing() && !isDestroyed()) {
            mDialog.show();
            // The positive button is looked up after show, when the dialog has built its views.
            mDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(this, 2131099833));
        }
    }

    private NetworkTask.TaskListener mTaskListener = new NetworkTask.TaskListener() {
        @Override
        public void onError() {
            hideLoading();
            ToastUtils.makeText(GuestUserLevelSelectActivity.this, 2131886539, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNetworkError() {
            hideLoading();
            ToastUtils.makeText(GuestUserLevelSelectActivity.this, 2131886426, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(NetworkTask.TaskResult result) {
            hideLoading();
            // A null result gets the same generic error toast as a nonzero code.
            if (result == null) {
                ToastUtils.makeText(GuestUserLevelSelectActivity.this, 2131886539, Toast.LENGTH_SHORT).show();
                return;
            }

            // Only code "0" counts as success; any other code shows the error toast and goes
            // nowhere.
            if (result.code.equals("0")) {
                Topic topic = CourseManager.forCourse(PrefsHelper.getCurrentCourseId()).topicManager
                        .getTopic(GuestUserLevelSelectActivity.this, PrefsHelper.getCurrentCourseId(), 0);
                mLogParams.put("downloadTopicNullable", topic == null ? "null" : "not");
                if (topic != null) {
                    mLogParams.put("topic_id", topic.id);
                    mLogParams.put("topic_title", topic.title);
                }
                // A missing topic is downloaded first, and enterCourse then follows from
                // requestLevel's success.
                if (topic != null) {
                    enterCourse();
                } else {
                    requestLevel();
                }
            } else {
                ToastUtils.makeText(GuestUserLevelSelectActivity.this, 2131886539, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel() {
            hideLoading();
        }
    };

    private void showLoading(boolean cancelable) {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(2131558492);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps an open retry dialog from outliving the activity's window.
        super.onDestroy();
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Both level cards fetch topics; each sets mChooseNewLevel to its own choice first.
     */
    @OnClick({R.id.back, R.id.level_new_card, R.id.level_old_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.level_new_card:
                mChooseNewLevel = true;
                fetchTopic();
                break;
            case R.id.level_old_card:
                mChooseNewLevel = false;
                fetchTopic();
                break;
        }
    }

    /**
     * Registering this listener makes the loading view clickable, so taps on it are consumed and
     * do nothing.
     */
    @OnClick(R.id.guest_loading)
    public void onViewClicked() {
    }
}
