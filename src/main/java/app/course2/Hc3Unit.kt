/*
 * Models one course unit, builds drawable path geometry for a list of topics, and turns a unit
 * into a Topic. initUnitPathInfo walks the topics in order, emitting PathPoint segments (headers,
 * stage curves, links) and StagePointLocationInfo positions, and stores both lists on each Topic.
 * One direction value is carried across every topic, so each topic's curves continue from where
 * the previous one ended. convert2Topic copies this unit's fields into a new Topic, keeping only
 * the stages that the given language and character setting support.
 */
package app.course2

import android.content.Context
import app.prefs.AppSettings
import app.prefs.ResourceUrls
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.data.business.CacheDirs
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.ColorResources
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ui.coursepath.CoursePathCurve
import com.zalsalix.ui.coursepath.StagePointLocationInfo

/**
 * Holds one unit's content and path data. Its stage filter reads the shared language sets in the
 * companion object.
 */
class Hc3Unit {
    var id: String = ""
    var title: String = ""
    /**
     * Compared against TYPE_SCENE and TYPE_GAS_STATION and copied unchanged into Topic.unitType.
     */
    var type: Int = TYPE_SCENE
    var color: Int = 0
    /**
     * Any value above zero marks the resulting Topic as pro.
     */
    var premium: Int = 0
    var canJump: Boolean = false
    var stages: List<Stage> = emptyList()
    var ws: Map<String, Map<String, Long>> = emptyMap()
    var gs: Map<String, Map<String, Long>> = emptyMap()
    var pws: Map<String, Map<String, Int>> = emptyMap()
    /**
     * Keyed resource versions. convert2Topic reads "bg" and "hd" and falls back to "" when a key
     * is missing.
     */
    var rs: Map<String, String> = emptyMap()
    /**
     * Copied as-is into the Topic by convert2Topic. initUnitPathInfo writes to Topic objects, not
     * to these fields.
     */
    var pathInfo: List<CoursePathCurve.PathPoint> = emptyList()
    var pointInfo: List<StagePointLocationInfo> = emptyList()
    /**
     * These three sets are shared companion instances, the same for every unit.
     */
    val supportTT: Set<String> = TT_LANGUAGES
    /**
     * Languages listed here have "chat" stages removed.
     */
    val supportChat: Set<String> = CHAT_EXCLUDED_LANGUAGES
    val supportStory: Set<String> = STORY_LANGUAGES

