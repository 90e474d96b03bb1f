/*
 * Models a sentence-building question. The learner is offered the sentence's own words plus a
 * random number of shuffled distractors from Options, and the joined answer string is graded
 * against Sentence or the alternates in Answers. Grading reads the app-wide display setting to
 * choose between a case-insensitive pinyin comparison and an exact character-text comparison.
 * getDisplayedAnswer builds its entry from Sentence on each call and does not return the
 * DisplayedAnswer field.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.OptionsHolder;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.RangeFilter;
import com.teltatro.utils.TextColorUtils;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.prefs.AppSettings;

public class SentenceOptionsQuestion2 implements Checkable2, SentenceHolder<Sentence2>, OptionsHolder<Word> {
    public WordEntry DisplayedAnswer = new WordEntry();
    public Sentence2 Sentence = new Sentence2();
    public List<Word> Options = new ArrayList<>();
    public List<Sentence2> Answers = new ArrayList<>();
    public Boolean hideQuestionDes = true;
    public Boolean forbiddenInputMode = false;

    @Override
    public Sentence2 getSentence() {
        return Sentence;
    }


    @Override
    public WordEntry getDisplayedAnswer() {
        return TextColorUtils.convertSentence(Sentence);
    }

    @Override
    public List<Word> getOptions() {
        final List<Word> options = new ArrayList<>();
        options.addAll(Sentence.getNormalWords());
        if (CollectionUtils.isNotEmptyCollection(Options)) {
            // The shuffle reorders the Options field itself, so its order changes from call to
            // call. The indexes that RangeFilter.rangeBelow emits for max and the list size decide
            // which distractors are appended.
            int max = NumberUtils.randomInt(1, Options.size());
            Collections.shuffle(Options, NumberUtils.getRandomSeed());
            RangeFilter.rangeBelow(0, max, Options.size())
                    .subscribe(new io.reactivex.functions.Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            options.add(Options.get(integer));
                        }
                    });
        }

        return CollectionUtils.distinct(options);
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
    public int checkState(Object answer) {
        // Null scores 2 before the setting is read.
        if (answer == null) {
            return 2;
        }
        // Setting 0 selects pinyin grading. The answer is cast to String without a check, so it
        // must be a String here.
        if (AppSettings.getInstance2(MainApplication.getContext()).getDisplaySetting() == 0) {
            String arg = (String) answer;
            if (arg.equalsIgnoreCase(Sentence.getPinyinWithJoin(""))) {
                return 0;
            }
            // Matching an alternate from Answers gives 1, not 0, so only Sentence itself earns 0.
            // For example, "NiHao" against a Sentence pinyin of "nihao" gives 0.
            for (Sentence2 s : Answers) {
                if (s.getPinyinWithJoin("").equalsIgnoreCase(arg)) {
                    return 1;
                }
            }

            return 2;
        } else {
            // Character mode uses equals, which is case-sensitive, so an answer that is not an
            // equal String ends at 2.
            if (answer.equals(Sentence.getTextWithJoin(""))) {
                return 0;
            }
            for (Sentence2 s : Answers) {
                if (s.getTextWithJoin("").equals(answer)) {
                    return 1;
                }
            }

            return 2;
        }
    }

}
