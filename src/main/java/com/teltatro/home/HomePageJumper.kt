/*
 * Holds app-wide SingleLiveEvent fields that screens use to pass navigation and display signals.
 * It also has lesson checks that run over the topic list returned by
 * LessonProgressStore.listItems. Because this is a Kotlin object, every caller shares one instance
 * and the same events.
 */
package com.teltatro.home

import com.teltatro.MainApplication
import com.teltatro.tt.SingleLiveEvent
import cynevio.LessonProgressStore

object HomePageJumper {
    val jumpTo = SingleLiveEvent<Int>()

    val jumpByTag = SingleLiveEvent<String>()

    val storyTab = SingleLiveEvent<Int>()

    val charlessonTab = SingleLiveEvent<Int>()

    val homeFragmentLoaded = SingleLiveEvent<Int>()
    val refreshDiscountInfo = SingleLiveEvent<Boolean>()

    val showIntroPage = SingleLiveEvent<Boolean>()

    val showCharLessonFinishPage = SingleLiveEvent<Boolean>()
    val widgetPinned = SingleLiveEvent<Boolean>()
    val showHC3RatePage = SingleLiveEvent<String>()

    fun isFirstLesson(
        courseId: String,
        lang: String,
        topicId: String,
        lessonId: String,
        manager: LessonProgressStore
    ): Boolean {
        // For example, if topic "t1" has type-0 lessons a, b, c, only lessonId "c" returns true.
        // An unknown topicId returns false.
        val topic = manager.listItems(MainApplication.getContext(), courseId).firstOrNull { army ->
                army.id == topicId
            }
        return topic?.lessons?.lastOrNull {it.type == 0}?.id == lessonId
    }

    fun isLessonCurrent(
        courseId: String,
        lid: String,
        manager: LessonProgressStore
    ): Boolean {
        // Only the first topic decides the result, unless it is an HC3 topic with no lesson in an
        // "s1" stage; then the loop moves on to the next topic. An empty list returns false.
        manager.listItems(MainApplication.getContext(), courseId).forEach {
            if (it.isHC3Topic) {
                // HC3 topics count as current when their first s1 lesson has lessonState 0.
                val firstLesson = it.stages.firstOrNull{ it.type == "s1"}?.lessons?.firstOrNull()
                if (firstLesson != null) {
                    return lid == firstLesson.id && firstLesson.lessonState == 0
                }
            } else {
                // first throws NoSuchElementException if the topic has no lesson of type 0.
                // Otherwise the lesson counts as current when its lessonState is 1.
                val lesson = it.lessons.first {it.type == 0}
                return lid == lesson.id && lesson.lessonState == 1
            }
        }
        return false
    }

    fun isAllowed(
        allow: Boolean,
        courseId: String,
        lang: String,
        topicId: String,
        lessonId: String,
        manager: LessonProgressStore
    ): Boolean {
        // Returns allow unchanged; the other parameters do not affect the result.
        return allow
    }
}
