/*
 * Models a typed-answer item checked against Word. Depending on the isHanzi mode, the answer goes
 * to ChineseTextUtils.checkChineseAnswer with the Context or to checkPinyinAnswer without it. The
 * mode defaults to true and is switched through setHanziMode. Only the Context overload of
 * checkState grades; the one-argument form throws, so callers must always supply a Context.
 * Sentence supplies the knowledge-point ids.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.data.bean.unproguard.interfaces.WordHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.ChineseTextUtils;

import java.util.ArrayList;
import java.util.List;

public class InputQuestion implements Checkable2, SentenceHolder<Sentence2>, WordHolder<Word> {

    /**
     * Defaults to true, so answers go through checkChineseAnswer unless setHanziMode(false) is
     * called before checking.
     */
    private boolean isHanzi = true;
    public boolean isHanzi() {
        return isHanzi;
    }
    public void setHanziMode(boolean isHanzi) {
        this.isHanzi = isHanzi;
    }

    @Override
    public Sentence2 getSentence() {
        return Sentence;
    }

    @Override
    public Word getWord() {
        return Word;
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
    public int checkState(Object answer, Context context) {
        // The mode is read at check time, so changing it between two checks changes how the same
        // answer is graded.
        if (isHanzi) {
            return ChineseTextUtils.checkChineseAnswer(answer, context, Word);
        }
        return ChineseTextUtils.checkPinyinAnswer(answer, Word);
    }

    @Override
    public int checkState(Object answerObj) {
        // Grading without a Context is refused with UnsupportedOperationException, so any shared
        // caller that uses the one-argument form fails on this type.
        throw new UnsupportedOperationException("输入题请调用checkState(Object answer, Context context)方法");
    }

    public Sentence2 Sentence = new Sentence2();
    public Word Word = new Word();
    public String Kpid;
    public int BlankIndex;
    public WordEntry DisplayedAnswer = new WordEntry();
    public List<String> PinyinSegments = new ArrayList<>();
    public List<String> CharacterSegments = new ArrayList<>();
}
