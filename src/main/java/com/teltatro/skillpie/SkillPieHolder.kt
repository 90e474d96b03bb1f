/*
 * Wraps a StaticSkillPieView that fills the whole layout and serves as the adapter's row badge.
 * bindBadge stores the params and sets the click listener on every call. It initializes the pie
 * again only when the view is not already bound to these params and ready.
 */
package com.teltatro.skillpie

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zalsalix.ui.skillpie.SkillPieView
import com.zalsalix.ui.skillpie.StaticSkillPieView

class SkillPieHolder : FrameLayout {
    var myParams: SkillPieView.SkillPieParams? = null

    private val skillPieView = StaticSkillPieView(context)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        addView(skillPieView, ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT))
    }

    fun bindBadge(badge: SkillPieView.SkillPieParams, clickListener: View.OnClickListener) {
        this.myParams = badge
        skillPieView.installOnClcikList(clickListener)
        // A recycled row bound to the same, ready pie skips the redraw and only gets its new
        // listener.
        if(skillPieView.isBoundTo(badge) && skillPieView.isReady) {

        } else {
            skillPieView.initSkillPie(badge, true)
        }
    }
}
