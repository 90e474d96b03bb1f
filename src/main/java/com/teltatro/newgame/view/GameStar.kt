package com.teltatro.newgame.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * One star of a game's star count: shows its active or inactive drawable, and can shrink away
 * when it turns inactive.
 */
class GameStar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var activeRes = 0
    private var inactiveRes = 0
    private var active = true

    fun setStarDrawables(activeRes: Int, inactiveRes: Int, active: Boolean) {
        this.activeRes = activeRes
        this.inactiveRes = inactiveRes
        setActive(active)
    }

    @JvmOverloads
    fun setActive(active: Boolean, animate: Boolean = false) {
        val wasActive = this.active
        this.active = active
        animate().cancel()
        if (animate && wasActive && !active) {
            // The active star shrinks, then comes back as the inactive one.
            animate().scaleX(0f).scaleY(0f).setDuration(STAR_ANIM_MS).withEndAction {
                showCurrent()
                animate().scaleX(1f).scaleY(1f).setDuration(STAR_ANIM_MS).start()
            }.start()
        } else {
            scaleX = 1f
            scaleY = 1f
            showCurrent()
        }
    }

    private fun showCurrent() {
        val res = if (active) activeRes else inactiveRes
        if (res != 0) setImageResource(res)
    }

    companion object {
        private const val STAR_ANIM_MS = 200L
    }
}
