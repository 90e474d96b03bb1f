package com.teltatro.utils.bussiness

import com.teltatro.utils.CourseUtils

/**
 * The HSK 3.0 core format version of a course, which names its core data folder.
 */
class Hsk3CoreUtils {
    companion object {
        fun getVersion(courseId: String): Int = CourseUtils.getFormatVersion(courseId, "CORE")
    }
}
