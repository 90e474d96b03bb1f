/*
 * Runs a two-round pinyin quiz and then a tone demonstration for the introduction flow. When the
 * view is created, the fragment binds views, loads its texts, sets up the first question, builds
 * every animator and schedules the first sequence 2.5 s later. Tapping the matching option colours
 * it, posts an AnswerEvent and plays an explode effect, whose end calls playExitAnimation. The
 * answerShown flag picks the next step: the first correct tap fades the quiz out and replays it
 * for the second character, and the second shows the characters and pinyin, then calls
 * AnimationHelper.onPageFinished. Audio is requested only by posting PlayAudioEvent on the default
 * EventBus.
 */
package com.teltatro.introduction;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

import com.teltatro.R;
import com.teltatro.utils.common.AnimationUtils;
import com.teltatro.utils.common.RandomUtils;
import com.teltatro.utils.common.ThemeUtils;
import com.teltatro.utils.ListUtils;
import com.teltatro.utils.DensityUtils;
import com.teltatro.utils.TextFormatter;
import com.teltatro.data.model.view.style.MaskStyle;
import com.teltatro.events.AnswerEvent;
import com.teltatro.introduction.event.PlayAudioEvent;
import com.teltatro.views.widgets.ExplodeView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.content.store.ContentLoader;

import java.util.List;

public class Page3Fragment extends BaseFragment {


