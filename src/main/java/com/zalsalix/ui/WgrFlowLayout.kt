/*
 * Arranges child views left to right in rows, wrapping to a new row when the next child plus its
 * margins would overflow the width inside the padding, and draws a horizontal stroke under each
 * row. onMeasure sizes the view through measureDimension. onLayout repeats the same wrapping pass
 * and stores each row's views, height, width and child widths in the PowerFlowLayoutHelp instance.
 * It then places the children bottom-aligned in their rows and builds the stroke paths that
 * dispatchDraw paints. When allowPuncStay is set, a WordLayout whose word type is 1 stays on the
 * current row instead of wrapping. Measurement reserves height for at least defaultLineNumber
 * rows, and onLayout builds at least that many stroke paths.
 */
package com.zalsalix.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.teltatro.AppResources
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.views.widgets.WordLayout
import com.zalsalix.ext.alpha
import com.zalsalix.utils.interfaces.WordSiblingCatcher
import com.zalsalix.utils.lesson.WordSiblingUtils

/**
 * 方向在LTR中，从左到右的流式布局,同时自定义了:allowPuncStay属性
 * 可设置标点符号在行宽不足时是否留在当前行。
 */
class WgrFlowLayout : ViewGroup,WordSiblingCatcher {

    companion object {
        private const val TAG = "PowerFlowLayout"

        /**
         * With Gravity_CENTER, onLayout centres each row horizontally and the whole block of rows
         * vertically; any other value starts rows at the left padding and the top spacing.
         */
        const val Gravity_LEFT = 1
        const val Gravity_CENTER = 2
    }

    /**
     * Holds the per-row lists that onLayout rebuilds on every pass, plus totalHeight, which
     * measureDimension writes and onLayout reads for vertical centring.
     */
    private val flowLayoutHelp = PowerFlowLayoutHelp()

    /**
     * Stays null when lineStrokeWidth is 0, and dispatchDraw then paints no strokes.
     */
    private var mLinePaint: Paint? = null

    // 标记是否允许查找相邻的单词 view
    var allowFindSibling = true

    //标点符号在行宽不足时不换行，留在当前行
    var allowPuncStay = false

    private var lineColorAlpha = 1f
    private var lineStrokeWidth: Int = 0
    private var defaultItemHeight: Int = 0
    /**
     * The constructor overwrites this from the attribute with a default of 0, so a view inflated
     * without that attribute reserves no minimum rows.
     */
    private var defaultLineNumber: Int = 2
    private var lineColor:Int = 0
    var gravity:Int = Gravity_LEFT

    var lineChangeCallback:LineChangeCallback? = null

    /**
     * onLayout treats currentLineCount as the last known row count. It seeds the count when it is
     * 0 and calls onChange whenever the count differs, but never writes it again, so the
     * implementation must store the new count to stop repeated calls.
     */
    interface LineChangeCallback{
        fun onChange(lineNum:Int)
        var currentLineCount:Int
    }

    /**
     * requestLayout is needed because the row count feeds both the minimum measured height and the
     * number of extra stroke paths.
     */
    fun setLineNum(num:Int) {
        defaultLineNumber = num
        requestLayout()
    }

    fun getTotalHeight():Int = flowLayoutHelp.totalLineHeight
    var topSpacing:Int = 0

    /**
     * Counts the rows recorded by the last onLayout, so it returns 0 before the first layout.
     */
    fun getLineNumber() = flowLayoutHelp?.mAllViews?.size ?: 0

    fun getDefaultItemHeight(): Int = defaultItemHeight

    fun setDefaultItemHeight(defaultItemHeight: Int) {
        this.defaultItemHeight = defaultItemHeight
        requestLayout()
    }

