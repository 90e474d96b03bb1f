/*
 * Draws a character-split card for one surround pattern, with the card outline cut into two
 * path-shaped slots that each hold an input text view. bindSplitItem fills the base SplitView
 * state with the slot views, input views and expected component ids. Each layout pass runs
 * updateSlotGeometry, which builds the slot paths for the pattern, stores their union as
 * finalPath, turns them into Regions and lays each slot view into its text rectangle. onTouchEvent
 * hit-tests against those exact slot shapes, not their bounding boxes, and turns a press and
 * release on the same slot into selectItem.
 */
package com.teltatro.charlesson.view

import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.CharacterDecomposition
import com.teltatro.databinding.BaseTwoLineCardBinding
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.localeChina
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

class KoMetaPathSplitView(context: Context, private val pattern: KoMetaPathSplitPattern) : SplitView(context) {
    private val binding: BaseTwoLineCardBinding
    private val slotViews: List<FrameLayout>
    private val inputViews: List<TextView>
    /**
     * Slot index under the last ACTION_DOWN; null when the gesture did not start on a slot.
     */
    private var pressedIndex: Int? = null
    /**
     * Index-aligned with splitPaths and empty until the first layout with a non-zero container, so
     * touches before then find no slot.
     */
    private var slotRegions: List<Region> = emptyList()

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<BaseTwoLineCardBinding>(inflater, R.layout.layout_ko_meta_path_split_view, this, true)
        slotViews = listOf(binding.view1Input, binding.view2Input)
        inputViews = listOf(binding.input1, binding.input2)
        // A ViewGroup skips onDraw unless told otherwise, and the slot shapes are painted by this
        // view itself.
        setWillNotDraw(false)
        clipChildren = false
        isClickable = true
        usePathBackground = true

