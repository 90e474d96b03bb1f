/*
 * Lays out one course unit as a vertical path: a header, a drawn curve, and one point view per
 * stage, each placed from the unit's point coordinates. initUnit either re-binds the existing
 * point views, when the same unit arrives again with the same stage count, or removes and rebuilds
 * all of them; updateUI refreshes the header, decoration and jump icon in both cases. An observer
 * registered in the constructor listens to AnimationInfoHolder._pendingAnimationInfo and switches
 * on the event type string. It plays progress, explode, badge and path animations, and many
 * branches then post a follow-up AnimationInfo back to AnimationInfoHolder. The observer is
 * removed on detach and registered again on the next attach, and the value present at that moment
 * is ignored once. Stage and background clicks go to the StageClickListener set through
 * setOnClick.
 */
package com.zalsalix.ui.coursepath

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.CourseUnit
import com.teltatro.databinding.CourseUnitBinding
import com.teltatro.home.adapter.HomeAdapter
import com.teltatro.kotlin.utils.ViewAnimators
import com.teltatro.utils.AnimationInfoHolder
import com.teltatro.utils.common.ImageLoaders
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.isFullyVisible
import com.zalsalix.ext.log
import com.zalsalix.ext.playLottieSegment
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible
import app.course2.Hc3Unit
import M0.Stage

class CourseUnitLayout : FrameLayout {
    /**
     * Inflated from R.layout.course_unit and attached to this view; every child view used below is
     * reached through it.
     */
    private val binding: CourseUnitBinding
    /**
     * Built once in the constructor as a pulse on binding.currentSelect, scaling 1 to 1.2 and back
     * to 1, and started again each time updateCurrentSelectStage highlights a point.
     */
    private val selectCircleDisplayAnimation: ObjectAnimator
    /**
     * Receives stage and background clicks. It stays null until setOnClick is called, and every
     * use is a safe call, so clicks before then are dropped.
     */
    private var cb: HomeAdapter.StageClickListener? = null
    /**
     * Kept so the same observer instance can be removed in onDetachedFromWindow and registered
     * again in onAttachedToWindow.
     */
    private var animationObserver: Observer<AnimationInfoHolder.AnimationInfo>? = null
    /**
     * Set to true only after onDetachedFromWindow removed the observer. This stops the first
     * attach after construction from registering a second copy.
     */
    private var observerRemoved = false
    /**
     * Holds the LiveData value that was present at reattach. The first delivery that is the same
     * object (identity check) is ignored, and then the field is cleared.
     */
    private var skippedInfo: Any? = null

    constructor(context: Context) : this(context, null)

    /**
     * Holds the last flag passed to initUnit, so handlers that re-bind the unit from inside the
     * observer keep the same premium state.
     */
    var isPremium: Boolean = false
    /**
     * This is the unit on screen. It is null before the first initUnit and while forceRebuild
     * runs, and most observer branches return early while it is null.
     */
    var currentUnit: CourseUnit? = null
    /**
     * Holds the non-pie point views (CoursePoint and IntroPoint), keyed by stage id. They are
     * cleared and refilled on a full rebuild in initUnit.
     */
    val views: MutableMap<String, BasePointView> = mutableMapOf()
    /**
     * Holds the pie stage points, keyed by stage id. Pie stages are never put in views, so lookups
     * for them must use this map.
     */
    val endPoint: MutableMap<String, PiePoint> = mutableMapOf()

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        val inflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        binding = DataBindingUtil.inflate(
                inflater, R.layout.course_unit,
                this, true
        )

        // Lets the point views and their animations draw outside this layout's bounds.
        clipChildren = false
        // Sets the spacer to three curve heights minus one stage height and 30dp. For example,
        // with curveHeight 200, STAGE_H 45 and getDp(30) 30, the height is 600 - 45 - 30 = 525.
        binding.pathSpacer.layoutParams.height = (CoursePathCurve.boardConfig.curveHeight * 3).toInt() - STAGE_H - getDp(30)

