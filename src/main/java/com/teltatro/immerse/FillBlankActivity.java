/*
 * Runs a fill-in-the-blank exercise over the sentences of a FillBlankLesson. Each sentence word
 * flagged IsOption becomes both a blank in a FillBlankAdapter row and a shuffled option button in
 * a flow layout. Tapping an option fills the adapter's currently selected blank and hides that
 * button. Tapping a filled blank clears it and brings its button back. Once the adapter reports
 * every blank filled, the option area gives way to a single button that cycles through check, redo
 * and continue states. A correct result saves lesson progress. Redo reshuffles the options and
 * rebuilds the adapter. A header toggle switches between characters (1) and pinyin (2) and
 * persists the choice in UserSettings.
 */
package com.teltatro.immerse;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.core.model.lesson.fillblank.FillBlankItem;
import com.teltatro.core.model.lesson.fillblank.FillBlankLesson;
import com.teltatro.core.model.lesson.fillblank.SentenceData;
import com.teltatro.core.model.lesson.fillblank.WordData;
import com.teltatro.core.settings.UserSettings;
import com.teltatro.game.view.FlowLayout;
import com.teltatro.immerse.adapter.FillBlankAdapter;
import com.teltatro.immerse.business.DubbingRecordBusiness;
import com.teltatro.immerse.business.ImmerseAudioCache;
import com.teltatro.immerse.model.BlankQuestion;
import com.teltatro.immerse.model.BlankSlot;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.TextUtilsHelper;
import com.teltatro.utils.common.FontManager;
import com.teltatro.utils.common.RandomUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FillBlankActivity extends MainActivity {
    /**
     * States of the bottom button. setCheckState keeps the label and background in step with the
     * click behaviour chosen in initCheckButton.
     */
    private static final int STATE_CHECK = 1;
    private static final int STATE_REDO = 2;
    private static final int STATE_CONTINUE = 3;

    private ImmerseHeaderBar headerBar;
    private FillBlankAdapter blankAdapter;
    private ListView listView;
    private FillBlankLesson lesson;

    private LinearLayout answerContainer;
    private FlowLayout answerFlowLayout;
    /**
     * One slot per option word across all sentences, in shuffled order. Each slot keeps its button
     * and the blank it was last placed into.
     */
    private List<BlankSlot> optionButtons;

    private int checkState = STATE_CHECK;

    private FrameLayout checkContainer;
    private Button checkButton;

    private int greenButtonBg;
    private int redButtonBg;

    /**
     * Row and word index of the blank to pre-select, written as a side effect of buildBlankItems.
     * -1 means nothing is selected yet.
     */
    private int selectedPosition = -1;
    private int selectedBlankIndex = -1;

    private String lessonId;

    /**
     * Wraps each lesson item in a BlankQuestion that lists the word indices of its option words.
     * It then pre-selects the first blank of the first question that has any options.
     */
    private List<BlankQuestion> buildBlankItems(List<FillBlankItem> sources) {
        List<BlankQuestion> result = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(sources)) {
            for (int q = 0; q < sources.size(); q++) {
                FillBlankItem item = sources.get(q);
                BlankQuestion blankItem = new BlankQuestion();
                blankItem.item = item;
                blankItem.selected = false;
                blankItem.selectedBlankIndex = -1;
                for (int word_index = 0; word_index < item.getSentence().Words.size(); word_index++) {
                    WordData word = item.getSentence().Words.get(word_index);
                    if (word.IsOption) {
                        BlankQuestion.BlankOption option = new BlankQuestion.BlankOption(word_index, false);
                        option.word = word;
                        blankItem.options.add(option);
                    }
                }
                result.add(blankItem);
            }
        }
        // Example: if question 0 has no options and question 1 has option words at indices 2 and
        // 5, question 1 becomes selected with selectedPosition 1 and selectedBlankIndex 2. If no
        // question has options, both fields keep their previous values.
        for (int q = 0; q < result.size(); q++) {
            BlankQuestion blankItem = result.get(q);
            if (CollectionUtils.isNotEmpty(blankItem.options)) {
                blankItem.selected = true;
                blankItem.selectedBlankIndex = blankItem.options.get(0).wordIndex;
                selectedPosition = q;
                selectedBlankIndex = blankItem.options.get(0).wordIndex;
                break;
            }
        }
        return result;
    }

    /**
     * Called when a filled blank is cleared. It makes visible again the first hidden button whose
     * word text matches and whose slot reports the same row and blank index. The index check tells
     * apart buttons that carry the same text.
     */
    private void restoreOptionButton(WordData word, int pos, int optionIndex) {
        for (BlankSlot bs : optionButtons) {
            Button btn = bs.button;
            WordData w = (WordData) btn.getTag();
            if (w.Txt.equals(word.Txt) && bs.isAt(pos, optionIndex)) {
                if (btn.getVisibility() == View.INVISIBLE
                        || btn.getVisibility() == View.GONE) {
                    btn.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    /**
     * Matches the clicked slot's own button, so only the pressed button is hidden even when
     * several options share the same text. The button is removed from the flow with GONE, not just
     * made invisible.
     */
    private void hideOptionButton(BlankSlot bs) {
        Button clickedButton = bs.button;
        WordData clickedWord = (WordData) clickedButton.getTag();
        for (BlankSlot bt : optionButtons) {
            Button btn = bt.button;
            WordData w = (WordData) btn.getTag();
            // 保证界面按钮与数据按钮一致
            if (w.Txt.equals(clickedWord.Txt) && bs.button == btn) {
                if (btn.getVisibility() == View.VISIBLE) {
                    btn.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    /**
     * Only the three STATE_ constants change the button. Any other value is stored without
     * touching the UI.
     */
    private void setCheckState(int checkState) {
        this.checkState = checkState;
        switch (checkState) {
            case STATE_CHECK:
                checkButton.setBackgroundResource(greenButtonBg);
                checkButton.setText(getResources().getString(R.string.check));
                break;
            case STATE_REDO:
                checkButton.setBackgroundResource(redButtonBg);
                checkButton.setText(getResources().getString(R.string.redo));
                break;
            case STATE_CONTINUE:
                checkButton.setBackgroundResource(greenButtonBg);
                checkButton.setText(getResources().getString(R.string.btn_continue));
                break;
        }
    }

    private void initColors() {
        greenButtonBg = R.drawable.ripple_22dp_radius_green_btn;
        redButtonBg = R.drawable.ripple_22dp_radius_red_btn;
    }

    /**
     * Re-renders every option button after a display toggle: 1 shows characters and 2 shows spaced
     * pinyin, each with its own text size and colour. Other values leave the buttons unchanged.
     */
    private void refreshOptionText(int type) {
        if (type == 1) {
            for (BlankSlot bs : optionButtons) {
                Button optionButton = bs.button;
                WordData word = (WordData) optionButton.getTag();
                optionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenPixels(R.dimen.immerse_hanzi_text_size));
                optionButton.setText(TextUtilsHelper.getChineseText(word));
                optionButton.setTextColor(ContextCompat.getColor(FillBlankActivity.this, R.color.immerse_hanzi_text_color));
            }
        } else if (type == 2) {
            for (BlankSlot bs : optionButtons) {
                Button optionButton = bs.button;
                WordData word = (WordData) optionButton.getTag();
                optionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenPixels(R.dimen.immerse_pinyin_only_text_size));
                optionButton.setText(word.getSepPinyin());
                optionButton.setTextColor(ContextCompat.getColor(FillBlankActivity.this, R.color.immerse_pinyin_text_color));
            }
        }
    }

    /**
     * Needs initColors to have run, because the green background is applied right away.
     */
    private void initCheckButton() {
        checkContainer = (FrameLayout) findViewById(R.id.fl_check_container);
        checkButton = (Button) findViewById(R.id.tv_check);
        checkButton.setBackgroundResource(greenButtonBg);
        checkButton.setText(getResources().getString(R.string.check));
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (checkState) {
                    case STATE_CHECK:
                        // Despite the name, allBlanksFilled returns true only when every question
                        // reports isCorrect(). Only a fully correct answer saves progress value 4
                        // for the lesson and moves to CONTINUE. Any wrong answer moves to REDO.
                        if (allBlanksFilled()) {
                            DubbingRecordBusiness business = new DubbingRecordBusiness(FillBlankActivity.this);
                            business.saveLessonProgress(lessonId, 4);
                            setCheckState(STATE_CONTINUE);
                        } else {
                            setCheckState(STATE_REDO);
                        }
                        // After checking, in either outcome, the blanks stop reacting to taps and
                        // the current selection is cleared, so answers cannot be edited before
                        // redo or continue.
                        blankAdapter.setDisableItemBlankClick(true);
                        resetSelection();
                        break;
                    case STATE_REDO:
                        resetQuestion();
                        break;
                    case STATE_CONTINUE:
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Persists the chosen mode and swaps the header icon. The adapter and the option buttons are
     * updated separately by the caller.
     */
    private void setChineseDisplay(int type) {
        UserSettings userSettings = UserSettings.getInstance(this);
        userSettings.setImmerseFillBlankChineseDisplay(type);
        if (type == 1) {
            headerBar.setContainer4Icon(R.drawable.icon_immerse_chinese_display_character, R.color.colorHoloBlack);
        } else if (type == 2) {
            headerBar.setContainer4Icon(R.drawable.icon_immerse_chinese_display_pinyin, R.color.colorHoloBlack);
        }
    }

    private void resetSelection() {
        blankAdapter.clearSelection();
    }

    /**
     * Order: the option buttons are reset and re-added first, then the check button returns to its
     * hidden CHECK state. Finally a fresh adapter rebuilds the questions, which also recomputes
     * the pre-selected blank.
     */
    private void resetQuestion() {
        shuffleAnswers();
        resetCheckUi();
        bindBlankAdapter();
    }

    /**
     * Same wiring as initListView, but it also applies the stored display mode here, because the
     * header-bar setup that did this on first launch does not run again.
     */
    private void bindBlankAdapter() {
        blankAdapter = new FillBlankAdapter(this, buildBlankItems(lesson.getFillBlank()));
        int displayType = UserSettings.getInstance(this).getImmerseFillBlankChineseDisplay();
        if (displayType == 1 || displayType == 2) {
            blankAdapter.setChineseDisplay(displayType);
        }
        blankAdapter.setCurrentSelectedPosition(selectedPosition);
        blankAdapter.setCurrentSelectedBlankIndex(selectedBlankIndex);
        // 初始数据
        listView.setAdapter(blankAdapter);
        // 列表填空的点击事件
        blankAdapter.setOnBlankClickListener(new FillBlankAdapter.OnBlankClickListener() {
            @Override
            public void onBlankClick(int pos, int blankIndex) {
                blankAdapter.selectBlank(pos, blankIndex);
            }
        });

        blankAdapter.setOnFilledBlankClickListener(new FillBlankAdapter.OnFilledBlankClickListener() {
            @Override
            public void onFilledBlankClick(int pos, int blankIndex, WordData word) {
                // Clearing a filled blank means the answer is incomplete again, so the options
                // come back and the check button is hidden.
                answerContainer.setVisibility(View.VISIBLE);
                checkContainer.setVisibility(View.GONE);

                blankAdapter.clearBlank(pos, blankIndex);
                FillBlankActivity.this.restoreOptionButton(word, pos, blankIndex);
            }
        });
    }

    private void resetCheckUi() {
        checkContainer.setVisibility(View.GONE);
        setCheckState(STATE_CHECK);
    }

    /**
     * Uses a time-based random seed, so each redo gives a different order. Every slot's recorded
     * position is reset before its button is re-added.
     */
    private void shuffleAnswers() {
        answerContainer.setVisibility(View.VISIBLE);
        // 选项随机
        Collections.shuffle(optionButtons, RandomUtil.getRandomSeedByCurTs());
        answerFlowLayout.removeAllViews();
        for (int i = 0; i < optionButtons.size(); i++) {
            //因为特殊字符点击隐藏只是设置view.gone,所以多次尝试时需要恢复可见
            optionButtons.get(i).reset();
            optionButtons.get(i).button.setVisibility(View.VISIBLE);
            answerFlowLayout.addView(optionButtons.get(i).button);
        }
    }

    /**
     * Builds one button per IsOption word in lesson order. The label, text size, minimum height
     * and colour follow the current display mode. With any mode other than 1 or 2 the button gets
     * no text.
     */
    private void initAnswerButtons() {
        answerFlowLayout = (FlowLayout) findViewById(R.id.answer_container);
        answerContainer = (LinearLayout) findViewById(R.id.ll_answer_container);

        optionButtons = new ArrayList<>();
        int curDisplayType = UserSettings.getInstance(this).getImmerseFillBlankChineseDisplay();
        for (int i = 0; i < lesson.getFillBlank().size(); i++) {
            FillBlankItem fillBlankItem = (FillBlankItem) lesson.getFillBlank().get(i);
            SentenceData sentence = fillBlankItem.getSentence();
            for (int w = 0; w < sentence.Words.size(); w++) {
                if (sentence.Words.get(w).IsOption) {
                    // 生成选项按钮
                    Button button = createOptionButton();
                    BlankSlot slot = new BlankSlot(button);
                    if (curDisplayType == 1) {
                        button.setText(TextUtilsHelper.getChineseText(sentence.Words.get(w)));
                        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenPixels(R.dimen.immerse_hanzi_text_size));
                        button.setMinHeight(getDimenPixels(R.dimen.sp_12dp) + getDimenPixels(R.dimen.immerse_hanzi_text_size));
                        button.setTextColor(ContextCompat.getColor(FillBlankActivity.this, R.color.immerse_hanzi_text_color));
                    } else if (curDisplayType == 2) {
                        button.setText(sentence.Words.get(w).getSepPinyin());
                        button.setMinHeight(getDimenPixels(R.dimen.sp_12dp) + getDimenPixels(R.dimen.immerse_pinyin_only_text_size));
                        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenPixels(R.dimen.immerse_pinyin_only_text_size));
                        button.setTextColor(ContextCompat.getColor(FillBlankActivity.this, R.color.immerse_pinyin_text_color));
                    }
                    // 记录点击的可选项
                    button.setTag(sentence.Words.get(w));

                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 设置文本内容
                            slot.setPosition(blankAdapter.getCurrentSelectedPosition(), blankAdapter.getCurrentSelectedBlankIndex());
                            // fillBlank returns the row it filled, or -1 if none. Only a real row
                            // scrolls the list, over 300 ms, to show it at the top.
                            int clickedPosition = blankAdapter.fillBlank((WordData) button.getTag());
                            if (clickedPosition != -1) {
                                listView.smoothScrollToPositionFromTop(clickedPosition, 0, 300);
                            }

                            // 当前选项对应的点击的可选项
                            FillBlankActivity.this.hideOptionButton(slot);
                            // Checked after every fill, so the check button appears as soon as the
                            // last blank is filled.
                            checkAllBlanksDone();
                        }
                    });
                    optionButtons.add(slot);
                }
            }
        }

        // 选项随机
        Collections.shuffle(optionButtons, RandomUtil.getRandomSeedByCurTs());

        for (int i = 0; i < optionButtons.size(); i++) {
            answerFlowLayout.addView(optionButtons.get(i).button);
        }
    }

    /**
     * Switches from the options to the check button and resets the button to CHECK, so a
     * previously shown REDO label is replaced.
     */
    private void checkAllBlanksDone() {
        if (blankAdapter.isAllFilled()) {
            answerContainer.setVisibility(View.GONE);
            checkContainer.setVisibility(View.VISIBLE);
            setCheckState(STATE_CHECK);
        }
    }

    /**
     * Returns true only if every question in the adapter is correct. An empty list also returns
     * true.
     */
    private boolean allBlanksFilled() {
        List<BlankQuestion> blanks = blankAdapter.getList();
        for (BlankQuestion item : blanks) {
            if (!item.isCorrect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Set from dimension resources in initViews before initAnswerButtons calls createOptionButton.
     * Until then they are 0.
     */
    private int buttonPadding = 0;
    private int buttonMargin = 0;

    /**
     * Fixed height of BUTTON_HEIGHT dp with wrapping width, but at least the sp_52dp dimension
     * wide. The vertical padding reuses the margin value.
     */
    private Button createOptionButton() {
        Button button = new Button(this);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ScreenUtils.dpToPx(BUTTON_HEIGHT));
        //字体统一，button默认设置为全大写
        button.setTypeface(FontManager.getInstance(this).getPinyinTypeface());
        button.setAllCaps(false);
        params.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);

        button.setLayoutParams(params);
        button.setMinWidth(getResources().getDimensionPixelSize(R.dimen.sp_52dp));

        button.setPadding(buttonPadding, buttonMargin, buttonPadding, buttonMargin);

        button.setBackgroundResource(R.drawable.bg_white_radius_10dp);
        button.setTextColor(Color.parseColor("#333333"));
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * The header and footer spacers are FIRST_VIEW_SPACE and LAST_VIEW_SPACE dp tall, currently 0.
     * The adapter is created here before initHeaderBar, which applies the display mode to it.
     */
    private void initListView() {
        listView = (ListView) findViewById(R.id.lv_dialog);

        View firstHeadView = new View(this);
        AbsListView.LayoutParams params =
                new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dpToPx(FIRST_VIEW_SPACE));
        firstHeadView.setLayoutParams(params);
        listView.addHeaderView(firstHeadView);

        View lastFootView = new View(this);
        AbsListView.LayoutParams footParams =
                new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dpToPx(LAST_VIEW_SPACE));
        lastFootView.setLayoutParams(footParams);
        listView.addFooterView(lastFootView);


        // 初始adapter
        blankAdapter = new FillBlankAdapter(FillBlankActivity.this, buildBlankItems(lesson.getFillBlank()));
        blankAdapter.setCurrentSelectedPosition(selectedPosition);
        blankAdapter.setCurrentSelectedBlankIndex(selectedBlankIndex);
        // 初始数据
        listView.setAdapter(blankAdapter);
        // 列表填空的点击事件
        blankAdapter.setOnBlankClickListener(new FillBlankAdapter.OnBlankClickListener() {
            @Override
            public void onBlankClick(int pos, int blankIndex) {
                blankAdapter.selectBlank(pos, blankIndex);
            }
        });
        //填空选项的重新选中事件
        blankAdapter.setOnFilledBlankClickListener(new FillBlankAdapter.OnFilledBlankClickListener() {
            @Override
            public void onFilledBlankClick(int pos, int blankIndex, WordData word) {
                answerContainer.setVisibility(View.VISIBLE);
                checkContainer.setVisibility(View.GONE);

                blankAdapter.clearBlank(pos, blankIndex);
                FillBlankActivity.this.restoreOptionButton(word, pos, blankIndex);
            }
        });
    }

    private void initHeaderBar() {
        headerBar = (ImmerseHeaderBar) findViewById(R.id.header_bar);
        headerBar.setHeaderBackgroundColor(Color.WHITE);
        String headerTitle = getResources().getString(R.string.immerse_dialogue_title);
        headerBar.setTitle(headerTitle);
        headerBar.setTitleColor(ContextCompat.getColor(this, R.color.immerse_text_color_unlocked));
        headerBar.setBackIcon(R.drawable.ic_lesson_back_arrow, null, R.color.colorHoloBlack);
        headerBar.hideContainer2();
        headerBar.hideContainer3();
        headerBar.showContainer4();

        // Applies the stored display mode to the adapter that initListView just created, and shows
        // the matching header icon.
        int type = UserSettings.getInstance(this).getImmerseFillBlankChineseDisplay();
        if (type == 1) {
            // adapter中处理contentview的内容显示
            blankAdapter.setChineseDisplay(1);
            // header bar中处理头部图标
            headerBar.setContainer4Icon(R.drawable.icon_immerse_chinese_display_character, R.color.colorHoloBlack);
        } else if (type == 2) {
            headerBar.setContainer4Icon(R.drawable.icon_immerse_chinese_display_pinyin, R.color.colorHoloBlack);
            blankAdapter.setChineseDisplay(2);
        }

        headerBar.setContainer4Action(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 1 and 2 using the stored value, then updates the setting and icon,
                // the adapter rows and the option buttons together. A stored value other than 1 or
                // 2 makes the toggle do nothing.
                int type = UserSettings.getInstance(FillBlankActivity.this).getImmerseFillBlankChineseDisplay();
                if (type == 1) {
                    // 头部图标
                    setChineseDisplay(2);
                    // 内容区显示
                    blankAdapter.setChineseDisplay(2);
                    refreshOptionText(2);
                } else if (type == 2) {
                    // 头部图标
                    setChineseDisplay(1);
                    // 内容区显示
                    blankAdapter.setChineseDisplay(1);
                    refreshOptionText(1);
                }
            }
        });
    }

    protected int getDimenPixels(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    private static final int FIRST_VIEW_SPACE = 0;
    private static final int LAST_VIEW_SPACE = 0;
    /**
     * Option button height in dp, converted with ScreenUtils.dpToPx in createOptionButton.
     */
    private static final int BUTTON_HEIGHT = 44;

    protected void initContentView() {
        setContentView(R.layout.activity_fill_blank);
    }

    /**
     * Does nothing. All setup happens in initViews.
     */
    protected void initData(Bundle savedInstanceState) {

    }

    protected void initViews() {

        lesson = (FillBlankLesson) this.getIntent().getSerializableExtra("extra_immerse_lesson_fill_blank");
        lessonId = this.getIntent().getStringExtra("extra_immerse_lesson_id");
        // Stops any audio the shared ImmerseAudioCache is still playing, so it does not continue
        // over this exercise.
        if (ImmerseAudioCache.getInstance(this).getAudioEntry() != null) {
            ImmerseAudioCache.getInstance(this).stopAudio();
        }
        buttonPadding = getDimenPixels(R.dimen.sp_8dp);
        buttonMargin = getDimenPixels(R.dimen.sp_5dp);

        // Order matters: colours before the check button, the list (which creates blankAdapter)
        // before the header bar and option buttons that use it, and button dimensions before any
        // option button is created.
        initColors();
        initListView();
        initHeaderBar();
        initAnswerButtons();
        initCheckButton();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must follow setContentView because it looks up views from the
        // activity_fill_blank layout.
        initContentView();
        initViews();
        initData(savedInstanceState);
    }
}
