/*
 * Loads course structure JSON into the course database and answers whether a course is present,
 * implementing PreferenceStore. saveCourseData and refreshCourseData both parse one JSON object
 * through importCourse, which writes sections, per-unit word, grammar and pws rows, lesson
 * packages, skills and their pieces, pos info, and story and tt text. Each public write runs
 * inside a CourseDB transaction and then invalidates the PwsMappingRepository cache for that
 * course. A CourseIntegrity row is written only after the import returns, and hasCourseData checks
 * for that row. getCourseInfo uses that check to load the bundled asset on first access.
 */
package com.teltatro.data.business

import android.content.Context
import com.teltatro.MainApplication
import cynevio.PreferenceStore
import com.teltatro.data.business.dao.CourseInfoDao
import com.teltatro.data.business.dao.CourseIntegrityDao
import com.teltatro.data.business.dao.KpMappingDao
import com.teltatro.data.business.dao.LessonPackageDao
import com.teltatro.data.business.dao.PosInfoDao
import com.teltatro.data.business.dao.PwsMappingDao
import com.teltatro.data.business.dao.SkillPieDao
import com.teltatro.data.business.dao.SkillSubDao
import com.teltatro.data.business.dao.StoryInfoDao
import com.teltatro.data.business.dao.TtInfoDao
import com.teltatro.data.business.repo.PwsMappingRepository
import com.teltatro.utils.AssetUtils
import com.teltatro.utils.JsonUtils
import com.zalsalix.ext.log
import app.course2.Hc3Unit
import app.course2.Section
import app.course2.Skill
import app.db.entity.CourseInfo
import app.db.entity.CourseIntegrity
import app.db.entity.KpMapping
import app.db.entity.LessonPackage
import app.db.entity.PosInfo
import app.db.entity.PwsMappingEntity
import app.db.entity.SkillPie
import app.db.entity.SkillSub
import app.db.entity.StoryInfo
import app.db.entity.TtInfo
import org.json.JSONObject

/**
 * All DAO fields come from the single CourseDB instance and are shared by every method, so every
 * read and write here goes through that database.
 */
class CourseDataDBManagerTypeHSK(val context: Context) : PreferenceStore {

    private val courseDao: CourseIntegrityDao
    private val courseInfoDao: CourseInfoDao
    private val lessonDao: LessonPackageDao
    private val posInfoDao: PosInfoDao
    private val skillDao: SkillPieDao
    private val pieceDao: SkillSubDao
    private val wordDao: KpMappingDao
    private val pwsInfoDao: PwsMappingDao
    private val storyInfoDao: StoryInfoDao
    private val ttInfoDao: TtInfoDao

    init {
        val db = CourseDB.getInstance()
        courseDao = db.infoDao()
        courseInfoDao = db.structureDao()
        lessonDao = db.ttDao()
        posInfoDao = db.progressDao()
        skillDao = db.pwsDao()
        pieceDao = db.pianwuDao()
        wordDao = db.storyDao()
        pwsInfoDao = db.skillDao()
        storyInfoDao = db.lessonDao()
        ttInfoDao = db.sectionDao()
    }

    /**
     * Keys each pws entry as unitId-numericId, so unit "u3" with entry "7" gives "u3-7". This
     * matches the key scheme used for words and grammars. The linked map keeps insertion order,
     * and a repeated id reuses the same entity, so the last info wins.
     */
    private fun buildPwsInfos(unit: Hc3Unit, lang: String, courseId: String): List<PwsMappingEntity> {
        val byPwsId = linkedMapOf<String, PwsMappingEntity>()
        unit.pws.forEach { (numericId, info) ->
            val pwsId = "${unit.id}-$numericId"
            val entity = byPwsId.getOrPut(pwsId) { PwsMappingEntity(lang, courseId, pwsId) }
            entity.pwsInfoJson = JsonUtils.toJsonString(info)
        }
        return byPwsId.values.toList()
    }

    /**
     * Used for the first load from assets. Nothing is deleted first, and initializeOnly is true,
     * so every lesson gets localv -1.
     */
    private fun insertCourseJson(json: String, lang: String, courseId: String) {
        importCourse(lang, courseId, JSONObject(json), true)
        // Written after importCourse returns, so the integrity marker exists only when the whole
        // import finished without throwing.
        courseDao.insertOrReplaceItem(CourseIntegrity(lang, courseId))
    }

