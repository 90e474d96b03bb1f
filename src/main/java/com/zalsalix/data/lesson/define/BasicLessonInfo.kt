/*
 * Holds a lesson's id, type and state as an open, serializable base class.
 */
package com.zalsalix.data.lesson.define

import java.io.Serializable

open class BasicLessonInfo(val lessonId: String,
                           val lessonType: Int,
                           val lessonState: Int) : Serializable
