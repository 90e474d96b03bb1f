/*
 * Extends the string lexer so that block and line comments are skipped like whitespace. Each
 * token-reading override first calls skipWhitespaceAndComments, which advances the shared
 * currentPosition past blanks and comments, and then inspects the character at that spot. A result
 * of -1, or a position at or past the end, is treated as end of input.
 */
package kotlinx.serialization.json.internal

/**
 * String lexer that also skips block and line comments.
 */
internal class StringJsonLexerWithComments(source: String) : StringJsonLexer(source) {

    override fun peekToken(): Byte {
        val source = source
        val position = skipWhitespaceAndComments()
        return if (position >= source.length || position == -1) TC_EOF
        else {
            currentPosition = position
            charToTokenClass(source[position])
        }
    }

    override fun skipWhitespaceAndComments(): Int {
        var position = currentPosition
        // -1 marks exhausted input and is returned unchanged.
        if (position == -1) return position
        val source = source
        while (position < source.length) {
            when (source[position]) {
                // whitespaces
                ' ', '\n', '\r', '\t' -> position++
                // comments
                '/' -> {
                    // A lone slash at the very end stops skipping and is left for the token
                    // reader.
                    if (position + 1 >= source.length) break

                    when (source[position + 1]) {
                        // block comment
                        '*' -> {
                            position = source.indexOf("*/", position + 2)
                            if (position == -1) {
                                // Moves to the end of the input before fail is called.
                                this.currentPosition = source.length
                                fail("Expected end of the block comment: \"*/\", but had EOF instead")
                            }
                            position += 2
                        }
                        // line comment
                        '/' -> {
                            val indexOf = source.indexOf('\n', position + 2)
                            position = if (indexOf == -1) {
                                source.length
                            } else {
                                // Skips past the newline; a comment on the last line runs to the
                                // source length.
                                indexOf + 1
                            }
                        }
                        else -> break // invalid input
                    }
                }
                else -> break
            }
        }
        currentPosition = position
        return position
    }

    override fun canBeginValue(): Boolean {
        val position = skipWhitespaceAndComments()
        return if (position < source.length && position != -1) {
            isValidValuePrefix(source[position])
        } else {
            false
        }
    }

    override fun consumeToken(): Byte {
        val source = source
        val position = skipWhitespaceAndComments()
        return if (position >= source.length || position == -1) {
            TC_EOF
        } else {
            // Advances one past the token character, whereas peekToken leaves currentPosition on
            // it.
            currentPosition = position + 1
            charToTokenClass(source[position])
        }
    }

    override fun consumeExpected(expected: Char) {
        val source = source
        val position = skipWhitespaceAndComments()
        if (position >= source.length || position == -1) {
            // At end of input the position becomes -1 before fail.
            currentPosition = -1
            fail(expected)
        }
        val current = source[position]
        currentPosition = position + 1
        if (current == expected) return
        fail(expected)
    }
}
