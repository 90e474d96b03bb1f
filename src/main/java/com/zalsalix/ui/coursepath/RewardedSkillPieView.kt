/*
 * Displays one skill piece as an icon over a status-dependent background and stroke, inflating its
 * layout straight into this FrameLayout. initPie is the entry point: it stores the colour,
 * resolves which skill and piece to show from the Stage, then applies the status through
 * updateState. updateState can also be called later on its own to restyle the pie without
 * reloading the icon.
 */
package com.zalsalix.ui.coursepath

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.teltatro.R
import com.teltatro.data.business.CourseDB
import com.teltatro.databinding.StepIconBinding
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageSettings
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.common.ImageUtils
import app.course2.Stage

class RewardedSkillPieView @JvmOverloads constructor(context: Context, attr: AttributeSet? =null):FrameLayout(context, attr){
    private val binding : StepIconBinding
    var colorCode = 0

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout is already a child of this view.
        val viewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.layout_rewarded_skill_pie_view,
            this,
            true
        )
        binding = viewDataBinding as StepIconBinding
    }

    private fun bindPiece(skillId: String, piece: String) {
        val imgPath = CourseUtils.getSkillPiecePath(skillId, piece)
        val mediaPieceIconUrl = CourseUtils.getPieceMediaPath(skillId, piece)
        ImageUtils.loadImageWithPlaceholder(context, binding.pieIcon, mediaPieceIconUrl, imgPath, -1)
    }

    fun initPie(status: Int, color: Int, stage: Stage) {
        // Must be stored before updateState, which reads it for statuses 1 to 3.
        this.colorCode = color
        bindPieViaLoadingSkill(stage)
        val state = status
        this.updateState(state)
    }

    private fun bindPieViaLoadingSkill(stage: Stage) {
        val skill = stage.pathSkill
        if (skill != null) {
            // A missing rs or piece falls back to an empty piece name.
            bindPiece(skill.id, skill.rs?.piece ?: "")
            return
        }
        // No skill on the stage: resolve it through the stage's segment and its parent pie
        val language = LanguageSettings.getAppCurrentLanguage()
        val courseId = CourseUtils.getCurrentCourseId()
        val db = CourseDB.getInstance();
        val segId = CourseUtils.getLastLessonSegment(stage.id)
        val pieSub = db.pianwuDao().findPieById(language!!, courseId, segId)
        pieSub?.let {
            val pie = db.pwsDao().findBySelfId(language, courseId, pieSub.parentId)
            val pieSkill = pie?.parseSkillPie()
            // The parent pie's id is passed as the skill id; when no segment pie is found, no icon
            // is loaded.
            bindPiece(pieSub.parentId, pieSkill?.rs?.piece ?: "")
        }
    }

    fun updateState(status: Int) {
        // Status 4 ignores colorCode and uses the fixed resource for 1000.
        if (status == 4) {
            binding.pieBg.setImageResource(ColorResources.getStatusRes(1000))
            binding.strokeBoarder.setImageResource(R.drawable.skill_pie_coloned)
            return
        }
        // Any other status leaves both images unchanged.
        if (status in listOf(2, 1, 3)) {
            binding.pieBg.setImageResource(ColorResources.getStatusRes(this.colorCode))
            binding.strokeBoarder.setImageResource(R.drawable.skill_pie_area)
        }
    }
}
