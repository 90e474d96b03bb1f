/*
 * Runs a single-word reading drill: it plays the word's reference audio, records up to three
 * readings, scores each one and shows the result. onCreate reads a Word from the intent and wraps
 * it in a one-word Sentence. It then loads the reference text that scoring needs, either from
 * SpeechHelper's cache or from an AudioDownloadTask, and builds three slot circles plus the score
 * views. A record click starts recording; a second click or the 20 s timeout calls scoreRecording.
 * That flows through showScore, onScoreReceived, animateBubbleGrow and moveBubbleToSlot, which
 * lands a coloured score bubble in the slot given by currentIndex. currentIndex counts finished
 * attempts from 0 to totalCircles and picks the recording file, circle and option view, so
 * restartPractice must reset it together with answerScores.
 */
package com.teltatro.component.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.core.model.lesson.Sentence;
import com.teltatro.core.model.lesson.Word;
import com.teltatro.core.db.SpeechHelper;
import com.teltatro.core.net.ApiRequest;
import com.teltatro.core.net.AudioFileNameUtils;
import com.teltatro.core.pinyin.PinyinHelper;
import com.teltatro.core.settings.SettingsManager;
import com.teltatro.component.BaseActivity;
import com.teltatro.component.ui.layout.BubbleView;
import com.teltatro.component.ui.layout.ChangeSizeButton;
import com.teltatro.component.ui.layout.CircleView;
import com.teltatro.component.ui.layout.ConvertSizeTextView;
import com.teltatro.component.ui.layout.SpreadLayout;
import com.teltatro.ui.layouts.CircleProgressLayout;
import com.teltatro.ui.layouts.FlowLayout;
import com.teltatro.utils.AudioPlayer;
import com.teltatro.utils.ClickUtils2;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.net.task.ApiTask;
import com.teltatro.utils.net.task.AudioDownloadTask;
import com.teltatro.utils.net.PinyinConverter;
import com.teltatro.voice.record.VoiceFileNames;
import com.teltatro.voice.record.VoicePlayer;
import com.welvetra.VoiceScore;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;

public class ReadingPracticeActivity extends BaseActivity {
    /**
     * Delay for the message that timeoutHandler gets when recording starts; if the user has not
     * stopped by then, the attempt is stopped and scored automatically.
     */
    private static final long recordTimeoutMillis = 20000;
    /**
     * Number of attempts and slot circles. initViews divides by totalCircles - 1, so this must be
     * at least 2. When currentIndex reaches it, the record button is swapped for the restart
     * button.
     */
    private static final int totalCircles = 3;
    /**
     * Pixel length of the first leg of the bubble's flight in moveBubbleToSlot. It is also the
     * scale used for the vertical offset in that leg.
     */
    private static final int arrowOffset = 50;
    private static final Object lock = new Object();

    /**
     * Intent extra whose value must be a serializable Word; onCreate casts it without a null
     * check.
     */
    public final static String PRACTICE_WORD_KEY = "key_parctice_word";


    /**
     * The practised word; its Pron gives both the audio id and the cache key for the reference
     * text.
     */
    private Word word;
    private int circleSpacing;
    /**
     * Side of each slot circle in pixels, set in initViews. It is also the base width given to
     * every option view.
     */
    private int circleSize;

    /**
     * Record button width saved just before it is animated to size 0, so restartPractice can
     * restore it.
     */
    private int circleProgressSize;
    private int restartWidth;
    private int restartHeight;
    private float currentScore;
    private long startTime;


    /**
     * True when the display setting is 0; passed to both sentence-rendering calls.
     */
    private boolean simplifiedDisplay;
    private Sentence sentence;

    private CircleProgressLayout recordButton;
    private View voiceTip;
    private TextView longClickTip;
    private ChangeSizeButton restartButton;

    private FrameLayout resultContainer;
    private ImageView voiceResultBg;
    private GifDrawable resultGif ;
    private View closeButtonContainer;
    /**
     * Draws the ripple; it is moved and resized over whichever view startSpreadEffect targets.
     */
    private SpreadLayout spreadLayout;

    /**
     * Holds the slot circles in order, so child i is the slot for attempt i.
     */
    private LinearLayout finalResultContainer;
    private View wordContainer;
    private View recordContainer;
    private View soundPlayButton;
    /**
     * Covers the screen while the reference text is being fetched; both listener outcomes hide it
     * again.
     */
    private View progressMask;
    private RelativeLayout mainView;

    private BubbleView bubbleView;
    private ConvertSizeTextView scoreBubbleText;
    private ConvertSizeTextView hiddenBubbleText;

