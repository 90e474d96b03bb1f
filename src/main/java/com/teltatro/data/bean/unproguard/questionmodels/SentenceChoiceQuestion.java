/*
 * Choice question over TextSegment options for one Sentence, graded by the chosen segment's
 * isAnswer flag. getOptions builds a shuffled list from the sentence and the Options distractors
 * and converts it into a StripResult. It also writes the displayed answer into DisplayedAnswer as
 * a side effect. getDisplayedAnswer only returns that field, so it reflects the sentence only
 * after getOptions has run. Knowledge point ids come from allKpIds when it is non-empty, otherwise
 * from Sentence.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.StripResult;
import com.teltatro.data.bean.unproguard.common.TextSegment;
import com.teltatro.data.bean.unproguard.common.VideoResource;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.OptionsHolder;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.bussiness.PlaybackLimitHelper;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class SentenceChoiceQuestion implements Checkable2, SentenceHolder<Sentence2>, OptionsHolder<TextSegment> {

    public Sentence2 Sentence = new Sentence2();

    public List<TextSegment> Options = new ArrayList<>();

    public VideoResource Video = new VideoResource();
    public List<VideoResource> Video2 = new ArrayList<>();

    public WordEntry DisplayedAnswer = new WordEntry();

    public List<String> allKpIds = null;

    @Override
    public int checkState(Object userAnswer) {
        if (userAnswer == null) {
            return 2;
        }
        // A non-null answer must be a TextSegment, or the cast throws ClassCastException; null or
        // an unflagged segment gives 2.
        TextSegment ans = (TextSegment) userAnswer;
        if (ans.isAnswer) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public int checkState(Object userAnswer, Context context) {
        return checkState(userAnswer);
    }

    @Override
    public List<String> getAllKps() {
        if (CollectionUtils.isNotEmptyCollection(allKpIds)) {
            return allKpIds;
        }
        return KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence);
    }

    @Override
    public List<TextSegment> getOptions() {
        // The option count is bounded by 3, or by 4 when Video2 holds any entries.
        int maxItemCount = 3;
        if (CollectionUtils.isNotEmptyCollection(this.Video2)) {
            maxItemCount = 4;
        }

        // The count is the sentence plus its distractors, so 2 distractors give 3. floorToLevel
        // with maxItemCount and then selectDuration adjust it.
        int allLevels = PlaybackLimitHelper.selectDuration(NumberUtils.floorToLevel(Options.size() + 1, maxItemCount), (Options.size() + 1));
        List<TextSegment> ret = TextFlowUtils.buildShuffledTranslations(allLevels, this.Sentence, this.Options);

        AppSettings settings = AppSettings.INSTANCE;
        StripResult sr = settings.toStripResult(ret);
        // Fills this.DisplayedAnswer from the strip result and Sentence. The caller gets the strip
        // result's items, not ret itself.
        settings.applyDisplayedAnswer(sr, this.DisplayedAnswer, this.Sentence);

        return sr.getItems();
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return DisplayedAnswer;
    }

    @Override
    public Sentence2 getSentence() {
        return this.Sentence;
    }
}
