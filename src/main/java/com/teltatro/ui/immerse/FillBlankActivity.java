/*
 * Runs a fill-in-the-blank exercise: sentences from a FillBlankLesson are listed with their option
 * words blanked out, and every option word across all sentences becomes a shuffled answer button.
 * Tapping a button fills the adapter's currently selected blank and hides the button, while
 * tapping a filled blank clears it and shows the matching button again. Once the adapter reports
 * every blank filled, the answer tray gives way to a single button that cycles through check, redo
 * and continue states. buildBlankGroups writes selectedPosition and selectedBlankIndex, which are
 * read right after to seed each new adapter. The display mode (1 Chinese content, 2 pinyin) is
 * kept in AppSettings and applied to both the list and the buttons.
 */
package com.teltatro.ui.immerse;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.lesson.helper.ChineseContentHelper;
import com.teltatro.data.lesson.model.FillBlankItem;
import com.teltatro.data.lesson.model.FillBlankLesson;
import com.teltatro.data.lesson.model.Sentence;
import com.teltatro.data.lesson.model.Word;
import com.teltatro.data.pinyin.PinyinHelper;
import com.teltatro.data.settings.AppSettings;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.game.layouts.FlowLayout;
import com.teltatro.ui.immerse.adapter.FillBlankAdapter;
import com.teltatro.ui.immerse.business.DubbingUpdater;
import com.teltatro.ui.immerse.business.ImmerseAudioManager;
import com.teltatro.ui.immerse.model.AnswerOption;
import com.teltatro.ui.immerse.model.BlankSentence;
import com.teltatro.ui.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.utils.DisplayUtils;
import com.teltatro.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FillBlankActivity extends BaseActivity {

    private FillBlankLesson lesson;
    private String lessonId;

    private ImmerseHeaderBar headerBar;

    private ListView listView;
    private FillBlankAdapter adapter;
    /**
     * Holds one AnswerOption per option word in the lesson, each wrapping its button; the list is
     * shuffled and reused on redo rather than rebuilt.
     */
    private List<AnswerOption> blanks;
    private FlowLayout answerContainer;
    private LinearLayout answerLayout;
    private FrameLayout checkContainer;
    private TextView checkButton;

    /**
     * States of the single check button: CHECK grades the attempt, REDO restarts it and CONTINUE
     * finishes; setState keeps the label and background in step with state.
     */
    private static final int STATE_CHECK = 1;
    private static final int STATE_REDO = 2;
    private static final int STATE_CONTINUE = 3;

    private GradientDrawable themeBackground;
    private GradientDrawable wrongBackground;

    private int state = STATE_CHECK;
    /**
     * Item position and blank selected when an adapter is built. buildBlankGroups sets both as a
     * side effect, and they stay -1 until a sentence with blanks is found. selectedBlankIndex
     * holds a word index within the sentence, not a count of blanks.
     */
    private int selectedPosition = -1;
    private int selectedBlankIndex = -1;
    /**
     * Both are in pixels and are read from dimensions in setupListeners before any answer button
     * is created.
     */
    private int horizontalPadding = 0;
    private int spacing = 0;

    /**
     * Wraps each lesson item in a BlankSentence that lists its option words by their index in the
     * sentence. For words [A, B*, C, D*], where B and D are options, blankWords holds word indexes
     * 1 and 3. A null or empty list gives an empty result and leaves the selection fields
     * untouched.
     */
    private List<BlankSentence> buildBlankGroups(List<FillBlankItem> fillBlanks) {
        List<BlankSentence> items = new ArrayList<>();
        if (!ListUtils.isNotEmpty(fillBlanks)) {
            return items;
        }
        for (int i = 0; i < fillBlanks.size(); i++) {
            FillBlankItem item = fillBlanks.get(i);
            BlankSentence blankItem = new BlankSentence();
            blankItem.item = item;
            blankItem.selected = false;
            blankItem.selectedBlankIndex = -1;
            for (int wi = 0; wi < item.getSentence().Words.size(); wi++) {
                Word tword = item.getSentence().Words.get(wi);
                if (tword.IsOption) {
                    BlankSentence.BlankWord bword = new BlankSentence.BlankWord(wi, false);
                    bword.word = tword;
                    blankItem.blankWords.add(bword);
                }
            }
            items.add(blankItem);
        }
        // Preselect the first blank of the first sentence that has blanks
        for (int i = 0; i < items.size(); i++) {
            BlankSentence el = items.get(i);
            if (ListUtils.isNotEmpty(el.blankWords)) {
                el.selected = true;
                el.selectedBlankIndex = el.blankWords.get(0).wordIndex;
                // The same choice is copied into the activity fields so the caller can pass it to
                // the new adapter; if no sentence has blanks, the previous values stay.
                selectedPosition = i;
                selectedBlankIndex = el.blankWords.get(0).wordIndex;
                break;
            }
        }
        return items;
    }

    /**
     * Shows the hidden button whose word text matches and whose recorded placement is this blank,
     * so with two options of the same text only the one placed here comes back. It stops at the
     * first match, and a blank with no matching placed option changes nothing.
     */
    private void revealOption(Word tword, int position, int blankIndex) {
        for (int i = 0; i < this.blanks.size(); i++) {
            AnswerOption bword = this.blanks.get(i);
            Button btn = bword.button;
            Word word = (Word) btn.getTag();
            if (word.Txt.equals(tword.Txt) && bword.isPlacedAt(position, blankIndex)) {
                if (btn.getVisibility() == View.INVISIBLE || btn.getVisibility() == View.GONE) {
                    btn.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
    }

    /**
     * Hides the given option's own button if it is visible. The loop reaches that button by
     * comparing button identity, so other buttons with the same text stay visible.
     */
    private void hideOption(AnswerOption blankItem) {
        Word word = (Word) blankItem.button.getTag();
        for (int i = 0; i < this.blanks.size(); i++) {
            AnswerOption bword = this.blanks.get(i);
            Button btn = bword.button;
            Word tword = (Word) btn.getTag();
            if (tword.Txt.equals(word.Txt) && blankItem.button == btn) {
                if (btn.getVisibility() == View.VISIBLE) {
                    btn.setVisibility(View.GONE);
                    return;
                }
            }
        }
    }

    private void setState(int nState) {
        this.state = nState;
        switch (this.state) {
            case STATE_CHECK:
                this.checkButton.setBackgroundDrawable(this.themeBackground);
                this.checkButton.setText(getResources().getString(R.string.check));
                break;
            case STATE_REDO:
                this.checkButton.setBackgroundDrawable(this.wrongBackground);
                this.checkButton.setText(getResources().getString(R.string.redo));
                break;
            case STATE_CONTINUE:
                this.checkButton.setBackgroundDrawable(this.themeBackground);
                this.checkButton.setText(getResources().getString(R.string.btn_continue));
                break;
            default:
                break;
        }
    }

    /**
     * Relabels every answer button for the new mode: 1 shows Chinese content at the hanzi size,
     * and 2 shows formatted pinyin at the pinyin-only size. Any other value leaves the buttons as
     * they are.
     */
    private void applyDisplayMode(int nMode) {
        if (nMode == 1) {
            for (int i = 0; i < this.blanks.size(); i++) {
                AnswerOption bw = this.blanks.get(i);
                Button btn = bw.button;
                Word word = (Word) btn.getTag();
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixel(R.dimen.immerse_hanzi_text_size));
                btn.setText(ChineseContentHelper.getChineseContent(word, this));
                btn.setTextColor(ContextCompat.getColor(this, R.color.immerse_hanzi_text_color));
            }
        } else if (nMode == 2) {
            for (int i = 0; i < this.blanks.size(); i++) {
                AnswerOption bw = this.blanks.get(i);
                Button btn = bw.button;
                Word word = (Word) btn.getTag();
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixel(R.dimen.immerse_pinyin_only_text_size));
                btn.setText(PinyinHelper.formatPinyin(word.Pinyin));
                btn.setTextColor(ContextCompat.getColor(this, R.color.immerse_pinyin_text_color));
            }
        }
    }

    private void setupBackgrounds() {
        this.themeBackground = new GradientDrawable();
        this.themeBackground.setColor(ContextCompat.getColor(this, R.color.immerse_theme_color));
        this.themeBackground.setCornerRadius(DisplayUtils.dpToPx(this, 8f));

        this.wrongBackground = new GradientDrawable();
        this.wrongBackground.setColor(ContextCompat.getColor(this, R.color.immerse_fill_blank_color_wrong));
        this.wrongBackground.setCornerRadius(DisplayUtils.dpToPx(this, 8f));
    }

    /**
     * Persists the mode in AppSettings, where the toggle and later adapter rebuilds read it, and
     * swaps the header icon; it does not touch the list or the buttons.
     */
    private void setChineseDisplayMode(int displayMode) {
        AppSettings.getInstance(this).setImmerseFillBlankChineseDisplay(displayMode);
        if (displayMode == 1) {
            this.headerBar.setAction4Icon(R.drawable.icon_immerse_chinese_display_character, R.color.immerse_icon_filled_color);
        } else if (displayMode == 2) {
            this.headerBar.setAction4Icon(R.drawable.icon_immerse_chinese_display_pinyin, R.color.immerse_icon_filled_color);
        }
    }

    private void bindCheckButton() {
        this.checkContainer = findViewById(R.id.fl_check_container);
        this.checkButton = findViewById(R.id.tv_check);
        this.checkButton.setBackgroundDrawable(this.themeBackground);
        this.checkButton.setText(getResources().getString(R.string.check));

        this.checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In CHECK, isAllFilled returns true only when every sentence reports isCorrect,
                // and only then is lesson progress updated with the value 4. Either way blank
                // clicks are turned off and results are shown, so the user must redo or continue.
                switch (state) {
                    case STATE_CHECK:
                        if (isAllFilled()) {
                            DubbingUpdater updater = new DubbingUpdater(FillBlankActivity.this);
                            updater.updateLessonProgress(lessonId, 4);

                            setState(STATE_CONTINUE);
                        } else {
                            setState(STATE_REDO);
                        }
                        adapter.setDisableItemBlankClick(true);
                        disableBlanks();
                        break;
                    case STATE_REDO:
                        // Redo reshuffles the same options and rebuilds the list from the lesson,
                        // discarding all placements shown in the old adapter.
                        resetExercise();
                        break;
                    case STATE_CONTINUE:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void disableBlanks() {
        this.adapter.showResult();
    }

    /**
     * populateAnswers first returns every button to the tray, then resetCheckButton hides the
     * check area, and finally setupListAdapter builds a fresh adapter with a recomputed
     * preselection.
     */
    private void resetExercise() {
        populateAnswers();
        resetCheckButton();
        setupListAdapter();
    }

    /**
     * Unlike setupListView, this applies the stored display mode itself, because setupHeader only
     * runs once at start-up.
     */
    private void setupListAdapter() {
        this.adapter = new FillBlankAdapter(this, buildBlankGroups(this.lesson.getFillBlank()));
        int displayMode = AppSettings.getInstance(this).getImmerseFillBlankChineseDisplay();
        if (displayMode == 1 || displayMode == 2) {
            this.adapter.setChineseDisplay(displayMode);
        }
        this.adapter.setCurrentSelectedPosition(this.selectedPosition);
        this.adapter.setCurrentSelectedBlankIndex(this.selectedBlankIndex);
        this.listView.setAdapter(this.adapter);
        this.adapter.setOnBlankClickListener(new FillBlankAdapter.OnBlankClickListener() {
            @Override
            public void onBlankClick(int itemPosition, int blankIndex) {
                adapter.selectBlank(itemPosition, blankIndex);
            }
        });
        this.adapter.setOnFilledBlankClickListener(new FillBlankAdapter.OnFilledBlankClickListener() {
            @Override
            public void onFilledBlankClick(int itemPosition, int blankIndex, Word word) {
                // Clearing a filled blank brings the tray back and hides the check area, since at
                // least one blank is now empty.
                answerLayout.setVisibility(View.VISIBLE);
                checkContainer.setVisibility(View.GONE);
                adapter.clearBlank(itemPosition, blankIndex);
                revealOption(word, itemPosition, blankIndex);
            }
        });
    }

    private void resetCheckButton() {
        this.checkContainer.setVisibility(View.GONE);
        this.setState(STATE_CHECK);
    }

    private void populateAnswers() {
        this.answerLayout.setVisibility(View.VISIBLE);
        // Views are removed and added again so the tray follows the new shuffled order, and
        // buttons hidden during the last attempt are made visible again.
        Collections.shuffle(this.blanks);
        this.answerContainer.removeAllViews();
        for (int i = 0; i < this.blanks.size(); i++) {
            this.blanks.get(i).reset();
            this.blanks.get(i).button.setVisibility(View.VISIBLE);
            this.answerContainer.addView(this.blanks.get(i).button);
        }
    }

    /**
     * Creates one button per option word across all sentences in lesson order, so the tray holds
     * as many buttons as the list has blanks. Each button carries its Word as a tag, which the
     * fill, reveal, hide and display-mode code all read back. With a stored mode other than 1 or
     * 2, no text is set.
     */
    private void buildAnswerButtons() {
        this.answerContainer = findViewById(R.id.answer_container);
        this.answerLayout = findViewById(R.id.ll_answer_container);

        this.blanks = new ArrayList<>();
        int displayMode = AppSettings.getInstance(this).getImmerseFillBlankChineseDisplay();

        for (int j = 0; j < this.lesson.getFillBlank().size(); j++) {
            Sentence sentence = this.lesson.getFillBlank().get(j).getSentence();
            for (int i = 0; i < sentence.Words.size(); i++) {
                if (!sentence.Words.get(i).IsOption) {
                    continue;
                }
                final Button btn = this.createAnswerButton();
                final AnswerOption blankItem = new AnswerOption(btn);
                if (displayMode == 1) {
                    btn.setText(ChineseContentHelper.getChineseContent(sentence.Words.get(i), this));
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixel(R.dimen.immerse_hanzi_text_size));
                    btn.setMinHeight(getDimensionPixel(R.dimen.sp_12dp) + getDimensionPixel(R.dimen.immerse_hanzi_text_size));
                    btn.setTextColor(ContextCompat.getColor(this, R.color.immerse_hanzi_text_color));
                } else if (displayMode == 2) {
                    btn.setText(PinyinHelper.formatPinyin(sentence.Words.get(i).Pinyin));
                    btn.setMinHeight(getDimensionPixel(R.dimen.sp_12dp) + getDimensionPixel(R.dimen.immerse_pinyin_only_text_size));
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixel(R.dimen.immerse_pinyin_only_text_size));
                    btn.setTextColor(ContextCompat.getColor(this, R.color.immerse_pinyin_text_color));
                }
                btn.setTag(sentence.Words.get(i));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The placement is taken from the adapter's selection before fillBlank
                        // runs, so it names the blank this tap fills and lets revealOption find
                        // this button for that blank later.
                        blankItem.placeAt(adapter.getCurrentSelectedPosition(), adapter.getCurrentSelectedBlankIndex());
                        // fillBlank returns a list position to scroll to, or -1 for no scroll; the
                        // scroll takes 300 ms.
                        int position = adapter.fillBlank((Word) btn.getTag());
                        if (position != -1) {
                            listView.smoothScrollToPositionFromTop(position, 0, 300);
                        }
                        hideOption(blankItem);
                        // Checked after every fill; once all blanks are filled the tray is
                        // replaced by the check button.
                        updateCheckVisibility();
                    }
                });
                this.blanks.add(blankItem);
            }
        }
        // Shuffled so the tray order does not follow the sentence order.
        Collections.shuffle(this.blanks);

        for (int i = 0; i < this.blanks.size(); i++) {
            this.answerContainer.addView(this.blanks.get(i).button);
        }
    }

    private void updateCheckVisibility() {
        if (this.adapter.areAllBlanksFilled()) {
            this.answerLayout.setVisibility(View.GONE);
            this.checkContainer.setVisibility(View.VISIBLE);
            this.setState(STATE_CHECK);
        }
    }

    /**
     * Grades the attempt, stopping at the first sentence whose isCorrect is false; an empty list
     * counts as passing.
     */
    private boolean isAllFilled() {
        for (BlankSentence gp : this.adapter.getList()) {
            if (!gp.isCorrect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each button gets spacing as its margin on all sides and as vertical padding,
     * horizontalPadding on the left and right, and a minimum width of sp_52dp.
     */
    private Button createAnswerButton() {
        Button btn = new Button(this);
        ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
        );
        param.setMargins(this.spacing, this.spacing, this.spacing, this.spacing);
        btn.setLayoutParams(param);
        btn.setMinWidth(getResources().getDimensionPixelSize(R.dimen.sp_52dp));
        btn.setPadding(this.horizontalPadding, this.spacing, this.horizontalPadding, this.spacing);
        btn.setBackgroundResource(R.drawable.immerse_fillblank_answer_bg);
        // Padding is set again after setBackgroundResource, because Android replaces a view's
        // padding with the background drawable's own padding when that drawable defines one.
        btn.setPadding(this.horizontalPadding, this.spacing, this.horizontalPadding, this.spacing);
        btn.setTextColor(Color.parseColor("#333333"));
        btn.setGravity(Gravity.CENTER);

        return btn;
    }

    private void setupListView() {
        this.listView = findViewById(R.id.lv_dialog);

        View headview = new View(this);
        // Empty 20dp header and footer views pad the top and bottom of the list.
        headview.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 20f)));
        this.listView.addHeaderView(headview);

        View footview = new View(this);
        footview.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 20f)));
        this.listView.addFooterView(footview);

        // The display mode is not applied here; setupHeader applies it right after, which is why
        // setupHeader must run after this method.
        this.adapter = new FillBlankAdapter(this, buildBlankGroups(this.lesson.getFillBlank()));
        this.adapter.setCurrentSelectedPosition(this.selectedPosition);
        this.adapter.setCurrentSelectedBlankIndex(this.selectedBlankIndex);
        this.listView.setAdapter(this.adapter);
        this.adapter.setOnBlankClickListener(new FillBlankAdapter.OnBlankClickListener() {
            @Override
            public void onBlankClick(int itemPosition, int blankIndex) {
                adapter.selectBlank(itemPosition, blankIndex);
            }
        });
        this.adapter.setOnFilledBlankClickListener(new FillBlankAdapter.OnFilledBlankClickListener() {
            @Override
            public void onFilledBlankClick(int itemPosition, int blankIndex, Word word) {
                answerLayout.setVisibility(View.VISIBLE);
                checkContainer.setVisibility(View.GONE);
                adapter.clearBlank(itemPosition, blankIndex);
                revealOption(word, itemPosition, blankIndex);
            }
        });
    }

    private void setupHeader() {
        this.headerBar = findViewById(R.id.header_bar);
        this.headerBar.setHeaderBackgroundColor(Color.WHITE);
        this.headerBar.setTitle(getResources().getString(R.string.immerse_dialogue_title));
        this.headerBar.setTitleColor(ContextCompat.getColor(this, R.color.immerse_text_color_unlocked));

        this.headerBar.setLeftIcon(R.drawable.icon_immerse_back_arrow, null, R.color.immerse_icon_filled_color);
        this.headerBar.hideAction2();
        this.headerBar.hideAction3();
        this.headerBar.showAction4();

        // The adapter is told the stored mode here; with a mode other than 1 or 2, neither the
        // icon nor the adapter mode is set.
        int displayMode = AppSettings.getInstance(this).getImmerseFillBlankChineseDisplay();
        if (displayMode == 1) {
            this.adapter.setChineseDisplay(1);
            this.headerBar.setAction4Icon(R.drawable.icon_immerse_chinese_display_character, R.color.immerse_icon_filled_color);
        } else if (displayMode == 2) {
            this.headerBar.setAction4Icon(R.drawable.icon_immerse_chinese_display_pinyin, R.color.immerse_icon_filled_color);
            this.adapter.setChineseDisplay(2);
        }

        // Toggles between character and pinyin display
        this.headerBar.setContainer4Action(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored mode rather than a field and flips 1 to 2 or 2 to 1, updating
                // settings, header icon, list and buttons together; any other stored value makes
                // the tap do nothing.
                int displayMode = AppSettings.getInstance(FillBlankActivity.this).getImmerseFillBlankChineseDisplay();
                if (displayMode == 1) {
                    setChineseDisplayMode(2);
                    adapter.setChineseDisplay(2);
                    applyDisplayMode(2);
                } else if (displayMode == 2) {
                    setChineseDisplayMode(1);
                    adapter.setChineseDisplay(1);
                    applyDisplayMode(1);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        this.setContentView(R.layout.activity_fill_blank);
    }

    /**
     * Left empty because all setup happens in setupListeners, which reads the lesson from the
     * intent.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void setupListeners() {
        Intent intent = getIntent();
        this.lesson = (FillBlankLesson) intent.getSerializableExtra("extra_immerse_lesson_fill_blank");
        this.lessonId = intent.getStringExtra("extra_immerse_lesson_id");

        // Stops the shared ImmerseAudioManager if it holds an audio entry before the exercise
        // starts.
        if (ImmerseAudioManager.getInstance(FillBlankActivity.this).getAudioEntry() != null) {
            ImmerseAudioManager.getInstance(FillBlankActivity.this).stop();
        }

        this.horizontalPadding = getDimensionPixel(R.dimen.sp_8dp);
        this.spacing = getDimensionPixel(R.dimen.sp_5dp);

        // The order matters: the backgrounds must exist before bindCheckButton uses them, the
        // padding values before buildAnswerButtons creates buttons, and the adapter from
        // setupListView before setupHeader sets its display mode.
        this.setupBackgrounds();
        this.setupListView();
        this.setupHeader();
        this.buildAnswerButtons();
        this.bindCheckButton();
    }
}
