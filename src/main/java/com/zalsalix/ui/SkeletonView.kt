/*
 * Draws one or more slanted light bars (parallelograms) over a view and slides them sideways to
 * make a shine or skeleton sweep. Each animator only moves the shared `offset` field and calls
 * invalidate(); onDraw then rebuilds every bar's Path, shifted by `offset`. Bars come from one of
 * three sources: the built-in pair (skeletonWidth plus a spaceBetween-wide strip),
 * `customSkeletons`, or a preset picked by `customType`. The presets run on every draw and also
 * overwrite `angle`, the paint colour and sometimes its shader. Geometry reads
 * measuredWidth/height, so bars only have a sensible size after layout.
 */
package com.zalsalix.ui

import com.teltatro.R
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.annotation.AttrRes

import com.zalsalix.ext.alpha
import com.zalsalix.ext.getDp
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible

import kotlin.math.roundToInt
import kotlin.math.tan


class SkeletonView : View {

    companion object {

        /**
         * One bar: left x of its bottom edge before `offset` is added, slant in degrees,
         * horizontal width in px, and an optional height (null means the view's height).
         */
        class Skeleton(
            var fromLeft: Int,
            var angle: Float,
            var width: Int,
            var height: Int? = null,
        )

        /**
         * width 指 骨架线条的可见宽度
         *
         * height 指 骨架线条的纵轴高度
         *
         * angle 指与水平面的夹角（度）
         */
        fun getSkeletonPath(
            fromLeft: Int,
            angle: Float,
            width: Int,
            height: Int
        ): Path {
            /**
             * Right x of the bottom edge; the top edge is the same span shifted right.
             */
            val toLeft = fromLeft + width // 填充宽度
            val angle = Math.toRadians(angle.toDouble()) // 度转为弧度

            /**
             * Horizontal shift of the top edge relative to the bottom. Example: height 100, angle
             * 45° gives tan = 1, so x = 100; with fromLeft 0 and width 60 the corners are (100,0),
             * (160,0), (60,100), (0,100). Near 90° x tends to 0, so the bar becomes a rectangle.
             */
            val x = 1f * height / tan(angle) // 斜切的水平距离
            val path = Path()
            // 左上角 -> 右上角 -> 右下角 -> 左下角
            path.moveTo((fromLeft + x).toFloat(), 0f)
            path.lineTo((toLeft + x).toFloat(), 0f)
            path.lineTo(toLeft.toFloat(), height.toFloat())
            path.lineTo(fromLeft.toFloat(), height.toFloat())
            path.close()
            return path
        }
    }

    // 指定骨架线条组成，优先级比[customType]高，只对[usingCustomPath]==true生效
    var customSkeletons: List<Skeleton>? = null
        set(value) {
            // Assigning a new list redraws at once; changing customType alone does not.
            field = value
            invalidate()
        }
    // 默认骨架线条组成，只对[usingCustomPath]==true生效
    var customType: Int = 0

    // 骨架位移
    var offset = 0
    /** 使用自定义位置绘制骨架 */
    var usingCustomPath: Boolean = false
        set(value) {
            // Custom mode starts with white at 10% alpha; a preset chosen in onDraw may replace
            // this colour.
            paint.color = context.requireColor(R.color.ui_white).alpha(0.1f)
            field = value
        }

    var skeletonWidth: Int = 60.getDp() // dp，宽度
    var spaceBetween: Int = 20.getDp() // dp，间距
    var angle = 75f // 与水平面夹角（度）

    /**
     * Default colour is white at 50% alpha. There is no shader until a preset or setHighlightColor
     * changes it.
     */
    private val paint = Paint().apply { color = context.requireColor(R.color.ui_white).alpha(0.5f) }

    // 每段的 (宽度, 左侧间距)，单位 dp
    val size = listOf(10 to 0, 15 to 5, 20 to 10, 15 to 5, 10 to 10)

