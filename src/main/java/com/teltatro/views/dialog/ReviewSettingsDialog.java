/*
 * Builds and runs a bottom-anchored review settings dialog whose sections are shown or hidden by a
 * bit mask of FLAG_ constants passed to SettingsDialogBuilder. build() inflates the layout, finds
 * the controls, seeds them from AppSettings and wires click, switch and seek-bar handlers that
 * write each choice back to AppSettings. applyFlagVisibility() then decides which groups appear.
 * The builder snapshots stored values when the dialog is built. On dismiss it compares those
 * snapshots with the current settings, tells the registered listeners which kinds of setting
 * changed, and takes the snapshots again. The dialog keeps the switch references and the HSK
 * filter text views so callers can update them after build().
 */
package com.teltatro.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import action.ActionEvent;
import app.prefs.AppSettings;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.event.FilePathEvent;
import com.teltatro.hskreading.HskReadingUtils;
import com.teltatro.hskreading.activity.HSKFilterActivity;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.UserVersionUtils;
import com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar;
import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.function.AdjustablLabelView;

import org.greenrobot.eventbus.EventBus;

/**
 * Instances made by SettingsDialogBuilder.build() use the themed constructor and get their layout,
 * window setup and all handlers from the builder; the dialog class itself only holds references
 * that callers need after build().
 */
public class ReviewSettingsDialog extends Dialog {

    /**
     * Null until build() passes the switch in through setAutoAudioSwitch; setAutoAudioChecked
     * relies on that null check to do nothing before then.
     */
    private Switch autoAudioSwitch;

    /**
     * Assigned by the builder through setHasCharReview during build(), after the same switch is
     * stored in the builder's own field.
     */
    private Switch charReviewSwitch;

    /**
     * The context is kept because build() casts dialog.context to LifecycleOwner for the alpha and
     * tone labels, so dialogs built by the builder need a context that implements it.
     */
    public ReviewSettingsDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ReviewSettingsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Does nothing while no switch is attached. setChecked runs before the new listener is
     * installed, so this call's own state change never reaches the new listener; a listener
     * attached earlier would still see it.
     */
    public void setAutoAudioChecked(boolean enable, CompoundButton.OnCheckedChangeListener listener) {
        if (autoAudioSwitch == null) {
            return;
        }
        autoAudioSwitch.setChecked(enable);
        autoAudioSwitch.setOnCheckedChangeListener(listener);
    }

    public void setAutoAudioSwitch(Switch sw) {
        this.autoAudioSwitch = sw;
    }

    public void setHasCharReview(Switch sw) {
        this.charReviewSwitch = sw;
    }

    /**
     * Read by the builder as (LifecycleOwner) dialog.context; any context that is not a
     * LifecycleOwner makes build() throw a ClassCastException at that cast.
     */
    private Context context;

    public boolean hasPendingChange = false;

    /**
     * Each flag is a distinct bit; callers OR them together and pass the result to the builder,
     * and applyFlagVisibility tests each with a mask greater than zero. For example FLAG_SPEED |
     * FLAG_SOUND gives 0x000C, which shows only the speed and sound groups, while every other
     * tested group is set to GONE.
     */
    public static final int FLAG_DISPLAY_GROUP = 0x0001;
    public static final int FLAG_ALPHA = 0x0002;
    public static final int FLAG_SPEED = 0x0004;
    public static final int FLAG_SOUND = 0x0008;
    public static final int FLAG_VIDEO_REVIEW = 0x0010;
    public static final int FLAG_SHOW_ON_CARD = 0x0020;
    public static final int FLAG_CHAR_REVIEW = 0x0080;
    public static final int FLAG_GRAMMAR = 0x0100;
    public static final int FLAG_DISPLAY_SIZE = 0x0200;
    public static final int FLAG_WORD_GRAMMAR = 0x0400;
    public static final int FLAG_HSK_FILTER = 0x0800;
    public static final int FLAG_READING_DISPLAY = 0x1000;
    public static final int FLAG_HC3_REVIEW = 0x2000;
    public static final int FLAG_MULTI_MEANING = 0x4000;
    public static final int FLAG_EXTRA = 0x8000;

    /**
     * Called only from the dismiss handler. type 0 means the word review mode changed, 2 the
     * grammar mode, and 1 the character review switch or the HSK filter and daily-limit extras;
     * the two booleans tell which of those two kinds changed.
     */
    public interface SettingsChangeListener {
        void onSettingsChanged(Dialog sourceDialog, int type, boolean showReviewChange,  boolean selfReviewChange);
    }

    public interface ToggleListener {
        void onToggled(Dialog sourceDialog, boolean ifChange);
    }

    /**
     * Fired with true every time a video exercise row is tapped, even if that row was already
     * chosen.
     */
    public interface ReviewModeListener {
        void onReviewModeChanged(Dialog sourceDialog, boolean ifChange);
    }

    /**
     * One interface is reused for four builder roles (display, hc3, card and word). The flag is
     * either a dismiss-time comparison with the snapshot or a plain true sent straight from a
     * click handler.
     */
    public interface DisplayModeListener {
        void onDisplayModeChanged(Dialog sourceDislog, boolean ifChange);
    }

    /**
     * On dismiss the flag is true when display size, display alpha or tone alpha differs from its
     * snapshot.
     */
    public interface ChangeListener {
        void onChanged(Dialog sourceDialog, boolean ifChange);
    }

    /**
     * Holds both the configuration (flags, listeners, snapshots) and the views of the dialog it
     * builds. Handlers created in build() read the view fields through the builder, so they act on
     * whatever views the most recent build() stored. The dismiss handler also reads and resets the
     * builder's snapshot fields.
     */
    public static class SettingsDialogBuilder {

        /**
         * Read once at construction; the AI-review flag and the daily self-review count are stored
         * per course under this id, both when seeded and when written back.
         */
        private String courseId;

        private Context context;
        /**
         * Set by applyFlagVisibility from FLAG_ALPHA and checked by selectDisplaySetting before
         * touching the alpha group. During build() the FLAG_DISPLAY_GROUP branch runs first, while
         * this is still false, and the FLAG_ALPHA branch then sets the group's visibility itself.
         */
        private boolean displayGroupShown = false;
        private DisplayModeListener displayListener;

        /**
         * Snapshots for the dismiss comparison of the HSK filter extras; build() overwrites both
         * from AppSettings before the dialog can be dismissed.
         */
        private boolean hskFilterOn = false;
        private int dailyLimitValue = 0;

        private DisplayModeListener hc3Listener;

        private DisplayModeListener cardListener;

        private ChangeListener changeListener;

        private DisplayModeListener wordListener;

        private SettingsChangeListener settingsListener;

        private ReviewModeListener reviewModeListener;

