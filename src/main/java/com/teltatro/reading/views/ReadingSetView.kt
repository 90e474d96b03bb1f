/*
 * Lays out up to four article tiles from a list and binds each one with its stored lesson progress
 * as the download status. bindUnits walks the fixed slots unit1 to unit4. It shows and binds a
 * slot when the list has an item at that index, and hides slots two to four when it does not.
 * Items past the fourth are ignored. The course id used for the progress lookup is read once, when
 * the view is created.
 */
package com.teltatro.reading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.ReadingSetBinding2
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import app.db.entity.ReadingArticle

class ReadingSetView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle, 0) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<ReadingSetBinding2>(inflater, R.layout.reading_set, this, true)
    }

    private val repository: UserRepository = UserRepository()
    private val lessonRepo = LessonProgressStore(context)
    /**
     * Because this is read at construction, every later bindUnits call looks up progress in this
     * same course.
     */
    private val courseId = CourseUtils.getCurrentCourseId()
    private val language = LanguageUtils.getAppCurrentLanguage()

    private val binding: ReadingSetBinding2
    fun bindUnits(infos: List<ReadingArticle>, isCn: Boolean, isRightVip: Boolean, onItemClick: (ReadingArticle) -> Unit) {
        // apply returns the non-null article, so each run branch executes only when getOrNull
        // finds no item. With two articles, unit3 and unit4 are hidden. The first slot has no such
        // branch.
        infos.getOrNull(0)?.apply {
            bindUnit(this@ReadingSetView, this@apply, isCn, isRightVip, onItemClick, binding.unit1)
        }
        infos.getOrNull(1)?.apply {
            bindUnit(this@ReadingSetView, this@apply, isCn, isRightVip, onItemClick, binding.unit2)
        }?: run {
            binding.unit2.gone()
        }
        infos.getOrNull(2)?.apply {
            bindUnit(this@ReadingSetView, this@apply, isCn, isRightVip, onItemClick, binding.unit3)
        }?: run {
            binding.unit3.gone()
        }
        infos.getOrNull(3)?.apply {
            bindUnit(this@ReadingSetView, this@apply, isCn, isRightVip, onItemClick, binding.unit4)
        }?: run {
            binding.unit4.gone()
        }
    }

    companion object {
        private fun bindUnit(view: ReadingSetView, info: ReadingArticle, isCn: Boolean, isRightVip: Boolean, onItemClick: (ReadingArticle) -> Unit, unit: ReadingSetUnit) {
            unit.visible()
            unit.bindInfo(info, isCn, isRightVip, view.lessonRepo.getLessonProgress(view.courseId, info.lid), onItemClick)
        }
    }
}
