/*
 * Shows an undimmed, non-cancelable bottom dialog whose animation view reveals a skill pie found
 * in the course database. Callers set the point, the callback and id before initView runs. The
 * callback goes to the animation view at once. After 500 ms the dialog looks up the pie record for
 * the current app language, the current course and the last lesson segment of id, loads the skill
 * pie of that record's parent and shows it. hide only makes the animation view invisible and
 * leaves the dialog open.
 */
package com.zalsalix.ui.skillpie

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.teltatro.data.business.CourseDB
import com.teltatro.databinding.SkillPieBinding2
import com.teltatro.skillpie.SkillPieUtils
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.zalsalix.ext.invisible
import com.zalsalix.ui.base.BaseDialogFragment

class SkillPieRewardDialog : BaseDialogFragment<SkillPieBinding2>() {

    var pointX: Float= 0F
    var pointY: Float= 0F
    var endCalled: (() -> Unit)?= null
    /**
     * Used only to derive the last lesson segment, both for the lookup and for showSkillPie.
     */
    var id: String = ""

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): SkillPieBinding2 {
        return SkillPieBinding2.inflate(inflater, container, false)
    }

    override fun initView() {
        setOutsideCanclable(false)
        dialog?.setCancelable(false)
        vb?.apply {
            animationView.pointX= pointX
            animationView.pointY= pointY
            animationView.call= endCalled
            animationView.postDelayed({
                val subDao = CourseDB.getInstance().pianwuDao();
                var query = subDao.findPieById(LanguageUtils.getAppCurrentLanguage(),
                    CourseUtils.getCurrentCourseId(),
                    CourseUtils.getLastLessonSegment(id))

                // If no record matches, nothing is shown, but the callback stays attached to the
                // animation view.
                query?.let {
                    val piePagram = SkillPieUtils.loadSkillPie(it.parentId);
                    animationView.showSkillPie(piePagram, CourseUtils.getLastLessonSegment(id))
                }
            }, 500)

        }

    }

    override fun adjustParams(params: WindowManager.LayoutParams) {
        params.dimAmount= 0.0F
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    fun hide() {
        vb?.apply {
            animationView.invisible()
        }
    }
}
