/*
 * Draws a grammar exercise as two rows of word views, a title sentence and an explanation
 * sentence, and edits both to match the question's mistake type. Callers must bind both view sets
 * before calling setQuestion, because setQuestion picks whole or edited mode at random and at once
 * draws the title through showTitle. After that, showExplain draws the explanation row and
 * showAnswerHighlight redraws the title with the answer. All three switch on the same Mistake
 * codes 1 to 4, and each title-answer step builds on what the matching title step left in
 * titleSentence. Positions that need measured sizes are set in posted runnables, which run after
 * layout.
 */
package com.teltatro.game.grammar;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.game.grammar.GrammarFocusRange;
import com.teltatro.data.bean.unproguard.game.grammar.GrammarQuestion;
import com.teltatro.game.view.BubbleLayout;
import com.teltatro.game.view.FlowLayout;
import com.teltatro.game.view.GameWordLayout;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.StringTextUtils;
import com.teltatro.utils.WordTextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Not thread-safe: every method touches views and must run on the UI thread that owns the bound
 * layouts.
 */
public class GrammarExplainHelper {
    private Context context;
    /**
     * Read by every show method and by posted runnables. Focus indexes are positions in
     * question.Sentence.Words before any edit.
     */
    private GrammarQuestion question;

    /**
     * The title row's FlowLayout, bubble and up and down arrows. Only the move methods make the
     * bubble or arrows visible.
     */
    private FlowLayout titleSentence;
    private BubbleLayout titleBubble;
    private ImageView titleUp;
    private ImageView titleDown;

    /**
     * The same four kinds of view for the explanation row, filled only by the showExplain path.
     */
    private FlowLayout explainSentence;
    private BubbleLayout explainBubble;
    private ImageView explainUp;
    private ImageView explainDown;

    private int sentenceMargin;
    private int explainGap;
    /**
     * Starts at 0 in the constructor and nothing in this class reassigns it, so it only moves
     * bubbles and arrows by the other offsets added to it.
     */
    private int currentBottom;
    private int bubbleOffset;

    /**
     * Picked once per question by setQuestion. True means the unchanged sentence with highlights;
     * false means the edited sentence with bubbles, inserted words or swaps.
     */
    private boolean showWhole;
    /**
     * Index of the first right-range child, shifted by one when a spacer view goes in before it.
     * Posted runnables read it after layout, so it must not change between the post and the run.
     */
    private int rightIndex;

    /**
     * Only reads dimension resources in pixels; no views exist yet, so binding has to follow.
     */
    public GrammarExplainHelper(Context mContext) {
        this.context = mContext;
        this.sentenceMargin = mContext.getResources().getDimensionPixelSize(2131165907);
        this.explainGap = mContext.getResources().getDimensionPixelSize(2131166226);
        this.currentBottom = 0;
        this.bubbleOffset = mContext.getResources().getDimensionPixelSize(2131165938);
    }

    /**
     * Hides the explanation bubble and arrows before drawing. Each mode makes visible only what it
     * positions, so leftovers from an earlier question cannot stay on screen.
     */
    public void showExplain() {
        this.explainBubble.setVisibility(View.INVISIBLE);
        this.explainUp.setVisibility(View.INVISIBLE);
        this.explainDown.setVisibility(View.INVISIBLE);
        switch (question.Mistake) {
            case 1:
                showExplainBubble();
                break;
            case 2:
                showExplainHighlightGroup();
                break;
            case 3:
                showExplainSplit();
                break;
            case 4:
                showExplainReorder();
            default:
                break;
        }
    }

    /**
     * Draws the question side of the title row. Callers do not need to call it, since setQuestion
     * already does.
     */
    public void showTitle() {
        this.titleBubble.setVisibility(View.INVISIBLE);
        this.titleUp.setVisibility(View.INVISIBLE);
        this.titleDown.setVisibility(View.INVISIBLE);
        switch (question.Mistake) {
            case 1:
                showTitleBubbleHighlights();
                break;
            case 2:
                showTitleInsert();
                break;
            case 3:
                showTitleBubbleInsert();
                break;
            case 4:
                swapRanges();
            default:
                break;
        }
    }

