/*
 * Shows an undimmed, non-cancelable bottom dialog that plays an animation from a given point.
 * Callers set pointX, pointY and endCalled before the view is initialized. initView copies these
 * values into the animation view and starts it after a 200 ms delay, handing it endCalled.
 */
package com.zalsalix.ui.skillpie

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.teltatro.R
import com.teltatro.databinding.KpAnimationBinding
import com.zalsalix.ui.base.BaseDialogFragment

class KpBagDialog : BaseDialogFragment<KpAnimationBinding>() {

    /**
     * Read only once, in initView. Changing these after the view is set up does not move a running
     * animation.
     */
    var pointX :Float= 0F
    var pointY :Float= 0F
    var endCalled : (() -> Unit)?= null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?):  KpAnimationBinding
        = KpAnimationBinding.inflate(inflater, container, false)

    override fun initView() {
        setOutsideCanclable(false)
        dialog?.setCancelable(false)
        vb?.apply {
            animationView.pointX= pointX
            animationView.pointY= pointY
            // Posting with a delay gives the dialog window time to attach before the animation
            // starts.
            animationView.postDelayed({ animationView.playAnimation(endCalled) }, 200)
        }
        
    }

    override fun adjustParams(params: WindowManager.LayoutParams) {
        params.dimAmount= 0.0F
        params.windowAnimations= R.style.DialogAnimation
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

}