        // The cast requires the hosting context to be a LifecycleOwner; any other context throws
        // ClassCastException here.
        AnimationInfoHolder._pendingAnimationInfo.observe(
                context as LifecycleOwner, Observer<AnimationInfoHolder.AnimationInfo> { animationInfo ->
            if (animationInfo === skippedInfo) {
                skippedInfo = null
                return@Observer
            }
            when (animationInfo.animationType) {
                "unit_all_chanllenged" -> {
                    // For the unit named by topicId, the path animation plays and the path is then
                    // redrawn without animation. The previous and next units named in the event
                    // redraw their path with animation.
                    val unit = currentUnit ?: return@Observer
                    if (unit.id == animationInfo.topicId) {
                        binding.coursePath.playAnimation {
                            updatePath(false)
                        }
                        return@Observer
                    }
                    if (unit.id == animationInfo.nextTopicId || unit.id == animationInfo.pretopicId) {
                        updatePath(true)
                    }
                }
                "refresh_point" -> {
                    // The point refreshes itself; a stage id that is not in views, such as a pie
                    // stage, does nothing.
                    views[animationInfo.stageId]?.refreshPoint()
                }
                "got_pie" -> {
                    val point = endPoint[animationInfo.stageId] ?: return@Observer
                    // Reads the screen position before the chest animation starts, so the
                    // coordinates posted afterwards are where the point was when the event
                    // arrived.
                    val loc = IntArray(2)
                    point.getLocationOnScreen(loc)
                    point.excutePieChestAnimation {
                        val info = AnimationInfoHolder.AnimationInfo(
                                animationInfo.topicId,
                                animationInfo.stageId,
                                "got_pie_show"
                        )
                        // Gives the point's centre on screen. For example, loc (100, 400) with a
                        // 160×160 point gives (180, 480).
                        info.pointX = loc[0] + point.measuredWidth * 0.5f
                        info.pointY = loc[1] + point.measuredHeight * 0.5f
                        AnimationInfoHolder.pendingAnimationInfo = info
                        AnimationInfoHolder._pendingAnimationInfoHelperCheck.value = info
                    }
                }
                "got_pie_show_in_list" -> {
                    // Plays the badge animation. When it ends, the path is redrawn and
                    // unit_finished is posted for the next unit id, or for "" when there is none.
                    val point = endPoint[animationInfo.stageId] ?: return@Observer
                    val listener: () -> Unit = {
                        updatePath()
                        val info = AnimationInfoHolder.AnimationInfo(
                                currentUnit?.nextUnitId ?: "",
                                "",
                                "unit_finished"
                        )
                        AnimationInfoHolder.pendingAnimationInfo = info
                        AnimationInfoHolder._pendingAnimationInfoHelperCheck.value = info
                    }

                    point.excuteBadgeAnimation({}, listener)
                }
                "button_legendary" -> {
                    // Marks the point as challenged and re-binds the unit without redrawing the
                    // path. If the unit's topicState is 4, it then posts unit_all_chanllenged
                    // carrying the previous and next unit ids, which the first branch uses.
                    val point = views[animationInfo.stageId] ?: return@Observer
                    if (currentUnit != null) {
                        point.setIconChanllenge(true)
                        initUnit(isPremium, currentUnit!!, false)
                        if (currentUnit?.topicState == 4) {
                            val info = AnimationInfoHolder.AnimationInfo(
                                    currentUnit!!.id,
                                    "",
                                    "unit_all_chanllenged"
                            )
                            info.pretopicId = currentUnit!!.preUnitId
                            info.nextTopicId = currentUnit!!.nextUnitId
                            AnimationInfoHolder.pendingAnimationInfo = info
                            AnimationInfoHolder._pendingAnimationInfoHelperCheck.value = info
                        }
                    }
                }
                "change" -> {
                    // Plays the progress animation, and what follows depends on stage.state.
                    // States 1 and 5 open the stage through onStageClick with jump false. State 2
                    // opens story stages and explodes all other types. State 3 always explodes.
                    // State 4 finishes only sr, hz and story stages. Any other state does nothing
                    // here.
                    val point = views[animationInfo.stageId] ?: return@Observer
                    val stage = point.curStage ?: return@Observer
                    "PROGRESS_BAR_CHANGE called ${stage.id} ${stage.state}".log()
                    when (stage.state) {
                        1 -> point.animateProgress {
                            currentUnit?.let {
                                cb?.let { it1 -> it1.onStageClick(point, stage, it, false) }
                            }
                        }
                        2 -> {

                            point.animateProgress {
                                if (stage.type == "story") {
                                    currentUnit?.let {
                                        cb?.let { it1 ->
                                            it1.onStageClick(point, stage, it, false)
                                        }
                                    }
                                } else {
                                    // The callback is set before the listener is added. It removes
                                    // that listener first, so each explode finishes the stage once
                                    // and the listener does not pile up on later explodes.
                                    point.riveFinishedCalled = {
                                        binding.explodeView.removeAnimatorListener(point.lis)
                                        calledFinished(stage)
                                    }
                                    binding.explodeView.addAnimatorListener(point.lis)
                                    explodeCurrentStage(stage)
                                }
                            }
                        }
                        3 -> point.animateProgress {
                                point.riveFinishedCalled = {
                                    binding.explodeView.removeAnimatorListener(point.lis)
                                    calledFinished(stage)
                                }
                                binding.explodeView.addAnimatorListener(point.lis)
                                explodeCurrentStage(stage)
                        }
                        4 -> {
                            point.animateProgress {
                                if (stage.type in listOf(
                                                "sr",
                                                "hz",
                                                "story"
                                        )
                                ) {
                                    calledFinished(stage)
                                }
                            }
                        }
                        5 -> point.animateProgress {
                            currentUnit?.let {
                                cb?.let { it1 ->
                                    it1.onStageClick(
                                            point, stage,
                                            it,
                                            false
                                    )
                                }
                            }
                        }
                    }

                    // A payloadAction of 1 shows again the bag that new_lesson_learned hides.
                    if (animationInfo.payloadAction == 1) {
                        binding.header.requireBag().visible()
                    }
                }
                "new_lesson_learned" -> {
                    // Posts kp_bag with the bag's centre on screen. When the bag is not fully
                    // visible, pointY is sent as 0. The bag is then hidden until a change event
                    // with payloadAction 1 shows it again.
                    val point = views[animationInfo.stageId] ?: return@Observer
                    if (point.curStage == null) return@Observer
                    val info = AnimationInfoHolder.AnimationInfo(
                            animationInfo.topicId, animationInfo.stageId, "kp_bag"
                    )
                    val bag = binding.header.requireBag()
                    val loc = IntArray(2)
                    binding.header.requireBag().getLocationOnScreen(loc)
                    info.pointX = loc[0] + binding.header.requireBag().measuredWidth * 0.5f
                    if (bag.isFullyVisible()) {
                        info.pointY = loc[1] + binding.header.requireBag().measuredHeight * 0.5f
                    } else {
                        info.pointY = 0f
                    }
                    binding.header.requireBag().invisible()
                    AnimationInfoHolder.pendingAnimationInfo = info
                    AnimationInfoHolder._pendingAnimationInfoHelperCheck.value = info
                }
                "new_scene_lesson_learned" -> {
                    // Follows the same pattern as change, but state 2 always explodes, state 4
                    // finishes only sr stages, and states 3 and 5 do nothing.
                    val point = views[animationInfo.stageId] ?: return@Observer
                    val stage = point.curStage ?: return@Observer
                    when (stage.state) {
                        1 -> point.animateProgress {
                            currentUnit?.let {
                                cb?.let { it1 -> it1.onStageClick(point, stage, it, false) }
                            }
                        }
                        2 -> {
                            point.animateProgress {
                                point.riveFinishedCalled = {
                                    binding.explodeView.removeAnimatorListener(point.lis)
                                    calledFinished(stage)
                                }
                                binding.explodeView.addAnimatorListener(point.lis)
                                explodeCurrentStage(stage)
                            }
                        }
                        4 -> point.animateProgress {
                            if (stage.type == "sr") {
                                calledFinished(stage)
                            }
                        }
                    }

                    if (animationInfo.payloadAction == 1) {
                        binding.header.requireBag().visible()
                    }
                }
                "unit_finished" -> {
                    // Acts only when the event is addressed to this unit. If the unit has stages,
                    // the path animation plays, then the unit is rebuilt with its path and the
                    // last stage is opened. With no stages, the unit is re-bound without a path.
                    // Both cases then post force_rv_update, which has no branch in this observer.
                    val topicId = animationInfo.topicId
                    if (topicId == currentUnit?.id) {
                        val unit = currentUnit ?: return@Observer
                        val stage = unit.stages.lastOrNull()
                        if (stage != null) {
                            binding.coursePath.playAnimation(unit.id) {
                                initUnit(isPremium, unit)
                                val point = views[stage.id]
                                if (point != null) {
                                    cb?.let { it.onStageClick(point, stage, unit, false) }
                                }
                                AnimationInfoHolder._pendingAnimationInfo.value = AnimationInfoHolder.AnimationInfo(
                                        "", "", "force_rv_update"
                                )
                            }
                            return@Observer
                        }
                        initUnit(isPremium, unit, false)
                        AnimationInfoHolder._pendingAnimationInfo.value = AnimationInfoHolder.AnimationInfo(
                                "", "", "force_rv_update"
                        )
                        return@Observer
                    }
                }
                "SHOW_SELECT_ITEM_WINDOW" -> {
                    // The stage id is looked up in both maps, and each point that is found,
                    // whether a normal point or a pie, is opened through onStageClick.
                    var point = views[animationInfo.stageId]
                    if (point != null) {
                        point.curStage?.let {
                            currentUnit?.let { it1 ->
                                cb?.let { it2 -> it2.onStageClick(point, it, it1, false) }
                            }
                        }
                    }

                    var pointPie = endPoint[animationInfo.stageId]
                    if (pointPie != null) {
                        pointPie.curStage?.let {
                            currentUnit?.let { it1 ->
                                cb?.let { it2 -> it2.onStageClick(pointPie, it, it1, false) }
                            }
                        }
                    }
                }
                "skip_now" -> {
                    // Only the listed stage types are finished when skipped; any other type
                    // ignores the event.
                    val point = views[animationInfo.stageId] ?: return@Observer
                    val stage = point.curStage ?: return@Observer
                    when (stage.type) {
                        "hanzi_intro",
                        "story_intro",
                        "hz",
                        "tt",
                        "chat",
                        "speak",
                        "immerse_intro" -> {
                            calledFinished(stage)
                        }
                        else -> return@Observer
                    }
                }
            }
        }.also { animationObserver = it })

