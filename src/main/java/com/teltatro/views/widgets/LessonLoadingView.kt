/*
 * Shows a lesson loading overlay with an animation, a header with a back button and a subtitle.
 * Visibility is changed through setLoadingViewVisible, which also tells the registered
 * LifeCycleListener, so the listener must be set before a toggle for it to hear that toggle. The
 * header back action set up in init hides the view the same way. stopLoading only cancels the
 * animation and does not change visibility.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.HeaderLottieLayoutBinding

class LessonLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: HeaderLottieLayoutBinding

    var mListener: LifeCycleListener? = null

    lateinit var mContext: Context

    /**
     * Callbacks from setLoadingViewVisible: onResume runs after the view becomes VISIBLE, and
     * onHide runs after it is set to GONE.
     */
    interface LifeCycleListener {
        fun onResume()
        fun onHide()
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_lesson_loading, this, true)
        mContext = context
        binding.mainContainer.setOnClickListener {
            onBlankClick(it)
        }
        binding.header.setBackAction {
            onBackAction(it)
        }
    }

    // Swallows clicks on the overlay
    private fun onBlankClick(view: View) {}

    private fun onBackAction(view: View) {
        setLoadingViewVisible(false)
    }

    fun stopLoading() {
        binding.lottie.cancelAnimation()
    }

    fun setCloseAction(listener: OnClickListener?) {
        binding.header.setBackAction(listener)
    }

    fun setLifeCircleChangeListener(listener: LifeCycleListener?) {
        this.mListener = listener
    }

    fun setLoadingViewVisible(visible: Boolean) {
        if (visible) {
            visibility = View.VISIBLE
            this.mListener?.onResume()
        } else {
            visibility = View.GONE
            this.mListener?.onHide()
        }
    }


    /**
     * Maps a lesson type to a subtitle string. The match is case-sensitive, and any other value
     * leaves the current subtitle unchanged.
     */
    fun setSubTip(type: String) {
        when (type) {
            "learn" -> binding.subTitle.setText(context.getString(R.string.preparing_to_learn))
            "practise" -> binding.subTitle.setText(context.getString(R.string.preparing_for_practise))
            "review" -> binding.subTitle.setText(context.getString(R.string.preparing_to_review))
        }
    }

    /**
     * A null tip is ignored, so the previous subtitle stays.
     */
    fun setTips(s: String?){
        if(s == null){
            return
        }
        binding.subTitle.setText(s)
    }
}