    /**
     * Stores the raw sections string as a CourseInfo row and flattens every section's units. It
     * then writes that unit's word/grammar mappings and pws rows unit by unit, and collects all
     * lesson packages for one batch insert at the end.
     */
    private fun importSections(
        json: JSONObject,
        lang: String,
        courseId: String,
        initializeOnly: Boolean
    ) {
        val infoStr = json.getString("sections")
        courseInfoDao.insertIgnoreAll(CourseInfo(lang, courseId, "sections", infoStr))
        val sections = JsonUtils.fromJsonList(infoStr, Section::class.java)
        // When replacing, lesson rows are not deleted beforehand, so their stored localv can be
        // read here and carried into the new rows.
        val serverLessonMap: Map<String, LessonPackage> = if (initializeOnly) {
            emptyMap()
        } else {
            lessonDao.getByCourseAndLang(courseId, lang).associateBy { it.id }
        }
        val lessonPackages = mutableListOf<LessonPackage>()
        val units = mutableListOf<Hc3Unit>().apply {
            for (s in sections) {
                addAll(s.units)
            }
        }
        for (unit in units) {
            val wordMap = LinkedHashMap<String, KpMapping>()
            // Prefixing with the unit id keeps keys from different units distinct, because the
            // same word id can appear in several units.
            val pdHanzis = unit.ws.mapKeys { "${unit.id}-${it.key}" }
            pdHanzis.forEach {
                wordMap[it.key] = KpMapping(
                    lang, courseId, it.key, "", JsonUtils.toJsonString(it.value)
                )
            }
            val pdGrammars = unit.gs.mapKeys { "${unit.id}-${it.key}" }
            // A key found in both ws and gs produces one row holding both JSON strings. A key
            // found only in gs gets an empty word field, for example "u1-5" with grammars only
            // becomes (…, "u1-5", gramsJson, "").
            pdGrammars.forEach { (key, durations) ->
                val existing = wordMap[key]
                if (existing != null) {
                    existing.grammars = JsonUtils.toJsonString(durations)
                } else {
                    wordMap[key] = KpMapping(
                        lang, courseId, key, JsonUtils.toJsonString(durations), ""
                    )
                }
            }
            wordDao.insertAllReplace(wordMap.values.toList())
            pwsInfoDao.insertAllReplace(buildPwsInfos(unit, lang, courseId))
            for (stage in unit.stages) {
                for (ls in stage.lessons) {
                    val server = serverLessonMap[ls.id]
                    lessonPackages.add(LessonPackage(
                        lang, courseId, ls.id, stage.type, ls.v, server?.localv ?: -1
                    ))
                }
            }
        }
        lessonDao.insertAllReplace(lessonPackages)
    }

    /**
     * Sections are imported first, then skills, pos info and story/tt info. The JSON must contain
     * "sections" and "skills", since getString throws when either is missing.
     */
    private fun importCourse(lang: String, courseId: String, json: JSONObject, initializeOnly: Boolean) {
        importSections(json, lang, courseId, initializeOnly)

        // skills
        val skillsStr = json.getString("skills")
        courseInfoDao.insertIgnoreAll(
            CourseInfo(
                lang,
                courseId,
                "skills",
                skillsStr
            )
        )

        // Each skill's full JSON is kept in SkillPie, and each of its pieces becomes a separate
        // SkillSub row keyed by skill id and piece id.
        val skills = JsonUtils.fromJsonList(skillsStr, Skill::class.java)
        val skillList = mutableListOf<SkillPie>()
        val piecesList = mutableListOf<SkillSub>()
        for (s in skills) {
            for (p in s.pieces) {
                piecesList.add(SkillSub(lang, courseId, s.id, p.id, p.type, p.index))
            }
            skillList.add(SkillPie(lang, courseId, s.id, s.style, JsonUtils.toJsonString(s)))
        }
        skillDao.insertAllReplace(skillList)
        pieceDao.insertAllReplace(piecesList)

        // posInfo
        importPosInfo(json, lang, courseId)
        importStoryInfo(json, lang, courseId)
    }

    private fun importStoryInfo(json: JSONObject, lang: String, courseId: String) {
        // org.json optString returns an empty string for an absent key, so a missing storyInfo or
        // ttInfo leaves any existing row untouched.
        val storyInfo = json.optString("storyInfo")
        if (storyInfo.isNotEmpty()) {
            storyInfoDao.insertReplace(StoryInfo(courseId, lang, storyInfo))
        }
        val ttInfo = json.optString("ttInfo")
        if (ttInfo.isNotEmpty()) {
            ttInfoDao.insertReplace(TtInfo(courseId, lang, ttInfo))
        }
    }

