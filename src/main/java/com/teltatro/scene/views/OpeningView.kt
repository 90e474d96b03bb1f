/*
 * Shows the opening screen of a scene, with a title, a goal text and a cover image. bindData makes
 * the view visible and fills it. The OK button sends the next-scene event. createHideAnimator
 * returns a set that fades the view out over 300 ms. When the set ends or is cancelled, the view
 * is set back to full alpha and hidden, so a later bindData shows it fully opaque again.
 */
package com.teltatro.scene.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.model3.ChooseItem
import app.recycler.ChooseAdapter
import app.recycler.CHSentenceItem
import app.sentence.Opening
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.MediaResource
import com.teltatro.databinding.GoalDialogBinding
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.utils.ScreenUtils
import com.zalsalix.ext.gone
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.ext.visible
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import scene.SceneEvents

class OpeningView : FrameLayout {
    private val binding: GoalDialogBinding
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.goal_dialog,
            this,
            true
        )

        // The spacer takes the status bar's height so that the layout starts below the status bar.
        binding.stepView.layoutParams.height = ScreenUtils.getStatusBarHeight()
        // Any background tap goes to a handler that does nothing, so the tap does not reach views
        // behind this one.
        binding.background.setOnClickListener { view -> onViewClicked(view) }
        binding.okButton.setOnSingleClickCallback { onOkClick() }
    }

    private var audioPlayer: ChooseAdapter<ChooseItem<Sentence<CHWord>>, CHSentenceItem>? = null

    // Consumes clicks on the background.
    private fun onViewClicked(view: View?) {
    }

    private fun onOkClick() {
        SceneEvents.sendNextScene()
    }

    fun createHideAnimator(): AnimatorSet {
        val a = AnimatorUtils.alphaAnimator(300, this, 1f, 0f)
        return AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // The fade leaves alpha at 0, so alpha is reset before the view is hidden.
                    // Without the reset, the next visible() would show a transparent view.
                    alpha = 1f
                    gone()
                }

                // Cancel does the same as end, so either outcome leaves the view gone and opaque.
                override fun onAnimationCancel(animation: Animator) {
                    alpha = 1f
                    gone()
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            playTogether(a)
        }
    }

    fun bindData(title: String, data: Opening) {
        // Calling visible() first undoes the gone() from a previous hide animation.
        visible()
        binding.titleView.text = title
        binding.goalInfo.text = data.text

        // A MediaResource is built only to turn the picture file name into the path and url that
        // the image loader takes.
        val f = MediaResource()
        f.FileName = data.pic
        com.teltatro.utils.common.ImageUtils.loadImageWithPlaceholder(
            context, binding.cover, f.path, f.url, -1
        )
    }
}
