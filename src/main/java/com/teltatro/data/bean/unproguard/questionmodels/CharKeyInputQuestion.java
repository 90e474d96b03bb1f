/*
 * Builds a typing pad for the hidden words of Sentence and grades the typed answer. getCharKeys
 * and getPinyinKeys both read only words with Type 0 and IsHidden set, and getAllKps takes its ids
 * from the same sentence. getCharKeys shuffles and draws a random size on each call, so a caller
 * that needs a stable layout should keep the list it returns.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.proguard.WordAnswer;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.PinyinChoiceUtils;
import com.teltatro.utils.RangeFilter;
import com.teltatro.utils.StringTextUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public class CharKeyInputQuestion implements Checkable2, SentenceHolder<Sentence2> {
    public Sentence2 Sentence = new Sentence2();
    /**
     * Distractor character pool used when the Chinese display setting is 0; CharKeys_Trad is used
     * for any other value.
     */
    public String CharKeys;
    public String CharKeys_Trad;
    public WordEntry DisplayedAnswer = new WordEntry();

    @Override
    public int checkState(Object userAnswer) {
        return 0;
    }

    @Override
    public int checkState(Object userAnswer, Context context) {
        // Any input that is not a WordAnswer gives 2. With the traditional setting on,
        // answer.answer is checked against answer.word as Chinese text; otherwise it is checked as
        // pinyin.
        if (userAnswer instanceof WordAnswer) {
            if(AppSettings.INSTANCE.isTraditional()) {
                WordAnswer answer = (WordAnswer) userAnswer;
                return ChineseTextUtils.checkChineseAnswer(answer.answer, context, answer.word);
            }
            else {
                WordAnswer answer = (WordAnswer) userAnswer;
                return ChineseTextUtils.checkPinyinAnswer(answer.answer, answer.word);
            }
        } else {
            return 2;
        }
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return null;
    }

    @Override
    public List<String> getAllKps() {
        return KtLessonUtils.INSTANCE.getUnitWordIds(Sentence);
    }

    public List<String> getCharKeys() {
        List<String> usingChars = new ArrayList<>();

        List<String> disturbChar = StringTextUtils.splitWords(app.prefs.AppSettings.getInstance(MainApplication.getContext()).getChineseDisplay() == 0 ? CharKeys  : CharKeys_Trad);
        // The pool is shuffled first, so the positions taken below land on a random subset of
        // distractors.
        Collections.shuffle(disturbChar, NumberUtils.getRandomSeed());

        for(Word w : Sentence.Words) {
            if(w.Type == 0 && w.IsHidden) {
                usingChars.addAll(WordTextUtils.getWordCharsForDisplay(w));
            }
        }

        int minSize = 9;
        int maxSize = 12;

        // The target pad size comes from NumberUtils.randomInt with bounds 9 and 12. If the answer
        // already has that many distinct characters, they are returned with no distractors.
        int finalSize = NumberUtils.randomInt(minSize, maxSize);
        List<String> distinctChars = CollectionUtils.distinct(usingChars);

        if(distinctChars.size() >= finalSize) {
            return distinctChars;
        }

        // Example: 3 distinct answer characters and a target of 10 give diff 7, so up to 7
        // shuffled distractors are appended. pickUp is read right after subscribe, so the
        // positions must be delivered before subscribe returns.
        int diff = finalSize - distinctChars.size();
        List<String> pickUp = new ArrayList<>();

        RangeFilter.rangeBelow(0, diff, disturbChar.size()).subscribe(new io.reactivex.functions.Consumer<Integer>() {
            @Override
            public void accept(Integer pos) throws Exception {
                pickUp.add(disturbChar.get(pos));
            }
        });
        distinctChars.addAll(pickUp);


        // This distinct pass drops distractors that repeat an answer character or each other, so
        // the pad can end up smaller than the target.
        return CollectionUtils.distinct(distinctChars);
    }

    public List<String> getPinyinKeys() {
        List<String> ret = new ArrayList<>();

        List<String> usingChars = new ArrayList<>();

        for(Word w : Sentence.Words) {
            if(w.Type == 0 && w.IsHidden) {
                usingChars.addAll(PinyinChoiceUtils.splitPinyinChars(w.Pinyin));
            }
        }
        // The pinyin pad has a fixed target of 12; 12 or more distinct pieces are returned
        // unchanged.
        List<String> distinctChars = CollectionUtils.distinct(usingChars);

        int finalSize = 12;
        if(distinctChars.size() >= finalSize) {
            ret.addAll(distinctChars);
            return ret;
        }
        // Fewer pieces are joined in order, for example "b" and "a" into "ba". Only what
        // getPinyinCharStrings builds from that string is returned; the pieces are not added on
        // their own.
        String str = "";
        for (int i = 0; i < distinctChars.size(); i++) {
            str += distinctChars.get(i);
        }
        ret.addAll(PinyinChoiceUtils.getPinyinCharStrings(MainApplication.getContext(), str, false));
        return ret;
    }

    @Override
    public Sentence2 getSentence() {
        return this.Sentence;
    }
}
