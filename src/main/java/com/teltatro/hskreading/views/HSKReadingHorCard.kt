/*
 * Fills one horizontal card with a lesson, a story collection or a lesson search result, each
 * through its own setter writing into the same inflated layout. Callers register callbacks, then
 * call one setter. The setters install listeners that read the stored callback at tap time. One
 * helper draws progress as either text or an icon. The last lesson bound is kept in info so
 * rebindInfo can refresh its progress.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.teltatro.R
import com.teltatro.databinding.LessonCardBinding2
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import app.lesson.LessonInfo
import app.lesson.LessonPosition
import app.lesson.StoryCollectionInfo

class HSKReadingHorCard : FrameLayout {

    /**
     * Inflated and attached to this FrameLayout during construction, so every setter can rely on
     * the child views already existing.
     */
    private val binding: LessonCardBinding2 = DataBindingUtil.inflate<LessonCardBinding2>(
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
        R.layout.layout_hsk_reading_hor_card,
        this,
        true
    )

    constructor(context: Context) : this(context, null)

    /**
     * A non-null progressTxt selects the text form; otherwise the icon form receives the numeric
     * progress. With current = (0, 5) the text is hidden, while a null current compares unequal to
     * 0 and still shows the text.
     */
    private fun bindProgress(info: LessonInfo.LessonProgress) {
        val progressTxt = info.progressTxt;
        if (progressTxt != null) {
            binding.progressIcon.changVisible(false)
            if (info.current?.first == 0) {
                binding.progressText.gone()
            } else {
                binding.progressText.visible()
                binding.progressText.requireText().text = progressTxt
            }
        } else {
            binding.progressText.gone()
            binding.progressIcon.changVisible(true)
            binding.progressIcon.setUnshadowProgress(info.progress)
        }
    }

    /**
     * Stores the lesson before computing progress, so rebindInfo can later repeat just this step
     * on the same object.
     */
    private fun bindInfo(info: LessonInfo) {
        this.info = info
        bindProgress(HskReadingUtils.getSelfProgress(info))
    }

    var info: LessonInfo? = null
    private var clickcb: ((LessonInfo) -> Unit)? = null
    fun setClickcb(cb: ((LessonInfo) -> Unit)?) {
        clickcb = cb
    }
    private var searchClickcb: ((LessonPosition) -> Unit)? = null
    fun setSearchClickcb(cb: ((LessonPosition) -> Unit)?) {
        searchClickcb = cb
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    fun setLessonInfo(info: LessonInfo) {
        this@HSKReadingHorCard.info = info
        binding.newReleaseTag.changVisible(info.isNewRelease)
        binding.chapterLabel.changVisible(info.type == 1)
        ImageUtils.loadImage(this@HSKReadingHorCard.context, binding.thumb, info.path, info.url)
        binding.labelCard.setLevel(info.level)
        bindInfo(info)
        binding.title.text = info.title
        // The listener captures this call's info, and clickcb is read on tap, so a callback set
        // after binding still fires.
        binding.card.setOnClickListener {
            clickcb?.invoke(info)
        }
        // An empty listener makes the remove layout clickable, so taps on it are consumed there
        // instead of reaching views beneath.
        binding.removeLayout.setOnClickListener {}
        binding.removeBtn.setOnClickListener {
            removeClickcb?.invoke(info)
        }
    }

    private var collectionClickcb: ((StoryCollectionInfo) -> Unit)? = null

    fun setCollectionClickcb(cb: ((StoryCollectionInfo) -> Unit)?) {

        collectionClickcb = cb

    }
    var collectionInfo: StoryCollectionInfo? = null

    /**
     * Unlike setLessonInfo, this leaves info untouched, so a later rebindInfo refreshes the lesson
     * bound before, not this collection.
     */
    fun setStoryCollectionInfo(info: StoryCollectionInfo) {
        this@HSKReadingHorCard.collectionInfo = info
        binding.newReleaseTag.gone()
        binding.chapterLabel.gone()
        ImageUtils.loadImage(this@HSKReadingHorCard.context, binding.thumb, info.getPath(), info.getUrl())
        binding.labelCard.setLevel(info.level)

        val selfProgress = info.getSelfProgress(HskReadingUtils.progressCache)
        bindProgress(selfProgress)
        binding.title.text = info.title
        binding.card.setOnClickListener {
            collectionClickcb?.invoke(info)
        }
    }

    private var removeLayoutVisible = false

    fun setRemoveLayoutVisible(visible: Boolean) {
        removeLayoutVisible = visible
        binding.removeLayout.changVisible(removeLayoutVisible)
    }

    var removeClickcb: ((LessonInfo) -> Unit)? = null
    fun applyPosterRatio() {
        // Cloning first copies the existing constraints, so only the thumbnail's ratio changes to
        // 3:4 when applied.
        val cs = ConstraintSet()
        cs.clone(binding.contentLayout)
        cs.setDimensionRatio(R.id.thumb, "3:4")
        cs.applyTo(binding.contentLayout)
    }

    fun rebindInfo() {
        info?.let {
            bindInfo(it)
        }
    }

    fun setSearchModeInfo(result: LessonPosition) {
        // Because info is set, a later rebindInfo runs bindProgress and can show the progress
        // views this method hides.
        this.info = result.lesson
        binding.newReleaseTag.changVisible(result.lesson.isNewRelease)
        Glide.with(context)
            .load(result.lesson.url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.thumb)
        binding.labelCard.setLevel(result.lesson.level)

        binding.progressIcon.gone()
        binding.progressText.gone()

        // Every branch sets title, searchPart and chapterLabel explicitly, so a reused card keeps
        // nothing from its previous binding.
        if (result.lesson.type == 1) {
            // A matched chapter shows the lesson title together with the chapter title
            val subLesson = result.subIndex?.let {
                // getOrNull gives null when subIndex is out of range, e.g. subIndex 2 with two
                // subs, which falls back to the single-title branch.
                result.lesson.subs?.getOrNull(it)
            }
            if (subLesson != null) {
                binding.chapterLabel.changVisible(false)
                binding.title.gone()
                binding.searchPart.visible()
                binding.title2.text = result.lesson.title
                binding.subtitle2.text = subLesson.title
            } else {
                binding.chapterLabel.changVisible(true)
                binding.title.visible()
                binding.searchPart.gone()
                binding.title.text = result.lesson.title
            }
        } else {
            binding.chapterLabel.changVisible(false)
            binding.title.visible()
            binding.searchPart.gone()
            binding.title.text = result.lesson.title
        }
        binding.card.setOnClickListener {
            searchClickcb?.invoke(result)
        }
    }
}
