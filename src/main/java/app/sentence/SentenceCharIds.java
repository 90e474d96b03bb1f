/*
 * Static helpers that return the char ids of a SentenceSource's sentence. They give an empty set
 * when the source has no sentence or the sentence returns null; the alias just forwards.
 */
package app.sentence;

import app.annotations2.NonNull3;

import com.dorsara.cn.bean.unproguard.Sentence;
import com.dorsara.cn.bean.unproguard.word.CHWord;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class SentenceCharIds {
    public static Set sentenceCharIdsAlias(SentenceSource sentenceSource) {
        return sentenceCharIds(sentenceSource);
    }

    @NonNull3
    public static Set sentenceCharIds(SentenceSource sentenceSource) {
        // requireSecentence is nullable on SentenceSource, so the null branch is a normal case.
        Sentence<CHWord> sentence = sentenceSource.requireSecentence();
        Set<String> charIds;
        if (sentence != null) {
            charIds = sentence.provideCharIds();
        } else {
            charIds = null;
        }
        Set<String> ids = charIds;
        return ids == null ? SetsKt.emptySet() : ids;
    }
}
