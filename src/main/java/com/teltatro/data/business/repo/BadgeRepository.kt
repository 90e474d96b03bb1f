/*
 * Keeps the local badge store in step with the server and supplies badge lists to callers. Reads
 * go through streakDao and fall back to a default achievement badge when a supported type has no
 * row. mergeRemoteBadges first takes a snapshot of the user's local statistics and clears them. It
 * then re-inserts, for each key, the larger of the local and remote values, and folds the remote
 * badge unlock times into the stored ones, keeping the earliest time per id. saveBadge and
 * mergeRemoteBadges both write the achievement/universal update time in UserLearningDataStore.
 */
package com.teltatro.data.business.repo

import app.db.badge.Badge as BadgeEntity
import app.db.badge.BadgeUpdateTime
import app.db.badge.BadgeUpgradeInfo
import app.badge.Badge
import app.badge.LevelProgress
import app.badge.StudyStats
import com.teltatro.MainApplication
import com.teltatro.badge.BadgeUtils
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.dao.streak.IStreakDao
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.common.DeviceUtils
import sync.UploadOption
import org.json.JSONArray
import org.json.JSONObject
import app.db.entity.NativeVideoCount
import app.db.entity.PerfectLessonCount
import app.db.entity.TypedLessonCount
import app.db.entity.UserDailyLearnTime
import app.db.entity.UserGrammarCount
import app.db.entity.UserStuff
import app.db.entity.UserWordCount

class BadgeRepository {
    /**
     * Resolved on every access, so each use fetches the DAO from the current UserDB instance.
     */
    private val streakDao: IStreakDao
        get() {
            return UserDB.getInstance().streakDao
        }

    /**
     * Deletes every row in streakStateDao, the table saveSessionInfo writes into; badges stored
     * through streakDao are left as they are.
     */
    fun clearAll() {
        UserDB.getInstance().streakStateDao.deleteAll()
    }