        /**
         * Snapshot fields compared on dismiss. The literal defaults are overwritten in build(),
         * but size, alpha and tone alpha are only read by these initializers, so their first
         * snapshot comes from builder construction time rather than from build().
         */
        private int displaySettingValue = 2;
        /**
         * The constructor always replaces this default with the caller's mask.
         */
        private int visibilityFlags = -1;
        private int hc3ModeValue = 0;
        private int displaySizeValue = readDisplaySize();
        private int displayAlphaValue = readDisplayAlpha();
        private int toneAlphaValue = readDisplayToneAlpha();
        private int showOnCardValue = 2;
        private int wordReviewValue = 2;
        private int grammarReviewValue = 2;

        /**
         * Snapshot of the character review switch, compared on dismiss with the stored mode.
         */
        private boolean charReviewEnabled = true;

        /**
         * The three size frames act as a segmented choice restyled by updateDisplaySizeStyles;
         * they stay null until build() looks them up.
         */
        private FrameLayout sizeMediumFrame;
        private FrameLayout sizeSmallFrame;
        private FrameLayout sizeLargeFrame;
        private TextView sizeMediumLabel;
        private TextView sizeSmallLabel;
        private TextView sizeLargeLabel;
        private FrameLayout sizeExtraFrame;

        /**
         * Both labels start observing the dialog's lifecycle owner in build();
         * updateDisplaySettingGroup shows only one at a time, next to its slider.
         */
        private WgrTextView alphaLabel;
        private WgrTextView toneLabel;

        /**
         * Title above the alpha group; its text switches between the HSK and pinyin strings
         * depending on display mode 2 or 3.
         */
        private TextView hskTitleLabel;


        /**
         * Only stores the mask, the context and the current course id; no views exist until
         * build().
         */
        public SettingsDialogBuilder(int flag, Context context) {
            this.visibilityFlags = flag;
            this.context = context;
            this.courseId = CourseUtils.getCurrentCourseId();
        }

        /**
         * Each setter returns the builder for chaining. Any listener may be left null, because
         * each place that calls one checks for null first. The hc3 listener is fired by the four
         * display-setting rows, not by the HC3 rows.
         */
        public SettingsDialogBuilder setHc3Listener(DisplayModeListener listener) {
            this.hc3Listener = listener;
            return this;
        }

        public SettingsDialogBuilder setDisplayListener(DisplayModeListener listener) {
            this.displayListener = listener;
            return this;
        }

        public SettingsDialogBuilder setReviewModeListener(ReviewModeListener reviewModeListener) {
            this.reviewModeListener = reviewModeListener;
            return this;
        }

        /**
         * On dismiss this listener is told whether the show-on-card setting differs from its
         * snapshot.
         */
        public SettingsDialogBuilder setWordListener(DisplayModeListener listener) {
            this.wordListener = listener;
            return this;
        }

        public SettingsDialogBuilder setChangeListener(ChangeListener changeListener) {
            this.changeListener = changeListener;
            return this;
        }

        /**
         * Fired with true by each HC3 row click that changes the mode, and on dismiss with whether
         * the HC3 mode differs from its snapshot.
         */
        public SettingsDialogBuilder setCardListener(DisplayModeListener listener) {
            this.cardListener = listener;
            return this;
        }

        /**
         * Receives the typed word, grammar and character review notifications that the dismiss
         * handler works out.
         */
        public SettingsDialogBuilder setSettingsListener(SettingsChangeListener settingsListener) {
            this.settingsListener = settingsListener;
            return this;
        }

        /**
         * Needs alphaSeekBar to be looked up first; build() calls this only after the lookup.
         */
        private void setAlphaProgress(int progress){
            DiscreteSeekBar  alpha_seekbar = alphaSeekBar;
            alpha_seekbar.setProgress(progress);
        }

        /**
         * Style 0 highlights small, 1 medium, and any other value large. The chosen frame gets the
         * dark background and white text, the other two the light background and the
         * review_word_content color. A stray stored value such as 5 therefore shows as large.
         */
        private void updateDisplaySizeStyles(int style) {
            if (style == 0) {
                this.sizeSmallFrame.setBackground(context.getResources().getDrawable(R.drawable.phone_display_size_left_bottom_black_bc));
                this.sizeMediumFrame.setBackground(context.getResources().getDrawable(R.drawable.output_display_size_middle_white_bc_hskp2));
                this.sizeLargeFrame.setBackground(context.getResources().getDrawable(R.drawable.padding_output_display_size_right_top_white_b));
                this.sizeSmallLabel.setTextColor(Color.WHITE);
                this.sizeMediumLabel.setTextColor(context.getResources().getColor(R.color.review_word_content));
                this.sizeLargeLabel.setTextColor(context.getResources().getColor(R.color.review_word_content));
            } else if (style == 1) {
                this.sizeSmallFrame.setBackground(context.getResources().getDrawable(R.drawable.phone_display_size_left_bottom_white_bc_hskp2));
                this.sizeMediumFrame.setBackground(context.getResources().getDrawable(R.drawable.output_display_size_middle_black_bc));
                this.sizeLargeFrame.setBackground(context.getResources().getDrawable(R.drawable.padding_output_display_size_right_top_white_b));
                this.sizeSmallLabel.setTextColor(context.getResources().getColor(R.color.review_word_content));
                this.sizeMediumLabel.setTextColor(Color.WHITE);
                this.sizeLargeLabel.setTextColor(context.getResources().getColor(R.color.review_word_content));

            } else {
                this.sizeSmallFrame.setBackground(context.getResources().getDrawable(R.drawable.phone_display_size_left_bottom_white_bc_hskp2));
                this.sizeMediumFrame.setBackground(context.getResources().getDrawable(R.drawable.output_display_size_middle_white_bc_hskp2));
                this.sizeLargeFrame.setBackground(context.getResources().getDrawable(R.drawable.padding_output_display_size_right_top_black_b));
                this.sizeSmallLabel.setTextColor(context.getResources().getColor(R.color.review_word_content));
                this.sizeMediumLabel.setTextColor(context.getResources().getColor(R.color.review_word_content));
                this.sizeLargeLabel.setTextColor(Color.WHITE);
            }
        }

        /**
         * Every view field below is null until build() assigns it, so the select and update
         * helpers must only run after the lookups in build().
         */
        private View displayFourthView;
        private View displayGroupView;
        private View hc3GroupView;
        private View alphaGroupView;
        private View speedGroupView;
        private View soundGroupView;
        private View showOnCardGroupView;
        private View charReviewGroupView;
        private View wordGroupView;
        private View wordSubView;
        private View hskFilterDivider;
        private View hskInfoRow;
        private Button displayFirstButton;
        private Button displayThirdButton;
        private Button displaySecondButton;
        private Button displayFourthButton;
        private View hc3FirstView;
        private View hc3SecondView;
        private View hc3ThirdView;
        private View sideOneView;
        private View sideTwoView;
        private View sideThreeView;
        private View cardNoneView;
        private View cardBothView;
        private View cardFrontView;
        private Button reviewFirstButton;
        private Button reviewSecondButton;
        private Button reviewThirdButton;

