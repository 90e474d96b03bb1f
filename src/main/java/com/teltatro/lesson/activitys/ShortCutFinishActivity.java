/*
 * Shows the result screen after a shortcut test, for a pass or a fail. start() packs the values
 * into extras, and initData reads them back after onCreate has bound the views. initData also
 * sizes a square area to 80% of the screen width and sets the pass or fail text.
 * setupLockAnimation then plays a Lottie clip. Only on a pass does the end of that clip start the
 * icon spread, which moves up to nine topic icons from the centre to fixed slots while the content
 * slides down.
 */
package com.teltatro.lesson.activitys;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.BackNavigationHandler;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.data.bean.unproguard.LessonSummary;
import com.teltatro.ending.GeneralEndingActivity;
import com.teltatro.ending.EndingPageOrderManager;
import com.teltatro.pinyin.BaseActivity;
import com.teltatro.utils.bussiness.TopicUtils;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.SimpleIcon;
import com.teltatro.voice.tools.SoundEffectEngine;
import com.zalsalix.ui.common.HCButton;

import cynevio.LessonProgressStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShortCutFinishActivity extends BaseActivity implements BackNavigationHandler {

    /**
     * Nine fixed icon slots, indexed the same way in all three arrays: icon width, left edge and
     * top edge, each as a fraction of unlockSize. startUnlockAnimation caps the icon count at
     * nine, so it never reads past these arrays.
     */
    private static final float[] WIDTH_RATIOS = new float[]{0.26f, 0.14f, 0.16f, 0.15f, 0.28f, 0.22f, 0.24f, 0.14f, 0.22f};
    private static final float[] X_RATIOS = new float[]{0.0f, 0.42f, 0.64f, 0.2f, 0.4f, 0.78f, 0.01f, 0.3f, 0.6f};
    private static final float[] Y_RATIOS = new float[]{0.15f, 0.12f, 0.2f, 0.46f, 0.36f, 0.38f, 0.64f, 0.7f, 0.64f};
    /**
     * Adding 0.5 before the int cast rounds icon lengths to the nearest pixel. Multiplying a width
     * by 0.5 gives the distance from an icon's edge to its centre.
     */
    private static final float HALF_OFFSET = 0.5f;

    protected LessonProgressStore unit;

    private int xpBefore;
    private int xpBasic;
    private int xpBonus;

    private int dailyGoal;
    private int missionGoal;
    private int shortcutIndex;

    private String courseId;
    /**
     * Side length in pixels of the square unlock area. It is set in initData, so
     * startUnlockAnimation must not run before that.
     */
    private float unlockSize;
    private boolean isPass = false;

    private SoundEffectEngine voicePlayer;

    private AnimatorSet animatorSet = new AnimatorSet();

    @BindView(R.id.continueBtn)
    HCButton mContinueBtn;

    @BindView(R.id.unlockLayout)
    RelativeLayout mUnlockLayout;

    @BindView(R.id.lockView)
    LottieAnimationView mLockView;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.subtitle)
    TextView mSubtitle;

    @BindView(R.id.contentLayout)
    LinearLayout mContentLayout;

    @BindView(R.id.sc_unlock_bg)
    ImageView mScUnlockBg;

    /**
     * These keys must match the ones read in initData, where any missing extra reads as 0 or
     * false.
     */
    public static void start(Context context, int xpBefore, int xpBasic, int xpBonus, int dailyGoal, int missionGoal, int shortcutIndex, boolean isPass) {
        Intent intent = new Intent(context, ShortCutFinishActivity.class);
        intent.putExtra("xp_before", xpBefore);
        intent.putExtra("xp_basic", xpBasic);
        intent.putExtra("xp_bonus", xpBonus);
        intent.putExtra("daily_goal", dailyGoal);
        intent.putExtra("mission_goal", missionGoal);

        intent.putExtra("sc_index", shortcutIndex);
        intent.putExtra("sc_pass", isPass);
        context.startActivity(intent);
    }

    /**
     * Needs the bound view fields, so it runs after ButterKnife.bind in onCreate. Example: on a
     * 1080-pixel-wide screen unlockSize is 864, and the unlock layout becomes 864 by 864.
     */
    private void initData() {
        xpBefore = getIntent().getIntExtra("xp_before", 0);
        xpBasic = getIntent().getIntExtra("xp_basic", 0);
        xpBonus = getIntent().getIntExtra("xp_bonus", 0);
        dailyGoal = getIntent().getIntExtra("daily_goal", 0);
        missionGoal = getIntent().getIntExtra("mission_goal", 0);
        shortcutIndex = getIntent().getIntExtra("sc_index", 0);
        this.isPass = getIntent().getBooleanExtra("sc_pass", false);

        this.courseId = CourseUtils.getCurrentCourseId();
        this.unit = CourseConfig.getCourseInfoById(this.courseId).dataSource;
        this.unlockSize = ScreenUtils.getScreenWidth() * 0.8f;

        ViewGroup.LayoutParams params = mUnlockLayout.getLayoutParams();
        params.height = (int) unlockSize;
        params.width = (int) unlockSize;
        mUnlockLayout.setLayoutParams(params);

        PinyinTypefaceHelper.getInstance(this).setBoldTypeface(mTitle);
        // Points the hardware volume keys at the music stream while this screen is in front, so
        // they change the effect sound level.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.voicePlayer = SoundEffectEngine.getInstance(this);

        if (this.isPass) {
            mTitle.setText(R.string.shortcut_compelete_title);
            mSubtitle.setText(R.string.shortcut_compelete_subtitle2);
            this.voicePlayer.preloadType(5);
            this.voicePlayer.playType5();
        } else {
            mTitle.setText(R.string.shortcut_failed_title);
            mSubtitle.setText(R.string.shortcut_failed_subtitle2);
        }
    }

    private void startUnlockAnimation() {
        // A negative index shows no icons and starts no animation. An index of 0 gives an empty
        // list, so only the content slide plays.
        if (shortcutIndex < 0) {
            return;
        }
        List<Topic> list = new ArrayList<>();
        // Topics are filtered with 0 for both state and type, and the first shortcutIndex of them
        // become the candidates. Example: index 5 collects five topics and shows all five; index
        // 12 collects twelve and shows nine of them.
        List<Topic> totalList = TopicUtils.filterTopicsByStateAndType(unit.listItems(this, courseId), 0, 0);
        for (int i = 0; i < shortcutIndex; i++) {
            list.add(totalList.get(i));
        }
        // The shuffle decides which candidate fills which slot, and which candidates are left out
        // when there are more than nine.
        Collections.shuffle(list, NumberUtils.getRandomSeed());
        int size = Math.min(9, list.size());
        List<Animator> animatorList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            SimpleIcon iconView = new SimpleIcon(this);
            iconView.setTopic(list.get(i));
            // With unlockSize 800, slot 0 gives 800 × 0.26 + 0.5 = 208.5, which the cast turns
            // into 208 pixels.
            int length = (int) (unlockSize * WIDTH_RATIOS[i] + HALF_OFFSET);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(length, length);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            iconView.setLayoutParams(params);

            // offset of the icon's center from the layout's center, as a fraction of the layout size
            float startX = X_RATIOS[i] + WIDTH_RATIOS[i] * HALF_OFFSET - HALF_OFFSET;
            // Continuing slot 0 with unlockSize 800: startX = 0 + 0.13 − 0.5 = −0.37 and startY =
            // 0.15 + 0.13 − 0.5 = −0.22, so the icon moves −296 and −176 pixels. Its left edge
            // ends at 0 and its top edge at 120, which is 0.15 of 800.
            float startY = Y_RATIOS[i] + WIDTH_RATIOS[i] * HALF_OFFSET - HALF_OFFSET;

            // Each icon starts centred with no translation, so animating from 0 moves it out from
            // the middle.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(
                    iconView,
                    "translationX",
                    new float[]{0, unlockSize * startX}
            );

            ObjectAnimator animatorY = ObjectAnimator.ofFloat(
                    iconView,
                    "translationY",
                    new float[]{0, unlockSize * startY}
            );

            AnimatorSet iconAnimator = new AnimatorSet();
            iconAnimator.playTogether(animatorX, animatorY);
            // The 200 ms duration applies only to the icon pairs. contentAnimator keeps the
            // ObjectAnimator default of 300 ms, and the whole set lasts as long as its longest
            // child.
            iconAnimator.setDuration(200);

            animatorList.add(iconAnimator);

            mUnlockLayout.addView(iconView);
        }

        // Slides the text and button block down by 13% of unlockSize, which is 104 pixels when
        // unlockSize is 800.
        ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(mContentLayout, "translationY", new float[]{0, unlockSize * 0.13f});
        animatorList.add(contentAnimator);

        animatorSet.playTogether(animatorList);
        // The background image appears as soon as the set starts. No other callback of this
        // listener does anything.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mScUnlockBg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    private void playUnlockAnimation() {
        startUnlockAnimation();
    }

    private void setupLockAnimation() {
        // On a pass, the end of the unlock clip hides the lock and starts the icon spread. The
        // fail clip has no listener, so nothing follows it.
        if (this.isPass) {
            mLockView.setAnimation("lottie/shortcut_unlock.json");
            mLockView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    mLockView.setVisibility(View.INVISIBLE);
                    playUnlockAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } else {
            mLockView.setAnimation("lottie/shortcut_fail.json");
        }
        mLockView.playAnimation();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_shortcut_finish);
        ButterKnife.bind(this);
        this.initData();
        // The order matters. Binding fills the view fields, and initData sets isPass and
        // unlockSize before setupLockAnimation reads them.
        this.setupLockAnimation();
    }

    @OnClick({R.id.continueBtn})
    public void onViewClicked() {
        // The screen closes on continue whether or not the test was passed. Only a pass opens the
        // ending flow, which EndingPageOrderManager builds from a LessonSummary of the XP and goal
        // values.
        this.finish(0);
        if (this.isPass) {
            GeneralEndingActivity.Companion.start(
                    true,
                    null,
                    EndingPageOrderManager.INSTANCE.getEndingFragments(
                            this,
                            new LessonSummary(
                                    xpBefore,
                                    xpBasic,
                                    xpBonus,
                                    dailyGoal,
                                    missionGoal,
                                    0,
                                    null,
                                    null),
                            null
                    )
            );
        }
    }

    @Override
    public void handleBackNavigation() {

    }
}
