/*
 * Drives the dubbing widgets for one dialog line. It tracks a state code and score flags, and
 * applies them to a DialogLayout.DialogItemHolder stored in holder. The methods map to stages:
 * startDubbing for recording, setVolume for the live level, startLoading for scoring, showScore
 * for the result, and startProgress and stopProgress for playing a take back. At most one rotation
 * animator and one progress animator exist at a time, and most stage methods call cancelAnimators
 * first so that older listeners cannot later touch the views.
 */
package com.teltatro.immerse.items;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.lesson.model.DialogLine;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.immerse.layouts.DialogLayout;
import com.teltatro.immerse.layouts.WordItemLayout;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.ScreenUtils;
import com.zalsalix.ext.Ext2Kt;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DubbingController {
    /**
     * State codes held in state. It is written by startDubbing, startLoading, startProgress,
     * showScore, stopProgress and the rotation cancel callback.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_SCORING= 2;
    public static final int STATE_RESULT = 3;
    public static final int STATE_ERROR = 4;

    /**
     * A score below 3 hides the score text and shows playIcon; a score of 3 or more shows the
     * formatted score and dubbingIcon instead.
     */
    private static final int MIN_GOOD_SCORE = 3;
    /**
     * Set true by startRecording and false by resetView.
     */
    public boolean isRecording;
    public int index;
    public String tempPcmPath;
    public int state = STATE_IDLE;
    /**
     * Public and only read in this class, by resetView, showIdle and updateUi; a value of 0 counts
     * as below MIN_GOOD_SCORE.
     */
    public float voiceScore;
    /**
     * Set by showScore and cleared by startDubbing; resetView and showIdle use it to decide
     * whether any score widgets appear.
     */
    public boolean hasScore = false;

    /**
     * Must be a DialogLayout.DialogItemHolder before any view method runs. Every such method casts
     * it, so another type throws on the cast and null throws on the first view access.
     */
    public Object holder;
    public DialogLine callback;

    /**
     * Created only by startLoading, and set back to null by cancelAnimators and cancelRotation;
     * startRotation needs it to be non-null.
     */
    private ValueAnimator rotateAnimator;
    private ValueAnimator progressAnimator;
    /**
     * Picks the dubbing button's background each time it is repainted: the theme brandColor when
     * true, brandColor_06 when false.
     */
    private boolean dubbingEnabled = true;
    private Context context;

    public DubbingController(Context context, int index, String tempPcmPath) {
        this.index = index;
        this.tempPcmPath = tempPcmPath;
        this.context = context;
    }

    /**
     * The listener is added before start, so onAnimationStart resets the rotation and swaps in the
     * loading image. Sixty repeats of 1000 ms give 61 turns. onAnimationEnd does nothing, so only
     * a cancel sets state to idle and restores the play image.
     */
    private void startRotation(final ImageView imageView) {
        rotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                imageView.setRotation(0);
                imageView.setImageResource(R.drawable.play_btn_loading);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                state = STATE_IDLE;
                imageView.setRotation(0);
                imageView.setImageResource(R.drawable.play_lesson);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(60);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.start();
    }

    /**
     * Scales every wave bar at once, with bar i (0-based) growing by i+1 steps. The base is 60 dp
     * and the extra is capped at 40 dp, and the level is tripled, so any sound of 1/3 or more hits
     * the cap. Example with 3 bars at 1 px per dp and sound 0.2: min(24, 40) / 3 gives 8, so the
     * bars reach 68, 76 and 84, at scales of about 1.13, 1.27 and 1.4. An empty waveIcons list
     * throws on the integer division.
     */
    private void animateVolumeBars(Context context, double sound) {
        List<ImageView> bars = ((DialogLayout.DialogItemHolder)holder).waveIcons;
        int size = ScreenUtils.dpToPx(60.0f);
        double maxLength = ScreenUtils.dpToPx(100.0f) - size;
        int cur = (int) Math.min(sound * maxLength * 3, maxLength) / bars.size();

        List<ObjectAnimator> animators = new ArrayList<>();

        for (int i = 0; i < bars.size(); i++) {
            final ImageView v = bars.get(i);
            v.setVisibility(View.VISIBLE);
            int s = size + cur * (i + 1);
            float scale = (float)s / (float)size;
            // Equal start and end values with a zero duration make each bar jump straight to its
            // scale instead of tweening.
            ObjectAnimator ax = ObjectAnimator.ofFloat(v, "scaleX", scale, scale);
            ObjectAnimator ay = ObjectAnimator.ofFloat(v, "scaleY", scale, scale);
            animators.add(ax);
            animators.add(ay);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators.toArray(new ObjectAnimator[animators.size()]));
        animatorSet.setDuration(0);
        animatorSet.start();
    }

    /**
     * The rotation is cancelled before its listeners are removed, so its cancel callback still
     * sets state to idle and restores the play image. For progress, listeners are removed first,
     * so its end callback does not fire. Both fields end null, so a second call does nothing.
     */
    public void cancelAnimators() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator.removeAllListeners();
            rotateAnimator = null;
        }
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    public void cancelRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator.removeAllListeners();
            rotateAnimator = null;
        }
    }

    /**
     * Gives the line its inactive look: the default bg header, footer and hint hidden, words and
     * translation dimmed to 0.6, and score widgets shown only when hasScore is set. Unlike
     * showIdle, it leaves the listen button and wave bars untouched apart from cancelling
     * animators.
     */
    public void resetView() {
        isRecording = false;
        cancelAnimators();

        DialogLayout.DialogItemHolder _holder = (DialogLayout.DialogItemHolder) this.holder;
        _holder.headerLayout.setBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.bg));
        _holder.footerLayout.setVisibility(View.GONE);
        _holder.hintText.setVisibility(View.GONE);

        if (hasScore) {
            if (voiceScore < MIN_GOOD_SCORE) {
                _holder.pinyinText.setVisibility(View.GONE);
                _holder.dubbingIcon.setVisibility(View.GONE);
                _holder.playIcon.setVisibility(View.VISIBLE);
            } else {
                _holder.pinyinText.setVisibility(View.VISIBLE);
                _holder.dubbingIcon.setVisibility(View.VISIBLE);
                _holder.playIcon.setVisibility(View.GONE);
                _holder.pinyinText.setText(formatScore(voiceScore));
            }
        } else {
            _holder.pinyinText.setVisibility(View.GONE);
            _holder.dubbingIcon.setVisibility(View.GONE);
            _holder.playIcon.setVisibility(View.GONE);
        }

        _holder.wordsLayout.setAlpha(0.6f);
        _holder.translationText.setAlpha(0.6f);
    }

    /**
     * A null wordScores keeps the current sentence coloring. The score text that updateUi shows
     * comes from voiceScore, not from these per-character scores, and state ends idle afterwards.
     */
    public void showScore(float[] wordScores) {
        hasScore = true;
        cancelAnimators();
        if (wordScores != null) {
            setSentenceColor(wordScores);
        }
        updateUi(false);
        state = STATE_IDLE;
    }

    /**
     * Listeners are removed before the cancel, so the progress end callback does not fire; the
     * listen button image is reset directly instead.
     */
    public void stopProgress() {
        state = STATE_IDLE;
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
        ((DialogLayout.DialogItemHolder) holder).listeningDubButton.resetImage();
    }

    public void startRecording() {
        isRecording = true;
        showIdle();
    }

    /**
     * The pattern keeps one decimal with DecimalFormat's default half-even rounding and prints no
     * leading zero. For example, 4.25 gives 4.2 and 3.96 gives 4.0.
     */
    public String formatScore(float score) {
        DecimalFormat df = new DecimalFormat("#.0");
        return df.format(score);
    }

    /**
     * Toggles translationText; hintText is handled by showIdle, resetView and updateUi.
     */
    public void hideHint() {
        ((DialogLayout.DialogItemHolder) holder).translationText.setVisibility(View.GONE);
    }

    /**
     * Gives the line its active, not-recording look: full opacity, secondBg header, footer and
     * tap-to-dub hint shown, play button visible, and bars reset. The listen button is visible
     * only when hasScore is set, and otherwise is invisible rather than gone.
     */
    public void showIdle() {
        DialogLayout.DialogItemHolder _holder = (DialogLayout.DialogItemHolder) this.holder;

        _holder.wordsLayout.setAlpha(1f);
        _holder.translationText.setAlpha(1f);

        _holder.headerLayout.setBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.secondBg));
        _holder.footerLayout.setVisibility(View.VISIBLE);
        _holder.hintText.setVisibility(View.VISIBLE);
        _holder.playButton.setVisibility(View.VISIBLE);
        _holder.hintText.setText(context.getResources().getString(R.string.tap_to_dub));
        if (dubbingEnabled) {
            _holder.dubbingButton.setImgBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.brandColor));
        } else {
            _holder.dubbingButton.setBackgroundResource(R.color.brandColor_06);
        }
        resetBars();
        _holder.listeningDubButton.resetImage();

        if (hasScore) {
            _holder.listeningDubButton.setVisibility(View.VISIBLE);
            if (voiceScore < MIN_GOOD_SCORE) {
                _holder.pinyinText.setVisibility(View.GONE);
                _holder.dubbingIcon.setVisibility(View.GONE);
                _holder.playIcon.setVisibility(View.VISIBLE);
            } else {
                _holder.pinyinText.setVisibility(View.VISIBLE);
                _holder.dubbingIcon.setVisibility(View.VISIBLE);
                _holder.playIcon.setVisibility(View.GONE);
                _holder.pinyinText.setText(formatScore(voiceScore));
            }
        } else {
            _holder.listeningDubButton.setVisibility(View.INVISIBLE);
            _holder.pinyinText.setVisibility(View.GONE);
            _holder.dubbingIcon.setVisibility(View.GONE);
            _holder.playIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Passes each child its own word and case again so it redraws; updateUi(true) calls this as
     * recording starts. Every child of wordsLayout must be a WordItemLayout, or the cast throws.
     */
    public void refreshWords() {
        DialogLayout.DialogItemHolder _holder = (DialogLayout.DialogItemHolder) this.holder;
        for (int i = 0; i < _holder.wordsLayout.getChildCount(); i++) {
            WordItemLayout letter = (WordItemLayout) _holder.wordsLayout.getChildAt(i);
            letter.setWord(letter.getWord(), letter.isUpperCase());
        }
    }

    /**
     * Hides each bar and restores scale 1 so the bars start from their base size when next shown.
     */
    public void resetBars() {
        List<ImageView> bars = ((DialogLayout.DialogItemHolder) holder).waveIcons;
        for (int i = 0; i < bars.size(); i++) {
            ImageView v = bars.get(i);
            v.setVisibility(View.GONE);
            v.setScaleY(1f);
            v.setScaleX(1f);
        }
    }

    public void showHint() {
        ((DialogLayout.DialogItemHolder) holder).translationText.setVisibility(View.VISIBLE);
    }

    /**
     * cancelAnimators must run before state is assigned, because a running rotation's cancel
     * callback sets state to idle and would overwrite an earlier assignment.
     */
    public void startDubbing() {
        hasScore = false;
        cancelAnimators();
        state = STATE_RECORDING;
        updateUi(true);
    }

    /**
     * Starts the listen button animation plus a 0-to-1 ValueAnimator that only measures out
     * duration milliseconds; its end callback resets the listen button image. An early
     * stopProgress or cancelAnimators removes that listener first. A negative duration makes
     * setDuration throw.
     */
    public void startProgress(int duration) {
        cancelAnimators();
        state = STATE_ERROR;
        final DialogLayout.DialogItemHolder _holder = (DialogLayout.DialogItemHolder) holder;
        _holder.playButton.getImageView().setRotation(0);
        _holder.playButton.setImgDrawable(R.drawable.play_lesson_loading);
        if (dubbingEnabled) {
            _holder.dubbingButton.setImgBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.brandColor));
        } else {
            _holder.dubbingButton.setImgBackgroundColor(Ext2Kt.requireColor(context, R.color.brandColor_06));
        }
        resetBars();
        _holder.listeningDubButton.resetImage();
        _holder.listeningDubButton.playAnimation();
        progressAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                _holder.listeningDubButton.resetImage();
            }
        });
        progressAnimator.setDuration(duration);
        progressAnimator.start();
    }

    /**
     * Builds a fresh 0-to-360 rotation on the play button image before calling startRotation,
     * which needs rotateAnimator set. The earlier cancelAnimators lets any old spinner's cancel
     * callback run before state becomes scoring.
     */
    public void startLoading() {
        cancelAnimators();
        state = STATE_SCORING;
        final DialogLayout.DialogItemHolder _holder = (DialogLayout.DialogItemHolder) this.holder;
        if (dubbingEnabled) {
            _holder.dubbingButton.setImgBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.brandColor));
        } else {
            _holder.dubbingButton.setImgBackgroundColor(Ext2Kt.requireColor(context, R.color.brandColor_06));
        }
        resetBars();
        _holder.listeningDubButton.resetImage();
        rotateAnimator = ObjectAnimator.ofFloat(_holder.playButton.getImageView(), View.ROTATION, new float[]{0.0F, 360.0F});
        startRotation(_holder.playButton.getImageView());
    }

    /**
     * When true, shows the recording look: errorColor button, play button hidden with its image
     * and rotation reset, tap-to-stop hint, listen button and score widgets hidden, and words
     * redrawn. When false, it shows the result look, using the voiceScore threshold without
     * checking hasScore.
     */
    public void updateUi(boolean isDubbing) {
        final DialogLayout.DialogItemHolder _holder = (DialogLayout.DialogItemHolder) this.holder;
        if (isDubbing) {
            _holder.dubbingButton.setImgBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.errorColor));
            _holder.playButton.setVisibility(View.INVISIBLE);
            _holder.playButton.setImgDrawable(R.drawable.play_lesson);
            _holder.playButton.getImageView().setRotation(0f);
            _holder.hintText.setText(context.getResources().getString(R.string.tap_to_stop));
            _holder.listeningDubButton.resetImage();
            _holder.listeningDubButton.setVisibility(View.INVISIBLE);
            _holder.pinyinText.setVisibility(View.GONE);
            _holder.dubbingIcon.setVisibility(View.GONE);
            _holder.playIcon.setVisibility(View.GONE);
            refreshWords();
        } else {
            if (dubbingEnabled) {
                _holder.dubbingButton.setImgBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.brandColor));
            } else {
                _holder.dubbingButton.setImgBackgroundColor(Ext2Kt.requireColor(context, R.color.brandColor_06));
            }
            resetBars();
            _holder.playButton.setVisibility(View.VISIBLE);
            _holder.playButton.setImgDrawable(R.drawable.play_lesson);
            _holder.playButton.getImageView().setRotation(0f);
            _holder.hintText.setText(context.getResources().getString(R.string.tap_to_dub));
            _holder.listeningDubButton.resetImage();
            _holder.listeningDubButton.setVisibility(View.VISIBLE);

            _holder.pinyinText.setVisibility(View.VISIBLE);
            if (voiceScore < MIN_GOOD_SCORE) {
                _holder.pinyinText.setVisibility(View.GONE);
                _holder.dubbingIcon.setVisibility(View.GONE);
                _holder.playIcon.setVisibility(View.VISIBLE);
            } else {
                _holder.pinyinText.setVisibility(View.VISIBLE);
                _holder.dubbingIcon.setVisibility(View.VISIBLE);
                _holder.playIcon.setVisibility(View.GONE);
                _holder.pinyinText.setText(formatScore(voiceScore));
            }
        }
    }

    /**
     * Maps a raw level onto 0..1 by subtracting 350, clamping at 0 and dividing by 600, capped at
     * 1. For example, 650 gives 0.5, 300 gives 0 and 1000 gives 1.
     */
    public void setVolume(Context context, int volume) {
        volume -= 350;
        double sound = volume < 0 ? 0 : (volume > 600 ? 1 : volume/ 600.0);
        animateVolumeBars(context, sound);
    }

    /**
     * Passes the option to every word layout in the sentence.
     */
    public void setChineseDisplay(int option) {
        DialogLayout.DialogItemHolder _holder = (DialogLayout.DialogItemHolder) this.holder;
        for (int i = 0; i < _holder.wordsLayout.getChildCount(); i++) {
            WordItemLayout letter = (WordItemLayout) _holder.wordsLayout.getChildAt(i);
            letter.setChineseDisplay(option);
        }
    }

    /**
     * Updates the flag that later repaints read, and also repaints the button and sets its enabled
     * flag right away.
     */
    public void setDubbingEnabled(boolean enabled) {
        DialogLayout.DialogItemHolder _holder = (DialogLayout.DialogItemHolder) this.holder;
        dubbingEnabled = enabled;
        if (enabled) {
            _holder.dubbingButton.setImgBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.brandColor));
            _holder.dubbingButton.setEnabled(true);
        } else {
            _holder.dubbingButton.setImgBackgroundColor(Ext2Kt.requireColor(context, R.color.brandColor_06));
            _holder.dubbingButton.setEnabled(false);
        }
    }

    /**
     * Walks the word layouts in order, using one score per character of each Type 0 word and
     * skipping other words without using any scores. A character is lit when its score is at least
     * 3. For example, words of 2 and 1 characters with scores {4.1, 2.5, 3.0} become lit, unlit
     * and lit. scores needs at least one entry per Type 0 character, or the index runs past its
     * end.
     */
    public void setSentenceColor(float[] scores) {
        int scoreIndex = 0;
        DialogLayout.DialogItemHolder _holder = (DialogLayout.DialogItemHolder) this.holder;
        for (int i = 0; i < _holder.wordsLayout.getChildCount(); i++) {
            WordItemLayout letter = (WordItemLayout) _holder.wordsLayout.getChildAt(i);
            Word word = letter.getWord();
            if (word.Type == 0) {
                boolean[] lightScores = new boolean[word.getCharCount()];
                for (int j = 0; j < word.getCharCount(); j++) {
                    lightScores[j] = !(scores[scoreIndex] < 3);
                    scoreIndex++;
                }
                letter.setWordContentWithScore(lightScores);
            }
        }
    }
}
