/*
 * Contract for objects offering an optional Sentence of CHWord, an optional background string, a
 * non-null set of media sources, and char ids. The default sentenceCharIds and the deprecated
 * Defaults.provideCharIds both go through SentenceCharIds. It reads ids from the sentence and
 * yields an empty set when requireSecentence returns null.
 */
package app.sentence;

import app.annotations2.NonNull3;
import app.annotations2.Nullable2;

import com.dorsara.cn.bean.unproguard.Sentence;
import com.dorsara.cn.bean.unproguard.word.CHWord;

import java.util.Set;

public interface SentenceSource extends com.teltatro.data.bean.unproguard.interfaces.CharIdProvider {
    @Override
    @NonNull3
    Set<String> provideCharIds();

    @Nullable2
    Sentence<CHWord> requireSecentence();

    @Nullable2
    String requireBg();

    @NonNull3
    Set<com.teltatro.data.bean.unproguard.interfaces.MediaSource> requireResource();

    @NonNull3
    default Set<String> sentenceCharIds() {
        return SentenceCharIds.sentenceCharIds(this);
    }

    final class Defaults {
        @NonNull3
        @Deprecated
        public static Set<String> provideCharIds(@NonNull3 SentenceSource thiz) {
            return SentenceCharIds.sentenceCharIdsAlias(thiz);
        }
    }
}
