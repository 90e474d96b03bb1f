/*
 * Runs a flash-card review session over the words in FlashWordStore, shuffled into wordList, whose
 * head is always the card on screen. A tap flips the card and reveals the remember and forget
 * buttons. An answer is reported in the background and cached in AnswerCache, then the list is
 * advanced, with forgotten words put back in. When the list empties, or the user confirms closing,
 * XP is worked out from totalCount and the cached answers and saved through DailyGoalHelper. Audio
 * playback events from EventBus drive the speaker animation, using the audioState handshake.
 */
package com.teltatro.review.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.model.base.ReviewRecord;
import com.teltatro.data.model.course.word.FlashWord;
import com.teltatro.data.model.course.word.AudioFile2;
import com.teltatro.data.manager.CollectManager;
import com.teltatro.data.manager.DailyGoalHelper;
import com.teltatro.data.setting.SettingsManager;
import com.teltatro.audio.AudioStateEvent;
import com.teltatro.logic.task.ReportThreadTask;
import com.teltatro.logic.event.CollectUpdateEvent;
import com.teltatro.logic.event.ResourceUpdateEvent;
import com.teltatro.review.cache.AnswerCache;
import com.teltatro.utils.store.FlashWordStore;
import com.teltatro.utils.helper.AnimationUtil;
import com.teltatro.utils.helper.RandomUtil;
import com.teltatro.utils.helper.HomePageConfig;
import com.teltatro.utils.helper.ToastUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseHelper;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.ImmersiveBarHelper;
import com.teltatro.utils.MathUtils;
import com.teltatro.utils.AudioNameUtils;
import com.teltatro.views.dialog.ChoiceDialog;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.views.widgets.FlipAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonFlashCardActivity extends MainActivity {
    public static final String WORD_KEY = "word";

    /**
     * Cleared by the first showNextCard; until then, auto-play for the card is left to onResume
     * instead of showCurrentWord.
     */
    protected boolean isFirstCard = true;

    /**
     * -1 means idle, 0 means this screen asked for playback, and 1 means the speaker animation is
     * running; onAudioPlayerStateChangeEvent moves between them.
     */
    protected int audioState = -1;
    /**
     * Set by showCurrentWord from the sequence setting and toggled on every flip, so auto-play
     * only fires when the Chinese side comes up.
     */
    protected boolean autoPlayEnabled = false;
    /**
     * Starts false for the first card; onResume compares it with CollectManager and calls
     * toggleCollect(false) to bring the icons in line.
     */
    protected boolean isCollected;
    protected FlipAnimation flipAnimation;
    /**
     * Flipped at the start of every flip animation; showCurrentWord reads it to decide which
     * physical side gets the Chinese text.
     */
    protected boolean isBackSide = false;

    protected CollectManager collectManager;
    /**
     * Lets the button reveal run once per card; showNextCard sets it back to true.
     */
    protected boolean canFlip = true;
    protected boolean canAnswer = true;
    /**
     * Always wordList.get(0) while the list is not empty, so remove(currentWord) in moveToNextWord
     * takes off the head.
     */
    protected FlashWord currentWord;
    protected ChoiceDialog choiceDialog;
    protected AlertDialog closeDialog;
    /**
     * Remaining cards in the session; totalCount minus its size is the number finished.
     */
    protected ArrayList<FlashWord> wordList = new ArrayList<>();

    protected int totalCount;
    protected String courseId;
    @BindView(R.id.title)
    protected TextView mTitle;
    @BindView(R.id.trans)
    protected TextView mTrans;
    @BindView(R.id.hanzi)
    protected TextView mHanzi;
    @BindView(R.id.pinyin)
    protected TextView mPinyin;
    @BindView(R.id.pinyin_in_trans_side)
    protected TextView mPinyinInTransSide;
    @BindView(R.id.speaker)
    protected CustomButton mSpeaker;
    @BindView(R.id.progress_bar)
    protected CustomProgressBar mProgressBar;
    @BindView(R.id.transcard)
    protected CardView mTranscard;
    @BindView(R.id.twist_btn)
    protected ImageButton mTwistBtn;
    @BindView(R.id.forget_btn)
    protected ImageButton mForgetBtn;
    @BindView(R.id.remeber_btn)
    protected ImageButton mRemeberBtn;
    @BindView(R.id.btn_container)
    protected RelativeLayout mBtnContainer;
    @BindView(R.id.drawing_cache)
    protected ImageView mDrawingCache;
    @BindView(R.id.container)
    protected FrameLayout mContainer;
    @BindView(R.id.collect)
    protected ImageButton mCollect;
    @BindView(R.id.detail)
    protected ImageButton mDetail;
    @BindView(R.id.question_container)
    protected FrameLayout mQuestionContainer;

    @BindView(R.id.chinese_container)
    protected LinearLayout mChineseContainer;
    @BindView(R.id.english_container)
    protected LinearLayout mEnglishContainer;

    @BindView(R.id.header)
    protected HeaderBar mHeaderBar;

    @BindView(R.id.top_line)
    protected View mTopLine;
    @BindView(R.id.bottom_line)
    protected View mBottomLine;
    @BindView(R.id.title_guideline)
    protected Guideline mTitleGuideline;
    @BindView(R.id.constraint)
    protected ConstraintLayout mConstraint;
    @BindView(R.id.top_line2)
    protected View mTopLine2;
    @BindView(R.id.bottom_line2)
    protected View mBottomLine2;

    @BindView(R.id.title_layout)
    protected ConstraintLayout mTitleLayout;
    @BindView(R.id.front_container)
    protected CardView mFrontContainer;
    @BindView(R.id.back_pinyin_in_trans_side)
    protected TextView mBackPinyinInTransSide;
    /**
     * Speaker on the side that currently shows the Chinese text, chosen in showCurrentWord; audio
     * events start and stop its animation.
     */
    protected CustomButton activeSpeaker;
    @BindView(R.id.back_speaker)
    protected CustomButton mBackSpeaker;
    @BindView(R.id.back_hanzi)
    protected TextView mBackHanzi;
    @BindView(R.id.back_pinyin)
    protected TextView mBackPinyin;
    @BindView(R.id.back_trans)
    protected TextView mBackTrans;
    @BindView(R.id.back_collect)
    protected ImageButton mBackCollect;
    @BindView(R.id.back_detail)
    protected ImageButton mBackDetail;
    /**
     * These four point at either the front or the back views, depending on the sequence setting
     * and isBackSide; showCurrentWord assigns them before updateDisplay uses them.
     */
    protected TextView hanziText;
    protected TextView pinyinText;
    protected TextView pinyinInTransText;
    protected TextView primaryText;

    /**
     * Cached by showCurrentWord so that updateDisplay can place the pinyin without reading the
     * setting again.
     */
    protected int sequenceSetting;

    protected boolean checkCollectOnResume = true;

    @BindView(R.id.back_chinese_container)
    protected LinearLayout mBackChineseContainer;
    @BindView(R.id.back_english_container)
    protected LinearLayout mBackEnglishContainer;

    @BindView(R.id.back_container)
    protected CardView mBackContainer;

    /**
     * Inverts the star state for currentWord in CollectManager and on both card faces, and only
     * then flips isCollected. So the branch taken always matches the icon shown before the tap.
     * CollectUpdateEvent is posted so that other listeners can refresh their counts.
     */
    protected void toggleCollect(boolean showToast) {
        String wordId = currentWord.Id;
        if (isCollected) {
            collectManager.removeCollect(this.courseId, wordId);
            mCollect.setImageResource(R.drawable.ic_collect_gray);
            mBackCollect.setImageResource(R.drawable.ic_collect_gray);
            if (showToast) {
                ToastUtils.makeText(this, getResources().getString(R.string.flashcard_word_cancelstar), Toast.LENGTH_SHORT, true).show();
            }
        } else {
            collectManager.addCollect(this.courseId, wordId, false);
            mCollect.setImageResource(R.drawable.ic_collect_golden);
            mBackCollect.setImageResource(R.drawable.ic_collect_golden);
            if (showToast) {
                ToastUtils.makeText(this, getResources().getString(R.string.flashcard_word_star), Toast.LENGTH_SHORT, true).show();
            }
        }
        isCollected = !isCollected;
        EventBus.getDefault().post(new CollectUpdateEvent(0));
    }

    /**
     * Expects moveToNextWord to have already moved currentWord, so the star check here reads the
     * new word. remember sends the outgoing card left (direction -1), and forget sends it right
     * (+1), in both cases by one screen width over 400 ms.
     */
    protected void showNextCard(boolean remember) {
        isCollected = this.collectManager.isCollected(this.courseId, currentWord.Id);
        if (isCollected) {
            mCollect.setImageResource(R.drawable.ic_collect_golden);
            mBackCollect.setImageResource(R.drawable.ic_collect_golden);
        } else {
            mCollect.setImageResource(R.drawable.ic_collect_gray);
            mBackCollect.setImageResource(R.drawable.ic_collect_gray);
        }
        if(isFirstCard){
            isFirstCard = false;
        }

        // Resets the per-card gates and hides the answer buttons again, so the next flip replays
        // their reveal.
        canFlip = true;
        canAnswer = true;

        mTwistBtn.setVisibility(View.VISIBLE);
        mRemeberBtn.setVisibility(View.INVISIBLE);
        mForgetBtn.setVisibility(View.INVISIBLE);

        mRemeberBtn.setClickable(false);
        mForgetBtn.setClickable(false);

        // snapshot of the old card is shown underneath while the new one slides out
        mContainer.setDrawingCacheEnabled(true);
        Bitmap bm = mContainer.getDrawingCache(false);
        mDrawingCache.setImageBitmap(bm);
        int off_set = ScreenUtils.getScreenWidth();
        int direction;
        if (remember) {
            direction = -1;
        } else {
            direction = 1;
        }
        ObjectAnimator out = AnimationUtil.createTranslationAnimator(400, mTranscard, direction * off_set);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTranscard.setVisibility(View.VISIBLE);
                // The new word is bound at animation start, while the slide is still showing the
                // old card's picture.
                showCurrentWord();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mTranscard.setVisibility(View.GONE);
                mDrawingCache.setImageBitmap(null);
                // The cache is turned off at the end so that the next card takes a fresh snapshot.
                mContainer.setDrawingCacheEnabled(false);
            }
        });
        out.start();

    }
    /**
     * Counts the true values in the shared answer map. For example, {a:true, b:false, c:true}
     * gives 2. An empty map gives 0.
     */
    protected int getQuestionRight(){
        if (!CollectionUtils.isNotEmptyMap(AnswerCache.getInstance().answerMap)) {
            return 0;
        }
        int resultCount = 0 ;
        for(Map.Entry<String ,Boolean> item : AnswerCache.getInstance().answerMap.entrySet()){
            if(item.getValue())
            {
                resultCount++;
            }
        }
        return resultCount ;
    }

    protected void initSettingDialog() {
        // The dialog is cached in choiceDialog and is hidden, not dismissed, on either button, so
        // the header action can show the same instance again. Only the right button re-applies the
        // display settings to the current card.
        ChoiceDialog.Builder builder = new ChoiceDialog.Builder(160, this);
        builder.setButtonListener(new ChoiceDialog.ButtonListener() {
            @Override
            public void onButtonClick(Dialog dialog, boolean isClickRight) {
                if (isClickRight) {
                    updateDisplay();
                }
                dialog.hide();
            }
        });
        this.choiceDialog = builder.create();
    }

    /**
     * Only the first flip of a card animates the buttons out from the twist button's spot. Audio
     * toggling and the card flip run on every call.
     */
    protected void flipCard() {
        if (canFlip) {
            canFlip = false;
            mTwistBtn.setVisibility(View.GONE);
            float twist_x = mTwistBtn.getX();
            float remember_x = mRemeberBtn.getX();
            float forget_x = mForgetBtn.getX();
            // Each button starts shifted by the gap to the twist button and eases to an offset of
            // 0. For example, twist at x=500 and remember at x=200 gives a start of 300.
            Keyframe kf0 = Keyframe.ofFloat(0f, twist_x - remember_x);
            Keyframe kf2 = Keyframe.ofFloat(1f, 0f);
            ObjectAnimator inRemember = AnimationUtil.createKeyframeAnimator(400,
                    mRemeberBtn, kf0, kf2);
            kf0 = Keyframe.ofFloat(0f, twist_x - forget_x);
            kf2 = Keyframe.ofFloat(1f, 0f);
            ObjectAnimator inForget = AnimationUtil.createKeyframeAnimator(400,
                    mForgetBtn, kf0, kf2);
            AnimatorSet in = new AnimatorSet();
            in.playTogether(inRemember, inForget);
            in.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mRemeberBtn.setVisibility(View.VISIBLE);
                    mForgetBtn.setVisibility(View.VISIBLE);

                    // The answer buttons become clickable only here, once the reveal starts;
                    // showNextCard makes them unclickable again.
                    mRemeberBtn.setClickable(true);
                    mForgetBtn.setClickable(true);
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
            in.start();
        }

        // With sequence 0, showCurrentWord sets this to true, so the first flip makes it false and
        // plays nothing. With sequence 1 it starts false, so the first flip, which shows the
        // Chinese, plays the word.
        autoPlayEnabled = !autoPlayEnabled;
        if (SettingsManager.getInstance(MainApplication.getContext()).getAutoAudioSetting()) {
            if (autoPlayEnabled) {
                audioState = 0;
                playWordAudio();
            }
        }

        // Animates from whichever container faces the user to the other one. isBackSide is flipped
        // only when the animation starts.
        if (isBackSide) {
            flipAnimation = new FlipAnimation(mBackContainer, mFrontContainer);
        } else {
            flipAnimation = new FlipAnimation(mFrontContainer, mBackContainer);
        }
        flipAnimation.setDuration(300);
        flipAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isBackSide = !isBackSide;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mContainer.startAnimation(flipAnimation);
    }

    /**
     * Built once and then reused. OK ends the session early, with XP only for the cards finished
     * so far.
     */
    protected void initCloseDialog() {
        if (closeDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    new ContextThemeWrapper(this, R.style.AlertDialogCustom));
            builder.setTitle(R.string.lesson_attention_title)
                    .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            DailyGoalHelper dailyGoalHelper = new DailyGoalHelper(MainApplication.getContext());
                            // Base XP counts finished words only. For example, with totalCount 10
                            // and 4 left, it uses 6. Accuracy still uses the full totalCount.
                            int correctNum = MathUtils.getBaseXp(totalCount - wordList.size());
                            int wrongNum = MathUtils.getAccuracyXp(totalCount, getQuestionRight());
                            Pair<Integer, Integer> xpResult = MathUtils.getXpPair(correctNum, wrongNum);
                            dailyGoalHelper.addXp(xpResult.first + xpResult.second);
                            dailyGoalHelper.addTotalXp(xpResult.first + xpResult.second);
                            dailyGoalHelper.saveProgress();
                            closeDialog.dismiss();
                            // Sticky, so that a listener registered later still receives the
                            // update.
                            EventBus.getDefault().postSticky(new ResourceUpdateEvent(0));
                            finish(2);
                        }
                    }).setNegativeButton(R.string.cancel_string, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    closeDialog.dismiss();
                }
            });
            closeDialog = builder.create();
        }

        // The button colours are set after show() because the dialog's buttons exist only once it
        // has been shown. Nothing is shown if the activity is already finishing.
        if (!isFinishing()) {
            closeDialog.show();
            closeDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
            closeDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
        }
    }

    protected void openWordDetail() {
        ResourceWordDetailActivity.launch(this, courseId, currentWord.Id);
    }

    /**
     * Runs when every card has been answered, so base XP uses the full totalCount. Java evaluates
     * arguments left to right, so addTotalXp runs before saveProgress, and both results are passed
     * on to ReviewFinishActivity.
     */
    protected void finishReview() {
        DailyGoalHelper dailyGoalHelper = new DailyGoalHelper(MainApplication.getContext());
        int goal = dailyGoalHelper.getCurrentDailyGoal().getXp();
        int correctNum = MathUtils.getBaseXp(totalCount);
        int wrongNum = MathUtils.getAccuracyXp(totalCount, getQuestionRight());

        Pair<Integer, Integer> xpResult = MathUtils.getXpPair(correctNum, wrongNum);
        int correct = xpResult.first;
        int wrong = xpResult.second;

        dailyGoalHelper.addXp(correct + wrong);

        ReviewFinishActivity.start(this, goal, correct, wrong, dailyGoalHelper.addTotalXp(correct + wrong), dailyGoalHelper.saveProgress());
        EventBus.getDefault().postSticky(new ResourceUpdateEvent(0));
        finish(0);
    }

    /**
     * Returns false when no card is left, and true when currentWord now holds the new head.
     */
    protected boolean moveToNextWord(boolean isRight) {
        // On an empty list it returns straight away, without touching the progress bar.
        if (wordList.size() == 0) {
            return false;
        }
        wordList.remove(currentWord);
        if (!isRight) {
            // a forgotten word comes back within the next few cards
            if (wordList.size() <= 5) {
                // With five or fewer cards left, the word goes to the end. For example, with 3
                // left it becomes the 4th card. Otherwise its index comes from
                // RandomUtil.randomInt(5, size).
                wordList.add(currentWord);
            } else {
                int randomIndex = RandomUtil.randomInt(5, wordList.size());
                wordList.add(randomIndex, currentWord);
            }
        }
        // Progress is updated before the empty check, so the last answer shows the bar full before
        // the session ends.
        updateProgress();
        if (wordList.size() == 0) {
            return false;
        }
        currentWord = wordList.get(0);
        return true;
    }

    /**
     * Makes every view visible first, then hides the set that is not needed. The side facing the
     * user, as given by isBackSide, gets the text chosen by the sequence setting, and the other
     * side gets the rest.
     */
    protected void showCurrentWord() {
        mChineseContainer.setVisibility(View.VISIBLE);
        mBackChineseContainer.setVisibility(View.VISIBLE);
        mBackTrans.setVisibility(View.VISIBLE);
        mTrans.setVisibility(View.VISIBLE);
        mPinyinInTransSide.setVisibility(View.VISIBLE);
        mBackPinyinInTransSide.setVisibility(View.VISIBLE);
        mSpeaker.setVisibility(View.VISIBLE);
        mBackSpeaker.setVisibility(View.VISIBLE);
        mHanzi.setVisibility(View.VISIBLE);
        mBackHanzi.setVisibility(View.VISIBLE);
        mPinyin.setVisibility(View.VISIBLE);
        mBackPinyin.setVisibility(View.VISIBLE);
        // Read again on every card, so a change made in settings takes effect on the next card.
        sequenceSetting = SettingsManager.getInstance(MainApplication.getContext()).getFlashCardSequenceSetting();
        // 0: Chinese on the visible side first, 1: translation first
        switch (sequenceSetting) {
            case 0:
                autoPlayEnabled = true;
                if (isBackSide) {
                    primaryText = mTrans;
                    hanziText = mBackHanzi;
                    pinyinText = mBackPinyin;
                    pinyinInTransText = mPinyinInTransSide;
                    activeSpeaker = mBackSpeaker;
                    mChineseContainer.setVisibility(View.GONE);
                    mBackPinyinInTransSide.setVisibility(View.GONE);
                    mBackTrans.setVisibility(View.GONE);
                    mSpeaker.setVisibility(View.GONE);
                } else {
                    primaryText = mBackTrans;
                    hanziText = mHanzi;
                    pinyinText = mPinyin;
                    pinyinInTransText = mBackPinyinInTransSide;
                    activeSpeaker = mSpeaker;
                    mBackChineseContainer.setVisibility(View.GONE);
                    mTrans.setVisibility(View.GONE);
                    mPinyinInTransSide.setVisibility(View.GONE);
                    mBackSpeaker.setVisibility(View.GONE);
                }
                break;
            case 1:
                autoPlayEnabled = false;
                if (isBackSide) {
                    primaryText = mBackTrans;
                    hanziText = mHanzi;
                    pinyinText = mPinyin;
                    pinyinInTransText = mBackPinyinInTransSide;
                    activeSpeaker = mSpeaker;
                    mBackChineseContainer.setVisibility(View.GONE);
                    mTrans.setVisibility(View.GONE);
                    mPinyinInTransSide.setVisibility(View.GONE);
                    mBackSpeaker.setVisibility(View.GONE);
                } else {
                    primaryText = mTrans;
                    hanziText = mBackHanzi;
                    pinyinText = mBackPinyin;
                    pinyinInTransText = mPinyinInTransSide;
                    activeSpeaker = mBackSpeaker;
                    mChineseContainer.setVisibility(View.GONE);
                    mBackPinyinInTransSide.setVisibility(View.GONE);
                    mBackTrans.setVisibility(View.GONE);
                    mSpeaker.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // All four text views are filled, whichever ones are visible; updateDisplay then decides
        // which of hanzi and pinyin show.
        primaryText.setText(currentWord.Trans);
        hanziText.setText(AudioNameUtils.getHanziText(currentWord));
        pinyinText.setText(currentWord.getSepPinyin());
        pinyinInTransText.setText(currentWord.getSepPinyin());
        // The first card's auto-play is left to onResume, so it is not played twice when the
        // activity starts.
        if(!isFirstCard)
        {
            if (SettingsManager.getInstance(MainApplication.getContext()).getAutoAudioSetting() && autoPlayEnabled) {
                audioState = 0;
                playWordAudio();
            }
        }
        updateDisplay();
    }

    /**
     * If the store has no words, the activity is finished and wordList stays empty; onCreate
     * checks for this and stops setting up. The shuffle uses RandomUtil's Random, so the card
     * order depends on it.
     */
    protected void loadWords() {
        ArrayList<FlashWord> selectedWord = FlashWordStore.getInstance().getWords();
        if (selectedWord == null || selectedWord.size() == 0) {
            finish(2);
            return;
        }
        wordList.addAll(selectedWord);
        Collections.shuffle(wordList, RandomUtil.getRandomSeed());
    }

    /**
     * Does nothing when there is no current word. The file name is derived from the word's Pron
     * value through AudioNameUtils.
     */
    protected void playWordAudio() {
        if (currentWord == null) return;
        AudioFile2 currentAudio = new AudioFile2();
        currentAudio.FileName = AudioNameUtils.getAudioFileName(currentWord.Pron);
        playOrStopSound(currentAudio.getPath(), currentAudio.getUrl(), false, true);
    }

    /**
     * Delivered on the main thread, so it can change the speaker views directly. It is only
     * received between onStart and onStop, while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayerStateChangeEvent(AudioStateEvent event) {
        switch (event.state) {
            case 0:
                // audioState 0: playback was requested, 1: speaker animation running
                if (audioState == 0) {
                    // The animation starts only for playback this screen asked for (audioState 0),
                    // so other sounds do not animate the speaker.
                    if (activeSpeaker != null) {
                        activeSpeaker.startPlaying();
                    }
                    audioState = 1;
                }
                break;
            case 1:
            case 2:
            case 3:
                // A pending request (0) is kept, so that a stop event from earlier playback does
                // not cancel a play that was just started.
                if (audioState != 0) {
                    audioState = -1;
                }

                if (activeSpeaker != null) {
                    activeSpeaker.stopPlaying();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back opens the confirm-close dialog rather than leaving directly.
     */
    @Override
    public void onBackPressed() {
        initCloseDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveBarHelper.with(this).statusBarColor(HomePageConfig.getAttrColor(this, R.attr.colorAppBackground)).apply();
        setContentView(R.layout.activity_flash_card);
        // Views must be bound before loadWords, because loadWords may call finish.
        ButterKnife.bind(this);
        // Answers from an earlier session are dropped, so getQuestionRight only counts this
        // session.
        AnswerCache.getInstance().clear();
        loadWords();
        if (!CollectionUtils.isNotEmpty(wordList)) {
            finish(2);
            return;
        }
        setHasPlayListener(true);
        currentWord = wordList.get(0);
        totalCount = wordList.size();
        mHeaderBar.setRightOneDrawable(R.drawable.ic_lesson_setting);
        mHeaderBar.setLeftDrawable(R.drawable.ic_close);
        mHeaderBar.setIconColorAttr(R.attr.colorWidgetHeaderIcon);
        // The title guideline is placed at 8.4% of the screen height, rounded to the nearest
        // pixel. For example, 2000 px gives 168.5, which becomes 168.
        int guide_height =  (int) (ScreenUtils.getScreenHeight(true) * 0.084f + 0.5f);
        mTitleGuideline.setGuidelineBegin(guide_height);
        mHeaderBar.setRightOneAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choiceDialog == null) {
                    initSettingDialog();
                }
                if (choiceDialog != null && !isFinishing()) {
                    choiceDialog.show();
                }
            }
        });
        mHeaderBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initCloseDialog();
            }
        });
        mHeaderBar.refresh();

        mProgressBar.setTotalProgress(totalCount);
        updateProgress();
        // The first card is shown before courseId and collectManager are set; showCurrentWord does
        // not use them. onResume reads them next.
        showCurrentWord();

        this.courseId = CourseHelper.getCurrentCourseId();
        this.collectManager = new CollectManager(this);

        mCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCollect(true);
            }
        });

        mBackCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCollect(true);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs may never have been created, so each is checked for null.
        if (choiceDialog != null) {
            choiceDialog.dismiss();
        }
        if (closeDialog != null) {
            closeDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared word store is released only when the activity is really going away, not when
        // it is only paused.
        if (isFinishing()) {
            FlashWordStore.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Plays the first card when the screen becomes visible; showCurrentWord skips that card.
        if (isFirstCard) {
            if (SettingsManager.getInstance(MainApplication.getContext()).getAutoAudioSetting() && autoPlayEnabled) {
                audioState = 0;
                playWordAudio();
            }
        }

        // Picks up star changes made elsewhere, for example on the detail screen. It syncs
        // quietly, without a toast.
        if(checkCollectOnResume) {
            boolean isCollectedExist = this.collectManager.isCollected(this.courseId, currentWord.Id);
            if (isCollected != isCollectedExist) {
                toggleCollect(false);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Front, back and twist all flip the card. The speakers replay audio, and the detail buttons
     * open the word page.
     */
    @OnClick({R.id.remeber_btn, R.id.forget_btn, R.id.twist_btn, R.id.speaker, R.id.front_container, R.id.back_speaker, R.id.back_container, R.id.detail, R.id.back_detail})
    public void onViewClicked(View view) {
        boolean isRight;
        switch (view.getId()) {
            case R.id.front_container:
            case R.id.back_container:
            case R.id.twist_btn:
                flipCard();
                break;
            case R.id.back_speaker:
            case R.id.speaker:
                audioState = 0;
                playWordAudio();
                break;
            case R.id.back_detail:
            case R.id.detail:
                openWordDetail();
                break;
            // The answer is recorded before moveToNextWord changes currentWord. When no word is
            // left, the session ends instead of animating.
            case R.id.remeber_btn:
                isRight = true;
                saveReviewRecord(isRight);
                saveAnswerCache(isRight);
                if (!moveToNextWord(isRight)) {
                    finishReview();
                } else {
                    showNextCard(isRight);
                }
                break;
            case R.id.forget_btn:
                isRight = false;
                saveReviewRecord(isRight);
                saveAnswerCache(isRight);
                // Forgetting puts the word back, so the list cannot become empty here and the
                // return value is not needed.
                moveToNextWord(isRight);
                showNextCard(isRight);
                break;
            default:
                break;
        }
    }

    /**
     * Display 2 shows hanzi and pinyin, 0 shows pinyin only, and 1 shows hanzi with the pinyin
     * moved to the translation side unless the sequence is 1. Any other value leaves the
     * visibility as it is.
     */
    protected void updateDisplay() {
        int displaySetting = SettingsManager.getInstance(MainApplication.getContext()).getDisplaySetting();
        if (displaySetting == 2) {
            hanziText.setVisibility(View.VISIBLE);
            pinyinText.setVisibility(View.VISIBLE);
            pinyinInTransText.setVisibility(View.GONE);
            primaryText.setGravity(Gravity.CENTER);
        } else if (displaySetting == 0) {
            hanziText.setVisibility(View.GONE);
            pinyinText.setVisibility(View.VISIBLE);
            pinyinInTransText.setVisibility(View.GONE);
            primaryText.setGravity(Gravity.CENTER);
        } else if (displaySetting == 1) {
            hanziText.setVisibility(View.VISIBLE);
            if (sequenceSetting == 1) {
                pinyinText.setVisibility(View.VISIBLE);
                pinyinInTransText.setVisibility(View.GONE);
                primaryText.setGravity(Gravity.CENTER);
            } else {
                pinyinText.setVisibility(View.GONE);
                pinyinInTransText.setVisibility(View.VISIBLE);
                primaryText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            }
        }
    }

    /**
     * For example, wrong then right stays false, and right then wrong becomes false.
     */
    protected void saveAnswerCache(boolean remember) {
        // once a word was answered wrong it stays counted as wrong
        if (AnswerCache.getInstance().answerMap.containsKey(currentWord.Id)) {
            boolean preAnswer = AnswerCache.getInstance().answerMap.get(currentWord.Id);
            if (preAnswer) {
                AnswerCache.getInstance().answerMap.put(currentWord.Id, remember);
            }
        } else {
            AnswerCache.getInstance().answerMap.put(currentWord.Id, remember);
        }
    }
    /**
     * Each answer is sent as a one-record list on its own thread, so the UI does not wait for it.
     */
    protected void saveReviewRecord(boolean isRight) {
        ReviewRecord record = new ReviewRecord();
        record.wordId = currentWord.Id;
        record.isRight = isRight;
        ArrayList<ReviewRecord> records = new ArrayList<>();
        records.add(record);
        new Thread(new ReportThreadTask(this, courseId, records)).start();
    }
    /**
     * Shows finished over total. For example, with 10 words and 4 left, it shows "6 / 10" and sets
     * the bar to 6.
     */
    protected void updateProgress() {
        mHeaderBar.setTitle((totalCount - wordList.size()) + " / " + totalCount);
        mProgressBar.setCurrentProgress(totalCount - wordList.size());
    }
}