        private View wordModeWordView;
        private View wordModeSentenceView;
        private View grammarOnView;
        private View grammarOffView;
        private Button wordFirstButton;
        private Button wordSecondButton;
        private Button grammarFirstButton;
        private Button grammarSecondButton;

        private DiscreteSeekBar alphaSeekBar;
        private DiscreteSeekBar toneSeekBar;
        private DiscreteSeekBar speedSeekBar;
        private Switch soundSwitch;
        private Switch autoAudioSwitch;
        private Switch charReviewSwitch;
        private TextView speedLabel;
        private View exerciseGroupView;
        private View exerciseFirstRow;
        private View exerciseSecondRow;
        private View exerciseThirdRow;
        private Button exerciseFirstButton;
        private Button exerciseSecondButton;
        private Button exerciseThirdButton;

        private View charReviewRow;
        private View wordRow;
        private Switch hskFilterSwitch;
        private Switch multiMeaningSwitch;
        private TextView charReviewLabel;

        private View hskFilterRow;
        private View displaySecondView;
        private View displayThirdView;
        private ViewGroup displaySizeGroup;
        private ViewGroup hskFilterGroup;
        private ViewGroup multiMeaningGroup;

        private AdjustablLabelView dailyLimitView;

        /**
         * Each reader fetches the current stored value on every call, which is what lets the
         * dismiss handler compare snapshots with live settings.
         */
        private int readDisplayAlpha(){
            return AppSettings.getInstance().getDisplayAlpha();
        }

        private int readReadingDisplaySize() {
            return AppSettings.getInstance2(MainApplication.getContext()).getReadingDisplaySize();
        }

        private int readDisplayToneAlpha() {
            return AppSettings.getInstance().getDisplayToneAlpha();
        }

        private int readWordReviewMode() {
            return AppSettings.getInstance2(MainApplication.getContext()).getWordReviewMode();
        }

        private int readGrammarReviewMode() {
            return AppSettings.getInstance2(MainApplication.getContext()).getGrammarReviewMode();
        }

        private int readDisplaySize() {
            return AppSettings.getInstance2(MainApplication.getContext()).getDisplaySize();
        }

        private int readDisplaySetting() {
            return AppSettings.getInstance2(MainApplication.getContext()).getDisplaySetting();
        }

        private int readHC3ReviewMode() {
            return AppSettings.getInstance2(MainApplication.getContext()).getHC3ReviewMode();
        }

        private int readShowOnCardSetting() {
            return AppSettings.getInstance2(MainApplication.getContext()).getShowOnCardSetting();
        }

        private boolean readCharReviewMode() {
            return AppSettings.getInstance2(MainApplication.getContext()).getCharReviewMode();
        }

        private boolean readSoundSetting() {
            return AppSettings.getInstance2(MainApplication.getContext()).getSoundSetting();
        }

        private float readPlaySpeed() {
            return AppSettings.getInstance2(MainApplication.getContext()).getPlaySpeed();
        }

        /**
         * Multiplies by ten and truncates toward zero: 1.5 gives progress 15, and 1.25 gives 12.5,
         * stored as 12.
         */
        private int speedToProgress(float speed) {
            return (int)(speed * 10);
        }

        /**
         * Clears all four buttons first, so at most one stays selected and an unknown mode leaves
         * none selected. Modes 0 and 1 hide the alpha group, and modes 2 and 3 show it with the
         * matching slider, but only while displayGroupShown is true.
         */
        private void selectDisplaySetting(int mode) {
            this.displayFirstButton.setSelected(false);
            this.displayThirdButton.setSelected(false);
            this.displaySecondButton.setSelected(false);
            this.displayFourthButton.setSelected(false);
            switch (mode) {
                case 0:
                    if (displayGroupShown) {
                        this.alphaGroupView.setVisibility(View.GONE);
                    }
                    this.displayFirstButton.setSelected(true);
                    break;
                case 1:
                    if (displayGroupShown) {
                        this.alphaGroupView.setVisibility(View.GONE);
                    }
                    this.displaySecondButton.setSelected(true);
                    break;
                case 2:
                    if (displayGroupShown) {
                        this.alphaGroupView.setVisibility(View.VISIBLE);
                        updateDisplaySettingGroup(2);
                    }
                    this.displayThirdButton.setSelected(true);
                    break;
                case 3:
                    if (displayGroupShown) {
                        this.alphaGroupView.setVisibility(View.VISIBLE);
                        updateDisplaySettingGroup(3);
                    }
                    this.displayFourthButton.setSelected(true);
                    break;
                default:
            }
        }

        /**
         * Mode 2 shows the alpha label and slider under the HSK title; mode 3 shows the tone label
         * and slider under the pinyin title; any other mode hides the whole group. Only one of the
         * two sliders is ever left visible.
         */
        private void updateDisplaySettingGroup(int mode) {
            if (mode == 2) {
                this.alphaGroupView.setVisibility(View.VISIBLE);
                hskTitleLabel.setText(R.string.text_dialog_display_setting_hsk);
                this.alphaLabel.setVisibility(View.VISIBLE);
                this.toneLabel.setVisibility(View.GONE);
                this.alphaSeekBar.setVisibility(View.VISIBLE);
                this.toneSeekBar.setVisibility(View.GONE);
            } else if (mode == 3) {
                this.alphaGroupView.setVisibility(View.VISIBLE);
                hskTitleLabel.setText(R.string.text_dialog_display_setting_pinyin);
                this.alphaLabel.setVisibility(View.GONE);
                this.toneLabel.setVisibility(View.VISIBLE);
                this.alphaSeekBar.setVisibility(View.GONE);
                this.toneSeekBar.setVisibility(View.VISIBLE);
            } else {
                this.alphaGroupView.setVisibility(View.GONE);
            }
        }

        /**
         * Mapping: 0 selects side one, 1 side two, 2 side three. The HC3 click handlers test these
         * selected states to ignore taps on the current mode.
         */
        private void selectHc3Mode(int mode) {
            this.sideOneView.setSelected(false);
            this.sideTwoView.setSelected(false);
            this.sideThreeView.setSelected(false);
            switch (mode) {
                case 0:
                    this.sideOneView.setSelected(true);
                    break;
                case 2:
                    this.sideThreeView.setSelected(true);
                    break;
                case 1:
                    this.sideTwoView.setSelected(true);
                    break;
                default:
            }
        }

        /**
         * Mapping: 0 selects the first button, 1 the third and 2 the second. The click handlers
         * follow the same mapping: the none row writes 0, the front row writes 1 and the both row
         * writes 2.
         */
        private void selectShowOnCard(int mode) {
            this.reviewFirstButton.setSelected(false);
            this.reviewThirdButton.setSelected(false);
            this.reviewSecondButton.setSelected(false);
            switch (mode) {
                case 0:
                    this.reviewFirstButton.setSelected(true);
                    break;
                case 1:
                    this.reviewThirdButton.setSelected(true);
                    break;
                case 2:
                    this.reviewSecondButton.setSelected(true);
                    break;
                default:
            }
        }

