/*
 * Lists the topics of the char_lesson course in sections and opens the lesson list when an
 * unlocked topic is tapped. Every resume clears the data source's lesson state and reloads
 * progress into the adapter; the first resume after onCreateView also builds the adapter and
 * attaches it. After that, if the network is available and the stored update time for the
 * normalized app language is a day old or lies in the future, a topics request is sent, and on
 * success the list is cleared and reloaded again. Both the resume path and the request callback
 * depend on the adapter the first resume creates.
 */
package com.teltatro.charlesson.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.prefs.AppPreferences
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.databinding.RecyclerLayoutBinding
import com.teltatro.home.adapter.CourseTopicAdapter
import com.teltatro.lesson.activitys.LessonListActivity
import com.teltatro.utils.ClickThrottle
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.LanguageSettings
import com.teltatro.utils.common.ToastHelper
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.HttpRequest
import com.teltatro.utils.http.task.charlesson.CharLessonTopicsTask
import com.zalsalix.ext.getDp

class BasicCharLessonFragment : Fragment() {
    lateinit var binding: RecyclerLayoutBinding
    /**
     * Assigned only in the first-resume branch of onResume; the later-resume branch and the
     * request callback both rely on that having run.
     */
    lateinit var adapter: CourseTopicAdapter
    /**
     * The first resume after the view is created builds the adapter; later resumes only reload data into it.
     */
    var firstInit = true

    val courseId = "char_lesson"
    /**
     * Fetched from CourseConfig when the fragment is constructed and used for every clear and
     * reload.
     */
    val courseStructureManager = CourseConfig.getCourseInfoById("char_lesson").dataSource

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_fragment_char_basic_lesson, container, false)
        // Reset here so a recreated view gets a new adapter attached to its new RecyclerView
        // instead of reloading into one bound to a discarded view.
        firstInit = true
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (firstInit) {
            courseStructureManager.clearLesson(requireContext(), courseId)
            val data = courseStructureManager.loadProgress(requireContext(), courseId)
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            adapter = CourseTopicAdapter(requireContext(), courseId, CourseTopicAdapter.OnTopicClickListener { onTopicClicked(it) })
            adapter.headerHeight = getDp(30)
            adapter.showReviewState = false
            adapter.setData(data as List<List<Topic>>)
            binding.recyclerView.adapter = adapter
        } else {
            courseStructureManager.clearLesson(requireContext(), courseId)
            val data = courseStructureManager.loadProgress(requireContext(), courseId)
            adapter.setData(data as List<List<Topic>>)
            adapter.notifyDataSetChanged()
        }
        firstInit = false
        val localContext = context
        if (localContext != null && HttpRequest.isNetworkAvailable(localContext)) {
            val prefs = AppPreferences.getInstanceWithContext(localContext)
            // In seconds, to match the 86400-second window the stored update time is compared
            // against.
            val currentTime = System.currentTimeMillis() / 1000
            val language = LanguageSettings.getAppCurrentLanguage()
            val lastUpdate = prefs.getCourseUpdateTime(
                "char_lesson",
                CharLessonManager.normalizeLanguage(language)
            )
            // Refresh once a day, or when the clock has gone back past the last update
            if (86400L + lastUpdate <= currentTime || currentTime - lastUpdate < 0) {
                // Example with lastUpdate 1000: a resume at currentTime 87399 sends nothing, 87400
                // sends the request, and 999 also sends it because the difference is negative.
                val normalizedLanguage = CharLessonManager.normalizeLanguage(LanguageSettings.getAppCurrentLanguage())
                CharLessonTopicsTask(normalizedLanguage).apply {
                    setTaskListener(object : BaseRequestTask.TaskListener {
                        override fun onTokenInvalid() = Unit

                        // Only a successful result reloads the list; on any other result the data
                        // loaded during this resume stays on screen.
                        override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                            if (BaseRequestTask.isSuccess(result)) {
                                courseStructureManager.clearLesson(localContext, courseId)
                                adapter.setData(courseStructureManager.loadProgress(localContext, courseId) as List<List<Topic>>)
                                adapter.notifyDataSetChanged()
                            }
                        }

                        override fun onNetworkNotAvailable() = Unit

                        override fun onTaskStart() = Unit
                    })
                }.startTask()
            }
        }
    }

    private fun onTopicClicked(topic: Topic) {
        // Taps that ClickThrottle treats as rapid are dropped, so quick repeated taps do not start
        // the activity more than once.
        if (!ClickThrottle.isRapidClick()) {
            // Only topics of type 6 respond to a tap; a state of 0 shows the locked hint and stops
            // before any activity is started.
            if (topic.topicType == 6) {
                if (topic.topicState == 0) {
                    ToastHelper.createResToast(context, R.string.charlesson_locked_hint, 0).show()
                    return
                }
                // The extras carry the topic id, the course payload and the same normalized
                // language used for the refresh, so the lesson list shows the language variant
                // this screen loaded.
                val intent = Intent(context, LessonListActivity::class.java).apply {
                    putExtra("intent_t_t", 0)
                    putExtra("intent_t_id", topic.id)
                    putExtra("intent_payload", "char_lesson")
                    putExtra(
                        "INTENT_OVERWRITE_LANG",
                        CharLessonManager.normalizeLanguage(LanguageSettings.getAppCurrentLanguage())
                    )
                }
                startActivity(intent)
                // The transition is mirrored for right-to-left layouts, so the new screen slides
                // in from the side that matches the reading direction.
                if (LanguageSettings.isRtl()) {
                    activity?.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_to_left_r)
                } else {
                    activity?.overridePendingTransition(R.anim.slide_in_from_right_r, R.anim.fade_out)
                }
            }
        }
    }
}
