/*
 * Scrolls through a list of words vertically in a loop using two stacked word views. One
 * AnimatorSet moves both views up together. Each time it ends, the incoming word is copied into
 * the first view, the offsets are reset and the next pair is started, so the rotation continues
 * until stop ends it and detaches the listeners. setWords only replaces the list and resets the
 * position, and the rotation begins only after start or refresh is called.
 */
package com.teltatro.hskreading.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.WordPairBinding
import com.teltatro.kotlin.utils.AnimatorUtils
import com.zalsalix.config.FontSettings
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.getDp
import com.zalsalix.ext.invisible
import com.zalsalix.ext.parse2Word
import com.zalsalix.ext.visible
import app.review2.WordEntry

class VerticalSmoothWordView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding: WordPairBinding

    private val words: MutableList<WordEntry> = mutableListOf()

    private var currentIndex: Int = 0

    private val animatorSet = AnimatorSet()

    /**
     * Travel distance of one step, 80 dp, used for both views' upward translation.
     */
    private val itemOffset=getDp(80)

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.vertical_smooth_view, this, true)

        // Both word views get the same text and pinyin sizes from FontSettings at the standard
        // size, converted to dp.
        val textSize: Float = getDp(FontSettings.getTextSize(1, TextFontSizeConfig.StrandardSize())).toFloat()
        val pinyinSize: Float = getDp(FontSettings.getPinyinSize(1, TextFontSizeConfig.StrandardSize())).toFloat()
        binding.word1.setDisplayFlags(true, true, false)
        binding.word2.setDisplayFlags(true, true, false)
        binding.word1.setDisplayMode(2);
        binding.word2.setDisplayMode(2);
        binding.word1.setTextSizes(textSize, pinyinSize);
        binding.word2.setTextSizes(textSize, pinyinSize);

        // Both translators are built with identical arguments ending in -itemOffset, so the pair
        // moves in step and the second word slides into the first one's place.
        animatorSet.playTogether(
            AnimatorUtils.createTranslationAnimator(
                4000, binding.word1, false, 0.0f, -1f * itemOffset
            ),
            AnimatorUtils.createTranslationAnimator(
                4000, binding.word2, false, 0.0f, -1f * itemOffset
            )
        )
    }
    /**
     * Wraps around the list, for example index 2 of size 3 gives 0, and returns -1 only for an
     * empty list.
     */
    private fun nextIndex(index:Int,size:Int):Int{
        if(size==0){
            return -1
        }
        return (index+1)%size
    }

    fun stop(){
        // Ends the running set and drops the listeners that playNext registered for the current
        // cycle.
        animatorSet.end()
        animatorSet.removeAllListeners()
    }

    /** Starts the word rotation from the current word. */
    fun start() {
        playNext()
    }

    /** Restarts the rotation from the first word, e.g. after the words changed. */
    fun refresh() {
        stop()
        // Shows the first word in the top view before the first animation starts.
        currentIndex = 0
        if (words.isNotEmpty()) {
            binding.word1.setContent(words[0].parse2Word())
            binding.word1.visible()
            playNext()
        }
    }

    fun playNext(){
        // Does nothing when the index is out of range or the list is empty, for example after
        // setWords with an empty list.
        if(currentIndex<0||words.isEmpty()||words.lastIndex<currentIndex){
            return
        }
        // Clears the previous cycle's listeners so each cycle has exactly the two added below.
        animatorSet.removeAllListeners()
        binding.word1.translationY=0f
        binding.word2.translationY=0f

        val word1= words[currentIndex]
        val nextIndex= nextIndex(currentIndex,words.size)
        // With a single word, nextIndex is 0, so the same word scrolls onto itself each cycle.
        if(nextIndex==-1){
            return
        }
        val word2= words[nextIndex]

        binding.word1.setContent(word1.parse2Word())
        binding.word2.setContent(word2.parse2Word())

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Hands the incoming word to the top view and moves both views back to 0, so the
                // visible text stays in place while the views reset for the next step.
                binding.word2.invisible()
                binding.word1.setContent(word2.parse2Word())
                binding.word1.translationY=0f
                binding.word2.translationY=0f
                // Advances one position with wrap-around and immediately schedules the next pair.
                currentIndex=nextIndex(currentIndex,words.size)
                playNext()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        });

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Both views are made visible when each step starts, because the end of the
                // previous step hid the lower one.
                binding.word2.visible()
                binding.word1.visible()
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        });
        animatorSet.start()
    }

    fun setWords(ws:List<WordEntry>){
        // Replaces the list and rewinds to the first word without starting playback.
        words.clear()
        currentIndex=0
        words.addAll(ws)
        if(ws.isEmpty()){
            // With no words, the listeners are detached and both views are hidden.
            animatorSet.removeAllListeners()
            binding.word1.invisible()
            binding.word2.invisible()
        }
    }

}
