/*
 * Renders a word card with hanzi, pinyin and a translation, and uses the app-wide displaySetting
 * to choose between hanzi and pinyin. setWord and setSpannedWord fill the texts and attach click
 * listeners that capture that call's media and full text. Tapping bgImageOne posts a ResourceEvent
 * with the media on the default EventBus and expands the translation; tapping bgImageTwo only
 * expands it. setCode tints bgImageOne by level.
 */
package com.teltatro.review.kotlin.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.prefs.AppSettings
import com.teltatro.R
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.databinding.HanziCardBinding
import com.teltatro.event.ResourceEvent
import com.teltatro.utils.bussiness.ColorResources
import com.zalsalix.ext.gone
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.visible
import org.greenrobot.eventbus.EventBus

class WordView : FrameLayout {
    private val binding: HanziCardBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val from = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(from, R.layout.layout_literal_trans_cell, this, true)

        binding.hanziText.localeChina()
    }


    /**
     * The event is posted before the text changes and whether or not fullText is null. Its caller
     * passes this card as wordView.
     */
    private fun onWordClick(media: MediaSource, wordView: WordView, fullText: String?, v: View) {
        EventBus.getDefault().post(ResourceEvent("", media))
        // Lifting the line cap and clearing the ellipsis lets the translation wrap to its full
        // height instead of being cut off with an ellipsis.
        wordView.binding.transText.maxLines = Int.MAX_VALUE
        wordView.binding.transText.ellipsize = null
        // When fullText is null, the line cap is still lifted, but the translation already set
        // stays in place, now without clipping.
        fullText?.let {
            wordView.binding.transText.setText(fullText)
        }
    }

    private fun expandText(wordView: WordView, fullText: String?, v: View) {
        wordView.binding.transText.maxLines = Int.MAX_VALUE
        wordView.binding.transText.ellipsize = null
        fullText?.let {
            wordView.binding.transText.setText(fullText)
        }
    }

    private fun onSpannedWordClick(
        media: MediaSource,
        wordView: WordView,
        fullText: String?,
        v: View
    ) {
        EventBus.getDefault().post(ResourceEvent("", media))
        wordView.binding.transText.maxLines = Int.MAX_VALUE
        wordView.binding.transText.ellipsize = null
        fullText?.let {
            wordView.binding.transText.setText(fullText)
        }
    }

    /**
     * Performs the same expansion as expandText; it is called from the bgImageTwo listener that
     * setSpannedWord installs.
     */
    private fun expandSpannedText(wordView: WordView, fullText: String?, v: View) {
        wordView.binding.transText.maxLines = Int.MAX_VALUE
        wordView.binding.transText.ellipsize = null
        fullText?.let {
            wordView.binding.transText.setText(fullText)
        }
    }


    fun setWord(
        hanziOnly: Boolean,
        media: MediaSource,
        hanzi: String,
        pinyin: String,
        trans: String,
        fullText: String?
    ) {
        binding.transText.text = trans
        val displaySetting = AppSettings.getInstance().displaySetting
        // hanziOnly overrides displaySetting: only the hanzi is shown, and pinyin stays hidden
        // whatever the setting is.
        if (hanziOnly) {
            binding.hanziText.text = hanzi
            binding.pinyinText.gone()
        } else {
            // pinyinText is shown first, and cases 0, 1 and else hide it again. So only setting 2
            // shows hanzi with pinyin beneath, while setting 0 puts the pinyin in the hanzi slot.
            binding.pinyinText.visible()
            when (displaySetting) {
                0 -> {
                    binding.hanziText.text = pinyin
                    binding.pinyinText.gone()
                }
                1 -> {
                    binding.hanziText.text = hanzi
                    binding.pinyinText.gone()
                }
                2 -> {
                    binding.hanziText.text = hanzi
                    binding.pinyinText.text = pinyin
                }
                else -> {
                    binding.hanziText.text = hanzi
                    binding.pinyinText.gone()
                }
            }
        }

        // Each call replaces the previous listener, so taps always use the media and fullText from
        // the latest call.
        binding.bgImageOne.setOnClickListener { v ->
            onWordClick(media, this@WordView, fullText, v)
        }

        binding.bgImageTwo.setOnClickListener { v ->
            expandText(this@WordView, fullText, v)
        }

    }

    fun setSpannedWord(
        media: MediaSource,
        hanzi: SpannableStringBuilder,
        pinyin: SpannableStringBuilder,
        trans: String,
        fullText: String?
    ) {
        binding.transText.text = trans
        val displaySetting = AppSettings.getInstance().displaySetting
        when (displaySetting) {
            0 -> {
                binding.hanziText.text = pinyin
                binding.pinyinText.gone()
            }
            1 -> {
                binding.hanziText.text = hanzi
                binding.pinyinText.gone()
            }
            2 -> {
                binding.hanziText.text = hanzi
                binding.pinyinText.text = pinyin
                // Unlike setWord, nothing earlier here makes pinyinText visible, so case 2 does
                // it. This matters when an earlier call had hidden the view.
                binding.pinyinText.visible()
            }
            else -> {
                binding.hanziText.text = hanzi
                binding.pinyinText.gone()
            }
        }

        binding.bgImageOne.setOnClickListener { v ->
            onSpannedWordClick(media, this@WordView, fullText, v)
        }

        binding.bgImageTwo.setOnClickListener { v ->
            expandSpannedText(this@WordView, fullText, v)
        }

    }


    /**
     * The level is mapped to a color through ColorResources, and bgImageOne is filled with that
     * color as a flat ColorDrawable, replacing any image it showed.
     */
    fun setCode(level: Int) {
        val color: Int =
            ColorResources.getAttrColorForLevel(context, level)
        binding.bgImageOne.setImageDrawable(ColorDrawable(color))
    }
}
