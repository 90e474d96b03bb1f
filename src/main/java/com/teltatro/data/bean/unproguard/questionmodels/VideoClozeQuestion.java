/*
 * Holds a cloze question tied to a list of videos, in which BlankIndices marks spans of Sentence
 * to fill from word-group options. splitSentence must run before getSegmentOptions: it splits
 * Sentence into wordsSegments, records the blank segment indices and copies those segments into
 * essentialOptions. getSegmentOptions then joins them with distractors from Options and turns the
 * result into WordRectData. checkState always returns 0.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.VideoResource;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.TextColorUtils;
import com.teltatro.views.widgets.WordRectData;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.utils.QuestionHelper;
import com.dorsara.cn.bean.unproguard.question.Range;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class VideoClozeQuestion implements Checkable2 {
    public Sentence2 Sentence;
    public List<List<Word>> Options;
    public List<Range> BlankIndices;
    public List<VideoResource> videos;

    public List<Integer> blancIndicesInWordsSegments;
    public List<List<Word>> wordsSegments;
    public List<List<Word>> essentialOptions;

    public List<String> allKpIds;
    /**
     * -1 by default; only values above 0 fix the distractor count.
     */
    public int requestDisturbSize;
    public VideoClozeQuestion() {
        this.Sentence = new Sentence2();
        this.Options = new ArrayList<List<Word>>();
        this.BlankIndices = new ArrayList<Range>();
        this.videos = new ArrayList<>();
        this.blancIndicesInWordsSegments = new ArrayList<>();
        this.wordsSegments = new ArrayList<>();
        this.essentialOptions = new ArrayList<>();
        this.allKpIds = null;
        this.requestDisturbSize = -1;
    }

    @Override
    public int checkState(Object o) {
        // Always 0; answers are not graded through this method.
        return 0;
    }

    @Override
    public int checkState(Object o, Context context) {
        return this.checkState(o);
    }

    @Override
    public List<String> getAllKps() {
        if (CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        }
        // Without explicit ids, ids come from Sentence.
        return KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence);
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return TextColorUtils.convertSentence(this.Sentence);
    }

    public List<WordRectData> getSegmentOptions()
    {
        List<List<Word>> ops = new ArrayList<List<Word>>();
        // Blank segments are always included first; the list is empty until splitSentence has run.
        ops.addAll(this.essentialOptions);
        if(this.requestDisturbSize > 0) {
            ops.addAll(Ext2Kt.getRandomSubListorAll(this.Options, this.requestDisturbSize));
        } else {
            // A zero or negative requestDisturbSize lets Ext2Kt.getRandomSize choose the
            // distractor count.
            ops.addAll(Ext2Kt.getRandomSubListorAll(this.Options, Ext2Kt.getRandomSize(this.Options)));
        }
        return QuestionHelper.INSTANCE.helpParseLightWeight(ops);
    }

    public void splitSentence() {
        // Cleared first so repeated calls do not duplicate blank segments.
        this.essentialOptions.clear();
        Pair<List<Integer>, List<List<Word>>> split = AppSettings.INSTANCE.splitSentenceByBlanks(this.Sentence, this.BlankIndices);
        this.blancIndicesInWordsSegments = split.getFirst();
        this.wordsSegments = split.getSecond();

        // Index i is kept when it is one of the blank indices; e.g. segments [A, B, C, D] with
        // blanks [0, 2] give essentialOptions [A, C].
        for(int i = 0; i < wordsSegments.size(); i ++) {
            List<Word> words = wordsSegments.get(i);
            if(blancIndicesInWordsSegments.contains(i)) {
                essentialOptions.add(words);
            }
        }

    }
}