    /**
     * Answer step for Mistake 4, after swapRanges drew the swapped title. It redraws the sentence
     * in its original order and marks the two ranges.
     */
    private void showSplitAnswer() {
        if (showWhole) {
            // reset sentence
            List<Integer> indexs = new ArrayList<>();
            // Whole mode highlights one span from Left[0] through the last Right index. Any words
            // between the two ranges are included.
            GrammarFocusRange focus = this.question.Focus;
            List<Word> newSentence = new ArrayList<>();
            newSentence.addAll(question.Sentence.Words);

            for (int i = focus.Left[0]; i < focus.Right[focus.Right.length - 1] + 1; i += 1) {
                indexs.add(i);
            }

            fillTitleSentence(newSentence, indexs, 2131100215);
        } else {
            // reset sentence
            List<Integer> indexs = new ArrayList<>();
            GrammarFocusRange focus = this.question.Focus;
            List<Word> newSentence = new ArrayList<>();
            newSentence.addAll(question.Sentence.Words);

            // Both ranges are treated as contiguous runs from their first to last index. For Left
            // {2,3} and Right {4,5}, indexes become 2,3,4,5.
            for (int i = focus.Left[0]; i < focus.Left[focus.Left.length - 1] + 1; i += 1) {
                indexs.add(i);
            }
            for (int i = focus.Right[0]; i < focus.Right[focus.Right.length - 1] + 1; i += 1) {
                indexs.add(i);
            }

            fillTitleSentence(newSentence, indexs, 2131100215);
            // In that example 3+1 == 4, so the spacer goes in at child 4 and rightIndex becomes 5,
            // which still points at the first right word.
            this.rightIndex = focus.Right[0];
            // adjacent ranges get a spacer view between them
            if (focus.Left[focus.Left.length - 1] + 1 == focus.Right[0]) {
                View space = LayoutInflater.from(this.context).inflate(2131559114, (ViewGroup) titleSentence.getParent(), false);
                titleSentence.addView(space, focus.Right[0]);
                this.rightIndex += 1;
            }
            // Posted so that screen positions and widths are measured. The up arrow is centred
            // over the first left word and the down arrow under the first right word.
            this.titleSentence.post(new Runnable() {
                @Override
                public void run() {
                    // upper
                    moveAboveTargetWithOffset(GrammarExplainHelper.this.titleUp, GrammarExplainHelper.this.titleSentence.getChildAt(focus.Left[0]), GrammarExplainHelper.this.currentBottom);
                    // down
                    moveBelowTarget(GrammarExplainHelper.this.titleDown, GrammarExplainHelper.this.titleSentence.getChildAt(GrammarExplainHelper.this.rightIndex));
                }
            });
        }
    }

    /**
     * Title step for Mistake 1. In edited mode the word at Offset moves into the title bubble and
     * the sentence closes the gap.
     */
    private void showTitleBubbleHighlights() {
        List<Integer> indexs = new ArrayList<>();
        GrammarFocusRange focus = this.question.Focus;
        List<Word> newSentence = new ArrayList<>();
        newSentence.addAll(question.Sentence.Words);
        if (showWhole) {
            for (Integer i : focus.Highlights) {
                indexs.add(i);
            }
        } else {
            List<Word> bubbleWords = new ArrayList<>();
            bubbleWords.add(newSentence.get(focus.Offset));
            fillBubble(this.titleBubble, bubbleWords);
            this.titleBubble.setArrowStyle(true);
            // Once Offset has been passed, highlights after it shift down by one to follow the
            // removed word. For Highlights {1,3,5} and Offset 3, indexes become 1 and 4. This only
            // holds if Highlights is in ascending order.
            boolean offset = false;
            for (Integer highlight : focus.Highlights) {
                if (highlight != focus.Offset) {
                    if (offset) {
                        highlight = highlight - 1;
                    }
                    indexs.add(highlight);
                } else {
                    offset = true;
                }
            }
            // Removed after the bubble copy was taken, so the bubble still holds the original
            // word.
            newSentence.remove(focus.Offset);
        }

        fillTitleSentence(newSentence, indexs, 2131100214);
    }

    /**
     * Clears the bubble, then adds one word view per word in plain state 0.
     */
    private void fillBubble(BubbleLayout bubbleLayout, List<Word> words) {
        bubbleLayout.removeAllViews();
        for (Word word : words) {
            GameWordLayout gameWordLayout = (GameWordLayout) LayoutInflater.from(this.context).inflate(2131559224, null);
            gameWordLayout.setWord(word);
            gameWordLayout.setLayoutState(0);
            bubbleLayout.addView(gameWordLayout);
        }
    }

