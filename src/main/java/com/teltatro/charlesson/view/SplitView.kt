/*
 * Manages a grid of tappable cells on a FrameLayout, each cell a child View paired with a
 * TextView. It tracks which cell is selected, which cells are disabled, default or wrong, and
 * whether every enabled cell holds text. Subclasses fill splitViews, splitInputViews, splitPaths
 * and the index lists, then call bindClickListeners so that a tap runs selectItem. fillInput
 * writes text and a tag back and reports when no enabled cell is blank, and checkAnswer records
 * mismatches in wrongIndice. Each state change calls invalidate, and dispatchDraw repaints fills,
 * outlines and cell backgrounds from that shared state.
 */
package com.teltatro.charlesson.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import com.teltatro.data.bean.unproguard.common.CharacterDecomposition
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.animationDurationFix
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getRectF
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

abstract class SplitView : FrameLayout {

    // 汉字中心点坐标
    var centerX = 0
    var centerY = 0

    // 是否全部填满
    var isAllFilled = false

    // 是否不上色
    var notDrawSelectBg = false

    // 是否锁定点击
    var lockClick = false

    // 是否使用路径绘制背景
    var usePathBackground = false

    // 格子选择点击时事件
    var onItemClickCallback: ((SplitView, Int, Any?) -> Unit)? = null

    // 是否隐藏格子写错误框
    var hideBoard = false

    // 填满状态变化时的事件回调
    var onAllFilledCallback: ((Boolean) -> Unit)? = null

    // 动画完成的回调
    var onAnimationFinishedCallback: ((Boolean) -> Unit)? = null

    // 当前选中的id，初始化时为空
    var selectIndex: Int? = null

    // 单个格子的坐标
    var splitPaths: List<Path> = emptyList()

    // 格子的外框坐标
    var finalPath: Path = Path()

    // 每一项的View的引用
    var splitViews: List<View> = emptyList()

    // 每一项的TextView的引用
    var splitInputViews: List<TextView> = emptyList()

    // 答案数据，搜集时使用
    var splitAnswers: List<String> = emptyList()

    // 错误项引用
    var wrongIndice: List<Int> = emptyList()

    // 禁用项引用，这一项用来标记哪些格子不能填入数据
    var disableIndice: List<Int> = emptyList()

    // 默认项引用
    var defaultIndice: List<Int> = emptyList()

