/*
 * Overlays per-block controls on a reading page. A speaker icon is centered beside each block that
 * has audio, and an action bar with AI and report buttons sits along each block's bottom edge.
 * updatePositions creates these views the first time it sees a block id and only moves them on
 * later calls. Both kinds are cached in maps keyed by that id and are removed only by clear.
 * playSegment moves the speaking animation from the previously active icon to the icon for a
 * segment, and the callbacks report taps back with the block id.
 */
package com.teltatro.reading.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.util.LayoutDirection
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.reading.ReadingPassage
import com.teltatro.databinding.SpeakersBinding
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.UserVersionUtils
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.dp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

class ReadingSpeakersView : FrameLayout {

    /**
     * The icon currently animating; playSegment and clear reset it to the idle gray image before
     * replacing it.
     */
    private var speakerIcon: ImageView? = null
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_reading_speaker_view, this, true)

        // Forcing LTR keeps the left gravity and left margins used below on the same side in every
        // locale; only the action bars follow the app language.
        layoutDirection = LayoutDirection.LTR
        binding.speakersLayout.layoutDirection = LayoutDirection.LTR
    }


    private val speakerIcons = mutableMapOf<String, ImageView>()
    private val sentenceViews = mutableMapOf<String, ReadingActionView>()


    var audioSpeakerOnClickCallback: ((String, Float) -> Unit)? = null
    var aiClickCallback: ((String) -> Unit)? = null
    var reportCallback: ((String) -> Unit)? = null
    private val binding : SpeakersBinding

    fun resetSpeaker() {
        speakerIcon?.apply {
            setImageTintList(ColorStateList.valueOf(this@ReadingSpeakersView.context.requireAttrColor(R.attr.color_gray_6)))
            setImageResource(R.mipmap.ic_icon_speech_1)
        }
    }

    /**
     * Computed on each access, so every updatePositions call applies the current RTL setting to
     * the action bars it places.
     */
    private val functionLayoutDirection: Int
        get() {
            return if (LanguageUtils.isRtl()) LayoutDirection.RTL else LayoutDirection.LTR
        }

    fun updatePositions(postions: Pair<List<ReadingView.ReadingBlock>, Map<String, Rect>>, hasSpeakerIds: Set<String>, aiMap: Map<String, ReadingPassage>) {
        postions.first.forEach { item ->

            speakerIcons[item.blockIndexStandforSegmentId]?.let { target ->
                (target.layoutParams as FrameLayout.LayoutParams).let {
                    // Centers the 44 dp icon on the block. At density 1, a block with top 100 and
                    // height 80 gives 0.5 * (80 - 44) + 100 = 118 px.
                    it.topMargin = (0.5f * (item.rect.height() - 44.dp) + item.rect.top).toInt()
                    it.gravity = Gravity.LEFT or Gravity.TOP
                }
            } ?: run {
                // Blocks missing from hasSpeakerIds get no icon, and an icon created earlier is
                // kept even if a later set omits the id.
                if (hasSpeakerIds.contains(item.blockIndexStandforSegmentId)) {
                    val speakerIcon = ImageView(context)
                    FrameLayout.LayoutParams(42.dp, 44.dp).let {
                        it.topMargin = (0.5f * (item.rect.height() - 44.dp) + item.rect.top).toInt()
                        it.leftMargin = 0.dp
                        it.gravity = Gravity.LEFT or Gravity.TOP

                        speakerIcon.layoutParams = it
                    }
                    speakerIcon.adjustViewBounds = true
                    speakerIcon.setPadding(10.dp, 0, 10.dp, 0)
                    speakerIcon.imageTintList = ColorStateList.valueOf(speakerIcon.context.requireAttrColor(R.attr.color_gray_6))
                    speakerIcon.setImageResource(R.mipmap.ic_icon_speech_1)
                    speakerIcon.setOnClickListener {
                        // A tap passes -1f and a long press passes 0.65f as the second argument.
                        // The long press returns true, so it does not also count as a tap.
                        audioSpeakerOnClickCallback?.invoke(item.blockIndexStandforSegmentId, -1f)
                    }
                    speakerIcon.setOnLongClickListener {
                        audioSpeakerOnClickCallback?.invoke(item.blockIndexStandforSegmentId, 0.65f)
                        true
                    }
                    speakerIcons.put(item.blockIndexStandforSegmentId, speakerIcon)
                    binding.speakersLayout.addView(speakerIcon)
                }
            }

            // An existing action view is only moved when the block still has a rect
            sentenceViews[item.blockIndexStandforSegmentId]?.let { target ->
                postions.second[item.blockIndexStandforSegmentId]?.also { rect ->
                    target.layoutDirection = functionLayoutDirection
                    (target.layoutParams as FrameLayout.LayoutParams).let {
                        // Aligns the bar's bottom with the block's bottom; the rect comes from the
                        // map, not from item.rect.
                        it.topMargin = rect.bottom - 44.dp
                        it.gravity = Gravity.LEFT or Gravity.TOP
                    }
                }
            } ?: run {
                postions.second[item.blockIndexStandforSegmentId]?.apply {
                    val readingFunctionView = ReadingActionView(context)

                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 44.dp).let {
                        it.topMargin = bottom - 44.dp
                        it.leftMargin = 0.dp
                        it.gravity = Gravity.LEFT or Gravity.TOP

                        readingFunctionView.layoutParams = it
                    }
                    readingFunctionView.layoutDirection = functionLayoutDirection
                    readingFunctionView.aiButton.apply {
                        // AI visibility is decided only at creation; later updatePositions calls
                        // do not re-check aiMap or the user check.
                        changVisible(UserVersionUtils.instance.isDisabled() && aiMap.containsKey(item.blockIndexStandforSegmentId))
                        setOnClickListener {
                            aiClickCallback?.invoke(item.blockIndexStandforSegmentId)
                        }
                    }

                    readingFunctionView.reportButton.setOnClickListener {
                        reportCallback?.invoke(item.blockIndexStandforSegmentId)
                    }

                    sentenceViews.put(item.blockIndexStandforSegmentId, readingFunctionView)
                    binding.speakersLayout.addView(readingFunctionView)
                }
            }
        }
    }

    fun playSegment(segId: String) {
        resetSpeaker()
        // An unknown segId leaves speakerIcon null, so nothing animates.
        speakerIcon = speakerIcons[segId]
        startSpeakingAnimation()
    }

    fun clear() {
        // The maps and the layout are emptied together, so the next updatePositions creates every
        // view anew.
        resetSpeaker()
        speakerIcon = null

        speakerIcons.clear()
        sentenceViews.clear()
        binding.speakersLayout.removeAllViews()
    }

    /**
     * The image's drawable must be an AnimationDrawable; the cast below throws otherwise.
     */
    fun startSpeakingAnimation() {
        speakerIcon?.apply {
            setImageResource(R.mipmap.ic_icon_speech_2_anim)
            setImageTintList(ColorStateList.valueOf(this@ReadingSpeakersView.context.requireColor(R.color.green_1)))
            (drawable as AnimationDrawable).start()
        }
    }
}