        /**
         * Mode 1 selects the first button and 2 the second; any other stored value leaves both
         * cleared.
         */
        private void selectWordReviewMode(int mode) {
            this.wordSecondButton.setSelected(false);
            this.wordFirstButton.setSelected(false);
            switch (mode) {
                case 1:
                    this.wordFirstButton.setSelected(true);
                    break;
                case 2:
                    this.wordSecondButton.setSelected(true);
                    break;
                default:
            }
        }

        /**
         * Same pattern as the word mode: 1 selects the first grammar button, 2 the second,
         * anything else clears both.
         */
        private void selectGrammarMode(int mode) {
            this.grammarFirstButton.setSelected(false);
            this.grammarSecondButton.setSelected(false);
            switch (mode) {
                case 1:
                    this.grammarFirstButton.setSelected(true);
                    break;
                case 2:
                    this.grammarSecondButton.setSelected(true);
                    break;
                default:
            }
        }

        /**
         * By the time applyFlagVisibility calls this, the switch listener is attached, so a state
         * change here writes the same value straight back to AppSettings.
         */
        private void setSoundChecked(boolean checked) {
            if (checked) {
                this.soundSwitch.setChecked(true);
            } else {
                this.soundSwitch.setChecked(false);
            }
        }

        /**
         * Keeps label and slider in step: a stored speed of 1.5 gives the text "1.5 x" and
         * progress 15.
         */
        private void setPlaySpeedLabel(float speed) {
            speedLabel.setText(String.valueOf(speed) + " x");
            int pg = speedToProgress(speed);
            this.speedSeekBar.setProgress(pg);
        }

        private void setToneProgress(int progress){
            DiscreteSeekBar  tone_seekbar = toneSeekBar;
            tone_seekbar.setProgress(progress);
        }

        /**
         * Mode 1 selects the first button and 0 the second; every other value, including 2,
         * selects the third.
         */
        private void selectVideoReviewMode(int mode) {
            if (mode == 1) {
                this.exerciseFirstButton.setSelected(true);
                this.exerciseSecondButton.setSelected(false);
                this.exerciseThirdButton.setSelected(false);
            } else if (mode == 0) {
                this.exerciseFirstButton.setSelected(false);
                this.exerciseSecondButton.setSelected(true);
                this.exerciseThirdButton.setSelected(false);
            } else {
                this.exerciseFirstButton.setSelected(false);
                this.exerciseSecondButton.setSelected(false);
                this.exerciseThirdButton.setSelected(true);
            }
        }

        private void selectVideoReviewType() {
            int type = AppSettings.getInstance2(MainApplication.getContext()).getVideoReviewExerciseType();
            this.selectVideoReviewMode(type);
        }

        private void selectShowOnCardFromSetting() {
            int value = readShowOnCardSetting();
            selectShowOnCard(value);
        }

        /**
         * Runs at the end of build(), after all lookups and listeners are in place. Each set flag
         * shows its group and, for most groups, seeds the controls from AppSettings; each clear
         * flag hides the group. For example, FLAG_DISPLAY_GROUP | FLAG_ALPHA with a stored display
         * setting of 3 selects the fourth button and shows the tone slider under the pinyin title.
         */
        private void applyFlagVisibility() {
            if ((this.visibilityFlags & FLAG_DISPLAY_GROUP) > 0){
                displayGroupView.setVisibility(View.VISIBLE);
                selectDisplaySetting(readDisplaySetting());
            } else {
                displayGroupView.setVisibility(View.GONE);
            }
            // Seeds the alpha group from the stored display setting and records displayGroupShown,
            // which later display-row clicks rely on to update the group.
            if ((this.visibilityFlags & FLAG_ALPHA) > 0){
                displayGroupShown = true;
                updateDisplaySettingGroup(readDisplaySetting());
            } else {
                displayGroupShown = false;
                alphaGroupView.setVisibility(View.GONE);
            }
            if ((this.visibilityFlags & FLAG_SPEED) > 0){
                speedGroupView.setVisibility(View.VISIBLE);
                this.setPlaySpeedLabel(readPlaySpeed());
            } else {
                speedGroupView.setVisibility(View.GONE);
            }
            if ((this.visibilityFlags & FLAG_SOUND) > 0){
                soundGroupView.setVisibility(View.VISIBLE);
                this.setSoundChecked(readSoundSetting());
            } else {
                soundGroupView.setVisibility(View.GONE);
            }
            if ((this.visibilityFlags & FLAG_VIDEO_REVIEW) > 0){
                exerciseGroupView.setVisibility(View.VISIBLE);
                this.selectVideoReviewType();
            } else {
                exerciseGroupView.setVisibility(View.GONE);
            }
            if ((this.visibilityFlags & FLAG_SHOW_ON_CARD) > 0) {
                showOnCardGroupView.setVisibility(View.VISIBLE);
                this.selectShowOnCardFromSetting();
            } else {
                showOnCardGroupView.setVisibility(View.GONE);
            }
            // Only visibility is handled here; the switch and its label were already seeded in
            // build().
            if ((this.visibilityFlags & FLAG_CHAR_REVIEW) > 0) {
                charReviewGroupView.setVisibility(View.VISIBLE);
            } else {
                charReviewGroupView.setVisibility(View.GONE);
            }

            // The divider follows UserVersionUtils.needsLanguageFallback() and is shown only under
            // this flag; both word sub-groups are seeded from the stored modes.
            if ((this.visibilityFlags & FLAG_WORD_GRAMMAR) > 0) {
                if (UserVersionUtils.instance.needsLanguageFallback()) {
                    hskFilterDivider.setVisibility(View.VISIBLE);
                } else {
                    hskFilterDivider.setVisibility(View.GONE);
                }
                wordGroupView.setVisibility(View.VISIBLE);
                wordSubView.setVisibility(View.VISIBLE);
                this.selectWordReviewMode(readWordReviewMode());
                this.selectGrammarMode(readGrammarReviewMode());
            } else {
                hskFilterDivider.setVisibility(View.GONE);
                wordGroupView.setVisibility(View.GONE);
                wordSubView.setVisibility(View.GONE);
            }
            // Runs after the FLAG_WORD_GRAMMAR branch and only ever shows, so either flag makes
            // the word group visible. With FLAG_GRAMMAR alone the divider stays hidden, because
            // the earlier branch's else path hid it.
            if ((this.visibilityFlags & FLAG_GRAMMAR) > 0){
                wordGroupView.setVisibility(View.VISIBLE);
                wordSubView.setVisibility(View.VISIBLE);
                this.selectWordReviewMode(readWordReviewMode());
                this.selectGrammarMode(readGrammarReviewMode());
            }

            if ((this.visibilityFlags & FLAG_DISPLAY_SIZE) > 0){
                displaySizeGroup.setVisibility(View.VISIBLE);
                this.updateDisplaySizeStyles(readDisplaySize());
            } else {
                displaySizeGroup.setVisibility(View.GONE);
            }

            if ((this.visibilityFlags & FLAG_HSK_FILTER) > 0) {
                hskFilterGroup.setVisibility(View.VISIBLE);
            } else {
                hskFilterGroup.setVisibility(View.GONE);
            }

            if ((this.visibilityFlags & FLAG_MULTI_MEANING) > 0) {
                multiMeaningGroup.setVisibility(View.VISIBLE);
            } else {
                multiMeaningGroup.setVisibility(View.GONE);
            }

            // This flag controls both the character review row and, through
            // updateHskFilterVisibility, the HSK filter row.
            if ((this.visibilityFlags & FLAG_READING_DISPLAY) > 0) {
                charReviewRow.setVisibility(View.VISIBLE);
                updateHskFilterVisibility();
            } else {
                charReviewRow.setVisibility(View.GONE);
            }

            if ((this.visibilityFlags & FLAG_HC3_REVIEW) > 0) {
                hc3GroupView.setVisibility(View.VISIBLE);
                this.selectHc3Mode(readHC3ReviewMode());
            } else {
                hc3GroupView.setVisibility(View.GONE);
            }
        }