    /**
     * Handles what 0 messages from the recorder, reading arg1 as the current volume. They are
     * ignored once recording is false, so a message that arrives after stop does not move the ring
     * again.
     */
    private Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (recording) {
                        updateVolumeAngle(msg.arg1);
                    }
                    break;
            }
        }
    };
    /**
     * Handles what 2 messages from the recorder, where arg1 is the index passed to play. Only a
     * completion for the slot still in selectedIndex clears playing and stops the ripple, so a
     * late message for an earlier slot leaves a newer replay alone.
     */
    private Handler replayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (selectedIndex == msg.arg1) {
                        playing = false;
                        stopSpreadEffect();
                    }
                    break;
            }
        }
    };
    /**
     * Every message here scores the current attempt. It is posted when recording starts and
     * removed on manual stop, cancel, pause and destroy.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            scoreRecording();
        }
    };

    /**
     * Reference text for the word after ApiRequest.convert; it is given to voiceScore.score. It
     * stays null until the cache lookup or the download succeeds.
     */
    private String recognizedText;
    private boolean recording = false;
    /**
     * Records attempts to per-slot files named by getFilePath(index), plays them back, and reports
     * volume and replay completion through the two handlers.
     */
    private VoiceFileNames voiceRecorder;

    private VoiceScore voiceScore;

    private FlowLayout flowLayout;

    /**
     * Holds only the per-character scores of the latest attempt: it is cleared when each recording
     * starts and again before each score is added.
     */
    private ArrayList<float[]> scoreHistory = new ArrayList<>();
    /**
     * Four option views from initViews; the tag of each is its index. fillOptionFromBubble only
     * uses the first totalCircles of them.
     */
    private ArrayList<ConvertSizeTextView> optionViews = new ArrayList<>();

    /**
     * Null when its constructor threw; every use below checks for null.
     */
    SpeechHelper speechHelper = null;

    /**
     * One per-character score array per scored attempt, in order, so entry i belongs to slot i;
     * restartPractice clears it.
     */
    private ArrayList<float[]> answerScores = new ArrayList<>();
    /**
     * True while a slot's own recording is being replayed, as opposed to the word audio.
     */
    private boolean playing = false;

    /**
     * Receives the downloaded reference text. On success it reads the "value" field and caches the
     * raw text under the converted pinyin key. It then converts the text and plays the word audio.
     * A null result, a JSON error or a failure hides the mask and shows the error dialog instead.
     */
    ApiTask.TaskListener audioTaskListener = new ApiTask.TaskListener() {
        private final static String VALUE_KEY = "value";

        @Override
        public void onTaskStarted() {

        }

        @Override
        public void onTaskCancelled() {

        }

        @Override
        public void onTaskCompleted(ApiTask.TaskResult result) {
            progressMask.setVisibility(View.GONE);
            if (result == null) {
                showDownloadError();
                return;
            }

            try {
                // Key built the same way as in loadSentenceAudio, toAudioId followed by
                // PinyinConverter.convert, so the next lookup finds this entry.
                String pinyin = PinyinHelper.toAudioId(word.Pron);
                pinyin = PinyinConverter.convert(pinyin);
                JSONObject jo = new JSONObject(result.body);
                recognizedText = jo.getString(VALUE_KEY);


                // The unconverted text is stored; loadSentenceAudio applies ApiRequest.convert
                // after reading, so both paths end with the same converted text.
                if (speechHelper != null) {
                    speechHelper.saveText(pinyin, recognizedText);
                }
                recognizedText = ApiRequest.convert(recognizedText, ReadingPracticeActivity.this);
                playAudio(sentence.AudioId, sentence.AudioUrl, true);
            } catch (JSONException e) {
                e.printStackTrace();
                showDownloadError();
            }
        }

        @Override
        public void onTaskFailed() {
            progressMask.setVisibility(View.GONE);
            showDownloadError();
        }
    };

    /**
     * Count of scored attempts, from 0 to totalCircles. While below that count it is also the
     * index of the slot, file and option view for the attempt in progress.
     */
    private int currentIndex = 0;
    /**
     * Set by the long-click so that ACTION_UP reverses the tip animation only once per press.
     */
    private boolean longPressed;

    /**
     * Called after each bubble lands, once currentIndex has already been incremented. After the
     * last slot is filled, it shrinks and fades the record button while growing the restart button
     * from 0 to its dimen size. The restart button stays unclickable until the set ends, and the
     * record button then becomes GONE. Before the last slot, it only re-enables the record button
     * that scoreRecording locked.
     */
    private void showRestartAnimation() {
        if (this.currentIndex == totalCircles) {
            this.circleProgressSize = recordButton.getWidth();
            this.restartWidth = getResources().getDimensionPixelSize(R.dimen.restart_btn_width);
            this.restartHeight = getResources().getDimensionPixelSize(R.dimen.restart_btn_height);

            // With a single value, the animator starts from the button's current Size and ends at
            // 0.
            ObjectAnimator cpAnimator0 = ObjectAnimator.ofInt(recordButton, "Size", new int[]{0});
            ObjectAnimator cpAnimator1 = ObjectAnimator.ofFloat(recordButton, "alpha", new float[]{1, 0});
            AnimatorSet cpAnimator = new AnimatorSet();
            cpAnimator.play(cpAnimator0).with(cpAnimator1);

            ObjectAnimator rsAnimator0 = ObjectAnimator.ofInt(restartButton, "ViewWidth", new int[]{0, this.restartWidth});
            ObjectAnimator rsAnimator1 = ObjectAnimator.ofInt(restartButton, "ViewHeight", new int[]{0, this.restartHeight});
            ObjectAnimator rsAnimator2 = ObjectAnimator.ofFloat(restartButton, "alpha", new float[]{0, 1});
            AnimatorSet rsAnimator = new AnimatorSet();
            rsAnimator.playTogether(rsAnimator0, rsAnimator1, rsAnimator2);

            AnimatorSet set = new AnimatorSet();
            set.play(cpAnimator).with(rsAnimator);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    restartButton.setClickable(false);
                    restartButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    recordButton.setVisibility(View.GONE);
                    restartButton.setClickable(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            set.start();
        } else {
            recordButton.setClickable(true);
            recordButton.setLongClickable(true);
        }
    }

    /**
     * Returns to idle: an open recording is dropped without scoring and any slot replay is
     * stopped.
     */
    private void resetRecording() {
        cancelRecording();
        stopReplay();
    }

    /**
     * The ripple is stopped in every case; the recorder is only told to stop when a replay is
     * running.
     */
    private void stopReplay() {
        stopSpreadEffect();
        if (playing) {
            voiceRecorder.stopPlaying();
            playing = false;
        }
    }

    /**
     * Drops the current recording without scoring it. Removing the volume and timeout messages
     * keeps either one from acting after the stop.
     */
    private void cancelRecording() {
        if (recording) {
            voiceRecorder.stopRecording();
            recording = false;
            recordButton.setClickable(false);
            volumeHandler.removeMessages(0);
            timeoutHandler.removeMessages(0);
            recordButton.setClickable(true);
            recordButton.setBackgroundResource(R.drawable.btn_record_bg_default);
            recordButton.setAngle(0);
        }
    }

    /**
     * Puts the button back into its idle look without touching the recorder; onPause stops the
     * recorder itself before calling this.
     */
    private void resetRecordButton() {
        recording = false;
        volumeHandler.removeMessages(0);
        recordButton.setClickable(true);
        recordButton.setBackgroundResource(R.drawable.btn_record_bg_default);
        recordButton.setAngle(0);
    }

    private int pendingCount = 0;

    /**
     * Rounds half up, for example 25 dp at density 1.5 gives 37.5 + 0.5 = 38 px.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    private static final float unusedRatio = 0.27272728f;

    private int scoreLevel = 0;

    /**
     * Level 0 covers scores of 4 and above, level 1 covers [3, 4), and level 2 covers everything
     * else, for example 3.7 gives 1. The level selects the colour, background, sound and bubble
     * type.
     */
    private void setScoreLevel(float score) {
        if (score >= 4) {
            scoreLevel = 0;
        } else if (score >= 3 && score < 4) {
            scoreLevel = 1;
        } else {
            scoreLevel = 2;
        }
    }

    /**
     * The per-character colours are drawn first, then the overall score starts the bubble and
     * sound.
     */
    private void showScore(float score, float[] scores) {
        applyScoreToView(scores);
        onScoreReceived(score);
    }

    /**
     * Caps circle size at screen width / 4.5, for example 1080 px gives 240 px.
     */
    private static final float circleSizeDivisor = 4.5f;

    /**
     * Worked example: a volume of 650 becomes 300, and 300 / 600 = 0.5 gives an angle of 180.
     * Values at or below 350 give 0, and values at or above 950 give 360.
     */
    private void updateVolumeAngle(int volume) {

        Log.v("volumn", "" + volume);
        // map the volume range 350..950 onto a full circle
        volume = volume - 350;
        double scale = 0;
        if (volume < 0) {
            scale = 0;
        } else if (volume > 600) {
            scale = 1;
        } else {
            scale = volume / 600.0;
        }
        recordButton.setAngle((int) (scale * 360));
    }

    /**
     * Builds the tip animator once, on the first long press, and reuses it. Over 300 ms it moves
     * the view's y from its top to a point centred on the main view for the grown width, widens it
     * 1.5 times and fades it in. The text tip is hidden while it runs and shown when it ends. The
     * caller starts it, and ACTION_UP reverses it.
     */
    private void showLongClickTip(View view) {
        if (pressAnimator == null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int h = mainView.getHeight();
            int halfHeight = h / 2;
            int t = view.getTop();
            pressAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    PropertyValuesHolder.ofFloat("y", view.getTop(), halfHeight - (int) (view.getWidth() * 1.5f / 2)),
                    PropertyValuesHolder.ofInt("width", view.getWidth(), (int) (view.getWidth() * 1.5f)),
                    PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
            ).setDuration(300);

            pressAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    longClickTip.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    longClickTip.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Null until the first long press creates it in showLongClickTip.
     */
    ValueAnimator pressAnimator = null;

    /**
     * Uses the same level numbering as setScoreLevel, so level 0 gets the first background and
     * anything above 1 gets the last.
     */
    private void setLevelBackground(View view, int level) {
        switch (level) {
            case 0:
                view.setBackgroundResource(R.drawable.practice_green);
                break;
            case 1:
                view.setBackgroundResource(R.drawable.practice_orange);
                break;
            default:
                view.setBackgroundResource(R.drawable.practice_red);
                break;

        }
    }

    /**
     * 启动类似水波纹的扩散
     */
    private void startSpreadEffect(View view, long duration, boolean repeat) {
        // The previous ripple is stopped first so that only one runs at a time.
        stopSpreadEffect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int width = view.getWidth();
        // Sizes the ripple as a square of the target's width at the target's screen position. Its
        // colour comes from the current scoreLevel, so a replay ripple matches the tapped score.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) spreadLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        spreadLayout.setDuration(duration);
        spreadLayout.setIsRepeat(repeat);
        spreadLayout.setBaseWidth(width);
        spreadLayout.setBaseLocation(location);
        spreadLayout.setCircleColor(getLevelColor(scoreLevel));
        spreadLayout.setLayoutParams(layoutParams);
        spreadLayout.setY(location[1]);
        spreadLayout.setX(location[0]);
        spreadLayout.requestLayout();
        spreadLayout.start();
    }

    /**
     * 设置评分提示Bubble view的大小和显示的尺寸
     */
    private void placeScoreBubble(ConvertSizeTextView bubble) {
        // Starts the bubble at size 0, at the bubble view's screen position plus half its width on
        // both axes. recordOrigin then stores that start.
        bubble.setConvertLayoutSize(0);
        int[] location = new int[2];
        bubbleView.getLocationOnScreen(location);
        float bwHalf = bubbleView.getWidth() / 2f;
        bubble.setX(location[0] + bwHalf);
        bubble.setY(location[1] + bwHalf);
        bubble.recordOrigin();
    }

    /**
     * 设置得分提示气泡的颜色
     */
    private void setBubbleColor(ConvertSizeTextView view, int level) {
        // A new oval drawable is made on each call, tinted with the level colour.
        ShapeDrawable mDrawable = new ShapeDrawable(new OvalShape());
        mDrawable.getPaint().setColor(
                getLevelColor(level)
        );

        view.setBackgroundDrawable(mDrawable);
    }

    /**
     * Redraws the word with per-character scores, using the score colour and no listener.
     */
    private void applyScoreToView(float[] scores) {
        Sentence.SentenceOptions options = new Sentence.SentenceOptions();
        options.listener = null;
        Sentence.addSentenceToScoreView(sentence, flowLayout, R.color.score_normal_color, dpToPx(this, 25), scores, options, null,
                simplifiedDisplay, true, this);
    }


    /**
     * The sound button stays disabled until the bubble lands in moveBubbleToSlot. The level is set
     * before the sound, colour and bubble type read it.
     */
    private void onScoreReceived(float score) {
        scoreLevel = 0;
        soundPlayButton.setClickable(false);
        setScoreLevel(score);

        playLevelSound(scoreLevel);
        // 设置气泡的显示
        scoreBubbleText.setText("" + (double) Math.floor(score * 10) / 10);
        setBubbleColor(scoreBubbleText, scoreLevel);
        this.animateBubbleGrow(scoreBubbleText);
        bubbleView.setBubbleType(this.scoreLevel);
        bubbleView.restart();
    }

    private void playLevelSound(int level) {
        switch (level) {
            case 0:
                audioPlayer.playGood();
                break;
            case 1:
                audioPlayer.playMedium();
                break;
            default:
                audioPlayer.playBad();
        }
    }

    /**
     * After a 250 ms delay, text and layout grow from the small size to the big one over 550 ms,
     * accelerating. They then settle to the normal size over 200 ms, decelerating, which gives an
     * overshoot. When the whole set ends, the bubble starts its flight to the slot.
     */
    private void animateBubbleGrow(ConvertSizeTextView bubble) {
        bubble.setVisibility(View.VISIBLE);
        placeScoreBubble(bubble);
        AnimatorSet set = new AnimatorSet();
        AnimatorSet set0 = new AnimatorSet();
        ObjectAnimator anim0 = ObjectAnimator.ofFloat(bubble, "alpha", 0, 1);

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(bubble, "ConvertTextSize", new float[]{(float) getResources().getDimensionPixelSize(R.dimen.test_small_text_size), (float) getResources().getDimensionPixelSize(R.dimen.test_text_big_size)});
        ObjectAnimator anim2 = ObjectAnimator.ofInt(bubble, "FixedConvertLayoutSize", new int[]{getResources().getDimensionPixelSize(R.dimen.test_small_dimen_size), getResources().getDimensionPixelSize(R.dimen.test_dimen_big_size)});

        set0.setDuration(550);
        set0.playTogether(anim1, anim2);
        set0.setInterpolator(new AccelerateInterpolator());

        AnimatorSet set1 = new AnimatorSet();
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(bubble, "ConvertTextSize", new float[]{(float) getResources().getDimensionPixelSize(R.dimen.test_text_big_size), (float) getResources().getDimensionPixelSize(R.dimen.test_text_size)});
        ObjectAnimator anim4 = ObjectAnimator.ofInt(bubble, "FixedConvertLayoutSize", new int[]{getResources().getDimensionPixelSize(R.dimen.test_dimen_big_size), getResources().getDimensionPixelSize(R.dimen.test_dimen_size)});

        set1.setDuration(200);
        set1.playTogether(anim3, anim4);
        set1.setInterpolator(new DecelerateInterpolator());

        set.play(set0).before(set1);
        set.setStartDelay(250);
        final ConvertSizeTextView animatedBubble = bubble;

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                moveBubbleToSlot(animatedBubble);
            }
        });
        set.start();
    }

    /**
     * Returns packed colour ints in the order of setScoreLevel's levels; they are used by
     * Paint.setColor and the ripple.
     */
    private int getLevelColor(int level) {
        switch (level) {
            case 0:
                return -12068782;
            case 1:
                return -90305;
            default:
                return -775893;
        }
    }

    /**
     * Flies the bubble in two legs to the slot at currentIndex. The first leg takes 300 ms after
     * an 80 ms delay and goes to a point near the start that depends on the slot. The second leg,
     * with a 200 ms delay, goes to the slot while resizing to its width. Slot 0 first moves
     * arrowOffset to the right and slot 2 arrowOffset to the left, each rising by radio; slot 1
     * only rises by arrowOffset. For any other index the first leg targets (0, 0).
     */
    private void moveBubbleToSlot(final ConvertSizeTextView bubble) {
        final View vt = finalResultContainer.getChildAt(this.currentIndex);
        int[] locationT = new int[2];
        vt.getLocationOnScreen(locationT);

        int[] locationS = new int[2];
        bubble.getLocationOnScreen(locationS);

        float x0 = 0.0f;
        float y0 = 0.0f;
        int xDistance = Math.abs(locationS[0] - locationT[0]);
        // Worked example: a vertical gap of 300 and a horizontal gap of 400 give 50 × 300 / 400 =
        // 37.5. With a horizontal gap of 0 the float division gives Infinity or NaN, but only slot
        // 1, which ignores radio, can be expected there.
        float radio = ((float) (arrowOffset * Math.abs(locationS[1] - locationT[1]))) / ((float) xDistance);
        switch (this.currentIndex) {
            case 0:
                x0 = ((float) arrowOffset) + ((float) locationS[0]);
                y0 = ((float) locationS[1]) - radio;
                break;
            case 1:
                x0 = bubble.getX();
                y0 = (float) (locationS[1] - arrowOffset);
                break;
            case 2:
                x0 = ((float) locationS[0]) - ((float) arrowOffset);
                y0 = ((float) locationS[1]) - radio;
                break;
        }
        final ObjectAnimator anim0 = ObjectAnimator.ofFloat(bubble, "X", new float[]{x0});
        final ObjectAnimator anim1 = ObjectAnimator.ofFloat(bubble, "Y", new float[]{y0});

        AnimatorSet set0 = new AnimatorSet();
        set0.setStartDelay(80);
        set0.setDuration(300);
        set0.setInterpolator(new DecelerateInterpolator());
        set0.play(anim0).with(anim1);

        final ObjectAnimator anim2 = ObjectAnimator.ofFloat(bubble, "X", new float[]{(float) locationT[0]});
        final ObjectAnimator anim3 = ObjectAnimator.ofFloat(bubble, "Y", new float[]{(float) locationT[1]});
        final ObjectAnimator anim4 = ObjectAnimator.ofInt(bubble, "ConvertLayoutSize", new int[]{bubble.getWidth(), vt.getWidth()});

        AnimatorSet set1 = new AnimatorSet();
        set1.setInterpolator(new AccelerateInterpolator());
        // set1 chains set0 before the landing animators, so starting set1 runs both legs.
        set1.play(anim2).with(anim3).with(anim4).after(set0);
        set1.setStartDelay(200);
        set1.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Order matters. fillOptionFromBubble reads currentIndex before
                // advanceToNextCircle increments it, and showRestartAnimation must see the new
                // count. The circle is hidden because the option view now takes its place.
                soundPlayButton.setClickable(true);
                vt.setVisibility(View.INVISIBLE);
                fillOptionFromBubble(bubble);
                bubble.setVisibility(View.GONE);

                for (int i = 0; i < optionViews.size(); i++) {
                    optionViews.get(i).setClickable(true);
                    optionViews.get(i).setEnabled(true);
                }
                advanceToNextCircle();

                showRestartAnimation();
            }
        });
        set1.start();
    }

    /**
     * Copies the bubble's position, size, text and level background onto the option view for the
     * current slot. recordOrigin then stores that spot for the view.
     */
    private void fillOptionFromBubble(ConvertSizeTextView bubble) {
        ConvertSizeTextView view = optionViews.get(currentIndex);
        setLevelBackground(view, scoreLevel);
        view.setX(bubble.getX());
        view.setY(bubble.getY());
        view.setConvertLayoutSize(bubble.getWidth());
        view.setConvertTextSize(bubble.getTextSize());
        view.setText(bubble.getText());
        view.recordOrigin();
        view.setEnabled(true);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Must run before loadSentenceAudio and any scoring, because scoreRecording throws when
     * sentence is null and both audio paths read its AudioId and AudioUrl.
     */
    private void prepareSentence() {
        this.sentence = new Sentence();
        this.sentence.Words = new ArrayList<>();
        this.sentence.Words.add(this.word);
        this.sentence.AudioId = PinyinHelper.toAudioId(word.Pron);
        this.sentence.AudioUrl = AudioFileNameUtils.getAudioUrl(this.sentence.AudioId);
        addSentenceToFlow();
    }

    private void showDownloadError() {
        String errorTitle = getResources().getString(R.string.title_dialog_err);
        String errorContent = getResources().getString(R.string.component_practive_download_tip);
        CommonUtils.showAlertDialog(errorTitle, errorContent,
                true, true, this, true, false);
    }

    /**
     * First looks in the cache under the converted pinyin key; a hit plays the word audio at once.
     * On a miss it shows the mask and downloads by the unconverted id, and audioTaskListener
     * finishes the work.
     */
    private void loadSentenceAudio() {
        progressMask.setVisibility(View.GONE);
        String Id = PinyinHelper.toAudioId(word.Pron);
        Id = PinyinConverter.convert(Id);

        if (speechHelper != null) {
            this.recognizedText = speechHelper.getText(Id);
            this.recognizedText = ApiRequest.convert(this.recognizedText, this);
        }
        if (this.recognizedText == null) {
            progressMask.setVisibility(View.VISIBLE);
            AudioDownloadTask task = new AudioDownloadTask(this);
            task.setTaskListener(audioTaskListener);
            task.download(PinyinHelper.toAudioId(word.Pron));
        } else {
            playAudio(sentence.AudioId, sentence.AudioUrl, true);
        }
    }

    /**
     * Draws the word plainly in white. A new recording and a restart both call this to remove the
     * previous per-character colouring.
     */
    private void addSentenceToFlow() {
        Sentence.SentenceOptions options = new Sentence.SentenceOptions();
        Sentence.addSentenceToFlowView(sentence, flowLayout, R.color.white, dpToPx(this, 25), options, null,
                simplifiedDisplay, true, this
        );
    }

    /**
     * Reached from a second record click or the timeout. Options and the record button are locked
     * until the bubble lands. The file for currentIndex is scored against recognizedText into an
     * array with one entry per character. Because answerScores gets one entry per attempt, its
     * position matches currentIndex.
     */
    private void scoreRecording() {
        for (int i = 0; i < optionViews.size(); i++) {
            optionViews.get(i).setClickable(false);
            optionViews.get(i).setEnabled(false);
        }
        recordButton.setBackgroundResource(R.drawable.btn_record_pressed);
        recording = false;
        recordButton.setLongClickable(false);
        recordButton.setClickable(false);

        this.voiceRecorder.stopRecording();
        String path = null;
        if (this.sentence == null) {
            throw new RuntimeException(" no sentence found.");
        }
        // Sized by the sentence's character count; voiceScore.score fills it and returns the
        // overall score.
        float[] scores = new float[this.sentence.getCharCount()];
        float final_score = 0;
        path = VoiceFileNames.getFilePath(currentIndex);
        final_score = voiceScore.score(path, this.recognizedText, scores);
        this.currentScore = final_score;
        this.scoreHistory.clear();
        this.scoreHistory.add(scores);
        this.answerScores.add(scores);
        showScore(final_score, scores);
        timeoutHandler.removeMessages(0);
        recordButton.setBackgroundResource(R.drawable.btn_record_bg_default);
        recordButton.setAngle(0);
    }

    /**
     * Runs on each resume and sizes every option to the width of the first circle; all circles
     * share circleSize, so the first one is enough.
     */
    private void resizeOptions() {
        for (int i = 0; i < this.optionViews.size(); i++) {
            ConvertSizeTextView view = this.optionViews.get(i);
            View br = finalResultContainer.getChildAt(0);
            view.onConvertSizeChanged(br.getWidth());
            view.setFixedConvertLayoutSize(br.getWidth());
        }
    }

    /**
     * Returns to the first attempt. Word audio and recording are stopped first, then the scores
     * are cleared so new attempts line up with slot 0 again. Options are hidden and circles shown
     * again because landing had swapped them. The record button gets back the width and alpha that
     * showRestartAnimation took away.
     */
    private void restartPractice() {
        this.stopPlayer();
        this.resetRecording();
        this.answerScores.clear();
        this.addSentenceToFlow();
        for (int j = 0; j < optionViews.size(); j++) {
            optionViews.get(j).setVisibility(View.GONE);
        }
        for (int k = 0; k < finalResultContainer.getChildCount(); k++) {
            View view = finalResultContainer.getChildAt(k);
            view.setVisibility(View.VISIBLE);
        }
        this.currentIndex = 0;
        this.recordButton.setSize(this.circleProgressSize);
        this.recordButton.setVisibility(View.VISIBLE);
        this.recordButton.setAlpha(1);
        this.recordButton.setClickable(true);
        this.recordButton.setLongClickable(true);
        this.restartButton.setVisibility(View.GONE);
    }


    /**
     * Example: a 1080 px screen with 60 px padding and 40 px spacing gives wPadding = 960.
     * circleSize is then min(240, (960 - 80) / 3 = 293) = 240, and circleSpacing is (960 - 720) /
     * 2 = 120.
     */
    private void initViews() {
        int[] screenSize = new int[2];
        CommonUtils.getScreenSize(this, screenSize);
        int screenWidth = screenSize[0];

        int bsPadding = getResources().getDimensionPixelSize(R.dimen.practice_circle_padding);
        int spaceSize = getResources().getDimensionPixelSize(R.dimen.practice_circle_space);

        int wPadding = screenWidth - bsPadding * 2;


        this.circleSize = Math.min((int) (screenWidth / circleSizeDivisor), (wPadding - (spaceSize * (totalCircles - 1))) / totalCircles);
        this.circleSpacing = (wPadding - (this.circleSize * totalCircles)) / (totalCircles - 1);

        for (int i = 0; i < totalCircles; i++) {
            CircleView cv = new CircleView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.circleSize, this.circleSize);

            if (i > 0) {
                params.setMargins(this.circleSpacing, 0, 0, 0);
            }
            cv.setLayoutParams(params);
            cv.setCircleColor(getResources().getColor(R.color.pt_circle_color));
            cv.setEnabled(false);
            this.finalResultContainer.addView(cv);
        }

        // Runs once, on the first pre-draw, because the containers' y and height are only known
        // after layout. It removes itself first, and returning false skips this frame so the moved
        // views are drawn next frame.
        this.finalResultContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                finalResultContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                int bottomY = getResources().getDimensionPixelSize(R.dimen.practice_circle_padding_bottom);


                int topLimit = ((int) (wordContainer.getY())) + wordContainer.getHeight();
                int bottomLimit = ((int) (recordContainer.getY()));

                // Example: topLimit 400, bottomLimit 1300 and circleSize 240 give height = 900 × 2
                // / 3 - 120 = 480. If height + circleSize exceeds bottomLimit - bottomY, height
                // becomes bottomLimit - bottomY - circleSize.
                int height = (bottomLimit - topLimit) * 2 / 3 - circleSize / 2;
                int bottomY1 = height + circleSize;
                if (bottomY1 > (bottomLimit - bottomY)) {
                    height = (bottomLimit - bottomY) - circleSize;
                }
                finalResultContainer.setY(topLimit + height);

                // Centres the bubble view between topLimit and the circle centres. With height 480
                // and a bubble 300 high, that gives (600 - 300) / 2 = 150 below topLimit; if the
                // bubble is taller than that gap it sits at topLimit.
                int bubbleY = height + circleSize / 2;
                int bubbH = bubbleView.getHeight();
                if (bubbleY > bubbH) {
                    bubbleY = (bubbleY - bubbH) / 2;
                } else {
                    bubbleY = 0;
                }
                bubbleView.setY(topLimit + bubbleY);
                return false;
            }
        });

        this.optionViews.clear();
        // Four option views are created, but only those for filled slots become visible; the
        // string tag is the slot index that a click reads back.
        for (int j = 0; j < 4; j++) {
            ConvertSizeTextView textView = new ConvertSizeTextView(this);
            textView.setTextColor(-1);
            textView.setGravity(17);
            textView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
            textView.setBaseWidth(circleSize);
            textView.setTag("" + j);
            textView.setVisibility(View.GONE);


            // tapping a score replays the recording made for that slot
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public synchronized void onClick(View v) {
                    for (int j = 0; j < optionViews.size(); j++) {
                        optionViews.get(j).setClickable(false);
                        optionViews.get(j).setEnabled(false);
                    }
                    // The text is the one-decimal score written by onScoreReceived, for example
                    // "3.7".
                    float val = Float.valueOf((String) ((TextView) v).getText());
                    setScoreLevel(val);

                    mainView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int j = 0; j < optionViews.size(); j++) {
                                optionViews.get(j).setClickable(true);
                                optionViews.get(j).setEnabled(true);
                            }
                        }
                    }, 200);
                    int index = Integer.valueOf((String) v.getTag());
                    // Only options filled after a scored attempt are visible, so the index is
                    // below answerScores.size().
                    if (answerScores != null && answerScores.get(index) != null) {
                        applyScoreToView(answerScores.get(index));
                    }
                    String filePath = VoiceFileNames.getFilePath(index);
                    for (int i = 0; i < index; i++) {

                    }
                    // -1 only before the first tap on an option; after that selectedIndex keeps
                    // the last slot chosen.
                    if (selectedIndex == -1) {
                        playing = true;
                        stopPlayer();
                        cancelRecording();
                        voiceRecorder.play(filePath, index);
                        selectedIndex = index;
                        View vt = finalResultContainer.getChildAt(index);
                        startSpreadEffect(vt, 600, true);
                    } else {
                        if (playing) {
                            voiceRecorder.stopPlaying();
                            if (selectedIndex == index) {
                                playing = false;
                            } else {
                                voiceRecorder.play(filePath, index);
                                selectedIndex = index;
                                View vt = finalResultContainer.getChildAt(index);
                                startSpreadEffect(vt, 600, true);
                            }
                        } else {
                            stopPlayer();
                            cancelRecording();
                            voiceRecorder.play(filePath, index);
                            selectedIndex = index;
                            playing = true;
                            View vt = finalResultContainer.getChildAt(index);
                            startSpreadEffect(vt, 600, true);
                        }
                    }

                }
            });

            this.optionViews.add(textView);
            resultContainer.addView(textView);
        }

        // The bubble view is centred in the main view at a fixed dimen size. The score bubble is
        // added after it, so it is drawn above the bubble view.
        bubbleView = new BubbleView(this);
        int bubbleSize = getResources().getDimensionPixelSize(R.dimen.bubble_view_size);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bubbleSize, bubbleSize);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        bubbleView.setLayoutParams(params);
        mainView.addView(bubbleView);

        scoreBubbleText = new ConvertSizeTextView(this);
        scoreBubbleText.setTextColor(-1);
        scoreBubbleText.setGravity(17);
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(0, 0);
        scoreBubbleText.setLayoutParams(mParams);
        scoreBubbleText.setVisibility(View.GONE);
        scoreBubbleText.setEnabled(false);
        mainView.addView(scoreBubbleText);
    }

    private void enableRecordButton() {
        recordButton.setClickable(true);
    }

    /**
     * 初始化Bubble
     */
    private void initScoreBubble() {
        scoreBubbleText.setEnabled(false);
        ShapeDrawable mDrawable = new ShapeDrawable(new OvalShape());
        mDrawable.getPaint().setColor(
                Color.parseColor("#F4292B")
        );
        scoreBubbleText.setBackgroundDrawable(mDrawable);
        scoreBubbleText.setConvertLayoutSize(0);
        int[] location = new int[2];
        bubbleView.getLocationOnScreen(location);
        float bwHalf = bubbleView.getWidth() / 2f;
        scoreBubbleText.setX(location[0] + bwHalf);
        scoreBubbleText.setY(location[1] + bwHalf);
        scoreBubbleText.recordOrigin();
    }

    /**
     * 移到下一个圈
     */
    private void advanceToNextCircle() {
        View circle = finalResultContainer.getChildAt(this.currentIndex);
        this.currentIndex++;
        startSpreadEffect(circle, 800, false);
    }

    /**
     * 关闭扩散动画
     */
    private void stopSpreadEffect() {
        spreadLayout.stop();
    }

    private void loadResultGif() {
        try {
            voiceResultBg.setImageDrawable(null);
            resultGif = null;
            resultGif = new GifDrawable(getResources(), R.drawable.practice_result_green);
            voiceResultBg.setImageDrawable(this.resultGif);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The button looks selected while the word audio plays; every play callback below sets it.
     */
    public void setSoundButtonSelected(boolean selected) {
        if (selected) {
            soundPlayButton.setBackgroundResource(R.drawable.btn_sound_normal_selected);
        } else {
            soundPlayButton.setBackgroundResource(R.drawable.btn_sound_normal_default);
        }
    }

    /**
     * The play callbacks come from soundPlayer, whose listener is set to this activity in
     * onCreate; stop, complete and error all deselect the button.
     */
    @Override
    public void onPlayStart() {
        setSoundButtonSelected(true);
    }

    @Override
    public void onPlayStop() {
        setSoundButtonSelected(false);
    }

    @Override
    public void onPlayComplete() {
        setSoundButtonSelected(false);
    }

    @Override
    public void onPlayError() {
        setSoundButtonSelected(false);
    }

    /**
     * Stops only the word-audio player, not a slot replay, and then resets the play state.
     */
    public void stopPlayer() {
        if (soundPlayer != null) {
            soundPlayer.stop();
            resetPlayState();
        }
    }

    /**
     * Index of the slot last chosen for replay, compared against replayHandler's arg1.
     */
    private int selectedIndex = -1;
    /**
     * Plays the good, medium or bad sound for a score level; it is released only when the activity
     * is finishing.
     */
    private VoicePlayer audioPlayer;
    private boolean flag = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaking_practice);

        try {
            speechHelper = new SpeechHelper(this);
        } catch (Exception e) {
            e.printStackTrace();
            speechHelper = null;
        }

        word = (Word) getIntent().getSerializableExtra(PRACTICE_WORD_KEY);
        simplifiedDisplay = (SettingsManager.getInstance(getApplicationContext())
                .getDisplaySetting() == 0);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioPlayer = new VoicePlayer(this);
        soundPlayer = new AudioPlayer(this);
        soundPlayer.setPlayListener(this);
        progressMask = findViewById(R.id.progress_mask);
        progressMask.setVisibility(View.VISIBLE);
        closeButtonContainer = findViewById(R.id.close_btn_container);
        closeButtonContainer.setClickable(true);
        closeButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        resultContainer = (FrameLayout) findViewById(R.id.result_container);
        voiceResultBg = (ImageView) findViewById(R.id.voice_result_bg);

        spreadLayout = (SpreadLayout) findViewById(R.id.spread_effect);
        this.restartButton = (ChangeSizeButton) findViewById(R.id.restart);
        this.restartButton.setVisibility(View.GONE);
        this.restartButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ReadingPracticeActivity.this.restartPractice();
            }
        });

        voiceScore = new VoiceScore(this);
        voiceRecorder = new VoiceFileNames();
        voiceRecorder.setVolumnHandler(volumeHandler);
        voiceRecorder.setReplayHandler(replayHandler);
        recordButton = (CircleProgressLayout) findViewById(R.id.record_btn);
        voiceTip = findViewById(R.id.voice_tip);
        voiceTip.setAlpha(0);
        longClickTip = (TextView) findViewById(R.id.long_click_tip);
        // A long press builds and starts the tip animation; the touch listener below reverses it
        // on release.
        recordButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showLongClickTip(voiceTip);
                pressAnimator.start();
                longPressed = true;
                return true;
            }
        });
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (longPressed) {
                            pressAnimator.reverse();
                            longPressed = false;
                        }
                        break;
                }
                // Returning false lets the button still receive its click and long-click.
                return false;
            }
        });
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public synchronized void onClick(View v) {
                runAction(new ClickUtils2.ClickAction() {
                    @Override
                    public void onAction() {
                        // A click while recording removes the timeout and scores at once.
                        // Otherwise it clears the previous attempt's state, stops other audio and
                        // records into the file for currentIndex, so each slot keeps its own
                        // recording for replay.
                        if (recording) {
                            timeoutHandler.removeMessages(0);
                            scoreRecording();
                        } else {
                            scoreHistory.clear();
                            currentScore = 0;
                            addSentenceToFlow();
                            stopPlayer();
                            stopReplay();
                            recordButton.setBackgroundResource(R.drawable.btn_record_bg_select);
                            voiceRecorder.startRecording(VoiceFileNames.getFilePath(currentIndex));
                            recording = true;
                            timeoutHandler.sendEmptyMessageDelayed(0, recordTimeoutMillis);
                        }
                    }
                }, ClickUtils2.TYPE_RECORD);
            }
        });

        flowLayout = (FlowLayout) findViewById(R.id.flow_question_content);
        soundPlayButton = findViewById(R.id.sound_play_btn);

        soundPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any open recording is dropped unscored and a slot replay is stopped before the
                // word audio plays.
                resetRecording();
                playAudio(sentence.AudioId, sentence.AudioUrl, true);
            }
        });

        finalResultContainer = (LinearLayout) findViewById(R.id.final_result_container);
        wordContainer = findViewById(R.id.word_container);
        recordContainer = findViewById(R.id.record_container);

        mainView = (RelativeLayout) findViewById(R.id.main_view);
        this.prepareSentence();
        this.loadSentenceAudio();
        this.initViews();

    }

    @Override
    protected void onDestroy() {
        // Removes the pending timeout so scoreRecording cannot run against a destroyed activity.
        timeoutHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops recording and playback, releases the recorder and drops the pending timeout, so an
        // attempt in progress is lost rather than scored. The level-sound player is released only
        // when the activity is finishing.
        super.onPause();
        timeoutHandler.removeMessages(0);
        voiceRecorder.stopRecording();
        voiceRecorder.stopPlaying();
        voiceRecorder.release();
        resetRecordButton();
        if (speechHelper != null) {
            speechHelper.close();
        }
        if (audioPlayer != null && this.isFinishing()) {
            audioPlayer.release();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sizes the option views to the circle width again each time the activity comes back.
        resizeOptions();
    }

}
