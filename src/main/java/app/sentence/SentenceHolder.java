/*
 * Contract for objects that hold a required Sentence of CHWord and supply char ids. The default
 * charIdsOfModel and the deprecated Defaults.provideCharIds both route to ModelCharIds. That
 * helper reads ids from requireSentence(), not from this object's own provideCharIds.
 */
package app.sentence;

import app.annotations2.NonNull3;

import com.dorsara.cn.bean.unproguard.Sentence;
import com.dorsara.cn.bean.unproguard.word.CHWord;

import java.util.Set;

public interface SentenceHolder extends com.teltatro.data.bean.unproguard.interfaces.CharIdProvider {
    @Override
    @NonNull3
    Set<String> provideCharIds();

    @NonNull3
    Sentence<CHWord> requireSentence();

    @NonNull3
    default Set<String> charIdsOfModel() {
        return ModelCharIds.charIdsOfModel(this);
    }

    final class Defaults {
        @NonNull3
        @Deprecated
        public static Set<String> provideCharIds(@NonNull3 SentenceHolder thiz) {
            return ModelCharIds.charIdsOfModelAlias(thiz);
        }
    }
}
