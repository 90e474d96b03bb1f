/*
 * Renders a level or record label as two text views: a back copy pushed down by a top margin, and
 * a front copy whose outline is painted from a color array. setSize picks a preset of text size,
 * stroke width, back offset and height. updateLevel writes "LV.<level>" into both copies and picks
 * colors by level band and lock state. setRecord hides the back copy and colors the front one by
 * record type. The badge views here call setSize from their constructors, so the sizing and the
 * coloring work independently.
 */
package com.teltatro.badge.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.StrokeTextBinding
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireColor

class BadgeLevelTextView : FrameLayout {
    /**
     * Inflated with attachToRoot true, so the layout's root sits under this FrameLayout and the
     * texts are reached only through this binding.
     */
    private val binding: StrokeTextBinding
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_badge_level_textview, this, true
        )
    }

    /**
     * Gives both texts the same height, so the back copy covers the same span; the LayoutParams
     * cast needs both texts to sit directly in a FrameLayout.
     */
    private fun setViewHeights(view: BadgeLevelTextView, dp: Int) {
        (view.binding.backText.layoutParams as LayoutParams).height = dp.getDp()

        (view.binding.frontText.layoutParams as LayoutParams).height = dp.getDp()
    }

    /**
     * Sizes -3 to -1 are the presets RecordBadgeView uses, and 0 to 2 are the ones LevelBadgeView
     * uses; any other value changes nothing. Text size is given in dip, while stroke width, margin
     * and height go through getDp because Paint stroke widths and layout params are in pixels. For
     * example, 2 gives 80 dip text, a 16 dp stroke, a 10 dp back offset and an 85 dp height, and
     * -3 differs only in its 18 dp stroke.
     */
    fun setSize(size: Int) {
        when (size) {
            -3 -> {
                // Only the back text gets a top margin, which shifts it below the front text so it
                // shows as a lower layer of the same label.
                binding.frontText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 80f)
                binding.frontText.sW = 18.getDp().toFloat()
                (this.binding.backText.layoutParams as LayoutParams).topMargin = 10.getDp()
                binding.backText.sW = 18.getDp().toFloat()
                binding.backText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 80f)
                setViewHeights(this, 85)
            }
            -2 -> {
                binding.frontText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40f)
                binding.frontText.sW = 10.getDp().toFloat()
                (binding.backText.layoutParams as LayoutParams).topMargin = 5.getDp()
                binding.backText.sW = 10.getDp().toFloat()
                binding.backText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40f)
                setViewHeights(this, 45)
            }
            -1 -> {
                binding.frontText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f)
                binding.frontText.sW = 8.getDp().toFloat()
                (binding.backText.layoutParams as LayoutParams).topMargin = 3.getDp()
                binding.backText.sW = 8.getDp().toFloat()
                binding.backText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f)
                setViewHeights(this, 33)
            }
            0 -> {
                binding.frontText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25f)
                binding.frontText.sW = 6.getDp().toFloat()
                (binding.backText.layoutParams as LayoutParams).topMargin = 3.getDp()
                binding.backText.sW = 6.getDp().toFloat()
                binding.backText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25f)
                setViewHeights(this, 30)
            }
            1 -> {
                binding.frontText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45f)
                binding.frontText.sW = 9.getDp().toFloat()
                (binding.backText.layoutParams as LayoutParams).topMargin = 5.getDp()
                binding.backText.sW = 9.getDp().toFloat()
                binding.backText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45f)
                setViewHeights(this, 45)
            }
            2 -> {
                binding.frontText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 80f)
                binding.frontText.sW = 16.getDp().toFloat()
                (binding.backText.layoutParams as LayoutParams).topMargin = 10.getDp()
                binding.backText.sW = 16.getDp().toFloat()
                binding.backText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 80f)
                setViewHeights(this, 85)
            }
        }
    }

    /**
     * For example, level 7 shows "LV.7" in both texts. The front text is always white, and only
     * its outline array and the back color change. Levels 1 to 9 fall into bands of three, and 10
     * uses the front view's own two-color maxBone. Anything else (0, negatives, above 10) gets the
     * same greys as a locked badge.
     */
    fun updateLevel(isUnlocked: Boolean, level: Int) {
        binding.backText.text = "LV.$level"
        binding.frontText.text = "LV.$level"
        binding.frontText.setTextColor(context.requireColor(R.color.white))
        if (isUnlocked) {
            // Each array repeats one color because LinearGradient needs at least two colors, so
            // the repeat paints a solid outline.
            if (level in 1..3) {
                // 橙
                binding.frontText.setBoneColor(
                    intArrayOf(Color.parseColor("#D18145"), Color.parseColor("#D18145"))
                )
                binding.backText.setTextColor(Color.parseColor("#AE6832"))
            } else if (level in 4..6) {
                // 蓝
                binding.frontText.setBoneColor(
                    intArrayOf(Color.parseColor("#B7CDDC"), Color.parseColor("#B7CDDC"))
                )
                binding.backText.setTextColor(Color.parseColor("#85A8BA"))
            } else if (level in 7..9) {
                // 黄
                binding.frontText.setBoneColor(
                    intArrayOf(Color.parseColor("#FFB800"), Color.parseColor("#FFB800"))
                )
                binding.backText.setTextColor(Color.parseColor("#F29127"))
            }else if (level == 10) {
                // 紫
                binding.frontText.setBoneColor(
                    binding.frontText.maxBone
                )
                binding.backText.setTextColor(Color.parseColor("#7F2BC1"))
            } else {
                // 灰
                binding.frontText.setBoneColor(
                    intArrayOf(Color.parseColor("#DEDEDE"), Color.parseColor("#DEDEDE"))
                )
                // This fallback uses exactly the locked colors, so unlocked levels outside 1 to 10
                // look locked.
                binding.backText.setTextColor(Color.parseColor("#cbcbcb"))
            }
        } else {
            binding.frontText.setBoneColor(
                intArrayOf(Color.parseColor("#DEDEDE"), Color.parseColor("#DEDEDE"))
            )
            binding.backText.setTextColor(Color.parseColor("#cbcbcb"))
        }
    }

    /**
     * Shows the record in the front text only; the back copy is hidden, so its offset and sizing
     * no longer show. If unlocked, each of the four known types sets its own text color and
     * outline, and an unknown type leaves both as they were. If locked, only the outline turns
     * grey and the text color is left unchanged.
     */
    fun setRecord(recordType: String, isUnlocked: Boolean, record: String) {
        binding.backText.gone()
        binding.frontText.text = record

        if (isUnlocked) {
            when (recordType) {
                "max_streak" -> {
                    binding.frontText.setTextColor(Color.parseColor("#FFC736"))
                    binding.frontText.setBoneColor(
                        intArrayOf(Color.parseColor("#750000"), Color.parseColor("#750000"))
                    )
                }
                "max_one_day_xp" -> {
                    binding.frontText.setTextColor(Color.parseColor("#FEEF01"))

                    binding.frontText.setBoneColor(
                        intArrayOf(Color.parseColor("#753A00"), Color.parseColor("#753A00"))
                    )

                }
                "max_one_week_learn_time" -> {
                    binding.frontText.setTextColor(Color.parseColor("#AFF7FF"))
                    binding.frontText.setBoneColor(
                        intArrayOf(Color.parseColor("#00097C"), Color.parseColor("#00097C"))
                    )
                }
                "max_one_day_perfect_lesson_count" -> {
                    binding.frontText.setTextColor(Color.parseColor("#F4B3FF"))
                    binding.frontText.setBoneColor(
                        intArrayOf(Color.parseColor("#6B0057"), Color.parseColor("#6B0057"))
                    )
                }

            }
        } else {
            binding.frontText.setBoneColor(
                intArrayOf(Color.parseColor("#DEDEDE"), Color.parseColor("#DEDEDE"))
            )
        }
    }
}
