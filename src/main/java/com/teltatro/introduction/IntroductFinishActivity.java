/*
 * Shows the last introduction screen: an icon pops in, three text lines slide up, and a sound
 * plays as soon as it has loaded. The user leaves through proceed, from either the continue button
 * or the back key. hasPayload decides the destination. It comes from the launching intent's
 * "intent_payload" extra on first creation and from saved state after recreation. The entry
 * animation runs once per instance, guarded by animationPlayed, and the continue button appears
 * only when the third line's animation ends.
 */
package com.teltatro.introduction;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.SessionHelper;
import com.teltatro.util.AbTestManager;
import com.teltatro.util.CourseHelper;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.util.TextFormatter;
import com.teltatro.media.sound.SoundPlayer;
import com.teltatro.lesson.activitys.LessonListActivity;
import com.teltatro.data.model.bean.lesson.LessonInfo;
import com.teltatro.ui.HomeActivity;
import com.teltatro.content.text.ContentLoader;

import java.util.List;

public class IntroductFinishActivity extends MainActivity {

    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.continue_btn)
    TextView mContinueBtn;

    /**
     * This is set on the first onResume so that returning to the screen does not replay the entry
     * animation. It is not saved, so a recreated activity plays the animation again.
     */
    private boolean animationPlayed = false;

    /**
     * This is kept across recreation through onSaveInstanceState under the same key as the intent
     * extra.
     */
    private boolean hasPayload = false;

    /**
     * It is created in onCreate and released in onDestroy; playback is started from its
     * load-complete callback.
     */
    private SoundPlayer soundPlayer;

    /**
     * With a payload, this asks the lesson repository of the current course for a lesson with
     * argument 0. If one comes back, it opens LessonListActivity with that lesson's id and passes
     * the payload flag on; otherwise it opens HomeActivity. Neither branch finishes this activity.
     * Without a payload, it only finishes, which returns to whatever launched it.
     */
    private void proceed() {
        if (hasPayload) {
            LessonInfo mt = AbTestManager.getInstance(CourseHelper.getCurrentCourseId()).lessonRepository.getLesson(this, CourseHelper.getCurrentCourseId(), 0);
            if (mt != null) {
                Intent intent = new Intent(this, LessonListActivity.class);
                intent.putExtra("intent_t_t", 0);
                intent.putExtra("intent_t_id", mt.id);
                intent.putExtra("intent_payload", true);

                // Both payload branches mark the intro finished before starting the next screen.
                SessionHelper.onIntroFinished();
                startActivity(intent);
            } else {
                SessionHelper.onIntroFinished();
                startActivity(new Intent(this, HomeActivity.class));
            }
        } else {
            this.finish();
        }
    }

    /**
     * The texts stored under "p8" are read by position 0, 1 and 2, one per text view, and
     * formatted before display.
     */
    private void initTexts() {
        List<String> texts = ContentLoader.getTexts("p8");

        mTv1.setText(TextFormatter.format(CollectionUtils.getOrNull(texts, 0)));
        mTv2.setText(TextFormatter.format(CollectionUtils.getOrNull(texts, 1)));
        mTv3.setText(TextFormatter.format(CollectionUtils.getOrNull(texts, 2)));

        // The button and the back key both route through proceed, so they always lead to the same
        // place.
        mContinueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntroductFinishActivity.this.proceed();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_intro_finish);
        // Binding must come before initTexts, which writes to the bound views.
        ButterKnife.bind(this);

        // A null bundle means a fresh launch, so the flag comes from the intent. Otherwise it is
        // restored from the value onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            this.hasPayload = this.getIntent().getBooleanExtra("intent_payload", false);
        } else {
            this.hasPayload = savedInstanceState.getBoolean("intent_payload", false);
        }
        this.initTexts();

        // While this screen is in front, the volume keys adjust the music stream rather than the
        // ringer.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // soundPlayer is assigned before load is called, so the callback, which fires later, can
        // reach the field and start playback once loading completes.
        soundPlayer = new SoundPlayer(this, new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                soundPlayer.play();
            }
        });
        soundPlayer.load(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate always creates soundPlayer, so it is set by the time this runs.
        soundPlayer.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent to proceed instead of the default finish, so it behaves like
        // the continue button; every other key keeps its default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                proceed();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.animationPlayed) {
            return;
        }
        this.animationPlayed = true;
        // The icon scales from 0.2 to 1.2 at the halfway keyframe, then settles at 1. The
        // keyframes are placed on the interpolated fraction, so with AccelerateInterpolator (t
        // squared) the 1.2 peak comes near t = 0.707, about 424 ms into the 600 ms run.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0f, 0.2f),
                Keyframe.ofFloat(0.5f, 1.2f), Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0f, 0.2f),
                Keyframe.ofFloat(0.5f, 1.2f), Keyframe.ofFloat(1f, 1f));

        ObjectAnimator iconAnim = ObjectAnimator.ofPropertyValuesHolder(mIvFinish, scaleX, scaleY);
        iconAnim.setDuration(600);
        iconAnim.setInterpolator(new AccelerateInterpolator());
        iconAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The icon is made visible only as its scaling begins at 0.2, so it never shows at
                // full size before the pop.
                mIvFinish.setVisibility(View.VISIBLE);

                // The text animators are started from the icon's start callback, so the three
                // lines move while the icon is still scaling; each line gets a different argument:
                // 0, 50 or 100.
                ObjectAnimator tv1Animator = AnimationHelper.createSlideUpAnimator(mTv1, 0);
                tv1Animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if(mTv1 != null){
                            mTv1.setVisibility(View.VISIBLE);
                        }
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
                ObjectAnimator tv2Animator = AnimationHelper.createSlideUpAnimator(mTv2, 50);
                tv2Animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if(mTv2 != null){
                            mTv2.setVisibility(View.VISIBLE);
                        }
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
                ObjectAnimator tv3Animator = AnimationHelper.createSlideUpAnimator(mTv3, 100);
                tv3Animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if(mTv3 != null){
                            mTv3.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Only this end callback reveals the continue button; the back key can
                        // still reach proceed before it appears.
                        mContinueBtn.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                tv1Animator.start();
                tv2Animator.start();
                tv3Animator.start();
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
        iconAnim.start();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is saved under the same key the intent uses, and onCreate reads it back from
        // here on recreation.
        outState.putBoolean("intent_payload", this.hasPayload);
    }
}
