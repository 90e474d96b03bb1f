/*
 * Turns locally stored learning records into org.json payloads for syncing. The payloads cover
 * book settings with daily tasks and merged skill scores, collected word ids, a progress map, and
 * card and learning-stage data. Each build method works on its own and keeps no state between
 * calls. Each one writes the given ts at the top level of the payload it returns. parseIntMap goes
 * the other way, reading a JSON object of integers back into a map.
 */
package com.teltatro.charlesson

import app.db.entity2.CollectWordEntity
import app.db.entity2.LearnStageEntity
import app.db.entity2.LearnedBookIdEntity
import com.teltatro.data.bean.unproguard.CourseTotal
import com.teltatro.data.bean.unproguard.charlesson.DailyLearnTask
import com.teltatro.data.bean.unproguard.charlesson.DailyReviewTask
import com.teltatro.data.bean.unproguard.charlesson.SkillScores
import com.teltatro.data.bean.unproguard.charlesson.WordCard
import com.teltatro.utils.JsonUtils
import com.zalsalix.ext.conver2JSonArray
import org.json.JSONArray
import org.json.JSONObject

object UserLearnDataSyncHelper {

    /**
     * A null obj yields an empty map; getInt throws JSONException when a value cannot be read as
     * an int.
     */
    fun parseIntMap(obj: JSONObject?): Map<String, Int> {
        val result = HashMap<String, Int>()
        obj?.let { jo ->
            val keys = jo.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                result[key] = jo.getInt(key)
            }
        }
        return result
    }


    fun buildSyncPayload(
        learnedBooks: List<LearnedBookIdEntity>,
        learnTasks: Map<String, DailyLearnTask>,
        reviewTasks: Map<String, DailyReviewTask>,
        writingScore: Map<String, Int>,
        gameScore: Map<String, SkillScores>,
        ts: Long
    ): JSONObject {
        val res = JSONObject()

        val learnedOnly =JSONArray()
        // Only id, includesWriting, learningGoal, reviewGoal and ts are copied into each
        // CourseTotal. Each one is serialized with JsonUtils and parsed back, so it nests as an
        // object and not as a string.
        learnedBooks.map {
            CourseTotal().also { res ->
                res.id = it.id
                res.includesWriting = it.includesWriting
                res.learningGoal = it.learningGoal
                res.reviewGoal = it.reviewGoal
                res.ts = it.ts
            }

        }.forEach {
            learnedOnly.put(JSONObject(JsonUtils.toJsonString(it)))
        }

        // combine scores
        val combinedScore = LinkedHashMap<String, SkillScores>()
        // Scores are merged per key, and a writing score of zero or less is stored as null. Only
        // recognition_1 and recognition_2 are taken from game scores. For example, writing {"a":0}
        // plus game {"a":(x,3,4)} gives "a" -> (null,3,4). LinkedHashMap keeps writing keys first,
        // then keys found only in game scores.
        for((index, score) in writingScore) {
            val data = combinedScore.get(index)
            if(data!=null) {
                data.writing = if (score > 0) score else null
            }else {
                combinedScore[index] = SkillScores(if (score > 0) score else null, null, null)
            }
        }
        for((index, score) in gameScore) {
            val data = combinedScore.get(index)
            if(data!=null) {
                data.recognition_1 = score.recognition_1
                data.recognition_2 = score.recognition_2
            }else {
                combinedScore[index] = SkillScores(null, score.recognition_1, score.recognition_2)
            }
        }
        val combinedScoreJson = JSONObject().also {
            for( (id, score) in combinedScore){
                val scorejson = JsonUtils.toJsonString(score)
                it.put(id, JSONObject(scorejson))
            }
        }

        res.put("trainingScores",combinedScoreJson)
        res.put("learned", learnedOnly)

        // Task maps are converted through JsonUtils.toJsonMap so each task nests as a JSON object
        // under its key.
        res.put("dailyLearn", JSONObject(JsonUtils.toJsonMap(learnTasks)))
        res.put("dailyReview", JSONObject(JsonUtils.toJsonMap(reviewTasks)))
        res.put("ts", ts)
        return res
    }

    fun buildItemsPayload(collect: List<CollectWordEntity>, ts: Long): JSONObject {
        val res = JSONObject()
        val arr = JSONArray()

        collect.forEach {
            // Each collected word becomes a two-element array [id, ts].
            val pair = JSONArray()
            pair.put(it.id)
            pair.put(it.ts)
            arr.put(pair)
        }
        res.put("items",arr)
        res.put("ts",ts)
        return res
    }
    fun buildProgressPayload(progress: Map<String, Int>, ts: Long): JSONObject {
        val res = JSONObject()
        val map = JSONObject()
        progress.forEach {
            map.put(it.key,it.value)
        }
        res.put("ts",ts)
        res.put("data", map)
        return res
    }

    fun buildLearnDataPayload(srs: List<WordCard>, learing: List<LearnStageEntity>, isPartial: Boolean, ts: Long): JSONObject {
        val res = JSONObject()
        val itemsArr = JSONArray()

        // each card is sent in its array form
        srs.forEach {
            itemsArr.put(it.conver2JSonArray())
        }


        res.put("items",itemsArr)


        // prepare learning data
        val learningMap = HashMap<String,JSONArray>()
        // Each stage id maps to [step, ts]; if an id repeats, the later entry replaces the earlier
        // one.
        learing.forEach {
            val pair = JSONArray()
            pair.put(it.step)
            pair.put(it.ts)
            learningMap[it.id] = pair
        }
        res.put("learning",JSONObject(learningMap as Map<*, *>))
        res.put("ts",ts)
        // isPartial is sent as the integer 1 or 0, not as a JSON boolean.
        res.put("isPartial",if (isPartial) 1 else 0)
        return res
    }


}
