/*
 * Builds a fill-in-the-blank sentence inside a PowerFlowLayout: each word becomes a read-only
 * WordLayout or, when its index is in blankIndexes, a DualEditView whose EditText takes input.
 * inputViews holds one view per word in sentence order, so a word index is also a view index,
 * while focusedIndex is a position in blankIndexes, not a word index. bindFlowLayout must run
 * before the other public methods, because it stores the layout and calls rebuildLayout, which
 * fills inputViews. Focus changes, text edits, editor actions and word clicks are reported through
 * the two listener interfaces.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.StringTextUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.ThemeResources;
import com.zalsalix.config.FontSettings;
import com.zalsalix.config.TextFontSizeConfig;
import com.zalsalix.ext.Ext2Kt;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * BlankWordFlowManager 是一个练习子组件，用来管理填空的视图:
 * - 给定一个layout，在其中添加每个词的widget
 */
public class BlankWordFlowManager {

    /**
     * Used to create every word and blank view and to resolve theme colors and resources.
     */
    private Context context;

    /**
     * Null until bindFlowLayout runs; rebuildLayout does nothing while it is null.
     */
    private PowerFlowLayout flowLayout;

    /**
     * In pinyin mode, makes a blank's hint and width come from word.Pron instead of word.Pinyin.
     */
    private boolean measurePron = false;

    /**
     * 完整的句子
     */
    private List<Word> wordList = new ArrayList<>();
    /**
     * 填空的位置
     */
    private List<Integer> blankIndexes = new ArrayList<>();
    /**
     * 所有Widget View
     */
    private List<View> inputViews = new ArrayList<>();
    /**
     * 当前选中的填空Widget的位置
     */
    private int focusedIndex = -1;

    /**
     * Used only to measure blank labels for their widths; its text size is getDp of textSizePx, so
     * the two must change together, as updateTextSize does.
     */
    private Paint measurePaint;

    /**
     * Maps the focused EditText's tag (a word index) to its position in blankIndexes and notifies
     * only when that position differs from focusedIndex, so focusing the same blank again fires
     * nothing; a tag missing from blankIndexes makes focusedIndex -1.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && v instanceof EditText) {
                Integer tag = (Integer) v.getTag();
                int blankPosition = blankIndexes.indexOf(tag);
                if(focusedIndex != blankPosition) {
                    focusedIndex = blankPosition;
                    if(editViewListener != null) {
                        editViewListener.onBlankFocused((EditText)v, tag);
                    }
                }
            }
        }
    };

    /**
     * Each click on a blank fires onBlankFocused with the word index and then onAllBlanksDone,
     * whether or not the blanks are filled.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v instanceof EditText) {
                int tag = (int)v.getTag();
                if(editViewListener != null) {
                    editViewListener.onBlankFocused((EditText)v, tag);
                    editViewListener.onAllBlanksDone();
                }
            }
        }
    };

    /**
     * Set in onTextChanged and read in afterTextChanged of the same edit; cursorPosition is -1
     * when no space was typed.
     */
    private boolean spaceTyped = false;
    private int cursorPosition = -1;

    /**
     * Passed to AppSettings.SyncCallbacks.isHanziDisplay in rebuildLayout to pick hanzi or pinyin
     * word views.
     */
    private int displayType;

    /**
     * Given to DualEditView.setInputTextSize as it is; the measuring paint gets its getDp value.
     */
    private int textSizePx;

    /**
     * Never changed here, so every blank gets setMargins(gapMargin, gapMargin).
     */
    private boolean paddingEnabled = true;

    /**
     * Set from the theme's primaryTextColor and applied as the text color of each blank's
     * EditText.
     */
    private int hintColor;

    /**
     * 5dp in pixels; the right margin after each word view and part of the blank width formula.
     */
    private int gapMargin;