        // With two slot views and every pattern at two slots, both slots stay visible.
        slotViews.forEachIndexed { index, slotView ->
            slotView.visibility = if (index < pattern.slotCount) View.VISIBLE else View.GONE
        }
    }

    override fun bindSplitItem(structure: CharacterDecomposition, position: Int) {
        splitViews = slotViews.take(pattern.slotCount)
        splitInputViews = inputViews.take(pattern.slotCount)
        // Answers are the first slotCount component ids in order, index-aligned with the slots; a
        // decomposition with fewer components gives a shorter list.
        splitAnswers = structure.components.map { it.component.id }.take(pattern.slotCount)

        splitInputViews.forEach {
            it.text = ""
            it.localeChina()
            PinyinTypefaceHelper.getInstance(context).setSpccTypeface(it)
        }
        defaultIndice = splitInputViews.indices.toList()
        shoudInputKeys = splitAnswers
        invalidate()
    }

    override fun onFilledChanged(filled: Boolean) {
        // In LOWER_LEFT_SURROUND the first slot is the lower L-shape and the second sits above it,
        // so input2 is passed first; LEFT_SURROUND is the only side-by-side layout and gets a
        // horizontal animation using each slot's x in this view's coordinates.
        val animSet = when (pattern) {
            KoMetaPathSplitPattern.FULL_SURROUND,
            KoMetaPathSplitPattern.TOP_SURROUND,
            KoMetaPathSplitPattern.UPPER_LEFT_SURROUND -> getVerAnimation(filled, binding.input1, binding.input2)
            KoMetaPathSplitPattern.LOWER_LEFT_SURROUND -> getVerAnimation(filled, binding.input2, binding.input1)
            KoMetaPathSplitPattern.LEFT_SURROUND -> getHorAnimation(
                filled,
                binding.input1,
                binding.input2,
                binding.container.x + binding.view1Input.x,
                binding.container.x + binding.view2Input.x
            )
        }
        animSet.start()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after super has positioned the container, because the slot shapes depend on its
        // final bounds, and it re-lays the slot views over what super placed.
        updateSlotGeometry()
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false drops the whole gesture, so no later events of it arrive here.
        if (lockClick) {
            return false
        }

        return when (event.actionMasked) {
            // Down is consumed only on a slot; returning false elsewhere means this view gets no
            // further events for that gesture.
            MotionEvent.ACTION_DOWN -> {
                pressedIndex = findSlotAt(event.x, event.y)
                isPressed = pressedIndex != null
                pressedIndex != null
            }
            MotionEvent.ACTION_UP -> {
                // A click only counts when released over the same slot it was pressed on
                val releasedIndex = findSlotAt(event.x, event.y)
                val index = pressedIndex?.takeIf { it == releasedIndex }
                pressedIndex = null
                isPressed = false
                if (index != null) {
                    // Runs any click listener on this view before the slot is selected.
                    performClick()
                    selectItem(index)
                }
                true
            }
            MotionEvent.ACTION_MOVE -> pressedIndex != null
            MotionEvent.ACTION_CANCEL -> {
                pressedIndex = null
                isPressed = false
                true
            }
            else -> super.onTouchEvent(event)
        }
    }

    private fun updateSlotGeometry() {
        val rect = RectF(
            binding.container.x + offset,
            binding.container.y + offset,
            binding.container.x + binding.container.width - offset,
            binding.container.y + binding.container.height - offset
        )
        // Before the container has a size there is nothing to build, so the previous paths and
        // regions are kept.
        if (rect.width() <= 0f || rect.height() <= 0f) {
            return
        }

        centerX = rect.centerX().roundToInt()
        centerY = rect.centerY().roundToInt()

        val slots = buildSlotsForPattern(rect)
        splitPaths = slots.map { it.path }
        finalPath = Path().apply {
            splitPaths.forEach { addPath(it) }
        }

        // Floor and ceil widen the clip so fractional path edges are not cut off, e.g. edges at
        // 12.6 and 387.4 give 12 and 388.
        val bounds = Region(
            floor(rect.left).toInt(),
            floor(rect.top).toInt(),
            ceil(rect.right).toInt(),
            ceil(rect.bottom).toInt()
        )
        slotRegions = splitPaths.map { it.toRegion(bounds) }
        slots.forEachIndexed { index, slot -> layoutSlotView(slotViews[index], slot.textRect) }
        invalidate()
    }

    private fun buildSlotsForPattern(rect: RectF): List<SlotGeometry> {
        return when (pattern) {
            KoMetaPathSplitPattern.FULL_SURROUND -> buildFullSurroundSlots(rect)
            KoMetaPathSplitPattern.LOWER_LEFT_SURROUND -> buildLowerLeftSlots(rect)
            KoMetaPathSplitPattern.TOP_SURROUND -> buildTopSurroundSlots(rect)
            KoMetaPathSplitPattern.LEFT_SURROUND -> buildLeftSurroundSlots(rect)
            KoMetaPathSplitPattern.UPPER_LEFT_SURROUND -> buildUpperLeftSlots(rect)
        }
    }

    /**
     * For rect (0,0,400,400) the inner slot is (100,100,300,300), the outer slot is the rounded
     * outline minus it, and the outer slot's text goes in the top band (0,0,400,100).
     */
    private fun buildFullSurroundSlots(rect: RectF): List<SlotGeometry> {
        val innerRect = RectF(
            rect.left + rect.width() * 0.25f,
            rect.top + rect.height() * 0.25f,
            rect.right - rect.width() * 0.25f,
            rect.bottom - rect.height() * 0.25f
        )
        val innerPath = innerRect.toRectPath()
        val gutterPath = subtractPath(rect.toRoundedPath(), innerPath)
        return listOf(
            SlotGeometry(gutterPath, RectF(rect.left, rect.top, rect.right, innerRect.top)),
            SlotGeometry(innerPath, innerRect)
        )
    }

    /**
     * For rect (0,0,400,400) the right slot is (120,100,400,300) clipped to the rounded outline;
     * the cut reaches offset past the right edge so the left slot is open on that side, and its
     * text uses the strip (0,0,120,400).
     */
    private fun buildLeftSurroundSlots(rect: RectF): List<SlotGeometry> {
        val rightRect = RectF(
            rect.left + rect.width() * 0.3f,
            rect.top + rect.height() * 0.25f,
            rect.right,
            rect.bottom - rect.height() * 0.25f
        )
        val basePath = rect.toRoundedPath()
        val leftPath = subtractPath(basePath, RectF(rightRect.left, rightRect.top, rect.right + offset, rightRect.bottom).toRectPath())
        val rightPath = intersectPath(basePath, rightRect.toRectPath())
        return listOf(
            SlotGeometry(leftPath, RectF(rect.left, rect.top, rightRect.left, rect.bottom)),
            SlotGeometry(rightPath, rightRect)
        )
    }

    /**
     * For rect (0,0,400,400) the upper slot is (120,0,400,280) and the lower L-shape's text goes
     * in the band (0,280,400,400).
     */
    private fun buildLowerLeftSlots(rect: RectF): List<SlotGeometry> {
        val upperRect = RectF(
            rect.left + rect.width() * 0.3f,
            rect.top,
            rect.right,
            rect.bottom - rect.height() * 0.3f
        )
        val basePath = rect.toRoundedPath()
        val lowerPath = subtractPath(basePath, RectF(upperRect.left, rect.top - offset, rect.right + offset, upperRect.bottom).toRectPath())
        val upperPath = intersectPath(basePath, upperRect.toRectPath())
        return listOf(
            SlotGeometry(lowerPath, RectF(rect.left, upperRect.bottom, rect.right, rect.bottom)),
            SlotGeometry(upperPath, upperRect)
        )
    }

    /**
     * The inner slot here is the plain rectangle, not clipped to the rounded outline, so its
     * bottom corners stay square; for rect (0,0,400,400) it is (100,120,300,400) and the top text
     * band is (0,0,400,120).
     */
    private fun buildTopSurroundSlots(rect: RectF): List<SlotGeometry> {
        val bottomRect = RectF(
            rect.left + rect.width() * 0.25f,
            rect.top + rect.height() * 0.3f,
            rect.right - rect.width() * 0.25f,
            rect.bottom
        )
        val basePath = rect.toRoundedPath()
        val topPath = subtractPath(basePath, RectF(bottomRect.left, bottomRect.top, bottomRect.right, rect.bottom + offset).toRectPath())
        return listOf(
            SlotGeometry(topPath, RectF(rect.left, rect.top, rect.right, bottomRect.top)),
            SlotGeometry(bottomRect.toRectPath(), bottomRect)
        )
    }

    /**
     * For rect (0,0,400,400) the lower-right slot is (120,120,400,400) clipped to the outline, and
     * the upper L-shape's text band is (0,0,400,120).
     */
    private fun buildUpperLeftSlots(rect: RectF): List<SlotGeometry> {
        val lowerRect = RectF(
            rect.left + rect.width() * 0.3f,
            rect.top + rect.height() * 0.3f,
            rect.right,
            rect.bottom
        )
        val basePath = rect.toRoundedPath()
        val upperPath = subtractPath(basePath, RectF(lowerRect.left, lowerRect.top, rect.right + offset, rect.bottom + offset).toRectPath())
        val lowerPath = intersectPath(basePath, lowerRect.toRectPath())
        return listOf(
            SlotGeometry(upperPath, RectF(rect.left, rect.top, rect.right, lowerRect.top)),
            SlotGeometry(lowerPath, lowerRect)
        )
    }

    private fun RectF.toRoundedPath(): Path = Path().apply {
        addRoundRect(this@toRoundedPath, corner, corner, Path.Direction.CW)
    }

    private fun RectF.toRectPath(): Path = Path().apply {
        addRect(this@toRectPath, Path.Direction.CW)
    }

    /**
     * Works on a copy so the base path shared with intersectPath stays intact.
     */
    private fun subtractPath(base: Path, target: Path): Path {
        val result = Path(base)
        result.op(target, Path.Op.DIFFERENCE)
        return result
    }

    private fun intersectPath(base: Path, target: Path): Path {
        val result = Path(base)
        result.op(target, Path.Op.INTERSECT)
        return result
    }

    private fun Path.toRegion(bounds: Region): Region {
        return Region().apply {
            setPath(this@toRegion, bounds)
        }
    }

    // Index of the first slot region containing the point, or null
    private fun findSlotAt(x: Float, y: Float): Int? {
        // Coordinates are rounded because Region tests integer points.
        return slotRegions.indices.firstOrNull { index ->
            slotRegions[index].contains(x.roundToInt(), y.roundToInt())
        }
    }

    /**
     * Slot rects are in this view's coordinates while slot views are children of the container, so
     * its left and top are subtracted; with the container at left 20, a text rect starting at 120
     * starts at 100.
     */
    private fun layoutSlotView(view: View, rect: RectF) {
        val originX = binding.container.left.toFloat()
        val originY = binding.container.top.toFloat()
        view.layout(
            (rect.left - originX).roundToInt(),
            (rect.top - originY).roundToInt(),
            (rect.right - originX).roundToInt(),
            (rect.bottom - originY).roundToInt()
        )
    }

    // Shape of one slot and the area its text view is laid out in
    private data class SlotGeometry(
        val path: Path,
        val textRect: RectF
    )
}
