/*
 * Shows a two-line dialogue in which one line is missing, and the learner rebuilds it by tapping
 * shuffled word buttons from a pick area into an answer area. onCreateView binds the views and
 * calls getCheckButtonMode, which runs setupViews. That picks the role A or role B layout, wires
 * the speaker buttons, fills the pick area and creates the drag manager for the answer area. The
 * package-level listener classes move words between the two areas by reading this fragment's
 * fields and accessors directly. getAnswerStatus locks the fragment, joins the placed words,
 * judges them and builds the displayed answer. Audio state events drive the speaker animations
 * through the two play-state fields.
 */
package com.teltatro.lesson.fragment;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.AudioResource;
import com.teltatro.data.bean.unproguard.common.WordAudioResource;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.RoledSentence2;
import com.teltatro.data.bean.unproguard.common.SentenceBase;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.questionmodels.MissingWordQuestion;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.lesson.utils.AnswerHelper;
import com.teltatro.lesson.utils.LessonHelper;
import com.teltatro.lesson.utils.PianWuDetailHelper;
import com.teltatro.lesson.utils.WordCodec;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.CheckPanel;
import com.teltatro.views.widgets.DialogView;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ext.HlTagStyle;
import com.zalsalix.utils.QuestionHelper;
import com.zalsalix.utils.SendLabelDragManager;

import app.prefs.AppSettings;

