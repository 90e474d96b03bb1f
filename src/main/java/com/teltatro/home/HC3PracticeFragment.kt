/*
 * Builds the practice tab: it inflates the binding, routes course clicks and review cards to
 * activity launches, and gates each card on its hasEnterAuth flag, which observers of the stats
 * view model set from counts. onResume refreshes the course layout, the membership icon and those
 * counts. The video review card runs a download in courseViewModel, and each status it reports
 * goes through startLoading. startLoading posts a LoadingStateEvent and records a session id. A
 * matching CancelEvent, received only while the fragment is registered with EventBus between
 * onStart and onStop, cancels downloads and marks that session so its finish callback is skipped.
 */
package com.teltatro.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.prefs.AppSettings
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.charlesson.activity.CharLessonMainActivity
import com.teltatro.databinding.PracticeFragmentBinding
import com.teltatro.event.CancelEvent
import com.teltatro.event.LoadingStateEvent
import com.teltatro.hc3.tt.collect.HC3TTCollectionActivity
import com.teltatro.home.viewmodels.LessonDownloadViewModel
import com.teltatro.home.viewmodels.HC3PracticeViewModel
import com.teltatro.immerse.utils.ImmerseUtils
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.lesson.activitys.HC3VideoReviewActivity
import com.teltatro.lesson.activitys.PronacationListActivity
import com.teltatro.lesson.utils.ImmerseAudioBarManager
import com.teltatro.lesson.utils.TTAudioBarBindingManager
import com.teltatro.review.activity.HC3StartReviewActivity
import com.teltatro.review.kotlin.activities.DifficultKpListActivity
import com.teltatro.zalnevio.activity.ZalneVioListActivity
import com.teltatro.zalnevio.ZalneVioConfig
import com.teltatro.ui.HomeActivity
import com.teltatro.ui.PracticeCoursesView
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.AnalyticsUtils
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.ToastHelper
import com.teltatro.walkman.WalkManListActivity
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HC3PracticeFragment : Fragment() {
    private lateinit var binding: PracticeFragmentBinding

    private val statsViewModel: HC3PracticeViewModel by viewModels()

    private val courseViewModel: LessonDownloadViewModel by viewModels()
    /**
     * Set only when startLoading gets status 2, and empty before that; the cancel handler rejects
     * an empty cancelId, so no cancel can match before a session starts.
     */
    private var sessionId: String = ""
    /**
     * Remains set after a cancel and is compared with sessionId in startLoading; a later status-2
     * call stores a fresh UUID, so the old cancel no longer matches.
     */
    private var cancelId: String? = null
    /**
     * Read once when the fragment is built; onResume only ever raises it to true, while setP can
     * set either value.
     */
    private var p = AuthHelper.isPaidMember(MainApplication.getContext())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreate(savedInstanceState)


        binding = PracticeFragmentBinding.inflate(inflater, container, false)
        binding.apply {
            // Each course type opens its own activity, and only the character course logs an
            // analytics action first.
            specialCourse.onCourseClick = {
                when (it) {
                    PracticeCoursesView.CourseType.PINYIN -> {
                        ActivityUtil.startActivityWithParams(PronacationListActivity::class.java)
                    }

                    PracticeCoursesView.CourseType.TONE -> {
                        ActivityUtil.startActivityWithParams(ZalneVioListActivity::class.java)
                    }

                    PracticeCoursesView.CourseType.CHARACTER -> {
                        AnalyticsUtils.logActionWithLabel(
                            "char_lesson_enter",
                            "char_lesson_enter"
                        )
                        ActivityUtil.startActivityWithParams(CharLessonMainActivity::class.java)
                    }
                }
            }
            // dy is the new scrollY minus the old one, so a positive dy passes true to both bar
            // managers, a negative dy passes false, and zero does nothing; each manager is toggled
            // only if isBarSettled returns true for the same flag, keyed by HomeActivity's class
            // name.
            pageNew.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, i, i2, i3, i4 ->
                val dy = i2 - i4
                if (dy > 0) {
                    if (ImmerseAudioBarManager.getInstance()
                            .isBarSettled(HomeActivity::class.java.name, true)
                    ) {
                        ImmerseAudioBarManager.getInstance()
                            .toggleBar(HomeActivity::class.java.name, true)
                    }
                    if (TTAudioBarBindingManager.isBarSettled(
                            HomeActivity::class.java.name,
                            true
                        )
                    ) {
                        TTAudioBarBindingManager.toggleBar(HomeActivity::class.java.name, true)
                    }
                } else if (dy < 0) {
                    if (ImmerseAudioBarManager.getInstance()
                            .isBarSettled(HomeActivity::class.java.name, false)
                    ) {
                        ImmerseAudioBarManager.getInstance()
                            .toggleBar(HomeActivity::class.java.name, false)
                    }
                    if (TTAudioBarBindingManager.isBarSettled(
                            HomeActivity::class.java.name,
                            false
                        )
                    ) {
                        TTAudioBarBindingManager.toggleBar(HomeActivity::class.java.name, false)
                    }
                }
            })
            // The spacer is as tall as the status bar, so the content starts below it.
            step.layoutParams.height = ScreenUtils.getStatusBarHeight()
            walkManCard.setOnClickListener {
                ActivityUtil.startActivityWithParams(WalkManListActivity::class.java)
            }
            starCard.setCountVisible(true)
            wordCard.setCountVisible(true)
            grammarCard.setCountVisible(true)
            mistakeCard.setCountVisible(true)

            ttCard.setCountVisible(true)

            // The video review card shows no count and starts with the VIP icon until onResume
            // checks membership.
            videoReviewCard.setCountVisible(false)
            videoReviewCard.showVipIcon(true)
            videoReviewCard.setOnClickListener {
                // hasEnterAuth stays false until the videoReviewAuth observer sees a value above
                // zero.
                if (!videoReviewCard.hasEnterAuth) {
                    ToastHelper.createResToast(requireContext(), R.string.open_to_vip, 0).show()
                    return@setOnClickListener
                }
                // The download reports a status and key-point ids, and startLoading runs the
                // launch only on status 5 for a session that was not cancelled; null ids become an
                // empty string.
                courseViewModel.videoReviewDownload(this@HC3PracticeFragment) { type, kpids ->
                    startLoading("review", type) {
                        ActivityUtil.startActivityWithParams(
                            HC3VideoReviewActivity::class.java,
                            mapOf("intent_kp_id" to kpids.orEmpty().joinToString(","))
                        )
                    }
                }
            }
            starCard.setOnClickListener {
                // starNum sets hasEnterAuth, so a count of zero shows the toast instead of opening
                // the list.
                if (!starCard.hasEnterAuth) {
                    ToastHelper.createResToast(requireContext(), 2131886447, 0).show()
                    return@setOnClickListener
                }
                ActivityUtil.startActivityWithParams(DifficultKpListActivity::class.java)
            }
            grammarCard.setOnClickListener {
                if (!grammarCard.hasEnterAuth) {
                    ToastHelper.createResToast(requireContext(), 2131886447, 0).show()
                    return@setOnClickListener
                }
                // The word and grammar cards open the same activity, which gets false here and
                // true from the word card.
                ActivityUtil.startActivityWithParams(
                    HC3StartReviewActivity::class.java,
                    mapOf("intent_payload" to false)
                )
            }
            ttCard.setOnClickListener {
                if (!ttCard.hasEnterAuth) {
                    ToastHelper.createResToast(requireContext(), 2131886447, 0).show()
                    return@setOnClickListener
                }
                ActivityUtil.startActivityWithParams(HC3TTCollectionActivity::class.java)
            }

            wordCard.setOnClickListener {
                if (!wordCard.hasEnterAuth) {
                    ToastHelper.createResToast(requireContext(), 2131886447, 0).show()
                    return@setOnClickListener
                }
                ActivityUtil.startActivityWithParams(
                    HC3StartReviewActivity::class.java,
                    mapOf("intent_payload" to true)
                )
            }

        }

        // Observers are tied to viewLifecycleOwner, and each count both shows the number and
        // enables its card only when above zero.
        statsViewModel.starNum.observe(viewLifecycleOwner) {
            binding.starCard.hasEnterAuth = it > 0
            binding.starCard.setCardNum(it.toString())
        }
        statsViewModel.wordNum.observe(viewLifecycleOwner) {
            binding.wordCard.hasEnterAuth = it > 0
            binding.wordCard.setCardNum(it.toString())
        }
        statsViewModel.grammarNum.observe(viewLifecycleOwner) {
            binding.grammarCard.hasEnterAuth = it > 0
            binding.grammarCard.setCardNum(it.toString())
        }
        statsViewModel.videoReviewAuth.observe(viewLifecycleOwner) {
            binding.videoReviewCard.hasEnterAuth = it > 0
        }
        // A null or non-positive value hides the TT card instead of disabling it.
        statsViewModel.ttCollector.observe(viewLifecycleOwner) { statsNumberData ->
            if (statsNumberData != null && statsNumberData > 0) {
                //statsTtCollector 不为空且必须大于0
                binding.ttCard.visible()
                binding.ttCard.hasEnterAuth = true
                binding.ttCard.setCardNum(statsNumberData.toString())
            } else {
                binding.ttCard.gone()
            }
        }
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * Sticky delivery means a CancelEvent posted while the fragment was stopped still arrives on
     * the main thread when onStart registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onHC3LoadingDismissEvent(event: CancelEvent) {
        // An empty cancelId, or one that does not belong to the current session, is ignored and
        // leaves both the stored id and the downloads untouched.
        if (event.cancelId.isNotEmpty() && event.cancelId == sessionId) {
            cancelId = event.cancelId
            // Any exception from cancelling is printed and swallowed, and cancelId is already
            // stored, so the session still counts as cancelled.
            try {
                courseViewModel.cancelAllDownloads()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The course layout is rebuilt on each resume, so a language or display setting changed
        // elsewhere applies on return.
        refreshCourseCards()
        // Once p is true, membership is not queried again; otherwise it is read fresh, and a paid
        // result is cached in the field.
        if (p) {
            binding.videoReviewCard.showVipIcon(false)
        } else {
            val p = AuthHelper.isPaidMember(MainApplication.getContext())
            if (p) {
                this.p = p
                binding.videoReviewCard.showVipIcon(false)
            } else {
                binding.videoReviewCard.showVipIcon(true)
            }
        }
        // Both counts are reloaded on each resume, and the observers above then update the cards.
        statsViewModel.updatePracticePageNum()
        statsViewModel.updateTTCollectNum()
    }

    private fun refreshCourseCards() {
        // hasCat1 is true only when the current language's config lists "cat1_main" among its
        // supported courses.
        val hasCat1 =
            CourseConfig.getLanguageConfig(LanguageUtils.getAppCurrentLanguage()).supportCourseIds
                .contains("cat1_main")
        val isSimplified =
            AppSettings.getInstance2(MainApplication.getContext()).chineseDisplay == 0
        val isEn = ZalneVioConfig.isEnglish(LanguageUtils.getAppCurrentLanguage())
        binding.specialCourse.updateLessonLayout(hasCat1, isEn, isSimplified)
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits event delivery to the started state.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    // type is the download status reported by the course view model
    fun startLoading(loadingType: String, type: Int, finishCallback: () -> Unit) {
        // A new UUID is made on every call but stored only for status 2. For example, status 2
        // stores A, and a CancelEvent carrying A sets cancelId to A. A later status 5 then finds
        // sessionId equal to cancelId and skips finishCallback. If another status 2 had stored B
        // first, the callback would run.
        val sessionId = UUID.randomUUID().toString()
        when (type) {
            2 -> {
                // Only this event carries the session id, which a cancel must echo back to match.
                val event = LoadingStateEvent(true, loadingType)
                this.sessionId = sessionId
                event.sessionId = sessionId
                EventBus.getDefault().post(event)
            }

            // Statuses 4 and 7 end loading and show their own toast.
            4 -> {
                EventBus.getDefault().post(LoadingStateEvent(false, loadingType))
                ImmerseUtils.showToast(requireContext(), 2131886595)
            }

            5 -> {
                // The loading event is posted before the check, so loading ends even when the
                // callback is skipped.
                EventBus.getDefault().post(LoadingStateEvent(false, loadingType))
                // skip the callback when this session was cancelled
                if (this.sessionId != cancelId) {
                    finishCallback.invoke()
                }
            }

            // Status 6 only ends loading; any status not listed does nothing.
            6 -> {
                EventBus.getDefault().post(LoadingStateEvent(false, loadingType))
            }

            7 -> {
                EventBus.getDefault().post(LoadingStateEvent(false, loadingType))
                ImmerseUtils.showToast(requireContext(), 2131886471)
            }

            else -> {}
        }
    }


    /**
     * These expose the cached membership flag p to other code.
     */
    fun isP(): Boolean = p
    fun setP(p: Boolean) {
        this.p = p
    }
}
