/*
 * Shows a word study card that starts as one large word display and, through the forget button,
 * unfolds into title, sentence and translation cards, with audio playback mirrored on three
 * speaker icons. onCreateView binds the views, then getCheckButtonMode runs bindModel to fill them
 * from the question model, and the panel starts hidden. onViewClicked is the single click entry:
 * the forget button drives showBottomPanel (first call runs the intro animation, second reveals
 * the third card), and the remember button refreshes through fragmentListener. EventBus audio
 * events, received only between onStart and onStop, are matched against the three per-speaker
 * state ints to choose which icon animates. Title and sentence speakers respond only once the
 * intro has set animationFinished.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.prefs.AppSettings;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.questionmodels.WordInSentenceQuestion;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.event.EventRegistry;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.SentenceSpanBuilder;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.TextColorUtils;
import com.teltatro.utils.common.ViewAnimators;
import com.teltatro.views.widgets.CustomButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A Word Card displaying a word and its example sentence.
 * Starts with a font display card; the detail cards are revealed with an animation.
 */
public class Q201WordCardFragment extends BaseFragment {

    @BindView(R.id.title_txt)
    TextView mTitleTxt;
    @BindView(R.id.title_pinyin)
    TextView mTitlePinyin;
    @BindView(R.id.title_speaker)
    RelativeLayout mTitleSpeaker;
    @BindView(R.id.title_speaker_icon)
    ImageView mTitleSpeakerIcon;
    @BindView(R.id.container_1)
    RelativeLayout mContainer1;
    @BindView(R.id.sen_speaker)
    RelativeLayout mSenSpeaker;
    @BindView(R.id.sen_speaker_icon)
    ImageView mSenSpeakerIcon;
    @BindView(R.id.sen_pinyin)
    TextView mSenPinyin;
    @BindView(R.id.sen_literal_trans)
    TextView mSenLiteralTrans;
    @BindView(R.id.sen_authentic_trans)
    TextView mSenAuthenticTrans;
    @BindView(R.id.sen_hanzi)
    TextView mSenHanzi;
    @BindView(R.id.sen_trans)
    TextView mSenTrans;
    @BindView(R.id.word_literal_trans)
    TextView mWordLiteralTrans;
    @BindView(R.id.container_2)
    RelativeLayout mContainer2;
    @BindView(R.id.trans)
    TextView mTrans;
    @BindView(R.id.container_3)
    RelativeLayout mContainer3;
    @BindView(R.id.scrollview_layout)
    LinearLayout mScrollviewLayout;
    @BindView(R.id.main)
    ScrollView mMain;
    @BindView(R.id.remeber_btn)
    TextView mRemeberBtn;
    @BindView(R.id.forget_btn)
    TextView mForgetBtn;
    Unbinder unbinder;
    @BindView(R.id.bottom_btn_container)
    LinearLayout mBottomBtnContainer;
    @BindView(R.id.font_pinyin)
    TextView mFontPinyin;
    @BindView(R.id.font_hanzi)
    TextView mFontHanzi;
    @BindView(R.id.font_content)
    LinearLayout mFontContent;
    @BindView(R.id.font_speaker)
    CustomButton mFontSpeaker;
    @BindView(R.id.font_layout)
    FrameLayout mFontLayout;

    /**
     * Cast model set by bindModel; every play request in the click handlers reads its word or
     * sentence audio from here.
     */
    private WordInSentenceQuestion questionModel4;

    // Audio state: 0=pending play, 1=playing, -1=stopped
    private int fontAudioState = -1;
    /**
     * Each speaker gets its own state so that a single shared audio event stream can be credited
     * to the speaker that asked for playback; a handler sets its field to 0 just before calling
     * playWithSlow.
     */
    private int titleAudioState = -1;
    private int senAudioState = -1;

    // Animation state: whether the initial animation is finished
    private boolean animationFinished = false;

    // Whether the intro animation has been played
    boolean introPlayed = false;


    @Override
    protected List<KnowledgePointState> buildKpList(AnswerResult answer) {
        // This fragment is not scored
        return null;
    }

    @Override
    public void onQuestionReady() {}

    /**
     * Every call locks the fragment as a side effect and then reports status 0.
     */
    @Override
    protected int getAnswerStatus() {
        lockFragment();
        return 0;
    }