    /**
     * Answer step for Mistake 1. In edited mode the sentence again lacks the Offset word, now
     * without highlights, and the bubble is placed over the gap.
     */
    private void showTitleBubbleFocus() {
        List<Integer> indexs = new ArrayList<>();
        GrammarFocusRange focus = this.question.Focus;
        List<Word> newSentence = new ArrayList<>();
        newSentence.addAll(question.Sentence.Words);
        if (this.showWhole) {
            for (Integer i : focus.Highlights) {
                indexs.add(i);
            }
            fillTitleSentence(newSentence, indexs, 2131100215);
        } else {
            newSentence.remove(focus.Offset);
            fillTitleSentence(newSentence, indexs, 2131100214);

            // After layout the arrow is centred. At Offset 0 the bubble sits over the left edge of
            // the new first word; otherwise it sits over the right edge of word Offset-1, the word
            // just before the gap.
            this.titleSentence.post(new Runnable() {
                @Override
                public void run() {
                    titleBubble.setArrowPosition(titleBubble.getWidth() / 2 - titleBubble.getArrowWidth() / 2.0F);
                    titleBubble.setArrowStyle(true);
                    if (question.Focus.Offset == 0) {
                        moveAboveLeftTarget(GrammarExplainHelper.this.titleBubble, GrammarExplainHelper.this.titleSentence.getChildAt(question.Focus.Offset), GrammarExplainHelper.this.currentBottom + GrammarExplainHelper.this.bubbleOffset);
                    } else {
                        moveAboveRightTarget(GrammarExplainHelper.this.titleBubble, GrammarExplainHelper.this.titleSentence.getChildAt(question.Focus.Offset - 1), GrammarExplainHelper.this.currentBottom + GrammarExplainHelper.this.bubbleOffset);
                    }
                }
            });
        }
    }

    /**
     * Answer step for Mistake 2. It expects showTitle to have drawn the same question in edited
     * mode, so titleSentence holds the inserted Words starting at Offset.
     */
    private void addHighlightGroup() {

        GrammarFocusRange focus = this.question.Focus;
        if (this.showWhole) {
            List<Word> newSentence = new ArrayList<>();
            newSentence.addAll(question.Sentence.Words);
            List<Integer> indexs = new ArrayList<>();
            for (Integer indx : focus.Highlights) {
                indexs.add(indx);
            }
            fillTitleSentence(newSentence, indexs, 2131100215);
        } else {
            GameWordLayout gameWordLayout = (GameWordLayout) LayoutInflater.from(this.context).inflate(2131559216, null);
            gameWordLayout.setStrokeColor(this.context.getResources().getColor(2131100212));
            gameWordLayout.setLayoutState(2);
            // Each removeViewAt(Offset) shifts the next inserted word into Offset. For Offset 2
            // and three words, children 2, 3 and 4 are removed in turn, then one group view takes
            // child 2. The group holds fresh copies of the words, not the removed views.
            for (int i = 0; i < focus.Words.size(); i += 1) {
                this.titleSentence.removeViewAt(focus.Offset);
                Word word = focus.Words.get(i);
                GameWordLayout item = (GameWordLayout) LayoutInflater.from(this.context).inflate(2131559224, null);
                item.setWord(word);
                item.setLayoutState(0);
                gameWordLayout.addContentView(item);
            }
            this.titleSentence.addView(gameWordLayout, focus.Offset);
        }

    }

    /**
     * Explanation for Mistake 2. It inserts Words at Offset and marks them, then at once folds
     * them into one group view, the same way addHighlightGroup does for the title.
     */
    private void showExplainHighlightGroup() {
        List<Integer> indexs = new ArrayList<>();
        GrammarFocusRange focus = this.question.Focus;
        List<Word> newSentence = new ArrayList<>();
        newSentence.addAll(question.Sentence.Words);
        if (showWhole) {
            for (Integer i : focus.Highlights) {
                indexs.add(i);
            }
            fillExplainSentence(newSentence, indexs, 2131100215);
        } else {
            // add words
            for (int i = focus.Offset, indx = 0; indx < focus.Words.size(); indx += 1) {
                // Each word goes in one slot after the last. For [a,b,c], Offset 1 and Words
                // [x,y], the sentence becomes [a,x,y,b,c] with indexes 1 and 2.
                Word w = focus.Words.get(indx);
                newSentence.add(i, w);
                indexs.add(i);
                i += 1;
            }
            fillExplainSentence(newSentence, indexs, 2131100214);
            // create new group
            GameWordLayout gameWordLayout = (GameWordLayout) LayoutInflater.from(this.context).inflate(2131559216, null);
            gameWordLayout.setStrokeColor(this.context.getResources().getColor(2131100212));
            gameWordLayout.setLayoutState(2);
            for (int i = 0; i < focus.Words.size(); i += 1) {
                // Runs right after fillExplainSentence, so Offset through Offset+size-1 are
                // exactly the inserted word views.
                this.explainSentence.removeViewAt(focus.Offset);
                Word word = focus.Words.get(i);
                GameWordLayout item = (GameWordLayout) LayoutInflater.from(this.context).inflate(2131559224, null);
                item.setWord(word);
                item.setLayoutState(0);
                gameWordLayout.addContentView(item);
            }
            this.explainSentence.addView(gameWordLayout, focus.Offset);
        }
    }

