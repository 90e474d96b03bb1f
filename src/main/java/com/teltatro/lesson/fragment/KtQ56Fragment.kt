/*
 * Adapts the Q20 label question: it turns off the switch to input mode, flags Q56 mode, hides the
 * inherited title and sets its own. It then picks a picture layout or a large-speaker layout
 * depending on whether picFilename is set. bindSpeakerButtons repoints mSpeaker and slowPlayBtn to
 * the chosen layout's buttons, and the picture forwards its clicks to mSpeaker.
 */
package com.teltatro.lesson.fragment

import android.view.ViewGroup
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.MediaResource
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.dp
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

class KtQ56Fragment : Q20LabelFragment() {
    var firstShow = true

    /**
     * The mode setters run before the base call, and the title changes run after it.
     */
    override fun getCheckButtonMode(): Int {
        setEnableChangeToInputMode(false)
        setQ56(true)
        val result = super.getCheckButtonMode()
        mTitle?.gone()
        questionTitle?.apply {
            setText(R.string.q56_title)
        }
        return result
    }

    override fun onSentenceBound() {
        if (!picFilename.isNullOrEmpty()) {
            imgView?.visible()
            imgView?.let {
                setScrollBottomWhenFirstClick(true)
                mAnswerArea?.defaultLineNumber = 1
                val file = MediaResource()
                file.FileName = picFilename
                ImageUtils.loadImage(requireContext(), it, file.path, file.url)
            }
            // Clicking the picture clicks whichever button mSpeaker refers to; bindSpeakerButtons
            // sets it to mSpeaker56 when a picture exists.
            imgView?.setOnClickListener {
                mSpeaker?.performClick()
            }
        } else {
            imgView?.gone()
        }
    }

    /**
     * Both branches hide the Q20 buttons. With a picture, the 56 buttons take over and the
     * header's bottom margin becomes 10dp; without one, the large buttons are used.
     */
    override fun bindSpeakerButtons() {
        if (!picFilename.isNullOrEmpty()) {
            mSpeaker20?.gone()
            slowPlayBtn20?.gone()
            mSpeakerLarge?.gone()
            mSlowPlayBtnLarge?.gone()
            imgView?.visible()
            t56Layout?.visible()
            slowPlayBtn = slowPlayBtn56
            mSpeaker = mSpeaker56
            slowPlayBtn56?.visible()
            (mScrollHeader?.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 10.dp
        } else {
            mSpeaker20?.gone()
            slowPlayBtn20?.gone()
            mSpeakerLarge?.visible()
            mSpeaker = mSpeakerLarge
            slowPlayBtn = mSlowPlayBtnLarge
            mSlowPlayBtnLarge?.visible()
        }
    }


    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the fragment, so the flag limits the autoplay and the
        // mBtnState reset to the first time. A null mSentence throws here.
        if (firstShow) {
            firstShow = false
            mBtnState = 0
            playWithSlow(this.mSentence!!.audio, true)
        }
    }
}
