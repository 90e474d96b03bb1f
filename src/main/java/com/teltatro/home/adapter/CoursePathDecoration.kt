/*
 * Paints each visible course unit under the list items: a tinted background band, an optional
 * faded unit image, and the unit's path curve. onDraw walks the attached children and maps each
 * one to a unit index. For every index it fetches or builds a cached render state through
 * getUnitState. At the end of the pass, states for units not drawn are dropped unless their curve
 * is still animating. playAnimation2 switches a unit from cached RenderNode replay to direct
 * drawing for the length of its animation, and removeUnitState and clearUnitStates cancel curves
 * and request a redraw.
 */
package com.teltatro.home.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RenderNode
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.course2.Hc3Unit
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.alpha
import com.zalsalix.ext.dp
import com.zalsalix.ui.coursepath.CoursePathCurve

class CoursePathDecoration(private val adapter: HC3CourseAdapter, private val rv: RecyclerView) : RecyclerView.ItemDecoration() {
    private val paint = Paint()
    /**
     * Unit indices drawn in the current onDraw pass; cleared at the start of each pass and used at
     * its end to prune unitStates.
     */
    private val visitedUnits = mutableSetOf<Int>()
    /**
     * Filled lazily by getUnitState; an entry survives a frame only if its unit was drawn in that
     * frame or its curve is animating.
     */
    private val unitStates = mutableMapOf<Int, UnitRenderState>()

    private class UnitRenderState(
        val curve: CoursePathCurve,
        val background: GradientDrawable?,
        val alpha: Int
    ) {
        // Created on first visible draw and then reused; it is never attached to a window, so
        // onDraw measures and lays it out by hand.
        var imageView: ImageView? = null
        var animating: Boolean = false
        // Holds the recorded curve for replay; set to null when an animation starts so the next
        // static frame records afresh.
        var renderNode: RenderNode? = null
    }

