/*
 * Models a two-choice question that pairs a picture-and-text option built from Sentence.Trans and
 * PicFilename with one distractor drawn from Options. getOptions flags the built option as the
 * answer and returns both in random order, and checkState grades the picked PicText by isAnswer.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.OptionsHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.TextColorUtils;
import com.teltatro.utils.common.NumberUtils;
import com.dorsara.cn.bean.unproguard.question.PicText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PicTextQuestion implements Checkable2, OptionsHolder<PicText> {
    public Sentence2 Sentence;
    public String PicFilename;
    public List<PicText> Options;
    public List<String> allKpIds;

    public PicTextQuestion() {
        this.Sentence = new Sentence2();
        this.PicFilename = "";
        this.Options = new ArrayList<>();
        this.allKpIds = null;
    }

    @Override
    public int checkState(Object o) {
        if (o == null) {
            return 2;
        } else {
            // Returns 0 only for the option flagged as answer; null or the distractor gives 2.
            return ((PicText) o).isAnswer() ? 0 : 2;
        }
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
        return KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence);
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return TextColorUtils.convertSentence(this.Sentence);
    }

    @Override
    public List<PicText> getOptions() {
        List<PicText> picTextList = new ArrayList<PicText>();
        PicText rights = new PicText();
        // The right option is rebuilt on each call, carrying the translation of Sentence and the
        // question's picture.
        rights.setAnswer(true);
        rights.setText(this.Sentence.Trans);
        rights.setPicFilename(this.PicFilename);
        // Shuffles the field in place so get(0) takes a random distractor; Options needs at least
        // one entry.
        Collections.shuffle(this.Options, NumberUtils.getRandomSeed());
        picTextList.add(this.Options.get(0));
        picTextList.add(rights);
        // Randomizes whether the answer comes first or second.
        Collections.shuffle(picTextList, NumberUtils.getRandomSeed());
        return picTextList;
    }
}
