/*
 * Models a choice question shown with a video and a sentence, where the learner picks one
 * ChoiceOption. Grading relies only on the picked option's IsAnswer flag. Knowledge-point ids come
 * only from the sentence's unit words.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.ChoiceOption;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.VideoResource;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.OptionsHolder;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoChoiceQuestion implements Checkable2, SentenceHolder<Sentence2>, OptionsHolder<ChoiceOption> {
    public WordEntry DisplayedAnswer = new WordEntry();
    public List<ChoiceOption> Options = new ArrayList<>();
    public Sentence2 Sentence = new Sentence2();
    /**
     * Not initialised, so it stays null unless whatever fills this model sets it.
     */
    public String[] Exclusions;
    public VideoResource Video = new VideoResource();

    @Override
    public Sentence2 getSentence() {
        return Sentence;
    }

    @Override
    public List<ChoiceOption> getOptions() {
        // Returns the live list, so a caller that changes it changes this question's options.
        return Options;
    }

    @Override
    public int checkState(Object answer, Context context) {
        return checkState(answer);
    }

    @Override
    public List<String> getAllKps() {
        return KtLessonUtils.INSTANCE.getUnitWordIds(Sentence);
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return DisplayedAnswer;
    }

    @Override
    public int checkState(Object answer) {
        // Null gives 2. Any other answer is cast to ChoiceOption without a check, so callers must
        // pass the option object itself.
        if (answer == null) {
            return 2;
        }
        ChoiceOption option = (ChoiceOption) answer;
        if (option.IsAnswer) {
            return 0;
        }

        return 2;
    }
}
