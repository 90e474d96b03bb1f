/*
 * Drives a home screen that builds one icon view per topic from LessonManager into a
 * LinedIconLayout and keeps each icon's title, progress text, clickability and review-level leaf
 * current, plus a review badge on a floating button. onCreateView wires the views and starts two
 * background threads that compute review counts, and their results reach the UI through
 * runOnUiThread. onResume and onHiddenChanged repeat the refresh work and restart the skin
 * animations, while onPause stops them and detaches the lesson-update listener. A local broadcast
 * receiver, registered in onActivityCreated and removed in onDestroy, reloads the unread-message
 * state, and a first-run tip over the icon list stays until the user has lesson progress or skips
 * it.
 */
package com.teltatro.ui.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatro.R;
import com.teltatro.core.AppStatusManager;
import com.teltatro.core.LanguageHelper;
import com.teltatro.core.Lesson;
import com.teltatro.core.LessonManager;
import com.teltatro.core.LessonUpdateHelper;
import com.teltatro.core.LessonUpdateListener;
import com.teltatro.core.Topic;
import com.teltatro.core.UserPrefs;
import com.teltatro.core.data.MessageStore;
import com.teltatro.core.data.UpdateTimeStore;
import com.teltatro.core.data.UserDataSync;
import com.teltatro.core.io.AssetReader;
import com.teltatro.core.io.RequestCallback;
import com.teltatro.core.user.UserManager;
import com.teltatro.core.user.UserSettings;
import com.teltatro.ui.HomeActivity;
import com.teltatro.ui.LessonListActivity;
import com.teltatro.ui.PreLoadActivity;
import com.teltatro.ui.home.theme.ThemeColor;
import com.teltatro.ui.immerse.util.ImmerseState;
import com.teltatro.ui.layouts.HeaderTitleLeftBar;
import com.teltatro.ui.layouts.LinedIconLayout;
import com.teltatro.ui.layouts.OnIconDrawListener;
import com.teltatro.ui.layouts.tooltip.ToolTip;
import com.teltatro.ui.layouts.tooltip.ToolTipRelativeLayout;
import com.teltatro.ui.lesson.activity.NormalLessonActivity;
import com.teltatro.ui.message.MessageListActivity;
import com.teltatro.ui.pinyin.PLessonListActivity;
import com.teltatro.ui.review.data.ReviewHelper;
import com.teltatro.ui.review.data.ReviewUtil;
import com.teltatro.ui.review.event.OpenReviewEvent;
import com.teltatro.ui.review.util.ReviewUnitUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.DataSyncUtils;
import com.teltatro.utils.ImageUtils;
import com.teltatro.utils.Logger;
import com.teltatro.utils.SkinUtils;
import com.teltatro.utils.UiUtils;
import com.teltatro.utils.net.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements LessonUpdateListener {
    private static String TAG = HomeFragment.class.getSimpleName();

    private static final Object LOCK = new Object();
    /**
     * Replaced wholesale from LessonManager.getTopics on every build or refresh; each icon view's
     * plain string tag is an index into this list, so list order must match the order the views
     * were added in.
     */
    ArrayList<Topic> topics = new ArrayList<>();

    private RelativeLayout messageLayer;

    /**
     * Set by loadMessageState when any stored lesson-progress state equals "1"; together with the
     * unread message count it decides whether the message layer shows and the alarm shakes.
     */
    private boolean hasUnreadLesson;
    ImageView alarmIcon;

    RelativeLayout loadingLayout;
    /**
     * Created in onCreateView and nulled in onDestroy; only alarmTask is posted to it here, which
     * is why start and stop may clear every pending callback on it.
     */
    Handler handler;
    View learnButton;
    View skipButton;
    View tipView;

    ToolTipRelativeLayout mainTooltip;
    ToolTipRelativeLayout tooltip;

    ImageView reviewFab;
    TextView reviewCount;
    ReviewHelper reviewHelper;
    ReviewUtil reviewUtil;
    UpdateTimeStore updateTimeManager;
    /**
     * Topic id to review level, written by the loadReviewCounts worker thread and read on the UI
     * thread by updateReviewIcons; both sides synchronize on the map itself.
     */
    HashMap<String, Integer> reviewLevels;
    View rootView;

    private HeaderTitleLeftBar headerBar;
    private ScrollView scrollView;

    private static final int SPRING_ANIM_DELAY = 1200;
    private float springOffset = 0.0f;
    /**
     * Holds the outer animator sets built by setupSpringAnimators; stop and restart walk this
     * list, so the inner snow sets and their listener are reached only through snowSet.
     */
    ArrayList<Animator> springAnimators = new ArrayList<>();

    /**
     * Shakes the alarm icon from 0° to ±25° and back to 0° over one second, then reschedules
     * itself 3 s later, so it loops until stopAlarmBlink or onDestroy clears the handler.
     */
    private Runnable alarmTask = new Runnable() {
        @Override
        public void run() {
            if (alarmIcon != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(alarmIcon, View.ROTATION,
                        0f, 25f, -25f, 25f, -25f, 25f, -25f, 0f);
                animator.setDuration(1000);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();

                // handler is null after onDestroy; skipping the repost there ends the loop instead
                // of throwing.
                if (handler != null) {
                    handler.postDelayed(this, 3000);
                }

            }
        }
    };

    /**
     * True while the user has no lesson progress and has not skipped the tip; refreshLessonIcons
     * then disables the first two icons, and several click handlers persist the skip flag when it
     * is set.
     */
    boolean showTip = false;
    /**
     * Set in onPause and cleared before each restart; the snow loop's end listener checks it so
     * the five-second snow cycle stops rescheduling itself while the fragment is paused.
     */
    boolean paused = false;

    LinedIconLayout iconListLayout;
    private UserSettings userSetting;


    /**
     * Passed as the third callback to UserDataSync.download from the review button; on success it
     * hides the loading layer and posts OpenReviewEvent, and on failure or error it hides the
     * layer and shows the common login error toast.
     */
    private RequestCallback loginCallback = new RequestCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String info) {
            // A null activity means the fragment is detached, so views are left alone and no event
            // is posted.
            if (getActivity() != null) {
                loadingLayout.setVisibility(View.GONE);
                EventBus.getDefault().post(new OpenReviewEvent());
            }
        }

        @Override
        public void onProgress(long current, long total) {
        }

        @Override
        public void onFailure() {
            Context context = getContext();
            if (context != null) {
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.login_err_common), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError() {
            Context context = getContext();
            if (context != null) {
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.login_err_common), Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Passed as the first callback to UserDataSync.download; it reacts only to failure and error,
     * which hide the loading layer and show the same login error toast as loginCallback.
     */
    private RequestCallback loginCallbackWithToast = new RequestCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String info) {

        }

        @Override
        public void onProgress(long current, long total) {

        }

        @Override
        public void onFailure() {
            Context context = getContext();
            if (context != null) {
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.login_err_common), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError() {
            Context context = getContext();
            if (context != null) {
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.login_err_common), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Broadcast action the MsgReceiver is registered for in onActivityCreated; a local broadcast
     * with this action makes the home screen reload its unread-message state.
     */
    public static String MESSAGE_ACTION = "com.teltatro.action.message.receiver";

    private MsgReceiver msgReceiver;

    public HomeFragment() {
    }

    /**
     * Called from the loadReviewCountsAll worker thread, so all view work is posted to the UI
     * thread; nothing happens once the fragment has no activity.
     */
    final void updateReviewBadge(final int dueCount, final int totalCount) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only levels 0, 1 and 2 map to a drawable; any other value leaves the current
                    // floating-button image unchanged while the count text is still updated.
                    final int level = ReviewHelper.getLevel(dueCount, totalCount);
                    // Zero due units hides the count bubble; otherwise it shows the raw number,
                    // e.g. 12 due of 40 total shows "12".
                    if (dueCount == 0) {
                        reviewCount.setVisibility(View.GONE);
                    } else {
                        reviewCount.setVisibility(View.VISIBLE);
                        reviewCount.setText(String.valueOf(dueCount));
                    }
                    switch (level) {
                        case 0:
                            reviewFab.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_fab_lv0));
                            break;
                        case 1:
                            reviewFab.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_fab_lv1));
                            break;
                        case 2:
                            reviewFab.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_fab_lv2));
                            break;
                    }
                }
            });
        }
    }

    /**
     * Finds the message layer and its alarm icon for refreshMessageState and alarmTask, and makes
     * a tap on the layer open the message list, telling it whether unread messages exist at that
     * moment.
     */
    private void initMessageLayer(View view) {
        messageLayer = (RelativeLayout) view.findViewById(R.id.rl_message_layer);
        alarmIcon = (ImageView) view.findViewById(R.id.iv_message_layer_alarm);
        ImageView arrow = (ImageView) view.findViewById(R.id.iv_message_layer_arrow);
        ImageUtils.setTintedImage(arrow, R.drawable.icon_immerse_back_arrow, Color.BLACK);
        // Mirrors the tinted back-arrow drawable horizontally so it points the other way without a
        // separate asset.
        arrow.setScaleX(-1);
        messageLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int unreadCount = UserManager.getInstance(HomeFragment.this.getContext().getApplicationContext()).getMessageUnreadCount();
                MessageListActivity.start(HomeFragment.this.getContext(), unreadCount > 0);
            }
        });
    }

    /**
     * The monkey first turns to 11° in 500 ms, then swings between 11° and -11° forever, reversing
     * every 1000 ms; the fu view does the same at ±1°, so neither set ever reaches its end on its
     * own.
     */
    private void setupSpringAnimators(final View monkey, final View fu, final View snowOne, final View snowTwo) {
        //monkey
        ObjectAnimator monkeyPreAni = ObjectAnimator.ofFloat(monkey, "rotation", 11f).setDuration(500);
        ValueAnimator monkeyAni = ObjectAnimator.ofFloat(monkey, "rotation", 11f,-11f).setDuration(1000);
        monkeyAni.setRepeatMode(ValueAnimator.REVERSE);
        monkeyAni.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet monkeySet = new AnimatorSet();
        monkeySet.playSequentially(monkeyPreAni, monkeyAni);
        springAnimators.add(monkeySet);
        //fu
        ObjectAnimator fuPreAni = ObjectAnimator.ofFloat(fu, "rotation", 1f).setDuration(500);
        ValueAnimator fuAni = ObjectAnimator.ofFloat(fu, "rotation", 1f, -1f).setDuration(1000);
        fuAni.setRepeatMode(ValueAnimator.REVERSE);
        fuAni.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet fuSet = new AnimatorSet();
        fuSet.playSequentially(fuPreAni, fuAni);
        springAnimators.add(fuSet);
        // snow1
        ObjectAnimator snowOne_in = ObjectAnimator.ofFloat(snowOne, "alpha", 0f, 1f);
        ValueAnimator snowOne_out = ObjectAnimator.ofFloat(snowOne, "alpha", 1f, 0f);
        snowOne_out.setStartDelay(500);
        AnimatorSet snowOneSet = new AnimatorSet();
        snowOneSet.play(snowOne_out).after(snowOne_in);
        snowOneSet.setDuration(1000);
        // snow2
        ObjectAnimator snowTwo_in = ObjectAnimator.ofFloat(snowTwo, "alpha", 0f, 1f);
        ValueAnimator snowTwo_out = ObjectAnimator.ofFloat(snowTwo, "alpha", 1f, 0f);
        snowTwo_out.setStartDelay(500);
        AnimatorSet snowTwoSet = new AnimatorSet();
        snowTwoSet.play(snowTwo_out).after(snowTwo_in);
        snowTwoSet.setDuration(1000);
        // snow all
        final AnimatorSet snowSet = new AnimatorSet();
        snowSet.playSequentially(snowOneSet, snowTwoSet);
        // The listener sits on the inner snowTwoSet, so removeAllListeners on snowSet in
        // stopSpringAnimations does not detach it; the paused flag is what stops the loop.
        snowTwoSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!paused) {
                    // Resets the first piece to transparent before the 100 ms gap so the next
                    // cycle starts from alpha 0 like the first one.
                    snowOne.setAlpha(0f);
                    snowOne.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            snowSet.start();
                        }
                    }, 100);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        springAnimators.add(snowSet);
    }

    private void initHeaderBar(View view) {
        headerBar = (HeaderTitleLeftBar) view.findViewById(R.id.header_title_left_bar);
    }

    /**
     * Any single "1" among the stored progress states is enough; an empty list leaves
     * hasUnreadLesson false.
     */
    private void loadMessageState() {
        MessageStore store = new MessageStore(getContext());
        List<String> states = store.getUserLessonProgress();
        hasUnreadLesson = false;
        for (String state : states) {
            if ("1".equals(state)) {
                hasUnreadLesson = true;
                break;
            }
        }
    }

    /**
     * Only skin type 1 changes anything: it swaps the background and floating-button image and
     * adds the decoration views with their animators; every other value keeps the layout's
     * defaults and leaves springAnimators empty.
     */
    private void applySkin() {
        int skin = SkinUtils.getCurrentSkinType();
        switch (skin) {
            case 1: {
                rootView.setBackgroundResource(R.drawable.sf_home_bg);
                reviewFab.setImageResource(R.drawable.sf_review_fab);
                addSpringDecorations();
            }
            break;
        }
    }

    /**
     * Each decoration gets a fixed id so stopSpringAnimations can find it again by id, and each is
     * added at index 0, so it is drawn beneath the existing children of the root RelativeLayout.
     */
    private void addSpringDecorations() {
        Context context = getActivity();
        //monkey
        View monkey = new View(context);
        monkey.setId(R.id.sf_monkey);
        RelativeLayout.LayoutParams monkeyRule = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.spring_monkey_width),
                getResources().getDimensionPixelSize(R.dimen.spring_monkey_height));
        // Negating the dimension gives a negative left margin, which pushes the monkey partly past
        // the parent's left edge.
        monkeyRule.leftMargin = 0 - getResources().getDimensionPixelSize(R.dimen.spring_monkey_left_margin);
        monkeyRule.topMargin = getResources().getDimensionPixelSize(R.dimen.spring_monkey_top_margin);
        monkey.setLayoutParams(monkeyRule);
        monkey.setPivotX(getResources().getDimensionPixelSize(R.dimen.spring_monkey_pivotx));
        monkey.setPivotY(getResources().getDimensionPixelSize(R.dimen.spring_monkey_pivoty));
        monkey.setBackgroundResource(R.drawable.sf_monkey);
        ((ViewGroup) rootView).addView(monkey, 0);
        //fu
        View fu = new View(context);
        fu.setId(R.id.sf_fu);
        RelativeLayout.LayoutParams fuRule = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.spring_fu_width),
                getResources().getDimensionPixelSize(R.dimen.spring_fu_height));
        fuRule.rightMargin = getResources().getDimensionPixelSize(R.dimen.spring_fu_rigth_margin);
        fuRule.topMargin = getResources().getDimensionPixelSize(R.dimen.spring_fu_top_margin);
        fuRule.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        fu.setLayoutParams(fuRule);
        fu.setPivotX(getResources().getDimensionPixelSize(R.dimen.spring_fu_pivotx));
        fu.setPivotY(getResources().getDimensionPixelSize(R.dimen.spring_fu_pivoty));
        fu.setBackgroundResource(R.drawable.sp_pic_fu);
        ((ViewGroup) rootView).addView(fu, 0);
        // snow pic
        int[] coor = new int[2];
        // Fills coor with the screen size; the second value is used below as a height for vertical
        // placement.
        UiUtils.getScreenSize(getActivity(), coor);
        int snowSize = getResources().getDimensionPixelSize(R.dimen.spring_snow_size);
        int snowMargin = getResources().getDimensionPixelSize(R.dimen.spring_snow_margin);
        //snow 1
        View snowOne = new View(context);
        snowOne.setId(R.id.sf_snow_one);
        RelativeLayout.LayoutParams snowOne_layout = new RelativeLayout.LayoutParams(snowSize, snowSize);
        // Places the first piece at half of coor[1]; with coor[1] = 1920 it sits 960 px from the
        // top, and the second piece below sits at 1920 * 3 / 4 = 1440 px.
        snowOne_layout.topMargin = coor[1] / 2;
        snowOne_layout.leftMargin = snowMargin;
        snowOne.setBackgroundResource(R.drawable.test_snow_piece);
        snowOne.setLayoutParams(snowOne_layout);
        snowOne.setAlpha(0f);
        ((ViewGroup) rootView).addView(snowOne, 0);
        // snow2
        View snowTwo = new View(context);
        snowTwo.setId(R.id.sf_snow_two);
        RelativeLayout.LayoutParams snowTwo_layout = new RelativeLayout.LayoutParams(snowSize, snowSize);
        snowTwo_layout.topMargin = coor[1] * 3 / 4;
        snowTwo_layout.rightMargin = snowMargin;
        snowTwo_layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        snowTwo.setLayoutParams(snowTwo_layout);
        snowTwo.setAlpha(0f);
        snowTwo.setBackgroundResource(R.drawable.test_snow_piece);
        ((ViewGroup) rootView).addView(snowTwo, 0);
        // hide the monkey and snow views
        monkey.setVisibility(View.GONE);
        snowOne.setVisibility(View.GONE);
        snowTwo.setVisibility(View.GONE);
        setupSpringAnimators(monkey, fu, snowOne, snowTwo);
    }

    /**
     * Cancels then ends each outer set with its listeners removed, then puts the four decoration
     * views back to rotation 0 and alpha 0; the id lookups rely on addSpringDecorations having run
     * under the same skin type.
     */
    private void stopSpringAnimations() {
        int skin = SkinUtils.getCurrentSkinType();
        switch (skin) {
            case 1: {
                for (Animator spring : springAnimators) {
                    spring.removeAllListeners();
                    spring.cancel();
                    spring.end();
                }
                rootView.findViewById(R.id.sf_monkey).setRotation(0);
                rootView.findViewById(R.id.sf_fu).setRotation(0);
                rootView.findViewById(R.id.sf_snow_one).setAlpha(0f);
                rootView.findViewById(R.id.sf_snow_two).setAlpha(0f);
            }
            break;
        }
    }

    /**
     * Stopping first means a second restart does not start the same sets twice; the actual start
     * is delayed by SPRING_ANIM_DELAY (1200 ms) and posted on rootView.
     */
    private void restartSpringAnimations() {
        stopSpringAnimations();
        int skin = SkinUtils.getCurrentSkinType();
        switch (skin) {
            case 1: {
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (Animator spring : springAnimators) {
                            spring.start();
                        }
                    }
                }, SPRING_ANIM_DELAY);
            }
            break;
        }
    }

    /**
     * Shows a dialog sized to the full screen height; its go button reads a per-language lesson
     * text from assets, saves it under the id "not_a_id" and opens NormalLessonActivity with that
     * id and fixed extras, and both buttons dismiss the dialog.
     */
    private void showFullScreenDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.FullScreenDialog);
        dialog.setContentView(R.layout.dialog_sf);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int[] coor = new int[2];
        UiUtils.getScreenSize(getActivity(), coor);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = coor[1];
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View main = dialog.findViewById(R.id.main);
        ViewGroup.LayoutParams mainLp = main.getLayoutParams();
        mainLp.height = coor[1];
        main.setLayoutParams(mainLp);
        dialog.findViewById(R.id.close_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.go_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String l = AssetReader.readText("spring/lesson/spring_" + LanguageHelper.getLanguageCode(getActivity()) + ".txt", getActivity());
                // A missing asset yields null, in which case no lesson is saved or opened and the
                // dialog only closes.
                if (l != null) {
                    LessonUpdateHelper.saveLesson(l, "not_a_id", getActivity());
                    Intent intent = new Intent(getActivity(), NormalLessonActivity.class);
                    intent.putExtra("lesson_index", 0);
                    intent.putExtra("lesson_id", "not_a_id");
                    intent.putExtra("lesson_state", 2);
                    intent.putExtra("lesson_type", 1);
                    intent.putExtra("topic_type", 0);
                    intent.putExtra("key_lesson_is_special", true);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Opens PreLoadActivity in a new task with CLEAR_TOP and the is_finish extra set, then
     * finishes the hosting activity.
     */
    private void restartApp() {
        Intent mStartActivity = new Intent(getActivity(), PreLoadActivity.class);
        mStartActivity.putExtra("is_finish", true);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity);
        getActivity().finish();
    }

    /**
     * Updates the views built by buildLessonIcons in place, without adding or removing children,
     * so it assumes the topic list has not grown shorter than the child count since the build.
     */
    final synchronized void refreshLessonIcons() {

        int i;
        // Runs first because the showTip value it computes decides which icons are disabled
        // further down.
        updateTipVisibility();

        final FragmentActivity activity = getActivity();
        if (activity != null) {

            topics = LessonManager.getTopics(activity);

            ArrayList<String> listTable = new ArrayList<>();
            listTable.addAll(LessonManager.getLessonProgress());

            int childCount = iconListLayout.getChildCount();
            for (i = 0; i < childCount; i++) {
                int finishBySpeaking = 0;
                int sumBySpeaking = 0;
                final View view = iconListLayout.getChildAt(i);
                // Reads the plain string tag set in buildLessonIcons; the keyed setTag calls below
                // store separate values and do not overwrite it.
                String tag = (String) view.getTag();
                int posi = Integer.valueOf(tag);
                final Topic t = topics.get(posi);

                final ImageView icon = (ImageView) view.findViewById(R.id.icon);
                final TextView subject = (TextView) view.findViewById(R.id.subject);
                final TextView progress = (TextView) view.findViewById(R.id.progress);

                // Type 2 topics get their title from a string resource and hide the progress text.
                if (t.type == 2) {
                    t.title = activity.getResources().getString(R.string.py_topic_title);
                    progress.setVisibility(View.GONE);
                }

                // Counts lessons of type 1 whose version is not "0", and how many of them appear
                // in the progress list, so they can be taken out of the progress text when the
                // speaking setting is off.
                for (Lesson lesson : t.lessons) {
                    if (!lesson.version.equals("0")) {
                        if (lesson.lessonType == 1) {
                            sumBySpeaking++;
                            if (listTable.contains(lesson.lessonId)) {
                                finishBySpeaking++;
                            }
                        }
                    }
                }

                LessonManager.loadTopicIcon(activity.getApplicationContext(), t.icon, icon, t.state);
                subject.setText(UiUtils.formatTitle(t.title, false));
                progress.setText(t.finishedCount + "/" + t.lessonCount);
                // With speaking off, e.g. finishedCount 5, lessonCount 10 and 2 counted lessons of
                // which 1 is finished, the text becomes "4/8" instead of "5/10".
                if (!userSetting.getSpeakSetting()) {
                    progress.setText((t.finishedCount - finishBySpeaking) + "/" + ((t.lessonCount - sumBySpeaking)));
                }

                view.setTag(R.id.SHORT_CUT_FLAG, t.type == 1);
                view.setTag(R.id.SHORT_CUT_PASSED, t.type == 1 && t.state == 3);
                if (t.type == 1) {
                    view.setTag(R.id.SHORT_CUT_TOPIC_STATE, Integer.valueOf(t.state));
                }

                // A type 1 topic in state 0 hides its normal icon, title and progress and shows
                // the shortcut_normal view; in state 3 it shows shortcut_passed instead.
                if (t.type == 1 && t.state == 0) {
                    view.findViewById(R.id.progress).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.subject).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.icon).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.shortcut_normal).setVisibility(View.VISIBLE);
                }

                if (t.type == 1 && t.state == 3) {
                    view.findViewById(R.id.progress).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.subject).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.icon).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.shortcut_normal).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.shortcut_passed).setVisibility(View.VISIBLE);
                }

                final View targetClickView = (t.type == 1) ? view.findViewById(R.id.shortcut_normal) : view;
                // Type 1 topics take clicks on shortcut_normal, others on the whole item; state 0,
                // and state 3 on a type 1 topic, start unclickable, but a state 0 topic of another
                // type is re-enabled so its click can show the locked-topic toast.
                targetClickView.setClickable(!(t.state == 0 || (t.type == 1 && t.state == 3)));
                if (t.state == 0 && t.type != 1) {
                    targetClickView.setClickable(true);
                }
                // While the tip shows, the first two items are disabled and the second is drawn
                // with state 0; the skip button later swaps that icon and re-enables it.
                if (showTip && i == 0) {
                    view.setClickable(false);
                }
                if (showTip && i == 1) {
                    LessonManager.loadTopicIcon(activity.getApplicationContext(), t.icon, icon, 0);
                    view.setClickable(false);
                }

            }

            // The first item is always made clickable again and its listener replaced, so it opens
            // PLessonListActivity rather than the topic list, and it also persists the skip flag
            // when the tip is up.
            final View v = iconListLayout.getChildAt(0);
            v.setClickable(true);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (showTip) {
                        UserPrefs.setTipSkipped(true, activity);
                    }

                    if ((((ImageView) v.findViewById(R.id.icon)).getDrawable()) != null) {
                        Bitmap bitmap = ((BitmapDrawable) (((ImageView) v.findViewById(R.id.icon)).getDrawable())).getBitmap();

                        // Samples the pixel centred horizontally and five rows from the top, e.g.
                        // (50, 5) in a 100 px wide bitmap, and passes its RGB to ThemeColor; this
                        // relies on the icon drawable being a BitmapDrawable at least 6 px tall.
                        int color = bitmap.getPixel(bitmap.getWidth() / 2, 5);

                        int red = Color.red(color);
                        int blue = Color.blue(color);
                        int green = Color.green(color);

                        ThemeColor.set(51, red, green, blue);
                    }

                    Intent intent = new Intent(activity, com.teltatro.ui.pinyin.PLessonListActivity.class);
                    HomeFragment.this.startActivity(intent);
                }
            });

            // Clearing the measured flag forces LinedIconLayout to measure again on the next
            // layout, since progress text and visibility may have changed.
            iconListLayout.setHasMeasured(false);
            iconListLayout.requestLayout();

        }
    }

    /**
     * Inflates one item per topic and records its list index as the plain tag; once done it sets
     * iconsLoaded so lesson-update callbacks may start refreshing.
     */
    private void buildLessonIcons() {
        iconListLayout.removeAllViews();

        topics = LessonManager.getTopics(getActivity());
        iconListLayout.setShowLines(true);
        // The child count is declared up front so LinedIconLayout knows the total before the items
        // are added one by one.
        iconListLayout.setChildCount(topics.size());
        for (int i = 0; i < topics.size(); i++) {

            final Topic t = topics.get(i);
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.item_home_icon, null);
            iconListLayout.addView(view);
            // The last topic's item is added but set GONE, so it keeps its index for tag lookups
            // yet takes no space and is never seen.
            if (i == topics.size() - 1) {
                view.setVisibility(View.GONE);
            }

            final ImageView icon = (ImageView) view.findViewById(R.id.icon);
            final TextView subject = (TextView) view.findViewById(R.id.subject);
            final TextView subjectTitle = (TextView) view.findViewById(R.id.shortcut_title);
            final TextView progress = (TextView) view.findViewById(R.id.progress);
            LessonManager.loadTopicIcon(getActivity().getApplicationContext(), t.icon, icon, t.state);

            final View targetClickView = (t.type == 1) ? view.findViewById(R.id.shortcut_normal) : view;
            targetClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tooltip is assigned later in onCreateView, which is fine because a click can
                    // only arrive after the view has been built and shown.
                    tooltip.hideToolTip();
                    if (icon != null && icon.getDrawable() != null) {
                        Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
                        int color = bitmap.getPixel(bitmap.getWidth() / 2, 5);
                        int red = Color.red(color);
                        int blue = Color.blue(color);
                        int green = Color.green(color);
                        ThemeColor.set(51, red, green, blue);
                    }
                    if (t.type == 1) {
                        ThemeColor.markShortcut();
                    }
                    // A locked (state 0) topic of a type other than 1 only shows a toast; any
                    // other tapped item opens LessonListActivity with the item's index as
                    // topic_id.
                    if (t.state == 0 && t.type != 1) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.lock_topic_tip), Toast.LENGTH_SHORT).show();
                    } else {
                        int topicId = Integer.valueOf((String) view.getTag());
                        Intent intent = new Intent(getActivity(), LessonListActivity.class);
                        intent.putExtra("topic_id", topicId);
                        startActivity(intent);
                    }
                }
            });

            view.setTag("" + i);
            view.setTag(R.id.SHORT_CUT_FLAG, t.type == 1);
            view.setTag(R.id.SHORT_CUT_PASSED, t.type == 1 && t.state == 3);
            targetClickView.setClickable(!(t.state == 0 || (t.type == 1 && t.state == 3)));
            subject.setText(UiUtils.formatTitle(t.title, false));
            if (t.type == 1) {
                subjectTitle.setText(UiUtils.formatTitle(t.title, false));
            }
            progress.setText(t.finishedCount + "/" + t.lessonCount);
            // A type 1 topic in state 0 shows its total on both sides, e.g. "6/6", instead of
            // finished/total.
            if (t.type == 1 && t.state == 0) {
                progress.setText(t.lessonCount + "/" + t.lessonCount);
            }
        }
        iconsLoaded = true;
    }

    /**
     * Clears any pending shake before posting a new one 3 s out, so repeated calls keep exactly
     * one loop running.
     */
    private void startAlarmBlink() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(alarmTask, 3000);
        }
    }

    private void stopAlarmBlink() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Loads the unread-lesson flag first, then acts only while attached: unread messages with an
     * unread lesson show the layer and start the shake, unread messages alone keep the layer
     * hidden but switch the header to the warning icon, and no unread messages hide everything and
     * restore the normal icon.
     */
    final void refreshMessageState() {
        loadMessageState();
        if (isAdded()) {
            int unreadCount = UserManager.getInstance(getActivity().getApplicationContext()).getMessageUnreadCount();
            if (unreadCount > 0) {
                if (hasUnreadLesson) {
                    messageLayer.setVisibility(View.VISIBLE);
                    startAlarmBlink();
                } else {
                    messageLayer.setVisibility(View.GONE);
                    stopAlarmBlink();
                }
                headerBar.setMessageImageResource(R.drawable.message_warn);
            } else {
                messageLayer.setVisibility(View.GONE);
                stopAlarmBlink();
                headerBar.setMessageImageResource(R.drawable.message_icon);
            }
        }
    }

    /**
     * Works on a new thread: for each topic from getTopicLessons(context, false) it filters that
     * topic's review units, stores the level for due versus total units, and then asks
     * updateReviewIcons to redraw; topics with no units get no entry.
     */
    private void loadReviewCounts() {
        final Context context = getContext();
        if (context != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final LinkedHashMap<Topic, List<String>> pairs = LessonManager.getTopicLessons(context, false);
                    if (CollectionUtils.isNotEmpty(pairs)) {
                        for (Map.Entry<Topic, List<String>> pair : pairs.entrySet()) {
                            final Topic topic = pair.getKey();
                            List<String> lessonIds = pair.getValue();
                            final List<String> units = ReviewUnitUtils.filter(reviewUtil.getUnits(lessonIds));
                            if (CollectionUtils.isNotEmpty(units)) {
                                final int dueCount = reviewHelper.getDueUnits(units).size();
                                int totalCount = units.size();
                                synchronized (reviewLevels) {
                                    reviewLevels.put(topic.id, ReviewHelper.getLevel(dueCount, totalCount));
                                }
                            }
                        }
                    }
                    updateReviewIcons();
                }
            }).start();
        }
    }

    /**
     * Also on a new thread, merges the lessons of every topic from getTopicLessons(context, true)
     * into one list and reports a single due and total count for the whole app to
     * updateReviewBadge, e.g. 12 due of 40 units.
     */
    private void loadReviewCountsAll() {
        final Context context = getContext();
        if (context != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final LinkedHashMap<Topic, List<String>> pairs = LessonManager.getTopicLessons(context, true);
                    ArrayList<String> allLessons = new ArrayList<>();
                    for (Map.Entry<Topic, List<String>> pair : pairs.entrySet()) {
                        List<String> lessonIds = pair.getValue();
                        allLessons.addAll(lessonIds);
                    }
                    final List<String> units = new ArrayList<>();
                    units.addAll(ReviewUnitUtils.filter(reviewUtil.getUnits(allLessons)));
                    final int totalCount = units.size();
                    final int dueCount = reviewHelper.getDueUnits(units).size();
                    updateReviewBadge(dueCount, totalCount);
                }
            }).start();
        }
    }

    /**
     * Only the posting happens under the fragment's lock; the body runs later on the UI thread and
     * reloads topics so indexes match the current list.
     */
    final synchronized void updateReviewIcons() {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    topics = LessonManager.getTopics(activity);

                    int childCount = iconListLayout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        final View view = iconListLayout.getChildAt(i);
                        String tag = (String) view.getTag();
                        int posi = Integer.valueOf(tag);
                        Topic topic = topics.get(posi);
                        String topicId = topic.id;
                        ImageView iconLeaf = (ImageView) view.findViewById(R.id.icon_leaf);
                        Integer level;
                        synchronized (reviewLevels) {
                            level = reviewLevels.get(topicId);
                        }
                        // Only type 0 topics with a stored level show the leaf; others keep the
                        // leaf's layout default, and levels outside 0 to 2 show the leaf without
                        // changing its image.
                        if (topic.type == 0 && level != null) {
                            iconLeaf.setVisibility(View.VISIBLE);
                            switch (level) {
                                case 0:
                                    iconLeaf.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_review_state_lv0));
                                    break;
                                case 1:
                                    iconLeaf.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_review_state_lv1));
                                    break;
                                case 2:
                                    iconLeaf.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_review_state_lv2));
                                    break;
                            }
                        }
                    }

                }
            });
        }
    }

    boolean iconsLoaded = false;

    /**
     * Ignored until buildLessonIcons has run, because refreshLessonIcons expects the item views to
     * exist; the refresh is posted to the UI thread because it touches views.
     */
    @Override
    public void onLessonUpdated() {// called when the lesson data has been updated
        if (iconsLoaded) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLessonIcons();
                    }
                });
            }
        }
    }

    @Override
    protected void showHeaderBackground() {
        headerBar.setHeaderBackground(R.color.global_headerbar_green);
    }

    @Override
    protected void hideHeaderBackground() {
        headerBar.setHeaderBackground(null);
    }

    /**
     * Once any lesson progress exists, the skip flag is persisted if it was not set yet, so the
     * tip stays hidden from then on even if progress later reads empty.
     */
    public void updateTipVisibility() {
        boolean skip = UserPrefs.isTipSkipped(getActivity());
        if (LessonManager.getLessonProgress().size() == 0 && !skip) {
            showTip = true;
        } else {
            if (!skip) {
                UserPrefs.setTipSkipped(true, getActivity());
            }
            showTip = false;
        }
        tipView.setVisibility(showTip ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The receiver registered here is removed in onDestroy, so message broadcasts refresh the
        // screen for the whole life of the fragment instance.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MESSAGE_ACTION);
        localBroadcastManager.registerReceiver(msgReceiver, intentFilter);

        Logger.debug("注册广播");
    }

    private HomeTipHelper tipHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run after inflation yet before the view references below are read; the handler is
        // created here because alarmTask posts through it.
        AppStatusManager.syncAppStatus(getContext());

        handler = new Handler();
        rootView = view;
        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        scrollView = (ScrollView) view.findViewById(R.id.scroll_main);
        mainTooltip = (ToolTipRelativeLayout) view.findViewById(R.id.layout_main);

        initMessageLayer(view);

        tipHelper = new HomeTipHelper(getContext(), view);
        tipHelper.init();
        updateTimeManager = new UpdateTimeStore(getContext());
        reviewFab = (ImageView) view.findViewById(R.id.review_fab);
        reviewCount = (TextView) view.findViewById(R.id.review_count);
        reviewFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored "srs" update time of -1 triggers a user data download behind the
                // loading layer, and loginCallback opens the review on success; any other value
                // opens the review at once.
                if (updateTimeManager.getUserAllUpdateTime().get("srs") != -1) {
                    EventBus.getDefault().post(new OpenReviewEvent());
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                    UserDataSync mainAction = new UserDataSync(getContext());
                    mainAction.download(loginCallbackWithToast, null, loginCallback);
                }
                mainTooltip.hideToolTip();
            }
        });
        // The review map and helpers must exist before loadReviewCounts and loadReviewCountsAll
        // start their threads a few lines below.
        reviewLevels = new HashMap<>();
        reviewHelper = new ReviewHelper(getContext());
        reviewUtil = new ReviewUtil(getContext());

        tipView = view.findViewById(R.id.tip);
        iconListLayout = (LinedIconLayout) view.findViewById(R.id.icon_list);
        buildLessonIcons();

        loadReviewCounts();
        loadReviewCountsAll();

        // Set after buildLessonIcons but before anything can call refreshLessonIcons, which reads
        // the speaking setting from it.
        userSetting = UserSettings.getInstance(getActivity());
        updateTipVisibility();

        learnButton = view.findViewById(R.id.btn_learn);
        skipButton = view.findViewById(R.id.btn_skip);

        // Runs once before the first draw: if either button's measured text width is below the
        // required height dimension, that button's height is raised to it.
        tipView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tipView.getViewTreeObserver().removeOnPreDrawListener(this);

                int skipWidth = UiUtils.measureTextSize((TextView) skipButton);
                int learnWidth = UiUtils.measureTextSize((TextView) learnButton);
                int requiredHeight = getResources().getDimensionPixelSize(R.dimen.home_py_tip_text_height);
                if (skipWidth < requiredHeight) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) skipButton.getLayoutParams();
                    params.height = requiredHeight;
                    skipButton.setLayoutParams(params);
                }
                if (learnWidth < requiredHeight) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) learnButton.getLayoutParams();
                    params.height = requiredHeight;
                    learnButton.setLayoutParams(params);
                }

                // Returning false cancels this draw pass so the next one uses the new button
                // heights.
                return false;
            }
        });


        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPrefs.setTipSkipped(true, getActivity());
                updateTipVisibility();
                if (!showTip) {
                    tipView.setVisibility(View.GONE);
                }

                // Item 1 is the one refreshLessonIcons disabled and drew with state 0 during the
                // tip; here it gets a fixed drawable, becomes clickable and is used for the theme
                // colour and as the tooltip anchor.
                View child = iconListLayout.getChildAt(1);

                ImageView icon = (ImageView) child.findViewById(R.id.icon);
                icon.setImageDrawable(getResources().getDrawable(R.drawable.basicone));
                child.setClickable(true);
                if (icon.getDrawable() != null) {
                    Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
                    int color = bitmap.getPixel(bitmap.getWidth() / 2, 5);

                    int red = Color.red(color);
                    int blue = Color.blue(color);
                    int green = Color.green(color);
                    ThemeColor.set(51, red, green, blue);
                }


                // instanceof is false for null, so this also skips the tooltip when the view was
                // not found.
                if (tooltip instanceof ToolTipRelativeLayout) {
                    ToolTip tipBuilder = new ToolTip().withType(0).withText(getResources().getString(R.string.py_tip));
                    tooltip.showToolTip(tipBuilder, icon, true);
                }
            }
        });

        learnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPrefs.setTipSkipped(true, getActivity());
                // Clears the theme colour rather than sampling an icon, unlike the other paths
                // into PLessonListActivity.
                ThemeColor.clear();

                Intent intent = new Intent(getActivity(), com.teltatro.ui.pinyin.PLessonListActivity.class);
                getActivity().startActivity(intent);

            }
        });

        tooltip = (ToolTipRelativeLayout) view.findViewById(R.id.tooltip_main);


        // When the tip is shown, its vertical position comes from the first icon draw and the
        // listener then removes itself; e.g. cp.y 400 and moveY 120 place the tip at 460.
        if (showTip) {
            iconListLayout.setDrawListener(new OnIconDrawListener() {
                @Override
                public void onIconDrawn(int moveY, Point cp) {
                    iconListLayout.setDrawListener(null);

                    tipView.setY(cp.y + (moveY / 2));
                    tipView.setVisibility(View.VISIBLE);
                }
            });
        }

        // Registered here and again in onResume, and cleared in onPause, so lesson updates are
        // delivered only while the fragment is resumed.
        LessonManager.setUpdateLessonListener(this);
        applySkin();

        initHeaderBar(rootView);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling both references makes a second call skip the unregister step.
        if (localBroadcastManager != null && msgReceiver != null) {
            localBroadcastManager.unregisterReceiver(msgReceiver);
            localBroadcastManager = null;
            msgReceiver = null;
        }
        if (tipHelper != null) tipHelper.release();
        if (handler != null) {
            // Drops any pending alarm shake; nulling the handler also stops alarmTask from
            // reposting if it is already running.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible repeats the onResume refresh except refreshLessonIcons; hiding does
        // nothing here.
        if (!hidden) {
            ImmerseState.refresh(getContext());
            updateTipVisibility();
            UiUtils.refreshAppState(getActivity().getApplicationContext());

            if (!showTip) {
                tipView.setVisibility(View.GONE);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The sync runs off the UI thread and only when the activity is still attached
                    // and the network is connected.
                    if (getActivity() != null && (NetworkUtils.isConnected(getActivity()))) {
                        UserPrefs.sync(getActivity());
                        DataSyncUtils.syncAll(getActivity());
                    }
                }
            }).start();
            loadReviewCounts();
            loadReviewCountsAll();
            paused = false;
            restartSpringAnimations();
            refreshMessageState();

            tipHelper.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before stopping so the snow listener, if it fires during the stop, does not schedule
        // another cycle.
        paused = true;
        stopSpringAnimations();
        // onResume registers the listener again.
        LessonManager.setUpdateLessonListener(null);
    }

    /**
     * Apart from registering the lesson listener, all of this runs only while
     * HomeActivity.currentTab is 0. paused is cleared before the
     * restart so the snow loop may run.
     */
    @Override
    public void onResume() {
        super.onResume();
        LessonManager.setUpdateLessonListener(this);
        // Gates on the activity's current tab so a hidden home tab does no refresh work on resume.
        if (HomeActivity.currentTab == 0) {
            ImmerseState.refresh(getContext());
            updateTipVisibility();
            UiUtils.refreshAppState(getActivity().getApplicationContext());

            if (!showTip) {
                tipView.setVisibility(View.GONE);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && (NetworkUtils.isConnected(getActivity()))) {
                        UserPrefs.sync(getActivity());
                        DataSyncUtils.syncAll(getActivity());
                    }
                }
            }).start();
            // Unlike onHiddenChanged, this path also refreshes the icons, since lesson progress
            // may have changed while another activity was in front.
            refreshLessonIcons();
            loadReviewCounts();
            loadReviewCountsAll();
            paused = false;
            restartSpringAnimations();
            refreshMessageState();

            tipHelper.refresh();
        }
    }

    /**
     * Inner, non-static receiver so it can call refreshMessageState on the fragment that
     * registered it.
     */
    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("接收到广播");
            refreshMessageState();
        }
    }
}