        // Taps that land on the layout itself, not on a point, go to onBackgroundClick.
        setOnClickListener {
            cb?.onBackgroundClick()
        }

        selectCircleDisplayAnimation = ViewAnimators.createPulse(
                300, binding.currentSelect, true, true, 1f, 1.2f, 1f
        )
    }

    /**
     * The first attach after construction returns at the observerRemoved check, because the
     * constructor already registered the observer. After a detach, the current value is recorded
     * as skippedInfo before observing again, because LiveData delivers its latest value to a newly
     * added observer.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val observer = animationObserver ?: return
        if (!observerRemoved) return
        observerRemoved = false
        skippedInfo = AnimationInfoHolder._pendingAnimationInfo.value
        AnimationInfoHolder._pendingAnimationInfo.observe(context as LifecycleOwner, observer)
    }

    /**
     * Removes the observer so events are not handled while the view is off screen, and flags that
     * onAttachedToWindow must add it back.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationObserver?.let {
            AnimationInfoHolder._pendingAnimationInfo.removeObserver(it)
            observerRemoved = true
        }
    }

    /**
     * Moves the highlight circle onto child. marginStart plus STAGE_R gives back the curve x,
     * because initUnit set leftMargin to that x minus STAGE_R. For a CoursePoint, topMargin plus
     * STAGE_H likewise gives back pointY. The circle's half sizes are then subtracted; for
     * example, marginStart 100, STAGE_R 48 and a half width of 50 give leftMargin 98.
     */
    private fun align(child: View) {
        val parent = binding.currentSelect
        val lpc = child.layoutParams as ViewGroup.MarginLayoutParams
        val mv = STAGE_R + lpc.marginStart
        val mh = STAGE_H + lpc.topMargin
        val pW = HIGHLIGHT_CIRCLE_W_HALF
        val pH = HIGHLIGHT_CIRCLE_H_HALF

        val la = parent.layoutParams as FrameLayout.LayoutParams
        la.leftMargin = (mv - pW).toInt()
        la.topMargin = (mh - pH).toInt()
        parent.layoutParams = la
        parent.requestLayout()
    }

    /**
     * Returns silently for stages that are not in views, which includes pie stages. Otherwise it
     * shows the explode animation over the stage's point and plays its "explode" segment.
     */
    fun explodeCurrentStage(stage: Stage) {
        val view = views[stage.id] ?: return
        binding.explodeView.visible()
        alignExplode(view)
        binding.explodeView.setApplyingOpacityToLayersEnabled(true)
        binding.explodeView.playLottieSegment("explode")
    }

    /**
     * Works out the same centre point as align, then offsets by EXPLORE_SIZE on both axes instead
     * of the highlight half sizes.
     */
    private fun alignExplode(child: View) {
        val parent = binding.explodeView
        val lpc = child.layoutParams as ViewGroup.MarginLayoutParams
        val mv = STAGE_R + lpc.marginStart
        val mh = STAGE_H + lpc.topMargin
        val pW = EXPLORE_SIZE
        val pH = EXPLORE_SIZE

        val la = parent.layoutParams as FrameLayout.LayoutParams
        la.leftMargin = (mv - pW).toInt()
        la.topMargin = (mh - pH).toInt()
        parent.layoutParams = la
        parent.requestLayout()
    }

    /**
     * Advances the path after a stage ends. When topicState is 1, it re-binds the unit, animates
     * the path from this stage and opens the next stage, if there is one. Otherwise, if the next
     * stage is a pie, the path animates first and got_pie is then posted for that pie. In every
     * other case, including the last stage, it re-binds, animates the path and posts
     * unit_finished.
     */
    private fun calledFinished(stage: Stage) {
        val unit = currentUnit ?: return
        if (unit.topicState == 1) {
            initUnit(isPremium, unit, false)
            binding.coursePath.playAnimation(stage.id) {
                updatePath(false)
            }

            val index = unit.stages.indexOf(stage)
            unit.stages.getOrNull(index + 1)?.also {
                val point = views[it.id] ?: return@also
                cb?.let { it1 -> it1.onStageClick(point, it, unit, false) }
            }
            return
        }
        val index = unit.stages.indexOf(stage)
        val nextOne = unit.stages.getOrNull(index + 1)
        val needSpecial = nextOne?.type == "pie"
        if (needSpecial) {
            binding.coursePath.playAnimation(stage.id) {
                if (nextOne != null)
                    if (needSpecial) {
                        pieUnitFinishAnimation(nextOne.id)
                    } else {
                        initUnit(isPremium, unit, false)
                        normalUnitFinishAnimation()
                    }
                else {
                    initUnit(isPremium, unit, false)
                    normalUnitFinishAnimation()
                }
            }
        } else {
            initUnit(isPremium, unit, false)
            binding.coursePath.playAnimation(stage.id) { normalUnitFinishAnimation() }
        }
    }

    /**
     * Redraws the current path and posts unit_finished addressed to the next unit's id, or "" when
     * there is none.
     */
    private fun normalUnitFinishAnimation() {
        updatePath()
        val info = AnimationInfoHolder.AnimationInfo(
                currentUnit?.nextUnitId ?: "", "", "unit_finished"
        )
        AnimationInfoHolder.pendingAnimationInfo = info
        AnimationInfoHolder._pendingAnimationInfoHelperCheck.value = info
    }

    /**
     * Posts got_pie for this unit and the pie stage id; the got_pie branch looks that id up in
     * endPoint.
     */
    private fun pieUnitFinishAnimation(nextStageId: String) {
        val info = AnimationInfoHolder.AnimationInfo(
                currentUnit?.id ?: "", nextStageId, "got_pie"
        )
        AnimationInfoHolder.pendingAnimationInfo = info
        AnimationInfoHolder._pendingAnimationInfoHelperCheck.value = info
    }

    /**
     * Uses a fast path when the same unit id comes back with the same stage count. It swaps in the
     * new unit, then calls setUp again and rebinds the click listeners on the existing views,
     * skipping any stage whose view is missing. Any other call, or forceRebuild = true, removes
     * all point views and builds new ones. The jump flag passed on click is true only for a
     * state-0 first stage in a unit with canJump; for example, index 0 with state 0 and canJump
     * gives true, while index 1 gives false.
     */
    fun initUnit(isPremium: Boolean, unit: CourseUnit, drawPath: Boolean = true, forceRebuild: Boolean = false) {
        this.isPremium = isPremium
        if (forceRebuild) {
            currentUnit = null
        }
        if (currentUnit != null && unit.id == currentUnit?.id && currentUnit!!.stages != null && unit.stages.size == currentUnit!!.stages.size) {
            // 只Update
            this.currentUnit = unit
            updateUI(drawPath, unit)
            unit.stages.forEachIndexed { index, stage ->
                if (stage.type == "pie") {
                    val point = endPoint[stage.id] ?: return@forEachIndexed
                    point.setUp(unit, stage, index == 0)
                    point.setOnClickListener {
                        cb?.onStageClick(it, stage, unit, unit.canJump && index == 0 && stage.state == 0, true)
                    }
                    point.requireRiveFrame().setOnClickListener {
                        cb?.onStageClick(it, stage, unit, false, true)
                    }
                } else {
                    val view = views[stage.id] ?: return@forEachIndexed
                    view.setUp(unit, stage, index == 0)
                    view.setOnClickListener {
                        cb?.onStageClick(it, stage, unit, unit.canJump && index == 0 && stage.state == 0, true)
                    }
                }
            }
            return
        }
        currentUnit = unit
        updateUI(drawPath, unit)
        // Views from the previous unit are removed and both maps cleared before rebuilding, so
        // stale ids cannot match events.
        binding.pointContainer.removeAllViews()
        views.clear()
        endPoint.clear()
        // Indexes unit.pointInfo with the stage index, so pointInfo must have at least as many
        // entries as stages.
        unit.stages.forEachIndexed { index, stage ->
            val type = stage.type
            if (type == "pie") {
                val point = PiePoint(context)
                val radius = if (stage.type == "pie") PIE_R else STAGE_R
                val height = if (stage.type == "pie") PIE_H else STAGE_H
                val PADDING = getDp(20)
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = Gravity.CENTER // 根据自己的需求调整
                // pointX is measured from the screen centre. Adding half the screen width and
                // subtracting the radius gives the left edge; for example, pointX -100, width 1080
                // and PIE_R 80 give 360.
                layoutParams.leftMargin = (unit.pointInfo[index].pointX
                        + point.context.screenSize().x * 0.5f - radius).toInt()
                // Places pie points an extra 20dp higher than their height alone would.
                layoutParams.topMargin = unit.pointInfo[index].pointY - height - PADDING
                if (index == unit.stages.lastIndex) {
                    // Only the last point gets a bottom margin: one curve height minus the point
                    // height, which leaves room below the end of the path.
                    layoutParams.bottomMargin = (CoursePathCurve.boardConfig.curveHeight).toInt() - height
                }
                point.layoutParams = layoutParams
                point.setUp(unit, stage, index == 0)
                point.setOnClickListener {
                    cb?.onStageClick(it, stage, unit, unit.canJump && index == 0 && stage.state == 0, true)
                }
                // A tap on the pie's rive frame always passes jump false, whatever the stage
                // state.
                point.requireRiveFrame().setOnClickListener {
                    cb?.onStageClick(it, stage, unit, false, true)
                }
                endPoint[stage.id] = point
                binding.pointContainer.addView(point)
            } else if (type in listOf(
                            "hanzi_intro",
                            "immerse_intro",
                            "story_intro"
                    )
            ) {
                // Intro stages use their own 48dp height for the vertical offset but share STAGE_R
                // for the horizontal one.
                val point = IntroPoint(context)
                point.clipChildren = false
                val radius = STAGE_R
                val height = getDp(48)
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = Gravity.CENTER // 根据自己的需求调整
                layoutParams.leftMargin = (unit.pointInfo[index].pointX
                        + point.context.screenSize().x * 0.5f - radius).toInt()
                layoutParams.topMargin = unit.pointInfo[index].pointY - height
                if (index == unit.stages.lastIndex) {
                    layoutParams.bottomMargin = (CoursePathCurve.boardConfig.curveHeight).toInt() - height
                }
                point.layoutParams = layoutParams
                point.setUp(unit, stage, index == 0)
                point.setOnClickListener {
                    cb?.onStageClick(it, stage, unit, unit.canJump && index == 0 && stage.state == 0, true)
                }
                views[stage.id] = point
                binding.pointContainer.addView(point)
            } else {
                val point = CoursePoint(context)
                point.clipChildren = false
                // type is never "pie" in this branch, so the radius is always STAGE_R and the
                // height STAGE_H.
                val radius = if (stage.type == "pie") PIE_R else STAGE_R
                val height = if (stage.type == "pie") PIE_H else STAGE_H
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = Gravity.CENTER // 根据自己的需求调整
                layoutParams.leftMargin = (unit.pointInfo[index].pointX
                        + point.context.screenSize().x * 0.5f - radius).toInt()
                layoutParams.topMargin = unit.pointInfo[index].pointY - height
                // The jump icon sits 55dp above the first point's top. This is set only when the
                // first stage is neither a pie nor an intro.
                if (index == 0) {
                    val jh = getDp(55)
                    (binding.canJumpIcon.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                        unit.pointInfo[index].pointY - height - jh
                }
                if (index == unit.stages.lastIndex) {
                    layoutParams.bottomMargin = (CoursePathCurve.boardConfig.curveHeight).toInt() - height
                }
                point.layoutParams = layoutParams
                point.setUp(unit, stage, index == 0)
                point.setOnClickListener {
                    cb?.onStageClick(it, stage, unit, unit.canJump && index == 0 && stage.state == 0, true)
                }
                views[stage.id] = point
                binding.pointContainer.addView(point)
            }
        }
    }

    /**
     * Shows the gas header for unitType 1. Any other unitType gets the course header, the unit
     * animation and a background image. The path is redrawn only when drawPath is true.
     */
    private fun updateUI(
            drawPath: Boolean,
            unit: CourseUnit
    ) {
        binding.currentSelect.setColorCode(unit.color)
        binding.canJumpIcon.changVisible(unit.canJump == true)
        binding.canJumpIcon.setOnClickListener {
            // Reads currentUnit when tapped rather than the unit captured at bind time, and
            // first() needs that unit to have at least one stage.
            val unit = currentUnit ?: return@setOnClickListener
            cb?.onStageClick(binding.canJumpIcon, unit.stages.first(), unit, true, true)
        }
        binding.canJumpIcon.setCode(unit.color)
        if (unit.unitType == 1) {
            binding.courseHeaderLayout.gone()
            binding.gasHeader.visible()
            binding.gasHeader.initHeader(isPremium, unit)
            binding.pathDecoration.gone()
        } else {
            binding.gasHeader.gone()
            binding.courseHeaderLayout.visible()
            binding.unitAnimation.bindAnimation(
                    AnimationInfoHolder.pathAnimationFor(unit), unit.topicState == 0
            )
            binding.header.initHeader(isPremium, unit)
            binding.pathDecoration.visible()
            ImageLoaders.loadImage(
                context,
                binding.pathDecoration,
                Hc3Unit.getBgFilePath(unit.id, unit.hc3BgVersion),
                Hc3Unit.getBgUrl(unit.id, unit.hc3BgVersion),
                -1,
                null,
                0.5f
            )
        }

        if (drawPath) {
            binding.coursePath.initUnitPath(unit.pathInfo)
        }
    }

    /**
     * Only CoursePoint and IntroPoint stages get the pulsing highlight. Unknown ids and any other
     * point type hide it.
     */
    fun updateCurrentSelectStage(stageId: String) {
        val view = views[stageId]
        if (view == null) {
            binding.currentSelect.gone()
            return
        }
        if (view is CoursePoint || view is IntroPoint) {
            binding.currentSelect.visible()
            align(view)
            selectCircleDisplayAnimation.start()
        } else {
            binding.currentSelect.gone()
        }
    }

    fun setOnClick(cb: HomeAdapter.StageClickListener) {
        this.cb = cb
    }

    /**
     * Holds a stage id with its point coordinates and prints them in a readable form.
     */
    class StagePointLocationInfo(
            var pointId: String,
            var pointX: Int,
            var pointY: Int
    ) {
        override fun toString(): String {
            return "id: $pointId, X: $pointX   Y: $pointY"
        }
    }

    /**
     * The jump icon shows only when both the argument and the current unit's canJump are true; a
     * null unit hides it.
     */
    fun updateJump(isJump: Boolean) {
        if (isJump == true && currentUnit?.canJump == true) {
            binding.canJumpIcon.changVisible(true)
        } else {
            binding.canJumpIcon.changVisible(false)
        }
    }

    /**
     * Does nothing when there is no current unit or the unit has no pathInfo.
     */
    fun updatePath(playAnimation: Boolean = true) {
        currentUnit?.pathInfo?.also {
            binding.coursePath.initUnitPath(it, playAnimation)
        }
    }

    /**
     * Converted to pixels once with getDp when the class is loaded, and shared by every instance.
     */
    companion object {
        val STAGE_R = getDp(48)
        val STAGE_H = getDp(45)

        val PIE_R = getDp(80)
        val PIE_H = getDp(80)

        val HIGHLIGHT_CIRCLE_W_HALF = getDp(50)
        val HIGHLIGHT_CIRCLE_H_HALF = getDp(47.5f)

        val EXPLORE_SIZE = getDp(90)
    }

    /**
     * Ignores units with a different id. For the same unit, it swaps in the new stage objects and
     * rebinds the click listeners without calling setUp, so the points keep their current look
     * while clicks carry the new stage data.
     */
    fun updateSnapshot(unit: CourseUnit) {
        if (currentUnit?.id != unit.id) return
        currentUnit = unit
        unit.stages.forEachIndexed { index, stage ->
            if (stage.type == "pie") {
                val point = endPoint[stage.id] ?: return@forEachIndexed
                point.curStage = stage
                point.setOnClickListener {
                    cb?.onStageClick(
                            it,
                            stage,
                            unit,
                            unit.canJump && index == 0 && stage.state == 0,
                            true
                    )
                }
                point.requireRiveFrame().setOnClickListener {
                    cb?.onStageClick(it, stage, unit, false, true)
                }
            } else {
                val view = views[stage.id] ?: return@forEachIndexed
                view.curStage = stage

                view.setOnClickListener {
                    cb?.onStageClick(it, stage, unit, unit.canJump && index == 0 && stage.state == 0, true)
                }
            }
        }
    }
}
