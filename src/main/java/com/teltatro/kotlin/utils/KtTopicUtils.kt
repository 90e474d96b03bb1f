/*
 * Reads a course's topics through the data source in its CourseConfigs course info and derives
 * lesson id sets from them. getAllTopics2 is the common path to every topic and feeds
 * getWordIdsForCourse and getCourseLessonIds. getWordIdsForCourse combines those topics with
 * stored lesson progress and a filter class built by reflection.
 */
package com.teltatro.kotlin.utils

import android.content.Context
import app.course2.Stage
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.utils.CourseConfigs
import cynevio.KnowledgePointFilter
import coursepath.CoursePathModel

object KtTopicUtils {

    fun getWordIdsForCourse(cid: String,lang:String): List<String> {
        val info = CourseConfigs.getCourseInfoById(cid)
        // The class named by the course info must have a constructor taking a Context; failures
        // here are thrown to the caller.
        val f = Class.forName(info.dataClassName)
            .getConstructor(Context::class.java)
            .newInstance(MainApplication.getContext()) as KnowledgePointFilter?
        val topic = getAllTopics2(cid).let{ if (cid=="newhsk") it.filter { it.isHC3Topic && it.unitType==0 } else it }
        val f2 = LessonProgressStore(MainApplication.getContext()).getCourseProgress(cid).keys
        val result = mutableSetOf<String>()
        // Only stages of type "s1" add lesson ids, and only ids present in the stored progress;
        // the set merges repeats across stages.
        for (stage in topic.flatMap { it.stages }.filter { it.type == "s1" }) {
            val ffff = stage.lessons.filter { f2.contains(it.id) }.map { it.id }
            result.addAll(ffff)
        }
        // The filter receives the collected ids with the language and cid, and a null result gives
        // an empty list.
        val kk=f?.excludeTags(result.toList(),lang,cid)
        return kk ?: emptyList()
    }
    fun getSectionTopics(cid:String,sectionId: String): List<Topic> {
        val courseInfo = CourseConfigs.getCourseInfoById(cid)
        val cyneVio: cynevio.LessonProgressStore = courseInfo.dataSource
        // "newhsk" looks up the section in a map keyed by section id, and an unknown section gives
        // an empty list; other courses ignore sectionId and return all items.
        return when (cid) {
            "newhsk" -> {
                val model = cyneVio.loadLesson(MainApplication.getContext(),cid) as Map<String, CoursePathModel>
                model[sectionId]?.topics?.filter { it.isHC3Topic && it.unitType==0 } ?: emptyList()
            }
            else -> {
                cyneVio.listItems(MainApplication.getContext(),cid)
            }
        }
    }
    fun getAllTopics2(cid: String): List<Topic> = CourseConfigs.getCourseInfoById(cid)
        .dataSource
        .listItems(MainApplication.getContext(),cid)
    fun getCourseLessonIds(courseId: String): Set<String> {
        return getAllTopics2(courseId)
            .asSequence()
            .filter { topic ->
                // 仅 HC3 topic，且 unitType == 0
                topic.isHC3Topic && topic.unitType == 0
            }
            .flatMap { topic -> topic.stages.asSequence() }
            .filter { stage: Stage -> stage.type == "tt" && stage.state !in setOf(0) }
            .flatMap { stage ->

                stage.lessons.asSequence()
            }
            .map {  it.info?.eids ?: emptyList() }.flatten()
            .toSet()
    }

    fun findTopicById(topicId: String, topics: List<Topic>): Topic? {
        // Returns the first topic with that id, or null when none matches.
        return topics.find { it.id == topicId }
    }
}
