package com.zalsalix.data.lesson.performance

import com.zalsalix.data.lesson.define.BasicLessonInfo

import java.io.Serializable

/*
    Basic info(cid, basic info) with a duration
 */
class LessonDuration(val cid: String, val info: BasicLessonInfo, val duration: Long) : Serializable
