/*
 * Renders a skill-pie share card from an inflated layout and saves it as an image file. The
 * constructors inflate the layout into this frame and configure the skeleton view. setBitmap and
 * setContent then fill in the badge image, the background gradient and the badge text from a
 * SkillPieParams. saveToLocal draws the whole view through createBitmap into an ARGB_8888 bitmap
 * and writes it under a fixed name in the temp icon directory. The view must already be measured
 * and laid out when saving.
 */
package com.zalsalix.ui.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.business.CacheDirs
import com.teltatro.databinding.AppBadgeBinding
import com.teltatro.ui.tt.GradientLayout
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.common.BitmapUtils
import com.zalsalix.ui.skillpie.SkillPieView

class SkillPieShareCard : FrameLayout, IShareCard {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?, @AttrRes defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr, 0) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_skilpie_share_card, this, true)
        binding.skeleton.usingCustomPath = true
        binding.skeleton.customType = 2
        binding.skeleton.invalidate()
    }

    /**
     * Assigned in the three-argument constructor. The other two constructors delegate to it, so
     * every instance has the binding set before any method runs.
     */
    val binding: AppBadgeBinding

    override fun createBitmap(): Bitmap? {
        // Uses the laid-out size. Bitmap.createBitmap throws if width or height is zero, so
        // calling this before layout fails instead of returning null.
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        draw(canvas)
        return bmp
    }

    override fun getLocalFilePath(): String {
        // The file name is fixed, so each save replaces the previous card at the same path.
        return CacheDirs.getTempIconFilePath() + "studyapp_skillpie_share.jpeg"
    }

    override fun saveToLocal() {
        val imgPath = getLocalFilePath()
        // The old file is removed before drawing. The path therefore holds either the newest card
        // or nothing.
        FileUtils2.deleteFile(imgPath)
        val bmp = createBitmap()
        bmp?.let {
            BitmapUtils.saveBitmapToPath(it, imgPath)
        }
    }

    fun setBitmap(bmp: Bitmap?) {
        binding.levelBadge.setImageBitmap(bmp)
    }

    /**
     * A fully golden pie is one where the count of pieces with progress of at least 2 equals
     * totalSize. It gets the warm gradient and the share text. Any other pie gets the cool
     * gradient and a stage template filled with its name.
     */
    fun setContent(params: SkillPieView.SkillPieParams) {
        if (params.requireFullyGolden()) {
            binding.gradientBg.applyParams(
                GradientLayout.GradientParams(
                    Color.parseColor("#FFF4C3"),
                    Color.parseColor("#FFD836"),
                    1.0f, 1.0f, 0x6
                )
            )
            binding.badgeName.text = params.share
        } else {
            binding.gradientBg.applyParams(
                GradientLayout.GradientParams(
                    Color.parseColor("#AFD2FC"),
                    Color.parseColor("#DCC6F9"),
                    1.0f, 1.0f, 0x6
                )
            )
            if (params.requireFullyGolden()) {
                binding.badgeName.text =
                    String.format(context.getString(R.string.skill_pie_badge_template_finish), params.title)
            } else {
                binding.badgeName.text =
                    String.format(context.getString(R.string.skill_pie_badge_template_stage), params.name)
            }
        }
    }
}
