/*
 * Models a typing question for one Word with on-screen keys. getKeys returns the word's own
 * characters padded with randomly picked distractor characters from the simplified or traditional
 * key string, as ChineseTextUtils.chooseChineseText selects. getPinyinKeys returns the word's
 * pinyin pieces. Grading needs a Context and an AnswerItem, which says whether the typed text is
 * hanzi or pinyin. getDisplayedAnswer hands the word to QuestionUtils along with DisplayedAnswer
 * before returning that same field.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;
import android.util.Pair;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.proguard.AnswerItem;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.AudioResourceProvider;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.WordHolder;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.PinyinChoiceUtils;
import com.teltatro.utils.QuestionUtils;
import com.teltatro.utils.RangeFilter;
import com.teltatro.utils.StringTextUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.kotlin.utils.KtLessonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WordKeyInputQuestion implements Checkable2, WordHolder<Word>, AudioResourceProvider {

    public String CharKeys;
    public String CharKeys_Trad;
    public WordEntry DisplayedAnswer = new WordEntry();
    public Word Word = new Word();
    public List<String> allKpIds = null;

    @Override
    public int checkState(Object answer) {
        // Throws on every call, so only the Context overload can grade.
        throw new UnsupportedOperationException("输入题请调用stateCheck(Object answer, Context context)方法");
    }

    @Override
    public List<String> getAllKps() {
        if (CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        }
        return KtLessonUtils.INSTANCE.getWordId(Word);
    }

    @Override
    public Pair<String, String> getAudioResource() {
        // Pair of the word resource's local path and URL, in that order.
        return new Pair<>(Word.getWordResource().getPath(), Word.getWordResource().getUrl());
    }

    @Override
    public Word getWord() {
        return Word;
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        QuestionUtils.INSTANCE.applyWordToDisplayedAnswer(DisplayedAnswer, Word);
        return DisplayedAnswer;
    }

    public List<String> getKeys() {
        List<String> sels = new ArrayList<>();
        List<String> allList = StringTextUtils.splitWords(ChineseTextUtils.chooseChineseText(CharKeys, CharKeys_Trad));
        Collections.shuffle(allList, NumberUtils.getRandomSeed());
        // The target key count comes from NumberUtils.randomInt(6, 9). If the word alone has at
        // least that many characters, for example 6 against a target of 6, no distractors are
        // added.
        int size = NumberUtils.randomInt(6, 9);
        sels.addAll(WordTextUtils.getWordCharsForDisplay(Word));
        if (sels.size() >= size) {
            return sels;
        }
        // diff is how many distractors fill the gap; for example, a target of 8 with 3 word
        // characters asks for 5. RangeFilter.rangeBelow emits which indexes of the shuffled pool
        // to take.
        int diff = size - sels.size();
        final List<String> pickUp = new ArrayList<>();


        RangeFilter.rangeBelow(0, diff, allList.size()).subscribe(
                new io.reactivex.functions.Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        pickUp.add(allList.get(integer));
                    }
                }
        );
        sels.addAll(pickUp);


        // Duplicates are removed after padding, so a distractor that repeats a word character can
        // leave fewer keys than the target.
        return CollectionUtils.distinct(sels);

    }

    public List<String> getPinyinKeys() {
        return CollectionUtils.distinct(PinyinChoiceUtils.getPinyinCharStrings(MainApplication.getContext(), Word.Pinyin, false));
    }

    @Override
    public int checkState(Object answer, Context context) {
        // A null answer, a null Context or an answer that is not an AnswerItem all score 2 before
        // any text check.
        if (answer == null || context == null || !(answer instanceof AnswerItem)) {
            return 2;
        }


        AnswerItem ansWord = (AnswerItem) answer;

        if (ansWord.isHanzi()) {
            return ChineseTextUtils.checkChineseAnswer(ansWord.getAns(), context, Word);
        }

        return ChineseTextUtils.checkPinyinAnswer(ansWord.getAns(), Word);
    }
}