    // 角半径，默认10dp
    var corner = getDp(10).toFloat()
    /**
     * Inset in pixels that getViewRect passes to getRectF for both of its arguments.
     */
    var offset = getDp(1).toFloat()
    // 禁用状态的画笔
    val disablePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = getDp(2).toFloat()
        color = context.requireAttrColor(2130968935)
    }
    // 错误项画笔
    val wrongPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = getDp(2).toFloat()
        color = context.requireAttrColor(2130969010)
    }
    // 默认项画笔
    val defaultPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = getDp(2).toFloat()
        color = context.requireAttrColor(2130968917)
    }
    // 选择时的画笔
    val selectPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = getDp(2).toFloat()
        color = context.requireColor(2131099837)
    }
    /**
     * The fill paints below read these colors once at construction, so these must be declared
     * first; reassigning them later changes backgrounds set through setBackgroundColor but not the
     * already built paints.
     */
    var redColor = context.requireAttrColor(2130968922)
    var whiteColor = context.requireAttrColor(2130968910)
    var themeColor = context.requireAttrColor(2130969008)
    /**
     * Fill drawn over every cell path when usePathBackground is on; it is painted before the
     * children, so it sits behind them.
     */
    private val usePathBackgroundPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = whiteColor
    }
    private val selectBgPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = themeColor
    }
    private val redBgPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = redColor
    }
    var shoudInputKeys: List<String> = emptyList()
    /**
     * Base duration handed to AnimatorUtils for the plain translations; the keyframe animations
     * run for animationDurationFix(at) times three.
     */
    var at = 250

    /**
     * Read-only access to selectIndex.
     */
    val selectedIndex: Int?
        get() = selectIndex

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    abstract fun onFilledChanged(filled: Boolean)

    /**
     * The parameter selectIndex shadows the field, so only that cell's text and tag are written
     * and the selection does not move; an index with no view is skipped but the filled check still
     * runs. Example: with three cells, cell 2 disabled and empty and cells 0 and 1 filled, no
     * blank enabled cell is found, so isAllFilled becomes true and the callback gets true. While a
     * blank enabled cell remains, the method returns early and leaves isAllFilled as it was.
     */
    fun fillInput(input: String, selectIndex: Int, payload: Any) {
        val ret = splitInputViews.getOrNull(selectIndex)

        ret?.apply {
            text = input
        }

        splitViews.getOrNull(selectIndex)?.apply {
            this.tag = payload
        }

        // 还有未填且未禁用的格子时直接返回
        splitInputViews.forEachIndexed { index, item ->
            if (item.text.isEmpty() && !disableIndice.contains(index)) {
                return
            }
        }
        isAllFilled = true
        onAllFilledCallback?.invoke(isAllFilled)
    }

    /**
     * Each input text is compared with splitAnswers at the same index, so splitAnswers must hold
     * at least as many entries as there are input views or the indexing throws. The selection is
     * cleared so the redraw shows the wrong marks, and true is returned only when no index
     * mismatched.
     */
    fun checkAnswer(answer: List<String>): Boolean {
        val wrongList = mutableListOf<Int>()

        splitInputViews.forEachIndexed { index, item ->
            if (splitAnswers[index] != item.text) {
                wrongList.add(index)
            }
        }

        wrongIndice = wrongList
        selectIndex = null

        invalidate()
        return wrongIndice.isEmpty()
    }

    fun clearSelection() {
        selectIndex = null
        invalidate()
    }

    /**
     * For any existing index this also marks the grid as not filled and fires onAllFilledCallback
     * with false, even if the cell was already empty.
     */
    fun clearInput(index: Int) {
        splitInputViews.getOrNull(index)?.apply {
            text = ""
            isAllFilled = false
            onAllFilledCallback?.invoke(isAllFilled)
        }
    }

    /**
     * Fills come before super.dispatchDraw so they sit behind the children, and outlines come
     * after so they sit on top; with hideBoard set only finalPath is stroked and cell backgrounds
     * keep whatever color was last set.
     */
    override fun dispatchDraw(canvas: Canvas) {
        drawPathBackground(canvas)
        super.dispatchDraw(canvas)

        if (hideBoard) {
            canvas.drawPath(finalPath, defaultPaint)
        } else {
            drawLayers(canvas)
        }
    }

    /**
     * The order sets precedence: the wrong outline is painted last, and drawWrongLayer's red
     * background overrides the colors set by drawDefaultIndices and drawSelectLayer.
     */
    private fun drawLayers(canvas: Canvas) {
        drawDisabledIndices(canvas)
        drawDefaultIndices(canvas)
        drawSelectLayer(canvas)
        drawWrongLayer(canvas)
    }

    private fun drawDefaultIndices(canvas: Canvas) {
        defaultIndice.forEach { index ->
            splitPaths.getOrNull(index)?.let { canvas.drawPath(it, defaultPaint) }
        }

        // 不使用路径绘制背景时，直接设置格子的背景色
        if (!usePathBackground) {
            // A default cell that is not selected shows themeColor while blank and whiteColor once
            // filled; for example, default cell 3 with empty text and selectIndex 1 gets
            // themeColor.
            splitViews.forEachIndexed { index, item ->
                if (defaultIndice.contains(index)) {
                    if (selectIndex == null || index != selectIndex) {
                        if (splitInputViews[index].text.isEmpty()) {
                            item.setBackgroundColor(themeColor)
                        } else {
                            item.setBackgroundColor(whiteColor)
                        }
                    }
                }
            }
        }
    }

    private fun drawDisabledIndices(canvas: Canvas) {
        disableIndice.forEach { index -> splitPaths.getOrNull(index)?.let { canvas.drawPath(it, disablePaint) } }
    }

    private fun drawPathBackground(canvas: Canvas) {
        // 使用路径绘制背景
        if (usePathBackground && !hideBoard) {
            splitPaths.forEach { canvas.drawPath(it, usePathBackgroundPaint) }
            // The selection fill goes on after the white base and before the red fills, so a wrong
            // cell stays red even when selected.
            if (!notDrawSelectBg && selectIndex != null) {
                splitPaths.getOrNull(selectIndex!!)?.let {
                    canvas.drawPath(it, selectBgPaint)
                }
            }
            wrongIndice.forEach {
                splitPaths.getOrNull(it)?.let { path -> canvas.drawPath(path, redBgPaint) }
            }
        }
    }

    /**
     * This requires splitPaths to hold a path for the selected index, since it indexes directly
     * rather than through getOrNull.
     */
    private fun drawSelectLayer(canvas: Canvas) {
        selectIndex?.let {
            val path = splitPaths[it]
            canvas.drawPath(path, selectPaint)
        }
        if (!usePathBackground) {
            // The selected cell gets themeColor unless notDrawSelectBg is set, in which case it
            // falls to the second branch and turns white; other non-default cells reset to white,
            // and unselected default cells keep the color drawDefaultIndices gave them.
            splitViews.forEachIndexed { index, item ->
                if (selectIndex != null && index == selectIndex && !notDrawSelectBg) {
                    item.setBackgroundColor(themeColor)
                } else if (!defaultIndice.contains(index) || index == selectIndex) {
                    item.setBackgroundColor(whiteColor)
                }
            }
        }
    }

    private fun drawWrongLayer(canvas: Canvas) {
        wrongIndice.forEach { index ->
            splitPaths.getOrNull(index)?.let {
                canvas.drawPath(it, wrongPaint)
            }
            // 不使用路径绘制背景时，直接设置格子的背景色
            if (!usePathBackground) {
                splitViews.getOrNull(index)?.setBackgroundColor(redColor)
            }
        }
    }

    /**
     * Texts are joined in list order and blank cells add nothing, so cells "a", "" and "b" with
     * the default separator give "ab".
     */
    fun getOrderedInput(separator: String = ""): String {
        return splitInputViews.joinToString(separator = separator) { it.text }
    }

    // 只有与容器边缘重合的角才做圆角
    private fun computeCornerRadii(containerRect: RectF, viewRect: RectF): FloatArray {
        // The eight values are x,y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, the order Path.addRoundRect expects, and edges are compared with exact
        // float equality. Example: a container of (0,0,200,200) and a view of (0,0,100,100) share
        // only left and top, so indices 0 and 1 get corner and the other corners stay square.
        val radii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        if (containerRect.left == viewRect.left) {
            if (containerRect.top == viewRect.top) {
                radii[0] = corner
                radii[1] = corner
            }
            if (containerRect.bottom == viewRect.bottom) {
                radii[6] = corner
                radii[7] = corner
            }
        }
        if (containerRect.right == viewRect.right) {
            if (containerRect.top == viewRect.top) {
                radii[2] = corner
                radii[3] = corner
            }
            if (containerRect.bottom == viewRect.bottom) {
                radii[4] = corner
                radii[5] = corner
            }
        }
        return radii
    }

    /**
     * An index with no view is ignored, and nothing happens while lockClick is set or for a
     * disabled index. Because clearInput runs first, onAllFilledCallback(false) fires before
     * onItemClickCallback, which receives the tag stored by fillInput; the tag is then dropped, so
     * it is handed back only once.
     */
    protected fun selectItem(index: Int) {
        val item = splitViews.getOrNull(index) ?: return
        if (lockClick || disableIndice.contains(index)) {
            return
        }
        selectIndex = index
        clearInput(index)

        onItemClickCallback?.invoke(this, index, item.tag)

        item.tag = null
        invalidate()
    }


    /**
     * The search runs backward from just before the current selection, or from the last cell when
     * nothing is selected. Example: with four cells, selectIndex 2 and cells 0 and 1 blank and
     * enabled, it picks 1. When none is found it returns false, leaves the selection unchanged and
     * does not wrap around.
     */
    fun selectPrevBlank(): Boolean {
        val end = selectIndex ?: splitInputViews.size
        for (i in splitInputViews.indices.reversed()) {
            if (i >= end) {
                continue
            }
            val item = splitInputViews[i]
            if (item.text.isEmpty() && !disableIndice.contains(i)) {
                selectIndex = i
                invalidate()
                return true
            }
        }
        return false
    }


    /**
     * This mirrors selectPrevBlank going forward; start is -1 when nothing is selected so cell 0
     * is considered. The labelled return skips only that index, while return true exits the
     * method.
     */
    fun selectNextBlank(): Boolean {
        val start = selectIndex ?: -1
        splitInputViews.forEachIndexed { index, item ->
            if (index <= start) {
                return@forEachIndexed
            }
            if (item.text.isEmpty() && !disableIndice.contains(index)) {
                selectIndex = index
                invalidate()
                return true
            }
        }

        return false
    }

    /**
     * enableHideBoard runs first so that only the outer outline is drawn while the cells move.
     * Each view travels half the distance from its rect's midpoint to centerX: with centerX 200, a
     * left midpoint of 100 ends at +50 and a right midpoint of 300 at -50. When hideAfter is
     * false, the keyframes go out to that half distance at 25%, back at 50%, to 0.33 of it at 75%
     * (16.5 for 50) and home at the end.
     */
    fun getHorAnimation(hideAfter: Boolean, left: View, right: View, startX1: Float = 0f, startX2: Float = centerX.toFloat()): AnimatorSet {
        enableHideBoard()

        val rf1 = left.getRectF(startX1)
        val rf2 = right.getRectF(startX2)

        val c1X = (rf1.left + rf1.right) * 0.5f
        val c2X = (rf2.left + rf2.right) * 0.5f

        val animatorSet = if (hideAfter) {
            AnimatorSet().apply {
                playTogether(
                        AnimatorUtils.translateAnimator(at, left, horizontal = true, startX = 0f, endX = (centerX - c1X) * 0.5f),
                        AnimatorUtils.translateAnimator(at, right, horizontal = true, startX = 0f, endX = (centerX - c2X) * 0.5f)
                )
            }
        } else {
            AnimatorSet().apply {
                playTogether(
                        AnimatorUtils.keyframeAnimator(animationDurationFix(at).toInt() * 3, left, horizontal = true, reversed = false, Keyframe.ofFloat(0f, 0f),
                                Keyframe.ofFloat(0.25f, (centerX - c1X) * 0.5f),
                                Keyframe.ofFloat(0.5f, 0f),
                                Keyframe.ofFloat(0.75f, (centerX - c1X) * 0.5f * 0.33f),
                                Keyframe.ofFloat(1f, 0f)
                        ),
                        AnimatorUtils.keyframeAnimator(animationDurationFix(at).toInt() * 3, right, horizontal = true, reversed = false, Keyframe.ofFloat(0f, 0f),
                                Keyframe.ofFloat(0.25f, (centerX - c2X) * 0.5f),
                                Keyframe.ofFloat(0.5f, 0f),
                                Keyframe.ofFloat(0.75f, (centerX - c2X) * 0.5f * 0.33f),
                                Keyframe.ofFloat(1f, 0f)
                        )
                )
            }
        }

        // An interpolator set on an AnimatorSet is applied to every child animator, and Android
        // also calls onAnimationEnd after a cancel, so the callback receives hideAfter in either
        // case.
        animatorSet.apply {
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    onAnimationFinishedCallback?.invoke(hideAfter)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }

        return animatorSet
    }

    /**
     * This follows getHorAnimation along the Y axis against centerY, with no start offsets passed
     * to getRectF. In the keyframe branch the bottom view's offsets are the negation of the top
     * view's, so the two move in opposite directions by the same amount.
     */
    fun getVerAnimation(hideAfter: Boolean, top: View, bottom: View): AnimatorSet {
        enableHideBoard()

        val rf1 = top.getRectF()
        val rf2 = bottom.getRectF()

        val c1Y = (rf1.top + rf1.bottom) * 0.5f
        val c2Y = (rf2.top + rf2.bottom) * 0.5f

        val animatorSet = if (hideAfter) {
            AnimatorSet().apply {
                playTogether(
                        AnimatorUtils.translateAnimator(at, top, horizontal = false, startX = 0f, endX = (centerY - c1Y) * 0.5f),
                        AnimatorUtils.translateAnimator(at, bottom, horizontal = false, startX = 0f, endX = (centerY - c2Y) * 0.5f)
                )
            }
        } else {
            AnimatorSet().apply {
                playTogether(
                        AnimatorUtils.keyframeAnimator(animationDurationFix(at).toInt() * 3, top, horizontal = false, reversed = true, Keyframe.ofFloat(0f, 0f),
                                Keyframe.ofFloat(0.25f, (centerY - c1Y) * 0.5f),
                                Keyframe.ofFloat(0.5f, 0f),
                                Keyframe.ofFloat(0.75f, (centerY - c1Y) * 0.5f * 0.33f),
                                Keyframe.ofFloat(1f, 0f)
                        ),
                        // 下方格子与上方格子反向移动
                        AnimatorUtils.keyframeAnimator(animationDurationFix(at).toInt() * 3, bottom, horizontal = false, reversed = true, Keyframe.ofFloat(0f, 0f),
                                Keyframe.ofFloat(0.25f, -1f * ((centerY - c1Y) * 0.5f)),
                                Keyframe.ofFloat(0.5f, 0f),
                                Keyframe.ofFloat(0.75f, -1f * ((centerY - c1Y) * 0.5f) * 0.33f),
                                Keyframe.ofFloat(1f, 0f)
                        )
                )
            }
        }

        animatorSet.apply {
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    onAnimationFinishedCallback?.invoke(hideAfter)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }

        return animatorSet
    }

    /**
     * Only the corners of viewRectf that lie on the container's edge are rounded, and the path
     * runs clockwise.
     */
    fun buildRoundPath(containerRectf: RectF, viewRectf: RectF): Path {
        return Path().apply {
            addRoundRect(
                viewRectf,
                computeCornerRadii(containerRectf, viewRectf),
                Path.Direction.CW
            )
        }
    }

    fun getTagAt(index: Int): Any? {
        return splitViews.getOrNull(index)?.tag
    }

    fun getViewRect(view: View): RectF {
        return view.getRectF(offset, offset)
    }

    /**
     * No method here sets hideBoard back to false, so the grid stays in outline-only mode once
     * this is called.
     */
    fun enableHideBoard() {
        hideBoard = true
        invalidate()
    }

    abstract fun bindSplitItem(splitItem: CharacterDecomposition, position: Int)

    /**
     * Call this after splitViews, splitInputViews and disableIndice are set. Cells disabled at
     * this point get no listener, and later changes to disableIndice add or remove none, though
     * selectItem still rejects disabled indices at tap time. Every input view also gets the
     * PinyinTypefaceHelper typeface and localeChina.
     */
    fun bindClickListeners() {
        splitInputViews.forEach {
            PinyinTypefaceHelper.getInstance(context).setSpccTypeface(it)
            it.localeChina()
        }
        splitViews.forEachIndexed { index, item ->
            if (!disableIndice.contains(index)) {
                item.setOnClickListener {
                    selectItem(index)
                }
            }
        }
    }
}
