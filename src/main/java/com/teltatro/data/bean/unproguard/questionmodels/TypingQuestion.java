/*
 * Grades a typed answer for a single Word, as hanzi or as pinyin, and hands the comparison to
 * ChineseTextUtils. Only the two-argument checkState works; the one-argument form always throws
 * UnsupportedOperationException, so callers must pass a Context. PinyinSegments and
 * CharacterSegments are only stored here and returned by getters.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.proguard.AnswerItem;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.ChineseTextUtils;

import java.util.ArrayList;
import java.util.List;

public class TypingQuestion implements Checkable2 {

    public WordEntry DisplayedAnswer = new WordEntry();
    public List<String> PinyinSegments = new ArrayList<>();
    public List<String> CharacterSegments = new ArrayList<>();
    public Word Word;

    @Override
    public int checkState(Object answer, Context context) {
        // A null answer or Context grades as 2 before either checker runs.
        if (answer == null || context == null) {
            return 2;
        } else {
            if (!(answer instanceof AnswerItem)) {
                return 2;
            } else {
                AnswerItem ai = (AnswerItem) answer;
                // The AnswerItem's own isHanzi flag picks the checker; hanzi answers go only
                // through checkChineseAnswer.
                if (ai.isHanzi()) {
                    return ChineseTextUtils.checkChineseAnswer(ai.getAns(), context, this.Word);
                } else {
                    // a pinyin answer also counts when it matches as text
                    int r = ChineseTextUtils.checkPinyinAnswer(ai.getAns(), this.Word);
                    // Only a pinyin result of 2 is overridden, and only to 0 when the hanzi
                    // checker accepts the same text; a pinyin result of 1 is returned as is.
                    if (r == 2 && ChineseTextUtils.checkChineseAnswer(ai.getAns(), context, this.Word) == 0) {
                        return 0;
                    }
                    return r;
                }
            }
        }
    }

    @Override
    public List<String> getAllKps() {
        // There is no allKpIds override in this type, so the ids always come from Word.
        return KtLessonUtils.INSTANCE.getWordId(this.Word);
    }

    @Override
    public int checkState(Object answer) {
        throw new UnsupportedOperationException("输入题请调用checkState(Object answer, Context context)方法");
    }

    public List<String> getCharacterSegments() {
        return CharacterSegments;
    }

    public WordEntry getDisplayedAnswer() {
        return this.DisplayedAnswer;
    }

    public List<String> getPinYinSegments() {
        return PinyinSegments;
    }
}
