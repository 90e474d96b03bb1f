/*
 * Shows the reading articles of one topic lesson. onCreate checks the intent id and the lesson it
 * leads to before building the header, the list and the background; bad data ends the screen
 * early. An article tap leads either to the premium screen or to the summary screen, and the
 * footer tap leaves and posts a home jump tag. Two audio bars share the class name as their key:
 * both are registered in onStart, chosen between in onResume, shown or hidden by scroll direction,
 * and released in onStop.
 */
package com.teltatro.reading

import android.content.Intent
import android.os.Bundle
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.ImmerseTopicBinding
import com.teltatro.home.HomePageJumper
import com.teltatro.immerse.business.AudioPlayController
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.lesson.utils.ImmerseAudioBarManager
import com.teltatro.lesson.utils.TTAudioBarBindingManager
import com.teltatro.tt.AdvancedTTGlobalManager
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.StatusBarStyler
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.ext.getDp
import app.decoration.ItemSpacingDecoration
import app.db.entity.ReadingArticle

class TopicReadingActivity : MainActivity() {
    lateinit var binding: ImmerseTopicBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarStyler.of(this).applyTheme()
        val layout = R.layout.activity_topic_reading
        binding = DataBindingUtil.setContentView(this, layout)
        // A missing extra becomes an empty string, so the single isEmpty check catches both an
        // absent id and an empty one.
        val exerciseId = intent.getStringExtra("intent_t_id") ?: ""
        if (exerciseId.isEmpty()) {
            toast(R.string.toast_bad_data)
            finish(2)
            return
        }
        val course = CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId())
        // The value returned for this exercise id is used as the position passed to getLessonAt.
        val index = course.dataSource.countItems(this, CourseUtils.getCurrentCourseId(), exerciseId)
        val item = course.dataSource.getLessonAt(this, CourseUtils.getCurrentCourseId(), index)
        // After these checks, item is known to be non-null with a non-empty readingInfos, which
        // setList below depends on.
        if (item == null || item.topicType != 5 || item.readingInfos.isNullOrEmpty()) {
            toast(R.string.toast_bad_data)
            finish(2)
            return
        }

        binding.lessonTitle.setText(R.string.article)
        // The sign of dy gives the direction. For example, going from 300 to 340 gives dy 40, so
        // both bars are called with true. A dy of 0 does nothing.
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            val dy = scrollY - oldScrollY
            if (dy > 0) {
                // Each bar is toggled only when its manager reports it as settled for that
                // direction, which avoids repeating a toggle on every scroll event.
                if (ImmerseAudioBarManager.getInstance()
                        .isBarSettled(this@TopicReadingActivity::class.java.name, true)
                ) {
                    ImmerseAudioBarManager.getInstance()
                        .toggleBar(this@TopicReadingActivity::class.java.name, true)
                }
                if (TTAudioBarBindingManager.isBarSettled(this@TopicReadingActivity::class.java.name, true)) {
                    TTAudioBarBindingManager.toggleBar(this@TopicReadingActivity::class.java.name, true)
                }
            } else if (dy < 0) {
                if (ImmerseAudioBarManager.getInstance()
                        .isBarSettled(this@TopicReadingActivity::class.java.name, false)
                ) {
                    ImmerseAudioBarManager.getInstance()
                        .toggleBar(this@TopicReadingActivity::class.java.name, false)
                }
                if (TTAudioBarBindingManager.isBarSettled(this@TopicReadingActivity::class.java.name, false)) {
                    TTAudioBarBindingManager.toggleBar(this@TopicReadingActivity::class.java.name, false)
                }
            }
        }

        binding.headerBar.setHeaderBackgroundRes(android.R.color.transparent)
        val color: Int = ThemeResources.getThemeAttrColor(this, R.attr.colorGray)
        // The back button uses plain finish(), unlike the finish(2) used on the error paths.
        binding.headerBar.setBackButton(R.drawable.ic_back, { finish() }, color)
        binding.headerBar.hideRightText()
        binding.headerBar.hideTitle()
        binding.headerBar.hideActionLayout()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(getDp(20)))
        // The adapter's data and callbacks are all set inside apply, before the adapter is
        // attached, so the first bind already has them.
        binding.recyclerView.adapter = ReadingListAdapter(this).apply {
            setList(item.readingInfos)
            // The footer closes this screen and posts "reading" to HomePageJumper.jumpByTag.
            introcb = {
                finish(2)
                HomePageJumper.jumpByTag.value = "reading"
            }
            learnCb = {
                if (it.free <= 0 && !AuthHelper.isPaidMember(context)) {
                    PremiumNavigator.openPremiumFrom("reading", false)
                } else {
                    this@TopicReadingActivity.checkGuestPremium(it.free > 0) {
                        // this@apply is the adapter, whose context is this activity.
                        openSummary(this@apply, it)
                    }
                }
            }
        }

        initBackground()
    }

    private fun openSummary(adapter: ReadingListAdapter, entity: ReadingArticle) {
        val intent = Intent(adapter.context, ReadingSummaryActivity::class.java)
        // For this overload to compile, the entity must be Parcelable or Serializable; it is read
        // back under "intent_payload".
        intent.putExtra("intent_payload", entity)
        intent.putExtra("intent_colorcode", 0)
        adapter.context.startActivity(intent)
    }

    private fun initBackground() {
        binding.topicIcon.setImageRes(R.drawable.v4_image_topic_guide)
        binding.topicIcon.hideProgress()
        // Colour code 5 is used for both images and for both ends of the gradient mask.
        binding.topicIcon.setImageColor(ColorResources.getColorForCode(this, 5), true)
        binding.basicTopic.setImageRes(R.drawable.v4_image_topic_guide)
        binding.basicTopic.hideProgress()
        binding.basicTopic.setImageColor(ColorResources.getColorForCode(this, 5), true)
        binding.topicMask.setGradient(
            ColorResources.getColorForCode(this, 5),
            ColorResources.getColorForCode(this, 5),
            0.7f,
            0f,
            2
        )
    }

    override fun onResume() {
        super.onResume()
        binding.recyclerView.adapter?.let {
            if (it is ReadingListAdapter) {
                // The membership state is refreshed on each resume, so lock icons change after the
                // user returns from another screen, such as the premium one.
                it.refreshVipState()
            }
        }

        // If other audio is playing, the TT bar is reset and the immerse bar shows the current
        // entry, or is reset when there is none. Otherwise the immerse bar is reset, and the TT
        // bar is attached and shown only while immerse audio is playing.
        if (AdvancedTTGlobalManager.isOtherAudioPlaying()) {
            TTAudioBarBindingManager.reset(this::class.java.name)
            AudioPlayController.getInstance(this).audioEntry?.let { entry ->
                ImmerseAudioBarManager.getInstance().showBar(this::class.java.name, entry)
            } ?: ImmerseAudioBarManager.getInstance().resetBar(this::class.java.name)
        } else {
            ImmerseAudioBarManager.getInstance().resetBar(this::class.java.name)
            TTAudioBarBindingManager.reset(this::class.java.name)
            if (AdvancedTTGlobalManager.isImmersePlaying()) {
                binding.ttPlayBar.attachWithCallback(this) { }
                TTAudioBarBindingManager.show(this::class.java.name)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A failed registration is logged instead of crashing the screen. Both managers register
        // empty view lists with a 69dp offset.
        try {
            ImmerseAudioBarManager.getInstance()
                .registerAudioBar(this::class.java.name, binding.audioPlayBar)
            TTAudioBarBindingManager.registerAudioBar(this::class.java.name, binding.ttPlayBar)
            ImmerseAudioBarManager.getInstance().registerTranslatableViews(
                this::class.java.name,
                listOf(),
                ScreenUtils.dpToPx(69f)
            )
            TTAudioBarBindingManager.registerViews(
                this::class.java.name,
                listOf(),
                ScreenUtils.dpToPx(69f)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        // These calls release the same class-name key that onStart registered, keeping
        // registration paired with the visible lifetime.
        ImmerseAudioBarManager.getInstance().unregisterKey(this::class.java.name)
        TTAudioBarBindingManager.clearAll(this::class.java.name)
    }
}