        /**
         * Hides the filter row while AI review is stored as in use for this course and shows it
         * otherwise. The HSK filter switch handler calls it right after saving, so the row follows
         * the switch immediately.
         */
        private void updateHskFilterVisibility() {
            if (AppSettings.getInstance2(MainApplication.getContext()).isAiReviewUsing(this.courseId)) {
                hskFilterRow.setVisibility(View.GONE);
            } else {
                hskFilterRow.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Order matters: content view first, then window setup and snapshots, then view lookups
         * and listener wiring, and applyFlagVisibility last. The helpers it calls need every view
         * field filled in.
         */
        public ReviewSettingsDialog build() {

            // findViewById on the dialog only works after setContentView, so every lookup below
            // depends on this line running first.
            ReviewSettingsDialog dialog = new ReviewSettingsDialog(context, R.style.Dialog);
            dialog.setContentView(R.layout.review_settings_dialog);

            // The dialog slides in at the bottom with the AnimBottom animation and closes on a tap
            // outside, which also runs the dismiss handler.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.AnimBottom);
            dialog.setCanceledOnTouchOutside(true);
            // Compares each snapshot with the value now stored and notifies the listeners that
            // were set. Click handlers already wrote to AppSettings, so a change made and then
            // undone in one session counts as no change. For example, switching the display mode
            // from 2 to 3 and back to 2 reports false.
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (displayListener != null) {
                        displayListener.onDisplayModeChanged(dialog,
                                displaySettingValue != readDisplaySetting());
                    }
                    if (cardListener != null) {
                        cardListener.onDisplayModeChanged(dialog, hc3ModeValue != readHC3ReviewMode());
                    }
                    if (changeListener != null) {
                        changeListener.onChanged(dialog,
                                displaySizeValue != readDisplaySize() ||
                                        displayAlphaValue != readDisplayAlpha() ||
                                        toneAlphaValue !=readDisplayToneAlpha());
                    }
                    if (wordListener != null) {
                        wordListener.onDisplayModeChanged(dialog, showOnCardValue != readShowOnCardSetting());
                    }
                    if (settingsListener != null) {
                        // True when the AI-review flag differs from its snapshot, or when it was
                        // off at snapshot time and the daily count changed. For example, with the
                        // snapshot off at 20 and a new count of 30 the result is true; if the
                        // snapshot was on, a count change alone is ignored.
                        boolean isExtraChanged = (hskFilterOn != AppSettings.getInstance().isAiReviewUsing(courseId) ) || (!hskFilterOn && dailyLimitValue != AppSettings.getInstance().getSelfReviewCount(courseId));

                        // Word and grammar changes are each reported separately with
                        // showReviewChange true, so one dismiss can produce several calls.
                        if (wordReviewValue != readWordReviewMode()){
                            settingsListener.onSettingsChanged(dialog, 0, true, false);
                        }
                        if (grammarReviewValue != readGrammarReviewMode()){
                            settingsListener.onSettingsChanged(dialog, 2, true, false);
                        }
                        // A character review change is reported as type 1 carrying the extras
                        // flag. Without it, type 1 is still sent with showReviewChange false when
                        // only the extras changed.
                        if (charReviewEnabled != readCharReviewMode()) {
                            settingsListener.onSettingsChanged(dialog, 1, true, isExtraChanged);
                        } else {
                            if (isExtraChanged) {
                                settingsListener.onSettingsChanged(dialog, 1, false, true);
                            }
                        }
                    }
                    // Every snapshot is taken again so that reopening the dialog reports only
                    // changes made since the last dismiss.
                    hc3ModeValue = readHC3ReviewMode();
                    displaySettingValue = readDisplaySetting();
                    showOnCardValue = readShowOnCardSetting();
                    wordReviewValue = readWordReviewMode();
                    grammarReviewValue = readGrammarReviewMode();
                    charReviewEnabled = readCharReviewMode();
                    displaySizeValue = readDisplaySize();
                    displayAlphaValue = readDisplayAlpha();
                    toneAlphaValue = readDisplayToneAlpha();

                    // The extras snapshots are refreshed along with the others so that the next
                    // dismiss compares against the current per-course values.
                    hskFilterOn = AppSettings.getInstance().isAiReviewUsing(courseId);
                    dailyLimitValue = AppSettings.getInstance().getSelfReviewCount(courseId);
                }
            });
            // Stretches the window to the full screen width reported by ScreenUtils.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = ScreenUtils.getScreenWidth();
            dialog.getWindow().setAttributes(layoutParams);

            // Snapshots for the dismiss comparison. Size, alpha and tone alpha are not reread here
            // and keep the values from builder construction or from the last dismiss.
            displaySettingValue = readDisplaySetting();
            hc3ModeValue = readHC3ReviewMode();
            showOnCardValue = readShowOnCardSetting();
            wordReviewValue = readWordReviewMode();
            grammarReviewValue = readGrammarReviewMode();
            charReviewEnabled = readCharReviewMode();

