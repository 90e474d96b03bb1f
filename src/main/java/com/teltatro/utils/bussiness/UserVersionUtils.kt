/*
 * Answers version and language questions from the session user version stored in AppPreferences,
 * the app language from LanguageUtils and the display setting in AppSettings. The methods that use
 * these values read them again on each call. The userVersion property is fixed at 1, so
 * isDefaultVersion always returns true, while isDisabled and isLanguageDisabled always return
 * false.
 */
package com.teltatro.utils.bussiness

import com.teltatro.MainApplication
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import app.prefs.AppPreferences
import app.prefs.AppSettings

object UserVersionUtils {
    /** For callers that write UserVersionUtils.instance. */
    @JvmField
    val instance: UserVersionUtils = this

    val userVersion: Int
        get() = 1

    /**
     * Returns -1 for a version of 0 or less, and version 1 looks only at key "1". Higher versions
     * scan downward and keep the first, newest key present: with version 3 and map {"1": 0, "2":
     * 5}, key "3" is missing and "2" gives 5. The result is -1 if no key from the version down to
     * 1 exists.
     */
    fun findVersionIndex(map: Map<String, Int>): Int {
        var userVersion = AppPreferences.getInstanceWithContext(MainApplication.getContext()).sessionUserVersion

        if (userVersion <= 0) {
            return -1
        }

        if (userVersion == 1) {
            val index = map[userVersion.toString()]
            if (index != null)
                return index
            return -1
        } else {
            var index = -1

            while (userVersion > 0) {
                if (index < 0) {
                    val i = map[userVersion.toString()]
                    if (i != null) {
                        index = i
                    }
                }
                // 尝试用更旧版本的来
                userVersion--
            }

            return index
        }
    }


    fun getCoreLevel(cid: String): Int {
        return CourseUtils.getFormatVersion(cid, "CORE")
    }


    fun isNewHsk(cid: String): Boolean {
        return cid == "newhsk"
    }

    fun isDisabled(): Boolean{
        return false
    }

    fun isDualDisplayEnabled(): Boolean{
        // True only for display setting 2 when the app language is not "ja".
        return AppSettings.getInstance().displaySetting == 2 && (LanguageUtils.getAppCurrentLanguage() != "ja")
    }

    fun isLanguageInSet1(): Boolean{
        return listOf("en","ko", "ja", "th", "vi").contains(LanguageUtils.getAppCurrentLanguage())
    }

    fun isLanguageDisabled(lang: String): Boolean {

        return false
    }

    fun isExtendedLanguage(): Boolean{
        return listOf("ja", "en","ko","vi", "ru", "id", "th", "fr", "it", "ar", "es").contains(LanguageUtils.getAppCurrentLanguage())
    }

    /**
     * True for version 0, or for version 1 or higher when the language is outside en, ko, vi, ja
     * and th. A negative version gives false.
     */
    fun needsLanguageFallback(): Boolean{
        return AppPreferences.getInstanceWithContext(MainApplication.getContext()).sessionUserVersion == 0 ||
                (AppPreferences.getInstanceWithContext(MainApplication.getContext()).sessionUserVersion >= 1 && !listOf("en","ko", "vi", "ja", "th").contains(
            LanguageUtils.getAppCurrentLanguage()
        ) )
    }

    /**
     * The default key is read from HskReadingUtils.getDBKey() on each call.
     */
    fun isV3Language(key: String = HskReadingUtils.getDBKey()):Boolean{
        if(listOf("en","ja","ko","vi", "th").contains(key)){
            return true
        }
        return false
    }

    /**
     * Appends "_v3" for the five v3 keys, so "ko" becomes "ko_v3", while "ru" is returned
     * unchanged.
     */
    fun getVersionedKey(key: String = HskReadingUtils.getDBKey()): String{
        if(isV3Language(key)){
            return "${key}_v3"
        }
        return key
    }

    /** The app runs the default (version 1) experience. */
    fun isDefaultVersion(): Boolean {
        return userVersion == 1
    }

    /**
     * Reads sessionUserVersion directly: 0 means new and 1 means legacy, and any other value makes
     * both checks false.
     */
    fun isNewUser(): Boolean {
        return AppPreferences.getInstanceWithContext( MainApplication.getContext()).sessionUserVersion == 0
    }


    fun isLegacyUser(): Boolean{
        return AppPreferences.getInstanceWithContext( MainApplication.getContext()).sessionUserVersion == 1
    }

}
