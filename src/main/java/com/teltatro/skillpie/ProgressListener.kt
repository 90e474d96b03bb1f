/*
 * When an animation ends, sets every sub whose id equals lightSubId to progress 1 in the shared
 * params and redraws the pie view from them.
 */
package com.teltatro.skillpie

import android.animation.Animator
import com.zalsalix.ui.skillpie.SkillPieView

class ProgressListener(
    private val params: SkillPieView.SkillPieParams,
    private val view: SkillPieAnimationView,
    private val lightSubId: String
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        // Filtering, not find, so duplicate ids are all filled.
        params.subs.filter { it.id == lightSubId }.forEach { it.progress = 1 }
        view.binding.skillPie.updateProgress(params)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
