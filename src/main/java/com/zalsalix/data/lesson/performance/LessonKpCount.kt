package com.zalsalix.data.lesson.performance

import com.zalsalix.data.lesson.define.BasicLessonInfo

/*
    Key point info.
 */
class LessonKpCount(val cid: String, val info: BasicLessonInfo, val count: List<String>)
