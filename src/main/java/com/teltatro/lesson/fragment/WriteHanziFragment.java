package com.teltatro.lesson.fragment;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.CharacterInfo;
import com.teltatro.data.bean.unproguard.common.CharacterInfo3;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.PictureInfo;
import com.teltatro.data.bean.unproguard.StrokeData;
import com.teltatro.data.bean.unproguard.questionmodels.CharacterQuestion;
import com.teltatro.data.business.KnowledgePointStore;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.data.business.CharacterGraphicStore;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.event.EventRegistry;
import com.teltatro.handwriting.Recognizer;
import com.teltatro.handwriting.Result;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ErrorLogUtils;
import com.teltatro.utils.bussiness.KpResourceManager;
import com.teltatro.utils.bussiness.RadicalsRepository;
import com.teltatro.utils.common.CountDownTimer2;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.common.ViewAnimators;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.PinyinUtils2;
import com.teltatro.utils.TextDisplayUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.dialog.CharacterDialog;
import com.teltatro.views.widgets.CharacterView;
import com.teltatro.views.widgets.CustomButton;
import com.zalsalix.ext.Ext2Kt;

import app.review.srs.ResourceDetailLauncher;
import app.evvilix.DownloadTask2;
import com.teltatro.review.events.CollectChangedEvent;
import app.review2.CharacterEntry;
import app.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DownloadTask2.DownloadListener so that the radical download started from the radical
 * button can call back into futureComplete; the other download callbacks do nothing.
 */
public class WriteHanziFragment extends BaseFragment implements DownloadTask2.DownloadListener {
    /**
     * Argument key for an int built by OR-ing the FLAG_ constants below; readArguments reads it
     * and keeps the modeFlags default when the key is absent.
     */
    public static final String KEY_MODE = "key_mode";
    // Practice mode
    public static final int FLAG_WRITE        = 0b00000000000001;
    public static final int FLAG_TRACE        = 0b00000000000010;
    // Controls
    public static final int FLAG_STROKE_TIP   = 0b00000000000100;
    public static final int FLAG_SKIP         = 0b00000000001000;
    public static final int FLAG_COLLECT      = 0b00000000010000;
    public static final int FLAG_EYE_HINT     = 0b00000000100000;
    public static final int FLAG_COUNTDOWN    = 0b00000001000000;
    public static final int FLAG_NO_AUTO_NEXT = 0b00000010000000;
    public static final int FLAG_HIDE_SKIP_MASK = 0b00000100000000;
    public static final int FLAG_COLLECT_TOAST = 0b00001000000000;
    public static final int FLAG_DETAIL = 0b00010000000000;
    public static final int FLAG_EXTRA = 0b00100000000000;
    public static final int FLAG_NO_AUTO_PLAY = 0b01000000000000;

    /**
     * States of the eye button. A click cycles HIDDEN to VISIBLE to PARTIAL and back to HIDDEN,
     * and updateEyeIcon picks the drawable that matches the state.
     */
    public static final int EYE_STATE_HIDDEN  = 0;
    public static final int EYE_STATE_PARTIAL = 1;
    public static final int EYE_STATE_VISIBLE = 2;

    /**
     * Stays true until the first onResume that plays the word audio, so resuming the fragment
     * later does not replay it automatically.
     */
    private boolean pendingAutoPlay = true;

    private CharacterQuestion question;
    /**
     * Word details for the radical dialog. showRadicalDialog loads them on first use and reuses
     * them afterwards.
     */
    private CharacterEntry cachedHanzi;
    private KnowledgePointStore collectionManager;
    private KpResourceManager questionService;
    /**
     * Stroke graphic for the first display character of the question. The stroke count, code,
     * scale and reference points all come from it, and setupViews fails when it is missing.
     */
    private StrokeData graphicDatum;
    private PictureInfo interpretation;
    private ObjectAnimator illustrationAnimator;
    private UserPreferenceStore illustrationState;
    private Recognizer recognizer;

    private boolean writeFlag = false;
    private boolean traceFlag = false;
    /**
     * Default used when the arguments lack KEY_MODE. 0b00001111101 is 125, the sum of WRITE (1),
     * STROKE_TIP (4), SKIP (8), COLLECT (16), EYE_HINT (32) and COUNTDOWN (64). By default the
     * learner therefore writes first, with a visible eye hint and the countdown enabled.
     */
    private int modeFlags = 0b00001111101;
    /**
     * 1 means free writing and 2 means tracing. setupWritingMode and setupTracingMode also set it
     * when they switch the canvas.
     */
    private int practiceMode = 1;
    private int eyeState = EYE_STATE_HIDDEN;
    private boolean showCollect = true;
    private boolean showSkip = true;
    private boolean showStrokeTip = true;
    private boolean useCountdown = true;
    private boolean collected = false;
    private boolean passed = false;
    private boolean autoNext = true;
    private boolean hideSkipMask = false;
    private String courseId;
    private String language;
    private boolean showCollectToast = false;
    private boolean showDetailBtn = false;
    private boolean showRadicalBtn = false;
    private boolean showIllustrationBtn = false;
    /**
     * Repeating hint timer of tracing mode. Every cancel also sets it to null, so the null checks
     * elsewhere tell whether it is still running.
     */
    private CountDownTimer2 hintTimer;
    /**
     * -1 when this fragment has no playback pending, 0 right after it asks for playback, and 1
     * once onAudioStateChangeEvent has started the speaker animation.
     */
    private int speakerState = -1;
    /**
     * Set when inflating the layout throws. onResume then finishes the activity, and onDestroyView
     * skips all view cleanup because no views were bound.
     */
    private boolean inflateFailed = false;
    /**
     * Cleared by FLAG_NO_AUTO_PLAY and checked together with pendingAutoPlay in onResume.
     */
    private boolean autoPlayEnabled = true;

