/*
 * Renders a vertical card for either a lesson through setLessonInfo or a story collection through
 * setLessonInfo2, using the same thumbnail, level label, title and progress views. Layout variants
 * change the thumbnail ratio. A remove mode reroutes lesson card taps from the open callback to
 * the remove callback. Callbacks and the remove flag live in fields read at tap time, so they can
 * be set before or after binding.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.teltatro.R
import com.teltatro.databinding.ChapterCardBinding
import com.teltatro.hskreading.HskReadingUtils
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import app.lesson.LessonInfo
import app.lesson.StoryCollectionInfo

class HSKReadingVerticalCard : FrameLayout {

    private val binding: ChapterCardBinding = DataBindingUtil.inflate<ChapterCardBinding>(
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
        R.layout.layout_hsk_reading_vertical_card,
        this,
        true
    )

    constructor(context: Context) : this(context, null)

    /**
     * Text form when progressTxt is non-null, hidden when current starts at 0; otherwise the icon
     * receives the numeric progress through setProgress.
     */
    private fun bindProgress(info: LessonInfo) {
        val progress = HskReadingUtils.getSelfProgress(info)
        val progressTxt = progress.progressTxt;
        if (progressTxt != null) {
            binding.progressIcon.changVisible(false)
            if (progress.current?.first == 0) {
                binding.progressText.gone()
            } else {
                binding.progressText.visible()
                binding.progressText.requireText().text = progressTxt
            }
        } else {
            binding.progressText.gone()
            binding.progressIcon.changVisible(true)
            binding.progressIcon.setProgress(progress.progress)
        }
    }

    /**
     * Turning off clipChildren lets child views draw past this card's bounds; the one-argument
     * constructor delegates here, so both paths get it.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        clipChildren = false;
    }

    var info: LessonInfo? = null
    private var clickcb: ((LessonInfo) -> Unit)? = null
    fun setClickcb(cb: ((LessonInfo) -> Unit)?) {
        clickcb = cb
    }
    private var removeLayoutVisible = false

    fun setRemoveLayoutVisible(visible: Boolean) {
        removeLayoutVisible = visible
        binding.removeLayout.changVisible(removeLayoutVisible)
    }

    private var removeClickcb: ((LessonInfo) -> Unit)? = null

    fun setRemoveClickcb(cb: ((LessonInfo) -> Unit)?) {

        removeClickcb = cb

    }
    /**
     * Cloning keeps the existing constraints; the thumbnail becomes 3:4 and the level label gets a
     * 10 dp top margin.
     */
    fun applyCompactLayout() {
        val cs = ConstraintSet()
        cs.clone(binding.contentLayout)
        cs.setDimensionRatio(R.id.thumb, "3:4")
        cs.applyTo(binding.contentLayout)
        (binding.labelCard.layoutParams as ViewGroup.MarginLayoutParams)
            .topMargin = 10.getDp()
    }

    fun setLessonInfo(info: LessonInfo) {
        this@HSKReadingVerticalCard.info = info
        // Re-applies the stored remove flag so a reused card matches the current mode.
        setRemoveLayoutVisible(removeLayoutVisible)
        binding.limitLabel.changVisible(info.hasLimitFreeMark)
        // When both flags are true only the limit-free label applies: isNewRelease true with
        // hasLimitFreeMark true passes false for the new-release tag.
        binding.newReleaseTag.changVisible(info.isNewRelease && !info.hasLimitFreeMark)
        Glide.with(context)
            .load(info.url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.thumb)
        binding.labelCard.setLevel(info.level)
        binding.chapterLabel.changVisible(info.type == 1)
        bindProgress(info)
        binding.title.text = info.title
        binding.cardView.setOnClickListener {
            // In remove mode a tap anywhere on the card removes the lesson instead of opening it.
            if (removeLayoutVisible) {
                removeClickcb?.invoke(info)
            } else {
                clickcb?.invoke(info)
            }
        }
        binding.removeLayout.setOnClickListener {
            removeClickcb?.invoke(info)
        }
    }

    private var clickcb2: ((StoryCollectionInfo?) -> Unit)? = null

    fun setClickcb2(cb: ((StoryCollectionInfo?) -> Unit)?) {

        clickcb2 = cb

    }
    var info2: StoryCollectionInfo? = null

    /**
     * Same steps as applyCompactLayout with a 4:3 ratio and a text-size adjustment on the progress
     * text, but no margin change.
     */
    fun applyWideLayout() {
        val cs = ConstraintSet()
        cs.clone(binding.contentLayout)
        cs.setDimensionRatio(R.id.thumb, "4:3")
        cs.applyTo(binding.contentLayout)
        binding.progressText.applyTextAdapterSize()
    }

    fun bindStoryProgress(info: StoryCollectionInfo) {
        // Progress comes from the collection itself via the shared HskReadingUtils.progressCache,
        // then takes the same text-or-icon choice as bindProgress.
        val progress = info.getSelfProgress(HskReadingUtils.progressCache);
        val progressTxt = progress.progressTxt;
        if (progressTxt != null) {
            binding.progressIcon.changVisible(false)
            if (progress.current?.first == 0) {
                binding.progressText.gone()
            } else {
                binding.progressText.visible()
                binding.progressText.requireText().text = progressTxt
            }
        } else {
            binding.progressText.gone()
            binding.progressIcon.changVisible(true)
            binding.progressIcon.setProgress(progress.progress)
        }
    }

    /**
     * Leaves limitLabel, the remove listener and info as previously bound.
     */
    fun setLessonInfo2(info: StoryCollectionInfo) {
        this@HSKReadingVerticalCard.info2 = info
        binding.newReleaseTag.changVisible(false)
        Glide.with(context)
            .load(info.getUrl())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.thumb)
        binding.labelCard.setLevel(info.level)
        binding.chapterLabel.changVisible(false)
        bindStoryProgress(info)
        binding.title.text = info.title
        binding.cardView.setOnClickListener {
            // Reads the info2 field at tap time, so it passes whichever collection was bound last.
            clickcb2?.invoke(info2)
        }
    }
}
