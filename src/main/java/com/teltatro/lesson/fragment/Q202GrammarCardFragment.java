/*
 * Runs a grammar flash card inside a lesson. The question model is cast to ExplanationQuestion,
 * and its title, highlighted explanation, example sentence and translations are written into views
 * bound in onCreateView. The card starts on a front layout. The first forget_btn tap animates that
 * front content away and slides the sentence and explanation containers in. A later tap shows
 * container3, hides the bottom buttons and hands control back through fragmentListener, while
 * remeber_btn refreshes at once. The speaker plays the sentence audio only after the reveal, and
 * EventBus audio events, received between onStart and onStop, swap the speaker icon based on
 * audioState.
 */
package com.teltatro.lesson.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.prefs.AppSettings;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.questionmodels.ExplanationQuestion;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.event.EventRegistry;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.HighlightTextUtil;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.SentenceSpanBuilder;
import com.teltatro.utils.TextColorUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ViewAnimators;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Q202GrammarCardFragment extends BaseFragment {
    @BindView(R.id.text_grammar_title)
    TextView mTitleGrammar;

    @BindView(R.id.container1)
    RelativeLayout mContainer1;
    @BindView(R.id.sen_speaker)
    RelativeLayout mSenSpeaker;
    @BindView(R.id.sen_pinyin)
    TextView mSenPinyin;
    @BindView(R.id.sen_hanzi)
    TextView mSenHanzi;
    @BindView(R.id.sen_trans)
    TextView mSenTrans;

    @BindView(R.id.container2)
    RelativeLayout mContainer2;

    @BindView(R.id.explaination)
    TextView mExplaination;

    @BindView(R.id.container3)
    RelativeLayout mContainer3;

    @BindView(R.id.scrollview_layout)
    LinearLayout mScrollviewLayout;

    @BindView(R.id.main)
    ScrollView mMain;

    @BindView(R.id.remeber_btn)
    TextView mRemeberBtn;
    @BindView(R.id.forget_btn)
    TextView mForgetBtn;
    @BindView(R.id.bottom_btn_container)
    LinearLayout mBottomBtnContainer;

    @BindView(R.id.font_grammar_title)
    TextView mFontGrammarTitle;
    @BindView(R.id.font_content)
    LinearLayout mFontContent;
    @BindView(R.id.hint_grammar)
    TextView mHintGrammar;

    @BindView(R.id.font_layout)
    RelativeLayout mFontLayout;
    @BindView(R.id.sen_literal_trans)
    TextView mSenLiteralTrans;
    @BindView(R.id.sen_speaker_icon)
    ImageView mSenSpeakerIcon;
    @BindView(R.id.sen_authentic_trans)
    TextView mSenAuthenticTrans;

    Unbinder unbinder;

    /**
     * Set by bindGrammarData from questionModel.Model; the speaker click reads its sentence audio
     * from here.
     */
    private ExplanationQuestion grammarModel;

    /**
     * Becomes true once the front content has finished animating away and the containers start
     * fading in; until then speaker taps do nothing.
     */
    private boolean mRevealed = false;
    /**
     * Shared by the click handler and the audio event handler: -1 at start and after a reset, 0
     * after a speaker tap, and 1 once a state-0 event has started the icon animation.
     */
    private int audioState = -1;
    /**
     * Decides which branch showAnswerCard takes; it is false only before the first forget_btn tap.
     */
    boolean mAnimationPlayed = false;

    /**
     * Moves the front content onto the on-screen position of mTitleGrammar while shrinking it to
     * 80% and fading it out in 200 ms. The offsets are the difference of the two screen locations,
     * e.g. title at y=120 and content at y=600 give translationY from 0 to -480. Its end listener
     * then starts the second stage.
     */
    private void playRevealAnimation() {
        // 获取目标位置
        int[] targetLocation = new int[2];
        mTitleGrammar.getLocationOnScreen(targetLocation);
        int[] sourceLocation = new int[2];
        mFontContent.getLocationOnScreen(sourceLocation);
        // 缩小动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mFontContent, "scaleX", 1f, 0.8f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mFontContent, "scaleY", 1f, 0.8f);
        // 平移动画
        ObjectAnimator translationX = ObjectAnimator.ofFloat(mFontContent, "translationX", 0f, targetLocation[0]-sourceLocation[0]);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mFontContent, "translationY", 0f, targetLocation[1]-sourceLocation[1]);
        // 透明度动画
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mFontContent, "alpha", 1f, 0f);
        // 动画集合
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.playTogether(scaleX, scaleY, translationX, translationY, alpha);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The front layout is removed only after its animation has run, and both
                // containers are zeroed in alpha before the fade so they start from transparent.
                mFontLayout.setVisibility(View.GONE);
                mContainer1.setAlpha(0);
                mContainer2.setAlpha(0);
                ObjectAnimator fade1 = ViewAnimators.fadeIn(300, mContainer1, 1f);
                // Each container slides up from 40dp below its place to 0 while fading to full
                // opacity over 300 ms.
                ObjectAnimator slide1 = ViewAnimators.translateYRange(300, mContainer1, ScreenUtils.dpToPx(40), 0);
                ObjectAnimator fade2 = ViewAnimators.fadeIn(300, mContainer2, 1f);
                ObjectAnimator slide2 = ViewAnimators.translateYRange(300, mContainer2, ScreenUtils.dpToPx(40), 0);

                AnimatorSet set = new AnimatorSet();
                set.setInterpolator(new DecelerateInterpolator());
                set.playTogether(fade1, slide1, fade2, slide2);
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Containers are made visible only as the fade begins, after their alpha
                        // was set to 0.
                        mContainer1.setVisibility(View.VISIBLE);
                        mContainer2.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {}

                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
                set.start();
                // Set as soon as the second stage starts, not when it ends, so the speaker becomes
                // tappable during the fade-in.
                mRevealed = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.start();
    }

    /**
     * Fills every view from the question model, so the views must already be bound; onCreateView
     * calls this through getCheckButtonMode after ButterKnife.bind. A model of the wrong type is
     * rethrown as ClassCastException for the caller to handle.
     */
    private void bindGrammarData() {
        clearPlayUnits();

        try {
            grammarModel = (ExplanationQuestion) questionModel.Model;
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }

        mTitleGrammar.setText(grammarModel.Title);
        mFontGrammarTitle.setText(grammarModel.Title);
        mExplaination.setText(grammarModel.Explanation);

        // The highlighted span version replaces the plain text set just above.
        SpannableStringBuilder spanText = HighlightTextUtil.buildHighlightText(getContext(), grammarModel.Explanation);
        mExplaination.setText(spanText);
        mSenTrans.setText(ChineseTextUtils.nullToEmpty(grammarModel.Sentence.Trans));

        // 显示直译
        if (!TextUtils.isEmpty(grammarModel.Sentence.LiteralTrans)) {
            // Literal and authentic translations are filled and shown only when non-empty;
            // otherwise their visibility is left as the layout sets it.
            mSenLiteralTrans.setText(TextColorUtils.buildTransWithColors(getContext(), grammarModel.Sentence.LiteralTrans, ThemeResources.getLiterTransPrefixColor(), ThemeResources.getLiterTransBodyColor()));
            mSenLiteralTrans.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(grammarModel.Sentence.AuthenticTrans)) {
            mSenAuthenticTrans.setText(TextColorUtils.buildTransWithPrefix(getContext(), grammarModel.Sentence.AuthenticTrans, ThemeResources.getLiterTransPrefixColor(), ThemeResources.getLiterTransBodyColor(), R.string.authentic_trans_prefix));
            mSenAuthenticTrans.setVisibility(View.VISIBLE);
        }
        String noColorText = getContext().getResources().getString(R.string.no_color_tip);
        // The no-colour tip is shown wrapped in parentheses, e.g. a tip text X becomes (X).
        mHintGrammar.setText("("+noColorText+")");

        // buildSentenceSpans must return at least two spans: index 0 is used as pinyin and index 1
        // as hanzi. A shorter list throws IndexOutOfBoundsException here.
        List<SpannableStringBuilder> sentenceList = SentenceSpanBuilder.buildSentenceSpans(grammarModel.getSentence(), grammarModel.Kpid, true, false, null);
        mSenHanzi.setText(sentenceList.get(1));
        mSenPinyin.setText(sentenceList.get(0));
        // Hanzi visibility is applied after the text, so the user display setting decides whether
        // it shows.
        updateHanziVisibility();
    }

    /**
     * The first call plays the reveal and sets mAnimationPlayed; later calls show container3 and
     * finish the card. Two forget_btn taps are therefore needed to reach the end state.
     */
    private void showAnswerCard() {
        if(!mAnimationPlayed) {
            // The hint is hidden before the front content animates away.
            mHintGrammar.setVisibility(View.GONE);
            playRevealAnimation();
            mAnimationPlayed = true;
        } else {
            // Uses the same fade-and-slide pattern as the reveal's second stage, applied to
            // container3 alone.
            mContainer3.setAlpha(0);
            ObjectAnimator fadeIn = ViewAnimators.fadeIn(300, mContainer3, 1f);
            ObjectAnimator translateY = ViewAnimators.translateYRange(300, mContainer3, ScreenUtils.dpToPx(40), 0);
            AnimatorSet set = new AnimatorSet();
            set.setInterpolator(new DecelerateInterpolator());
            set.playTogether(fadeIn, translateY);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mContainer3.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The end callback can run after the fragment is detached, so scrolling is
                    // skipped unless it is still added and not being removed.
                    if (isAdded() && !isRemoving()) {
                        // Scroll so the newly shown card comes into view when the content overflows
                        int contentHeight = mScrollviewLayout.getMeasuredHeight();
                        // Visible height is the screen height minus 113dp. On overflow, the scroll
                        // distance is the overflow capped by container3's top minus 200 px, never
                        // negative. With a 1661 px limit, 2100 px of content and container3 at
                        // y=1500, offset is min(439, 1300)=439; at y=400 it would be 200.
                        int maxContentHeight = ScreenUtils.getScreenHeight(true) - ScreenUtils.dpToPx(113);
                        if (contentHeight > maxContentHeight) {
                            float scrollY = mContainer3.getY() - 200;
                            float offset = contentHeight - maxContentHeight;
                            offset = Math.min(offset, Math.max(0, scrollY));
                            mMain.smoothScrollBy(0, (int) offset);
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {}
                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
            set.start();
            // From here the card is finished: bottom buttons hide, the panel is shown, the host is
            // made interactive and receives an EventRegistry with keys 0 and 1, and the check
            // state is set.
            mBottomBtnContainer.setVisibility(View.GONE);

            setPanelHidden(false);
            fragmentListener.setInteractive(true, false);
            EventRegistry registry = new EventRegistry();
            registry.putEvent(0, 0);
            registry.putEvent(1, 3);
            fragmentListener.postEvent(registry);
            changeCheckState(true);
        }
    }

    /**
     * No knowledge point list is produced for this card.
     */
    @Override
    protected List<KnowledgePointState> buildKpList(AnswerResult result) {
        return null;
    }

    /**
     * Reading the answer status locks the fragment as a side effect and always reports 0.
     */
    @Override
    protected int getAnswerStatus() {
        lockFragment();
        return 0;
    }

    @Override
    public void onQuestionReady() {
    }

    /**
     * Rebinds the card data on every call and returns -1 when the model is not an
     * ExplanationQuestion, otherwise the base mode.
     */
    @Override
    protected int getCheckButtonMode() {
        try {
            bindGrammarData();
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            return -1;
        }

        return super.getCheckButtonMode();
    }

    /**
     * Runs on the main thread because it touches mSenSpeakerIcon. Event state 0 starts the
     * animated icon only if a speaker tap left audioState at 0, then moves it to 1. States 1 to 3
     * restore the static icon and reset audioState to -1 unless it is still 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStateChangeEvent(AudioStateEvent msg) {
        switch (msg.state) {
            case 0:
                if (audioState == 0) {
                    Context context = getContext();
                    // getContext is null once detached, so the icon is changed only while a
                    // context exists and the fragment is not being removed.
                    if (context != null && !isRemoving()) {
                        mSenSpeakerIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_icon_animation3));
                        // The cast holds only if voice_icon_animation3 is an animation-list
                        // drawable.
                        AnimationDrawable animationDrawable = (AnimationDrawable) mSenSpeakerIcon.getDrawable();
                        animationDrawable.start();
                    }
                    audioState = 1;
                }

                break;

            case 1:
            case 2:
            case 3:
                if (audioState != 0) {
                    audioState = -1;
                }

                Context context = getContext();
                if (context != null && !isRemoving()) {
                    mSenSpeakerIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_icon3));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Display setting 0 hides the hanzi line; any other value shows it.
     */
    private void updateHanziVisibility() {
        if (AppSettings.getInstance2(MainApplication.getContext()).getDisplaySetting() == 0) {
            mSenHanzi.setVisibility(View.GONE);
        } else {
            mSenHanzi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reapplies the hanzi display setting after the base class stops recording.
     */
    @Override
    public void stopRecording2() {
        super.stopRecording2();
        updateHanziVisibility();
    }

    /**
     * Views must be bound before getCheckButtonMode, because that call fills them. The panel
     * starts hidden and is shown again at the end of showAnswerCard.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = createContentView(inflater, R.layout.fragment_explanation_card, container);
        unbinder = ButterKnife.bind(this, v);
        getCheckButtonMode();
        setPanelHidden(true);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the next onCreateView.
        unbinder.unbind();
    }

    /**
     * Registration is tied to onStart and onStop, so audio events posted while stopped do not
     * reach this fragment.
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
     * All three bound views route here; the two buttons also drop taps that ClickThrottle reports
     * as rapid.
     */
    @OnClick({R.id.forget_btn, R.id.remeber_btn, R.id.sen_speaker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.remeber_btn:
                if(!ClickThrottle.isRapidClick()) {
                    fragmentListener.setInteractive(true, false);
                    fragmentListener.refresh();
                }
                break;
            case R.id.forget_btn:
                if(!ClickThrottle.isRapidClick()) {
                    showAnswerCard();
                }

                break;
            case R.id.sen_speaker:
                // Taps before mRevealed is set are ignored. Setting audioState to 0 lets the next
                // state-0 audio event start the icon animation.
                if (mRevealed) {
                    audioState = 0;
                    playWithSlow(grammarModel.getSentence().getAudio(), true);
                }


                break;
        }
    }
}