    Unbinder unbinder;
    @BindView(R.id.activity_write_character_view)
    CharacterView mCharacterView;
    @BindView(R.id.lesson_question_panel_trans)
    TextView mTrans;
    @BindView(R.id.activity_write_character_hanzi)
    TextView mHanziTv;
    @BindView(R.id.lesson_question_panel_pinyin)
    TextView mPinyin;
    @BindView(R.id.lesson_write_character_interpert)
    CustomButton mEyeBtn;
    @BindView(R.id.lesson_write_character_wipe)
    CustomButton mWipeBtn;
    @BindView(R.id.skip_btn)
    TextView mSkipBtn;
    @BindView(R.id.skip_btn_mask)
    View mSkipBtnMask;
    @BindView(R.id.activity_write_character_info_container)
    LinearLayout mInfoLayout;
    @BindView(R.id.activity_write_character_stroke_tip)
    TextView mStrokeTip;
    @BindView(R.id.lesson_audio_play_btn)
    ImageButton mSpeaker;
    @BindView(R.id.lesson_collect_btn)
    ImageButton mBtnCollect;
    @BindView(R.id.lesson_detail_btn)
    ImageButton mBtnDetail;
    @BindView(R.id.lesson_radical_btn)
    ImageButton mBtnRadical;
    @BindView(R.id.lesson_illustration_btn)
    ImageButton mBtnIllustration;
    @BindView(R.id.button_grp_2)
    FrameLayout mBtn1Container;

    /**
     * Reads the persisted flag that is set on the first illustration click. While the flag is
     * unset, the illustration button pulses.
     */
    private boolean isIllustrationUnseen() {
        return !illustrationState.getCharacterIllustrationEverClickedFlag();
    }