    /**
     * Set by bindFlowLayout; when true, words flagged IsNewWord or IsNewGrammar are underlined and
     * drawn in softRed.
     */
    private boolean highlightNew = false;

    /**
     * 接口，用来提供事件给外部处理
     */
    private OnEditViewChangeListener editViewListener;
    /**
     * WORD CLICK LISTENER
     */
    private OnWordClickListener wordClickListener;


    /**
     *
     * @param data the words of the sentence
     * @param blankIndex the exact positions for blank fill out words
     * @param displayType hanzi or pinyin
     */
    public BlankWordFlowManager(Context context, List<Word> data, List<Integer> blankIndex, int displayType, int blankType, boolean isPron) {
        this.context = context;
        this.wordList = data;
        this.blankIndexes = blankIndex;
        this.displayType = displayType;
        measurePaint = new Paint();
        this.hintColor = ThemeResources.getThemeAttrColor(context, R.attr.primaryTextColor);
        // blankType 0 selects the pinyin-only size and any other value the standard text size,
        // both read from the current font size setting.
        if(blankType != 0) {
            textSizePx = FontSettings.INSTANCE.getTextSize(
                    FontSettings.INSTANCE.getFontSize(),
                    new TextFontSizeConfig.StrandardSize());
        } else {
            textSizePx = FontSettings.INSTANCE.getOnlyPinyinSize(
                    FontSettings.INSTANCE.getFontSize(),
                    new TextFontSizeConfig.StrandardSize());
        }
        measurePaint.setTextSize(Ext2Kt.getDp(textSizePx));
        Rect bounds = new Rect();
        measurePaint.getTextBounds("2", 0, 1, bounds);
        gapMargin = Ext2Kt.getDp(5);
    }

    /**
     * Returns the EditText of the first blank in word order, or null when there are no blanks or
     * the layout was never built.
     */
    private EditText findFirstEditText() {
        for(View v : inputViews) {
            if(v instanceof DualEditView) {
                return ((DualEditView) v).inputEdit;
            }
        }
        return null;
    }