    /**
     * Title step for Mistake 2. Whole mode marks Highlights in the original sentence; edited mode
     * inserts the answer Words at Offset and marks them.
     */
    private void showTitleInsert() {
        List<Integer> indexs = new ArrayList<>();
        GrammarFocusRange focus = this.question.Focus;
        List<Word> newSentence = new ArrayList<>();
        newSentence.addAll(question.Sentence.Words);
        if (showWhole) {
            for (Integer i : focus.Highlights) {
                indexs.add(i);
            }
        } else {
            for (int i = focus.Offset, indx = 0; indx < focus.Words.size(); indx += 1) {
                Word w = focus.Words.get(indx);
                newSentence.add(i, w);
                indexs.add(i);
                i += 1;
            }
        }
        fillTitleSentence(newSentence, indexs, 2131100214);
    }

    /**
     * Title step for Mistake 3. Edited mode puts the original word at Offset into the bubble and
     * swaps in Words at that spot. The bubble stays hidden here; regroupFocusWords places and
     * shows it later.
     */
    private void showTitleBubbleInsert() {
        List<Integer> indexs = new ArrayList<>();
        GrammarFocusRange focus = this.question.Focus;
        List<Word> newSentence = new ArrayList<>();
        newSentence.addAll(question.Sentence.Words);
        if (showWhole) {
            indexs.add(focus.Offset);
        } else {
            List<Word> bubbleWords = new ArrayList<>();
            bubbleWords.add(newSentence.get(focus.Offset));
            fillBubble(this.titleBubble, bubbleWords);
            // remove selection and add answer words
            newSentence.remove(focus.Offset);
            // add words
            for (int i = focus.Offset, indx = 0; indx < focus.Words.size(); indx += 1) {
                Word w = focus.Words.get(indx);
                newSentence.add(i, w);
                indexs.add(i);
                i += 1;
            }
        }

        fillTitleSentence(newSentence, indexs, 2131100214);
    }

    /**
     * Explanation for Mistake 3. It makes the same replacement as showTitleBubbleInsert, but on
     * the explanation row.
     */
    private void showExplainSplit() {
        List<Integer> indexs = new ArrayList<>();
        GrammarFocusRange focus = this.question.Focus;
        List<Word> newSentence = new ArrayList<>();
        newSentence.addAll(question.Sentence.Words);
        if (showWhole) {
            indexs.add(focus.Offset);
            fillExplainSentence(newSentence, indexs, 2131100215);
        } else {
            List<Word> bubbleWords = new ArrayList<>();
            bubbleWords.add(newSentence.get(focus.Offset));
            fillBubble(this.explainBubble, bubbleWords);
            int i = focus.Offset;
            newSentence.remove(i);
            // add words
            for (Word w : focus.Words) {
                newSentence.add(i, w);
                indexs.add(i);
                i += 1;
            }

            fillExplainSentence(newSentence, indexs, 2131100212);
            // Grouping needs the row index of each word, and that is only known after layout, so
            // it runs in a post.
            this.explainSentence.post(new Runnable() {
                @Override
                public void run() {
                    regroupExplainWords();
                }
            });
        }

    }

    /**
     * Explanation for Mistake 1, the same as showTitleBubbleFocus for the title row. The bubble's
     * height is also reduced by explainGap.
     */
    private void showExplainBubble() {
        List<Integer> indexs = new ArrayList<>();
        GrammarFocusRange focus = this.question.Focus;
        List<Word> newSentence = new ArrayList<>();
        newSentence.addAll(question.Sentence.Words);
        if (showWhole) {
            // show answer
            for (Integer i : focus.Highlights) {
                indexs.add(i);
            }
            fillExplainSentence(newSentence, indexs, 2131100215);
        } else {
            // sentence loses the focus word, bubble shows it
            List<Word> bubbleWords = new ArrayList<>();
            bubbleWords.add(question.Sentence.Words.get(focus.Offset));
            fillBubble(this.explainBubble, bubbleWords);
            this.explainBubble.setArrowStyle(true);
            // remove answer
            int removeIndex = focus.Offset;
            // The index is an int, so List.remove(int) drops the word by position and the words
            // after it move down by one.
            newSentence.remove(removeIndex);
            fillExplainSentence(newSentence, indexs, 2131100215);
            // After layout: at Offset 0 the bubble sits over the left edge of the new first word;
            // otherwise it sits over the right edge of the word before the gap.
            this.explainBubble.post(new Runnable() {
                @Override
                public void run() {
                    explainBubble.setArrowPosition(explainBubble.getWidth() / 2 - explainBubble.getArrowWidth() / 2.0F);
                    explainBubble.setArrowStyle(true);
                    if (question.Focus.Offset == 0) {
                        moveAboveLeftTarget(GrammarExplainHelper.this.explainBubble, GrammarExplainHelper.this.explainSentence.getChildAt(question.Focus.Offset), GrammarExplainHelper.this.currentBottom + GrammarExplainHelper.this.bubbleOffset - GrammarExplainHelper.this.explainGap);
                    } else {
                        moveAboveRightTarget(GrammarExplainHelper.this.explainBubble, GrammarExplainHelper.this.explainSentence.getChildAt(question.Focus.Offset - 1), GrammarExplainHelper.this.currentBottom + GrammarExplainHelper.this.bubbleOffset - GrammarExplainHelper.this.explainGap);
                    }
                }
            });
        }
    }