    /**
     * Turns modeFlags into the mode and display fields. readArguments calls it once, before
     * setupViews reads those fields.
     */
    private void parseModeFlags() {
        int flags = this.modeFlags;
        // If neither WRITE nor TRACE is set, practiceMode keeps its default of 1. If both are set,
        // the later TRACE check wins and the exercise starts in tracing mode, while writeFlag
        // stays true.
        if ((flags & FLAG_WRITE) > 0) {
            this.practiceMode = 1;
            this.writeFlag = true;
        }
        if ((flags & FLAG_TRACE) > 0) {
            this.practiceMode = 2;
        }
        if ((flags & FLAG_STROKE_TIP) > 0) {
            this.showStrokeTip = true;
        } else {
            this.showStrokeTip = false;
        }
        if ((flags & FLAG_SKIP) > 0) {
            this.showSkip = true;
        } else {
            this.showSkip = false;
        }
        // The eye hint depends on the mode chosen above: it starts PARTIAL in tracing and VISIBLE
        // otherwise. Example: flags 0b100010 (TRACE 2 plus EYE_HINT 32) give practiceMode 2 and
        // EYE_STATE_PARTIAL. Without EYE_HINT the state is HIDDEN in either mode.
        if ((flags & FLAG_EYE_HINT) > 0) {
            if (this.practiceMode == 2) {
                this.eyeState = EYE_STATE_PARTIAL;
                this.traceFlag = true;
            } else {
                this.eyeState = EYE_STATE_VISIBLE;
            }
        } else {
            this.eyeState = EYE_STATE_HIDDEN;
        }
        if ((flags & FLAG_COUNTDOWN) > 0) {
            this.useCountdown = true;
        } else {
            this.useCountdown = false;
        }
        if ((flags & FLAG_COLLECT) > 0) {
            this.showCollect = true;
        } else {
            this.showCollect = false;
        }
        // A set bit disables the behaviour, so autoNext is true unless FLAG_NO_AUTO_NEXT is
        // present.
        if ((flags & FLAG_NO_AUTO_NEXT) > 0) {
            this.autoNext = false;
        } else {
            this.autoNext = true;
        }
        if ((flags & FLAG_HIDE_SKIP_MASK) > 0) {
            this.hideSkipMask = true;
        } else {
            this.hideSkipMask = false;
        }
        if ((flags & FLAG_COLLECT_TOAST) > 0) {
            this.showCollectToast = true;
        } else {
            this.showCollectToast = false;
        }
        if ((flags & FLAG_DETAIL) > 0) {
            this.showDetailBtn = true;
        } else {
            this.showDetailBtn = false;
        }
        if ((flags & FLAG_DETAIL) > 0) {
            this.showRadicalBtn = true;
        } else {
            this.showRadicalBtn = false;
        }
        if ((flags & FLAG_NO_AUTO_PLAY) > 0) {
            this.autoPlayEnabled = false;
        } else {
            this.autoPlayEnabled = true;
        }
        // The current course's flagL is the last assignment to showRadicalBtn, so it decides the
        // final value whatever FLAG_DETAIL set above.
        if (CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).flagL) {
            this.showRadicalBtn = true;
        } else {
            this.showRadicalBtn = false;
        }
        // The illustration button also needs the course's flagM. setupViews additionally requires
        // the character to have an interpretation before showing it.
        if (CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).flagM) {
            this.showIllustrationBtn = true;
        } else {
            this.showIllustrationBtn = false;
        }
    }

    /**
     * Re-applies eyeState to the canvas and the printed character after a mode switch or a page
     * load. Unlike the eye button, it only adds hints: HIDDEN just hides the printed character and
     * does not hide an existing outline.
     */
    private void applyEyeState() {
        updateEyeIcon();
        if (eyeState == EYE_STATE_VISIBLE) {
            mCharacterView.showOutline();
            mCharacterView.demonstrateCurrentStroke();
            mHanziTv.setVisibility(View.VISIBLE);
        } else if (eyeState == EYE_STATE_HIDDEN) {
            mHanziTv.setVisibility(View.GONE);
        } else {
            mCharacterView.showOutline();
            mHanziTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a dialog that draws the character and highlights the strokes of its first radical
     * component in green, with the radical's description below.
     */
    private void showRadicalDialog() {
        // Loads the character details once through KpResourceManager and caches them. If nothing
        // is found, the method returns without any dialog.
        if (cachedHanzi == null) {
            List<CharacterEntry> characters =
                    this.questionService.loadWordDetails(courseId, LanguageUtils.getAppCurrentLanguage(), Arrays.asList(question.Char.Id));
            if (characters != null && characters.size() != 0) {
                cachedHanzi = characters.get(0);
            }
        }
        if (cachedHanzi == null) {
            return;
        }
        final List<CharacterInfo> components = cachedHanzi.getComponents();
        if (!CollectionUtils.isNotEmptyCollection(components)) {
            return;
        }
        // Take the first radical
        CharacterInfo r = null;
        // When no component is flagged is_radical, target stays null. The dialog then draws all
        // strokes plainly and leaves the description text unset.
        for (int i = 0; i < components.size(); i++) {
            CharacterInfo component = components.get(i);
            if (component.is_radical) {
                r = component;
                break;
            }
        }
        final CharacterInfo target = r;
        // The dialog width is the screen width minus 30 dp, with a 0.4 dim behind it. The window
        // attributes are applied before setContentView.
        final Dialog dialog = new Dialog(getActivity());
        // Background color according to theme

        dialog.getWindow().setBackgroundDrawableResource(ThemeResources.getRadicalResId());
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        wlp.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30);
        wlp.alpha = 1.0f;
        wlp.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(wlp);
        dialog.setContentView(R.layout.dialog_radical);

        View container = dialog.findViewById(R.id.dialog_radical_page_container);
        View close = container.findViewById(R.id.dialog_radical_page_close);

        // The dialog has its own CharacterView showing the same stroke data. All drawing happens
        // in onPageLoaded, after initCanvas and clearCharacter have prepared it.
        final CharacterView strokeView = (CharacterView) dialog.findViewById(R.id.dialog_radical_page_stroke_view);
        strokeView.setGraphDatum(this.graphicDatum);
        strokeView.setPageListener(new CharacterView.PageListener() {
            @Override
            public void onPageLoaded(WebView webview, String url) {
                strokeView.initCanvas();
                strokeView.clearCharacter();
                if (target == null) {
                    strokeView.drawGraphStrokes();
                    return;
                }
                // Highlight the radical's strokes
                strokeView.showOutline();
                // Each stroke listed for the radical component is drawn in the highlight colour
                // over the outline. These stroke entries come from the component data, not from
                // graphicDatum.
                for (int i = 0; i < target.strokes.size(); i++) {
                    strokeView.drawStroke(target.strokes.get(i), "#00D592");
                }
            }

            @Override
            public void onDemonstrationFinished(CharacterView mCharacterView) {

            }
        });

        // The description is looked up by radical id in the current app language. If no entry
        // exists, the text view keeps its layout default.
        CharacterInfo3 radicalInfo = null;
        if (r != null) {
            radicalInfo = RadicalsRepository.getInstence().getRadical(LanguageUtils.getAppCurrentLanguage(), r.id);
        }
        TextView tv = (TextView) container.findViewById(R.id.dialog_radical_page_info);
        if (radicalInfo != null) {
            tv.setText(CharacterInfo3.getInfo(radicalInfo));
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Releases the dialog's WebView on dismiss, so a closed dialog does not keep its page
        // alive.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                strokeView.destroyWebView();
            }
        });
        // The dialog is only shown while the fragment is still attached, because both the download
        // callback and a click can run this method.
        if (isAdded()) {
            dialog.show();
        }
    }

    /**
     * Creates the pulse animator once and starts the same instance on later calls. Over 2000 ms it
     * scales the button to 1.2 at a quarter, back to 1 at half, then holds. It repeats until it is
     * ended by the illustration click or by onDestroyView.
     */
    private void startIllustrationPulse() {
        if (illustrationAnimator == null) {
            illustrationAnimator = ViewAnimators.scaleXYKeyframes(2000, mBtnIllustration,
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(.25f, 1.2f),
                    Keyframe.ofFloat(.5f, 1f),
                    Keyframe.ofFloat(1f, 1f));
            illustrationAnimator.setRepeatMode(Animation.RESTART);
            illustrationAnimator.setRepeatCount(Animation.INFINITE);
        }
        illustrationAnimator.start();
    }

    /**
     * Must run before setupViews: it creates the preference store read by isIllustrationUnseen and
     * fills the mode fields. getArguments is expected to be non-null here.
     */
    private void readArguments() {
        this.illustrationState = new UserPreferenceStore();
        Bundle args = getArguments();
        this.modeFlags = args.getInt(KEY_MODE, this.modeFlags);
        this.parseModeFlags();
    }

    private void onSkip(boolean skipClk) {
    }

    /**
     * Binds the question to the views and chooses the starting mode. It throws when the model is
     * not a CharacterQuestion or no stroke graphic exists; getCheckButtonMode turns that into -1,
     * and onCreateView then returns a null view.
     */
    private void setupViews() throws Exception {
        try {
            // questionModel is inherited. A wrong model type is rethrown as ClassCastException,
            // which getCheckButtonMode catches like any other setup failure.
            this.question = (CharacterQuestion) questionModel.Model;
        } catch (ClassCastException e) {
            e.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }
        clearPlayUnits();
        setPanelHidden(true);
        collectionManager = new KnowledgePointStore(getContext());
        questionService = new KpResourceManager(getContext());
        courseId = CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).courseTypePrefix;
        language = LanguageUtils.getAppCurrentLanguage();
        // The collected state is read from the difficult-point store for the current course.
        // onResume refreshes it whenever the collect button is shown.
        collected = collectionManager.isDifficultPoint(CourseUtils.getCurrentCourseId(), question.Char.Id);

        String code = TextDisplayUtils.getDisplayText(question.Char);
        CharacterGraphicStore hanziUtility = new CharacterGraphicStore(getContext());
        // Only the first character of the display text is looked up, so a multi-character text is
        // practised through its first character.
        this.graphicDatum = hanziUtility.findByCode(TextDisplayUtils.getDisplayText(question.Char).charAt(0));
        // Setup stops here, before any listener is wired, because neither mode can work without
        // stroke data.
        if (graphicDatum == null) {
            throw new Exception("null graphicDatum");
        }
        recognizer = Recognizer.getInstance();
        mCharacterView.setGraphDatum(this.graphicDatum);
        mCharacterView.setHandwritingEnabled(false);
        // interpretation decides whether the illustration button is shown and whether writing mode
        // opens the character card automatically.
        interpretation = question.Char.getCharacterInterpretation();

        mPinyin.setText(PinyinUtils2.joinPinyinSyllables(question.Char.Pinyin));
        mTrans.setText(TextDisplayUtils.getDisplayTrans(question.Char));
        mHanziTv.setText(ChineseTextUtils.chooseChineseText(question.Char.Txt, question.Char.Txt_Trad));
        mHanziTv.setTextLocale(Locale.CHINESE);

        // A long press plays the word resource immediately, while a normal tap goes through
        // onViewClicked and calls playWithSlow. Both set speakerState to 0, so the next audio
        // start event animates the icon.
        mSpeaker.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                speakerState = 0;
                playImmediately(question.Char.getWordResource());
                return true;
            }
        });
        // A hidden collect button is also made unclickable, so it cannot toggle the store.
        if (showCollect) {
            Ext2Kt.intoCollectButton(mBtnCollect, collected);
            mBtnCollect.setClickable(true);
            mBtnCollect.setVisibility(View.VISIBLE);
        } else {
            mBtnCollect.setClickable(false);
            mBtnCollect.setVisibility(View.GONE);
        }

        mEyeBtn.setImgBackgroundDefaultColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.ColorPrimary));
        mEyeBtn.setImgTinit(ContextCompat.getColor(getContext(), R.color.WhiteColor));
        // HIDDEN goes to VISIBLE (outline plus a demonstration of the current stroke), VISIBLE
        // goes to PARTIAL (outline only), and PARTIAL goes to HIDDEN (outline and printed
        // character removed). Any press also cancels the tracing hint timer permanently.
        mEyeBtn.setOnCustomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eyeState == EYE_STATE_HIDDEN) {
                    mCharacterView.showOutline();
                    mCharacterView.demonstrateCurrentStroke();
                    eyeState = EYE_STATE_VISIBLE;
                    mHanziTv.setVisibility(View.VISIBLE);
                } else if (eyeState == EYE_STATE_PARTIAL) {
                    mCharacterView.clearDemonstrateStrokes();
                    mCharacterView.hideOutline();
                    eyeState = EYE_STATE_HIDDEN;
                    mHanziTv.setVisibility(View.GONE);
                } else {
                    mCharacterView.clearDemonstrateStrokes();
                    mCharacterView.showOutline();
                    eyeState = EYE_STATE_PARTIAL;
                    mHanziTv.setVisibility(View.VISIBLE);
                }
                updateEyeIcon();
                if (hintTimer != null) {
                    hintTimer.cancel();
                    hintTimer = null;
                }
            }
        });
        // Only in tracing mode does this re-enable handwriting, reset the view's progress and
        // clear the written paths. The eye state is kept, and only VISIBLE demonstrates the
        // current stroke again. In writing mode the button is invisible and a press only cancels
        // any hint timer.
        mWipeBtn.setOnCustomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (practiceMode == 2) {
                    mCharacterView.setHandwritingEnabled(true);
                    mCharacterView.resetProgress();
                    mCharacterView.clearHandwriting();
                    if (eyeState == EYE_STATE_HIDDEN) {
                        // Keep in hidden state
                        mCharacterView.clearWritePaths();
                    } else if (eyeState == EYE_STATE_PARTIAL) {
                        // Keep in partial state
                        mCharacterView.clearWritePaths();
                    } else {
                        // Keep in visible state
                        mCharacterView.clearWritePaths();
                        mCharacterView.clearDemonstrateStrokes();
                        mCharacterView.demonstrateCurrentStroke();
                    }
                }
                if (hintTimer != null) {
                    hintTimer.cancel();
                    hintTimer = null;
                }
            }
        });
        updateEyeIcon();

        // parseModeFlags only ever produces 1 or 2, so one of the two setups always runs.
        switch (practiceMode) {
            case 1:
                setupWritingMode();
                break;
            case 2:
                setupTracingMode();
                break;
        }

        // The mask over the skip button stays visible unless FLAG_HIDE_SKIP_MASK is set. Its click
        // handler, the no-argument onViewClicked, does nothing.
        if (hideSkipMask) {
            mSkipBtnMask.setVisibility(View.GONE);
        } else {
            mSkipBtnMask.setVisibility(View.VISIBLE);
        }
        if (showDetailBtn) {
            mBtnDetail.setVisibility(View.VISIBLE);
        } else {
            mBtnDetail.setVisibility(View.GONE);
        }
        // Both optional buttons share mBtn1Container. This method makes the container visible when
        // either button shows and never hides it.
        if (showRadicalBtn) {
            mBtnRadical.setVisibility(View.VISIBLE);
            mBtn1Container.setVisibility(View.VISIBLE);
        }
        // The illustration button needs both the course flag and an interpretation. Until the
        // learner has opened it once, it pulses.
        if (showIllustrationBtn && interpretation != null) {
            mBtnIllustration.setVisibility(View.VISIBLE);
            mBtn1Container.setVisibility(View.VISIBLE);
            if (isIllustrationUnseen()) {
                startIllustrationPulse();
            }
        }
    }

    /**
     * Shows the character card dialog just below the translation text. showMinus is true when
     * writing mode opens it automatically and false when the illustration button does.
     */
    private void showCharacterDialog(boolean showMinus) {
        if (getContext() == null || question == null || question.Char == null || mTrans == null) {
            return;
        }
        int[] location = new int[2];
        mTrans.getLocationInWindow(location);
        // The vertical anchor is mTrans's window y plus its measured height plus 15 dp. Example:
        // mTrans at y 400 px and 60 px tall, with 15 dp equal to 45 px at density 3, gives y =
        // 505.
        int y = location[1] + mTrans.getMeasuredHeight() + ScreenUtils.dpToPx(15);
        Dialog dialog = new CharacterDialog.Builder(getContext(), question.Char, showMinus, y, new CharacterDialog.DismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, the pulse resumes only if an animator still exists and the
                // illustration has never been clicked. The automatic opening in writing mode
                // therefore only pauses the pulse.
                if (illustrationAnimator != null &&
                        !illustrationState.getCharacterIllustrationEverClickedFlag()) {
                    illustrationAnimator.start();
                }
            }
        }).create();

        // The dialog is only shown while the fragment is added and its activity is not finishing.
        if (isAdded() && !getActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows a short custom toast just above the stroke-count tip. Both modes use it for the
     * composite-stroke hint.
     */
    private void showStrokeToast(String msg) {
        // Inflate the Layout
        View toastLayout = getActivity().getLayoutInflater()
                .inflate(R.layout.toast_character,
                        null);

        Rect outRect1 = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
        int topLimit = outRect1.top;

        int[] hanziLocation = new int[2];
        // position of the stroke tip on screen
        mStrokeTip.getLocationOnScreen(hanziLocation);
        TextView tv = (TextView) toastLayout;
        tv.setText(msg);
        // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredHeight gives the toast's natural
        // height for the offset below.
        toastLayout.measure(0, 0);
        Toast toast = new Toast(getActivity().getApplicationContext());
        // The TOP gravity offset is measured from the top of the visible frame, so that top is
        // subtracted from the tip's screen y. The toast height and 7 dp are then removed to place
        // the toast above the tip. Example: tip at 700, frame top 75, toast 90 and dp_7 21 give
        // 514.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                hanziLocation[1] - topLimit - toastLayout.getMeasuredHeight() - getResources().getDimensionPixelSize(R.dimen.dp_7));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastLayout);
        toast.show();
    }

    /**
     * A value outside the three states leaves the current drawable unchanged.
     */
    private void updateEyeIcon() {
        switch (eyeState) {
            case EYE_STATE_HIDDEN:
                mEyeBtn.setImgDrawable(R.drawable.ic_eye_kill);
                break;
            case EYE_STATE_PARTIAL:
                mEyeBtn.setImgDrawable(R.drawable.ic_half_eye);
                break;
            case EYE_STATE_VISIBLE:
                mEyeBtn.setImgDrawable(R.drawable.ic_open_eye);
                break;
        }
    }

    /**
     * INVISIBLE, rather than GONE, keeps the buttons' space in the layout while writing mode hides
     * them.
     */
    private void setEyeAndWipeVisible(boolean visible) {
        if (visible) {
            mEyeBtn.setVisibility(View.VISIBLE);
            mWipeBtn.setVisibility(View.VISIBLE);
        } else {
            mEyeBtn.setVisibility(View.INVISIBLE);
            mWipeBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Writing mode shows the outline, demonstrates one stroke at a time and enables handwriting
     * once the page has loaded. After the last stroke, it switches the same canvas to tracing with
     * the PARTIAL eye state.
     */
    private void setupWritingMode() {
        practiceMode = 1;
        mCharacterView.clearDemonstrateStrokes();
        mCharacterView.resetProgress();
        mCharacterView.clearHandwriting();
        setEyeAndWipeVisible(false);
        mStrokeTip.setVisibility(View.VISIBLE);
        mHanziTv.setVisibility(View.VISIBLE);
        updateStrokeTip();
        // Page callbacks can arrive after onDestroyView has unbound the views, which sets the
        // bound fields to null, hence the null check before drawing.
        mCharacterView.setPageListener(new CharacterView.PageListener() {
            @Override
            public void onPageLoaded(WebView webview, String url) {
                if (mCharacterView == null) {
                    return;
                }
                mCharacterView.initCanvas();
                mCharacterView.clearCharacter();
                mCharacterView.showOutline();
                mCharacterView.demonstrateCurrentStroke();
                // The guide finger appears only on the first stroke, and only until onDestroyView
                // records it as shown.
                if (mCharacterView.getCurrentStrokeIndex() == 0) {
                    if (!AppPreferences.getInstanceWithContext(getContext()).isWritingFingerShowed()) {
                        mCharacterView.showGuideFinger(0);
                    }
                }
                mCharacterView.setHandwritingEnabled(true);
            }

            @Override
            public void onDemonstrationFinished(CharacterView mCharacterView) {

            }
        });
        // Handles each finished write. A match advances to the next stroke. A miss counts a
        // failure: the third twinkles the stroke, and the fourth or later forces it.
        mCharacterView.setWriteListener(new CharacterView.WriteListener() {
            @Override
            public void onWriteFinished() {
                // recognizer.ja receives the character code, the current stroke index, the
                // learner's normalized points, the reference points of that stroke and the
                // graphic's scale.
                Result recognizeResult = recognizer.ja(
                        graphicDatum.getCode(),
                        mCharacterView.getCurrentStrokeIndex(),
                        mCharacterView.getNormalizedPointsForRecognizer(),
                        graphicDatum.getNormalizedAxisPointsForRecognizer(mCharacterView.getCurrentStrokeIndex()),
                        graphicDatum.getScale(),
                        getContext()
                        );
                // A null result counts as a failure. When h is 1, the handwriting is replaced by
                // the animated stroke path, the next stroke becomes current and updateStrokeTip
                // shows its number.
                if (recognizeResult != null &&
                        recognizeResult.h == 1) {
                    mCharacterView.clearHandwriting();
                    if (!AppPreferences.getInstanceWithContext(getContext()).isWritingFingerShowed()) {
                        mCharacterView.removeGuideFinger();
                    }
                    mCharacterView.animateCurrentWritePath();
                    mCharacterView.clearDemonstrateStrokes();
                    mCharacterView.nextStroke();
                    updateStrokeTip();
                    // When a is 2, the stroke is still accepted, and the composite-stroke tip is
                    // shown as well.
                    if (recognizeResult.a == 2) {
                        showStrokeToast(getResources().getString(R.string.stroke_composite_tip));
                    }
                    // After the last stroke, handwriting is disabled. 500 ms later the canvas is
                    // cleared and reused for tracing. eyeState is set before setupTracingMode, and
                    // applyEyeState is called directly because the page has already loaded.
                    if (mCharacterView.isAllStrokesDone()) {
                        mCharacterView.setHandwritingEnabled(false);
                        mCharacterView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mCharacterView == null) {
                                    return;
                                }
                                mCharacterView.clearCharacter();
                                eyeState = EYE_STATE_PARTIAL;
                                setupTracingMode();
                                applyEyeState();
                            }
                        }, 500);

                    } else {
                        mCharacterView.demonstrateCurrentStroke();
                    }
                } else {
                    mCharacterView.incrementWriteFailedTimes();
                    // The result is checked for null in both writing and tracing mode. The third
                    // failure (count exactly 3) only shows the failure hint.
                    // From the fourth failure on, the stroke is revealed and skipped, so the
                    // learner can never be stuck on one stroke.
                    if (mCharacterView.getWriteFailedTimes() >= 3 && mCharacterView.getWriteFailedTimes() < 4) {
                        mCharacterView.twinkleCurrentStroke();
                    } else if (mCharacterView.getWriteFailedTimes() >= 4) {
                        // A forced stroke is marked wrong but otherwise follows the same path as a
                        // match, including the switch to tracing after the last stroke.
                        mCharacterView.clearHandwriting();
                        mCharacterView.clearDemonstrateStrokes();
                        mCharacterView.markStrokeWrong();
                        mCharacterView.nextStroke();
                        updateStrokeTip();
                        if (mCharacterView.isAllStrokesDone()) {
                            mCharacterView.setHandwritingEnabled(false);
                            mCharacterView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mCharacterView == null) {
                                        return;
                                    }
                                    mCharacterView.clearCharacter();
                                    eyeState = EYE_STATE_PARTIAL;
                                    setupTracingMode();
                                    applyEyeState();
                                }
                            }, 500);

                        } else {
                            mCharacterView.demonstrateCurrentStroke();
                            if (!AppPreferences.getInstanceWithContext(getContext()).isWritingFingerShowed()) {
                                mCharacterView.removeGuideFinger();
                            }
                        }
                    }
                }
            }

            @Override
            public void onWriteStarted() {

            }
        });

        // When the character has an interpretation, the card dialog opens automatically after the
        // first layout pass, once mTrans has a position to anchor it.
        if (interpretation != null) {
            mTrans.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isRemoving() || !isAdded()) {
                        return;
                    }

                    // The listener removes itself before opening the dialog, so the dialog opens
                    // once rather than on every later layout.
                    mTrans.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (illustrationAnimator != null) {
                        illustrationAnimator.end();
                    }
                    showCharacterDialog(true);
                }
            });
        }
    }

    /**
     * Re-reads the store on each resume so the button reflects changes made while the fragment was
     * paused.
     */
    private void refreshCollectState() {
        collected = collectionManager.isDifficultPoint(CourseUtils.getCurrentCourseId(), question.Char.Id);
        Ext2Kt.intoCollectButton(mBtnCollect, collected);
    }

    /**
     * Shows the 1-based number of the current stroke and the total. Once the index equals the
     * stroke count no offset is added, so the tip stays on the last number. Example: with 6
     * strokes, index 2 shows 3 of 6 and index 6 shows 6 of 6.
     */
    private void updateStrokeTip() {
        int offset = 1;
        if (mCharacterView.getCurrentStrokeIndex() == graphicDatum.getStrokeNum()) {
            offset = 0;
        }
        String tip = String.format(Locale.US, getResources().getString(R.string.stroke_stage_tip),
                ((mCharacterView.getCurrentStrokeIndex()) + offset),
                graphicDatum.getStrokeNum()
        );
        mStrokeTip.setText(tip);
    }

    /**
     * In tracing mode the learner goes over every stroke again, with the eye and wipe buttons
     * available. Finishing the last stroke, whether matched or forced, marks the question passed
     * and makes it checkable.
     */
    private void setupTracingMode() {
        practiceMode = 2;
        mStrokeTip.setVisibility(View.INVISIBLE);
        // The eye and wipe buttons become visible again, because writing mode hid them with
        // INVISIBLE.
        setEyeAndWipeVisible(true);
        mCharacterView.clearDemonstrateStrokes();
        mCharacterView.resetProgress();
        mCharacterView.clearHandwriting();
        mCharacterView.setPageListener(new CharacterView.PageListener() {
            @Override
            public void onPageLoaded(WebView webview, String url) {
                if (mCharacterView == null) {
                    return;
                }
                mCharacterView.initCanvas();
                mCharacterView.clearCharacter();
                mCharacterView.setHandwritingEnabled(true);
                applyEyeState();
            }

            @Override
            public void onDemonstrationFinished(CharacterView mCharacterView) {

            }
        });

        // Only with FLAG_COUNTDOWN: strokes are demonstrated 4000 ms after tracing starts and
        // every 4000 ms after that. The 3000 ms tick does nothing.
        if (useCountdown) {
            // onFinish restarts this same timer, so the hint animation repeats until
            // onWriteStarted, the eye or wipe button, or onDestroyView cancels it and sets it to null.
            // Every restart path checks for null first.
            hintTimer = new CountDownTimer2(4000, 3000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (mCharacterView != null) {
                        mCharacterView.demonstrateStrokes();
                    }
                    hintTimer.start();
                }
            };
            hintTimer.start();
        }

        mCharacterView.setHandwritingEnabled(true);
        // Uses the same recognizer call and failure counting as writing mode. In addition, each
        // stroke's outcome is recorded with setStrokeResult, and demonstrations are only refreshed
        // in the VISIBLE eye state.
        mCharacterView.setWriteListener(new CharacterView.WriteListener() {
            @Override
            public void onWriteFinished() {
                Result result = recognizer.ja(
                        graphicDatum.getCode(),
                        mCharacterView.getCurrentStrokeIndex(),
                        mCharacterView.getNormalizedPointsForRecognizer(),
                        graphicDatum.getNormalizedAxisPointsForRecognizer(mCharacterView.getCurrentStrokeIndex()),
                        graphicDatum.getScale(),
                        getContext()
                        );
                if (result != null && result.h == 1) {
                    mCharacterView.clearHandwriting();
                    mCharacterView.animateCurrentWritePath();
                    mCharacterView.setStrokeResult(mCharacterView.getCurrentStrokeIndex(), true);
                    mCharacterView.nextStroke();
                    if (eyeState == EYE_STATE_VISIBLE) {
                        mCharacterView.clearDemonstrateStrokes();
                    }
                    if (result.a == 2) {
                        showStrokeToast(getResources().getString(R.string.stroke_composite_tip));
                    }
                    // On completion, passed is set and the panel is shown. An EventRegistry
                    // holding the entries (0, 0) and (1, 3) goes to the listener, the question
                    // becomes checkable, and updateHearts runs when autoNext is on.
                    if (mCharacterView.isAllStrokesDone()) {
                        mCharacterView.setHandwritingEnabled(false);
                        passed = true;
                        onSkip(false);
                        setPanelHidden(false);
                        EventRegistry cer = new EventRegistry();
                        cer.putEvent(0, 0);
                        cer.putEvent(1, 3);
                        fragmentListener.postEvent(cer);
                        changeCheckState(true);
                        fragmentListener.setCheckable(true);
                        if (autoNext) {
                            updateHearts(true, false);
                        }
                        // 500 ms later all strokes twinkle. The null check covers a view that was
                        // destroyed in the meantime.
                        mCharacterView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mCharacterView != null) {
                                    mCharacterView.twinkleAllStrokes();
                                }
                            }
                        }, 500);

                    } else {
                        if (eyeState == EYE_STATE_VISIBLE) {
                            mCharacterView.demonstrateCurrentStroke();
                        }
                    }
                } else {
                    // Failed
                    mCharacterView.incrementWriteFailedTimes();
                    // The thresholds match writing mode: the third failure twinkles, and the
                    // fourth or later marks the stroke wrong and moves on. Each stroke therefore
                    // ends after at most four failed attempts.
                    if (mCharacterView.getWriteFailedTimes() >= 3 && mCharacterView.getWriteFailedTimes() < 4) {
                        mCharacterView.twinkleCurrentStroke();
                    } else if (mCharacterView.getWriteFailedTimes() >= 4) {
                        mCharacterView.clearHandwriting();
                        mCharacterView.markStrokeWrong();
                        mCharacterView.setStrokeResult(mCharacterView.getCurrentStrokeIndex(), false);
                        mCharacterView.nextStroke();
                        if (eyeState == EYE_STATE_VISIBLE) {
                            mCharacterView.clearDemonstrateStrokes();
                        }
                        if (mCharacterView.isAllStrokesDone()) {
                            mCharacterView.setHandwritingEnabled(false);
                            passed = true;
                            setPanelHidden(false);

                            EventRegistry cer = new EventRegistry();
                            cer.putEvent(0, 0);
                            cer.putEvent(1, 3);
                            fragmentListener.postEvent(cer);
                            changeCheckState(true);
                            fragmentListener.setCheckable(true);
                            if (autoNext) {
                                updateHearts(true, false);
                            }
                            mCharacterView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mCharacterView != null) {
                                        mCharacterView.twinkleAllStrokes();
                                    }
                                }
                            }, 500);

                        } else {
                            if (eyeState == EYE_STATE_VISIBLE) {
                                mCharacterView.demonstrateCurrentStroke();
                            }
                        }
                    }
                }
            }

            @Override
            public void onWriteStarted() {
                if (hintTimer != null) {
                    hintTimer.cancel();
                    hintTimer = null;
                }
            }
        });
    }

    /**
     * Runs setupViews and reports the outcome: 0 on success, -1 on any exception. onCreateView
     * treats -1 as a failed setup.
     */
    @Override
    protected int getCheckButtonMode() {
        try {
            setupViews();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


    /**
     * Called when the radical download ends. The dialog is then built from the downloaded data,
     * but only if the fragment is still attached.
     */
    @Override
    public void futureComplete(String url) {
        if (isRemoving() || !isAdded()) {
            // means fragment is removing
            return;
        }
        showRadicalDialog();
    }

    @Override
    public void futureStart() {
    }

    @Override
    public void futureInPorgress(long progress, long maxProgress) {
    }

    @Override
    public void futureCancel() {
    }

    @Override
    public void futureError(int errorcode, String message) {
    }

    @Override
    public void onQuestionReady() {

    }

    @Override
    public void onNextStep() {

    }

    /**
     * Becomes true only when tracing reaches the last stroke, whether the strokes were matched or
     * forced.
     */
    @Override
    public boolean isQuestionPassed() {
        return passed;
    }

    /**
     * Builds one state per knowledge point of the question, each carrying the same correctness
     * from result. Observable.fromIterable with no scheduler emits synchronously, so the list is
     * complete when it is returned.
     */
    @Override
    protected List<KnowledgePointState> buildKpList(final AnswerResult result) {
        final List<KnowledgePointState> list = new ArrayList<>();
        io.reactivex.Observable.fromIterable(questionModel.getKp()).subscribe(new io.reactivex.functions.Consumer<KnowledgePoint>() {
            @Override
            public void accept(KnowledgePoint knowledgePoint) throws Exception {
                KnowledgePointState state = new KnowledgePointState();
                state.state = result.isRight();
                state.kpid = knowledgePoint.Id;
                list.add(state);
            }
        });
        return list;
    }

    /**
     * Locks the fragment and reports status 0.
     */
    @Override
    protected int getAnswerStatus() {
        lockFragment();
        return 0;
    }

    /**
     * Audio states arrive on the main thread. Only a playback this fragment requested
     * (speakerState 0) starts the speaker animation, and states 1 to 3 restore the static icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStateChangeEvent(AudioStateEvent aE) {
        int state = aE.state;
        switch (state) {
            case 0:
                if (speakerState == 0) {
                    if (getContext() != null && !isRemoving()) {
                        mSpeaker.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_blue_anim));
                        ((AnimationDrawable) mSpeaker.getDrawable()).start();
                    }
                    speakerState = 1;
                }
                break;
            case 1:
            case 2:
            case 3:
                // A pending request (speakerState 0) survives these events, so it still animates
                // on the next state 0. A running or idle state returns to -1.
                if (speakerState != 0) {
                    speakerState = -1;
                }
                if (getContext() != null && !isRemoving()) {
                    mSpeaker.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_speak));
                }
                break;
        }
    }

    /**
     * Returns null both on an inflate failure and when setup fails, but only the inflate path sets
     * inflateFailed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Recognizer.getInstance();
        View rootView = null;
        try {
            rootView = createContentView(inflater, R.layout.fragment_write_hanzi, container);
            unbinder = ButterKnife.bind(this, rootView);

            readArguments();
            // Setup runs here, after binding and readArguments, because it fills the bound views
            // using the parsed flags.
            int checkState = getCheckButtonMode();
            if (checkState == -1) {
                rootView = null;
            }
        } catch (InflateException ie) {
            inflateFailed = true;

            Context context = getContext();
            if (context != null) {
                ToastHelper.createResToast(context, R.string.load_failed, Toast.LENGTH_SHORT).show();
            }

            // Walks the cause chain so the log records every nested message. Example: an
            // InflateException with one cause gives two entries, each made of "Exception:", its
            // message and CRLF.
            Throwable t = ie;
            String inflateStack = "";
            while (t != null) {
                inflateStack += "Exception:" + t.getMessage() + "\r\n";
                t = t.getCause();
            }

            // Logged under a fixed tag and code, with the top-level message and the joined cause
            // chain as separate pairs.
            ErrorLogUtils.logError("WriteHanziInflateException", "1001", new Pair<>("message", ie.getMessage()), new Pair<>("cause", inflateStack));
            return null;
        }
        return rootView;
    }

    /**
     * Releases the canvas WebView again when the fragment itself is destroyed. mCharacterView is
     * null when the views were not bound or have already been unbound.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCharacterView != null) {
            mCharacterView.destroyWebView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After an inflate failure the views and unbinder were not bound, so all of this cleanup
        // is skipped.
        if (!inflateFailed) {
            mEyeBtn.clearListeners();
            mWipeBtn.clearListeners();
            if (illustrationAnimator != null) {
                illustrationAnimator.end();
                illustrationAnimator = null;
            }
            if (hintTimer != null) {
                hintTimer.cancel();
                hintTimer = null;
            }
            if (mCharacterView != null) {
                mCharacterView.destroyWebView();
            }
            // Unbinding comes after every view call above, because it clears the bound fields.
            unbinder.unbind();
            // Records the guide finger as shown once an exercise view has been torn down, so later
            // exercises skip showGuideFinger.
            if (!AppPreferences.getInstanceWithContext(MainApplication.getContext()).isWritingFingerShowed()) {
                AppPreferences.getInstanceWithContext(MainApplication.getContext()).setWritingFingerShowed(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An inflate failure closes the whole activity here. getActivity is null when the fragment
        // is detached.
        if (inflateFailed) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else {
            // Autoplay happens on the first resume only, and never with FLAG_NO_AUTO_PLAY. Setting
            // speakerState to 0 lets the start event animate the speaker.
            if (this.pendingAutoPlay && autoPlayEnabled) {
                this.pendingAutoPlay = false;
                speakerState = 0;
                playWithSlow(question.Char.getWordResource(), true);
            }
            if (showCollect) {
                refreshCollectState();
            }
        }
    }

    /**
     * Registration in onStart is paired with unregistration in onStop, so audio events arrive only
     * while the fragment is started. The pairing matters because EventBus rejects a second
     * registration of the same subscriber.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Consumes taps on the skip mask without taking any action.
     */
    @OnClick(R.id.skip_btn_mask)
    public void onViewClicked() {
    }

    @OnClick({R.id.skip_btn, R.id.lesson_write_character_interpert, R.id.lesson_collect_btn, R.id.lesson_detail_btn,
            R.id.lesson_audio_play_btn, R.id.lesson_radical_btn, R.id.lesson_illustration_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // onSkip runs on every press. ClickThrottle.isRapidClick and showSkip then decide
            // whether the question is actually skipped, and demonstration strokes are cleared
            // first.
            case R.id.skip_btn:
                onSkip(true);
                if (!ClickThrottle.isRapidClick()) {
                    if (showSkip) {
                        mCharacterView.clearDemonstrateStrokes();
                        fragmentListener.skipQuestion();
                    }
                }
                break;
            // Toggles the character in the difficult-point store, updates the button, optionally
            // shows a toast, and posts CollectChangedEvent(1) for other EventBus subscribers.
            case R.id.lesson_collect_btn:
                if (collected) {
                    collectionManager.removeDifficultPoint(CourseUtils.getCurrentCourseId(), question.Char.Id);
                } else {
                    collectionManager.addDifficultPoint(CourseUtils.getCurrentCourseId(), question.Char.Id, false);
                }
                collected = !collected;
                Ext2Kt.intoCollectButton(mBtnCollect, collected);
                Context context = getContext();
                if (showCollectToast && context != null) {
                    if (collected) {
                        ToastHelper.createTextToastStyled(context, context.getResources().getString(R.string.collected), Toast.LENGTH_LONG, true).show();
                    } else {
                        ToastHelper.createTextToastStyled(context, context.getResources().getString(R.string.collect_cancel), Toast.LENGTH_LONG, true).show();
                    }
                }
                EventBus.getDefault().post(new CollectChangedEvent(1));
                break;
            case R.id.lesson_detail_btn:
                Context context2 = getContext();
                if (context2 == null) {
                    break;
                }
                ResourceDetailLauncher.open(context2, CourseUtils.getCurrentCourseId(), question.Char.Id, true);
                break;
            // The first illustration click stores the flag permanently and discards the pulse
            // animator, so the card's dismiss listener no longer restarts it.
            case R.id.lesson_illustration_btn:
                if (ClickThrottle.isRapidClick()) {
                    break;
                }
                if (isIllustrationUnseen()) {
                    illustrationState.setCharacterIllustrationEverClickedFlag(true);
                    if (illustrationAnimator != null) {
                        illustrationAnimator.end();
                        illustrationAnimator = null;
                    }
                }
                showCharacterDialog(false);
                break;
            // Downloads radical data when KpResourceManager reports it outdated and the network is
            // available; futureComplete then shows the dialog. Otherwise the dialog opens at once
            // with local data. An empty character id ends the handler without a dialog.
            case R.id.lesson_radical_btn:
                if (ClickThrottle.isRapidClick()) {
                    break;
                }
                if (TextUtils.isEmpty(question.Char.Id)) {
                    return;
                }
                if (this.questionService.needsUpdate(courseId, 1, language, question.Char.Id) &&
                        HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                    List<String> ids = new ArrayList<>();
                    ids.add(question.Char.Id);
                    this.questionService.downloadKps(courseId, 5000, 0, 1, language, ids, this);
                } else {
                    showRadicalDialog();
                }
                break;
            case R.id.lesson_audio_play_btn:
                speakerState = 0;
                playWithSlow(question.Char.getWordResource(), true);
                break;
        }
    }
}