    /**
     * Built once per index: the tint is the unit colour at 5% alpha, and the gradient runs from
     * the previous unit's tint to this one. For index 0, getOrNull(-1) gives null, so the first
     * unit has no gradient.
     */
    private fun getUnitState(unitIndex: Int): UnitRenderState {
        return unitStates.getOrPut(unitIndex) {
            val unit = adapter.getTopic(unitIndex)
            val alpha = ColorResources.getColorForCode(rv.context, unit.color).alpha(0.05f)
            val background: GradientDrawable? = adapter.date.topics.getOrNull(unitIndex - 1)?.let {
                val pre = ColorResources.getColorForCode(rv.context, it.color).alpha(0.05f)
                GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(pre, alpha))
            }
            CoursePathCurve(rv.context) { rv.invalidate() }
                .apply { initUnitPath(unit.pathInfo) }
                .let { UnitRenderState(it, background, alpha) }
        }
    }

    /**
     * While animating is true, onDraw draws the curve directly and pruning keeps the state; only
     * the curve's end callback clears the flag.
     */
    fun playAnimation2(unitIndex: Int, animKey: String?, end: () -> Unit) {
        val unitState = getUnitState(unitIndex)
        unitState.renderNode = null; unitState.animating = true
        unitState.curve.playAnimation(animKey) {
            unitState.animating = false
            end()
        }
    }

    fun removeUnitState(unitIndex: Int) {
        unitStates.remove(unitIndex)?.curve?.cancel()
        rv.invalidate()
    }

    fun clearUnitStates() {
        unitStates.values.forEach { it.curve.cancel() }
        unitStates.clear()
        rv.invalidate()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // draw unit curve line in this viewGroup
        val table = adapter.table
        visitedUnits.clear()
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val viewHolder = (parent.getChildViewHolder(view) as? HC3CourseAdapter.CourseViewHolder)
                ?: continue
            val row = viewHolder.row ?: continue
            // Rows of type 5 are skipped and draw nothing here.
            if (row.type == 5) continue
            val topicCount = adapter.date.topics.size
            if (row.unitIndex < 0 || row.unitIndex >= topicCount) continue
            // draw each unit only once per frame
            if (!visitedUnits.add(row.unitIndex)) continue
            // A row's y minus its offset inside the unit gives the unit's top, e.g. y 100 and
            // row.top 300 give -200, so the unit starts above the screen.
            val top = view.y.toInt() - row.top
            val height = table.unitHeights[row.unitIndex]
            // Only the first unit gets the table's top inset, and it shifts just the curve, not
            // the background.
            val paddingTop = if (row.unitIndex == 0) table.topInset else 0

            // draw background
            val unitState = getUnitState(row.unitIndex)
            val save = c.save()
            c.translate(0f, top.toFloat())
            // Clip the background to the unit bounds so it never bleeds into neighbouring units.
            val saveLayer = c.save()
            c.clipRect(0, 0, parent.width, height)
            // The gradient fills the first 160dp and the flat tint fills the rest down to height;
            // with no gradient the tint covers the whole unit.
            val backgroundHeight = if (unitState.background == null) 0 else 160.dp
            unitState.background?.also {
                it.setBounds(0, 0, parent.width, backgroundHeight)
                it.draw(c)
            }
            paint.color = unitState.alpha
            c.drawRect(0f, backgroundHeight.toFloat(), parent.width.toFloat(), height.toFloat(), paint)


            // draw unit img
            val topic = adapter.date.topics[row.unitIndex]
            if (topic.unitType != 1) {
                // The image's bottom edge sits 100dp above the unit's bottom. The check draws it
                // only while its 200dp span overlaps the parent vertically.
                val imgTops = height - 100.dp
                if (imgTops + top > 0 && imgTops + top - 200.dp < parent.height) {
                    unitState.imageView.let { imageView ->
                        val imageView = imageView ?: object : ImageView(rv.context) {
                            override fun setImageDrawable(drawable: Drawable?) {
                                super.setImageDrawable(drawable)
                                rv.invalidate() // redraw recyclerView once the image is loaded
                            }
                        }.apply {
                            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 200.dp)
                            adjustViewBounds = true
                            layout(0, 0, 200.dp, 200.dp)
                            unitState.imageView = this
                            ImageUtils.loadImageWithDecodeSize(
                                this.context, this,
                                Hc3Unit.getBgFilePath(topic.id, topic.hc3BgVersion),
                                Hc3Unit.getBgUrl(topic.id, topic.hc3BgVersion),
                                -1, null, 0.5f
                            )
                        }
                        // Nothing is drawn until a drawable has been loaded.
                        imageView.drawable?.also {
                                // The translate below right-aligns the image to this width, so its
                                // right edge lands 50dp past the list's right edge.
                                val width = rv.width + 50.dp
                                // Measure when a layout is pending or the view has not been laid out yet.
                                if (imageView.isLayoutRequested || imageView.width == 0) {
                                    imageView.measure(
                                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                                        View.MeasureSpec.makeMeasureSpec(200.dp, View.MeasureSpec.EXACTLY)
                                    )
                                    imageView.layout(0, 0, imageView.measuredWidth, imageView.measuredHeight)
                                }
                            val a = c.save()
                            c.translate((width - imageView.width).toFloat(), (imgTops - imageView.height).toFloat())
                            // 38 out of 255 draws the image at about 15% opacity.
                            it.alpha = 38
                            imageView.draw(c)
                            c.restoreToCount(a)
                        }
                    }
                }
            }
            // Drops the unit clip but keeps the translation to the unit's top for the curve.
            c.restoreToCount(saveLayer)


            // Draw the unit path curve, offset down by the top padding.
            c.translate(0f, paddingTop.toFloat())
            // On API 29+ cache the curve as a RenderNode so unchanged frames replay the display list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && c.isHardwareAccelerated && !unitState.animating) {
                // Clamped to at least 1 so the node gets a non-empty size even if the inset is not
                // less than the unit height.
                val pathHeight = (height - paddingTop).coerceAtLeast(1)
                val node = unitState.renderNode ?: RenderNode("CourseUnitPath").apply {
                    setClipToBounds(false)
                }.also { unitState.renderNode = it }
                // Re-records only when there is no display list yet or the width or height
                // changed.
                if (!node.hasDisplayList() || node.width != parent.width || node.height != pathHeight) {
                    node.setPosition(0, 0, parent.width, pathHeight)
                    // Record the whole path; it is replayed until the size changes.
                    node.beginRecording().let { renderCanvas ->
                        try {
                            // Infinite bounds record the full path, so the node can be replayed at
                            // any scroll position.
                            unitState.curve.drawUnitPath(renderCanvas, Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY)
                        } finally {
                            node.endRecording()
                        }
                    }
                }
                c.drawRenderNode(node)
            } else {
                // Passes the visible range in curve coordinates, e.g. top -200, no inset and
                // parent height 1000 give 200 to 1200.
                unitState.curve.drawUnitPath(c, (-top - paddingTop).toFloat(), (parent.height - top - paddingTop).toFloat())
            }
            c.restoreToCount(save)
        }

        // Off-screen units lose their state, which is rebuilt on return, but an animating unit is
        // kept so its callback still finds it.
        unitStates.entries.removeAll { it.key !in visitedUnits && !it.value.animating }
    }

}
