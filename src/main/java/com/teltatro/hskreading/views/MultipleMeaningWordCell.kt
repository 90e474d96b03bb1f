/*
 * Builds one meaning entry of a word: an index and translation, an optional HSK badge, and one
 * inflated row per example sentence with clickable word text, a hidden translation and a speaker
 * button. Clicks are not handled here but forwarded to the callbacks given to bind. Word taps go
 * to wordClickCb. Speaker presses go to speakerCb with a local cache path and a remote URL for the
 * sentence audio, plus a float that is -1 for a tap and 0.65 for a long press. Each bind call
 * appends sentence rows without clearing earlier ones.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.business.CacheDirs
import com.teltatro.databinding.HskLabelSentenceBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.lesson.fragment.BaseFragment
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.StringUtils
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.PowerFlowLayout
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.visible
import com.dorsara.cn.bean.unproguard.word.CHWord
import app.prefs.ResourceUrls

class MultipleMeaningWordCell : FrameLayout {

    private val binding: HskLabelSentenceBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
            R.layout.layout_multiple_meaning_word_cell,
            this,
            true
        )
    }

    fun bind(
        index: Int,
        word: CHWord,
        speakerCb: (MediaSource, ImageView, Float) -> Unit,
        wordClickCb: (View, Word) -> Unit
    ) {

        // The index is shown as passed in, so 3 gives "3. "; callers supply a one-based number.
        binding.index.text = "$index. "
        binding.meaning.text = word.trans
        // A null hsk leaves the badge in its layout default state; only positive levels show it,
        // and zero or negative levels hide it.
        word.hsk?.let {
            if (it > 0) {
                binding.hskLevel.apply(1)
                binding.hskLevel.setStrokeAndTextColor(context.requireAttrColor(2130969029))
                binding.hskLevel.requireText().text = HskReadingUtils.getHskLabel(it.toString())
                binding.hskLevel.visible()
            } else {
                binding.hskLevel.gone()
            }
        }

        // An empty sents list adds no rows, and only the index, meaning and badge are shown.
        word.sents.forEach {
            var sentence = it.toRichSentence()
            // The row is inflated without a parent and only joins the view tree through addView at
            // the end of this loop.
            var inflate = LayoutInflater.from(context).inflate(R.layout.button_sent_trans, null, true)
            sentence.let { sent ->

                val fillFlowLayout = TextFlowUtils.WordClickOptions()
                // Adapts the flow layout's three-argument listener to the caller's two-argument
                // word callback.
                fillFlowLayout.clickListener = TextFlowUtils.WordClickListener { word, view, callback ->
                    invokeWordClick(wordClickCb, word, view, callback)
                }
                var pow = inflate.findViewById<PowerFlowLayout>(R.id.pow_sent)
                TextFlowUtils.fillFlowLayout(
                    sent,
                    pow,
                    ThemeResources.getThemeAttrColor(context, R.attr.text_normal_color),
                    ScreenUtils.spToPx(16f),
                    ScreenUtils.spToPx(24f),
                    4,
                    4,
                    fillFlowLayout,
                    null,
                    2,
                    false,
                    false,
                    true,
                    context,
                    -1,
                    false,
                    TextFontSizeConfig.StrandardSize()
                )
                pow.highlightWordLayouts()
            }
            var trans: TextView = inflate.findViewById(R.id.sent_trans)
            var transLayout: View = inflate.findViewById(R.id.trans_layout)
            // The translation row starts hidden, although its text is still filled in below.
            transLayout.gone()
            // A null translation becomes an empty string before it reaches the TextView.
            trans.text = ChineseTextUtils.nullToEmpty(StringUtils.emptyIfNull(sentence.Trans))
            PinyinTypefaceHelper.getInstance(context).setNormalStyle(trans)
            var speaker: ImageView = inflate.findViewById(R.id.speaker)
            speaker.setOnClickListener {
                onSpeakerClick(
                    sentence, speakerCb, speaker, it
                )
            }
            // onSpeakerLongClick returns true, which consumes the long press so the plain click
            // handler does not also fire.
            speaker.setOnLongClickListener {
                onSpeakerLongClick(
                    sentence, speakerCb, speaker, it
                )
            }

            // The remove_location part of the row is hidden for every sentence in this cell.
            var removeTrans = inflate.findViewById<LinearLayout>(R.id.remove_location)
            removeTrans.gone()
            binding.sentenceLayout.addView(inflate)
        }
    }

    /**
     * Passes the view first and the word second, the argument order wordClickCb expects.
     */
    private fun invokeWordClick(
        wordClickCb: (View, Word) -> Unit,
        word: Word,
        view: View,
        callback: BaseFragment.PlayCallback?,
    ) {
        wordClickCb.invoke(view, word)
    }

    private fun onSpeakerClick(
        sentence: Sentence2,
        speakerCb: (MediaSource, ImageView, Float) -> Unit,
        speakerView: ImageView,
        clickView: View
    ) {
        // For an AudioFileName of "a.mp3", the remote URL is the static base URL followed by
        // "/reading/sent/a.mp3". The local path is the media directory string with "a.mp3"
        // appended directly, with no separator added.
        var module = ResourceUrls.getStaticBaseUrl()
        var remoteUrl = "$module/reading/sent/${sentence.AudioFileName}"
        var locURl = "${
            CacheDirs.getReadingWordMediaDir()
        }${sentence.AudioFileName}"

        // Both locations go to the caller as a PathUrlPair; this tap handler passes -1f, and the
        // long-press handler passes .65f instead.
        speakerCb.invoke(
            PathUrlPair(
                locURl, remoteUrl
            ), speakerView, -1f
        )

    }
    /**
     * Builds the same local path and remote URL as onSpeakerClick; only the float passed to
     * speakerCb differs.
     */
    private fun onSpeakerLongClick(
        sentence: Sentence2,
        speakerCb: (MediaSource, ImageView, Float) -> Unit,
        speakerView: ImageView,
        clickView: View
    ): Boolean {
        var module = ResourceUrls.getStaticBaseUrl()
        var remoteUrl = "$module/reading/sent/${sentence.AudioFileName}"
        var locURl = "${
            CacheDirs.getReadingWordMediaDir()
        }${sentence.AudioFileName}"

        speakerCb.invoke(
            PathUrlPair(
                locURl, remoteUrl
            ), speakerView, .65f
        )

        return true
    }
}
