/*
 * Toggles a collected state for one word on tap, reports the new state through onClickCb, and
 * redraws its icon with a click animation. bind must run first, since it seeds the state and
 * installs the click listener.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.MainImageBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.kotlin.utils.AnimatorUtils
import com.zalsalix.ext.intoStoryBubbleCollectButton

class WordCollectButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val binding : MainImageBinding =
        DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_word_collect_button,
            this,
            true
        )

    private var collected: Boolean = false
    private var position = 0
    private var uid = ""
    private var key = ""

    var onClickCb: ((String, Int, String, Boolean) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    fun bind(
        key: String = HskReadingUtils.getDBKey(),
        uid:String,
        index: Int,
        collected: Boolean
    ) {
        this.collected = collected
        this.position = index
        this.key = key
        this.uid = uid

        binding.mainContainer.setOnClickListener {
            // The state flips before the callback runs. onClickCb then receives key, index and uid
            // as captured by the latest bind call, plus the new collected value.
            this.collected = !this.collected
            onClickCb?.invoke(key, index, uid, this.collected)
            updateIcon()
            AnimatorUtils.createClickAnimator(this).start()
        }
        updateIcon()
    }

    fun updateIcon() {
        binding.main.intoStoryBubbleCollectButton(collected)
    }
}