    @BindView(R.id.speaker)
    ImageView mSpeaker;
    @BindView(R.id.speaker_mask)
    View mSpeakerMask;
    @BindView(R.id.speaker_container)
    RCRelativeLayout mSpeakerContainer;
    @BindView(R.id.question_word)
    TextView mQuestionWord;
    @BindView(R.id.quetion_word_container)
    RCRelativeLayout mQuetionWordContainer;
    @BindView(R.id.option1_text)
    TextView mOption1Text;
    @BindView(R.id.option1)
    CardView mOption1;
    @BindView(R.id.option2_text)
    TextView mOption2Text;
    @BindView(R.id.option2)
    CardView mOption2;
    @BindView(R.id.hint)
    TextView mHint;
    @BindView(R.id.step)
    View mStep;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.display_layout)
    ConstraintLayout mDisplayLayout;
    @BindView(R.id.explode_1)
    ExplodeView mExplode1;
    @BindView(R.id.explode_2)
    ExplodeView mExplode2;
    @BindView(R.id.answer_layout)
    ConstraintLayout mAnswerLayout;

    @BindView(R.id.ni_char)
    TextView mNiChar;
    @BindView(R.id.ni_py)
    TextView mNiPy;
    @BindView(R.id.hao_char)
    TextView mHaoChar;
    @BindView(R.id.hao_py)
    TextView mHaoPy;

    @BindView(R.id.head_layout)
    LinearLayout mHeadLayout;

    /**
     * Built in buildAnimations after views are bound and chained together there; each listener
     * added to these is removed in clearAnimatorListeners when the view is destroyed.
     */
    private ObjectAnimator tv3FadeAnimator;
    private AnimatorSet questionAnimSet = new AnimatorSet();
    private AnimatorSet optionsAnimSet = new AnimatorSet();
    private ObjectAnimator hintAnimator;
    private AnimatorSet mainSequence = new AnimatorSet();
    private AnimatorSet resetAnimSet = new AnimatorSet();
    private AnimatorSet startSequence = new AnimatorSet();
    private AnimatorSet answerFadeOutSet = new AnimatorSet();
    private ObjectAnimator haoCharAnimator;
    private ObjectAnimator haoPyAnimator;
    private ObjectAnimator niCharAnimator;
    private ObjectAnimator niPyAnimator;
    private AnimatorSet toneAnimSet = new AnimatorSet();
    private AnimatorSet introAnimSet = new AnimatorSet();
    private ObjectAnimator option1Animator;
    private ObjectAnimator option2Animator;


    /**
     * Set in onCreateView and used in onDestroyView, so the view fields are valid only between
     * those two calls.
     */
    Unbinder unbinder;

    /**
     * Audio for the current question, replaced by setupQuestion in each round and read by
     * playSpeakerAudio.
     */
    private String audioPath;
    /**
     * False during the first round; set to true when resetAnimSet ends, so the next correct tap
     * takes the answerFadeOutSet path instead of resetting again.
     */
    private boolean answerShown;
    /**
     * Compared by equals against the tapped option's text, so it must match one option string
     * exactly, e.g. "nǐ" in round one and "hǎo" in round two.
     */
    private String correctAnswer;
    /**
     * Fourth loaded text, held back until the second round replaces mTv3's text.
     */
    private String tv3Text;

    /**
     * Posted with a 2500 ms delay in loadContent and removed in onDestroyView, so the first
     * sequence cannot start on a destroyed view.
     */
    private Runnable startAnimRunnable = new Runnable() {
        @Override
        public void run() {
            startSequence.start();
        }
    };


    /**
     * Returns true only when answer equals correctAnswer. The first card is the tapped one and the
     * second is the other option; on a match the tapped card turns green, the other is reset, and
     * both option texts stop taking taps so the round cannot be answered twice.
     */
    private boolean checkAnswer(String answer, final CardView correctCard, final CardView wrongCard) {
        if (answer.equals(correctAnswer)) {
            correctCard.setCardBackgroundColor(ThemeUtils.resolveColor(getContext(), R.attr.colorQuestionGreen));
            wrongCard.setCardBackgroundColor(ThemeUtils.resolveColor(getContext(), R.attr.colorQuestionCardBackground));
            mOption1Text.setClickable(false);
            mOption2Text.setClickable(false);
            return true;
        } else {
            // Wrong pick: the tapped card turns red, shakes left and right by 50 px over 300 ms,
            // and gets its normal background back when the shake ends, so it can be tried again.
            correctCard.setCardBackgroundColor(ThemeUtils.resolveColor(getContext(), R.attr.colorQuestionRed));
            ObjectAnimator shake = ObjectAnimator.ofFloat(correctCard,
                    View.TRANSLATION_X, -50, 0, 50, 0);
            shake.setDuration(300);
            shake.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    correctCard.setCardBackgroundColor(ThemeUtils.resolveColor(getContext(), R.attr.colorQuestionCardBackground));
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            shake.start();
            wrongCard.setCardBackgroundColor(ThemeUtils.resolveColor(getContext(), R.attr.colorQuestionCardBackground));
            return false;
        }
    }

    /**
     * Must run after ButterKnife binding, because every animator captures bound views, and before
     * startAnimRunnable fires, because startSequence gets its children here.
     */
    private void buildAnimations() {
        tv3FadeAnimator = AnimationUtils.fadeTo(600, mTv3, 1.0f);
        // Question word and speaker grow from 0.2 to 1.2 and settle at 1.0 together over 600 ms.
        ObjectAnimator questionWordAnim = AnimationUtils.scaleBounce(600, mQuetionWordContainer, 0.2f, 1.2f, 1.0f);
        ObjectAnimator speakerAnim = AnimationUtils.scaleBounce(600, mSpeakerContainer, 0.2f, 1.2f, 1.0f);
        questionAnimSet.playTogether(questionWordAnim, speakerAnim);
        questionAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Alpha is forced back to 1 here because resetAnimSet fades these containers to 0
                // before the second round replays this set.
                mQuetionWordContainer.setAlpha(1.0f);
                mSpeakerContainer.setAlpha(1.0f);
                mQuetionWordContainer.setVisibility(View.VISIBLE);
                mSpeakerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The question audio plays only after the bounce-in finishes, so it follows the
                // visible question.
                playSpeakerAudio();
            }
        });

        // Options stay unclickable from setupQuestion until their enter animation starts, which
        // keeps taps out before the cards appear.
        option1Animator = AnimationHelper.optionEnter(mOption1,0);
        option1Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mOption1.setAlpha(1.0f);
                mOption1.setVisibility(View.VISIBLE);
                mOption1Text.setClickable(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The second option uses 50 where the first uses 0, so the two cards do not enter
        // identically.
        option2Animator = AnimationHelper.optionEnter(mOption2,50);
        option2Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mOption2.setAlpha(1.0f);
                mOption2.setVisibility(View.VISIBLE);
                mOption2Text.setClickable(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        optionsAnimSet.playTogether(option1Animator, option2Animator);

        hintAnimator = AnimationUtils.fadeTo(600, mHint, 1.0f);
        hintAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mHint.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Order of one round: tv3 text fades in, question and speaker bounce in, both options
        // enter, then the hint fades in; each step starts when the one before ends.
        mainSequence.playSequentially(tv3FadeAnimator, questionAnimSet, optionsAnimSet, hintAnimator);


        // Wraps mainSequence so this start listener, which shows the answer layout and mTv3, runs
        // only for the first round; the second round starts mainSequence directly.
        startSequence.playSequentially(mainSequence);
        startSequence.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mAnswerLayout.setVisibility(View.VISIBLE);
                mTv3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Fades every quiz view from 1 to 0 over 300 ms after the first correct answer.
        resetAnimSet = AnimationHelper.fadeViews(1.0f, 0f, 300, mTv3, mHint, mQuetionWordContainer,
                mSpeakerContainer, mOption1, mOption2);
        resetAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Switches to the second question and replays the same mainSequence, since the fades
            // in that sequence restore alpha on each view.
            @Override
            public void onAnimationEnd(Animator animation) {
                // Second round: ask for the pinyin of the second character
                answerShown = true;
                mTv3.setText(tv3Text);
                // Second round asks for "hǎo" for 好 with the same two option strings, shuffled
                // again.
                setupQuestion("hǎo", "好", "nǐ", "hǎo", "introduction/hao3.mp3");
                // Both cards are reset because the correct card from round one is still green.
                mOption1.setCardBackgroundColor(ThemeUtils.resolveColor(getContext(), R.attr.colorQuestionCardBackground));
                mOption2.setCardBackgroundColor(ThemeUtils.resolveColor(getContext(), R.attr.colorQuestionCardBackground));
                mainSequence.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Used after the second correct answer: hides the quiz layout over 300 ms, then sets it
        // GONE so it stops taking space and taps before the display layout animates.
        answerFadeOutSet = AnimationHelper.fadeViews(1.0f, 0f, 300, mAnswerLayout);
        answerFadeOutSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnswerLayout.setVisibility(View.GONE);
                introAnimSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        // Character bounces in like the question word; its start posts the matching audio with no
        // view or mask style, unlike playSpeakerAudio.
        niCharAnimator = AnimationUtils.scaleBounce(600, mNiChar, 0.2f, 1.2f, 1.0f);
        niCharAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mNiChar.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new PlayAudioEvent(null,"introduction/ni3.mp3",null));
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        haoCharAnimator = AnimationUtils.scaleBounce(600, mHaoChar, 0.2f, 1.2f, 1.0f);
        // The 500 ms delay leaves a pause after the first syllable before the second character and
        // its audio start.
        haoCharAnimator.setStartDelay(500);
        haoCharAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mHaoChar.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new PlayAudioEvent(null,"introduction/hao3.mp3",null));
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // One pair of keyframe holders is shared by both pinyin animators: each label starts 60 px
        // lower with alpha 0 and rises to its place at alpha 1 over 600 ms.
        PropertyValuesHolder pvhMoveUp2 = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, Keyframe.ofFloat(0f, 60.0f), Keyframe.ofFloat(1f, 0.0f));
        PropertyValuesHolder pvhFadeIn = PropertyValuesHolder.ofKeyframe(View.ALPHA, Keyframe.ofFloat(0f, 0.0f), Keyframe.ofFloat(1f, 1.0f));
        niPyAnimator = ObjectAnimator.ofPropertyValuesHolder(mNiPy, pvhMoveUp2, pvhFadeIn);
        niPyAnimator.setDuration(600);
        niPyAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mNiPy.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        haoPyAnimator = ObjectAnimator.ofPropertyValuesHolder(mHaoPy, pvhMoveUp2, pvhFadeIn);
        haoPyAnimator.setDuration(600);
        haoPyAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mHaoPy.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Offsets in dp converted to pixels. The 你 pair starts at -5 dp, passes 0 at a third of
        // the time and ends at +20 dp for the character and +23 dp for its pinyin; the 好 pair uses
        // the same values with the opposite sign.
        Keyframe niCharKeyframe1 = Keyframe.ofFloat(0, -1 * DensityUtils.dpToPx(5.0f));
        Keyframe niCharKeyframe2 = Keyframe.ofFloat(0.33f, 0);
        Keyframe niCharKeyframe3 = Keyframe.ofFloat(1.0f, DensityUtils.dpToPx(20.0f));

        Keyframe niPyKeyframe3 = Keyframe.ofFloat(1.0f, DensityUtils.dpToPx(23.0f));

        Keyframe haoCharKeyframe1 = Keyframe.ofFloat(0, DensityUtils.dpToPx(5.0f));
        Keyframe haoCharKeyframe2 = Keyframe.ofFloat(0.33f, 0);
        Keyframe haoCharKeyframe3 = Keyframe.ofFloat(1.0f, -1 * DensityUtils.dpToPx(20.0f));

        Keyframe haoPyKeyframe3 = Keyframe.ofFloat(1.0f, -1 * DensityUtils.dpToPx(23.0f));

        AnimationUtils.keyframeTranslation(600, mNiChar, niCharKeyframe1, niCharKeyframe2, niCharKeyframe3);
        AnimationUtils.keyframeTranslation(600, mNiPy, niCharKeyframe1, niCharKeyframe2, niPyKeyframe3);


        // The four 600 ms moves run together in toneAnimSet after a 500 ms delay, while the
        // combined two-syllable audio is posted as they start.
        AnimatorSet niCharShake = AnimationUtils.keyframeTranslation(600, mNiChar, niCharKeyframe1, niCharKeyframe2, niCharKeyframe3);
        AnimatorSet niPyShake = AnimationUtils.keyframeTranslation(600, mNiPy, niCharKeyframe1, niCharKeyframe2, niPyKeyframe3);

        AnimatorSet haoCharMoveDown = AnimationUtils.keyframeTranslation(600, mHaoChar, haoCharKeyframe1, haoCharKeyframe2, haoCharKeyframe3);
        AnimatorSet haoPyMoveDown = AnimationUtils.keyframeTranslation(600, mHaoPy, haoCharKeyframe1, haoCharKeyframe2, haoPyKeyframe3);

        toneAnimSet.playTogether(niCharShake, niPyShake, haoCharMoveDown, haoPyMoveDown);
        toneAnimSet.setStartDelay(500);
        toneAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                EventBus.getDefault().post(new PlayAudioEvent(null,"introduction/ni3-hao3.mp3",null));
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        // Strict order: 你 character, its pinyin, 好 character after its delay, its pinyin, then the
        // joint tone movement.
        introAnimSet.playSequentially(niCharAnimator, niPyAnimator, haoCharAnimator, haoPyAnimator, toneAnimSet);
        introAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mDisplayLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Signals the end of this page only after the whole display sequence, including
                // the tone movement, has ended.
                AnimationHelper.onPageFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }

    /**
     * Called from onCreateView after binding, so the view fields are set before any text is
     * written.
     */
    private void loadContent() {
        // Items 0 to 2 go straight to the three text views; item 3 is held for the second round.
        List<String> tvList = ContentLoader.loadPageTexts("p3");
        mTv1.setText(TextFormatter.format(ListUtils.safeGet(tvList, 0)));
        mTv2.setText(TextFormatter.format(ListUtils.safeGet(tvList, 1)));
        mTv3.setText(TextFormatter.format(ListUtils.safeGet(tvList, 2)));
        tv3Text = TextFormatter.format(ListUtils.safeGet(tvList, 3));
        // First round asks for "nǐ" for 你, with "nǐ" and "hǎo" as the options.
        setupQuestion("nǐ", "你", "nǐ", "hǎo", "introduction/ni3.mp3");
        buildAnimations();
        // Starts the first round 2500 ms after the view is built, by posting on the answer layout.
        mAnswerLayout.postDelayed(startAnimRunnable, 2500);

        // Hint shows the resource string wrapped in parentheses.
        String str = new StringBuilder().append("(").append(this.getContext().getResources().getString(R.string.hint_select_pinyin)).append(")").toString();
        mHint.setText(str);
    }

    /**
     * Sets the question word, shuffles the two options, stores the round's audio and answer, and
     * disables both options until their enter animators run.
     */
    private void setupQuestion(String correctAnswer, String questionWord, String opt1, String opt2, String audioPth) {
        mQuestionWord.setText(questionWord);
        // Randomly swap the order of the two options
        if (RandomUtils.randomInt(0, 1) == 0) {
            mOption1Text.setText(opt1);
            mOption2Text.setText(opt2);
        } else {
            mOption1Text.setText(opt2);
            mOption2Text.setText(opt1);
        }
        mOption1Text.setClickable(false);
        mOption2Text.setClickable(false);
        audioPath = audioPth;
        this.correctAnswer = correctAnswer;
    }

    /**
     * Reached from the explode callback after a correct answer; the first time it resets for round
     * two, later it moves to the display sequence.
     */
    private void playExitAnimation() {
        if (answerShown) {
            answerFadeOutSet.start();
        } else {
            resetAnimSet.start();
        }
    }

    /**
     * Sends the current question audio with the speaker view and a white mask style, for the
     * bounce end and for taps on the question word or speaker mask.
     */
    private void playSpeakerAudio() {
        MaskStyle style = new MaskStyle(getContext());
        style.primaryColor = Color.parseColor("#ffffff");
        style.secondaryColor = Color.parseColor("#ffffff");
        EventBus.getDefault().post(new PlayAudioEvent(mSpeaker, audioPath, style));
    }

    /**
     * Strips the listeners from every stored animator so their callbacks, which touch views and
     * post events, do not run after the view is unbound. Null checks cover a view destroyed before
     * buildAnimations ran.
     */
    private void clearAnimatorListeners() {
        if (this.tv3FadeAnimator != null) {
            this.tv3FadeAnimator.removeAllListeners();
        }
        if (this.questionAnimSet != null) {
            this.questionAnimSet.removeAllListeners();
        }
        if (this.optionsAnimSet != null) {
            this.optionsAnimSet.removeAllListeners();
        }
        if (this.hintAnimator != null) {
            this.hintAnimator.removeAllListeners();
        }
        if (this.mainSequence != null) {
            this.mainSequence.removeAllListeners();
        }
        if (this.resetAnimSet != null) {
            this.resetAnimSet.removeAllListeners();
        }
        if (this.startSequence != null) {
            this.startSequence.removeAllListeners();
        }
        if (this.answerFadeOutSet != null) {
            this.answerFadeOutSet.removeAllListeners();
        }
        if (this.haoCharAnimator != null) {
            this.haoCharAnimator.removeAllListeners();
        }
        if (this.haoPyAnimator != null) {
            this.haoPyAnimator.removeAllListeners();
        }
        if (this.niCharAnimator != null) {
            this.niCharAnimator.removeAllListeners();
        }
        if (this.niPyAnimator != null) {
            this.niPyAnimator.removeAllListeners();
        }
        if (this.toneAnimSet != null) {
            this.toneAnimSet.removeAllListeners();
        }
        if (this.introAnimSet != null) {
            this.introAnimSet.removeAllListeners();
        }
        if (this.option1Animator != null) {
            this.option1Animator.removeAllListeners();
        }
        if (this.option2Animator != null) {
            this.option2Animator.removeAllListeners();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View retView = inflater.inflate(R.layout.fragment_page_3, container, false);
        // Binding has to come before loadContent, which reads and animates the bound views.
        unbinder = ButterKnife.bind(this, retView);
        AnimationHelper.onPageCreated();
        loadContent();
        return retView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Done before unbind, since mAnswerLayout is bound by ButterKnife; the null check covers a
        // view that was never bound.
        if (this.mAnswerLayout != null) {
            this.mAnswerLayout.removeCallbacks(startAnimRunnable);
        }
        clearAnimatorListeners();
        // Unbinding last keeps the bound fields available to the cleanup steps above.
        this.unbinder.unbind();
    }

    /**
     * The question word container and speaker mask only replay audio; the two option texts run the
     * answer check.
     */
    @OnClick({R.id.option1_text, R.id.option2_text,R.id.quetion_word_container,R.id.speaker_mask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.option1_text:
                // Only a correct answer posts the AnswerEvent and starts the explode effect; a
                // wrong one only shakes, and the round stays open.
                if (checkAnswer(mOption1Text.getText().toString(), mOption1, mOption2)) {
                    EventBus.getDefault().post(new AnswerEvent(0));
                    mExplode1.explode(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            playExitAnimation();
                        }
                    });
                }
                break;
            case R.id.option2_text:
                // Mirror of the first option, with the card roles swapped so the second card is
                // the tapped one.
                if (checkAnswer(mOption2Text.getText().toString(), mOption2, mOption1)) {
                    EventBus.getDefault().post(new AnswerEvent(0));
                    mExplode2.explode(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            playExitAnimation();
                        }
                    });
                }
                break;
            case R.id.quetion_word_container:
            case R.id.speaker_mask:
                playSpeakerAudio();
                break;
        }
    }
}