    /**
     * Fills every bound view from the question model and must run after ButterKnife binding. If
     * the model is not a WordInSentenceQuestion it throws ClassCastException, which
     * getCheckButtonMode turns into -1. Optional translation lines are only switched to VISIBLE
     * when their text is non-empty; nothing here hides them again.
     */
    private void bindModel() {
        clearPlayUnits();
        try {
            questionModel4 = (WordInSentenceQuestion) questionModel.Model;
        } catch (ClassCastException e) {
            e.printStackTrace();
            // Rethrown with a message so the caller sees a wrong model type rather than a bare
            // cast failure.
            throw new ClassCastException("Wrong model intalled!");
        }

        // Title card
        mTitleTxt.setText(WordTextUtils.getHanziText(questionModel4.Word));
        // The same hanzi and separated pinyin feed both the title card and the large font card, so
        // the intro animation moves matching text onto matching text.
        mTitlePinyin.setText(questionModel4.Word.getSepPinyin());

        // Word translation
        mTrans.setText(WordTextUtils.getTranslation(questionModel4.Word));

        // Font display card (shown initially)
        mFontHanzi.setText(WordTextUtils.getHanziText(questionModel4.Word));
        mFontPinyin.setText(questionModel4.Word.getSepPinyin());

        // Sentence translation
        mSenTrans.setText(ChineseTextUtils.nullToEmpty(questionModel4.Sentence.Trans));

        // Word literal translation
        if (!TextUtils.isEmpty(questionModel4.Word.LiteralTrans)) {
            // Prefix and body of the literal translation get separate theme colours; the authentic
            // translation below also adds the lesson_sentence_trans_tag string as its prefix.
            mWordLiteralTrans.setText(TextColorUtils.buildTransWithColors(getContext(), questionModel4.Word.LiteralTrans,
                    ThemeResources.getLiterTransPrefixColor(), ThemeResources.getLiterTransBodyColor()));
            mWordLiteralTrans.setVisibility(View.VISIBLE);
        }

        // Sentence literal translation
        if (!TextUtils.isEmpty(questionModel4.Sentence.LiteralTrans)) {
            mSenLiteralTrans.setText(TextColorUtils.buildTransWithColors(getContext(), questionModel4.Sentence.LiteralTrans,
                    ThemeResources.getLiterTransPrefixColor(), ThemeResources.getLiterTransBodyColor()));
            mSenLiteralTrans.setVisibility(View.VISIBLE);
        }

        // Sentence authentic translation
        if (!TextUtils.isEmpty(questionModel4.Sentence.AuthenticTrans)) {
            mSenAuthenticTrans.setText(TextColorUtils.buildTransWithPrefix(getContext(), questionModel4.Sentence.AuthenticTrans,
                    ThemeResources.getLiterTransPrefixColor(), ThemeResources.getLiterTransBodyColor(), R.string.lesson_sentence_trans_tag));
            mSenAuthenticTrans.setVisibility(View.VISIBLE);
        }

        // Highlight keyword in sentence
        List<SpannableStringBuilder> ans = SentenceSpanBuilder.buildSentenceSpans(
                questionModel4.getSentence(), questionModel4.Kpid, true, false, null);
        // buildSentenceSpans returns the pinyin line at index 0 and the hanzi line at index 1,
        // with the word identified by Kpid highlighted in the sentence.
        mSenHanzi.setText(ans.get(1));
        mSenPinyin.setText(ans.get(0));

        // Font speaker click listener
        mFontSpeaker.setOnCustomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the font speaker as pending, so the next audio start event animates this
                // button and not the sentence or title icon.
                fontAudioState = 0;
                playWithSlow(questionModel4.Word.getWordResource(), true);
            }
        });

        // Applied last so the hanzi views follow the display setting even though setText above
        // filled them.
        updateHanziVisibility();
    }

    /**
     * The first call plays the intro animation; later calls reveal the third card
     * and hide the bottom buttons.
     */
    private void showBottomPanel() {
        // introPlayed flips as soon as the intro starts, so a second forget press during the 200
        // ms intro already takes the reveal path.
        if (!introPlayed) {
            // First time: play the intro animation
            playIntroAnimation();
            introPlayed = true;
        } else {
            // Fade in the third card
            mContainer3.setAlpha(0f);
            ObjectAnimator anim1 = ViewAnimators.fadeIn(300, mContainer3, 1f);
            // Slides the card up from 40 dp below its layout position to 0 over the same 300 ms as
            // the fade.
            ObjectAnimator anim2 = ViewAnimators.translateYRange(300, mContainer3, ScreenUtils.dpToPx(40f), 0);
            AnimatorSet set = new AnimatorSet();
            set.setInterpolator(new DecelerateInterpolator());
            set.playTogether(anim1, anim2);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mContainer3.setVisibility(View.VISIBLE);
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
            set.start();

            // Hide the bottom buttons and show the panel
            mBottomBtnContainer.setVisibility(View.GONE);
            setPanelHidden(false);

            // Record events
            fragmentListener.setInteractive(true, false);
            EventRegistry eventRegistry = new EventRegistry();
            eventRegistry.putEvent(0, 0);
            eventRegistry.putEvent(1, 3);
            fragmentListener.postEvent(eventRegistry);

            // Sets the check state to true once the card is fully revealed.
            changeCheckState(true);
        }
    }

    /**
     * Moves the font content and speaker toward the title card while fading them out,
     * then reveals container1 and container2.
     */
    private void playIntroAnimation() {
        // Get title card position (where font_content should end up)
        int[] titleLocation = new int[2];
        int[] titlePinyinLocation = new int[2];
        mTitlePinyin.getLocationOnScreen(titlePinyinLocation);
        mTitleTxt.getLocationOnScreen(titleLocation);

        // Get current font_content position
        int[] fontContentLocation = new int[2];
        mFontContent.getLocationOnScreen(fontContentLocation);

        // Animate font_content to title position
        ObjectAnimator animator_0 = ObjectAnimator.ofFloat(mFontContent, "translationX", 0, titleLocation[0] - fontContentLocation[0]);
        ObjectAnimator animator_1 = ObjectAnimator.ofFloat(mFontContent, "translationY", 0, titleLocation[1] - fontContentLocation[1]);


        // Scaling is about each view's default pivot at its centre, while the offsets are measured
        // between top-left corners.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mFontContent, "scaleX", 1, 0.5f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mFontContent, "scaleY", 1, 0.5f);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(mFontContent, "alpha", 1, 0);
        AnimatorSet set1 = new AnimatorSet();
        // Text and speaker groups each run 200 ms, and set3 plays them together, so its end
        // callback fires once both have finished.
        set1.setDuration(200);
        set1.playTogether(anim3, anim2, anim1, animator_0, animator_1);

        // Animate font_speaker: move to title_speaker position and fade out
        int[] titleSpeakerLocation = new int[2];
        mTitleSpeaker.getLocationOnScreen(titleSpeakerLocation);
        int[] fontSpeakerLocation = new int[2];
        mFontSpeaker.getLocationOnScreen(fontSpeakerLocation);
        ObjectAnimator ss_anim2 = ObjectAnimator.ofFloat(mFontSpeaker, "scaleX", 1, 0.3f);
        ObjectAnimator ss_anim3 = ObjectAnimator.ofFloat(mFontSpeaker, "scaleY", 1, 0.3f);
        ObjectAnimator ss_anim4 = ObjectAnimator.ofFloat(mFontSpeaker, "translationX", 0, titleSpeakerLocation[0] - fontSpeakerLocation[0]);
        ObjectAnimator ss_anim5 = ObjectAnimator.ofFloat(mFontSpeaker, "translationY", 0, titleSpeakerLocation[1] - fontSpeakerLocation[1]);
        ObjectAnimator ss_anim6 = ObjectAnimator.ofFloat(mFontSpeaker, "alpha", 1, 0);
        AnimatorSet set2 = new AnimatorSet();
        set2.setDuration(200);
        set2.playTogether(ss_anim2, ss_anim3, ss_anim4, ss_anim5, ss_anim6);

        AnimatorSet set3 = new AnimatorSet();
        set3.playTogether(set2, set1);
        set3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hide font layout, reveal cards
                mFontLayout.setVisibility(View.GONE);
                mContainer1.setAlpha(0);
                mContainer2.setAlpha(0);

                // Reveal container1
                ObjectAnimator anim_1 = ViewAnimators.fadeIn(300, mContainer1, 1f);
                ObjectAnimator anim_2 = ViewAnimators.translateYRange(300, mContainer1, ScreenUtils.dpToPx(40f), 0);

                // Reveal container2
                ObjectAnimator anim_3 = ViewAnimators.fadeIn(300, mContainer2, 1f);
                ObjectAnimator anim_4 = ViewAnimators.translateYRange(300, mContainer2, ScreenUtils.dpToPx(40f), 0);

                AnimatorSet s_set = new AnimatorSet();
                s_set.setInterpolator(new DecelerateInterpolator());
                s_set.playTogether(anim_1, anim_2, anim_3, anim_4);
                s_set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mContainer1.setVisibility(View.VISIBLE);
                        mContainer2.setVisibility(View.VISIBLE);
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
                s_set.start();

                // Set when the card reveal starts, not when it ends, so the title and sentence
                // speakers accept clicks during the 300 ms fade.
                animationFinished = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set3.start();
    }

    /**
     * Display setting 0 hides all three hanzi views; any other value shows them.
     */
    private void updateHanziVisibility() {
        if (AppSettings.getInstance2(MainApplication.getContext()).getDisplaySetting() == 0) {
            mTitleTxt.setVisibility(View.GONE);
            mSenHanzi.setVisibility(View.GONE);
            mFontHanzi.setVisibility(View.GONE);
        } else {
            mTitleTxt.setVisibility(View.VISIBLE);
            mSenHanzi.setVisibility(View.VISIBLE);
            mFontHanzi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopRecording2() {
        super.stopRecording2();
        // Reapplies hanzi visibility after the base class finishes stopping the recording.
        updateHanziVisibility();
    }

    /**
     * Binding the model is folded into this call, so calling it both fills the views and yields
     * the mode; a cast failure gives -1 instead of the base mode.
     */
    @Override
    protected int getCheckButtonMode() {
        try {
            bindModel();
        } catch (ClassCastException e) {
            e.printStackTrace();
            return -1;
        }
        return super.getCheckButtonMode();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createContentView(inflater, R.layout.fragment_q201_word_card, container);
        unbinder = ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind because bindModel writes to the bound views; the panel then
        // stays hidden until the forget path shows it.
        getCheckButtonMode();
        setPanelHidden(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The custom listener on mFontSpeaker is cleared before unbind, because unbind sets that
        // field to null.
        mFontSpeaker.clearListeners();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so audio events posted while the fragment is stopped
        // never reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler changes view drawables.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStateChangeEvent(AudioStateEvent event) {
        switch (event.state) {
            // For state 0 the speakers are tried in the fixed order font, sentence, title, and
            // only the first with a pending 0 moves to 1 and animates. If two were pending, the
            // later ones wait for a following state-0 event.
            case 0: {
                // Font speaker
                if (fontAudioState == 0) {
                    mFontSpeaker.playAnimation();
                    fontAudioState = 1;
                }
                // Sentence speaker
                else if (senAudioState == 0) {
                    Context context = getContext();
                    // Without a context, or while the fragment is being removed, the icon is left
                    // alone, but the state still advances to 1.
                    if (context != null && !isRemoving()) {
                        mSenSpeakerIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.word_speaker_playing));
                        ((AnimationDrawable) mSenSpeakerIcon.getDrawable()).start();
                    }
                    senAudioState = 1;
                }
                // Title speaker
                else if (titleAudioState == 0) {
                    Context context = getContext();
                    if (context != null && !isRemoving()) {
                        mTitleSpeakerIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.word_speaker_playing));
                        ((AnimationDrawable) mTitleSpeakerIcon.getDrawable()).start();
                    }
                    titleAudioState = 1;
                }
                break;
            }
            // States 1, 2 and 3 reset every speaker that is not pending to -1, while a pending 0
            // survives. Example: font is 1 and the user taps the title (title 0); a state-1 event
            // then sets font to -1 and keeps title at 0, so the next state-0 event animates the
            // title icon. All icons return to the idle drawable either way.
            case 1:
            case 2:
            case 3: {
                if (fontAudioState != 0) {
                    fontAudioState = -1;
                }
                if (titleAudioState != 0) {
                    titleAudioState = -1;
                }
                if (senAudioState != 0) {
                    senAudioState = -1;
                }
                Context context = getContext();
                if (context != null && !isRemoving()) {
                    mSenSpeakerIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.word_speaker));
                    mTitleSpeakerIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.word_speaker));
                }
                mFontSpeaker.resetImage();
                break;
            }
            default:
        }
    }

    /**
     * Font layout taps play the word at once, forget and remember are filtered by
     * ClickThrottle.isRapidClick, and the two card speakers are ignored until animationFinished is
     * true.
     */
    @OnClick({R.id.forget_btn, R.id.remeber_btn, R.id.title_speaker, R.id.sen_speaker, R.id.font_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.font_layout: {
                fontAudioState = 0;
                playWithSlow(questionModel4.Word.getWordResource(), true);
                break;
            }
            case R.id.forget_btn: {
                if (!ClickThrottle.isRapidClick()) {
                    showBottomPanel();
                }
                break;
            }
            case R.id.remeber_btn: {
                if (!ClickThrottle.isRapidClick()) {
                    // Remember skips all card reveals: it makes the fragment interactive and asks
                    // the listener to refresh.
                    fragmentListener.setInteractive(true, false);
                    fragmentListener.refresh();
                }
                break;
            }
            case R.id.title_speaker: {
                if (animationFinished) {
                    titleAudioState = 0;
                    playWithSlow(questionModel4.Word.getWordResource(), true);
                }
                break;
            }
            case R.id.sen_speaker: {
                if (animationFinished) {
                    senAudioState = 0;
                    playWithSlow(questionModel4.getSentence().getAudio(), true);
                }
                break;
            }
            default:
        }
    }
}