    companion object {
        const val TYPE_SCENE = 0
        const val TYPE_GAS_STATION = 1

        private val TT_LANGUAGES = setOf("ja", "ko", "en", "vi", "it", "th")
        private val CHAT_EXCLUDED_LANGUAGES = setOf("ru")
        private val STORY_LANGUAGES = setOf("en", "fr", "it", "id", "in", "ko", "ja", "ru", "vi", "th", "es")
        private val HANZI_LANGUAGES = setOf("en", "vi", "th", "ru", "ko", "it", "ar", "fr", "id", "in", "es")
        /**
         * Fallback allow-list for stage types that have no language rule of their own in
         * filterUnsupportStages.
         */
        private val SUPPORTED_STAGES = setOf(
            "s1", "s4", "pie", "sr", "s3", "s2", "jump_icon",
            "speak", "chat", "tt", "local_intro", "hanzi_intro",
            "immerse_intro", "story_intro", "story"
        )

        /**
         * Builds the local cache path as "<uid>-bg-<version>.png" inside the media picture
         * directory, so each version gets its own file.
         */
        fun getBgFilePath(uid: String, version: String): String {
            return CacheDirs.getMediaPictureDir() + "$uid-bg-$version.png"
        }

        /**
         * Remote counterpart of getBgFilePath. It uses the same uid and version but the file name
         * "bg-<version>.png".
         */
        fun getBgUrl(uid: String, version: String): String {
            val baseUrl = ResourceUrls.getMediaBaseUrl()
            return "$baseUrl/newhsk/asset/unit/$uid/bg-$version.png"
        }

        /**
         * Picks the header segment colours from the topic state. State 0 gives transparent (0),
         * state 4 gives the theme colour for key 1000 (the same grey used in initUnitPathInfo),
         * and any other state gives the unit's own theme colour.
         */
        fun getUnitHeaderPathColors(
            context: Context,
            state: Int,
            color: Int
        ): IntArray {
            return when (state) {
                0 -> intArrayOf(0)
                4 -> intArrayOf(
                    ColorResources.getThemeColorAttr(context, 1000)
                )
                else -> intArrayOf(ColorResources.getThemeColorAttr(context, color))
            }
        }

        /**
         * Must run on the whole ordered list in one call, because direction is threaded from each
         * topic into the next. Running it on a sublist would restart direction at 1. An empty list
         * leaves every topic unchanged.
         */
        fun initUnitPathInfo(context: Context, units: List<Topic>) {
            if (units.isEmpty()) return

            val defaultColor = context.requireAttrColor(R.attr.topicColorBlue3)
            val grayColor = ColorResources.getThemeColorAttr(context, 1000)
            // Resolved up front so that link segments can read the next topic's colour through
            // unitColors[index + 1].
            val unitColors = units.map { ColorResources.getThemeColorAttr(context, it.color) }
                .toIntArray()

            // Each PathPoint takes the current direction, and increaseDirection then advances it.
            // A "main" curve advances it once, the "sub" pair advances it twice, and each
            // non-first header advances it three times.
            var direction = 1
            units.forEachIndexed { index, unit ->
                val mainColor = unitColors[index]
                val pathInfo = mutableListOf<CoursePathCurve.PathPoint>()
                val pointInfo = mutableListOf<StagePointLocationInfo>()
                // A topic without an id is still given a ref id, so its header points have a key.
                val unitRefId = unit.id ?: "null-head"

                val headerHeight: Int
                if (index == 0) {
                    // the first unit starts with a transparent header that keeps the direction unchanged
                    pathInfo.add(
                        CoursePathCurve.PathPoint(unitRefId, 2, "boarder", intArrayOf(0)).apply {
                            ignoreColorsOnlyTransparent = true
                        }
                    )
                    pathInfo.add(
                        CoursePathCurve.PathPoint(unitRefId, 3, "boarder", intArrayOf(0)).apply {
                            ignoreColorsOnlyTransparent = true
                        }
                    )
                    pathInfo.add(
                        CoursePathCurve.PathPoint(unitRefId, 4, "boarder", intArrayOf(0)).apply {
                            ignoreColorsOnlyTransparent = true
                        }
                    )
                    // The first header uses fixed directions 2, 3 and 4 and never advances the
                    // shared direction, so the first stage curve starts at direction 1.
                    headerHeight = CoursePathCurve.boardConfig.curveHeight.toInt()
                } else {
                    // Later headers take their colours from the topic state. While playing, they
                    // animate to the unit colour when the state is 0 and to grey otherwise.
                    val headerColors = getUnitHeaderPathColors(context, unit.topicState, unit.color)
                    val headerAnimate = when (unit.topicState) {
                        0 -> intArrayOf(mainColor)
                        else -> intArrayOf(grayColor)
                    }

                    pathInfo.add(
                        CoursePathCurve.PathPoint(
                            unitRefId,
                            direction,
                            "boarder",
                            headerColors
                        ).apply { animateColor = headerAnimate }
                    )
                    direction = CoursePathCurve.increaseDirection(direction)

                    pathInfo.add(
                        CoursePathCurve.PathPoint(
                            unitRefId,
                            direction,
                            "boarder",
                            headerColors
                        ).apply { animateColor = headerAnimate }
                    )
                    direction = CoursePathCurve.increaseDirection(direction)

                    pathInfo.add(
                        CoursePathCurve.PathPoint(
                            unitRefId,
                            direction,
                            "boarder",
                            headerColors
                        ).apply { animateColor = headerAnimate }
                    )
                    direction = CoursePathCurve.increaseDirection(direction)
                    headerHeight = CoursePathCurve.boardConfig.curveHeight.toInt()
                }

                // Stage positions start below the three header curves. For example, a board
                // curveHeight of 40 puts the first stage at y = 120.
                var absoluteY = headerHeight * 3

                unit.stages.forEachIndexed { stageIndex, stage ->
                    val isUnitHidden = unit.topicState == 4
                    val canStagePass = !isUnitHidden && stage.stageCanPassThrough()

                    val lineColor = when {
                        isUnitHidden -> grayColor
                        canStagePass -> mainColor
                        else -> defaultColor
                    }
                    val lineColors = intArrayOf(lineColor)
                    // The animate colour is the unit colour only for a stage that is visible but
                    // cannot yet be passed. Otherwise it is grey.
                    val animateColors = intArrayOf(if (!isUnitHidden && !canStagePass) mainColor else grayColor)

                    val stageId = stage.id
                    val isSubCurve = Stage.displaySubCurveOnPath(stage.type)

                    // vertical position of the stage point
                    if (stageIndex == 0) {
                        // The first stage always sits at x = 0 on the header's end height.
                        pointInfo.add(StagePointLocationInfo(stageId, 0, absoluteY))
                    } else {
                        val isLastStage = stageIndex == unit.stages.lastIndex
                        val isPrevSubCurve = Stage.displaySubCurveOnPath(unit.stages[stageIndex - 1].type)
                        // Two sub-curve stages in a row are separated by the full sub pair, so y
                        // grows by two sub curve heights and x stays at 0.
                        if (isPrevSubCurve && isSubCurve) {
                            absoluteY += CoursePathCurve.subConfig.curveHeight.toInt() * 2
                            pointInfo.add(StagePointLocationInfo(stageId, 0, absoluteY))
                        } else if (!isSubCurve) {
                            if (isLastStage) {
                                // Reaching this point needs stageIndex > 0, so pointInfo already
                                // holds at least the first point and last() has something to
                                // return. A centred previous point means a sub pair was drawn, and
                                // an offset one means a single main curve was drawn.
                                absoluteY += if (pointInfo.last().pointX == 0)
                                    CoursePathCurve.subConfig.curveHeight.toInt() * 2
                                else
                                    CoursePathCurve.mainConfig.curveHeight.toInt()
                                pointInfo.add(StagePointLocationInfo(stageId, 0, absoluteY))
                            } else {
                                // The horizontal offset follows where the pending main curve
                                // points. For example, with direction 2 and curveWidth 100 the
                                // point lands at x = 100, with direction 4 at x = -100, and
                                // otherwise at 0.
                                val sign = when (direction) {
                                    2 -> 1
                                    4 -> -1
                                    else -> 0
                                }
                                absoluteY += CoursePathCurve.mainConfig.curveHeight.toInt()
                                val diffX = CoursePathCurve.mainConfig.curveWidth.toInt() * sign
                                pointInfo.add(StagePointLocationInfo(stageId, diffX, absoluteY))
                            }
                        } else {
                            // A sub-curve stage after a main stage is centred again. Its y step
                            // matches how the previous point was reached.
                            absoluteY += if (pointInfo.last().pointX == 0)
                                CoursePathCurve.subConfig.curveHeight.toInt() * 2
                            else
                                CoursePathCurve.mainConfig.curveHeight.toInt()
                            pointInfo.add(StagePointLocationInfo(stageId, 0, absoluteY))
                        }
                    }

                    // Local helpers so that every branch below appends segments and advances the
                    // shared direction in the same way.
                    fun addSubCurves() {
                        pathInfo.add(
                            CoursePathCurve.PathPoint(stage.id, direction, "sub", lineColors).apply {
                                animateColor = animateColors
                            }
                        )
                        direction = CoursePathCurve.increaseDirection(direction)
                        pathInfo.add(
                            CoursePathCurve.PathPoint(stage.id, direction, "sub", lineColors).apply {
                                animateColor = animateColors
                            }
                        )
                        direction = CoursePathCurve.increaseDirection(direction)
                    }

                    fun addMainCurve() {
                        pathInfo.add(
                            CoursePathCurve.PathPoint(stage.id, direction, "main", lineColors).apply {
                                animateColor = animateColors
                            }
                        )
                        direction = CoursePathCurve.increaseDirection(direction)
                    }

                    // curve leading to the next stage
                    val nextStage = unit.stages.getOrNull(stageIndex + 1)
                    if (nextStage != null) {
                        val isNextSubCurve = Stage.displaySubCurveOnPath(nextStage.type)
                        // The final stage is treated apart so that the path ends centred, as the
                        // isLastStage branch above expects.
                        val isNextLast = stageIndex + 1 == unit.stages.lastIndex
                        if (isNextSubCurve) {
                            if (isSubCurve) {
                                addSubCurves()
                            } else if (listOf(2, 4).contains(direction)) {
                                addMainCurve()
                            } else {
                                addSubCurves()
                            }
                        } else if (isNextLast) {
                            if (listOf(2, 4).contains(direction)) {
                                addMainCurve()
                            } else {
                                addSubCurves()
                            }
                        } else {
                            // A plain main-to-main step always uses one main curve, which matches
                            // the ±curveWidth offset computed above.
                            addMainCurve()
                        }
                    }
                }

                // The last topic ends with a transparent border segment. Every other topic ends
                // with a link toward the next one.
                if (index == units.lastIndex) {
                    pathInfo.add(
                        CoursePathCurve.PathPoint(
                            unit.id,
                            direction,
                            "boarder",
                            intArrayOf(0)
                        ).apply { ignoreColorsOnlyTransparent = true }
                    )
                } else {
                    val link = unit.stages.lastOrNull()
                    // The link is keyed by the last stage's id, so a topic with no stages uses
                    // "null-head".
                    val linkId = link?.id ?: "null-head"
                    if (index + 1 < units.size) {
                        val nextTopicState = units[index + 1].topicState
                        when (nextTopicState) {
                            // When the next topic has state 0, the link is transparent. Its
                            // animation starts grey if the last stage can be passed and starts in
                            // the unit colour otherwise, and in both cases ends in the next unit's
                            // colour.
                            0 -> {
                                pathInfo.add(
                                    CoursePathCurve.PathPoint(
                                        linkId,
                                        direction,
                                        "boarder",
                                        intArrayOf(0)
                                    ).apply {
                                        animateColor = if (link != null && link.stageCanPassThrough()) {
                                            intArrayOf(grayColor, unitColors[index + 1])
                                        } else {
                                            intArrayOf(mainColor, unitColors[index + 1])
                                        }
                                    }
                                )
                            }
                            // When the next topic is hidden, the link turns grey. A visible
                            // current topic draws it from its own colour into grey.
                            4 -> {
                                when {
                                    unit.topicState == 4 -> {
                                        pathInfo.add(
                                            CoursePathCurve.PathPoint(
                                                linkId,
                                                direction,
                                                "boarder",
                                                intArrayOf(grayColor)
                                            ).apply { animateColor = intArrayOf(grayColor) }
                                        )
                                    }
                                    else -> {
                                        pathInfo.add(
                                            CoursePathCurve.PathPoint(
                                                linkId,
                                                direction,
                                                "boarder",
                                                intArrayOf(mainColor, grayColor)
                                            ).apply { animateColor = intArrayOf(grayColor) }
                                        )
                                    }
                                }
                            }
                            else -> {
                                when {
                                    unit.topicState == 4 -> {
                                        pathInfo.add(
                                            CoursePathCurve.PathPoint(
                                                linkId,
                                                direction,
                                                "boarder",
                                                intArrayOf(grayColor, unitColors[index + 1])
                                            ).apply { animateColor = colors }
                                        )
                                    }
                                    else -> {
                                        // For any other next state, the link draws from this
                                        // unit's colour into the next unit's colour and animates
                                        // from grey into the next unit's colour.
                                        pathInfo.add(
                                            CoursePathCurve.PathPoint(
                                                linkId,
                                                direction,
                                                "boarder",
                                                intArrayOf(mainColor, unitColors[index + 1])
                                            ).apply { animateColor = intArrayOf(grayColor, unitColors[index + 1]) }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                unit.pathInfo = pathInfo
                unit.pointInfo = pointInfo
                // Advances the direction once more between topics, so the next header does not
                // start in the direction this topic's last segment used.
                direction = CoursePathCurve.increaseDirection(direction)
            }
        }
    }

    /**
     * Keeps a stage only if its type passes the rule for the given language. For example, with
     * "ru" and the traditional setting on, "chat" is dropped, "tt" is dropped and "story" is kept.
     * "hz" and "hanzi_intro" need the traditional setting plus a HANZI_LANGUAGES entry. Any other
     * type must appear in SUPPORTED_STAGES.
     */
    private fun filterUnsupportStages(language: String, isTraditional: Boolean): List<Stage> {
        return stages.filter { stage ->
            when (stage.type) {
                "hz",
                "hanzi_intro" -> isTraditional && HANZI_LANGUAGES.contains(language)
                "tt" -> supportTT.contains(language)
                "chat" -> isTraditional && !supportChat.contains(language)
                "story" -> supportStory.contains(language)
                else -> SUPPORTED_STAGES.contains(stage.type)
            }
        }
    }

    @JvmOverloads
    fun convert2Topic(
        indexInUnit: Int,
        language: String = LanguageUtils.getAppCurrentLanguage(),
        isTraditional: Boolean = AppSettings.getInstance().chineseDisplay == 0
    ): Topic {
        return Topic().also {
            it.indexInUnit = indexInUnit
            it.isHC3Topic = true
            it.isPro = premium > 0
            it.canJump = canJump
            it.id = id
            it.title = title
            it.color = color
            // Only this Topic receives the filtered stage list. This unit's own stages are left as
            // they are.
            it.stages = filterUnsupportStages(language, isTraditional)
            it.unitType = type
            it.pathInfo = pathInfo
            it.pointInfo = pointInfo
            // Missing "bg" or "hd" entries in rs become empty version strings on the Topic.
            it.hc3BgVersion = rs["bg"] ?: ""
            it.hc3RivVersion = rs["hd"] ?: ""
        }
    }
}