    /**
     * index is the word's position in wordList; a blank uses the hanzi text as its hint and for
     * its width.
     */
    private void addHanziWordView(final Word word, boolean isBlank, final int index) {
        if(isBlank) {
            addBlankEditView(WordTextUtils.getHanziText(word), index);
        } else {
            final WordLayout wordLayout = new WordLayout(context);
            wordLayout.setDisplayFlags(true, false, true);
            wordLayout.setDisplayMode(displayType);
            wordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(wordClickListener != null) {
                        // The tag is set only when a listener exists, just before the callback
                        // receives the view.
                        wordLayout.setTag(ToolTipRelativeLayout.TAG_BACKGROUND);
                        wordClickListener.onWordClick(word, wordLayout, index);
                    }
                }
            });
            wordLayout.setUnderlineColor(R.color.colorAccent);
            if(word.IsHidden) {
                wordLayout.setUnderlineStyle(true, false);
            } else {
                wordLayout.setUnderlineStyle(false, false);
            }
            wordLayout.enableHideTones();
            // Overrides the earlier setDisplayMode(displayType), so hanzi word views end up in
            // mode 1.
            wordLayout.setDisplayMode(1);
            wordLayout.setContent(word);
            wordLayout.setTextColor(ThemeResources.getThemeAttrColor(context,R.attr.primaryTextColor));
            // Both conditions must hold; with highlightNew false, new words keep the theme color
            // set just above.
            if((word.IsNewGrammar || word.IsNewWord) && highlightNew) {
                wordLayout.setUnderline(true);
                wordLayout.setUnderlineColor(R.color.softRed);
                wordLayout.setTextColor(context.getResources().getColor(R.color.softRed));
            }
            ViewGroup.MarginLayoutParams marginParam = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            marginParam.rightMargin = gapMargin;
            flowLayout.addView(wordLayout, marginParam);
            // Appending in word order keeps each view's index equal to its word index.
            inputViews.add(wordLayout);
        }
    }

    /**
     * isUpperFirst comes from rebuildLayout and turns on spaced pinyin for the word.
     */
    private void addPinyinWordView(final Word word, boolean isBlank, final int index, boolean isUpperFirst) {
        if(isBlank) {
            if(measurePron) {
                // Whitespace is removed so the hint and measured width match input that also has
                // its whitespace stripped.
                addBlankEditView(StringTextUtils.removeWhitespace(word.Pron), index);
            } else {
                addBlankEditView(StringTextUtils.removeWhitespace(word.Pinyin), index);
            }
        } else {
            final WordLayout wordLayout = new WordLayout(context);
            wordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(wordClickListener != null) {
                        wordLayout.setTag(ToolTipRelativeLayout.TAG_BACKGROUND);
                        wordClickListener.onWordClick(word, wordLayout, index);
                    }
                }
            });
            if(word.IsHidden) {
                wordLayout.setUnderlineStyle(true, false);
            } else {
                wordLayout.setUnderlineStyle(false, false);
            }
            wordLayout.setDisplayFlags(true, false, true);
            wordLayout.setDisplayMode(0);
            if (isUpperFirst) {
                wordLayout.enableSpacedPinyin();
            }
            wordLayout.enableHideTones();
            wordLayout.setContent(word);
            wordLayout.setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.primaryTextColor));
            if((word.IsNewGrammar || word.IsNewWord) && highlightNew) {
                wordLayout.setUnderline(true);
                wordLayout.setUnderlineColor(R.color.softRed);
                wordLayout.setTextColor(context.getResources().getColor(R.color.softRed));
            }
            ViewGroup.MarginLayoutParams marginParam = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            marginParam.rightMargin = gapMargin;
            flowLayout.addView(wordLayout, marginParam);
            inputViews.add(wordLayout);
        }
    }

    /**
     * Creates one blank, sizes it from its label, wires its listeners and appends it to
     * inputViews.
     */
    private void addBlankEditView(String text, final int index) {
        DualEditView blankView = new DualEditView(context);
        blankView.setInputTextSize(textSizePx);
        blankView.label = text;
        blankView.setHint(text);
        blankView.inputEdit.setTextColor(hintColor);
        Rect bounds = new Rect();
        measurePaint.getTextBounds(text, 0, text.length(), bounds);
        // The width is the label's measured width plus three gaps plus 10 px; a label measuring 60
        // px with a 15 px gap gives 60 + 45 + 10 = 115 px.
        int w = bounds.width() + gapMargin * 3 + 10;
        ViewGroup.MarginLayoutParams marginParam = new ViewGroup.MarginLayoutParams(w , ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        marginParam.rightMargin = gapMargin;
        blankView.setLayoutParams(marginParam);
        // The header gets the same width so it lines up with the input.
        blankView.header.getLayoutParams().width = w;
        flowLayout.addView(blankView);
        if(paddingEnabled) {
            blankView.setMargins(gapMargin, gapMargin);
        }
        blankView.inputEdit.requestFocus();
        blankView.inputEdit.setCursorVisible(true);
        // The tag holds the word index, read back by focusListener and clickListener.
        blankView.inputEdit.setTag(index);
        final EditText editText = blankView.inputEdit;
        // Keeps the system keyboard from opening when this field takes focus.
        disableSoftInput(editText);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setOnFocusChangeListener(focusListener);
        editText.setOnClickListener(clickListener);

        editText.addTextChangedListener(new TextWatcher() {
            boolean wasSpaced = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records whether the text already held whitespace before the edit, so an existing
                // space is not taken as a new one.
                wasSpaced = Pattern.compile("\\s+").matcher(s).find();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                spaceTyped = false;
                cursorPosition = -1;
                // A space counts as typed only when the new text has whitespace, the old had none
                // and the text grew by exactly one character; typing a space after "ni" gives
                // start 2, before 0, count 1, so cursorPosition becomes 2, while pasting "a b"
                // grows by 3 and does not count.
                if (Pattern.compile("\\s+").matcher(s).find() &&
                        !wasSpaced &&
                        (count - before) == 1) {
                    spaceTyped = true;
                    cursorPosition = start;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // a typed space moves on to the next blank
                if(spaceTyped) {
                    // setText re-runs this watcher with the whitespace-free text, which clears
                    // spaceTyped and reports onBlankTextChanged while focusedIndex still names
                    // this blank; this outer pass then moves focus and reports again.
                    editText.setSelection(cursorPosition);
                    editText.setText(StringTextUtils.removeWhitespace(s.toString()));
                    focusNextBlank();
                }
                // The position sent is the word index of the blank at focusedIndex, since indexOf
                // of the view at that index gives the same index back, and may differ from the
                // blank that owns editText.
                if(editViewListener != null) {
                    // Requires focusedIndex to be a valid index into blankIndexes; with -1, get
                    // throws.
                    editViewListener.onBlankTextChanged(editText, inputViews.indexOf(inputViews.get(blankIndexes.get(focusedIndex))));
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if(editViewListener != null) {
                        editViewListener.onBlankEditorAction(editText, inputViews.indexOf(inputViews.get(blankIndexes.get(focusedIndex))));
                    }
                }
                // Returning true for every action consumes it, so the default editor handling
                // never runs.
                return true;
            }
        });

        // Added last, keeping the blank's index in inputViews equal to its word index.
        inputViews.add(blankView);
    }

    /**
     * Clears the bound flowLayout and adds a view for each word.
     */
    private void rebuildLayout() {
        // Does nothing until a layout is bound.
        if(this.flowLayout != null) {
            this.flowLayout.removeAllViews();
            this.inputViews.clear();
            // Resets focus to the first blank position, even when blankIndexes is empty.
            this.focusedIndex = 0;
            if(CollectionUtils.isNotEmptyCollection(wordList)) {
                // The first word always gets spaced pinyin.
                boolean isUpperFirst = true;
                for(int i = 0; i < wordList.size(); i++) {
                    boolean isBlank = blankIndexes.contains(i);
                    if(AppSettings.SyncCallbacks.isHanziDisplay(this.displayType)) {
                        addHanziWordView(wordList.get(i), isBlank, i);
                    } else {
                        addPinyinWordView(wordList.get(i), isBlank, i, isUpperFirst);
                        // The next word gets spaced pinyin only when this word's hanzi text
                        // contains end punctuation.
                        isUpperFirst = StringTextUtils.containsEndPunctuation(WordTextUtils.getHanziText(wordList.get(i)));
                    }
                }
            }
            this.flowLayout.requestLayout();
            this.flowLayout.invalidate();
        }

    }

    /**
     * pos is a word index; only non-blank WordLayout views are changed, and out-of-range or blank
     * positions are ignored.
     */
    public void setBlankBackground(int id, int pos) {
        if (!CollectionUtils.isNotEmptyCollection(inputViews)) {
            return;
        }
        if (pos < 0 || pos >= inputViews.size()) {
            return;
        }
        View view = inputViews.get(pos);
        if (view == null || !(view instanceof WordLayout)) {
            return;
        }
        view.setBackgroundResource(id);
    }

    /**
     * The argument is a display type; it picks the size like the constructor, then resizes each
     * blank with the width formula of addBlankEditView, and throws NullPointerException before
     * bindFlowLayout since flowLayout is dereferenced.
     */
    public void updateTextSize(int parseInt) {
        if(AppSettings.SyncCallbacks.isHanziDisplay(parseInt)) {
            textSizePx = FontSettings.INSTANCE.getTextSize(
                    FontSettings.INSTANCE.getFontSize(),
                    new TextFontSizeConfig.StrandardSize());
            measurePaint.setTextSize(Ext2Kt.getDp(FontSettings.INSTANCE.getTextSize(
                    FontSettings.INSTANCE.getFontSize(),
                    new TextFontSizeConfig.StrandardSize())));
        } else {
            textSizePx = FontSettings.INSTANCE.getOnlyPinyinSize(
                    FontSettings.INSTANCE.getFontSize(),
                    new TextFontSizeConfig.StrandardSize());
            measurePaint.setTextSize(Ext2Kt.getDp(FontSettings.INSTANCE.getOnlyPinyinSize(
                    FontSettings.INSTANCE.getFontSize(),
                    new TextFontSizeConfig.StrandardSize())));
        }
        for(int i = 0; i < inputViews.size(); i++) {
            View v = inputViews.get(i);
            if(v instanceof DualEditView) {
                DualEditView blankView = (DualEditView)v;
                blankView.setInputTextSize(textSizePx);
                String text = blankView.label;
                Rect bounds = new Rect();
                measurePaint.getTextBounds(text, 0, text.length(), bounds);
                int w = bounds.width() + gapMargin * 3 + 10;
                ViewGroup.MarginLayoutParams marginParam = new ViewGroup.MarginLayoutParams(w , ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                marginParam.rightMargin = gapMargin;
                v.setLayoutParams(marginParam);
                blankView.header.getLayoutParams().width = w;
                v.requestLayout();
            }
        }
        flowLayout.requestLayout();
    }

    public EditText getCurrentEditText() {
        // Falls back to the first blank when no blank position is set or the stored one is out of
        // range.
        if(focusedIndex == -1 || focusedIndex >= blankIndexes.size()) {
            return findFirstEditText();
        } else {
            return ((DualEditView)inputViews.get(blankIndexes.get(focusedIndex))).inputEdit;
        }
    }

    /**
     * Returns the Id of the word at the focused blank, or null while no blank has focus.
     */
    public String getCurrentFoucusedEditViewKpid(){
        // Any value other than -1 must be a valid position in blankIndexes, or get throws.
        if(focusedIndex!=-1){
            int index=blankIndexes.get(focusedIndex);
            return  wordList.get(index).Id;
        }else{
            return null;
        }
    }



    /**
     * No range check: focusedIndex must be a valid position in blankIndexes.
     */
    public DualEditView getCurrentHintText() {
        return (DualEditView)inputViews.get(blankIndexes.get(focusedIndex));
    }


    /**
     * One entry per blank in blankIndexes order, whitespace removed; the list is empty when there
     * are no blanks.
     */
    public List<String> getCurrentInput() {
        List<String> result = new ArrayList<>();
        for(int i = 0; i < blankIndexes.size(); i++) {
            int pos = blankIndexes.get(i);
            result.add(StringTextUtils.removeWhitespace(((DualEditView)inputViews.get(pos)).inputEdit.getText().toString()));
        }
        return result;
    }

    /**
     * Binds a flowlayout to this component and fills it with the word views.
     * @param flowLayout to be bound
     */
    public void bindFlowLayout(PowerFlowLayout flowLayout, boolean isHighlight, boolean isMeasurePron, boolean propagateFindParent) {
        // The flags are stored before rebuildLayout because the word views read highlightNew and
        // measurePron while they are built.
        this.flowLayout = flowLayout;
        this.highlightNew = isHighlight;
        this.measurePron = isMeasurePron;
        flowLayout.setAllowFindSibling(propagateFindParent);
        rebuildLayout();
    }


    public void hideCursors() {
        if (CollectionUtils.isNotEmptyCollection(inputViews)) {
            for (View v : inputViews) {
                if (v instanceof DualEditView) {
                    ((DualEditView) v).inputEdit.setCursorVisible(false);
                }
            }
        }
    }

    /**
     * Calls setShowSoftInputOnFocus(false) by reflection; if the method is missing the field gets
     * TYPE_NULL input instead, and any other failure is only printed.
     */
    public void disableSoftInput(EditText ed){
        Class<EditText> cls = EditText.class;
        Method setShowSoftInputOnFocus;
        try {
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(ed, false);
        } catch (NoSuchMethodException e) {
            ed.setInputType(InputType.TYPE_NULL);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when there are no blanks; TextUtils.isEmpty treats only empty text as unfilled, so a
     * blank holding only spaces counts as filled.
     */
    public boolean allBlanksFilled() {
        for(int i : blankIndexes) {
            if(TextUtils.isEmpty(((DualEditView)inputViews.get(i)).inputEdit.getText())) {
                return false;
            }
        }
        return true;
    }

    public void setInputGravity(int gravity) {
        if (!CollectionUtils.isNotEmptyCollection(inputViews)
                || !CollectionUtils.isNotEmptyCollection(blankIndexes)) {
            return;
        }
        for (int i = 0; i < blankIndexes.size(); i++) {
            int pos = blankIndexes.get(i);
            // Stops at the first blank index past the end of inputViews instead of skipping it.
            if (pos >= inputViews.size()) {
                return;
            }
            View view = inputViews.get(pos);
            if (view instanceof DualEditView){
                ((DualEditView)view).setEditViewGravity(gravity);
            }
        }
    }

    public void setInputTextColor(int color) {
        if (!CollectionUtils.isNotEmptyCollection(inputViews)
                || !CollectionUtils.isNotEmptyCollection(blankIndexes)) {
            return;
        }
        for (int i = 0; i < blankIndexes.size(); i++) {
            int pos = blankIndexes.get(i);
            // Stops at the first blank index past the end of inputViews instead of skipping it.
            if (pos >= inputViews.size()) {
                return;
            }
            View view = inputViews.get(pos);
            if (view instanceof DualEditView){
                ((DualEditView)view).setInputEditViewTextColor(color);
            }
        }
    }

    public void setOnEditViewChangeListener(OnEditViewChangeListener editViewListener) {
        this.editViewListener = editViewListener;
    }

    public void setOnWordClickListener(OnWordClickListener lis) {
        this.wordClickListener = lis;
    }

    /***
     * the strategy will first be focusing the next empty blank on the right of focus.
     * if not available, scan from the left and focus the first empty blank.
     */
    public void focusNextEmptyBlank() {
        // i is a position in blankIndexes; the currently focused blank is never picked, and when
        // no empty blank is found nothing changes; with blanks 0–3, focus at 2, blank 3 filled and
        // blank 0 empty, the result is 0, and with focusedIndex -1 the first empty blank wins.
        List<Integer> leftBlanks = new ArrayList<>();
        for(int i = 0; i < blankIndexes.size(); i++) {
            if(TextUtils.isEmpty(((DualEditView)inputViews.get(blankIndexes.get(i))).inputEdit.getText())) {
                // find on right
                if(i > focusedIndex) {
                    // Updating focusedIndex before requestFocus makes focusListener see no change,
                    // so onBlankFocused fires once, from the call below.
                    focusedIndex = i;
                    DualEditView blankView = ((DualEditView)inputViews.get(blankIndexes.get(i)));
                    blankView.inputEdit.requestFocus();
                    if(editViewListener != null) {
                        editViewListener.onBlankFocused(blankView.inputEdit, blankIndexes.get(focusedIndex));
                    }
                    return;
                } else if(i < focusedIndex){
                    // find on left
                    leftBlanks.add(i);
                }
            }
        }
        // otherwise take the leftmost empty blank
        if(CollectionUtils.isNotEmptyCollection(leftBlanks)) {
            // leftBlanks is filled in ascending order, so the minimum is also its first element.
            focusedIndex = (int)Collections.min(leftBlanks);
            DualEditView blankView = ((DualEditView)inputViews.get(blankIndexes.get(focusedIndex)));
            blankView.inputEdit.requestFocus();
            if(editViewListener != null) {
                editViewListener.onBlankFocused(blankView.inputEdit, blankIndexes.get(focusedIndex));
            }
            return;
        }
    }


    public void focusNextBlank() {

        // Wraps around: with 3 blanks, position 2 moves to 0; an empty blankIndexes makes get(0)
        // throw.
        if(focusedIndex + 1 < blankIndexes.size()) {

            focusedIndex += 1;
        } else {
            focusedIndex = 0;
        }

        int pos = blankIndexes.get(focusedIndex);
        DualEditView blankView = ((DualEditView)inputViews.get(pos));
        // focusedIndex is already updated, so focusListener stays silent and the call below is the
        // only onBlankFocused.
        blankView.inputEdit.requestFocus();
        // Puts the cursor after any existing text.
        if(blankView.inputEdit.getText() != null && blankView.inputEdit.getText().length() > 0) {
            blankView.inputEdit.setSelection(blankView.inputEdit.getText().length());
        }
        if(editViewListener != null) {
            editViewListener.onBlankFocused(blankView.inputEdit, pos);
        }

    }

    /**
     * Only non-blank WordLayout views get the background.
     */
    public void setAllBackgrounds(int id) {
        if (!CollectionUtils.isNotEmptyCollection(inputViews)) {
            return;
        }
        for (int i = 0; i < inputViews.size(); i++) {
            View view = inputViews.get(i);
            if (view != null && view instanceof WordLayout) {
                view.setBackgroundResource(id);
            }
        }
    }

    public void requestCurrentFocus() {
        if(focusedIndex != -1 && focusedIndex < blankIndexes.size()) {
            ((DualEditView)inputViews.get(blankIndexes.get(focusedIndex))).inputEdit.requestFocus();
        }
    }

    public void refocusCurrent() {
        // The focus listener is removed around requestFocus so this focus change is not reported,
        // then restored.
        if(focusedIndex != -1 && focusedIndex < blankIndexes.size()) {
            ((DualEditView)inputViews.get(blankIndexes.get(focusedIndex))).inputEdit.setOnFocusChangeListener(null);
            ((DualEditView)inputViews.get(blankIndexes.get(focusedIndex))).inputEdit.requestFocus();
            ((DualEditView)inputViews.get(blankIndexes.get(focusedIndex))).inputEdit.setOnFocusChangeListener(focusListener);
        }
    }

    public void setBlankTextColor(int postion,int color){
        // postion is a word index; after rebuildLayout, wordList and inputViews have the same
        // size, so this bound also fits inputViews.
        if(postion<wordList.size()){
            View v = inputViews.get(postion);
            if(v instanceof DualEditView){
                ((DualEditView)inputViews.get(postion)).inputEdit.setTextColor(color);
            }
        }
    }

    public void setBlankUnderlineColor(int postion,int color){
        // postion is a word index, checked the same way as in setBlankTextColor.
        if(postion<wordList.size()){
            View v = inputViews.get(postion);
            if(v instanceof DualEditView){
                ((DualEditView)inputViews.get(postion)).setUnderlineColor(color);
            }
        }
    }

    /**
     * CALLBACK
     */
    public interface OnEditViewChangeListener {
        /**
         * position is the position among all children
         */
        void onBlankTextChanged(EditText editText, int position);
        /**
         * position is the word index of the blank at focusedIndex.
         */
        void onBlankEditorAction(EditText editText, int position);
        /**
         * position is the word index of the newly focused blank.
         */
        void onBlankFocused(EditText editText, int position);
        /**
         * Fired on each click of a blank, right after onBlankFocused.
         */
        void onAllBlanksDone();
    }

    public interface OnWordClickListener {
        /**
         * positionInAllWords is the word's index in wordList.
         */
        void onWordClick(Word word, View v, int positionInAllWords);
    }

}
