/*
 * Fetches a list of lessons, caches it in HSKReadingRepository, and tells the listener. doRequest
 * builds a GET query from the constructor arguments. onResult parses the response data as a
 * LessonInfo list and groups it by level or by category, depending on levelPage. It saves each
 * group, then saves the whole list under key. Because onResult reads levelPage, setLevelPage must
 * be called before the response is handled.
 */
package com.teltatro.utils.http.task.hsk

import app.lesson.LessonCategory
import app.lesson.LessonInfo
import app.lesson.LevelLessons
import com.teltatro.MainApplication
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.http.ApiConfig
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.HttpRequest

/**
 * key goes out as "lang". level, before and num are optional, and each one that is null is left
 * out of the query.
 */
class GetHSKListTask(
    val key:String, val categoryIds: List<String>,
    val level: List<Int>?, val before: Long?, val num: Int?
): BaseRequestTask(MainApplication.getContext()) {
    /**
     * Chooses how onResult groups lessons. The default, false, groups by category.
     */
    private var levelPage = false
    init {
        this.baseUrl = "https://" + ApiConfig.apiHost + "/v1/reading/lesson_list"
    }
    fun isLevelPage(): Boolean {
        return levelPage
    }
    public fun setLevelPage(page:Boolean){
        this.levelPage = page
    }

    override fun onResult(result: ApiResult?)   {
        if(isSuccess(result)) {
            result?.let {
                val lessonInfos = JsonUtils.fromJsonList(it.data, LessonInfo::class.java)
                // With levels 1, 1 and 3 in the response, two groups are saved: level 1 with two
                // lessons and level 3 with one. A level that is absent from the response gets no
                // save call.
                if(levelPage) {
                    var  id2list = mutableMapOf<Int, MutableList<LessonInfo>>()
                    for(lessonInfo in lessonInfos) {
                        val list = id2list.get(lessonInfo.level)
                        if(list != null){
                            list.add(lessonInfo)
                        }else{
                            id2list.put(lessonInfo.level, mutableListOf(lessonInfo))
                        }
                    }
                    for(item in id2list.entries){
                        val k = item.key
                        val v = item.value
                        HSKReadingRepository().saveLevelLessons(level = k, levelLessons = LevelLessons(k,v))
                    }
                }else {
                    // Every requested category id gets an entry first, so a requested category
                    // with no matching lessons is still saved, as an empty list.
                    var  id2list = mutableMapOf<String, MutableList<LessonInfo>>()
                    for (id in categoryIds) {
                        id2list.put(id, mutableListOf())
                    }
                    for (lessonInfo in lessonInfos) {
                        // A lesson listed under two requested categories is added to both lists.
                        // Category ids that were not requested are ignored.
                        for (id in lessonInfo.categories) {
                            val list = id2list.get(id)
                            if (list != null) {
                                list.add(lessonInfo)
                            }
                        }
                    }
                    for(item in id2list.entries){
                        val k = item.key
                        val v = item.value
                        HSKReadingRepository().saveCategoryLessons(category = k, categoryLessons = LessonCategory(k,v))
                    }
                }
                // The ungrouped list is stored under key whichever grouping ran.
                HSKReadingRepository().saveLessonInfos(key,lessonInfos)
                taskListener?.let { listener ->
                    listener.onGetResult(result)
                    // Returning here skips the null callback below, so that callback is reached
                    // only when result is null, or when there is no listener, in which case it
                    // does nothing.
                    return
                }
            }
            taskListener?.onGetResult(null)
            return;
        }else {
            taskListener?.onGetResult(null)
        }
    }

    override fun doRequest(vararg params: String?): String? {
        val requestArgs = mutableMapOf<String,String>()
        requestArgs.put("lang",key)
        // Sent even when empty; ["a","b"] becomes "a,b".
        requestArgs.put("cids",categoryIds.joinToString(",") )
        // Levels [1,2] become "lvs=1,2".
        level?.let { levels ->
            requestArgs.put("lvs", levels.joinToString(","))
        }
        before?.let {
            requestArgs.put("before",it.toString())
        }
        num?.let {
            requestArgs.put("n", it.toString())
        }
        var httpRequest = HttpRequest(baseUrl, requestArgs, "GET")
        return httpRequest.getResponseAsString()
    }
}
