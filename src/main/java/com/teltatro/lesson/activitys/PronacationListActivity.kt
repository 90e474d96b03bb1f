/*
 * Lists the pronunciation course's topics and opens the pinyin screen for a tapped topic. onCreate
 * clears the course's lesson state before loading its progress, casts that progress to a list of
 * topic lists and hands it to CourseTopicAdapter. The binding is lazy, so its first use in
 * onCreate sets the content view.
 */
package com.teltatro.lesson.activitys

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.databinding.RecyclerHeaderBinding
import com.teltatro.home.adapter.CourseTopicAdapter
import com.teltatro.pinyin.PyMainActivity
import com.teltatro.reading.utils.ReadingDataManager
import com.teltatro.utils.ClickThrottle
import com.teltatro.utils.CourseConfig
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getStatusBarHeight

class PronacationListActivity : MainActivity() {
    /**
     * The first access calls setContentView, which is why it is first touched only after
     * super.onCreate.
     */
    private val binding: RecyclerHeaderBinding by lazy { createBinding(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val courseId = "pronuciation"
        val courseConfig = CourseConfig.getCourseInfoById(courseId)
        val mCourseProgressManager = courseConfig.dataSource
        // Cleared before loadProgress, so the loaded progress reflects the reset.
        mCourseProgressManager.clearLesson(this, courseId)
        // Only the outer List type is checked at runtime. A wrong element type fails later, when
        // the adapter reads the elements.
        @Suppress("UNCHECKED_CAST")
        val data = mCourseProgressManager.loadProgress(this, courseId) as List<List<Topic>>

        val layoutParams = binding.headerBar.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the transparent header below the status bar by its height.
        layoutParams.topMargin = getStatusBarHeight(this)
        binding.headerBar.setBarBackgroundColor(Color.TRANSPARENT)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setHasFixedSize(false)
        binding.headerBar.hideDivider()
        binding.headerBar.setTitle(R.string.pronuciation_lessons_title)
        val adapter = CourseTopicAdapter(this, courseId) { topic ->
            if (!ClickThrottle.isRapidClick() && topic.topicType == 3) {
                ReadingDataManager.shouldHightlightTopicId = null
                val intent = Intent(this, PyMainActivity::class.java)
                // The item count is sent as the lesson id, and a count of 5 sets lesson type 1.
                // For example, 5 gives type 1 and 4 gives type 0.
                val num = mCourseProgressManager.countItems(this, courseId, topic.id)
                intent.putExtra("key_lesson_id", num)
                intent.putExtra("key_lesson_type", if (num == 5) 1 else 0)
                startActivity(intent)
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
            }
        }
        adapter.headerHeight = 30.getDp()
        adapter.titleWidthToScreen = false
        adapter.showReviewState = false
        adapter.setData(data)
        binding.recyclerView.adapter = adapter
    }

    private fun createBinding(activity: PronacationListActivity): RecyclerHeaderBinding {
        return DataBindingUtil.setContentView(activity, R.layout.activity_pron_list)
    }

}
