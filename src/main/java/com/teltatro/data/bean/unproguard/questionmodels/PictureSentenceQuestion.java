/*
 * Models a question that pairs a picture file name with a target Sentence and sentence Options. A
 * chosen Sentence2 is graded by its IsAnswer flag: 0 when set, 2 otherwise or for null.
 * QuestionHelper assembles the shown choices from Sentence and Options. The question's audio path
 * and URL are read from Sentence's audio.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;
import android.util.Pair;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.AudioResourceProvider;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.OptionsHolder;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.bussiness.PlaybackLimitHelper;
import com.teltatro.utils.common.NumberUtils;
import com.zalsalix.utils.QuestionHelper;

import java.util.ArrayList;
import java.util.List;

public class PictureSentenceQuestion implements Checkable2, OptionsHolder<Sentence2>, SentenceHolder<Sentence2>, AudioResourceProvider {
    public WordEntry DisplayedAnswer = new WordEntry();
    public List<Sentence2> Options = new ArrayList();
    public Sentence2 Sentence = new Sentence2();
    public String picFilename = "";
    public List<String> allKpIds = null;


    public int checkState(Object answer, Context context) {
        return checkState(answer);
    }

    /**
     * Explicit allKpIds win when non-empty; otherwise the word ids of Sentence are used.
     */
    public List<String> getAllKps() {
        if(CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        } else {
            return KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence);
        }
    }

    public Pair<String, String> getAudioResource() {
        // The path comes first and the URL second, both read from the same audio object of
        // Sentence.
        return new Pair(this.Sentence.getAudio().getPath(), this.Sentence.getAudio().getUrl());
    }

    public WordEntry getDisplayedAnswer() {
        return this.DisplayedAnswer;
    }

    public List<Sentence2> getOptions() {
        // The count handed to QuestionHelper comes from floorToLevel at level 3 and then
        // selectDuration, each given the option total with the correct sentence included; with 4
        // options both receive 5.
        int af = NumberUtils.floorToLevel(this.Options.size() + 1, 3);
        int min = PlaybackLimitHelper.selectDuration(af, this.Options.size() + 1);
        return QuestionHelper.INSTANCE.getSentenceOptions(min, this.Sentence, this.Options);
    }

    public int checkState(Object answer) {
        if(answer == null) {
            return 2;
        } else {
            return ((Sentence2)answer).IsAnswer ? 0 : 2;
        }
    }

    public Sentence2 getSentence() {
        return this.Sentence;
    }
}
