/*
 * Static helpers that return a SentenceHolder's char ids by asking its required sentence for them.
 * The alias method only forwards to charIdsOfModel.
 */
package app.sentence;

import app.annotations2.NonNull3;

import java.util.Set;

public final class ModelCharIds {
    public static Set charIdsOfModelAlias(SentenceHolder sentenceHolder) {
        return charIdsOfModel(sentenceHolder);
    }

    @NonNull3
    public static Set charIdsOfModel(SentenceHolder sentenceHolder) {
        return sentenceHolder.requireSentence().provideCharIds();
    }
}