    /**
     * Explanation for Mistake 4. Unlike swapRanges it keeps the original order and marks the two
     * ranges with arrows, as showSplitAnswer does for the title.
     */
    private void showExplainReorder() {
        List<Integer> indexs = new ArrayList<>();
        GrammarFocusRange focus = this.question.Focus;
        List<Word> newSentence = new ArrayList<>();
        newSentence.addAll(question.Sentence.Words);
        if (showWhole) {
            for (int i = focus.Left[0]; i < focus.Right[focus.Right.length - 1] + 1; i += 1) {
                indexs.add(i);
            }
            fillExplainSentence(newSentence, indexs, 2131100215);
        } else {
            this.explainSentence.removeAllViews();
            for (int i = focus.Left[0]; i < focus.Left[focus.Left.length - 1] + 1; i += 1) {
                indexs.add(i);
            }
            for (int i = focus.Right[0]; i < focus.Right[focus.Right.length - 1] + 1; i += 1) {
                indexs.add(i);
            }
            fillExplainSentence(newSentence, indexs, 2131100215);
            // Same spacer rule as showSplitAnswer. If the left range ends just before the right
            // one, a spacer goes in and rightIndex moves past it.
            this.rightIndex = focus.Right[0];
            // adjacent ranges get a spacer view between them
            if (focus.Left[focus.Left.length - 1] + 1 == focus.Right[0]) {
                View space = LayoutInflater.from(this.context).inflate(2131559114, (ViewGroup) explainSentence.getParent(), false);
                explainSentence.addView(space, focus.Right[0]);
                this.rightIndex += 1;
            }

            // Both arrows are raised by explainGap: the up arrow through currentBottom -
            // explainGap and the down arrow through an offset of -explainGap.
            this.explainSentence.post(new Runnable() {
                @Override
                public void run() {
                    // upper
                    moveAboveTargetWithOffset(GrammarExplainHelper.this.explainUp, GrammarExplainHelper.this.explainSentence.getChildAt(focus.Left[0]), GrammarExplainHelper.this.currentBottom - GrammarExplainHelper.this.explainGap);
                    // down
                    moveBelowTargetWithOffset(GrammarExplainHelper.this.explainDown, GrammarExplainHelper.this.explainSentence.getChildAt(GrammarExplainHelper.this.rightIndex), -GrammarExplainHelper.this.explainGap);
                }
            });
        }
    }

    /**
     * Rebuilds the whole explanation row from sentenceWords. Highlights are positions in that list
     * after any edits, not original indexes.
     */
    public void fillExplainSentence(List<Word> sentenceWords, List<Integer> highlights, int highlightColor) {
        this.explainSentence.removeAllViews();
        // Capitalisation starts on, so the first word that is not Type 1 gets a capitalised first
        // Latin letter. A Type 1 word with end punctuation turns it back on. For [A, B, ".", C], A
        // and C are capitalised and B is not.
        boolean capitalize = true;
        for (int i = 0; i < sentenceWords.size(); i += 1) {
            Word word = sentenceWords.get(i);
            GameWordLayout gameWordLayout = (GameWordLayout) LayoutInflater.from(this.context).inflate(2131559224, null);
            gameWordLayout.setStrokeColor(context.getResources().getColor(highlightColor));
            gameWordLayout.setWord(word);
            if (word.Type == 1) {
                if (StringTextUtils.containsEndPunctuation(WordTextUtils.getHanziText(word))) {
                    capitalize = true;
                }
            } else {
                if (capitalize) {
                    gameWordLayout.setWordText(ChineseTextUtils.capitalizeFirstLatin(word.getSepPinyin()), WordTextUtils.getHanziText(word), word.Type);
                    capitalize = false;
                }
            }
            // Each check scans the list, so highlighted words use layout state 1 and all others
            // state 0.
            if (highlights.contains(i)) {
                gameWordLayout.setLayoutState(1);
            } else {
                gameWordLayout.setLayoutState(0);
            }
            this.explainSentence.addView(gameWordLayout);
        }
    }

