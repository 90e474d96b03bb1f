/*
 * Returns brackets, colon, comma and end punctuation that match a language code, defaulting to the
 * app's current language. Brackets are built by getBracket, and the two wrap helpers put the
 * string between an opening and a closing one.
 */
package com.teltatro.kotlin.utils

import com.teltatro.utils.LanguageUtils

object PunctuationHelper {

    //加括号，根据语言决定空格
    fun wrapWithBrackets(
        str: String,
        lang: String = LanguageUtils.getAppCurrentLanguage()
    ): String {
        // For "en" this gives "x" → " (x)", and for "zh" it gives "（x）".
        return getBracket(true, lang) + str + getBracket(false, lang)
    }

    fun wrapWithStyledBrackets(
        str: String,
        lang: String = LanguageUtils.getAppCurrentLanguage(),
        style: Boolean
    ): String {
        // With style = false, spaced languages get no leading space, so "x" → "(x)".
        return getBracket(true, lang, style) + str + getBracket(false, lang, style)
    }

    fun getBracket(
        isOpen: Boolean = true,
        lang: String = LanguageUtils.getAppCurrentLanguage(),
        shouldAddSpaceBeforeOpenBracket: Boolean = true
    ): String {
        return when {
            // Chinese and Japanese get full-width brackets and no spacing.
            lang == "zh" -> if (isOpen) "（" else "）"

            // For these languages and "ar", only the opening bracket may carry a leading space,
            // and only when the flag is true. The closing bracket never gets one.
            lang in setOf(
                "en",
                "vi",
                "th",
                "it"
            ) -> when (shouldAddSpaceBeforeOpenBracket) {
                true -> if (isOpen) " (" else ")"
                false -> if (isOpen) "(" else ")"
            }

            lang == "ja" -> if (isOpen) "（" else "）"
            lang == "ar" -> when (shouldAddSpaceBeforeOpenBracket) {
                true -> if (isOpen) " (" else ")"
                false -> if (isOpen) "(" else ")"
            }

            else -> if (isOpen) "(" else ")"
        }
    }


    /**
     * Only "zh" gets the full-width colon; every other code gets ": ".
     */
    fun getColon(lang: String = LanguageUtils.getAppCurrentLanguage()): String {
        return when (lang) {
            "en" -> ": "
            "zh" -> "："
            "it" -> ": "
            else -> ": "
        }
    }

    //逗号，有的语言是紧凑的，不需要空格
    fun getComma(lang: String = LanguageUtils.getAppCurrentLanguage()): String {
        // Only "it" gets a trailing space after the comma. "zh" gets a full-width comma, and any
        // other code gets a bare ",".
        return when (lang) {
            "zh" -> "，"
            "it" -> ", "
            else -> ","
        }
    }

    /**
     * The six listed codes get ",", and all others get ".".
     */
    fun getEndPunctuation(lang: String = LanguageUtils.getAppCurrentLanguage()): String {
        return when (lang) {
            in listOf("fr", "de", "es", "pt", "ru", "it") -> ","
            else -> "."
        }
    }

}
