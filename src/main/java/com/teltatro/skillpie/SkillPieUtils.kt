/*
 * Loads skill pies for the current app language and course from CourseDB, then overwrites each
 * sub's progress with the counts from UserRepository.skillPieProgress. It also keeps two
 * comma-joined id lists as UserStuff values: "recent_update_skill_pie_id" and
 * "RECENT_SKILL_PIE_ID_CHANGE_ORDER". recordRecentPie puts the id first in both lists and posts
 * the recent-update list to pieUpdateNotice. addRecentUpdate appends to the recent-update list,
 * and clearRecentUpdate overwrites it.
 */
package com.teltatro.skillpie

import androidx.lifecycle.MutableLiveData
import app.course2.Skill
import app.db.entity.UserStuff
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.business.CourseDB
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageSettings
import com.zalsalix.ui.skillpie.SkillPieView

object SkillPieUtils {

    fun clearRecentUpdate() {
        // Overwrites the list with the literal string "null" rather than removing the entry.
        UserRepository().setStuff(
            UserStuff("recent_update_skill_pie_id", "null")
        )
    }

    fun addRecentUpdate(type: String) {
        // A missing entry gives an empty list. For example, a stored "a,b" with type "c" becomes
        // "a,b,c"; ids that are already present are not removed, so duplicates can build up.
        val origin = UserRepository().findStuff("recent_update_skill_pie_id")?.asNullableString()
            ?.split(",").orEmpty()
        UserRepository().setStuff(
            UserStuff("recent_update_skill_pie_id", (origin + type).joinToString(","))
        )
    }

    /**
     * Observers receive the recent-update list after each recordRecentPie; postValue lets that
     * method be called off the main thread.
     */
    val pieUpdateNotice = MutableLiveData<List<String>>()

    fun recordRecentPie(pieId: String) {
        val updateSkillPie = UserRepository()
            .findStuff("RECENT_SKILL_PIE_ID_CHANGE_ORDER")
            ?.asNullableString()
            ?.split(",")?.toMutableList() ?: mutableListOf()
        // Newest id first: a stored "a,b" with pieId "c" becomes "c,a,b", and no duplicates are
        // removed.
        updateSkillPie.add(0, pieId)
        UserRepository().setStuff(
            UserStuff(
                "RECENT_SKILL_PIE_ID_CHANGE_ORDER",
                updateSkillPie.toList().joinToString(",")
            )
        )
        val recentUpdate = UserRepository()
            .findStuff("recent_update_skill_pie_id")
            ?.asNullableString()
            ?.split(",")?.toMutableList() ?: mutableListOf()
        recentUpdate.add(0, pieId)
        UserRepository().setStuff(
            UserStuff(
                "recent_update_skill_pie_id",
                recentUpdate.toList().joinToString(",")
            )
        )
        // Posts the same list that was just stored, with the new id at index 0.
        pieUpdateNotice.postValue(recentUpdate.toList())
    }


    fun loadSkillPie(pieID: String): SkillPieView.SkillPieParams {
        val skillPie =
            CourseDB.getInstance().pwsDao().findBySelfId(
                LanguageSettings.getAppCurrentLanguage(), CourseUtils.getCurrentCourseId(), pieID
            )?.parseSkillPie()?.covert2Pie()
        val allGot = UserRepository().skillPieProgress
        skillPie?.run {
            subs?.forEach {
                // Each sub's progress is replaced with the stored count for its id, or 0 when the
                // id has no entry.
                val got = allGot[it.id] ?: 0
                it.progress = got
            }
        }
        return skillPie ?: SkillPieView.SkillPieParams()
    }

    /**
     * Path and URL pairs of the pie's media, in order:
     * image, image variant, piece, badge
     */
    fun getPieImages(pie: Skill): List<MediaSource> {
        // The order follows the doc comment above; the boolean picks the image variant for the
        // second pair.
        return listOf(
            PathUrlPair(
                CourseUtils.getPieceImagePath(pie.id, pie.rs.image, false),
                CourseUtils.getSkillAssetPath(pie.id, pie.rs.image, false)
            ),
            PathUrlPair(
                CourseUtils.getPieceImagePath(pie.id, pie.rs.image, true),
                CourseUtils.getSkillAssetPath(pie.id, pie.rs.image, true)
            ),
            PathUrlPair(
                CourseUtils.getPieceMediaPath(pie.id, pie.rs.piece),
                CourseUtils.getSkillPiecePath(pie.id, pie.rs.piece)
            ),
            PathUrlPair(
                CourseUtils.getBadgeMediaPath(pie.id, pie.rs.badge),
                CourseUtils.getSkillBadgePath(pie.id, pie.rs.badge)
            ),
        )
    }

    fun loadAllSkillPies(): List<SkillPieView.SkillPieParams> {
        // Returns an empty list when the language and course have no rows.
        val prizes =
            CourseDB.getInstance().pwsDao().findByLangAndCid(
                LanguageSettings.getAppCurrentLanguage(),
                CourseUtils.getCurrentCourseId()
            ).map {
                it.parseSkillPie().covert2Pie()
            }
        val allCorrect = UserRepository().skillPieProgress
        prizes.forEach {
            it.subs.forEach {
                val correct = allCorrect[it.id] ?: 0
                it.progress = correct
            }
        }
        return prizes
    }
}
