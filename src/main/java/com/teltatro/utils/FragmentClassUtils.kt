package com.teltatro.utils

import com.teltatro.lesson.fragment.BaseFragment

/**
 * What a lesson's question page does, told from its class (the class name a question spec
 * carries): a page that grades the learner itself overrides isQuestionPassed (the speaking and
 * hand-writing pages), and a page that takes typed input overrides hideKeyboard.
 */
object FragmentClassUtils {

    @JvmStatic
    fun isScoredFragment(className: String?): Boolean = overridesBase(className, "isQuestionPassed")

    @JvmStatic
    fun isWritingFragment(className: String?): Boolean = overridesBase(className, "hideKeyboard")

    // False for an unknown class or one that is no question page.
    private fun overridesBase(className: String?, method: String): Boolean {
        if (className.isNullOrEmpty()) return false
        return try {
            val cls = Class.forName(className)
            BaseFragment::class.java.isAssignableFrom(cls) &&
                cls.getMethod(method).declaringClass != BaseFragment::class.java
        } catch (e: ReflectiveOperationException) {
            false
        }
    }
}
