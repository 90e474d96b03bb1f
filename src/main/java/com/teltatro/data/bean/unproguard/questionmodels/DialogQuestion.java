/*
 * Models a dialog question whose one correct reply is the Answer string and whose distractors are
 * ktOptions. getOptions wraps Answer in a TextSegment flagged isAnswer, adds distractors picked
 * from a shuffled ktOptions, and shuffles the whole list. checkState then grades a picked segment
 * by that flag: 0 when set, 2 otherwise or for null.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;
import android.util.Pair;

import com.teltatro.data.bean.unproguard.common.RoledSentence2;
import com.teltatro.data.bean.unproguard.common.TextSegment;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.AudioResourceProvider;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.OptionsHolder;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.bussiness.PlaybackLimitHelper;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.RangeFilter;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialogQuestion implements Checkable2, OptionsHolder<TextSegment>, AudioResourceProvider {

    public List<RoledSentence2> Dialog = new ArrayList<>();
    public WordEntry displayedAnswer = new WordEntry();
    public String Asking = "";
    public String Answer = "";
    public List<TextSegment> ktOptions = new ArrayList<>();
    public List<String> allKpIds = null;

    @Override
    public Pair<String, String> getAudioResource() {
        // Callers get null here, not a path and URL pair.
        return null;
    }

    @Override
    public int checkState(Object answer, Context context) {
        return checkState(answer);
    }

    @Override
    public List<String> getAllKps() {
        if (CollectionUtils.isNotEmptyCollection(allKpIds)) {
            return allKpIds;
        }
        // There is no fallback to sentence words; without allKpIds the shared immutable empty list
        // is returned.
        return Collections.EMPTY_LIST;
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return displayedAnswer;
    }

    @Override
    public List<TextSegment> getOptions() {
        List<TextSegment> result = new ArrayList<>();

        // The option count comes from selectDuration, fed the floorToLevel result at level 4 and
        // the distractor count plus the answer; with 5 distractors both calls receive 6.
        int af = NumberUtils.floorToLevel(ktOptions.size() + 1, 4);
        int optionCount = PlaybackLimitHelper.selectDuration(af, ktOptions.size() + 1);
        TextSegment opt = new TextSegment();
        opt.Text = this.Answer;
        opt.isAnswer = true;
        result.add(opt);

        // With no distractors the list holds only the answer.
        if (!CollectionUtils.isNotEmptyCollection(this.ktOptions)) {
            return result;
        }

        // Shuffling in place changes the stored order of ktOptions on each call, so the picked
        // distractors differ between calls.
        Collections.shuffle(this.ktOptions, NumberUtils.getRandomSeed());
        // Each integer emitted by rangeBelow is used as an index into the shuffled ktOptions, and
        // that distractor is appended after the answer.
        RangeFilter.rangeBelow(0, optionCount - 1, this.ktOptions.size()).subscribe(new Consumer<Integer>() {
            public void accept(Integer integer) throws Exception {
                result.add(DialogQuestion.this.ktOptions.get(integer));
            }
        });
        // The answer was added first, so this final shuffle is what moves it to a random position.
        Collections.shuffle(result, NumberUtils.getRandomSeed());

        return result;

    }

    @Override
    public int checkState(Object answer) {
        if (answer == null) {
            return 2;
        }
        TextSegment s = (TextSegment) answer;
        if (s.isAnswer) {
            return 0;
        }
        return 2;
    }
}
