/*
 * Turns a Sentence2's word list into one view per word inside a container, and builds shuffled
 * answer choices for quiz options. fillFlowLayout and fillCanvasLayout follow the same steps, one
 * with WordLayout and one with CanvasWordLayout: clear the container, create a view for each word
 * in order, style it from the flags, wire listeners from a WordClickOptions, and add it.
 * fillMixedLayout instead colours each character of every non-Type-1 word green or red from a
 * score array, using one score per character. Type 1 words never get listeners or highlights, and
 * one containing end punctuation makes the next word's pinyin start capitalised again.
 */
package com.teltatro.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.AppSettings;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.TextSegment;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.lesson.fragment.BaseFragment;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WordLayout;
import com.zalsalix.config.TextFontSizeConfig;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.CanvasWordLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextFlowUtils {

    /**
     * Bit masks tested against highlightType and highlightGrammarType: bit 1 colours the word and
     * bit 2 underlines it, so a value of 3 does both.
     */
    private static final int HIGHLIGHT_COLOR_FLAG = 1;
    private static final int HIGHLIGHT_UNDERLINE_FLAG = 2;
    /**
     * Public flag values; FLAG_COLOR and FLAG_UNDERLINE equal the private masks the fill methods
     * test, so callers can pass them as highlight types.
     */
    public final static int FLAG_COLOR = 0x01;
    public final static int FLAG_UNDERLINE = 0x02;
    public final static int FLAG_EXTRA = 0x04;

    /**
     * checkPinyinMode -1 leaves the display mode unset; any other value goes to setDisplayMode and
     * turns on the first setDisplayFlags flag. highlightColorRes -1 picks blue_primary or
     * blue_secondary through Ext2Kt.darkModeValue. clickOptions must be non-null, since its
     * layoutType is read for every word.
     */
    public static void fillFlowLayout(Sentence2 sentence, PowerFlowLayout container, int color,
                                      int pinyinSize, int hanziSize, int highlightType, int highlightGrammarType, WordClickOptions clickOptions,
                                      BaseFragment.PlayCallback playCallback, int checkPinyinMode, boolean isTextBold, boolean isTextFollowTheme,
                                      boolean autoUpperFirstPinyinLetter, Context context, int highlightColorRes, boolean alignPinyinBottom, TextFontSizeConfig mFontSizeConfig) {
        // Clearing first makes a repeated call replace the word views instead of appending to
        // them.
        container.removeAllViews();
        // neighbourAble marks that the next non-Type-1 word starts a sentence. It begins true and
        // is set again after a Type 1 word containing end punctuation. clickAble records that an
        // earlier word received listeners.
        boolean neighbourAble = true;
        boolean clickAble = false;
        for (final Word word : sentence.Words) {
            final WordLayout wordLayout = new WordLayout(context);

            boolean isInit;
            wordLayout.enableHideTones();
            wordLayout.applyTextSizeConfig(mFontSizeConfig);
            ViewGroup.MarginLayoutParams layoutParam = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wordLayout.setLayoutParams(layoutParam);

            if (autoUpperFirstPinyinLetter) {
                // Only the first non-Type-1 word after a sentence start gets enableSpacedPinyin.
                // For words A, B, a Type 1 "。" and C, it is enabled on A and C.
                if (neighbourAble && word.Type != 1) {
                    wordLayout.enableSpacedPinyin();
                    neighbourAble = false;
                }
            }

            wordLayout.setContent(word);

            if (color != 0) {
                wordLayout.setTextColor(color);
            }

            // isInit means no forced pinyin mode, and setDisplayFlags receives its negation.
            isInit = checkPinyinMode == -1;
            wordLayout.setDisplayFlags(!isInit, !isTextFollowTheme, alignPinyinBottom);

            if (!isInit) {
                wordLayout.setDisplayMode(checkPinyinMode);
            }

            wordLayout.setLayoutType(clickOptions.layoutType);

            wordLayout.setTextSizes(hanziSize, pinyinSize);

            if (isTextBold) {
                wordLayout.setBoldText();
            }

            // The selector background is only the starting choice; later steps may replace it.
            int clickBackgroundResId = clickOptions.useAltBackground ? R.drawable.main_selector_word_background : R.drawable.background_transparent;

            wordLayout.setBackgroundResource(clickBackgroundResId);

            // Type 1 words after the first clickable word fall back to a transparent background;
            // before that word they keep clickBackgroundResId.
            if (word.Type == 1) {
                if (clickAble) {
                    wordLayout.setBackgroundResource(R.drawable.background_transparent);
                }
                String hanziText = WordTextUtils.getHanziText(word);

                if (StringTextUtils.containsEndPunctuation(hanziText)) {
                    neighbourAble = true;
                }
            }

            // Clickable words are made transparent here, but the non-hidden branch below sets
            // clickBackgroundResId again, so only hidden words stay transparent.
            if (clickOptions.hasListeners() && word.Type != 1) {
                wordLayout.setBackgroundResource(R.drawable.background_transparent);
                if (clickOptions.clickListener != null) {
                    // The tag is set only when a tap listener exists, not for a long-press
                    // listener alone.
                    wordLayout.setTag(ToolTipRelativeLayout.TAG_BACKGROUND);
                }
                wordLayout.setClickable(true);

                wordLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickOptions.clickListener != null) {
                            clickOptions.clickListener.onWordClick(word, wordLayout, playCallback);
                        }
                    }
                });

                if (clickOptions.longClickListener != null) {
                    wordLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            clickOptions.longClickListener.onWordLongClick(word, wordLayout);
                            // Returning false leaves the long press unconsumed, so Android still
                            // delivers a click when the finger lifts.
                            return false;
                        }
                    });
                }
                // From this word on, later Type 1 words get a transparent background.
                clickAble = true;
            }


            if (word.Type != 1) {
                // A hidden word is drawn as a blank: its text is hidden, a 50dp underline sits
                // within a 54dp minimum width, and no highlight applies.
                if (word.IsHidden) {
                    wordLayout.setWordType(2);
                    wordLayout.setMinimumWidth(ScreenUtils.dpToPx(54));
                    wordLayout.setUnderlineWithWidth(ScreenUtils.dpToPx(50));
                    wordLayout.hideAllText();
                    wordLayout.setUnderlineStyle(true, false);
                } else {

                    // backgroud
                    wordLayout.setBackgroundResource(clickBackgroundResId);

                    // default color resorce
                    int highlightColor = highlightColorRes == -1 ? Ext2Kt.darkModeValue(R.color.blue_primary, R.color.blue_secondary).intValue() : highlightColorRes;

                    // new grammar
                    if (word.IsNewGrammar) {
                        // highlightColor is a colour resource id. It is resolved through
                        // getResources for the text colour but passed as the id itself to
                        // setUnderlineColor.
                        if ((highlightGrammarType & HIGHLIGHT_COLOR_FLAG) > 0) {
                            wordLayout.setTextColor(context.getResources().getColor(highlightColor));
                        }
                        if ((highlightGrammarType & HIGHLIGHT_UNDERLINE_FLAG) > 0) {
                            wordLayout.setUnderline(true);
                            wordLayout.setUnderlineColor(highlightColor);
                        }
                    }

                    // new word
                    if (word.IsNewWord) {
                        if ((highlightType & HIGHLIGHT_COLOR_FLAG) > 0) {
                            wordLayout.setTextColor(context.getResources().getColor(highlightColor));
                        }

                        if ((highlightType & HIGHLIGHT_UNDERLINE_FLAG) > 0) {
                            wordLayout.setUnderline(true);
                            wordLayout.setUnderlineColor(highlightColor);
                        }
                    }

                    // isHighlight only colours the text; the underline bit of highlightType is not
                    // checked for it.
                    if (word.isHighlight) {
                        if ((highlightType & HIGHLIGHT_COLOR_FLAG) > 0) {
                            wordLayout.setTextColor(context.getResources().getColor(highlightColor));
                        }
                    }
                }
            }

            // Views are added in sentence order, so their layout order matches the word order.
            container.addView(wordLayout);

        }
    }

    /**
     * Same steps as fillFlowLayout but with CanvasWordLayout, whose usingChangedTone,
     * upperPinyinLetter, setInitTextStyle, forceDisplay and forceHide take the place of the
     * WordLayout calls. The container here may be any ViewGroup.
     */
    public static void fillCanvasLayout(Sentence2 sentence, ViewGroup container, int color,
                                      int pinyinSize, int hanziSize, int highlightType, int highlightGrammarType, WordClickOptions clickOptions,
                                      BaseFragment.PlayCallback playCallback, int checkPinyinMode, boolean isTextBold, boolean isTextFollowTheme,
                                      boolean autoUpperFirstPinyinLetter, Context context, int highlightColorRes, boolean alignPinyinBottom, TextFontSizeConfig mFontSizeConfig) {
        container.removeAllViews();
        boolean neighbourAble = true;
        boolean clickAble = false;
        for (final Word word : sentence.Words) {
            final CanvasWordLayout wordLayout = new CanvasWordLayout(context);

            boolean isInit;
            wordLayout.usingChangedTone();
            wordLayout.updateTextSizeConfig(mFontSizeConfig);
            ViewGroup.MarginLayoutParams layoutParam = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wordLayout.setLayoutParams(layoutParam);

            if (autoUpperFirstPinyinLetter) {
                // As in fillFlowLayout, only the first non-Type-1 word after a sentence start gets
                // upperPinyinLetter.
                if (neighbourAble && word.Type != 1) {
                    wordLayout.upperPinyinLetter();
                    neighbourAble = false;
                }
            }

            wordLayout.setContent(word);

            if (color != 0) {
                wordLayout.setTextColor(color);
            }

            isInit = checkPinyinMode == -1;
            wordLayout.setInitTextStyle(!isInit, !isTextFollowTheme, alignPinyinBottom);

            if (!isInit) {
                wordLayout.forceDisplay(checkPinyinMode);
            }

            wordLayout.setLayoutType(clickOptions.layoutType);

            wordLayout.setContentTextSize(hanziSize, pinyinSize);

            if (isTextBold) {
                wordLayout.setTextViewBold();
            }

            int clickBackgroundResId = clickOptions.useAltBackground ? R.drawable.main_selector_word_background : R.drawable.background_transparent;

            wordLayout.setBackgroundResource(clickBackgroundResId);

            if (word.Type == 1) {
                // Type 1 words after the first clickable word become transparent, matching
                // fillFlowLayout.
                if (clickAble) {
                    wordLayout.setBackgroundResource(R.drawable.background_transparent);
                }
                String hanziText = WordTextUtils.getHanziText(word);

                if (StringTextUtils.containsEndPunctuation(hanziText)) {
                    neighbourAble = true;
                }
            }

            if (clickOptions.hasListeners() && word.Type != 1) {
                wordLayout.setBackgroundResource(R.drawable.background_transparent);
                if (clickOptions.clickListener != null) {
                    wordLayout.setTag(ToolTipRelativeLayout.TAG_BACKGROUND);
                }
                wordLayout.setClickable(true);

                wordLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickOptions.clickListener != null) {
                            clickOptions.clickListener.onWordClick(word, wordLayout, playCallback);
                        }
                    }
                });

                if (clickOptions.longClickListener != null) {
                    wordLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            clickOptions.longClickListener.onWordLongClick(word, wordLayout);
                            // Returning false lets the click listener also fire after a long
                            // press, unlike fillMixedLayout, which returns true.
                            return false;
                        }
                    });
                }
                clickAble = true;
            }


            if (word.Type != 1) {
                // Hidden words use forceHide and a 50dp underline inside a 54dp minimum width, and
                // they skip highlights.
                if (word.IsHidden) {
                    wordLayout.setWordType(2);
                    wordLayout.setMinimumWidth(ScreenUtils.dpToPx(54));
                    wordLayout.setUnderlineWithWidth(ScreenUtils.dpToPx(50));
                    wordLayout.forceHide();
                    wordLayout.setUnderline(true, false);
                } else {

                    // backgroud
                    wordLayout.setBackgroundResource(clickBackgroundResId);

                    // default color resorce
                    int highlightColor = highlightColorRes == -1 ? Ext2Kt.darkModeValue(R.color.blue_primary, R.color.blue_secondary).intValue() : highlightColorRes;

                    // new grammar
                    if (word.IsNewGrammar) {
                        if ((highlightGrammarType & HIGHLIGHT_COLOR_FLAG) > 0) {
                            wordLayout.setTextColor(context.getResources().getColor(highlightColor));
                        }
                        if ((highlightGrammarType & HIGHLIGHT_UNDERLINE_FLAG) > 0) {
                            wordLayout.setUnderline(true);
                            wordLayout.setUnderlineColor(highlightColor);
                        }
                    }

                    // new word
                    if (word.IsNewWord) {
                        if ((highlightType & HIGHLIGHT_COLOR_FLAG) > 0) {
                            wordLayout.setTextColor(context.getResources().getColor(highlightColor));
                        }

                        if ((highlightType & HIGHLIGHT_UNDERLINE_FLAG) > 0) {
                            wordLayout.setUnderline(true);
                            wordLayout.setUnderlineColor(highlightColor);
                        }
                    }

                    if (word.isHighlight) {
                        if ((highlightType & HIGHLIGHT_COLOR_FLAG) > 0) {
                            wordLayout.setTextColor(context.getResources().getColor(highlightColor));
                        }
                    }
                }
            }

            container.addView(wordLayout);

        }
    }

    /**
     * wordScores holds one score per character of each non-Type-1 word, in sentence order. A score
     * above 3 paints that character's hanzi, pinyin and translation green; any other score paints
     * them red. Type 1 words met along the way are added as plain views. The scores drive the main
     * loop, so once they run out the remaining words are added uncoloured by the final loop.
     */
    public static void fillMixedLayout(Sentence2 sentence, PowerFlowLayout container, int pinyinColor,
                                       int pinyinSize, int hanziSize, float[] wordScores, WordClickOptions options, final BaseFragment.PlayCallback playCallback,
                                       boolean isInit, boolean isTextFollowTheme, boolean alignPinyinBottom, boolean isBold, boolean isHightlightNewWord, boolean autoUpperFirstPinyinLetter, Context context) {
        container.removeAllViews();
        int scoreIndex = 0;
        boolean neighbourAble = true;

        int wordIndex = 0;
        // Each pass adds any Type 1 words that come before the next scored word, then that word.
        // The break at the found word skips the wordIndex++ at the inner loop's end, so wordIndex
        // advances exactly once for it.
        while (scoreIndex < wordScores.length) {
            Word currentWord = null;
            while (wordIndex < sentence.Words.size()) {
                if (sentence.Words.get(wordIndex).Type == 1) {
                    Word punc = sentence.Words.get(wordIndex);
                    String hanziText = WordTextUtils.getHanziText(punc);
                    if (StringTextUtils.containsEndPunctuation(hanziText)) {
                        neighbourAble = true;
                    }
                    WordLayout wordLayout = new WordLayout(context);
                    wordLayout.enableHideTones();
                    ViewGroup.MarginLayoutParams layoutParam = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    wordLayout.setLayoutParams(layoutParam);
                    wordLayout.setContent(punc);

                    // Integer.MIN_VALUE or -1 keeps the default color here, as in the tail loop.
                    if (pinyinColor != Integer.MIN_VALUE && pinyinColor != -1) {
                        wordLayout.setTextColor(pinyinColor);
                    }

                    if (isBold) {
                        wordLayout.setBoldText();
                    }

                    wordLayout.setDisplayFlags(!isInit, !isTextFollowTheme, alignPinyinBottom);
                    wordLayout.setTextSizes(hanziSize, pinyinSize);

                    container.addView(wordLayout);

                } else {
                    currentWord = sentence.Words.get(wordIndex);
                    wordIndex++;
                    break;
                }
                wordIndex++;
            }

            // No word needing a score is left, because everything remaining was Type 1 and has
            // already been added.
            if (currentWord == null) {
                break;
            }
            // With autoUpperFirstPinyinLetter, only the first character of the pinyin string is
            // capitalised, and only at a sentence start.
            String pinyinText = currentWord.getSepPinyin(true);
            if (autoUpperFirstPinyinLetter) {
                if (neighbourAble) {
                    pinyinText = ChineseTextUtils.capitalizeFirstChar(pinyinText);
                    neighbourAble = false;
                }
            }
            String hanziText = WordTextUtils.getHanziText(currentWord);
            String transText = WordTextUtils.getShortTranslation(currentWord);

            SpannableString pinyinWord = new SpannableString(pinyinText);
            SpannableString hanziWord = new SpannableString(hanziText);
            SpannableString word_trans = new SpannableString(transText);


            int pinyinCharIndex = 0, hanziCharIndex = 0, transCharIndex = 0;
            // wordScores must cover every character of each word reached, because scoreIndex moves
            // once per character inside this loop.
            for (int i = 0; i < currentWord.getCharCount(); i++) {
                float score = wordScores[scoreIndex];
                int pyCharLen = currentWord.getCharPinyins().get(i).length();
                int hanCharLen = currentWord.getSimplifiedChars().get(i).length();

                ForegroundColorSpan hanziSpan;
                // The threshold is strict: a score of exactly 3 shows red.
                if (score > 3) {
                    hanziSpan = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.speech_feedback_green));
                } else {
                    hanziSpan = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.speech_feedback_red));
                }

                hanziWord.setSpan(hanziSpan, hanziCharIndex, hanziCharIndex + hanCharLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                hanziCharIndex += hanCharLen;
                // The translation span reuses the hanzi length as its width. For two hanzi with
                // the translation "a", the second span 1–2 runs past the text's end; setSpan
                // throws, and the catch leaves that character uncoloured.
                try {
                    ForegroundColorSpan TransSpan;
                    if (score > 3) {
                        TransSpan = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.speech_feedback_green));
                    } else {
                        TransSpan = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.speech_feedback_red));
                    }
                    word_trans.setSpan(TransSpan, transCharIndex, transCharIndex + hanCharLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    transCharIndex += hanCharLen;
                } catch (Exception e) {
                }

                // From the second syllable on, one extra pinyin position is skipped before the
                // span when the syllable starts with a character isTonedVowelChar accepts. For
                // "xi" then "ān", if it is accepted, the spans are 0–2 and 3–5.
                if (i > 0) {
                    if (PinyinUtils2.isTonedVowelChar(currentWord.getCharPinyins().get(i).charAt(0))) {
                        pinyinCharIndex += 1;
                    }
                }
                ForegroundColorSpan pinyinSpan;
                if (score > 3) {
                    pinyinSpan = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.speech_feedback_green));
                } else {
                    pinyinSpan = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.speech_feedback_red));
                }
                pinyinWord.setSpan(pinyinSpan, pinyinCharIndex, pinyinCharIndex + pyCharLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pinyinCharIndex += pyCharLen;
                scoreIndex += 1;

            }



            WordLayout wordLayout = new WordLayout(context);
            ViewGroup.MarginLayoutParams layoutParam = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wordLayout.setLayoutParams(layoutParam);

            if (isBold) {
                wordLayout.setBoldText();
            }

            // The underline uses blue_primary directly, without the dark-mode choice the other
            // fill methods make.
            if ((currentWord.IsNewWord || currentWord.IsNewGrammar) && isHightlightNewWord) {
                wordLayout.setUnderline(true);
                wordLayout.setUnderlineColor(R.color.blue_primary);
            }

            // The coloured spans replace setContent for scored words, and the Word itself is
            // passed alongside them.
            wordLayout.setSpannedText(pinyinWord, hanziWord, word_trans, currentWord);
            wordLayout.setTextSizes(hanziSize, pinyinSize);
            wordLayout.setDisplayFlags(!isInit, !isTextFollowTheme, alignPinyinBottom);
            // The view is transparent by default; it gets the chosen background only when
            // listeners exist.
            wordLayout.setBackgroundResource(R.drawable.background_transparent);

            if (options.hasListeners() && currentWord.Type != 1) {
                int clickBackgroundResId = options.useAltBackground ? R.drawable.main_selector_word_background : R.drawable.background_transparent;
                wordLayout.setBackgroundResource(clickBackgroundResId);
                if (options.clickListener != null) {
                    wordLayout.setTag(ToolTipRelativeLayout.TAG_BACKGROUND);
                }
                wordLayout.setClickable(true);

                // A final copy is needed because currentWord is reassigned on each pass while the
                // anonymous listeners capture the word.
                final Word selectedWord = currentWord;
                wordLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (options.clickListener != null) {
                            options.clickListener.onWordClick(selectedWord, wordLayout, playCallback);
                        }
                    }
                });

                if (options.longClickListener != null) {
                    wordLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            options.longClickListener.onWordLongClick(selectedWord, wordLayout);
                            // Returning true consumes the long press, so no tap follows it on
                            // release.
                            return true;
                        }
                    });
                }
            }

            container.addView(wordLayout);

            // All words are used up: stop, even if scores remain.
            if (wordIndex >= sentence.Words.size()) {
                break;
            }

        }

        // Adds every word left after the scores ran out, whether Type 1 or not, with plain
        // styling, no score colours and no listeners.
        while (wordIndex < sentence.Words.size()) {
            Word item = sentence.Words.get(wordIndex);
            WordLayout wordLayout = new WordLayout(context);
            wordLayout.enableHideTones();
            ViewGroup.MarginLayoutParams layoutParam = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wordLayout.setLayoutParams(layoutParam);

            if (isBold) {
                wordLayout.setBoldText();
            }

            // Here -1 or Integer.MIN_VALUE keeps the default color.
            if (pinyinColor != -1 && pinyinColor != Integer.MIN_VALUE) {
                wordLayout.setTextColor(pinyinColor);
            }
            wordLayout.setContent(item);
            wordLayout.setTextSizes(hanziSize, pinyinSize);
            wordLayout.setDisplayFlags(!isInit, !isTextFollowTheme, alignPinyinBottom);

            container.addView(wordLayout);

            wordIndex++;
        }
    }

    /**
     * Build a list of Sentence containing answer sentence and a few distractors
     *
     * @param total     : The option count; nothing is built when it is not positive.
     * @param answer    : The answer sentence.
     * @param questions : The random questions included in build list.
     * @return A Sentence list.
     */
    public static List<Sentence2> buildShuffledSentences(final int total, Sentence2 answer, final List<Sentence2> questions) {
        final List<Sentence2> results = new ArrayList<>();
        if (answer == null || total <= 0)
            return results;

        // The answer is flagged in place, so the caller's Sentence2 keeps IsAnswer set to true
        // afterwards.
        answer.IsAnswer = true;
        results.add(answer);

        if (CollectionUtils.isNotEmptyCollection(questions)) {
            // questions is shuffled in place, which reorders the caller's list.
            Collections.shuffle(questions, NumberUtils.getRandomSeed());

            // Each index RangeFilter.rangeBelow emits for these bounds picks a distractor from the
            // shuffled questions; total - 1 counts the options left beside the answer.
            RangeFilter.rangeBelow(0, total - 1, questions.size()).subscribe(new io.reactivex.functions.Consumer<Integer>() {
                @Override
                public void accept(Integer finder) throws Exception {
                    results.add(questions.get(finder));
                }
            });

            // After this shuffle the answer's position is random, and only IsAnswer marks which
            // entry it is.
            Collections.shuffle(results, NumberUtils.getRandomSeed());

        }
        return results;
    }

    /**
     * Build a list of TextSegment containing answer text and a few distractors
     *
     * @param total     : The option count; nothing is built when it is not positive.
     * @param answer    : The answer sentence.
     * @param questions : The random translations included in build list.
     * @return A TextSegment list.
     */
    public static List<TextSegment> buildShuffledTranslations(int total, Sentence2 answer, final List<TextSegment> questions) {
        final List<TextSegment> results = new ArrayList<>();

        if (answer == null || total <= 0)
            return results;

        // The answer becomes a new TextSegment holding answer.Trans and marked isAnswer. Each
        // distractor is a new segment whose text is passed through nullToEmpty.
        TextSegment answerTrans = new TextSegment();
        answerTrans.Text = answer.Trans;
        answerTrans.isAnswer = true;
        results.add(answerTrans);
        if (CollectionUtils.isNotEmptyCollection(questions)) {
            // Shuffles the caller's list in place before the distractors are taken from it.
            Collections.shuffle(questions, NumberUtils.getRandomSeed());

            RangeFilter.rangeBelow(0, total - 1, questions.size()).subscribe(new io.reactivex.functions.Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    TextSegment trans = new TextSegment();
                    trans.Text = ChineseTextUtils.nullToEmpty(questions.get(integer).Text);
                    results.add(trans);
                }
            });

            // After the shuffle, only isAnswer marks the correct translation.
            Collections.shuffle(results, NumberUtils.getRandomSeed());
        }
        return results;

    }

    /**
     * A null sentence, or one whose Words CollectionUtils reports empty, gives "". Otherwise a
     * chineseDisplay setting of 0 selects getText, and any other value selects getTradText.
     */
    public static String getDisplaySentence(Sentence2 sentence) {
        if (sentence == null || !CollectionUtils.isNotEmptyCollection(sentence.Words)) {
            return "";
        }

        boolean isSimpleChinese = (AppSettings.getInstance2(MainApplication.getContext()).getChineseDisplay() == 0);
        return isSimpleChinese ? sentence.getText() : sentence.getTradText();
    }

    /**
     * Listeners and background choice read by every fill method; a non-Type-1 word becomes
     * clickable when either listener is set.
     */
    public static class WordClickOptions {

        public int layoutType = WordLayout.DEFAULT_LAYOUT_TYPE;
        public WordClickListener clickListener = null;
        public WordLongClickListener longClickListener = null;
        /**
         * true gives words main_selector_word_background, and false gives them a transparent
         * background.
         */
        public boolean useAltBackground = true;

        public boolean hasListeners() {
            return clickListener != null || longClickListener != null;
        }

    }

    /** The word click options under the name the lesson pages and chat views build them by. */
    public static class TextLayoutParams extends WordClickOptions {
    }

    /**
     * Receives the tapped word, its view and the play callback that was passed to the fill method.
     */
    public interface WordClickListener {
        void onWordClick(Word word, View view, BaseFragment.PlayCallback PlayCallback);
    }

    /**
     * Receives the long-pressed word and its view; whether a tap follows depends on the fill
     * method that wired it.
     */
    public interface WordLongClickListener {
        void onWordLongClick(Word word, View view);
    }
}
