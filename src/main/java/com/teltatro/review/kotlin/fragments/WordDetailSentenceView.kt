/*
 * Renders a word's detail page: its translation, an optional literal translation, an optional
 * Han-Viet reading and, for one display type, a list of example sentence rows. bind stores the
 * word and display config, fills the header fields and then calls renderSentences. renderSentences
 * reads both stored values, so it has no effect before bind. Each sentence row is inflated and
 * wired to the config's play callback and to the literal translation screen.
 */
package com.teltatro.review.kotlin.fragments

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.databinding.SentenceBinding2
import com.teltatro.hc3.Hc3Flags
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.lesson.fragment.BaseFragment
import com.teltatro.review.activity.HC3LiteralTransActivity
import com.teltatro.review.kotlin.widget.GoLiteralTranslateBtn
import com.teltatro.review.kotlin.widget.WordDetailView
import com.teltatro.utils.SentenceSpanBuilder
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.StringUtils
import com.teltatro.utils.TextColorUtils
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.PowerFlowLayout
import com.teltatro.views.widgets.WordLayout
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.visible
import app.prefs.AppSettings
import app.review2.WordEntry

class WordDetailSentenceView @JvmOverloads constructor(context: Context, set: AttributeSet? = null) : FrameLayout(context, set){
    private var binding: SentenceBinding2
    private var word : WordEntry? = null
    private var params : WordDetailView.DisplayConfig? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater,R.layout.word_detail_page1_f,this,true)
    }

    private fun renderSentences(){
        // Without a bound word there is nothing to render, and the sentence rows already present
        // are left in place.
        word?: return
        binding.sentenceHolder.removeAllViews()
        // Sentence rows are built only for display type 2. For other types the holder is emptied
        // and stays empty.
        if(params?.type == 2){
            val list = word!!.getDSentences(context)
            // The whole sentence section is hidden when the word has no sentences.
            changVisible(binding.sentenceContainer,!list.isNullOrEmpty())
            for(i in list.indices){
                val item = list[i]
                // Marks the bound word's occurrence inside the sentence, using its Uid, before the
                // flow layout is filled.
                SentenceSpanBuilder.markKeyPoint(item,word!!.Uid,false,true)
                val view = LayoutInflater.from(context).inflate(R.layout.item_sentence_sub,null,true)
                val sentenceFlow = view.findViewById<PowerFlowLayout>(R.id.sentence)
                val lineFill = view.findViewById<View>(R.id.lineFill)
               // The last row's divider is made invisible rather than gone, so the row keeps its
               // height.
               if(i == list.lastIndex) lineFill.visibility = View.INVISIBLE
                val pos = TextFlowUtils.WordClickOptions()
                pos.clickListener = TextFlowUtils.WordClickListener(this::onSentenceClick)
                val transText = view.findViewById<TextView>(R.id.transText)
                transText.text = StringUtils.emptyIfNull(ChineseTextUtils.nullToEmpty(item.Trans))
                PinyinTypefaceHelper.getInstance(context).setDigitalTypeface(transText)
                TextFlowUtils.fillFlowLayout(item,sentenceFlow,ThemeResources.getThemeAttrColor(context, R.attr.primaryText),
                    ScreenUtils.spToPx(17f),ScreenUtils.spToPx(25f),1,1,pos,null,2,
                    false, false,true,context,-1,false, TextFontSizeConfig.StrandardSize()
                )
                sentenceFlow.highlightWordLayouts()
                // A forced display mode from the config overrides the mode of every word cell that
                // fillFlowLayout added.
                if(params?.forceDisplayType != null){
                    for(c in sentenceFlow.children){
                      if(c is WordLayout){
                        c.setDisplayMode(params!!.forceDisplayType!!)
                      }
                  }
                }
                val playBtn = view.findViewById<ImageView>(R.id.playBtn)
                playBtn.setImageResource(R.drawable.c_play)
                playBtn.setOnClickListener { onPlayClick(this,item,playBtn,it) }
                // Tap and long press both call the config's play callback, with -1f and 0.65f as
                // the third argument. The long press returns true, so it consumes the event and no
                // tap follows it.
                playBtn.setOnLongClickListener { onPlayLongClick(this,item,playBtn,it) }

                val character = view.findViewById<TextView>(R.id.characterText)
                val pinyin = view.findViewById<TextView>(R.id.pinyinText)
                val literalTrans = view.findViewById<TextView>(R.id.literalTrans)
                val translation = view.findViewById<TextView>(R.id.translationText)
                val hcpTrans = view.findViewById<TextView>(R.id.hc3trans)
                val literalBtn = view.findViewById<GoLiteralTranslateBtn>(R.id.literal)
                PinyinTypefaceHelper.getInstance(context).setDigitalTypeface(character)
                PinyinTypefaceHelper.getInstance(context).setDigitalTypeface(pinyin)
                PinyinTypefaceHelper.getInstance(context).setDigitalTypeface(translation)
                PinyinTypefaceHelper.getInstance(context).setDigitalTypeface(translation)
                PinyinTypefaceHelper.getInstance(context).setDigitalTypeface(hcpTrans)
                // The bracketed authentic translation is shown only when that text is non-empty.
                if(!TextUtils.isEmpty(item.HC3AuthenticTrans)) {
                    visible(hcpTrans)
                    hcpTrans.text = PunctuationHelper.wrapWithBrackets(item.HC3AuthenticTrans?:"")
                }
                // The character and pinyin lines of the row layout are always hidden here, because
                // the sentence flow layout already shows that content.
                character.visibility = GONE
                pinyin.visibility = GONE
                // The literal translation button appears only when the feature flag is on. It
                // opens the literal translation screen with a payload holding just this sentence.
                if(Hc3Flags.isLiteralTranslateEnabled()){
                    visible(literalBtn)
                    literalBtn.setOnClickListener { openLiteralTranslation(item,it) }
                }
                val lineFill2 = view.findViewById<View>(R.id.lineFill)
                // The divider visibility is set in both branches, so only the final row loses its
                // separator.
                if(i== list.lastIndex) lineFill2.visibility = View.INVISIBLE else lineFill2.visibility = View.VISIBLE
                binding.sentenceHolder.addView(view)
            }

        }
    }

    private fun onSentenceClick(word:Word,v:View,callback: BaseFragment.PlayCallback?){

    }

    private fun onPlayClick(v:WordDetailSentenceView,it:Sentence2,btn:ImageView,clickView: View){
        params?.playCallback?.invoke(it.audio,btn,-1f)
    }

    private  fun onPlayLongClick(v:WordDetailSentenceView,it:Sentence2,btn:ImageView,clickView: View) : Boolean{
        params?.playCallback?.invoke(it.audio,btn,0.65f)
        return true
    }

    private fun openLiteralTranslation(it:Sentence2,btn:View){
        HC3LiteralTransActivity.start(HC3LiteralTransActivity.LiteralPayload(listOf(it)))
    }

    /**
     * Call this to show a word. The fields are stored first because renderSentences reads them.
     */
    fun bind(word:WordEntry,config:WordDetailView.DisplayConfig){
        this.word = word
        params = config
        binding.translationText.text = word.Trans
        // The literal translation is shown only when it exists and the app's Chinese display
        // setting equals 1. Otherwise it is hidden.
        if(word.LiteralTrans!=null && AppSettings.getInstance().chineseDisplay == 1){
            visible(binding.literalTrans)
            binding.literalTrans.text = TextColorUtils.buildTrans(context,word.LiteralTrans!!)
        } else binding.literalTrans.visibility = GONE
        // The Han-Viet row is shown only when the word has that reading.
        if(word.hanyueci!=null){
            visible(binding.hanViet)
            binding.hanVietText.text = word.hanyueci!!
        } else binding.hanViet.visibility = GONE
        renderSentences()
    }
}
