/*
 * Card that opens word review. setWords stores the entries, derives their Uid list, and passes the
 * entries to the vertical view. A tap on either the main container or the try button reports that
 * Uid list through onClickListener, but only while interactive is true. setInteractive and
 * showDisabled change that flag. startReviewMode and refreshReviewMode act on the vertical view
 * only once words is non-empty.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ReviewWordCardBinding
import app.review2.WordEntry

class HSKReadingWordCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
        private val binding: ReviewWordCardBinding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.hsk_reading_word_card,
            this,
            true
        )

        /**
         * Empty until setWords is called, so the review-mode calls do nothing before then.
         */
        private var words:List<WordEntry> = listOf()
        /**
         * Rebuilt from words in setWords; this is the list passed to onClickListener.
         */
        private var wordIds =  listOf<String>()
        var onClickListener: ((List<String>) -> Unit)? = null;
        private var interactive = true
        init {
            clipChildren = false
            binding.mainContainer.setOnClickListener(::onReviewClick)
            binding.tryBtn.setOnClickListener(::onWordsClick)
            // Default label is the try-it string in lowercase; showDisabled replaces it with the
            // wait string.
            val text = context.getText(R.string.reading_try_it).toString().lowercase();
            binding.reviewWordTxt.text = text
        }

        /**
         * Both click handlers send the same Uid list. Nothing is sent when interactive is false or
         * no listener is set.
         */
        private fun onReviewClick(v: View) {
            if(interactive){
                onClickListener?.invoke(wordIds)
            }
        }

        private fun onWordsClick(v: View) {
            if(interactive){
                onClickListener?.invoke(wordIds)
            }
        }

        /**
         * Sets the button to state 1 when interactive and state 2 otherwise, and leaves the label
         * text as it is.
         */
        fun setInteractive(interactive: Boolean) {
            this.interactive = interactive
            if(interactive){
                binding.tryBtn.updateState(1)
            }else{
                binding.tryBtn.updateState(2)
            }
        }

        /**
         * Blocks taps by clearing interactive and changes the label, but does not call updateState
         * on tryBtn.
         */
        fun showDisabled() {
            interactive =false
            val text = context.getText(R.string.reading_wait).toString().lowercase();
            binding.reviewWordTxt.text = text
        }


        fun startReviewMode(){
            if(this.words.isNotEmpty()){
                binding.verticalView.start()
            }
        }

        fun getReviewModeBtn(): ImageView = binding.reviewModeBtn

        fun refreshReviewMode(){
            if(this.words.isNotEmpty()){
                binding.verticalView.refresh()
            }
        }

        fun setNum(num:List<String>){
            // Only the size of the list is displayed; for example, three ids show "3".
            binding.reviewNum.text = num.size.toString();
        }

        fun setWords(words:List<WordEntry>){
            this.words = words
            this.wordIds = words.map { it.Uid }
            binding.verticalView.setWords(words)
            // refresh runs right after the words are set, so new entries appear without calling
            // startReviewMode.
            binding.verticalView.refresh()
        }
}
