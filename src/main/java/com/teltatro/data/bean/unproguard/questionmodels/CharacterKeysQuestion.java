/*
 * Drives a typed-answer question in which the user enters the words at BlackIndice of Sentence
 * using a key set built here. getKeys mixes the key strings of those blanked words with shuffled
 * distractor words from charKeys or charKeysTrad up to a random target size. getPinyinKeys returns
 * only the keys of the same words, with no distractors. Grading needs the Context overload, where
 * a WordAnswer is checked as Chinese or pinyin input depending on its answered flag.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;
import android.util.Pair;

import com.teltatro.data.bean.proguard.WordAnswer;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.AudioResourceProvider;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.StringTextUtils;
import com.teltatro.utils.RangeFilter;
import com.teltatro.utils.TextColorUtils;
import com.teltatro.utils.common.NumberUtils;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CharacterKeysQuestion   implements Checkable2, SentenceHolder<Sentence2>, AudioResourceProvider {
    public WordEntry DisplayedAnswer;
    public Sentence2 Sentence;
    public List<Integer> BlackIndice;
    public String charKeys;
    public String charKeysTrad;

    public int subtype;
    public List<String> allKpIds;
    public CharacterKeysQuestion() {
        this.DisplayedAnswer = new WordEntry();
        this.Sentence = new Sentence2();
        this.BlackIndice = new ArrayList<>();
        this.charKeys = "";
        this.charKeysTrad = "";

        this.subtype = 0;
        this.allKpIds = null;
    }

    @Override
    public int checkState(Object o) {
        // The context-free overload grades nothing and always returns 0; real checking happens in
        // the two-argument version.
        return 0;
    }

    @Override
    public int checkState(Object o, Context context) {
        // Any argument other than a WordAnswer, including null, returns 2.
        if(o instanceof WordAnswer) {
            WordAnswer answer = (WordAnswer) o;
            // answered selects the Chinese-text check, which also needs the context; otherwise the
            // reply is checked as pinyin against the same word.
            return answer.answered ?
                    ChineseTextUtils.checkChineseAnswer(answer.answer, context, answer.word) :
                    ChineseTextUtils.checkPinyinAnswer(answer.answer, answer.word);

        }
        return 2;
    }

    @Override
    public List<String> getAllKps() {
        if (CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        } else {
            return KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence);
        }
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return TextColorUtils.convertSentence(this.Sentence);
    }

    public List<String> getKeys() {
        List<String> output = new ArrayList<String>();
        // Distractor words come from whichever of charKeys or charKeysTrad ChineseTextUtils picks.
        List<String> disturb = StringTextUtils.splitWords(
                ChineseTextUtils.chooseChineseText(this.charKeys, this.charKeysTrad));

        // Shuffling first makes the indices emitted below select random distractors.
        Collections.shuffle(disturb, NumberUtils.getRandomSeed());

        // The target is drawn anew on each call, so repeated calls can return different sizes.
        int targetSize = NumberUtils.randomInt(9, 12);
        output.addAll(AppSettings.INSTANCE.getKeyStrings(AppSettings.INSTANCE.getWordsAt(this.Sentence, this.BlackIndice), false));
        // When the blanked words alone reach the target, no distractors are added and the list
        // skips the distinct pass.
        if(output.size() >= targetSize) {
            return output;
        } else {
            final List<String> appends = new ArrayList<>();
            // Requests targetSize - output.size() distractor indices; e.g. a target of 10 with 4
            // answer keys asks for 6. Reading appends right after subscribe relies on the indices
            // being emitted before subscribe returns.
            RangeFilter.rangeBelow(0, targetSize - output.size(), disturb.size())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            appends.add(disturb.get(integer));
                        }
                    });
            output.addAll(appends);

            // The merged list goes through CollectionUtils.distinct only on this path, not on the
            // early return above.
            return CollectionUtils.distinct(output);
        }
    }

    public List<String> getPinyinKeys() {
        // Same blanked words as getKeys, but passes true to getKeyStrings where getKeys passes
        // false.
        return AppSettings.INSTANCE.getKeyStrings(AppSettings.INSTANCE.getWordsAt(this.Sentence, this.BlackIndice), true);
    }

    @Override
    public com.teltatro.data.bean.unproguard.common.Sentence2 getSentence() {
        return this.Sentence;
    }

    @Override
    public Pair<String, String> getAudioResource() {
        // No audio for this type; callers receive null.
        return null;
    }
}