    /**
     * Same as fillExplainSentence but for titleSentence, with the same capitalisation rule and
     * highlight states.
     */
    public void fillTitleSentence(List<Word> sentenceWords, List<Integer> highlights, int highlightColor) {
        this.titleSentence.removeAllViews();
        boolean capitalize = true;
        for (int i = 0; i < sentenceWords.size(); i += 1) {
            Word word = sentenceWords.get(i);
            GameWordLayout gameWordLayout = (GameWordLayout) LayoutInflater.from(this.context).inflate(2131559224, null);
            gameWordLayout.setStrokeColor(context.getResources().getColor(highlightColor));
            gameWordLayout.setWord(word);
            if (word.Type == 1) {
                if (StringTextUtils.containsEndPunctuation(WordTextUtils.getHanziText(word))) {
                    capitalize = true;
                }
            } else {
                if (capitalize) {
                    gameWordLayout.setWordText(ChineseTextUtils.capitalizeFirstLatin(word.getSepPinyin()), WordTextUtils.getHanziText(word), word.Type);
                    capitalize = false;
                }
            }
            if (highlights.contains(i)) {
                gameWordLayout.setLayoutState(1);
            } else {
                gameWordLayout.setLayoutState(0);
            }
            this.titleSentence.addView(gameWordLayout);
        }
    }

    /**
     * Both view sets must be bound first, because showTitle runs right away with the new random
     * mode.
     */
    public void setQuestion(GrammarQuestion question) {
        this.question = question;
        this.showWhole = this.randomBoolean();
        this.showTitle();
    }

    public boolean isWholeMode() {
        return this.showWhole;
    }

    /**
     * Only keeps references. Binding must happen before setQuestion or any show call, or those
     * calls hit null fields.
     */
    public void bindExplainViews(FlowLayout explainSentence, BubbleLayout explainBubble, ImageView explainUp, ImageView explainDown) {
        this.explainSentence = explainSentence;
        this.explainBubble = explainBubble;
        this.explainUp = explainUp;
        this.explainDown = explainDown;
    }

    public void bindTitleViews(FlowLayout titleSentence, BubbleLayout titleBubble, ImageView titleUp, ImageView titleDown) {
        this.titleSentence = titleSentence;
        this.titleBubble = titleBubble;
        this.titleUp = titleUp;
        this.titleDown = titleDown;
    }

    /**
     * Translation is set to the target's screen coordinates measured from 0. The view lands on the
     * target only if its untranslated position is the screen's top-left corner.
     */
    public void moveBelowTarget(View moveView, View targetView) {
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int width = moveView.getWidth();
        int height = moveView.getHeight();
        float transX = 0.0F;
        float transY = 0.0F;

        // Centres horizontally under the target, with integer halves. For a target at x 100 and
        // width 80, and a moved view 40 wide, transX is 100+40-20 = 120.
        transX = location[0] + targetView.getWidth() / 2 - width / 2;
        transY = location[1] + targetView.getHeight();

        moveView.setVisibility(View.VISIBLE);

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator yObjectAnimator = ObjectAnimator.ofFloat(moveView, "translationX", 0, transX);
        ObjectAnimator xObjectAnimator = ObjectAnimator.ofFloat(moveView, "translationY", 0, transY);
        set.playTogether(yObjectAnimator, xObjectAnimator);
        // Zero duration makes both translations jump at once. setVisibility before this is what
        // reveals the hidden bubble or arrow.
        set.setDuration(0).start();
    }

    /**
     * Same as moveBelowTarget, with offset added to the vertical position. A negative value raises
     * the view.
     */
    public void moveBelowTargetWithOffset(View moveView, View targetView, int offset) {
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int width = moveView.getWidth();
        int height = moveView.getHeight();
        float transX = 0.0F;
        float transY = 0.0F;

        transX = location[0] + targetView.getWidth() / 2 - width / 2;
        transY = location[1] + targetView.getHeight() + offset;

        moveView.setVisibility(View.VISIBLE);

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator yObjectAnimator = ObjectAnimator.ofFloat(moveView, "translationX", 0, transX);
        ObjectAnimator xObjectAnimator = ObjectAnimator.ofFloat(moveView, "translationY", 0, transY);
        set.playTogether(yObjectAnimator, xObjectAnimator);
        set.setDuration(0).start();
    }

