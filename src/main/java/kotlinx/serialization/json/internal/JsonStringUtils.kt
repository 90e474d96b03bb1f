/*
 * Supplies tables indexed by character code that say how each character must be escaped inside a
 * JSON string. The quoting appender reads the string table, and a lenient helper parses boolean
 * text.
 */
package kotlinx.serialization.json.internal

internal val ESCAPE_STRINGS: Array<String?> = arrayOfNulls<String>(93).apply {
    for (c in 0..0x1f) {
        val c1 = (c shr 12).toHexChar()
        val c2 = (c shr 8).toHexChar()
        val c3 = (c shr 4).toHexChar()
        val c4 = (c and 0xf).toHexChar()
        this[c] = "\\u$c1$c2$c3$c4"
    }
    this['"'.code] = "\\\""
    this['\\'.code] = "\\\\"
    this['\t'.code] = "\\t"
    this['\b'.code] = "\\b"
    this['\n'.code] = "\\n"
    this['\r'.code] = "\\r"
    this[12] = "\\f"
}

/**
 * A parallel table: 1 marks a control character that has no short form. Other filled slots hold
 * the letter that follows the backslash, and zero means no escape.
 */
internal val ESCAPE_MARKERS: ByteArray = ByteArray(93).apply {
    for (c in 0..0x1f) {
        this[c] = 1
    }
    this['"'.code] = '"'.code.toByte()
    this['\\'.code] = '\\'.code.toByte()
    this['\t'.code] = 't'.code.toByte()
    this['\b'.code] = 'b'.code.toByte()
    this['\n'.code] = 'n'.code.toByte()
    this['\r'.code] = 'r'.code.toByte()
    this[12] = 'f'.code.toByte()
}

internal inline fun StringBuilder.appendQuoted(value: String) {
    val escapeStrings = ESCAPE_STRINGS
    append('"')
    var lastPos = 0
    for (i in value.indices) {
        val c = value[i]
        // Characters at or above the table size never need escaping.
        val escapeString = if (c.code < escapeStrings.size) escapeStrings[c.code] else null
        if (escapeString != null) {
            // Copies the unescaped run before the escaped character in one call, then resumes
            // after it.
            append(value, lastPos, i)
            append(escapeString)
            lastPos = i + 1
        }
    }
    // lastPos stays 0 only if nothing was escaped, so the whole string is appended at once.
    if (lastPos != 0) {
        append(value, lastPos, value.length)
    } else {
        append(value)
    }
    append('"')
}

/**
 * Ignores case, so TRUE and False both parse; any other text, including text with surrounding
 * spaces, gives null.
 */
internal fun String.parseBooleanOrNull(): Boolean? {
    if (equals("true", ignoreCase = true)) {
        return true
    }
    if (equals("false", ignoreCase = true)) {
        return false
    }
    return null
}

/**
 * Converts the low four bits of the receiver to a single lowercase hex digit.
 */
private inline fun Int.toHexChar(): Char {
    val d = this and 0xf
    return (if (d < 10) d + '0'.code else d - 10 + 'a'.code).toChar()
}

// Intentionally empty.
@Suppress("UNUSED")
internal fun noOp() { }