            // Group containers, which applyFlagVisibility later shows or hides according to the
            // flags.
            displayGroupView = dialog.findViewById(R.id.display_group_box);
            hc3GroupView = dialog.findViewById(R.id.hc3_group_box);
            alphaGroupView = dialog.findViewById(R.id.alpha_group);
            speedGroupView = dialog.findViewById(R.id.speed_group);
            soundGroupView = dialog.findViewById(R.id.sound_group);
            showOnCardGroupView = dialog.findViewById(R.id.show_on_card_group_box);
            charReviewGroupView = dialog.findViewById(R.id.char_review_group_box);
            wordGroupView = dialog.findViewById(R.id.word_group_box);
            wordSubView = dialog.findViewById(R.id.show_word_review_box);
            hskFilterDivider = dialog.findViewById(R.id.review_hsk_filter_divider);
            hskInfoRow = dialog.findViewById(R.id.hsk_filter_info_row);
            displaySecondView = dialog.findViewById(R.id.dialog_display_second_box);
            displayThirdView = dialog.findViewById(R.id.dialog_display_third_box);
            displayFourthView = dialog.findViewById(R.id.dialog_display_fourth_box);

            displayFirstButton = (Button)dialog.findViewById(R.id.dialog_display_first);
            displaySecondButton = (Button)dialog.findViewById(R.id.dialog_display_second);
            displayThirdButton = (Button)dialog.findViewById(R.id.dialog_display_third);
            displayFourthButton = (Button)dialog.findViewById(R.id.dialog_display_fourth);



            hc3FirstView = dialog.findViewById(R.id.dialog_hc3_first_box);
            hc3SecondView = dialog.findViewById(R.id.dialog_hc3_second_box);
            hc3ThirdView = dialog.findViewById(R.id.dialog_hc3_third_box);
            sideOneView = dialog.findViewById(R.id.dialog_side_one);
            sideTwoView = dialog.findViewById(R.id.dialog_side_two);
            sideThreeView = dialog.findViewById(R.id.dialog_side_three);

            cardNoneView = dialog.findViewById(R.id.dialog_show_on_card_first_box);
            cardBothView = dialog.findViewById(R.id.dialog_show_on_card_second_box);
            cardFrontView = dialog.findViewById(R.id.dialog_show_on_card_third_box);

            reviewFirstButton = (Button)dialog.findViewById(R.id.dialog_show_on_card_first);
            reviewSecondButton = (Button)dialog.findViewById(R.id.dialog_show_on_card_second);
            reviewThirdButton = (Button)dialog.findViewById(R.id.dialog_show_on_card_third);

            wordModeWordView = dialog.findViewById(R.id.show_word_in_review_box);
            wordModeSentenceView = dialog.findViewById(R.id.show_sentence_in_review_box);
            grammarOnView = dialog.findViewById(R.id.show_grammar_on_review_box);
            grammarOffView = dialog.findViewById(R.id.show_grammar_off_review_box);

            wordFirstButton = (Button)dialog.findViewById(R.id.show_word_in_review);
            wordSecondButton = (Button)dialog.findViewById(R.id.show_sentence_in_review);
            grammarFirstButton = (Button)dialog.findViewById(R.id.show_grammar_on_review);
            grammarSecondButton = (Button)dialog.findViewById(R.id.show_grammar_off_review);

            displaySizeGroup = (ViewGroup)dialog.findViewById(R.id.output_display_size);
            hskFilterGroup = (ViewGroup)dialog.findViewById(R.id.review_settings_hsk_filter_box);

            // Both text views must be stored on the dialog before refreshHskFilterInfo runs, since
            // it dereferences them without a null check.
            dialog.hskInfoText = dialog.findViewById(R.id.review_hsk_filter_text);
            dialog.hskTitleText = dialog.findViewById(R.id.review_hsk_filter_title);
            dialog.refreshHskFilterInfo();


