/*
 * Holds a cloze question in which the Range entries of BlankIndices mark spans of Sentence to fill
 * from word-group options. splitSentence must run first: it cuts Sentence into wordsSegments,
 * records which segment indices are blanks and copies those segments into essentialOptions.
 * getSegmentOptions then joins essentialOptions with a random or requested number of distractor
 * groups from Options and converts them into WordRectData. checkState always reports 0.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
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

public class ClozeSegmentQuestion implements Checkable2 {
    public Sentence2 Sentence;
    public List<Sentence2> Answers;
    public List<List<Word>> Options;
    public List<Range> BlankIndices;
    public String picFilename;
    public boolean hideTrans;
    public boolean showPlayBtn;
    public List<String> allKpIds;
    /**
     * -1 by default, meaning no fixed distractor count; any value above 0 is used as the requested
     * count.
     */
    public int requestDisturbSize;



    public List<List<Word>> wordsSegments;
    public List<Integer> blancIndicesInWordsSegments;
    public List<List<Word>> essentialOptions;
    public int subtype;

    public ClozeSegmentQuestion() {
        this.Sentence = new Sentence2();
        this.Answers = new ArrayList<>();
        this.Options = new ArrayList<>();
        this.BlankIndices = new ArrayList<>();
        this.picFilename = null;
        this.hideTrans = false;
        this.showPlayBtn = false;
        this.allKpIds = null;
        this.requestDisturbSize = -1;

        this.blancIndicesInWordsSegments = new ArrayList<>();
        this.wordsSegments = new ArrayList<>();
        this.essentialOptions = new ArrayList<>();
        this.subtype = 0;
    }

    @Override
    public int checkState(Object o) {
        // Always 0, whatever the argument.
        return 0;
    }

    @Override
    public int checkState(Object o, Context context) {
        return this.checkState(o);
    }

    @Override
    public List<String> getAllKps() {
        if(CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return allKpIds;
        }
        return KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence);
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return TextColorUtils.convertSentence(this.Sentence);
    }


    public List<WordRectData> getSegmentOptions() {
        List<List<Word>> ops = new ArrayList<List<Word>>();
        // Blank segments come first and are always included; without a prior splitSentence call
        // this list is empty.
        ops.addAll(this.essentialOptions);

        // Zero or negative, including the default -1, lets Ext2Kt.getRandomSize choose how many
        // distractors to request.
        if(this.requestDisturbSize > 0) {
            ops.addAll(Ext2Kt.getRandomSubListorAll(this.Options, this.requestDisturbSize));
        } else {
            ops.addAll(Ext2Kt.getRandomSubListorAll(this.Options, Ext2Kt.getRandomSize(this.Options)));
        }
        return QuestionHelper.INSTANCE.helpParseLightWeight(ops);
    }

    public void splitSentence() {
        // Cleared first so a second call does not add the blank segments twice.
        this.essentialOptions.clear();
        Pair<List<Integer>, List<List<Word>>> split = AppSettings.INSTANCE.splitSentenceByBlanks(this.Sentence, this.BlankIndices);
        this.blancIndicesInWordsSegments = split.getFirst();
        this.wordsSegments = split.getSecond();

        // Keeps each segment whose index is listed as a blank; e.g. segments [A, B, C] with blank
        // indices [1] leave essentialOptions as [B].
        for(int i = 0; i < wordsSegments.size(); i ++) {
            List<Word> words = wordsSegments.get(i);
            if(blancIndicesInWordsSegments.contains(i)) {
                essentialOptions.add(words);
            }
        }
    }
}
