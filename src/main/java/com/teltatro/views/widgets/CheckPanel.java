/*
 * Shows the result panel after an answer is checked: it fills the inflated views from a
 * SentenceBase, then colours, titles and sizes the panel by the question id and an integer status.
 * init inflates the layout and binds the views with ButterKnife, then records baseline padding,
 * margin and height values. showAnswer calls resetView first, then picks visibilities from the
 * answer's fields and from membership of the id in the static id arrays, and finally sets the
 * title, colours and animation from status. resetView undoes the pinyin sizing and content
 * collapsing that showAnswer recorded in the pinyin* fields and contentHidden. toggleCompactMode
 * reads defaultBackgroundRes, which showAnswer switches on wrong answers, so the background it
 * restores follows the last result shown.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.common.SentenceBase;
import com.teltatro.data.bean.unproguard.common.StyledSentence;
import com.teltatro.hc3.Hc3Flags;
import com.teltatro.kotlin.utils.PunctuationHelper;
import com.teltatro.lesson.activitys.PianwuDetailActivity;
import com.teltatro.lesson.activitys.PianwuDetailPayload;
import com.teltatro.lesson.utils.LessonTextVisibility;
import com.teltatro.lesson.utils.PianwuAnalytics;
import com.teltatro.review.activity.HC3LiteralTransActivity;
import com.teltatro.review.kotlin.widget.GoLiteralTranslateBtn;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.TextColorUtils;
import com.teltatro.utils.bussiness.ThrottledClickListener;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.views.CheckPanelInputAnswerView;
import com.teltatro.views.DualSentenceCheckPanel;
import com.teltatro.views.TouchChangeScrollView;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ext.UIKt;
import com.zalsalix.ui.GrammarExplanationButton;
import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.common.HCButton;
import com.zalsalix.utils.QuestionHelper;
import com.zalsalix.utils.UserEncourageManager;

import app.prefs.AppSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckPanel extends SlidingFrameLayout {
    /**
     * Ids for which showAnswer does not apply the user's text display setting and checks the
     * mnemonic case instead; for example "3006" is also in mnemonicIds, so an answer with a
     * non-null Mnemonic shows the mnemonic views and hides pinyin, hanzi and translation.
     */
    private static final String[] pinyinSkipIds = new String[]{"48", "3003", "3004", "3006", "3010", "3011", "3015", "3016", "3017", "3018", "3037", "3029", "3030", "3031", "3032", "3033", "68", "24", "31", "45", "60"};
    /**
     * Ids whose normal content is collapsed to an invisible 30dp strip unless status is 1 or 2.
     */
    private static final String[] hideContentIds = new String[]{"19", "3010", "3011", "3017", "3018"};
    private static final String[] mnemonicIds = new String[]{"3006"};
    /**
     * Ids whose main play button is hidden; answer.hidePlayBtn hides it for any id.
     */
    private static final String[] hidePlayIds = new String[]{"42", "43", "44", "45", "107", "2001", "2003", "2004", "2005", "3010", "3011", "3013", "3017", "3018", "64"};
    /**
     * The video button needs both conditions: the id must be listed here and answer.usingPlayBtn
     * must be true, so "42" with usingPlayBtn false still hides it.
     */
    private static final String[] usingPlayIds = new String[]{"42", "43", "44", "64"};
    /**
     * When the id is listed here, showAnswer sets the whole panel GONE and returns, after
     * resetView and the common-mistake setup have already run.
     */
    public static final String[] hidePanelIds = new String[]{"46", "3001", "3002", "3005", "3007", "3008", "3009", "3013", "3014", "3020", "3021", "3022", "3023", "3024", "3025", "3026", "3027", "3028", "30288", "302881", "3035", "3039", "3040", "3041", "3042", "3043", "3044", "3045", "3046", "3047", "3048", "3050", "3051"};
    /**
     * Listed ids count as having a specified title, so the default correct or wrong title is never
     * written for them; the title changes only if the answer carries a non-null check panel title.
     */
    public static final String[] titleSkipIds = new String[]{"2001", "73", "75"};
    /**
     * Listed ids swap the normal pinyin, hanzi and translation views for their reverse variants
     * and always hide the input-answer view.
     */
    public static final String[] reverseIds = new String[]{"3029", "3030", "3031", "3032", "3033", "3034"};
    public static final String[] checkModeExcludeIds = new String[]{"24", "31", "45", "60", "68"};
    /**
     * Set from answer.showGrammarExplainBtn only when that value is non-null; resetView does not
     * clear it, so it keeps the last id seen.
     */
    public String grammarBtnId;
    /**
     * Bottom padding from the inflated layout, read once in init; setCommonMistakeVisible always
     * subtracts from this baseline, so repeated calls do not drift.
     */
    private int normalPaddingBottom;
    @BindView(2131361953)
    TextView anserString;
    @BindView(2131361963)
    View anserStringDivider;
    /**
     * Bottom margin of mContentB from the inflated layout, kept as the baseline for
     * setCommonMistakeVisible in the same way as normalPaddingBottom.
     */
    private int contentBBottomMargin;
    @BindView(2131362359)
    CustomButton changeSizeBtn;
    @BindView(2131362530)
    GrammarExplanationButton commonMistakeButton;
    private Context context;
    /**
     * True whenever mNormalContentContainer has been shrunk to 30dp or marked hidden; resetView
     * checks it to put back normalContainerHeight.
     */
    private boolean contentHidden;
    @BindView(2131362656)
    LottieAnimationView cpLottie;
    @BindView(2131362657)
    LottieAnimationView cpLottieBg;
    /**
     * Background that toggleCompactMode restores when leaving compact mode; showAnswer switches it
     * to the wrong-answer resource, and nothing in this class sets it back.
     */
    private int defaultBackgroundRes = 2131230949;
    private boolean encourageEnabled = false;
    @BindView(2131363213)
    GrammarExplanationButton geButton;
    @BindView(2131363174)
    GoLiteralTranslateBtn goLiteralTranslateBtn;
    @BindView(2131363260)
    TextView hanyueciTxt;
    @BindView(2131363278)
    TextView hc3AuthenticTrans;
    @BindView(2131363974)
    FrameLayout lottieLayout;
    /**
     * Makes the result animation run at most once per panel instance, because resetView does not
     * clear it.
     */
    private boolean lottieShown = false;
    @BindView(2131361960)
    TouchChangeScrollView mAnserScroller;
    @BindView(2131361961)
    LinearLayout mAnserScrollerLayout;
    @BindView(2131362028)
    TextView mAuthenticTrans;
    @BindView(2131362029)
    TextView mAuthenticTransA;
    @BindView(2131362030)
    TextView mAuthenticTransB;
    @BindView(2131361965)
    CheckPanelInputAnswerView mCheckPanelInputAnswerView;
    @BindView(2131362570)
    LinearLayout mContentA;
    @BindView(2131362571)
    LinearLayout mContentB;
    @BindView(2131362574)
    LinearLayout mContentContainer;
    @BindView(2131362591)
    HCButton mContinueBtn;
    @BindView(2131362592)
    ConstraintLayout mContinueBtnLayout;
    /**
     * The default correct title is fetched only on the first showAnswer call without a specified
     * title; later calls leave the title text as it is.
     */
    private boolean correctTitleShown = false;
    @BindView(2131362822)
    FrameLayout mDragPanel;
    @BindView(2131362949)
    LinearLayout mExpandContentContainer;
    @BindView(2131362989)
    ImageButton mFaqBtn;
    @BindView(2131363001)
    ImageButton mFeedbackBtn;
    @BindView(2131363261)
    TextView mHanzi;
    @BindView(2131363266)
    TextView mHanziReverse;
    @BindView(2131363307)
    LinearLayout mHeaderIconContainer;
    @BindView(2131363323)
    LinearLayout mHeaderWrapper;
    @BindView(2131362449)
    RCImageView mImg;
    @BindView(2131363491)
    ImageButton mInfoBtn;
    @BindView(2131363808)
    ConstraintLayout mLayoutContainer;
    @BindView(2131363918)
    TextView mLiterTransa;
    @BindView(2131363919)
    TextView mLiterTransb;
    @BindView(2131363921)
    TextView mLiteralTrans;
    @BindView(2131364204)
    LinearLayout mNormalContentContainer;
    @BindView(2131364361)
    WgrTextView mPinyin;
    @BindView(2131364370)
    WgrTextView mPinyinReverse;
    @BindView(2131364382)
    ImageButton mPlayBtn;
    @BindView(2131364383)
    ImageButton mPlayBtn2;
    @BindView(2131365455)
    TextView mTitle;
    @BindView(2131365570)
    TextView mTrans;
    @BindView(2131365581)
    TextView mTransReverse;
    @BindView(2131365582)
    TextView mTransa;
    @BindView(2131365583)
    TextView mTransb;
    @BindView(2131365767)
    ImageButton mVideoBtn;
    @BindView(2131365768)
    ImageButton mVideoBtn2;
    @BindView(2131364079)
    TextView mnemonics;
    @BindView(2131364081)
    TextView mnemonicsTrans;
    /**
     * pinyinAutoSize and pinyinSizeChanged tell resetView which of the saved original pinyin
     * values below it has to restore.
     */
    private boolean pinyinAutoSize;
    private boolean pinyinOriginalIgnoreFont;
    private int pinyinOriginalMaxLines;
    private float pinyinOriginalTextSize;
    private TextUtils.TruncateAt pinyinOriginalEllipsize;
    private boolean pinyinSizeChanged;
    @BindView(2131364671)
    HCButton reportBtn;
    @BindView(2131364990)
    PowerFlowLayout sentenceLayout;
    @BindView(2131364982)
    PowerFlowLayout sentenceLayoutA;
    @BindView(2131364983)
    PowerFlowLayout sentenceLayoutB;
    @BindView(2131365073)
    HCButton skipBtn;
    /**
     * When true, a wrong result replaces the continue button layout with the skip layout.
     */
    public boolean skipLayoutEnabled = false;
    @BindView(2131365076)
    LinearLayout skpiLayout;
    @BindView(2131365311)
    public DualSentenceCheckPanel t68View;
    @BindView(2131365498)
    WgrTextView toneDisplay;

    /**
     * Layout-param height read in init, which may be a constant such as WRAP_CONTENT rather than
     * pixels; used to undo the 30dp collapse.
     */
    private int normalContainerHeight;
    private boolean compactMode = false;

    /**
     * Once set through disableLiteralTrans it stays true, so the literal-translate button is not
     * shown for roled or rich sentences.
     */
    private boolean literalBtnDisabled = false;

    public void disableLiteralTrans() {
        literalBtnDisabled = true;
    }

    /**
     * Fills the paired A/B sentence and translation views. The sentence colour is the default
     * resource unless status is 2, in which case the other resource is used and the second play
     * and video buttons are tinted to match. Translation text is written only for non-null values,
     * so a null keeps whatever an earlier call left. Literal and authentic views are only made
     * visible here, never hidden.
     */
    private void bindTranslations(
            final String id,
            final int status,
            final SentenceBase answer
    ) {
        Context context = this.context;
        int sentenceColor = Ext2Kt.requireColor(context, 2131099789);
        // 2: wrong answer
        if (status == 2) {
            sentenceColor = Ext2Kt.requireColor(context, 2131099795);
            UIKt.tint(mVideoBtn2, 2131099795);
            UIKt.tint(mPlayBtn2, 2131099795);
        }
        PinyinTypefaceHelper.getInstance(this.context).setNormalStyle(this.mTransa);
        PinyinTypefaceHelper.getInstance(this.context).setNormalStyle(this.mTransb);
        PinyinTypefaceHelper.getInstance(this.context).setNormalStyle(this.mLiterTransa);
        PinyinTypefaceHelper.getInstance(this.context).setNormalStyle(this.mLiterTransb);
        QuestionHelper questionHelper = QuestionHelper.INSTANCE;
        questionHelper.help(getContext(), this.sentenceLayoutA, answer.richSentenceA, false, null, null, answer.forceSentenceDisplayType);
        // Only sentence B receives sentenceColor as its highlight colour; sentence A gets null.
        questionHelper.help(getContext(), this.sentenceLayoutB, answer.richSentenceB, false, null, Integer.valueOf(sentenceColor), answer.forceSentenceDisplayType);
        this.mTransb.setTextColor(sentenceColor);
        if (answer.getTrans() != null) {
            this.mTransa.setText(answer.getTrans());
        }
        if (answer.getTransB() != null) {
            this.mTransb.setText(answer.getTransB());
        }
        if (answer.getLiteralTrans() != null) {
            this.mLiterTransa.setVisibility(View.VISIBLE);
            this.mLiterTransa.setText(TextColorUtils.buildTransWithColors(this.context, answer.getLiteralTrans(), UIKt.toColorHexString(Ext2Kt.requireAttrColor(this.context, 2130969029)), UIKt.toColorHexString(Ext2Kt.requireAttrColor(this.context, 2130969033))));
        }
        if (answer.getLiteralTransB() != null) {
            this.mLiterTransb.setVisibility(View.VISIBLE);
            this.mLiterTransb.setText(TextColorUtils.buildTrans(this.context, answer.getLiteralTransB()));
        }
        if (!TextUtils.isEmpty(answer.getAuthenticTrans())) {
            this.mAuthenticTransA.setVisibility(View.VISIBLE);
            this.mAuthenticTransA.setText(TextColorUtils.buildTransWithPrefix(this.context, answer.getAuthenticTrans(), UIKt.toColorHexString(Ext2Kt.requireAttrColor(this.context, 2130969029)), UIKt.toColorHexString(Ext2Kt.requireAttrColor(this.context, 2130969033)), 2131886194));
        }
        if (!TextUtils.isEmpty(answer.getAuthenticTransB())) {
            this.mAuthenticTransB.setVisibility(View.VISIBLE);
            this.mAuthenticTransB.setText(TextColorUtils.buildTransWithPrefix(this.context, answer.getAuthenticTransB(), UIKt.toColorHexString(Ext2Kt.requireAttrColor(this.context, 2130969029)), UIKt.toColorHexString(Ext2Kt.requireAttrColor(this.context, 2130969033)), 2131886194));
        }
        // The listener is not removed, so the height cap is checked again on every layout pass of
        // the container.
        this.mExpandContentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Caps the container at 92% of screen height, with +0.5 to round: on a 2000px
                // screen the limit is 1840, so a measured 1900 becomes (int)(1840 + 0.5) = 1840,
                // while 1800 is left alone.
                if ((float) CheckPanel.this.mExpandContentContainer.getMeasuredHeight() > ((float) ScreenUtils.getScreenHeight(true)) * 0.92f) {
                    CheckPanel.this.mExpandContentContainer.getLayoutParams().height = (int) ((((float) ScreenUtils.getScreenHeight(true)) * 0.92f) + 0.5f);
                    CheckPanel.this.mExpandContentContainer.requestLayout();
                }
            }
        });
    }

    /**
     * Delegates to the two-argument constructor with null attributes, so both paths run init.
     */
    public CheckPanel(Context context) {
        this(context, null);
    }

    public CheckPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates the layout with attachToRoot true so the views become children of this panel, then
     * binds them; the baselines that follow can only be read after inflation.
     */
    private void init(Context context) {
        this.context = context;
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(2131559133, this, true);
        ButterKnife.bind(this);
        this.normalPaddingBottom = this.mNormalContentContainer.getPaddingBottom();
        // The cast requires mContentB to sit inside a LinearLayout in the inflated layout.
        this.contentBBottomMargin = ((LinearLayout.LayoutParams)this.mContentB.getLayoutParams()).bottomMargin;

        // Read before showAnswer can change it, so it holds the inflated height that resetView
        // restores.
        this.normalContainerHeight = mNormalContentContainer.getLayoutParams().height;
    }

    /**
     * Moves 10dp of spacing between views rather than adding it. When visible, the scroller gets a
     * 10dp bottom margin and the same amount is taken from the container padding and from
     * mContentB's margin. For example, at density 3 with baselines of 40px, visible gives scroller
     * margin 30, padding 10 and margin 10, and hidden gives back 0, 40 and 40.
     */
    private void setCommonMistakeVisible(boolean visible) {
        this.commonMistakeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        int spacingDp = visible ? Ext2Kt.getDp(10) : 0;
        // The cast requires mAnserScroller's parent to be a ConstraintLayout.
        ViewGroup.MarginLayoutParams scrollParams = (ConstraintLayout.LayoutParams) this.mAnserScroller.getLayoutParams();
        scrollParams.bottomMargin = spacingDp;
        this.mAnserScroller.setLayoutParams(scrollParams);
        this.mNormalContentContainer.setPadding(
            this.mNormalContentContainer.getPaddingLeft(),
                this.mNormalContentContainer.getPaddingTop(),
                this.mNormalContentContainer.getPaddingRight(),
                this.normalPaddingBottom - spacingDp);
        LinearLayout.LayoutParams contentBParams = (LinearLayout.LayoutParams) this.mContentB.getLayoutParams();
        contentBParams.bottomMargin = this.contentBBottomMargin - spacingDp;
        this.mContentB.setLayoutParams(contentBParams);
    }

    /**
     * Puts the panel into a waiting state. After resetView it hides feedback and collapses the
     * content to an invisible 30dp strip, then sets the default background and the idle title.
     * contentHidden is set so the next resetView restores the real height.
     */
    public void setIdleState() {
        resetView();
        this.mFeedbackBtn.setVisibility(View.GONE);
        this.mNormalContentContainer.setVisibility(View.INVISIBLE);
        this.mNormalContentContainer.getLayoutParams().height = ScreenUtils.dpToPx(30.0f);
        this.mNormalContentContainer.requestLayout();
        this.contentHidden = true;
        this.mLayoutContainer.setBackgroundResource(2131230949);
        this.mLayoutContainer.setAlpha(1.0f);
        this.mTitle.setText(2131886501);
        UIKt.intoGreen(this.mContinueBtn);
    }

    public HCButton getReportBtn() {
        return this.reportBtn;
    }

    public CustomButton getChangeSizeBtn() {
        return this.changeSizeBtn;
    }

    public HCButton getSkipBtn() {
        return this.skipBtn;
    }

    /**
     * An empty or null id returns before resetView, so the panel keeps its previous content.
     * Otherwise the steps run in order: reset, common-mistake setup, the early hidePanelIds exit,
     * content by answer type, id-specific overrides, title and colours by status, then per-flag
     * overrides. A later step can overwrite an earlier one.
     */
    public void showAnswer(String id, int status, SentenceBase answer) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        resetView();
        boolean specifiedTitle;
        // specifiedTitle is true when the id is in titleSkipIds or the answer carries its own
        // check panel title.
        if (!Arrays.asList(titleSkipIds).contains(id) && (answer == null || answer.getCheckPanelTitle() == null)) {
            specifiedTitle = false;
        } else {
            specifiedTitle = true;
        }
        // The common-mistake button is shown only for a non-null, non-empty pianwu result list;
        // the click listener keeps that payload for reporting and for launching the detail screen.
        if (!(answer == null || answer.pianwuDetailPayload == null || answer.pianwuDetailPayload.getPianwuResults() == null || answer.pianwuDetailPayload.getPianwuResults().isEmpty())) {
            PianwuDetailPayload pianwuDetailPayload = answer.pianwuDetailPayload;
            setCommonMistakeVisible(true);
            commonMistakeButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                protected void onSingleClick() {
                    PianwuAnalytics.reportPendingClick(pianwuDetailPayload);
                    PianwuDetailActivity.launch(CheckPanel.this.getContext(), pianwuDetailPayload);
                }

                @Override
                protected void onFastClick() {

                }
            });
        }
        // Read once and passed both to the input-answer view and to LessonTextVisibility.
        int displaySetting = AppSettings.getInstance2(MainApplication.getContext()).getDisplaySetting();
        if (Arrays.asList(hidePanelIds).contains(id)) {
            // showAnswer does not set the panel back to VISIBLE, so showing it again depends on
            // other code.
            setVisibility(View.GONE);
            return;
        }
        this.mNormalContentContainer.setVisibility(View.VISIBLE);
        this.mExpandContentContainer.setVisibility(View.GONE);
        if (answer != null) {
            // StyledSentence answers supply prebuilt spannables; the styled translation is
            // preferred, and the plain translation is used when it is null.
            if (answer instanceof StyledSentence) {
                TextView textView = this.mPinyin;
                StyledSentence styledSentence = (StyledSentence) answer;
                textView.setText(styledSentence.getStyledSpannablePinyin());
                this.mHanzi.setText(styledSentence.getStyledSpannableTxt());
                if (styledSentence.mStyledSpannableTrans != null) {
                    this.mTrans.setText(styledSentence.mStyledSpannableTrans);
                } else {
                    this.mTrans.setText(answer.getTrans());
                }
                if (!TextUtils.isEmpty(answer.getLiteralTrans())) {
                    // In HC3 mode the literal translation appears only when the Chinese display
                    // setting is 1; outside HC3 mode any non-empty value is shown.
                    if (!Hc3Flags.CourseModeUtils.isHc3Mode() || AppSettings.getInstance().getChineseDisplay() == 1) {
                        this.mLiteralTrans.setVisibility(View.VISIBLE);
                        this.mLiteralTrans.setText(TextColorUtils.buildTrans(this.context, answer.getLiteralTrans()));
                    }
                }
                if (!TextUtils.isEmpty(answer.getAuthenticTrans())) {
                    this.mAuthenticTrans.setVisibility(View.VISIBLE);
                    this.mAuthenticTrans.setText(TextColorUtils.buildTransWithPrefix(this.context, answer.getAuthenticTrans(), UIKt.toColorHexString(Ext2Kt.requireAttrColor(this.context, 2130969029)), UIKt.toColorHexString(Ext2Kt.requireAttrColor(this.context, 2130969033)), 2131886194));
                }
            } else {
                if (answer.answerString != null) {
                    this.anserString.setVisibility(View.VISIBLE);
                    this.anserStringDivider.setVisibility(View.VISIBLE);
                    // The typeface is set to NORMAL only for non-bold answers; bold answers keep
                    // the current typeface.
                    if (!answer.answerStringBold) {
                        this.anserString.setTypeface(null, Typeface.NORMAL);
                    }
                   this.anserString.setText(answer.answerString);
                }

                if (CollectionUtils.isNotEmptyCollection(answer.roledSentence)) {
                    t68View.setVisibility(View.VISIBLE);
                    // Here any status except 2 counts as correct, so status 4 is passed as correct
                    // to the dialog view even though it is later handled as wrong.
                    boolean isCorrect = status != 2;
                    t68View.addDialogs(answer.roledSentence, isCorrect);

                    mPinyin.setVisibility(View.GONE);
                    mHanzi.setVisibility(View.GONE);
                    mTrans.setVisibility(View.GONE);
                    if (Hc3Flags.CourseModeUtils.isLiteralTranslateEnabled()) {
                        if (!literalBtnDisabled) {
                            goLiteralTranslateBtn.setVisibility(View.VISIBLE);
                            goLiteralTranslateBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Collects each roled sentence's sentence field in order, to
                                    // open the literal translation screen with the whole dialog.
                                    List list = new ArrayList<>();
                                    for (int index = 0; index < answer.roledSentence.size(); index++) {
                                        list.add(answer.roledSentence.get(index).sentence);
                                    }
                                    HC3LiteralTransActivity.LiteralTransCompanion.start(new HC3LiteralTransActivity.LiteralPayload(list));
                                }
                            });
                        }
                    }
                }

                // A rich sentence replaces the pinyin and hanzi views with the flow layout, and
                // the translation views are aligned to the start to sit under it.
                if (answer.richSentence != null) {
                    mPinyin.setVisibility(View.GONE);
                    mHanzi.setVisibility(View.GONE);

                    mTrans.setGravity(Gravity.START);
                    hc3AuthenticTrans.setGravity(Gravity.START);
                    mAuthenticTrans.setGravity(Gravity.START);
                    mTransReverse.setGravity(Gravity.START);
                    mLiteralTrans.setGravity(Gravity.START);
                    this.sentenceLayout.setVisibility(View.VISIBLE);
                    Context viewContext = getContext();
                    PowerFlowLayout powerFlowLayout = this.sentenceLayout;
                    boolean showHighlight = answer.sentenceShowHighlight;
                    Integer highlightColor = null;
                    // A highlight colour is passed only when an answerString is also present;
                    // otherwise null is passed.
                    if (answer.answerString != null) {
                        highlightColor = Integer.valueOf(Ext2Kt.requireAttrColor(this.context, 2130969033));
                    }
                    QuestionHelper.INSTANCE.help(viewContext, powerFlowLayout, answer.richSentence, showHighlight, null, highlightColor, answer.forceSentenceDisplayType);
                    if (Hc3Flags.CourseModeUtils.isLiteralTranslateEnabled() && !literalBtnDisabled) {
                        goLiteralTranslateBtn.setVisibility(View.VISIBLE);
                        goLiteralTranslateBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List list = new ArrayList<>();
                                list.add(answer.richSentence);
                                HC3LiteralTransActivity.LiteralTransCompanion.start(new HC3LiteralTransActivity.LiteralPayload(list));
                            }
                        });
                    }
                    // Unlike the other branches, this literal translation is shown without the HC3
                    // mode check.
                    if (!TextUtils.isEmpty(answer.getLiteralTrans())) {
                        this.mLiteralTrans.setVisibility(View.VISIBLE);
                        this.mLiteralTrans.setText(TextColorUtils.buildTrans(this.context, answer.getLiteralTrans()));
                    }
                } else {
                    this.sentenceLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(answer.getPinyin())) {
                        this.mPinyin.setVisibility(View.VISIBLE);
                        // Before overriding, the current ignoreFont flag and pixel text size are
                        // saved and pinyinSizeChanged is set, so resetView can restore them.
                        if (answer.pinyinTextSizeDp > 0) {
                            this.pinyinOriginalIgnoreFont = mPinyin.getIgnoreFont();
                            this.pinyinOriginalTextSize = mPinyin.getTextSize();
                            this.pinyinSizeChanged = true;
                            this.mPinyin.setIgnoreFont(true);
                            this.mPinyin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, answer.pinyinTextSizeDp);
                        }
                        // Keeps pinyin on one line by shrinking its text in 1dp steps from
                        // pinyinTextSizeDp down to 12dp; with 20 the sizes run 12..20, and the int
                        // cast turns 18.7 into 18. The original max lines and ellipsize are saved
                        // first for resetView.
                        if (answer.pinyinSingleLineAutoSize) {
                            this.pinyinOriginalMaxLines = this.mPinyin.getMaxLines();
                            this.pinyinOriginalEllipsize = this.mPinyin.getEllipsize();
                            this.pinyinAutoSize = true;
                            this.mPinyin.setMaxLines(1);
                            this.mPinyin.setEllipsize(TextUtils.TruncateAt.END);
                            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this.mPinyin,
                                    12,
                                    (int) answer.pinyinTextSizeDp,
                                    1,
                                    TypedValue.COMPLEX_UNIT_DIP);
                        }
                        this.mPinyin.setText(answer.getPinyin());
                        // The reverse views are filled only in this branch; in other branches they
                        // keep whatever text an earlier call left.
                        this.mPinyinReverse.setText(answer.getPinyin());
                    } else {
                        this.mPinyin.setVisibility(View.GONE);
                    }
                    if (answer.getText() != null) {
                        this.mHanzi.setText(answer.getText());
                        this.mHanziReverse.setText(answer.getText());
                        this.mHanzi.setVisibility(View.VISIBLE);
                    } else {
                        this.mHanzi.setVisibility(View.GONE);
                    }

                    if (answer.tone != null && !answer.tone.isEmpty()) {
                        // Letter spacing is in ems of the tone view's text size; with hanzi at
                        // 48px and tone at 16px the spacing is 48/16 - 1 = 2.0, so each tone
                        // character advances 16 + 32 = 48px, the hanzi text size.
                        float spacing = mHanzi.getTextSize() / toneDisplay.getTextSize() - 1.0f;
                        toneDisplay.setLetterSpacing(spacing);
                        toneDisplay.setText(answer.tone);
                    }

                    if (!TextUtils.isEmpty(answer.getLiteralTrans())) {
                        if (!Hc3Flags.CourseModeUtils.isHc3Mode() || AppSettings.getInstance().getChineseDisplay() == 1) {
                            this.mLiteralTrans.setVisibility(View.VISIBLE);
                            this.mLiteralTrans.setText(TextColorUtils.buildTrans(this.context, answer.getLiteralTrans()));
                        }
                    }
                }
                // This runs for every non-styled answer, so in the roled-dialog branch, which hid
                // mTrans, a non-null translation makes it visible again.
                if (answer.getTrans() != null) {
                    this.mTrans.setText(answer.getTrans());
                    this.mTransReverse.setText(answer.getTrans());
                    this.mTrans.setVisibility(View.VISIBLE);
                } else {
                    this.mTrans.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(answer.hanyueci)) {
                    this.hanyueciTxt.setVisibility(View.VISIBLE);
                    // The same attribute colour is passed for both colour arguments.
                    this.hanyueciTxt.setText(TextColorUtils.buildLocalizedTrans(this.context, answer.hanyueci, UIKt.toColorHexString(Ext2Kt.requireAttrColor(this.context, 2130969033)), UIKt.toColorHexString(Ext2Kt.requireAttrColor(this.context, 2130969033))));
                }
                if (!TextUtils.isEmpty(answer.HC3AuthenticTrans)) {
                    this.hc3AuthenticTrans.setVisibility(View.VISIBLE);
                    PunctuationHelper punctuationHelper = PunctuationHelper.INSTANCE;
                    // Brackets are chosen by the app's current language.
                    this.hc3AuthenticTrans.setText(punctuationHelper.wrapWithBrackets(answer.HC3AuthenticTrans, LanguageUtils.getAppCurrentLanguage()));
                }
                if (!TextUtils.isEmpty(answer.getAuthenticTrans())) {
                    this.mAuthenticTrans.setVisibility(View.VISIBLE);
                    this.mAuthenticTrans.setText(TextColorUtils.buildTransWithPrefix(this.context, answer.getAuthenticTrans(), UIKt.toColorHexString(Ext2Kt.requireAttrColor(this.context, 2130969029)), UIKt.toColorHexString(Ext2Kt.requireAttrColor(this.context, 2130969033)), 2131886194));
                }
            }
            // The input-answer view is hidden outside check mode and for reverse ids; otherwise it
            // gets the standard answer, the user input, the display setting and the status.
            if (!answer.isInCheckMode || Arrays.asList(reverseIds).contains(id)) {
                this.mCheckPanelInputAnswerView.setVisibility(View.GONE);
            } else {
                this.mCheckPanelInputAnswerView.setVisibility(View.VISIBLE);
                this.mCheckPanelInputAnswerView.setAnswerState(answer.isInCheckUsingPinyin, answer.inputStandardAnswer, answer.userInput, displaySetting, status);
            }

            this.mAnserScrollerLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removes itself first so the sizing runs once, after the first layout
                            // following this call.
                            CheckPanel.this.mAnserScrollerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int contentH = CheckPanel.this.mAnserScrollerLayout.getMeasuredHeight();
                            int panelH = CheckPanel.this.mDragPanel.getMeasuredHeight();
                            int paddingArea = panelH - CheckPanel.this.mAnserScroller.getMeasuredHeight();
                            // A tall panel gets a scrolling answer area with fixed height: on a
                            // 2000px screen the threshold is 1600, so panelH 1800 with a 1500px
                            // scroller gives paddingArea 300 and height 1800 - 300 - 44dp, which
                            // is 1368 at density 3. A shorter panel sizes the scroller to its
                            // content.
                            if (panelH > ScreenUtils.getScreenHeight(true) * 0.8f) {
                                CheckPanel.this.mLayoutContainer.setClipChildren(true);
                                CheckPanel.this.mAnserScroller.setAnswerTouchEvent(true);
                                CheckPanel.this.mAnserScroller.getLayoutParams().height = panelH - paddingArea - Ext2Kt.getDp(44);
                            } else {
                                CheckPanel.this.mAnserScroller.setAnswerTouchEvent(false);
                                CheckPanel.this.mAnserScroller.getLayoutParams().height = contentH;
                            }
                            CheckPanel.this.mAnserScroller.requestLayout();
                        }
                    });
        }
        // From here answer is dereferenced outside the null check, so callers must pass a non-null
        // answer for any id not in hidePanelIds. The display setting decides hanzi, pinyin and
        // tone visibility only for ids outside pinyinSkipIds that have no rich sentence.
        if (!Arrays.asList(pinyinSkipIds).contains(id) && answer.richSentence == null) {

            LessonTextVisibility.applyTextVisibility(
                    displaySetting,
                    this.mHanzi,
                    this.mPinyin,
                    this.toneDisplay
            );
        } else {
            // id 48 needs no extra handling
            switch (id) {
                case "48":
                    break;
                default:
                    break;
            }
            // Mnemonic ids with a mnemonic swap the three sentence views for the mnemonic and its
            // translation.
            if (Arrays.asList(mnemonicIds).contains(id) && answer.Mnemonic != null) {
                this.mPinyin.setVisibility(View.GONE);
                this.mHanzi.setVisibility(View.GONE);
                this.mTrans.setVisibility(View.GONE);
                this.mnemonicsTrans.setVisibility(View.VISIBLE);
                this.mnemonics.setVisibility(View.VISIBLE);
                this.mnemonicsTrans.setText(answer.getTrans());
                this.mnemonics.setText(answer.Mnemonic);
            }
        }
        if (Arrays.asList(reverseIds).contains(id)) {
            this.mPinyin.setVisibility(View.GONE);
            this.mHanzi.setVisibility(View.GONE);
            this.mTrans.setVisibility(View.GONE);
            // Reverse pinyin is shown only if earlier text filled it, which happens only in the
            // plain pinyin branch.
            if (!TextUtils.isEmpty(this.mPinyinReverse.getText())) {
                this.mPinyinReverse.setVisibility(View.VISIBLE);
            } else {
                this.mPinyinReverse.setVisibility(View.GONE);
            }
            this.mHanziReverse.setVisibility(View.VISIBLE);
            this.mTransReverse.setVisibility(View.VISIBLE);
        }
        // This only hides the play button; showAnswer never sets it visible.
        if (Arrays.asList(hidePlayIds).contains(id) || answer.hidePlayBtn) {
            this.mPlayBtn.setVisibility(View.GONE);
        }
        if (answer.usingPlayBtn && Arrays.asList(usingPlayIds).contains(id)) {
            this.mVideoBtn.setVisibility(View.VISIBLE);
        } else {
            this.mVideoBtn.setVisibility(View.GONE);
        }
        // Collapses the content for listed ids or the hide-when-correct flag, except for status 1
        // or 2: id "19" with status 0 collapses, while the same id with status 2 keeps its
        // content.
        if ((Arrays.asList(hideContentIds).contains(id) || answer.hideContentWhenCorrect) && status != 2 && status != 1) {

            this.mNormalContentContainer.setVisibility(View.INVISIBLE);
            this.mNormalContentContainer.getLayoutParams().height = ScreenUtils.dpToPx(30.0f);
            this.mNormalContentContainer.requestLayout();
            this.contentHidden = true;
        }
        // For "2003" pinyin is aligned to the start and hanzi is hidden; with status 0 the pinyin
        // is also hidden and the content collapses.
        if (id.equals("2003")) {
           this.mPinyin.setGravity(Gravity.START);
           this.mHanzi.setVisibility(View.GONE);
            if (status == 0) {
               this.mPinyin.setVisibility(View.GONE);

               this.mNormalContentContainer.setVisibility(View.INVISIBLE);
                mNormalContentContainer.getLayoutParams().height = ScreenUtils.dpToPx(30.0f);
                mNormalContentContainer.requestLayout();
                this.contentHidden = true;
            }
        }
        // For "2005" the content collapses whatever the status.
        if (id.equals("2005")) {

            this.mNormalContentContainer.setVisibility(View.INVISIBLE);
            this.mNormalContentContainer.getLayoutParams().height = ScreenUtils.dpToPx(30.0f);
           this.mNormalContentContainer.requestLayout();
            this.contentHidden = true;
        }

        // Compact mode keeps its transparent background; the alpha is reset in both modes.
        if (!this.compactMode) {
           this.mLayoutContainer.setBackgroundResource(2131230949);
        }
       this.mLayoutContainer.setAlpha(1.0f);
        // A specified title is written only when non-null; otherwise the default correct title is
        // used once, as tracked by correctTitleShown.
        if (specifiedTitle) {
            String checkPanelTitle = answer.getCheckPanelTitle();
            if (checkPanelTitle != null) {
               this.mTitle.setText(checkPanelTitle);
            }
        } else if (!this.correctTitleShown) {
            this.correctTitleShown = true;
            this.mTitle.setText(UserEncourageManager.INSTANCE.getCorrectTitle(this.encourageEnabled));
        }
        UIKt.intoGreen(this.mContinueBtn);
        if (answer.displaySizeChangeBtn) {

           this.changeSizeBtn.setVisibility(View.VISIBLE);
        }
        boolean notWrong;
        // Status handling: 0 and -1 leave the title alone; 1 and 3 set their own title resources;
        // 2 and 4 take the wrong path; any other value counts as not wrong and leaves the title
        // unchanged.
        if (status != 0) {
            // 2 and 4: wrong answer
            if (status == 2 || status == 4) {
                if (!specifiedTitle) {
                    this.mTitle.setText(2131886723);
                }
                // "2005" overrides the wrong title even when a specified title was set.
                if (id.equals("2005")) {
                   this.mTitle.setText(2131888244);
                }
               this.mTitle.setTextColor(Ext2Kt.requireColor(this.context, 2131099795));
                if (!this.compactMode) {
                    this.mLayoutContainer.setBackgroundResource(2131230950);
                }
                // Updated even in compact mode, so leaving compact mode later shows the
                // wrong-answer background.
                this.defaultBackgroundRes = 2131230950;
                this.mLayoutContainer.setAlpha(1.0f);
                UIKt.intoRed(this.mContinueBtn);
                if (answer.displaySizeChangeBtn) {
                    UIKt.intoRed(this.changeSizeBtn);
                }
                UIKt.tint(this.mInfoBtn, 2131099795);
                UIKt.tint(this.mPlayBtn, 2131099795);
                UIKt.tint(this.mVideoBtn, 2131099795);
                UIKt.tint(this.mFeedbackBtn, 2131099795);
                UIKt.tint(this.mFaqBtn, 2131099795);
                // The divider is recoloured only when the answerString branch has made it visible.
                if (this.anserStringDivider.getVisibility() == View.VISIBLE) {
                    this.anserStringDivider.setBackgroundColor(Ext2Kt.requireAttrColor(this.context, 2130968989));
                }
                notWrong = false;
            } else {
                if (status != -1) {
                    if (status == 1) {
                        this.mTitle.setText(2131886711);
                    } else if (status == 3) {
                        this.mTitle.setText(2131886725);
                    }
                }
                notWrong = true;
            }
        } else {
            notWrong = true;
        }
        String grammarExplainId = answer.showGrammarExplainBtn;
        // The grammar button is shown only when the answer names an id; its mode is set to WRONG
        // only for wrong results.
        if (grammarExplainId != null) {
            this.grammarBtnId = grammarExplainId;
            if (!notWrong) {
                this.geButton.setMode(GrammarExplanationButton.Mode.WRONG);
            }
            this.geButton.setVisibility(View.VISIBLE);
        }
        if (this.goLiteralTranslateBtn.getVisibility() == View.VISIBLE) {
            if (notWrong) {
                this.goLiteralTranslateBtn.applyActiveTint();
            } else {
                this.goLiteralTranslateBtn.applyInactiveTint();
            }
        }
        // On a not-wrong result the animation container is shown once per instance; with
        // encouragement off the main animation jumps to its last frame instead of playing.
        if (notWrong && !lottieShown) {
            lottieShown = true;
            this.lottieLayout.setVisibility(View.VISIBLE);
            if (AppSettings.getInstance().getUserEncourage()) {
                this.cpLottie.playAnimation();
                this.cpLottieBg.playAnimation();
            } else {
                this.cpLottie.setProgress(1.0f);
            }
        }
        // Placed after the status handling, so mentionTata replaces any title set above.
        if (answer.mentionTata) {
           this.mTitle.setText(2131886724);
        }
        if (!notWrong && this.skipLayoutEnabled) {
            showSkipLayout();
        }
        // On a wrong result the collapsed content is shown again at its saved height, with hanzi
        // and translation hidden; contentHidden is set in both cases so resetView restores the
        // height.
        if (answer.hideContentWhenCorrect) {
            this.contentHidden = true;
            if (!notWrong) {
               this.mNormalContentContainer.setVisibility(View.VISIBLE);

                mNormalContentContainer.getLayoutParams().height = normalContainerHeight;
               this.mHanzi.setVisibility(View.GONE);
                this.mTrans.setVisibility(View.GONE);
            }
        }
        if (answer.retryFeedback) {
            GradientDrawable drawable = new GradientDrawable();
            // 背景颜色
            drawable.setColor(Ext2Kt.requireAttrColor(context, 2130969043));
            // 圆角：仅上方两个角
            float cornerRadii = ScreenUtils.dpToPx(15f);
            // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // the four non-zero values round the two top corners by 15dp.
            drawable.setCornerRadii(new float[]{cornerRadii, cornerRadii, cornerRadii, cornerRadii, 0, 0, 0, 0,});
            // 应用到view中
            mLayoutContainer.setBackground(drawable);
            mTitle.setTextColor(Ext2Kt.requireColor(context, 2131099798));
            UIKt.tint(mFeedbackBtn, 2131099798);
            mContinueBtn.setPrimaryColor(Ext2Kt.requireColor(context, 2131100090), Ext2Kt.requireColor(context, 2131100113));
        }
        this.mLayoutContainer.requestLayout();
    }

    @Nullable
    public String getGrammarBtnId() {
        return this.grammarBtnId;
    }

    /**
     * Swaps the continue button row for the skip row; nothing in this class swaps them back.
     */
    public void showSkipLayout() {
        this.mContinueBtnLayout.setVisibility(View.GONE);
        this.skpiLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The icon is chosen from the state before the flip, then the state flips and the new value is
     * returned. Compact mode hides the answer scroller and header on a transparent background;
     * leaving it restores defaultBackgroundRes.
     */
    public boolean toggleCompactMode() {
        if (this.compactMode) {
            this.changeSizeBtn.setImgDrawable(2131232129);
        } else {
            this.changeSizeBtn.setImgDrawable(2131232130);
        }
        this.compactMode = !this.compactMode;
        if (this.compactMode) {
            this.mLayoutContainer.setBackgroundColor(Color.TRANSPARENT);
            this.mAnserScroller.setVisibility(View.GONE);
            this.mHeaderWrapper.setVisibility(View.GONE);
        } else {
            this.mLayoutContainer.setBackgroundResource(this.defaultBackgroundRes);
            this.mAnserScroller.setVisibility(View.VISIBLE);
            this.mHeaderWrapper.setVisibility(View.VISIBLE);
        }
        return this.compactMode;
    }

    public void setEncourageEnabled() {
        this.encourageEnabled = true;
    }

    /**
     * Undoes what showAnswer changed. Auto-size is switched off before the saved text size is
     * restored, because a TextView with uniform auto-size enabled ignores setTextSize. Each
     * restore runs only when its flag is set, then clears the flag.
     */
    public void resetView() {
        if (this.pinyinAutoSize) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this.mPinyin, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            this.mPinyin.setMaxLines(this.pinyinOriginalMaxLines);
            this.mPinyin.setEllipsize(this.pinyinOriginalEllipsize);
            this.pinyinAutoSize = false;
        }
        if(this.pinyinSizeChanged){
            this.mPinyin.setIgnoreFont(this.pinyinOriginalIgnoreFont);
            // The original size was read with getTextSize in pixels, so it is restored in
            // COMPLEX_UNIT_PX.
            this.mPinyin.setTextSize(TypedValue.COMPLEX_UNIT_PX, pinyinOriginalTextSize);
            this.mPinyin.invalidateStyle();
            this.pinyinSizeChanged = false;
        }
        if (this.contentHidden) {
            // Puts back the inflated height after a 30dp collapse; visibility is reset a few lines
            // below.
            this.mNormalContentContainer.getLayoutParams().height = this.normalContainerHeight;
            this.contentHidden = false;
        }
        // Hiding the button and clearing its listener stop a click from launching the previous
        // answer's pianwu payload.
        setCommonMistakeVisible(false);
        this.commonMistakeButton.setOnClickListener(null);
        this.mCheckPanelInputAnswerView.setVisibility(View.GONE);
        this.mNormalContentContainer.setVisibility(View.VISIBLE);
        this.mExpandContentContainer.setVisibility(View.GONE);
        this.mImg.setVisibility(View.GONE);
    }
}
