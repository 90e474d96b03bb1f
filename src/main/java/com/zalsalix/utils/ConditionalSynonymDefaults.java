/*
 * Fallback synonym lookup for a conditional synonym rule. Both methods ignore the rule and return
 * Kotlin's empty list.
 */
package com.zalsalix.utils;

import app.annotations2.NonNull3;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ConditionalSynonymDefaults {
    @NonNull3
    public static List emptyRuleSynonyms(TranslationAmbiguityResolver.ConditionalSynonymRule conditionalSynonymRule) {
        return CollectionsKt.emptyList();
    }

    /**
     * Delegates to emptyRuleSynonyms, so the result is always empty.
     */
    public static List ruleSynonymsFallback(TranslationAmbiguityResolver.ConditionalSynonymRule conditionalSynonymRule) {
        return emptyRuleSynonyms(conditionalSynonymRule);
    }
}
