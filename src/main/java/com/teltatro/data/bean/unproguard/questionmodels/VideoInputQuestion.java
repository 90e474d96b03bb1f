/*
 * Models a typed-answer question tied to a video and a sentence with blank positions. The Context
 * overload takes a WordAnswer, strips sentence punctuation, and checks the text as hanzi or pinyin
 * according to the mode set through setHanziMode, which defaults to hanzi.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.proguard.WordAnswer;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.VideoResource;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.WordTextUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoInputQuestion implements Checkable2, SentenceHolder<Sentence2> {
    /**
     * Selects hanzi or pinyin grading. It stays true unless setHanziMode(false) is called before
     * grading.
     */
    private boolean isHanzi = true;
    public String KpId;
    public WordEntry DisplayedAnswer = new WordEntry();
    public VideoResource Video = new VideoResource();
    public List<Integer> BlankIndexList = new ArrayList<>();
    public Sentence2 Sentence = new Sentence2();
    public int DisplayRatioIndex = -1;

    @Override
    public Sentence2 getSentence() {
        return Sentence;
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return DisplayedAnswer;
    }

    @Override
    public int checkState(Object answer, Context context) {
        if (answer != null && (answer instanceof WordAnswer)) {
            WordAnswer wordAnswer = (WordAnswer) answer;
            String userAnswer = "";
            if (wordAnswer.answer != null) {
                // Removes ASCII and full-width ! . ? so that, for example, "他。" is graded as "他".
                // A null answer stays an empty string.
                userAnswer = wordAnswer.answer.replaceAll("[!.?！。？]", "");
            }

            if (isHanzi) {
                int result = ChineseTextUtils.checkChineseAnswer(userAnswer, context, wordAnswer.word);
                // Only a 2 from the hanzi check is looked at again; 0 and 1 pass through
                // unchanged.
                if (result == 2) {
                    // A swapped "he"/"she" pronoun counts as a near miss instead of wrong
                    String right = WordTextUtils.getHanziText(wordAnswer.word);
                    if (right.equals("她") || right.equals("他")) {
                        // For example, a right answer of 他 with 她 typed gives 1, while any other
                        // wrong text keeps the 2.
                        if (userAnswer.equals("她") || userAnswer.equals("他")) {
                            return 1;
                        }
                    }
                }
                return result;
            } else {
                // Pinyin mode gets no pronoun leniency.
                return ChineseTextUtils.checkPinyinAnswer(userAnswer, wordAnswer.word);
            }
        }
        return 2;
    }

    @Override
    public int checkState(Object answer) {
        return 0;
    }

    public boolean isHanzi() {
        return isHanzi;
    }

    public void setHanziMode(boolean isHanzi) {
        this.isHanzi = isHanzi;
    }

    public List<Integer> getBlankIndexList() {
        return BlankIndexList;
    }

    @Override
    public List<String> getAllKps() {
        return KtLessonUtils.INSTANCE.getUnitWordIds(Sentence);
    }
}