    /**
     * The view's bottom edge lands on the target's top plus offset, centred on the target
     * horizontally.
     */
    public void moveAboveTargetWithOffset(View moveView, View targetView, int offset) {
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int width = moveView.getWidth();
        int height = moveView.getHeight();
        float transX = 0.0F;
        float transY = 0.0F;

        transX = location[0] + targetView.getWidth() / 2 - width / 2;
        transY = location[1] - height + offset;

        moveView.setVisibility(View.VISIBLE);

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator yObjectAnimator = ObjectAnimator.ofFloat(moveView, "translationX", 0, transX);
        ObjectAnimator xObjectAnimator = ObjectAnimator.ofFloat(moveView, "translationY", 0, transY);
        set.playTogether(yObjectAnimator, xObjectAnimator);
        set.setDuration(0).start();
    }


    /**
     * Centres the moved view on the target's left edge, for a gap at the start of a row.
     */
    public void moveAboveLeftTarget(View moveView, View targetView, int offset) {
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int width = moveView.getWidth();
        int height = moveView.getHeight();
        float transX = 0.0F;
        float transY = 0.0F;

        transX = location[0] - width / 2;
        transY = location[1] - height + offset;

        moveView.setVisibility(View.VISIBLE);

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator yObjectAnimator = ObjectAnimator.ofFloat(moveView, "translationX", 0, transX);
        ObjectAnimator xObjectAnimator = ObjectAnimator.ofFloat(moveView, "translationY", 0, transY);
        set.playTogether(yObjectAnimator, xObjectAnimator);
        set.setDuration(0).start();
    }

    /**
     * Centres the moved view on the target's right edge, marking the gap that follows that word.
     */
    public void moveAboveRightTarget(View moveView, View targetView, int offset) {
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int width = moveView.getWidth();
        int height = moveView.getHeight();
        float transX = 0.0F;
        float transY = 0.0F;

        transX = location[0] + targetView.getWidth() - width / 2;
        transY = location[1] - height + offset;

        moveView.setVisibility(View.VISIBLE);

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator yObjectAnimator = ObjectAnimator.ofFloat(moveView, "translationX", 0, transX);
        ObjectAnimator xObjectAnimator = ObjectAnimator.ofFloat(moveView, "translationY", 0, transY);
        set.playTogether(yObjectAnimator, xObjectAnimator);
        set.setDuration(0).start();
    }

    /**
     * Returns true when nextDouble is at most 0.5, so whole and edited modes come out about
     * equally often.
     */
    private boolean randomBoolean() {
        boolean b = false;
        Random r = new Random();
        if (r.nextDouble() <= 0.5) {
            b = true;
        }
        return b;
    }

    /**
     * Title step for Mistake 4. Edited mode shows the two ranges swapped, and the marked span
     * always runs from Left[0] through the last Right index.
     */
    private void swapRanges() {
        List<Integer> indexs = new ArrayList<>();
        GrammarFocusRange focus = this.question.Focus;
        List<Word> newSentence = new ArrayList<>();
        newSentence.addAll(question.Sentence.Words);
        // get indexs
        for (int i = focus.Left[0]; i < focus.Right[focus.Right.length - 1] + 1; i += 1) {
            indexs.add(i);
        }
        // swap words in sentence
        if (!this.showWhole) {
            List<Word> leftRange = new ArrayList<>();
            List<Word> rightRange = new ArrayList<>();
            for (int i : focus.Left) {
                leftRange.add(newSentence.get(i));
            }
            for (int i : focus.Right) {
                rightRange.add(newSentence.get(i));
            }

            // Traced with [a,b,c,d,e,f], Left {1,2}, Right {3,4}: appending [b,c] after index 4
            // gives [a,b,c,d,e,b,c,f].
            newSentence.addAll(focus.Right[focus.Right.length - 1] + 1, leftRange);

            int right = focus.Right[0];
            int removedCount = 0;
            // Left must be contiguous and ascending, so each step removes the same position. Here
            // that gives [a,d,e,b,c,f], and right drops to 1, the new start of the right range.
            for (int i : focus.Left) {
                newSentence.remove(i - removedCount);
                removedCount++;
                right -= 1;
            }

            removedCount = 0;

            // Removes the right range at its shifted start, giving [a,b,c,f]. The final insert at
            // Left[0] then gives [a,d,e,b,c,f]. Gaps between the ranges survive: Left {1} and
            // Right {3} on [a,b,c,d,e] gives [a,d,c,b,e].
            for (int i = right; i < right + focus.Right.length; i += 1) {
                newSentence.remove(i - removedCount);
                removedCount++;
            }

            newSentence.addAll(focus.Left[0], rightRange);
        }

        fillTitleSentence(newSentence, indexs, 2131100214);
    }