    /**
     * Attributes are read by position in the styleable array; spacing, stroke width and item
     * height fall back to dimension resources, and the paint is built only after the stroke width
     * is known.
     */
    constructor(context: Context,attrs: AttributeSet?):
            super(context,attrs){
        val ta = context.obtainStyledAttributes(attrs, AppResources.styleable.PT)
        gravity = ta.getInteger(1,Gravity_LEFT)
        lineColor = ta.getColor(3,0)
        lineColorAlpha = ta.getFloat(2,lineColorAlpha)
        topSpacing = ta.getDimensionPixelSize(6,
                resources.getDimensionPixelSize(R.dimen.textview_line_top_spacing))
        lineStrokeWidth = ta.getDimensionPixelSize(4,
                resources.getDimensionPixelSize(R.dimen.textview_line_stroke_width))
        defaultLineNumber = ta.getInteger(5,0)
        defaultItemHeight = ta.getDimensionPixelSize(0,
                resources.getDimensionPixelSize(R.dimen.practice_standard_item_height))
        ta.recycle()
        initPaint()
    }

    /**
     * No paint is created for a zero stroke width, so the row geometry still reserves no stroke
     * space and nothing is drawn.
     */
    private fun initPaint() {
        if(lineStrokeWidth == 0) return
        mLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mLinePaint!!.setColor(alpha(lineColor,lineColorAlpha))
        mLinePaint!!.setStyle(Paint.Style.STROKE)
        mLinePaint!!.setStrokeWidth(lineStrokeWidth.toFloat())
    }