    private fun importPosInfo(json: JSONObject, lang: String, courseId: String) {
        // Each posInfo element must itself be an array holding [int, string]. A missing array
        // skips the step, and a malformed element throws, which aborts the surrounding transaction
        // call.
        val posArray = json.optJSONArray("posInfo")
        if (posArray != null) {
            for (i in 0 until posArray.length()) {
                val pos = posArray.getJSONArray(i)
                val posInfo = PosInfo(lang, courseId, pos.getInt(0), pos.getString(1))
                posInfoDao.insertIgnoreAll(posInfo)
            }
        }
    }

    /** Delete all local data for one course id (any language). */
    private fun clearCourseData(courseId: String) {
        courseInfoDao.deleteByCourseId(courseId)
        lessonDao.deleteByCourse(courseId)
        posInfoDao.deleteByCourse(courseId)
        courseDao.deleteByCourse(courseId)
        skillDao.deleteByCid(courseId)
        pieceDao.deleteByCid(courseId)
        wordDao.deleteByCourse(courseId)
        pwsInfoDao.deleteByCourseId(courseId)
        storyInfoDao.deleteByCourseId(courseId)
        ttInfoDao.deleteByCourseId(courseId)
    }

    /**
     * Clears every table for this lang and course except lesson packages before re-importing with
     * initializeOnly false. This lets insertIgnoreAll rows be rewritten while lesson localv values
     * survive.
     */
    private fun replaceCourseJson(json: String, lang: String, courseId: String) {
        val jsonObject = JSONObject(json)
        courseInfoDao.deleteByCourseIdAndLang(lang, courseId)
        posInfoDao.deleteByCourseAndLang(lang, courseId)
        courseDao.deleteByCourseAndLang(lang, courseId)
        skillDao.deleteByLangAndCid(lang, courseId)
        pieceDao.deleteByLangAndCid(lang, courseId)
        wordDao.deleteByLangAndCourse(lang, courseId)
        pwsInfoDao.deleteByLangAndCourseId(lang, courseId)
        storyInfoDao.deleteByLangAndCourseId(lang, courseId)
        ttInfoDao.deleteByLangAndCourseId(lang, courseId)
        importCourse(lang, courseId, jsonObject, false)
        // Re-adds the integrity marker deleted above, only after the import succeeds.
        courseDao.insertOrReplaceItem(CourseIntegrity(lang, courseId))
    }

    // PreferenceStore implementation
    override fun saveCourseData(lang: String, courseId: String, courseData: String) {
        try {
            // Exceptions are logged under "course_structure" and swallowed, so callers cannot tell
            // whether the save worked. In that case the cache is not invalidated.
            CourseDB.getInstance().runInTransaction { replaceCourseJson(courseData, lang, courseId) }
            PwsMappingRepository.invalidateCache(courseId, lang)
        } catch (e: Exception) {
            e.message.toString().log("course_structure")
            e.printStackTrace()
        }
    }

    override fun hasCourseData(lang: String, courseId: String): Boolean {
        // Presence is decided only by the integrity marker, not by whether any section or skill
        // rows exist.
        return courseDao.getCourseIntegrity(lang, courseId) != null
    }

    override fun refreshCourseData(lang: String, courseId: String) {
        val assetContent = AssetUtils.readAssetFile(
            MainApplication.getContext(),
            CacheDirs.getCourseTxtPath(lang, courseId)
        )
        // A missing asset leaves the database unchanged, and import failures are printed but not
        // logged under "course_structure".
        if (assetContent != null) {
            try {
                CourseDB.getInstance().runInTransaction { insertCourseJson(assetContent, lang, courseId) }
                PwsMappingRepository.invalidateCache(courseId, lang)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun deleteCourseData(courseId: String): Boolean {
        try {
            // Removes rows for every language of the course, so the cache is invalidated by course
            // id alone.
            CourseDB.getInstance().runInTransaction { clearCourseData(courseId) }
            PwsMappingRepository.invalidateCache(courseId)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Lazily loads the bundled asset when the integrity marker is missing. If that load fails or
     * the category was never stored, the result is null.
     */
    fun getCourseInfo(lang: String, courseId: String, category: String): String? {
        if (!hasCourseData(lang, courseId)) {
            refreshCourseData(lang, courseId)
        }
        val courseInfo = courseInfoDao.findByCourseIdCategoryLang(lang, courseId, category)
        return courseInfo?.info
    }
}
