/*
 * Models choosing a word after hearing it: Word is the answer and Options the distractors,
 * combined by WordTextUtils.buildOptionList with a count derived from the pool size.
 * getAudioResource exposes the path and URL of Word's resource, and checkState grades the picked
 * Word by IsAnswer.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;
import android.util.Pair;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.AudioResourceProvider;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.OptionsHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.PlaybackLimitHelper;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class WordAudioQuestion implements Checkable2, OptionsHolder<Word>, AudioResourceProvider {
    public WordEntry DisplayedAnswer;
    public Word Word;
    public List<Word> Options;

    public List<String> allKpIds;
    public WordAudioQuestion() {
        this.DisplayedAnswer = new WordEntry();
        this.Word = new Word();
        this.Options = new ArrayList<>();

        this.allKpIds = null;
    }

    @Override
    public int checkState(Object o, Context context) {
        // Ignores the context and grades the same way as the one-argument overload below.
        return this.checkState(o);
    }

    @Override
    public List<String> getAllKps() {
        if (CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        } else {
            // Without explicit ids, falls back to the id of the single Word.
            return KtLessonUtils.INSTANCE.getWordId(this.Word);
        }
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return DisplayedAnswer;
    }

    @Override
    public int checkState(Object o) {
        if (o == null) {
            return 2;
        } else {
            // Returns 0 only for a Word flagged IsAnswer; null or any other word gives 2.
            return ((Word) o).IsAnswer ? 0 : 2;

        }
    }

    @Override
    public List<Word> getOptions() {
        return WordTextUtils.buildOptionList(
                PlaybackLimitHelper.selectDuration(NumberUtils.floorToLevel(this.Options.size() + 1, 2,4),
                        this.Options.size() + 1),
                this.Word,
                this.Options
        );
    }

    @Override
    public Pair<String, String> getAudioResource() {
        // First element is the resource path, second its URL, both read from
        // Word.getWordResource().
        return new Pair<>(this.Word.getWordResource().getPath(), this.Word.getWordResource().getUrl());
    }
}