            // Opens HSKFilterActivity from the builder's context; this dialog does not refresh the
            // summary afterwards, but callers can call refreshHskFilterInfo when they come back.
            hskFilterGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, HSKFilterActivity.class);
                    context.startActivity(intent);
                }
            });

            multiMeaningGroup =(ViewGroup)dialog.findViewById(R.id.review_settings_choose_word_meaning_box);
            multiMeaningSwitch = dialog.findViewById(R.id.review_settings_choose_word_meaning_switch);
            // Seeded before the listener is attached, so the initial state neither writes back nor
            // posts an event. Each user toggle saves the value and posts an ActionEvent with id
            // -100 on the default EventBus.
            multiMeaningSwitch.setChecked(AppSettings.getInstance2(MainApplication.getContext()).getHSKMutipleMeaningOn());
            multiMeaningSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                AppSettings.getInstance2(MainApplication.getContext()).setHSKMutipleMeaningOn(isChecked);
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.setActionId(-100);
                EventBus.getDefault().post(actionEvent);
            });

            // Size controls: labels and frames for large, medium and small, plus an extra frame
            // that is looked up only.
            sizeLargeLabel = (TextView)dialog.findViewById(R.id.read_label);
            sizeLargeFrame = (FrameLayout)dialog.findViewById(R.id.size_frame_large);
            sizeMediumLabel = (TextView)dialog.findViewById(R.id.size_text_medium);
            sizeMediumFrame = (FrameLayout)dialog.findViewById(R.id.size_frame_medium);
            sizeSmallLabel = (TextView)dialog.findViewById(R.id.size_text_small);
            sizeSmallFrame = (FrameLayout)dialog.findViewById(R.id.size_frame_small);
            sizeExtraFrame = (FrameLayout)dialog.findViewById(R.id.size_extra_warning_group);

            alphaLabel = (WgrTextView) dialog.findViewById(R.id.alpha_text);
            hskTitleLabel = (TextView) dialog.findViewById(R.id.alpha_label);
            toneLabel = (WgrTextView) dialog.findViewById(R.id.tone_text);

            // Both labels observe the dialog's context as a LifecycleOwner; this cast is the
            // reason the dialog keeps its context.
            alphaLabel.startObserve((LifecycleOwner) dialog.context);
            toneLabel.startObserve((LifecycleOwner) dialog.context);

            // Each size tap saves 2, 1 or 0 and restyles at once. No listener fires here; the
            // change reaches changeListener on dismiss by comparison with the size snapshot.
            sizeLargeFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppSettings.getInstance2(MainApplication.getContext()).setDisplaySize(2);
                    updateDisplaySizeStyles(2);
                }
            });

            sizeMediumFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppSettings.getInstance2(MainApplication.getContext()).setDisplaySize(1);
                    updateDisplaySizeStyles(1);
                }
            });

            sizeSmallFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppSettings.getInstance2(MainApplication.getContext()).setDisplaySize(0);
                    updateDisplaySizeStyles(0);
                }
            });

            // Taps on the current mode return early. Otherwise the handler saves the mode, moves
            // the selection and tells cardListener right away; the dismiss handler later reports
            // the same change again by comparison.
            hc3FirstView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sideOneView.isSelected()){
                        return;
                    }
                    AppSettings.getInstance2(MainApplication.getContext()).setHC3ReviewMode(0);
                    selectHc3Mode(0);
                    if (cardListener != null) {
                        cardListener.onDisplayModeChanged(dialog, true);
                    }
                }
            });
            hc3SecondView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sideTwoView.isSelected()){
                        return;
                    }
                    AppSettings.getInstance2(MainApplication.getContext()).setHC3ReviewMode(1);
                    selectHc3Mode(1);
                    if (cardListener != null) {
                        cardListener.onDisplayModeChanged(dialog, true);
                    }
                }
            });
            hc3ThirdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sideThreeView.isSelected()){
                        return;
                    }
                    AppSettings.getInstance2(MainApplication.getContext()).setHC3ReviewMode(2);
                    selectHc3Mode(2);
                    if (cardListener != null) {
                        cardListener.onDisplayModeChanged(dialog, true);
                    }
                }
            });



            // The HSK info row is what selects display setting 0. Like the other three display
            // rows, it returns early when its button is already selected, otherwise saves,
            // reselects and notifies hc3Listener.
            hskInfoRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (displayFirstButton.isSelected()){
                        return;
                    }
                    AppSettings.getInstance2(MainApplication.getContext()).setDisplaySetting(0);
                    selectDisplaySetting(0);
                    if (hc3Listener != null) {
                        hc3Listener.onDisplayModeChanged(dialog, true);
                    }
                }
            });
            // The second row saves display setting 1, which hides the alpha group when
            // displayGroupShown is true.
            displaySecondView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (displaySecondButton.isSelected()){
                        return;
                    }
                    AppSettings.getInstance2(MainApplication.getContext()).setDisplaySetting(1);
                    selectDisplaySetting(1);
                    if (hc3Listener != null) {
                        hc3Listener.onDisplayModeChanged(dialog, true);
                    }
                }
            });
            // The fourth row saves display setting 3, which shows the tone slider when
            // displayGroupShown is true.
            displayFourthView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (displayFourthButton.isSelected()){
                        return;
                    }
                    AppSettings.getInstance2(MainApplication.getContext()).setDisplaySetting(3);
                    selectDisplaySetting(3);
                    if (hc3Listener != null) {
                        hc3Listener.onDisplayModeChanged(dialog, true);
                    }
                }
            });
            // The third row saves display setting 2, which shows the alpha slider when
            // displayGroupShown is true.
            displayThirdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (displayThirdButton.isSelected()){
                        return;
                    }
                    AppSettings.getInstance2(MainApplication.getContext()).setDisplaySetting(2);
                    selectDisplaySetting(2);
                    if (hc3Listener != null) {
                        hc3Listener.onDisplayModeChanged(dialog, true);
                    }
                }
            });
            
            // Show-on-card rows only save and reselect. wordListener learns of the change on
            // dismiss by comparison with the snapshot.
            cardNoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (reviewFirstButton.isSelected()){
                        return;
                    }
                    AppSettings.getInstance2(MainApplication.getContext()).setShowOnCardSetting(0);
                    selectShowOnCard(0);
                }
            });
            cardBothView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (reviewSecondButton.isSelected()){
                        return;
                    }
                    AppSettings.getInstance2(MainApplication.getContext()).setShowOnCardSetting(2);
                    selectShowOnCard(2);
                }
            });
            cardFrontView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (reviewThirdButton.isSelected()){
                        return;
                    }
                    AppSettings.getInstance2(MainApplication.getContext()).setShowOnCardSetting(1);
                    selectShowOnCard(1);
                }
            });

            // Word mode rows save 1 for word and 2 for sentence. The early return checks the row
            // view's own selected state, not the button's.
            wordModeWordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (wordModeWordView.isSelected()){
                        return;
                    }
                    AppSettings.getInstance2(MainApplication.getContext()).setWordReviewMode(1);
                    selectWordReviewMode(1);
                }
            });
            wordModeSentenceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (wordModeSentenceView.isSelected()){
                        return;
                    }
                    AppSettings.getInstance2(MainApplication.getContext()).setWordReviewMode(2);
                    selectWordReviewMode(2);
                }
            });

            // Grammar rows save 1 for on and 2 for off, with the same early-return pattern on the
            // row views.
            grammarOnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (grammarOnView.isSelected()){
                        return;
                    }
                    AppSettings.getInstance2(MainApplication.getContext()).setGrammarReviewMode(1);
                    selectGrammarMode(1);
                }
            });
            grammarOffView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (grammarOffView.isSelected()){
                        return;
                    }
                    AppSettings.getInstance2(MainApplication.getContext()).setGrammarReviewMode(2);
                    selectGrammarMode(2);
                }
            });

            // Progress is set before the listeners are attached, and the listeners store only
            // changes with fromUser true, so seeding never writes back.
            alphaSeekBar = (DiscreteSeekBar)dialog.findViewById(R.id.alpha_seekbar);
            toneSeekBar = (DiscreteSeekBar)dialog.findViewById(R.id.tone_seekbar);
            
            setAlphaProgress(readDisplayAlpha());
            setToneProgress(readDisplayToneAlpha());

            alphaSeekBar.setThumbColor(ContextCompat.getColor(context,R.color.review_word_content),ContextCompat.getColor(context,R.color.review_word_content));
            // Stores each user step immediately; the alpha change reaches changeListener on
            // dismiss.
            alphaSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    if(fromUser) {
                        AppSettings.getInstance2(MainApplication.getContext()).setDisplayAlhpa(value);
                    }
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                }
            });

            toneSeekBar.setThumbColor(ContextCompat.getColor(context,R.color.review_word_content),ContextCompat.getColor(context,R.color.review_word_content));
            // Same as the alpha slider, but for the tone alpha setting.
            toneSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    if(fromUser) {
                        AppSettings.getInstance2(MainApplication.getContext()).setDisplayToneAlhpa(value);
                    }
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                }
            });

            speedSeekBar = (DiscreteSeekBar)dialog.findViewById(R.id.speed_seekbar);
            speedLabel = (TextView)dialog.findViewById(R.id.speed_label);

            setPlaySpeedLabel(readPlaySpeed());

            speedSeekBar.setThumbColor(ContextCompat.getColor(context,R.color.review_word_content),ContextCompat.getColor(context,R.color.review_word_content));
            // Shows the bubble text as progress divided by ten, so a progress of 12 reads "1.2".
            speedSeekBar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
                @Override
                public int transform(int value) {
                    return 0;
                }

                @Override
                public boolean useStringTransform() {
                    return true;
                }

                @NonNull
                @Override
                public String transformToString(int value) {
                    return String.valueOf((float)value*1.0f/10.0f);
                }
            });
            // Speed is saved only when the finger lifts, not during the drag. For example,
            // progress 15 stores 1.5 and sets the label to "1.5 x". A FilePathEvent naming
            // speedsample.mp3 is then posted on the default EventBus.
            speedSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                    float v = (float)(seekBar.getProgress())*1.0f/10.0f;

                    AppSettings.getInstance2(MainApplication.getContext()).setPlaySpeed(v);

                    speedLabel.setText(String.valueOf(v) + " x");

                    EventBus.getDefault().post(new FilePathEvent("speedsample.mp3"));
                }
            });

            // Attached before applyFlagVisibility seeds the switch, so that seeding passes through
            // this handler when it changes the state.
            soundSwitch = (Switch)dialog.findViewById(R.id.sound_switch);
            soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked) {
                        AppSettings.getInstance2(MainApplication.getContext()).setSoundSetting(true);
                    } else {
                        AppSettings.getInstance2(MainApplication.getContext()).setSoundSetting(false);
                    }
                }
            });

            // The assignment inside the argument stores the same switch in both builder and
            // dialog. No listener is attached here; callers use setAutoAudioChecked on the dialog.
            dialog.setAutoAudioSwitch(
                    autoAudioSwitch = (Switch) dialog.findViewById(R.id.auto_audio_switch)
            );

            // The switch is stored in both objects, seeded before its listener is attached, and on
            // each user toggle saves the mode and swaps the label text. charReviewLabel is looked
            // up further down, but the listener only runs on user toggles after build() returns.
            dialog.setHasCharReview(
                    charReviewSwitch = (Switch) dialog.findViewById(R.id.review_read_switch)
            );
            charReviewSwitch.setChecked(AppSettings.getInstance2(MainApplication.getContext()).getCharReviewMode());
            charReviewSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                AppSettings.getInstance2(MainApplication.getContext()).setCharReviewMode(isChecked);
                if (isChecked) {
                    charReviewLabel.setText(R.string.db_setting_char_review_on);
                } else {
                    charReviewLabel.setText(R.string.db_setting_char_review_off);
                }
            });


            // Exercise rows are wired to three layout boxes. The field exerciseSecondRow takes the
            // third box and exerciseThirdRow the second, so the handlers below follow the fields,
            // not the box ids.
            exerciseGroupView = dialog.findViewById(R.id.exercise_type_group);
            exerciseFirstRow = dialog.findViewById(R.id.exercise_type_first_box);
            exerciseSecondRow = dialog.findViewById(R.id.exercise_type_third_box);
            exerciseThirdRow = dialog.findViewById(R.id.exercise_type_second_box);

            exerciseFirstButton = (Button)dialog.findViewById(R.id.exercise_video_first);
            exerciseSecondButton = (Button)dialog.findViewById(R.id.exercise_video_second);
            exerciseThirdButton = (Button)dialog.findViewById(R.id.exercise_video_third);

            // Rows save 1, 2 or 0 and select the matching button through selectVideoReviewMode.
            // They have no early return, so a repeat tap still saves and notifies
            // reviewModeListener with true.
            exerciseFirstRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppSettings.getInstance2(MainApplication.getContext()).setVideoReviewExerciseType(1);
                    selectVideoReviewMode(1);
                    if (reviewModeListener != null) {
                        reviewModeListener.onReviewModeChanged(dialog, true);
                    }
                }
            });
            exerciseThirdRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppSettings.getInstance2(MainApplication.getContext()).setVideoReviewExerciseType(2);
                    selectVideoReviewMode(2);
                    if (reviewModeListener != null) {
                        reviewModeListener.onReviewModeChanged(dialog, true);
                    }
                }
            });
            exerciseSecondRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppSettings.getInstance2(MainApplication.getContext()).setVideoReviewExerciseType(0);
                    selectVideoReviewMode(0);
                    if (reviewModeListener != null) {
                        reviewModeListener.onReviewModeChanged(dialog, true);
                    }
                }
            });

            charReviewRow = dialog.findViewById(R.id.char_review_row);
            wordRow = dialog.findViewById(R.id.word_in_review_row);
            hskFilterSwitch = (Switch)dialog.findViewById(R.id.review_use_hsk_filter_switch);
            hskFilterRow = dialog.findViewById(R.id.review_use_hsk_filter_box);
            dailyLimitView = (AdjustablLabelView)dialog.findViewById(R.id.adjust_view);
            charReviewLabel = (TextView)dialog.findViewById(R.id.char_review_label);
            // The label is set from the stored mode here because the switch seeding above happened
            // before its listener was attached.
            if (AppSettings.getInstance2(MainApplication.getContext()).getCharReviewMode()) {
                charReviewLabel.setText(R.string.db_setting_char_review_on);
            } else {
                charReviewLabel.setText(R.string.db_setting_char_review_off);
            }

            // Per-course snapshots, also used to seed the controls. The switch is checked before
            // its listener is attached, so seeding does not save or change the filter row.
            hskFilterOn = AppSettings.getInstance2(MainApplication.getContext()).isAiReviewUsing(courseId);
            dailyLimitValue = AppSettings.getInstance2(MainApplication.getContext()).getSelfReviewCount(courseId);
            hskFilterSwitch.setChecked(hskFilterOn);
            hskFilterSwitch.setOnCheckedChangeListener(((buttonView, isChecked) -> {
                AppSettings.getInstance2(MainApplication.getContext()).setAiReviewUsing(courseId, isChecked);
                updateHskFilterVisibility();
            }));
            // The bounds are set before the current value, so the daily count can be stepped
            // between 1 and 100.
            dailyLimitView.setMinValue(1);
            dailyLimitView.setMaxValue(100);
            dailyLimitView.setCurValue(dailyLimitValue);
            dailyLimitView.adjustValueAndBtn();

            // Each value change is saved straight away for the current course; the dismiss handler
            // decides whether it counts as an extras change.
            dailyLimitView.setValueChangedCallBack(integer -> {
                AppSettings.getInstance2(MainApplication.getContext()).setSelfReviewCount(courseId, integer);
                return null;
            });
            // Must run last, after every view field is assigned and the listeners are attached.
            applyFlagVisibility();

            return dialog;
        }
    }

    /**
     * Shows the "has selection" title with the summary text only when the HSK filter setting is on
     * and the summary from HskReadingUtils is non-empty. When the filter is off, or the summary is
     * null or empty, it shows the "none" title and hides the text.
     */
    public void refreshHskFilterInfo() {
        boolean useFilter = AppSettings.getInstance2(MainApplication.getContext()).getHSKFilterOn();
        if (useFilter) {
            hskInfoText.setVisibility(View.VISIBLE);
            String text = HskReadingUtils.INSTANCE.getHSKFilterInfoText();
            if (text == null || text.length() == 0) {
                hskTitleText.setText(R.string.hsk_reading_hsk_filter_none);
                hskInfoText.setVisibility(View.GONE);
            } else {
                hskTitleText.setText(R.string.hsk_reading_hsk_filter_has_selection);
                hskInfoText.setText(text);
            }
        } else {
            hskTitleText.setText(R.string.hsk_reading_hsk_filter_none);
            hskInfoText.setVisibility(View.GONE);
        }
    }

    /**
     * Assigned by build() before the first refreshHskFilterInfo call; refreshHskFilterInfo fails
     * on a dialog created without the builder.
     */
    public TextView hskInfoText;
    public TextView hskTitleText;
}