    /**
     * Every child must carry MarginLayoutParams, because measuring, layout and the query methods
     * all cast to that type.
     */
    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return MarginLayoutParams(MarginLayoutParams.MATCH_PARENT,
                MarginLayoutParams.MATCH_PARENT)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return MarginLayoutParams(p)
    }


    /**
     * Because allowPuncStay is part of this check, callers that test it again get the same result.
     */
    private fun isPunc(v:View) = allowPuncStay
        && v is WordLayout && v.getWordType() == 1

    /**
     * Computes the content width (widest row) and height (sum of row heights, each plus the
     * stroke). For example, with 300 px inside the padding, three children 120, 120 and 100 wide
     * and 40 high, and stroke 2, the first two share a row (240). The third would reach 340, so
     * the row closes at 42 and 100 starts a new row; the result is width 240, height 84.
     */
    private fun measureDimension(widtInParent: Int,
                                 heightInParent: Int,
                                 widthMeasureSpec: Int,
                                 heightMeasureSpec: Int): IntArray{
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight

        //宽度和高度
        var width = 0
        var height = 0

        var lineWidth = 0
        //当前行最高的子View高度
        var lineHeight = 0

        val cCount = childCount

        for (i in 0 until cCount) {
            val child = getChildAt(i)


            measureChild(child, widthMeasureSpec, heightMeasureSpec)

            val lp = child.layoutParams as MarginLayoutParams
            //子View占据的宽度
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            //子View占据的高度
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin

            //换行
            if ((lineWidth + childWidth) > widtInParent - paddingLeft - paddingRight) {
                //标点留在当前行
                if(allowPuncStay && isPunc(child)) {
                    // A staying punctuation child extends the row past the available width, and
                    // later children then wrap after it.
                    lineHeight = Math.max(lineHeight,childHeight)
                    lineWidth += childWidth
                } else {
                    //计算宽度和高度
                    width = Math.max(lineWidth, width)
                    // Closing a row adds its tallest child plus the stroke; the overflowing child
                    // becomes the first item of the new row.
                    height += lineHeight + lineStrokeWidth
                    lineWidth = childWidth
                    lineHeight = childHeight
                }
            } else { // 未换行
                lineHeight = Math.max(lineHeight,childHeight)
                lineWidth += childWidth
            }

            //最后一个子View时计入最后一行
            if (i == cCount - 1) {
                // The last child closes the final row. With no children the loop never runs and
                // only the minimum height below applies.
                width = Math.max(width, lineWidth)
                height += lineHeight + lineStrokeWidth
            }
        }

        //至少保留默认行数的高度
        val minHeight = (defaultItemHeight + lineStrokeWidth) * defaultLineNumber
        // For example, item height 48, stroke 2 and 2 default rows give a minimum of 100 px.
        if(minHeight > height) {
            height = minHeight
        }

        // The shortfall is added only when the height is not fixed. onMeasure later adds
        // paddingTop, so the total top gap equals topSpacing; for example, paddingTop 4 and
        // topSpacing 10 add 6 here.
        if(View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
            if(paddingTop < topSpacing) {
                //加上距离顶部的留白
                height += topSpacing - paddingTop
            }
        }

        // Stored so that onLayout can centre the rows vertically against the measured content
        // height.
        flowLayoutHelp.totalHeight = height

        return intArrayOf(width, height)
    }

    /**
     * 绘制每行下方的横线
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so the strokes paint over them.
        super.dispatchDraw(canvas)
     if (mLinePaint != null) {
            for (path in flowLayoutHelp.mLinerPaths) {
                canvas.drawPath(path, mLinePaint!!)
            }
        }

    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // All row lists and paths are rebuilt from scratch; without clearing, rows from earlier
        // passes would accumulate and be laid out and drawn again.
        flowLayoutHelp.mAllViews.clear()
        flowLayoutHelp.mLineHeight.clear()
        flowLayoutHelp.mLinerPaths.clear()
        flowLayoutHelp.mLineWidth.clear()
        flowLayoutHelp.mEachWidthInEachLine.clear()

        val paddingLeft = paddingLeft
        val paddingRight = paddingRight

        // 当前进行onLayout中，父容器的宽度
        val width = measuredWidth

        var lineWidth = 0
        var lineHeight = 0

        var lineViews = mutableListOf<View>()
        var ele = mutableListOf<Int>()

        val cCount = childCount

        //遍历所有孩子
        for (i in 0 until cCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as MarginLayoutParams
            // Uses the sizes from onMeasure, so the wrapping matches measureDimension's pass as
            // long as the width is unchanged.
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            //换行?
            if (childWidth + lp.leftMargin + lp.rightMargin
                    + lineWidth > (width - paddingLeft - paddingRight)
            ) {
                //标点留在当前行，那么不换行
                if(allowPuncStay && isPunc(child)) {

                } else {
                    //记录上一行的view
                    //每行高度加上线宽
                    flowLayoutHelp.mLineHeight.add(lineHeight + lineStrokeWidth)

                    // The four lists stay index-aligned: entry i of each describes row i.
                    flowLayoutHelp.mAllViews.add(lineViews)

                    flowLayoutHelp.mLineWidth.add(lineWidth)

                    flowLayoutHelp.mEachWidthInEachLine.add(ele)


                    //换行置零
                    lineWidth = 0
                    lineHeight = 0

                    //换行置空
                    lineViews = mutableListOf()
                    ele = mutableListOf()
                }
             }

            // Runs after any wrap, so the child becomes the first item of a fresh row, or is
            // appended when punctuation stays.
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin)
            ele.add(childWidth)
            lineViews.add(child)
        }

        //完成最后一行的记录
        if (cCount > 0) {
            // Closes the final row; with no children every list stays empty and lines is 0.
            flowLayoutHelp.mLineHeight.add(lineHeight + lineStrokeWidth)
            flowLayoutHelp.mLineWidth.add(lineWidth)
            flowLayoutHelp.mAllViews.add(lineViews)
            flowLayoutHelp.mEachWidthInEachLine.add(ele)

        }

        //通过回调 告诉已经有几行字
        val lines = flowLayoutHelp.mAllViews.size

        // On the first layout the count is only recorded, so onChange fires only on later changes
        // in row count.
        lineChangeCallback?.let {
            if(it.currentLineCount == 0) {
                it.currentLineCount = lines
            } else if(it.currentLineCount != lines) {
                it.onChange(lines)
            }
        }


        // lineTop is the running bottom edge of the previous row, starting below the top spacing.
        var lineTop = topSpacing

        if(gravity == Gravity_CENTER) {
            // For example, a view 200 px high with content height 100 starts rows at 50, but never
            // above topSpacing.
            lineTop = (height - flowLayoutHelp.totalHeight) / 2
            if(lineTop <= topSpacing) {
                lineTop = topSpacing
            }
        }
        // Rows never start inside the top padding, whatever gravity chose.
        if(lineTop <= paddingTop) {
              lineTop = paddingTop
        }


        //遍历每一行
        for (i in 0 until lines) {
            val _width = width - paddingLeft - paddingRight
            val lineViewLis = flowLayoutHelp.mAllViews.get(i)

            lineHeight = flowLayoutHelp.mLineHeight.get(i)
            lineWidth = flowLayoutHelp.mLineWidth.get(i)



            var sL = paddingLeft

            if(gravity == Gravity_CENTER) {
                // For example, with 300 px available and a row 200 wide, the row starts 50 px
                // right of the left padding.
                sL +=  (_width - lineWidth) / 2
            }

            // lineTop now marks the bottom of this row, including its stroke band.
            lineTop += lineHeight

            for (j in lineViewLis.indices) {
                val child = lineViewLis[j]

                // GONE children are not positioned, but the horizontal offset still advances only
                // for placed children.
                if(child.visibility == View.GONE) continue
                val lp = child.layoutParams as MarginLayoutParams
                val left = sL + lp.leftMargin

                //底对齐（ 行底 - 线宽 - 高度 - 下边距 ）
                val top = lineTop - lineStrokeWidth - child.measuredHeight - lp.bottomMargin

                // Children are bottom-aligned on the stroke. For example, lineTop 20, a row height
                // of 44 (child 40 plus stroke 4) gives lineTop 64, so the child spans 20 to 60 and
                // the stroke band spans 60 to 64.
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)


                //左边的偏移: childWidth + margin
                sL += lp.leftMargin + child.measuredWidth + lp.rightMargin

            }

            //手画横线
            val p = Path()
            // The path runs along the middle of the stroke band and spans the full inner width,
            // whatever the row's own width.
            p.moveTo((paddingLeft).toFloat(),lineTop - lineStrokeWidth / 2.0f)
            p.lineTo((this.width - paddingRight).toFloat(),lineTop - lineStrokeWidth / 2.0f)
            flowLayoutHelp.mLinerPaths.add(p)


        }

        //添加一条线 如果 mLinerPaths 小于检测值就一直添加
        while (flowLayoutHelp.mLinerPaths.size < defaultLineNumber) {
            // Each extra empty row is spaced by the default item height plus the stroke, so the
            // reserved minimum rows also get strokes.
            lineTop += defaultItemHeight + lineStrokeWidth
            val p = Path()
            p.moveTo((paddingLeft).toFloat(),lineTop - lineStrokeWidth / 2.0f)
            p.lineTo((this.width - paddingRight).toFloat(),lineTop - lineStrokeWidth / 2.0f)
            flowLayoutHelp.mLinerPaths.add(p)
        }


    }

    /**
     * super.onMeasure only sets provisional dimensions; setMeasuredDimension below replaces them.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)

        val dimArray = measureDimension(widthSize,heightSize,widthMeasureSpec,heightMeasureSpec)

        val width: Int
        val height: Int
        // An exact size wins. Otherwise the content size from measureDimension plus padding is
        // used, even when it exceeds an AT_MOST limit.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize
        } else {
            width = dimArray[0] + paddingLeft + paddingRight
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize
        } else {

            height = dimArray[1] + paddingTop + paddingBottom
        }

        setMeasuredDimension(width, height)
    }

    /**
     * Returns where a child would land if appended, in the parent's coordinates (this view's
     * left/top added). If the child overflows the helper's lastLineWidth, the point is at the left
     * padding, totalLineHeight down; otherwise it sits after lastLineWidth at the top of the last
     * recorded row.
     */
    fun caculateNextPosition(child:View):Point {
        var spL = paddingLeft
        val spR = paddingRight
        val width = this.width
        val _width = width - spL - spR
        val childWidth = child.width
        val lp = child.layoutParams as MarginLayoutParams
        val lineHeight = flowLayoutHelp.totalLineHeight

        if (childWidth + lp.leftMargin + lp.rightMargin
                + flowLayoutHelp.lastLineWidth > _width) {
            return Point(left + paddingLeft + lp.leftMargin,
                top + lineHeight + lp.topMargin + paddingTop)

        } else {
            // Subtracting the last row's height moves from the helper's total height back up to
            // that row's top; with no recorded rows nothing is subtracted.
            val height = if (flowLayoutHelp.mLineHeight.size > 0) flowLayoutHelp.mLineHeight.get(flowLayoutHelp.mLineHeight.size - 1) else 0
            return Point(left + paddingLeft + lp.leftMargin + flowLayoutHelp.lastLineWidth
                    ,top + lineHeight - height + lp.topMargin + paddingTop)
        }


    }

    /**
     * 判断放入该 view 时是否会换行，且行数已达到默认行数
     */
    fun isGettingHeight(v:View):Boolean {
        // Uses the laid-out width of v, so v must already have been laid out, for example as a
        // child elsewhere.
        var spL = paddingLeft
        val spR = paddingRight
        val width = this.width
        val _width = width - spL - spR
        val childWidth = v.width
        val lp = v.layoutParams as MarginLayoutParams
        return childWidth + lp.leftMargin + lp.rightMargin +
                flowLayoutHelp.lastLineWidth > _width
                && flowLayoutHelp.mAllViews.size >= defaultLineNumber
    }


    /**
     * 获取 tag 对应的 view 在父布局中的位置
     */
    fun getPointByViewTag(tag:Any?):Point {
        // A child with this tag must exist; otherwise v is null and the call throws. The point is
        // in the parent's coordinates.
        val v = findViewWithTag<View>(tag)
        return Point(left + v.left, top + v.top)
    }

    /**
     * 获取 tag 对应的 view 的大小
     */
    fun getViewSizeByViewTag(tag:Any?):Point {
        val v = findViewWithTag<View>(tag)
        val width = v.right - v.left
        val height = v.bottom - v.top
        return Point(width,height)
    }


    /**
     * 判断移除 tag 对应的 view 后行数是否减少
     */
    fun isLosingHeightWhenViewRemoved(removedViewTag:Any?): Boolean {

        // While the layout has no more rows than the reserved minimum, removing a view cannot
        // lower the height, so no re-flow is needed.
        if(flowLayoutHelp.mEachWidthInEachLine.size <= defaultLineNumber) {
            return false
        }

        //当前view
        val t: View = findViewWithTag(removedViewTag) ?: return  false

        //记录每一行的宽度
        val _mEachWidthInEachLine = mutableListOf<MutableList<Int>>()
        var ele = mutableListOf<Int>()
        //父容器的宽度
        var spL = paddingLeft
        val spR = paddingRight
        val width = this.width
        val _width = width - spL - spR
        // 当前行的宽度
        var lineWidth = 0

        val cCount = childCount

        for (i in 0 until cCount) {

            val child = getChildAt(i)

            // The wrap pass is re-run as if the tagged view were gone, using the same punctuation
            // rule as onLayout.
            if(child == t) continue

            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth

            //是否换行
            if (childWidth + lp.leftMargin + lp.rightMargin
                + lineWidth > _width && !isPunc(child)) {

                //换行
                _mEachWidthInEachLine.add(ele)
                //换行置零
                lineWidth = 0
                //换行置空
                ele = mutableListOf()
            }

            lineWidth += childWidth + lp.leftMargin + lp.rightMargin
            //记忆单词宽度
            ele.add(childWidth)
        }

        //完成最后一行的记录
        if (cCount > 0) {
            // The result is true only when the re-flow yields fewer rows than the last onLayout
            // recorded.
            _mEachWidthInEachLine.add(ele)
        }

        //未删除时比删除后的lines大
        return  flowLayoutHelp?.mEachWidthInEachLine != null && _mEachWidthInEachLine.size < flowLayoutHelp.mEachWidthInEachLine.size

    }

    /**
     * When allowFindSibling is false, no lookup is made and an empty list is returned.
     */
    override fun findSibling(word: Word): List<View> {
        if(allowFindSibling) {
            return WordSiblingUtils.findAllWordSiblingView(this,word)
        }
        return  emptyList()
    }
}
