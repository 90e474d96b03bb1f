/*
 * Resets character books on the server, then removes their local progress. resetBooks asks the
 * server first and changes the database only after a zero response code. All local deletes, the
 * pruning of today's daily tasks and the new sync timestamps then run in one transaction.
 */
package com.teltatro.data.business.repo

import app.db.entity2.DailyLearnTaskEntity
import app.db.entity2.DailyReviewTaskEntity
import app.db.entity2.SyncTimestamp
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.business.UserDB
import com.teltatro.utils.DateUtils
import com.teltatro.utils.JsonUtils
import com.zalsalix.network.api.RetrofitFactory
import com.zalsalix.network.api.getCode

class CharBookProgressRepository {

    /**
     * Returns false without any change for an empty set, when excluded word ids exist, or when the
     * server does not answer with code 0.
     */
    suspend fun resetBooks(bookIds: Set<String>): Boolean {
        if (bookIds.isEmpty()) return false

        // 存在被排除的 id 时不重置
        val bookWordIds = CharLessonManager.excludeBookWordIds(bookIds.toList())
        if (bookWordIds.isNotEmpty()) return false

        val db = UserDB.getInstance()

        // Word ids across all the books, with empty ids dropped and duplicates merged by the set.
        val wordIds = bookIds
            .flatMap { CharLessonManager.getBookIds(it) }
            .filter { it.isNotEmpty() }
            .toSet()

        val response = RetrofitFactory.api.resetCharBooks(bookIds.joinToString(","))

        // Stays false if getCode never invokes its callback, so a response without a readable code
        // counts as failure.
        var success = false
        response.getCode {
            success = (it == 0)
        }

        if (!success) {
            return false
        }

        db.runInTransaction {
            // 1) 删除“书”域数据
            bookIds.forEach {
                db.dailyLearnTaskDao.deleteByBookid(it)
                db.dailyReviewTaskDao.deleteByBookId(it)
                db.dailyLearnStaticDao.deleteByBookId(it)
                db.dailyReviewStaticDao.deleteByBookId(it)
            }

            // 2) 删除“字/词”域数据
            wordIds
                .chunked(900)
                .forEach { chunk ->
                    db.learnStageDao.deleteByIds(chunk)
                    // Each chunk holds at most 900 ids, which keeps every delete's id list under
                    // SQLite's default limit of 999 bound parameters.
                    db.srsGroupDao.deleteByIds(chunk)
                    db.srsGroupCacheDao.deleteByIds(chunk)
                    db.charLessonDao.deleteByIds(chunk)
                }

            // 3) 从当天的每日任务里去掉已重置的 uid
            pruneDailyTasks(db, wordIds)

            // 4) 以当前时间写入同步时间戳
            val ts = System.currentTimeMillis() / 1000
            // Timestamps are in seconds, one each for the book, SRS and collected-word types.
            listOf(
                SyncTimestamp.TYPE_BOOK,
                SyncTimestamp.TYPE_SRS,
                SyncTimestamp.TYPE_COLLECT_WORD
            ).forEach { type ->
                db.charLessonSyncTsDao.insertReplace(SyncTimestamp(type, ts))
            }
        }
        return true
    }

    /**
     * Only tasks dated today are rewritten, and only when filtering removed something. Learn-task
     * ids are matched exactly, while review-task uids are matched by their getUidPrefix. Example:
     * learn ids [a, b, c] with bookWordIds {b} become [a, c].
     */
    private fun pruneDailyTasks(db: UserDB, bookWordIds: Set<String>) {
        val today = DateUtils.getInstance().todayDate

        // daily_learn_task
        db.dailyLearnTaskDao.getAllDailyLearnTasks().forEach { entity ->
            val task = entity.parseInfo()
            if (task.`date` != today) return@forEach

            val filteredIds = task.`ids` - bookWordIds
            val filteredLearned = task.`learnedIds` - bookWordIds
            if (filteredIds == task.`ids` && filteredLearned == task.`learnedIds`) return@forEach

            task.`ids` = filteredIds
            task.`learnedIds` = filteredLearned

            // Written back under the same bookid, replacing the stored row.
            db.dailyLearnTaskDao.insertOrReplaceEntity(
                DailyLearnTaskEntity(entity.bookid, JsonUtils.toJsonString(task))
            )
        }

        // daily_review_task
        db.dailyReviewTaskDao.getAllDailyReviewTasks().forEach { entity ->
            val task = entity.parseInfo()
            if (task.`date` != today) return@forEach

            val filteredIds = task.`ids`.filter { uid -> !bookWordIds.contains(CharLessonManager.getUidPrefix(uid)) }
            val filteredReviewed =
                task.`reviewedIds`.filter { uid -> !bookWordIds.contains(CharLessonManager.getUidPrefix(uid)) }
            if (filteredIds == task.`ids` && filteredReviewed == task.`reviewedIds`) return@forEach

            task.`ids` = filteredIds
            task.`reviewedIds` = filteredReviewed

            db.dailyReviewTaskDao.insertReplace(
                DailyReviewTaskEntity(entity.bookid, JsonUtils.toJsonString(task))
            )
        }
    }

}
