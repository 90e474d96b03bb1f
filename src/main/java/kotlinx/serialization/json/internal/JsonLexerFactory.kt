/*
 * Picks the comment-skipping lexer only when the Json configuration allows comments.
 */
package kotlinx.serialization.json.internal

import kotlinx.serialization.json.Json

internal fun createLexer(json: Json, source: String): StringJsonLexer {
    return if (!json.configuration.allowComments) StringJsonLexer(source) else StringJsonLexerWithComments(source)
}
