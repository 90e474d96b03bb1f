/*
 * Shows the badge earned for the current streak mission. onCreate binds the views, looks up the
 * badge, reads the back_type and intent_payload extras, sets a title that depends on the badge
 * name and starts the entrance animation. When the entrance animation ends, it starts four looping
 * animations unless the activity is finishing. The continue button leaves the screen by a route
 * chosen from backType, and onDestroy cancels every animator so none outlives the activity.
 */
package com.teltatro.lesson.activitys;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.mission.BadgeUtils;
import app.mission.StreakMissionManager;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.mission.MissionBadge;
import com.teltatro.newgame.common.GameUnlockActivity;
import com.teltatro.utils.common.ViewAnimators;
import com.teltatro.views.BadgeView;
import com.zalsalix.ui.common.HCButton;

public class StreakBadgeRewardActivity extends MainActivity implements BackNavigationHandler {

    @BindView(R.id.yellow_bg)
    AppCompatImageView mYellowBg;

    @BindView(R.id.start_layout)
    AppCompatImageView mStartLayout;

    @BindView(R.id.badge_view)
    BadgeView mBadgeView;

    @BindView(R.id.main_title)
    TextView mMainTitle;

    @BindView(R.id.sub_title_lifetime_button)
    TextView mSubTitle;

    @BindView(R.id.continue_btn)
    HCButton mContinueBtn;


