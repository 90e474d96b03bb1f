/*
 * Shows a list page with a randomly picked title, a subtitle chosen by titleType, a Lottie
 * animation and a divider-decorated recycler. The layout is bound in onCreate, and titleType's
 * setter writes straight into that binding.
 */
package com.teltatro.ending.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieComposition
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.TopicPageBinding
import com.zalsalix.ext.dp
import app.decoration.DividerDecoration

open class EndingListActivity : MainActivity() {

    lateinit var binding: TopicPageBinding

    /**
     * The setter calls updateTitleText, which reads the lateinit binding, so assigning before
     * onCreate throws UninitializedPropertyAccessException.
     */
    var titleType: Int = TYPE_NONE
        set(value) {
            field = value
            updateTitleText()
        }


    private fun updateTitleText() {
        // A new title is picked on every call, so setting titleType again, even to the same value,
        // can change the title.
        val title = listOf(
            R.string.unit_attr_title_01,
            R.string.unit_attr_title_03,
            R.string.unit_attr_title_02
        ).random()

        // TYPE_FIRST shows sub-title 02 and TYPE_SECOND shows 03; TYPE_NONE and any other value
        // fall back to 01.
        val sub = when (titleType) {
            TYPE_FIRST -> R.string.unit_attr_sub_title_02
            TYPE_SECOND -> R.string.unit_attr_sub_title_03
            else -> R.string.unit_attr_sub_title_01
        }

        binding.title.setText(title)
        binding.subTitle.setText(sub)
    }

    companion object {
        const val TYPE_NONE = 0
        const val TYPE_FIRST = 1
        const val TYPE_SECOND = 2

        /**
         * The composition argument is not read; playback uses whatever the binding's lottie view
         * holds.
         */
        private fun playLottieAnimation(activity: EndingListActivity, composition: LottieComposition) {
            activity.binding.lottie.playAnimation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ending_list)
        setStatusBarHeight(binding.step)
        // The listener runs once the composition has loaded, so playback starts only after loading
        // finishes.
        binding.lottie.addLottieOnCompositionLoadedListener {
            playLottieAnimation(this, it)
        }
        binding.recycler.addItemDecoration(DividerDecoration(94.dp))

    }
}
