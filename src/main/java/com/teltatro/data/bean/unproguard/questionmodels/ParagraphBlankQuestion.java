/*
 * Models a paragraph with blanks cut at the given ranges, where the learner fills each blank with
 * a group of words. splitSentence must run before requireSegmentOptions. It cuts Paragraph into
 * word segments, records which segment indexes are blanks, and keeps those blank segments as
 * essentialOptions. requireSegmentOptions then offers those segments plus a random subset of the
 * Options distractors. checkState redoes the split itself from the ranges sorted by start, and
 * compares the learner's lists segment by segment.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.QuestionUtils;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.zalsalix.ext.Ext2Kt;
import com.dorsara.cn.bean.unproguard.question.Range;

import java.util.Comparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

public class ParagraphBlankQuestion implements Checkable2 {
    public WordEntry DisplayedAnswer = new WordEntry();
    public Sentence2 Paragraph = new Sentence2();
    public List<Range> BlankIndices = new ArrayList<>();
    public List<List<Word>> Options = new ArrayList<>();
    public List<String> allKpIds = null;
    /**
     * Indexes into wordsSegments that are blanks; splitSentence replaces this list.
     */
    public List<Integer> blancIndicesInWordsSegments = new ArrayList<>();
    public List<List<Word>> wordsSegments = new ArrayList<>();
    public List<List<Word>> essentialOptions = new ArrayList<>();
    /**
     * Number of distractor groups to add. Zero or a negative value means a random count is chosen.
     */
    public int requestDisturbSize = -1;

    private boolean sameWord(Word left, Word right) {
        if (left == null || right == null) {
            return false;
        }
        // Ids decide only when both words have one. Otherwise Txt decides, so a word without an Id
        // matches only by text, and a null Txt on the left never matches.
        if (left.Id != null && right.Id != null) {
            return left.Id.equals(right.Id);
        }
        return left.Txt != null && left.Txt.equals(right.Txt);
    }

    private boolean sameWords(List<?> selected, List<Word> expected) {
        // Order matters: the i-th selected item must match the i-th expected word, so [A, B]
        // against [B, A] fails.
        if (selected.size() != expected.size()) {
            return false;
        }
        for (int i = 0; i < expected.size(); i++) {
            Object item = selected.get(i);
            if (!(item instanceof Word) || !sameWord((Word) item, expected.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int checkState(Object answer, Context context) {
        return checkState(answer);
    }

    @Override
    public List<String> getAllKps() {
        if (CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        }
        return KtLessonUtils.INSTANCE.getUnitWordIds(Paragraph);
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return DisplayedAnswer;
    }

    public List<List<Word>> requireSegmentOptions() {
        List<List<Word>> options = new ArrayList<>();
        // The blank segments are always added first, and the randomly picked distractors follow
        // them.
        options.addAll(essentialOptions);
        if (requestDisturbSize <= 0) {
            options.addAll(
                    Ext2Kt.getRandomSubListorAll(
                            Options, Ext2Kt.getRandomSize(Options)
                    )
            );
        } else {
            options.addAll(Ext2Kt.getRandomSubListorAll(Options, requestDisturbSize));
        }
        return options;
    }

    public void splitSentence() {
        // Cleared first so that repeated calls do not stack duplicate blank segments.
        essentialOptions.clear();
        Pair<List<Integer>, List<List<Word>>> pair = QuestionUtils.INSTANCE.splitByRanges(Paragraph, BlankIndices);
        blancIndicesInWordsSegments = pair.getFirst();
        wordsSegments = pair.getSecond();
        for (int i = 0; i < wordsSegments.size(); i++) {
            List<Word> words = wordsSegments.get(i);
            if (blancIndicesInWordsSegments.contains(i)) {
                essentialOptions.add(words);
            }
        }
    }

    @Override
    public int checkState(Object answer) {
        if (!(answer instanceof List)) {
            return 2;
        }

        List<?> selected = (List<?>) answer;
        // A sorted copy leaves BlankIndices untouched, and the i-th selected list is checked
        // against the i-th blank counted from the start of the paragraph.
        List<Range> sortedBlanks = new ArrayList<>(BlankIndices);
        Collections.sort(sortedBlanks, Comparator.comparingInt(Range::getStart));

        Pair<List<Integer>, List<List<Word>>> expectedPair = QuestionUtils.INSTANCE.splitByRanges(Paragraph, sortedBlanks);
        List<List<Word>> expectedSegments = new ArrayList<>();
        for (int index : expectedPair.getFirst()) {
            // Out-of-range indexes are skipped. That shrinks expectedSegments, so the size check
            // below fails unless the answer is just as short.
            if (index >= 0 && index < expectedPair.getSecond().size()) {
                expectedSegments.add(expectedPair.getSecond().get(index));
            }
        }

        if (selected.size() != expectedSegments.size()) {
            return 2;
        }

        for (int i = 0; i < expectedSegments.size(); i++) {
            Object item = selected.get(i);
            if (!(item instanceof List) || !sameWords((List<?>) item, expectedSegments.get(i))) {
                return 2;
            }
        }

        return 0;
    }
}