    /**
     * 0 or any unknown value just finishes; 1 opens another screen before finishing.
     */
    private int backType = 0;
    private int rewardStep = 0;
    private MissionBadge missionData;
    private String intentPayload;
    private AnimatorSet entranceAnimationSet;
    /**
     * Holds the infinite animators so that onDestroy can cancel them, since they never end by
     * themselves.
     */
    private final List<Animator> loopAnimators = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558595);

        ButterKnife.bind(this);


        missionData = BadgeUtils.getBadgeForMission(StreakMissionManager.getCurrerntMission());


        backType = getIntent().getIntExtra("back_type", 0);
        intentPayload = getIntent().getStringExtra("intent_payload");


        // Badges named "streak_lifetime" get one title string, and all others get a second one.
        if (missionData.getName().equals("streak_lifetime")) {
            mMainTitle.setText(2131886201);
        } else {
            mMainTitle.setText(2131888196);
        }
        mBadgeView.setBadge(missionData);

        playEntranceAnimation();

        mContinueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateAfterReward();
            }
        });

    }

    /**
     * With backType 1, the payload "unlock_new_game_node" opens the game unlock screen. Any other
     * payload, including null, returns to the lesson list. CLEAR_TOP with SINGLE_TOP reuses an
     * existing lesson list in the task and removes the activities above it.
     */
    private void navigateAfterReward() {
        switch (backType) {
            case 0:
                finish(2);
                break;
            case 1:
                if (intentPayload != null && intentPayload.equals("unlock_new_game_node")) {
                    Intent intent = new Intent(this, GameUnlockActivity.class);
                    startActivity(intent);
                    finish(0);
                } else {
                    Intent intent = new Intent(this, LessonListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent, 2);
                    finish(0);
                }
                break;
            default:
                finish(2);
        }
    }

    private void playEntranceAnimation() {
        int totalDuration = 800;

        // The badge grows from 0 past full size to 1.2 and settles at 1 over 800 ms.
        ObjectAnimator badgeScale = ViewAnimators.scaleXY(totalDuration, mBadgeView, 0f, 1.2f, 1f);

        // Both backgrounds share these keyframes over 1000 ms. They stay at scale 0 for the first
        // 400 ms, overshoot to 1.04 at 800 ms and settle at 1, so they appear after the badge has
        // started.
        Keyframe bgKf0 = Keyframe.ofFloat(0f, 0f);
        Keyframe bgKf1 = Keyframe.ofFloat(0.4f, 0f);
        Keyframe bgKf2 = Keyframe.ofFloat(0.8f, 1.04f);
        Keyframe bgKf3 = Keyframe.ofFloat(1f, 1f);

        ObjectAnimator bgScale = ViewAnimators.scaleXYKeyframes(1000, mStartLayout, bgKf0, bgKf1, bgKf2, bgKf3);
        ObjectAnimator yellowBgScale = ViewAnimators.scaleXYKeyframes(1000, mYellowBg, bgKf0, bgKf1, bgKf2, bgKf3);


        entranceAnimationSet = new AnimatorSet();
        entranceAnimationSet.playTogether(badgeScale, bgScale, yellowBgScale);
        entranceAnimationSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The loops are not started on an activity that is already finishing.
                if (isFinishing()) {
                    return;
                }
                // Start infinite this animation after badge finished showing
                startLoopAnimations();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        entranceAnimationSet.start();
    }

    /**
     * Each loop lasts 2000 ms and ends at its starting value, so RESTART repeats without a jump.
     * The badge shifts by 12 and back, both backgrounds dip to 0.98 scale and back, and the start
     * layout also rotates to 20 degrees and back.
     */
    private void startLoopAnimations() {
        Keyframe lifetimeTextLoopKf0 = Keyframe.ofFloat(0, 0f);
        Keyframe lifetimeTextLoopKf1 = Keyframe.ofFloat(0.5f, 12f);
        Keyframe lifetimeTextLoopKf2 = Keyframe.ofFloat(1f, 0f);
        ObjectAnimator lifetimeLoopTextAnimation = ViewAnimators.translateYKeyframes(2000, mBadgeView, lifetimeTextLoopKf0, lifetimeTextLoopKf1, lifetimeTextLoopKf2);
        lifetimeLoopTextAnimation.setRepeatCount(ValueAnimator.INFINITE);
        lifetimeLoopTextAnimation.setRepeatMode(ValueAnimator.RESTART);

        Keyframe bgLoopKf0 = Keyframe.ofFloat(0, 1f);
        Keyframe bgLoopKf1 = Keyframe.ofFloat(0.5f, 0.98f);
        Keyframe bgLoopKf2 = Keyframe.ofFloat(1f, 1f);

        ObjectAnimator yellowBgLoopAnimation = ViewAnimators.scaleXYKeyframes(2000, mYellowBg, bgLoopKf0, bgLoopKf1, bgLoopKf2);
        yellowBgLoopAnimation.setRepeatCount(ValueAnimator.INFINITE);
        yellowBgLoopAnimation.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator bgLoopAnimation = ViewAnimators.scaleXYKeyframes(2000, mStartLayout, bgLoopKf0, bgLoopKf1, bgLoopKf2);
        bgLoopAnimation.setRepeatCount(ValueAnimator.INFINITE);
        bgLoopAnimation.setRepeatMode(ValueAnimator.RESTART);

        Keyframe bgRotateKf0 = Keyframe.ofFloat(0, 0f);
        Keyframe bgRotateKf1 = Keyframe.ofFloat(0.5f, 20f);
        Keyframe bgRotateKf2 = Keyframe.ofFloat(1f, 0f);

        ObjectAnimator bgRotateAnimation = ViewAnimators.rotationKeyframes(2000, mStartLayout, bgRotateKf0, bgRotateKf1, bgRotateKf2);
        bgRotateAnimation.setRepeatCount(ValueAnimator.INFINITE);
        bgRotateAnimation.setRepeatMode(ValueAnimator.RESTART);

        // Registered before starting so that onDestroy can reach every loop.
        loopAnimators.add(lifetimeLoopTextAnimation);
        loopAnimators.add(yellowBgLoopAnimation);
        loopAnimators.add(bgLoopAnimation);
        loopAnimators.add(bgRotateAnimation);

        lifetimeLoopTextAnimation.start();
        yellowBgLoopAnimation.start();
        bgLoopAnimation.start();
        bgRotateAnimation.start();
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before cancel because cancelling also ends the set. Otherwise the
        // end callback could start the loop animations while the activity is being destroyed.
        if (entranceAnimationSet != null) {
            entranceAnimationSet.removeAllListeners();
            entranceAnimationSet.cancel();
        }
        for (Animator animator : loopAnimators) {
            animator.cancel();
        }
        loopAnimators.clear();
        super.onDestroy();
    }

    @Override
    public void handleBackNavigation() {

    }
}
