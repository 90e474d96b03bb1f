/*
 * Forwards each call to CourseConfig, except getRandomSeed, which forwards to NumberUtils. With
 * @JvmStatic, Java code calls these as static methods, and the four lookups by cateId all return
 * CourseConfig.getCourseInfoById's result.
 */
package com.teltatro.utils

import app.course.CourseTypeConfig
import app.course.ResourcePaths
import com.teltatro.utils.common.NumberUtils
import java.util.Random

/**
 * The course configurations of CourseConfig, under the name some screens import.
 */
object CourseConfigs {

    @JvmStatic
    fun getCourseInfoById(cateId: String): CourseTypeConfig = CourseConfig.getCourseInfoById(cateId)

    @JvmStatic
    fun get(cateId: String): CourseTypeConfig = CourseConfig.getCourseInfoById(cateId)

    @JvmStatic
    fun getConfig(cateId: String): CourseTypeConfig = CourseConfig.getCourseInfoById(cateId)

    @JvmStatic
    fun getLoader(cateId: String): CourseTypeConfig = CourseConfig.getCourseInfoById(cateId)

    /**
     * Passes on CourseConfig.toCourseType's nullable result, so callers must handle null.
     */
    @JvmStatic
    fun toCourseType(cateId: String): ResourcePaths? = CourseConfig.toCourseType(cateId)

    @JvmStatic
    fun resetCourses() = CourseConfig.resetCourses()

    @JvmStatic
    fun getRandomSeed(): Random = NumberUtils.getRandomSeed()
}