    /**
     * The XML-inflation constructors chain down to the three-argument form, which passes
     * defStyleRes 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int)
            : super(context, attrs, defStyleAttr, 0)

    // 动画
    // duration 总时间，单位毫秒
    fun crossOnce(
        durationMillis: Long,
        progress: Float = 1f,
        endCall: Function0<Unit>,
    ): ValueAnimator {
        // The view stays hidden until the animator reports start, so the bar is never drawn at a
        // stale offset.
        invisible()

        val duration = durationMillis.coerceAtLeast(1)

        val progress = progress.coerceIn(0f, 1f)

        // Sweep range is measured in the parent's coordinates, falling back to this view's own
        // width; clamping to at least 1 keeps the maths finite for an unlaid-out view.
        val w = ((parent as? View)?.width ?: width).toFloat().coerceAtLeast(1f)

        val from = left.toFloat() // 相对父布局
        val to = width.toFloat().coerceAtLeast(1f)
        // Target position of the bar in this view's local coordinates. Example: parent width 1000,
        // progress 0.5 and left 100 give toB = 400.
        val toB = w * progress - from

        val tanValue = tan(Math.toRadians(angle.toDouble()))
        // tan = 0 (angle 0°) would divide by zero, so the slant is treated as zero instead.
        val x = if (tanValue == 0.0) 0f else (height / tanValue).toFloat() // 左下角斜切x的距离

        // Ends with the bar's centre (half slant plus half width) on the progress point. With toB
        // 400, x 13.4 and skeletonWidth 180, end = 400 − 96.7 = 303.3. A mirrored view (scaleX <
        // 0) measures from the opposite side instead: with width 300, end = 300 − 400 − 96.7 =
        // −196.7.
        val end = if (scaleX < 0f) to - toB - (x * 0.5f + skeletonWidth * 0.5f) else toB - (x * 0.5f + skeletonWidth * 0.5f)
        // Starts one full measured width to the left, so the bar enters from off-screen.
        val start = -measuredWidth.toFloat()
        val delta = end - start

        val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            this.duration = duration
            addUpdateListener {
                val value = it.animatedValue as Float
                offset = (start + value * delta).toInt()
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    visible()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // Android calls onAnimationEnd after onAnimationCancel, so the `finished` flag makes
            // sure the view is hidden and endCall runs exactly once.
            addListener(object : AnimatorListenerAdapter() {
                private var finished = false
                private fun finishOnce() {
                    if (finished) return
                    finished = true
                    invisible()
                    endCall.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    finishOnce()
                }

                override fun onAnimationCancel(animation: Animator) {
                    finishOnce()
                }
            })
            // Unlike crossThrough(), this method starts the animator itself.
            start()
        }
        return valueAnimator
    }

    /**
     * 手动，周期性，一直移动
     */
    fun crossThrough(): ValueAnimator {
        invisible()
        // Values run 0..3 but only the part at or below 1 moves the bar; the rest of each 3000 ms
        // cycle is an idle pause. Because the interpolator is applied first, the sweep covers
        // about the first 40% of the cycle. The caller must call start().
        val durationValueAnimator = ValueAnimator.ofFloat(0f, 3f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 3000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val progress = it.animatedValue as Float
                // 周期性
                if (progress > 1f) return@addUpdateListener
                // 骨架起始位置
                val start = -measuredWidth

                val end = width * 2

                // Offset goes from −measuredWidth to 2 × width, so the bar leaves well past the
                // right edge before the pause.
                offset = (start + (progress * 1f) * (end + measuredWidth)).toInt()
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    visible()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        return durationValueAnimator
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        // Default pair: the main bar of skeletonWidth, then a gap of spaceBetween, then a second
        // bar that is also spaceBetween wide.
        if (!usingCustomPath) {
            val left = offset
            c.drawPath(getSkeletonPath(left, angle, skeletonWidth, height), paint)
            c.drawPath(
                getSkeletonPath(
                    left + skeletonWidth + spaceBetween, angle,
                    spaceBetween, height
                ), paint
            )
            return
        }

        // An explicit list wins; otherwise the preset is rebuilt on every frame, and building it
        // also mutates angle and paint.
        val list = customSkeletons ?: when (customType) {
            1 -> {
                showInShareCard()
            }
            2 -> {
                showInBadgeShareCard()
            }
            3 -> {
                showInPPTab()
            }
            4 -> {
                showInPPButton()
            }
            5 -> {
                showInStreakMilestone()
            }
            else -> {
                showInEncourageLabel()
            }
        }
        // Each bar is shifted by the current animation offset; a null height falls back to the
        // view's height.
        list.forEach { edit ->
            c.drawPath(
                getSkeletonPath(
                    offset + edit.fromLeft,
                    edit.angle,
                    edit.width,
                    edit.height ?: height,
                ), paint
            )
        }
    }

    /**
     * Clears any gradient a preset set, so the plain colour shows. Presets 1, 2 and 5 install a
     * shader again on their next draw.
     */
    fun setHighlightColor(color: Int) {
        paint.shader = null
        paint.color = color
        invalidate()
    }

    //region 自定义数据
    fun showInShareCard(): List<Skeleton> {
        // Yellow that fades from 70% alpha at the top to transparent at the bottom.
        val color = Color.parseColor("#FFE600")
        return createMilestoneSkeletons(
            startColor = color.alpha(0.7f),
            endColor = color.alpha(0f),
        )
    }

    fun showInBadgeShareCard(): List<Skeleton> {
        val w = measuredWidth
        angle = 45f
        // Three 45° bars sized from the measured width; the first two are separated by a 0.21w gap
        // and the last two by a size3 (0.12w) gap.
        val size0 = w * 0.17F

        val size1 = w * 0.38F

        val size2 = w * 0.22F

        val size3 = w * 0.12F
        val skeletons = mutableListOf<Skeleton>()
        // Example w = 1000: bar 0 starts at −266 − 210 − 170 = −646 and is 170 wide; bar 1 starts
        // at −266 and is 380 wide (ends at 114); bar 2 starts at 120 + 114 = 234 and is 220 wide.
        skeletons.add(
            Skeleton(
                (-0.7f * size1).roundToInt() - (0.21f * w).roundToInt() - size0.roundToInt(), angle,
                size0.roundToInt(), measuredHeight
            )
        )
        skeletons.add(
            Skeleton(
                (-0.7f * size1).roundToInt(), angle,
                size1.roundToInt(), measuredHeight
            )
        )
        skeletons.add(
            Skeleton(
                size3.roundToInt() + (0.30f * size1).roundToInt(), angle,
                size2.roundToInt(), measuredHeight
            )
        )
        val h = height.toFloat()

        // Both ends use the same colour, so the fill is a uniform 15% white.
        val gradient = LinearGradient(
            0f, 0f, 0f, h,
            context.requireColor(R.color.ui_white).alpha(0.15f),
            context.requireColor(R.color.ui_white).alpha(0.15f),
            Shader.TileMode.CLAMP
        )   // Position 颜色开始 与 颜色结束
        paint.shader = gradient
        paint.color = context.requireColor(R.color.ui_white)
        return skeletons
    }

    fun showInStreakMilestone(): List<Skeleton> {
        // Same layout as the share card, but white fading from 15% to 0.
        val color = context.requireColor(R.color.ui_white)
        return createMilestoneSkeletons(
            startColor = color.alpha(0.15f),
            endColor = color.alpha(0f),
        )
    }

    fun showInPPButton(): List<Skeleton> {

        val w = measuredWidth
        // Four 45° bars with widths 0.35w, 0.18w, 0.09w and 0.24w and gaps of 0.23w, 0.07w and
        // 0.26w. Example w = 1000: starts at −390, 190, 440 and 790.
        angle = 45f
        // 水平距离为基准 计算其他值
        val size0 = w * 0.35F
        val heightRate0 = 0.18F * w
        val heightRate1 = 0.09F * w
        val heightRate2 = 0.24F * w
        // 画布从左到右,矩形填充右边
        val collections = mutableListOf<Skeleton>()
        //第一根
        val fillLeft0 = -w * 1 * 0.39F
        collections.add(
            // 左上方的点,和矩形的左下角的点,形成直线,矩形的高度就是直线的长度
            Skeleton(
                fromLeft = fillLeft0.roundToInt(),
                angle = angle,
                width = size0.roundToInt(),
                height = measuredHeight
            )
        )
        // 第二根
        val fillLeft1 = fillLeft0 + size0 + 0.23F * w
        // 初始left +初始宽度+间距
        collections.add(
            Skeleton(
                fillLeft1.roundToInt(),
                angle, heightRate0.roundToInt(), measuredHeight
            )
        )
        // 第三根
        val heightRate4 = 0.07F * w
        // 初始left+初始宽度+间距
        val fillLeft2 = fillLeft1 + heightRate0 + heightRate4
        collections.add(
            Skeleton(
                fillLeft2.roundToInt(),
                angle, heightRate1.roundToInt(), measuredHeight
            )
        )
        //第四根
        val heightRate3 = 0.26F * w
        val fillLeft3 = fillLeft2 + heightRate1 + heightRate3
        // 初始left+初始宽度+间距
        collections.add(
            Skeleton(
                fillLeft3.roundToInt(),
                angle, heightRate2.roundToInt(), measuredHeight
            )
        )
        // 颜色
        paint.color = context.requireColor(R.color.ui_white).alpha(0.3f)
        return collections
    }

    fun showInPPTab(): List<Skeleton> {
        val w = measuredWidth
        // Three 45° bars with widths 0.19w, 0.27w and 0.21w and gaps of 0.35w and 0.16w. Example w
        // = 1000: starts at −260, 280 and 710.
        angle = 45f
        val size0 = w * 0.19F

        val size1 = w * 0.27F

        val size2 = w * 0.21F
        // 画布从左到右,矩形填充右边
        val collections = mutableListOf<Skeleton>()
        val fillLeft0 = -w * 1 * 0.26F
        collections.add(
            // 左上方的点,和矩形的左下角的点,形成直线,矩形的高度就是直线的长度
            Skeleton(
                fromLeft = fillLeft0.roundToInt(),
                angle = angle,
                width = size0.roundToInt(),
                height = measuredHeight
            )
        )
        // 第二根
        val fillLeft1 = fillLeft0 + size0 + 0.35F * w
        // 初始left +初始宽度+间距
        collections.add(
            Skeleton(
                fillLeft1.roundToInt(),
                angle, size1.roundToInt(), measuredHeight
            )
        )
        // 第三根
        val heightRate3 = 0.16F * w
        val fillLeft2 = fillLeft1 + size1 + heightRate3
        collections.add(
            Skeleton(
                fillLeft2.roundToInt(),
                angle, size2.roundToInt(), measuredHeight
            )
        )
        paint.color = context.requireColor(R.color.ui_white).alpha(0.3f)
        return collections
    }

    // 鼓励标签
    fun showInEncourageLabel(): List<Skeleton> {
        val w = measuredWidth
        // 动画范围在 -dx ~ w+dx,过滤x,才是实际的左右两侧
        val dx = 1f * height / tan(Math.toRadians(angle.toDouble()))
        // Total of all widths plus left gaps from `size` = 100 dp, converted to px.
        val allWidth = size.sumOf { it.first + it.second }.getDp()
        // 居中=(w-allWidth-dx)*0.5
        var from = ((w - allWidth - dx) * 0.5f).roundToInt()
        // `from.apply { }` returns the value of `from` from before the increment. So each bar
        // starts at the running position plus its gap, and the position then advances by gap plus
        // width. With density 1, w = 300 and start 95, the bars start at 95, 110, 135, 160 and
        // 185. Each bar keeps the current `angle` and has null height.
        return size.map { index ->
            val froms = Skeleton(
                fromLeft = from.apply { from += index.second.getDp() + index.first.getDp() } + index.second.getDp(),
                angle = angle,
                width = index.first.getDp(),
                height = null,
            )

            return@map froms
        }
    }
    //endregion

    //region 通用动画
    // 在宽度范围内移动
    fun simpleAnimation(repeatCount: Int = ValueAnimator.INFINITE) {
        invisible()
        // animatedFraction is 0..1, so each 500 ms cycle moves the offset from −width to 0.
        val durationValueAnimator = ValueAnimator.ofFloat(0f, 200f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 500
            this.repeatCount = repeatCount
            addUpdateListener {
                val animatedFraction = it.animatedFraction
                if (animatedFraction < 100.0f) {
                    offset =
                        (-width + (animatedFraction * 1f) * width).toInt()
                    invalidate()
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    visible()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    fun startSpeakingPerfectAnimation(repeatCount: Int = -1) {
        invisible()
        //*2:骨架宽度和间宽
        val x = 1f * height / tan(Math.toRadians(angle.toDouble()))
        // Distance covered by the slant, the main bar, the gap and the second bar. Starting at
        // −rootDx hides the whole pair, and ending at width pushes it fully out on the right.
        val rootDx = x + (skeletonWidth + spaceBetween * 2)
        val durationValueAnimator = ValueAnimator.ofFloat(0f, 200f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 2000
            // The default −1 equals ValueAnimator.INFINITE.
            this.repeatCount = repeatCount
            addUpdateListener {
                var animatedFraction = it.animatedFraction
                if (animatedFraction < 100.0f) {
                    offset =
                        (-rootDx + (animatedFraction * 1f) * (width + rootDx)).toInt()
                    invalidate()
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    visible()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    /*
    * 多次从左走到右
    */
    fun crossThrough(fullDuration: Long, delay: Long): ValueAnimator {
        // Non-positive durations or a negative delay throw IllegalArgumentException.
        require(fullDuration > 0)
        require(delay >= 0)

        invisible()

        val duration = delay + fullDuration
        // 从左走到右
        val offsetEvaluator = AccelerateDecelerateInterpolator()
        // 空置延时
        val decorateTime = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val progress = it.animatedFraction
                val interpolation = offsetEvaluator
                    .getInterpolation((progress * duration / fullDuration).coerceIn(0f, 1f))
                val newOffset = (-measuredWidth + interpolation * (width * 2 + measuredWidth)).toInt()
                // During the idle part the offset stops changing, so redraws are skipped. The
                // caller must call start().
                if (offset != newOffset) {
                    offset = newOffset
                    invalidate()
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    visible()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        return decorateTime
    }

    //endregion

    private fun createMilestoneSkeletons(startColor: Int, endColor: Int): List<Skeleton> {
        val w = measuredWidth
        val widthRate0 = 0.365F
        val widthRate1 = 0.22F
        val heightRate1 = 0.15F * w

        // Two 67° bars: one 0.365w wide at 0, then a 0.15w gap, then one 0.22w wide. Example w =
        // 1000: spans 0..365 and 515..735.
        angle = 67f
        val part0Width = widthRate0 * w
        val part1Width = widthRate1 * w

        val skeletons = mutableListOf<Skeleton>()
        skeletons.add(
            Skeleton(
                fromLeft = 0,
                angle = angle,
                width = part0Width.roundToInt(),
                height = measuredHeight,
            )
        )
        skeletons.add(
            Skeleton(
                fromLeft = part0Width.roundToInt() + heightRate1.roundToInt(),
                angle = angle,
                width = part1Width.roundToInt(),
                height = measuredHeight,
            )
        )

        val h = height.toFloat()
        // Vertical gradient from startColor at the top to endColor at the view's bottom; CLAMP
        // holds the end colours beyond that range.
        val gradient = LinearGradient(
            0f, 0f, 0f, h,
            startColor,
            endColor,
            Shader.TileMode.CLAMP,
        )
        paint.shader = gradient
        paint.color = context.requireColor(R.color.ui_white)
        return skeletons
    }
}