    /**
     * Answer step for Mistake 3. It expects showTitleBubbleInsert's edited title, with Words laid
     * out from Offset.
     */
    private void regroupFocusWords() {
        if (!this.showWhole) {
            GrammarFocusRange focus = this.question.Focus;
            GameWordLayout layout = null;
            // The start value makes the first word open a group, as long as row indexes are not
            // -1.
            int currentLine = -1;
            // one group per line the focus words fall on
            int offset = focus.Offset;
            for (int indx = 0; indx < focus.Words.size(); indx += 1) {
                // Consecutive focus words on the same FlowLayout row share one group view. When
                // the row changes, the finished group goes in at offset and offset moves past it.
                int line = this.titleSentence.getRowIndex(this.titleSentence.getChildAt(offset));
                if (currentLine != line) {
                    if (layout != null) {
                        this.titleSentence.addView(layout, offset);
                        offset += 1;
                    }
                    layout = (GameWordLayout) LayoutInflater.from(this.context).inflate(2131559216, null);
                    layout.setStrokeColor(this.context.getResources().getColor(2131100212));
                    layout.setLayoutState(2);
                    currentLine = line;
                }
                // Removing at offset moves the next focus word into offset. For Offset 2 with
                // three words on rows 0, 0, 1, the result is two groups at children 2 and 3.
                this.titleSentence.removeViewAt(offset);
                Word word = focus.Words.get(indx);
                GameWordLayout item = (GameWordLayout) LayoutInflater.from(this.context).inflate(2131559224, null);
                item.setWord(word);
                item.setLayoutState(0);
                layout.addContentView(item);
            }
            this.titleSentence.addView(layout, offset);

            // After layout the bubble gets its other arrow style and is placed over the first
            // group at Offset, which shows it.
            this.titleSentence.post(new Runnable() {
                @Override
                public void run() {
                    titleBubble.setArrowPosition(titleBubble.getWidth() / 2 - titleBubble.getArrowWidth() / 2.0F);
                    titleBubble.setArrowStyle(false);
                    moveAboveTargetWithOffset(titleBubble, titleSentence.getChildAt(question.Focus.Offset), currentBottom);
                }
            });
        } else {
            // Whole mode redraws the original sentence and marks only the word at Offset.
            List<Integer> indexs = new ArrayList<>();
            GrammarFocusRange focus = this.question.Focus;
            List<Word> newSentence = new ArrayList<>();
            newSentence.addAll(question.Sentence.Words);
            indexs.add(focus.Offset);
            fillTitleSentence(newSentence, indexs, 2131100215);
        }
    }

    /**
     * Same per-row grouping as regroupFocusWords, on the explanation row. It runs only from
     * showExplainSplit's post, after layout.
     */
    private void regroupExplainWords() {
        GrammarFocusRange focus = this.question.Focus;
        GameWordLayout layout = null;
        int currentLine = -2;
        // one group per line the focus words fall on
        int offset = focus.Offset;
        for (int indx = 0; indx < focus.Words.size(); indx += 1) {
            int line = this.explainSentence.getRowIndex(this.explainSentence.getChildAt(offset));
            if (currentLine != line) {
                if (layout != null) {
                    this.explainSentence.addView(layout, offset);
                    offset += 1;
                }
                layout = (GameWordLayout) LayoutInflater.from(this.context).inflate(2131559216, null);
                layout.setStrokeColor(this.context.getResources().getColor(2131100212));
                layout.setLayoutState(2);
                currentLine = line;
            }
            this.explainSentence.removeViewAt(offset);
            Word word = focus.Words.get(indx);
            GameWordLayout item = (GameWordLayout) LayoutInflater.from(this.context).inflate(2131559224, null);
            item.setWord(word);
            item.setLayoutState(0);
            layout.addContentView(item);
        }
        this.explainSentence.addView(layout, offset);

        // The bubble is raised by explainGap, as in the other explanation placements.
        this.explainSentence.post(new Runnable() {
            @Override
            public void run() {
                explainBubble.setArrowPosition(explainBubble.getWidth() / 2 - explainBubble.getArrowWidth() / 2.0F);
                explainBubble.setArrowStyle(false);
                moveAboveTargetWithOffset(explainBubble, explainSentence.getChildAt(question.Focus.Offset), currentBottom - explainGap);
            }
        });
    }

    /**
     * Redraws the title with the answer. It must follow the showTitle call made by setQuestion for
     * the same question and mode, because the group-building steps edit the views that call left
     * behind.
     */
    public void showAnswerHighlight() {
        switch (question.Mistake) {
            case 1:
                showTitleBubbleFocus();
                break;
            case 2:
                addHighlightGroup();
                break;
            case 3:
                regroupFocusWords();
                break;
            case 4:
                showSplitAnswer();
            default:
                break;
        }
    }
}