import dratalor.DrataLorManager;
import dratalor.JudgeResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public class Q31DialogLabelFragment extends BaseFragment implements TextFlowUtils.WordClickListener{
    @BindView(R.id.dialog_container)
    RelativeLayout mDialogLayout;
    @BindView(R.id.dialog_container_roleb)
    RelativeLayout mDialogLayoutB;
    @BindView(R.id.main_container)
    ToolTipRelativeLayout mMainContainer;
    @BindView(R.id.scroll_layout)
    LinearLayout mScrollLayout;
    /**
     * Assigned in setupViews from either the role A or the role B layout, so they are null until
     * then. The pick and return listeners read them directly.
     */
    DialogView dialogViewA;
    DialogView dialogViewB;
    CardView answerCard;

    @BindView(R.id.question_title)
    TextView mQuestionTitle;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    /**
     * Chosen in setupViews from the horizontal or the vertical answer layout, depending on the
     * role. Its children are the placed LabelButtons in answer order, and getCurrentAnswer and
     * getAnswerStatus read them in that order.
     */
    private PowerFlowLayout answerArea;

    @BindView(R.id.pick_area)
    PowerFlowLayout mPickArea;

    private MissingWordQuestion model;

    /**
     * Replaced in setupViews by the model's displayed answer, which may be null; getAnswerStatus
     * checks for that.
     */
    private WordEntry displayedAnswer = new WordEntry();
    private SendLabelDragManager dragManager;
    // -1 idle, 0 waiting for playback to start, 1 playing
    private int dialogAPlayState = -1;
    /**
     * Uses the same three states for dialogViewB. When a start event arrives and both fields are
     * waiting, only A moves to playing, because A is checked first.
     */
    private int dialogBPlayState = -1;
    /**
     * The number of words in the missing sentence. The answer counts as complete when answerArea
     * has exactly this many children.
     */
    private int normalWordCount = 0;

    /**
     * One instance is shared by every pick-area button, and returnListener by every button placed
     * in the answer area.
     */
    private OnClickListener pickListener = new WordPickListener(this);
    private OnClickListener returnListener = new WordReturnListener(this);
    /**
     * The last judged result, returned unchanged by getAnswerStatus once the fragment is locked.
     */
    int questionResult = 0;
    
    Unbinder unbinder;

    PowerFlowLayout getAnswerArea() {
        return answerArea;
    }

    int getNormalWordCount() {
        return normalWordCount;
    }

    OnClickListener getReturnListener() {
        return returnListener;
    }

    SendLabelDragManager getDragManager() {
        return dragManager;
    }

    /**
     * Package-visible entry point so the listener classes can reach the private playWord.
     */
    void playPickedWord(Word word) {
        playWord(word);
    }

    /**
     * Runs the whole view setup as a side effect. It returns -1 when the question model is not a
     * MissingWordQuestion, and onCreateView then returns no view.
     */
    @Override
    protected int getCheckButtonMode() {
        try {
            setupViews();
        } catch (ClassCastException e) {
            e.printStackTrace();
            return -1;
        }
        return super.getCheckButtonMode();
    }

    /**
     * Copy factory for the drag manager: it builds a fresh button for the same Word and wires it
     * to the return listener.
     */
    private LabelButton cloneButton(LabelButton btn) {
        Word word = (Word) btn.getTag();
        LabelButton localView = createLabelButton(word);
        localView.mContainer.setOnClickListener(returnListener);
        return localView;
    }

    /**
     * The subscription is scheduled on the main thread, so the buttons may be added after
     * setupViews returns. The isAdded check skips them if the fragment is no longer attached by
     * then, and null words are filtered out first.
     */
    private void addWordButtons(Context ctx, List<Word> words, final ViewGroup parentView){
        Observable 
            .fromIterable(words)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(new Predicate<Word>() {
                @Override
                public boolean test(Word word) throws Exception {
                    if(word == null){
                        return false;
                    }
                    return true;
                }
            })
            .subscribe(new Consumer<Word>() {
                @Override
                public void accept(Word word) throws Exception {
                    if (!isAdded()) {
                        return;
                    }
                    LabelButton labelButton = new LabelButton(getContext());
                    labelButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    labelButton.setType(1).setLabelState(1).setWord(word);
    
    
                    RelativeLayout.LayoutParams lpb = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpb.topMargin = ScreenUtils.dpToPx(5F);

                    labelButton.setLayoutParams(lpb);
                    // Both the button and its inner container carry the Word as their tag. The
                    // click handlers receive the container, while findViewWithTag on an area finds
                    // the button, and both resolve to the same word.
                    labelButton.setTag(word);
                    labelButton.mContainer.setTag(word);
                    labelButton.mContainer.setOnClickListener(pickListener);

                    labelButton.setWordLayoutMarginBotton(1);
                    labelButton.setWordLayoutPaddingBottom(1);
                    parentView.addView(labelButton);
                }
            });

    }

    /**
     * Same look as the pick buttons but with a bottom word margin of 2 and no click listener; the
     * caller attaches one.
     */
    private LabelButton createLabelButton(Word word) {
        LabelButton localView = new LabelButton(requireContext());
        localView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        localView.setLabelState(1).setType(1).setWord(word);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ScreenUtils.dpToPx(5F);

        localView.setLayoutParams(lp);
        localView.setTag(word);
        localView.mContainer.setTag(word);

        int marginBottom = 2;
        localView.setWordLayoutMarginBotton(marginBottom);
        return localView;
    }

    /**
     * Measures an unattached sample button and adds 15dp, then stores the result as the answer
     * area's default row height. The scroll adjustments in the listener classes scroll by this
     * height. Example: if the button measures 40px and dpToPx(15) gives 30px, the row height is
     * 70px.
     */
    private void updateItemHeight() {
        LabelButton labelButton = new LabelButton(getContext());
        labelButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        Word word = LabelButton.getWordForHeightMeasurement();
        labelButton.setType(1).setLabelState(1).setWord(word);


        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ScreenUtils.dpToPx(15F);

        int marginBottom = 2;
        labelButton.setLayoutParams(lp);
        labelButton.setWordLayoutMarginBotton(marginBottom);
        labelButton.setWordLayoutPaddingBottom(1);
        // A measure spec of 0 means UNSPECIFIED mode with size 0, so the button reports its
        // natural size.
        labelButton.measure(0, 0);

        int height = labelButton.getMeasuredHeight() + ScreenUtils.dpToPx(15F);
        if (answerArea != null) {
            answerArea.setDefaultItemHeight(height);
        }
    }

    /**
     * Nothing plays for a null word or in shortcut mode.
     */
    private void playWord(Word word) {
        if (word == null || isShortcut()) {
            return;
        }
        WordAudioResource resource = word.getWordResource();
        this.playWithSlow(resource, true);
    }

    private void setupViews() {
        try {
            this.model = (MissingWordQuestion) questionModel.Model;
        } catch (ClassCastException e) {
            e.printStackTrace();
            // Rethrown so that getCheckButtonMode can catch it and report -1.
            throw new ClassCastException("Wrong model intalled!");
        }
        this.clearPlayUnits();
        this.mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Q31DialogLabelFragment.this.onUserAction();
            }
        });

        // In both branches dialogViewA shows model.Sentence; only the layout ids and the answer
        // area differ between roles.
        if (this.model.IsRoleA) {
            this.answerArea = (PowerFlowLayout) findContentView(R.id.answer_area_h);
            mDialogLayout.setVisibility(View.VISIBLE);
            mDialogLayoutB.setVisibility(View.GONE);

            dialogViewA = (DialogView) findContentView(R.id.s1_dialog_view);
            dialogViewB = (DialogView) findContentView(R.id.s2_dialog_view);
            answerCard = (CardView) findContentView(R.id.answer_card);
            dialogViewA.setSentenceColor(ThemeResources.getThemeAttrColor(this.getContext(), R.attr.main_A_color));

        } else {
            this.answerArea = (PowerFlowLayout) findContentView(R.id.answer_area_v);
            mDialogLayout.setVisibility(View.GONE);
            mDialogLayout.setVisibility(View.GONE);
            mDialogLayoutB.setVisibility(View.VISIBLE);
            dialogViewA = (DialogView) findContentView(R.id.s1_dialog_view_roleb);
            dialogViewB = (DialogView) findContentView(R.id.s2_dialog_view_roleb);
            answerCard = (CardView) findContentView(R.id.answer_card_roleb);
            dialogViewA.setSentenceColor(ThemeResources.getThemeAttrColor(this.getContext(), R.attr.main_A_color));
        }

        dialogViewA.updateAvatar();
        dialogViewB.updateAvatar();

        // B's speaker stays disabled until getAnswerStatus enables it after judging.
        dialogViewB.setSpeakerEnable(false);
        dialogViewA.setSpeakerEnable(true);

        dialogViewB.setSpeakerClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the state to 0 before starting playback lets the next start event
                // animate this speaker.
                Q31DialogLabelFragment.this.dialogBPlayState = 0;
                Q31DialogLabelFragment.this.playWithSlow(Q31DialogLabelFragment.this.model.MissingSentence.getAudio(), true);
            }
        });

        dialogViewB.setSpeakLongListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Q31DialogLabelFragment.this.dialogBPlayState = 0;
                // A long press goes straight to the fragment listener at the speed from
                // getLongSlow, instead of through playWithSlow.
                Q31DialogLabelFragment.this.fragmentListener.playAudioWithSpeed(Q31DialogLabelFragment.this.model.MissingSentence.getAudio(), false, "", true, getLongSlow());
                return true;
            }
        });


        dialogViewA.setSpeakerClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Q31DialogLabelFragment.this.dialogAPlayState = 0;
                Q31DialogLabelFragment.this.playWithSlow(Q31DialogLabelFragment.this.model.Sentence.getAudio(), true);
            }
        });

        dialogViewA.setSpeakLongListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Q31DialogLabelFragment.this.dialogAPlayState = 0;
                Q31DialogLabelFragment.this.fragmentListener.playAudioWithSpeed(Q31DialogLabelFragment.this.model.Sentence.getAudio(),  false, "", true, getLongSlow());
                return true;
            }
        });

        TextFlowUtils.WordClickOptions p2 = new TextFlowUtils.WordClickOptions();
        p2.clickListener = this;
        // Only A's sentence gets word-click options, so taps on its words arrive in onWordClick.
        dialogViewA.setSentence(this.model.Sentence, p2, null);

        this.displayedAnswer = this.model.getDisplayedAnswer();

        this.mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onUserAction();
            }
        });

        this.mScrollLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserAction();
            }
        });


        // The appearing, disappearing and changing animators are set to null, so only the
        // change-appearing animation (type 0) and the change-disappearing animation remain, each
        // delayed by 100ms. Both areas share this one transition object.
        LayoutTransition lt = new LayoutTransition();
        lt.setAnimator(LayoutTransition.APPEARING, null);
        lt.setAnimator(LayoutTransition.DISAPPEARING, null);
        lt.setAnimator(LayoutTransition.CHANGING, null);

        lt.setStartDelay(0, 100);
        lt.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 100);
        lt.setStartDelay(LayoutTransition.CHANGING, 100);


        this.answerArea.setLayoutTransition(lt);
        this.mPickArea.setLayoutTransition(lt);

        // The count is stored before shuffling. The order comes from NumberUtils.getRandomSeed.
        List<Word> words = this.model.MissingSentence.getNormalWords();
        this.normalWordCount = words.size();
        Collections.shuffle(words, NumberUtils.getRandomSeed());

        this.addWordButtons(this.getContext(), words, mPickArea);

        // The first function copies a button through cloneButton. The second resets a view to the
        // default card look and the third applies the selected look; both ignore views that are
        // not LabelButtons.
        this.dragManager = new SendLabelDragManager(
                requireContext(),
                this.answerArea,
                new Function1<View, View>() {
                    @Override
                    public View invoke(View view) {
                        return cloneButton((LabelButton) view);
                    }
                },
                new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        if (view instanceof LabelButton) {
                            ((LabelButton) view).setCardDefault();
                        }

                        return null;
                    }
                },
                new Function3<View, Boolean, Integer, Unit>() {
                    @Override
                    public Unit invoke(View view, Boolean aBoolean, Integer integer) {
                        if (view instanceof LabelButton) {
                            ((LabelButton) view).setSelectedStyle();
                        }

                        return null;
                    }
                }

        );
        // Runs last because it writes into answerArea, which is only assigned above, and it does
        // nothing while that is null.
        this.updateItemHeight();
    }

    @Override
    public void stopRecording2() {
        super.stopRecording2();
        // Re-measures the row height once recording has stopped.
        this.updateItemHeight();
    }

    /**
     * After the superclass builds the check panel, each button in panel.t68View is rewired. A tap
     * plays that line at slow speed and a long press plays it immediately; position is copied per
     * iteration so each listener keeps its own index.
     */
    @Override
    public Object check(View view) {
        Object nextBtn = super.check(view);
        if(view != null && (view instanceof CheckPanel)){
            CheckPanel panel = (CheckPanel) view;
            for(int i = 0; i < panel.t68View.getBtns().size(); i++){
                final int position = i;
                CardView btn = panel.t68View.getBtns().get(i);
                btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onIndexPlay(position, false);
                    }
                });
                btn.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onIndexPlay(position, true);
                        return true;
                    }
                });
            }
        }
        return nextBtn;
    }
    @Override
    public void onQuestionReady() {
        if ((this.model != null) && (this.model.MissingSentence != null)) {
            playWithSlow(this.model.MissingSentence.getAudio(), true);
        }
    }

    /**
     * Reads the words in answer-area order and assumes every child is a LabelButton.
     */
    @Override
    public String getCurrentAnswer() {
        List<Word> words = new ArrayList<>();
        for (int i = 0; i < this.answerArea.getChildCount(); i++) {
            words.add(((LabelButton) this.answerArea.getChildAt(i)).getWord());
        }
        return AnswerHelper.joinPinyinWithSettings(words);
    }

    /**
     * Index 0 is the first dialogue line. In role A, 0 plays Sentence and any other index plays
     * MissingSentence; in role B the mapping is swapped. Example: index 1 in role B plays
     * Sentence.
     */
    @Override
    public void onIndexPlay(int index, boolean isLongClick) {
        boolean isNormal = index == 0;
        boolean isMissing = index != 0;
        AudioResource resource = this.model.Sentence.getAudio();
        if (this.model.IsRoleA) {
            if (isMissing) {
                resource = this.model.MissingSentence.getAudio();
            }
        } else {
            if (isNormal) {
                resource = this.model.MissingSentence.getAudio();
            }
        }
        if (isLongClick) {
            this.playImmediately(resource);
            return;
        }
        this.playWithSlow(resource, true);
    }

    @Override
    public void onNextStep() {
        if ((this.model != null) && (this.model.MissingSentence != null)) {
            this.playImmediately(this.model.MissingSentence.getAudio());
        }
    }

    /**
     * Every knowledge point gets the same right or wrong state from answerResult. fromIterable
     * over a plain list emits synchronously, so the list is full before it is returned.
     */
    @Override
    protected List<KnowledgePointState> buildKpList(final AnswerResult answerResult) {
        final List<KnowledgePointState> list = new ArrayList<>();
        Observable
            .fromIterable(questionModel.getKp())
            .subscribe(new Consumer<KnowledgePoint>() {
                @Override
                public void accept(KnowledgePoint model) throws Exception {
                    KnowledgePointState kpState = new KnowledgePointState();
                    kpState.state = answerResult.isRight();
                    kpState.kpid = model.Id;
                    list.add(kpState);
                }
            });
        return list;
    }

    /**
     * The first call disables dragging, enables B's speaker, locks the fragment and judges the
     * answer. Every later call just returns the cached questionResult.
     */
    @Override
    protected int getAnswerStatus() {
        if (isInLockState()) {
            return questionResult;
        }
        this.dragManager.setAllowDrag(false);
        this.dialogViewB.setSpeakerEnable(true);
        lockFragment();

        List<String> pinyins = new ArrayList<>();
        List<Word> words = new ArrayList<>();
        int setting = AppSettings.getInstance2(MainApplication.getContext()).getDisplaySetting();
        for (int i = 0; i < this.answerArea.getChildCount(); i++) {
            LabelButton labelButton = (LabelButton) this.answerArea.getChildAt(i);
            words.add(labelButton.getWord());
            // Display setting 0 judges pinyin with separators; any other setting judges hanzi
            // text. The same flag is passed to the judge as setting == 0.
            if (setting != 0) {
                pinyins.add(WordTextUtils.getHanziText(labelButton.getWord()));
            } else {
                pinyins.add(labelButton.getWord().getSepPinyin(true));
            }
        }

        String userAnswer = ChineseTextUtils.joinStrings(pinyins);
        JudgeResult judgeResult = DrataLorManager.INSTANCE.judge(
                this.model.MissingSentence,
                this.model.Answers,
                userAnswer,
                setting == 0,
                DrataLorManager.INSTANCE.getQ31Config()
        );
        questionResult = judgeResult.getQuestionResult();

        // Buttons that differ from the expected words are coloured only when the helper reports
        // the hanzi state as active for this result and setting.
        if (LessonHelper.isHanziStateActive(judgeResult.getQuestionResult(), setting != 0)) {
            WordCodec.Companion.colorDiffButtons(
                    this.requireContext(),
                    words,
                    Ext2Kt.toPureWord(this.model.MissingSentence),
                    this.answerArea);
        }

        SentenceBase sentenceBase = new SentenceBase();
        // With no displayed answer, an empty SentenceBase still receives the detail payload below.
        if (this.displayedAnswer != null) {
            sentenceBase = DataConverter.toLessonAnswer(this.displayedAnswer, true, true);
            List<RoledSentence2> roles = new ArrayList<>();

            RoledSentence2 roleA = new RoledSentence2();
            roleA.role = "A";
            RoledSentence2 roleB = new RoledSentence2();
            roleB.role = "B";
            // The missing sentence is always the highlighted role: B in role A, and A in role B.
            if (this.model.IsRoleA) {
                roleA.sentence = QuestionHelper.INSTANCE.copySentence(this.model.Sentence);
                roleB.sentence = QuestionHelper.INSTANCE.copySentence(this.model.MissingSentence);
                roleB.isHighlighted = true;
            } else {
                roleA.sentence = QuestionHelper.INSTANCE.copySentence(this.model.MissingSentence);
                roleA.isHighlighted = true;
                roleB.sentence = QuestionHelper.INSTANCE.copySentence(this.model.Sentence);
            }
            roles.add(roleA);
            roles.add(roleB);
            // The plain sentence fields are cleared, leaving the two roled sentences as the
            // content this answer carries.
            sentenceBase.richSentence = null;
            sentenceBase.setTrans(null);
            sentenceBase.setPinyin(null);
            sentenceBase.setText(null);
            sentenceBase.setAuthenticTrans(null);
            sentenceBase.setLiteralTrans(null);
            sentenceBase.HC3AuthenticTrans = null;
            sentenceBase.hanyueci = null;
            sentenceBase.roledSentence = roles;
            sentenceBase.mentionTata = judgeResult.isTata();
        }


        sentenceBase.pianwuDetailPayload = PianWuDetailHelper.createDetailChecked(
            PianWuDetailHelper.fillWordPool(fragmentListener.getPianWuCheckManager(), model),
            questionModel.MId, 
            questionResult,
            model.MissingSentence,
            words,
            false
        );
        

        // The answer to display is set before returning, on the first judged call only.
        this.setDispAnswer(sentenceBase);
        return questionResult;
    }

    /**
     * State 0 starts the animation for whichever speaker is waiting, checking A first. States 1 to
     * 3 reset each field to -1 unless it is still waiting, then stop both animations. Example:
     * tapping A sets it to 0, a start event animates A and sets it to 1, and a state-2 event
     * resets it to -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStateChangeEvent(AudioStateEvent event) {
        switch (event.state) {
            case 0:

                if (this.dialogAPlayState == 0) {
                    this.dialogViewA.startSpeakerAnimation();
                    this.dialogAPlayState = 1;
                } else if (this.dialogBPlayState == 0) {
                    this.dialogViewB.startSpeakerAnimation();
                    this.dialogBPlayState = 1;
                }
                break;
            case 1:
            case 2:
            case 3:
                if (this.dialogAPlayState != 0) {
                    this.dialogAPlayState = -1;
                }

                if (this.dialogBPlayState != 0) {
                    this.dialogBPlayState = -1;
                }

                this.dialogViewA.stopSpeakerAnimation();
                this.dialogViewB.stopSpeakerAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound before getCheckButtonMode because setupViews uses the bound fields.
        View contentview = createContentView(inflater, R.layout.lesson_layout_content_q31_dialogue_label, container);
        this.unbinder = ButterKnife.bind(this, contentview);
        mQuestionTitle.setText(Ext2Kt.highlight(
                requireContext().getString(R.string.q31_dialog_label_title),
                Ext2Kt.requireHighlightColor(requireContext(), R.color.colorPrimary),
                new HlTagStyle()
        ));
        int theContentMode = getCheckButtonMode();
        if (theContentMode == -1){
            return null;
        }
        return contentview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialogViewA != null) {
            dialogViewA.setSpeakerClickListener(null);
        }
        // Unbinds the ButterKnife views after the superclass has torn down the view.
        this.unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so audio events sent while the fragment is
        // stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.scroll_layout)
    public void onViewClicked() {
        onUserAction();
    }

    /**
     * Handles taps on words in A's sentence. Taps are ignored while the fragment is being removed,
     * and the callback is told before any check. onCheckWord runs only outside shortcut mode.
     */
    @Override
    public void onWordClick(Word w, View v, PlayCallback callback) {
        if (this.isRemoving()) {
            return;
        }
        if (callback != null) {
            callback.onBeforePlay();
        }
        if (!this.isShortcut()) {
            this.onCheckWord(w, v);
        }
    }
}