    /**
     * Returns one badge per type in BadgeUtils.supportBadges, in that order. Each is the stored
     * row converted with toBadge, or else a default from createAchievementBadge with an empty map;
     * a type that yields null both ways is left out. If anything throws, the error is printed and
     * the badges built before it are still returned.
     */
    val allSupportBadges: List<Badge>
        get() {
            val badgeList: MutableList<Badge> = ArrayList()
            try {
                UserDB.getInstance().runInTransaction {
                    val dao = streakDao
                    for (type in BadgeUtils.supportBadges) {
                        val b = dao.findByType(type)
                        var data: Badge? = null
                        if (b != null) {
                            data = b.toBadge()
                        }
                        if (data == null) {
                            data = BadgeUtils.createAchievementBadge(type, LinkedHashMap())
                        }
                        if (data != null) {
                            badgeList.add(data)
                        }
                    }
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
            return badgeList
        }

    fun getTypesBySession(session: String): List<String> {
        return UserDB.getInstance().streakStateDao.getTypesBySessionId(session)
    }

    fun getBadgeByType(type: String): Badge? {
        val b = streakDao.findByType(type)
        return b?.toBadge()
    }

    fun saveSessionInfo(session: String, info: LevelProgress) {
        // The third field is always written empty, and insertReplace overwrites any existing row
        // with the same key.
        UserDB.getInstance().streakStateDao.insertReplace(BadgeUpgradeInfo(session, info.type, ""))
    }

    /**
     * Runs the whole merge inside one transaction. Any failure, such as a missing JSON key or a
     * malformed date key, is caught and printed, and the steps after it do not run.
     */
    fun mergeRemoteBadges(json: JSONObject, updateOptions: UploadOption) {
        try {
            UserDB.getInstance().runInTransaction {
                val ts = json.getLong("ts")
                val data = json.getString("progress")
                val obj = JsonUtils.fromJson(data, StudyStats::class.java)
                val userRepository = UserRepository()
                // The local statistics must be read before clearStatistics runs below; otherwise
                // the max-merge would only ever see the remote values.
                val userLearnTimes = userRepository.allLearnTime
                val userPerfectTimes = userRepository.allPerfectTimes
                val userPlayVideoTimes = userRepository.allVideoCount
                val userWordCount = userRepository.allWordCount
                val userGrammarCount = userRepository.allGrammarCount
                val userReadingCount = userRepository.readingCount
                val userImmerseCount = userRepository.immerseCount
                userRepository.clearStatistics()
                // Each merged date key is split at fixed offsets, characters 0-3, 5-7 and 9-10. A
                // key shorter than 11 characters makes substring throw, which ends the merge.
                UserDB.getInstance().userDailyLearnDao.insertAllIgnore(mergeMaxLearnTimes(userLearnTimes, obj.learningTime).map {
                    UserDailyLearnTime(
                        it.key.substring(0,4),
                        it.key.substring(5,8),
                        it.key.substring(9,11),
                        it.value)
                })
                UserDB.getInstance()
                    .perfectLessonCountDao
                    .insertAllIgnore(mergeMaxCounts(userPerfectTimes, obj.perfectLessonTimes).map {
                        PerfectLessonCount(it.key, it.value)
                    })
                UserDB.getInstance().nativeVideoCountDao
                    .insertAllIgnore(mergeMaxCounts(userPlayVideoTimes, obj.nativeVideoTimes).map {
                        NativeVideoCount(it.key, it.value)
                    })
                UserDB.getInstance().wordCountDao
                    .insertAllIgnore(mergeMaxCounts(userWordCount, obj.wordCount).map {
                        UserWordCount(it.key, it.value)
                    })
                UserDB.getInstance().userGrammarCountDao
                    .insertAllIgnore(mergeMaxCounts(userGrammarCount, obj.grammarCount).map {
                        UserGrammarCount(it.key, it.value)
                    })
                // These two counts are single values, so maxOf takes the place of the map merge: 4
                // local and 7 remote reading lessons store 7.
                UserDB.getInstance().typedLessonCountDao.insertAllIgnore(
                    listOf(
                        TypedLessonCount("reading", maxOf(userReadingCount, obj.readingCount)),
                        TypedLessonCount("immerse", maxOf(userImmerseCount, obj.immerseCount))
                    )
                )
                val pastRecord = UserDB.getInstance().userStuffDao.findByStuffCategory("USER_PAST_LEARNING_TIME")
                val pastRecordLearingTime = pastRecord?.asLong() ?: 0L
                // Unlike the counters, this value is not max-merged. The remote figure replaces
                // the local one whenever they differ, and a missing local record counts as 0.
                if (obj.pastLearningTime != pastRecordLearingTime) {
                    UserDB.getInstance().userStuffDao.insertReplace(
                        UserStuff("USER_PAST_LEARNING_TIME", obj.pastLearningTime.toString())
                    )
                }

                //上报的成就
                val got = json.getJSONArray("got")
                val length = got.length()
                // Each entry carries a badge type and a gotAt JSON array string. Types absent from
                // the payload keep their local row unchanged.
                for (i in 0..<length) {
                    val badge = got.getJSONObject(i)
                    val type = badge.getString("type")
                    //先取出本地的时间数组
                    val b = streakDao.findByType(type)
                    // With no local row it starts from an empty array.
                    val localTimesStr = b?.json
                    val times = localTimesStr ?: "[]"
                    val gotAtStr = badge.getString("gotAt")
                    //与本地数据合并
                    val mergedTimesStr = mergeGotTimes(times, gotAtStr)
                    streakDao.insertReplace(BadgeEntity(type, mergedTimesStr))
                }

                // Stored last, so it is only reached when every earlier step inside the
                // transaction succeeded.
                UserLearningDataStore(MainApplication.getContext()).saveUpdateTime(
                    ts,
                    "achievement",
                    "universal"
                    )
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Both inputs are JSON arrays of [id, time] pairs. For an id present on both sides the earlier
     * time wins, and the output is sorted by id. Example: local [[2,500],[1,300]] and remote
     * [[1,200],[3,700]] give [[1,200],[2,500],[3,700]].
     */
    private fun mergeGotTimes(localTimesStr: String, remoteTimesStr: String): String {
        val mergedTimes: MutableMap<Int, Long> = LinkedHashMap()
        //解析localTimesStr，remoteTimesStr，合并，每次取earliest，最终按id排序生成新的jsonarray
        val localTimes = parseIdTimeMap(localTimesStr)
        val remoteTimes = parseIdTimeMap(remoteTimesStr)
        for (id in localTimes) {
            mergedTimes[id.key] = id.value
        }
        for (id in remoteTimes) {
            val alreadyHave = mergedTimes[id.key]
            if (alreadyHave != null) {
                if (id.value < alreadyHave) {
                    //取小的
                    mergedTimes[id.key] = id.value
                }
            } else {
                mergedTimes[id.key] = id.value
            }
        }
        val mergedArray = JSONArray()
        for (id in mergedTimes.keys.sorted()) {
            val dataJson = JSONArray()
            dataJson.put(id)
            dataJson.put(mergedTimes[id])
            mergedArray.put(dataJson)
        }
        return mergedArray.toString()
    }


    /**
     * Starts from the remote map and lets a local value replace it only when strictly larger; keys
     * found on one side only are kept. Example: remote {d1:30} and local {d1:45, d2:10} give
     * {d1:45, d2:10}, with remote keys first in iteration order.
     */
    private fun mergeMaxLearnTimes(local: Map<String, Long>, remote: Map<String, Long>): Map<String, Long> {
        val merged: MutableMap<String, Long> = LinkedHashMap()
        merged.putAll(remote)
        for (localDayCount in local.entries) {
            val dateKey = localDayCount.key
            val count = localDayCount.value
            val mergedCount = merged[dateKey]
            if (mergedCount != null) {
                if (count > mergedCount) {
                    merged[dateKey] = count
                }
            } else {
                merged[dateKey] = count
            }
        }
        return merged
    }

    /**
     * Same rule as mergeMaxLearnTimes, for Int counters: per key the larger of local and remote
     * wins, and keys found on one side only pass through.
     */
    private fun mergeMaxCounts(local: Map<String, Int>, remote: Map<String, Int>): Map<String, Int> {
        val merged: MutableMap<String, Int> = LinkedHashMap()
        merged.putAll(remote)
        for (localDayCount in local.entries) {
            val dateKey = localDayCount.key
            val count = localDayCount.value
            val mergedCount = merged[dateKey]
            if (mergedCount != null) {
                if (count > mergedCount) {
                    merged[dateKey] = count
                }
            } else {
                merged[dateKey] = count
            }
        }
        return merged
    }

    /**
     * Reads each element as an [id, time] array. A time stored as Int is widened to Long, and any
     * other type, such as a double, drops the pair. The id must be an Int or the cast throws. A
     * repeated id keeps the time of the last pair.
     */
    private fun parseIdTimeMap(times: String): Map<Int, Long> {
        val timesMap: MutableMap<Int, Long> = LinkedHashMap()
        val timesArray = JSONArray(times)
        val pair = timesArray.length()
        var i = 0
        while (i < pair) {
            val data = timesArray.getJSONArray(i)
            var time = data[1]
            if (time is Int) {
                time = time.toLong()
            }
            if (time is Long) {
                timesMap[data[0] as Int] = time
            }
            i++
        }
        return timesMap
    }

    /**
     * Stores the current time in milliseconds for this badge type through replaceOne.
     */
    fun recordBadgeUpdateTime(type: String) {
        UserDB.getInstance().streakCalendarDao.replaceOne(
            BadgeUpdateTime(type, DeviceUtils.getCurrentTsInMills())
        )
    }

    /**
     * The records are sorted by ts descending before they go into the LinkedHashMap, so the map
     * iterates newest first.
     */
    fun getRecordBadgeUpdateTime(): Map<String, Long> {
        val newest = UserDB.getInstance().streakCalendarDao.badgeUpdateTimes
        val badgeUpdateMap: MutableMap<String, Long> = LinkedHashMap()
        for (badgeUpdateRecord in newest.sortedByDescending { it.ts }) {
            badgeUpdateMap[badgeUpdateRecord.type] = badgeUpdateRecord.ts
        }
        return badgeUpdateMap
    }

    /**
     * Writes the badge, then touches the achievement/universal update time in
     * UserLearningDataStore, the same key that mergeRemoteBadges sets from the server ts.
     */
    fun saveBadge(badge: Badge) {
        streakDao.insertReplace(badge.toEntity())
        UserLearningDataStore(MainApplication.getContext()).touchUpdateTime(
            "achievement", "universal"
        )
    }
}
