/*
 * Runs a queue of ending-screen fragments one at a time and ends the flow with a stored finish
 * action. start stages the queue and action in IntentHandleUtils, onCreate copies them in and
 * shows the first entry, and onDestroy clears the staged data. A PayloadHolder event posted on the
 * EventBus moves the flow forward. A PidSubIdPair payload tries to open an HSK reading lesson, and
 * any other payload shows the next queued fragment. When the queue runs out or a fragment cannot
 * be generated, finishActivity hands the stored action to handleFinishAction.
 */
package com.teltatro.ending

import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.badge.BadgeUtils
import com.teltatro.data.business.repo.BadgeRepository
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.databinding.FragmentContainerBinding
import com.teltatro.ending.fragments.BadgeRewardFragment
import com.teltatro.ending.fragments.VideoTictokFragment
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.immerse.ImmerseLessonActivity
import com.teltatro.lesson.activitys.DialogLessonActivity
import com.teltatro.lesson.activitys.LessonListActivity
import com.teltatro.reading.ReadingActivity
import com.teltatro.ui.HomeActivity
import com.teltatro.utils.LanguageSettings
import com.teltatro.utils.common.AuthHelper
import com.teltatro.voice.tools.SoundEffectEngine
import com.zalsalix.utils.ActivityFinishAction
import com.zalsalix.utils.FragmentInitialData
import com.zalsalix.utils.IntentHandleUtils
import app.lesson.LessonInfo
import action.ActionEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException
import java.util.LinkedList

class GeneralEndingActivity : MainActivity() {

    private lateinit var binding: FragmentContainerBinding
    private lateinit var mSoundEffectEngine: SoundEffectEngine
    /**
     * This may stay null when start was given a null action. It is passed on to handleFinishAction
     * unchanged.
     */
    private var finishAction: ActivityFinishAction? = null
    /**
     * The first replace has no animation. Every later replace fades, mirrored for right-to-left
     * layouts.
     */
    private var isFirstFragment: Boolean = true
    /**
     * Entries are consumed from the head. The badge expansion in showNextFragment pushes new
     * entries onto the head, so they are shown before the rest.
     */
    private val fragmentQueue: LinkedList<FragmentInitialData> = LinkedList()

    /**
     * While enabled, a back press ends the whole flow through finishActivity instead of going back
     * a fragment.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishActivity()
        }
    }

    fun finishActivity() {
        handleFinishAction(finishAction)
    }

    /**
     *
     * Open a corresponding reading page with the given [pair],
     * or show the next fragment when no matching lesson is found
     *
     */
    @Throws(IOException::class)
    fun openHskReading(pair: PidSubIdPair) {
        // If resolveUid maps subId back to pid, pid is looked up as a lesson whose subs are
        // searched. Otherwise pid is matched against a collection's cid and that collection's
        // lessons are searched.
        var relatedLessons: List<LessonInfo>? = null
        var isReading = false
        if (HskReadingUtils.resolveUid(HskReadingUtils.DBKey, pair.subId) == pair.pid) {
            relatedLessons = HSKReadingRepository().findLessonInfo(HskReadingUtils.DBKey, pair.pid)?.subs
            isReading = true
        } else {
            relatedLessons = HSKReadingRepository().getCollections(HskReadingUtils.DBKey)
                .find { it.cid == pair.pid }
                ?.lessons
        }

        if (relatedLessons != null) {
            // Find the relative lesson
            val lesson = relatedLessons.find { it.lid == pair.subId }
            if (lesson != null) {
                // The lesson opens when it is free or the user is a lifetime member. The
                // intent_parent_id extra is only sent in the collection case.
                if (lesson.free > 0 || AuthHelper.isLifetimeMember(this)) {
                    val idx = relatedLessons.indexOf(lesson)
                    if (isReading) {
                        ActivityUtil.startActivityWithParams(ReadingActivity::class.java,
                            mapOf(
                                "is_hsk_reading" to true,
                                "intent_payload" to lesson
                            )
                        )
                    } else {
                        ActivityUtil.startActivityWithParams(ReadingActivity::class.java,
                            mapOf(
                                "is_hsk_reading" to true,
                                "intent_parent_id" to pair.pid,
                                "intent_payload" to lesson
                            )
                        )
                    }
                    // idx is the lesson's position in relatedLessons. The activity then ends with
                    // finish(), so the stored finish action does not run on this path.
                    HskReadingUtils.changeIndexEvent.value = EndingViewState(false, idx)
                    // finish self
                    this.finish()
                    return
                } else {
                    // Open the premium page
                    PremiumNavigator.openPremiumFrom("reading", true)
                    // The flow neither finishes nor advances here, so the current fragment stays
                    // on screen behind the premium page.
                    return
                }

            }
        }

        // This is reached when no lesson list or no lesson with a matching lid was found.
        this.showNextFragment()
    }

    /**
     * Replace current fragment with a given [fragment]
     */
    fun replaceFragment(fragment: Fragment) {
        // The commit below uses commitAllowingStateLoss, so a replace after the state is saved
        // does not throw, but the change may be lost if the activity is restored.
        val beginTransaction = supportFragmentManager.beginTransaction()
        if (!isFirstFragment) {
            if (LanguageSettings.isRtl()) {
                beginTransaction.setCustomAnimations(
                    R.anim.activity_fade_in_right,
                    R.anim.activity_fade_out_right
                )
            } else {
                beginTransaction.setCustomAnimations(
                    R.anim.activity_fade_in,
                    R.anim.activity_fade_out
                )
            }
        } else {
            isFirstFragment = false
        }
        beginTransaction.replace(R.id.fragment_container, fragment)
        beginTransaction.commitAllowingStateLoss()
    }


    /**
     * Show next fragment according to current fragment queue
     */
    fun showNextFragment() {
        // Back handling is turned on again for each entry, so a disable made for an earlier video
        // fragment does not carry over.
        backPressedCallback.isEnabled = true
        if(fragmentQueue.isEmpty()) {
            finishActivity()
            return
        }
        // pop would throw on an empty list, which the check above rules out.
        val next = fragmentQueue.pop()
        // Lazy entries are never shown themselves. Only the BadgeRewardFragment entry expands into
        // other entries, and any other lazy entry is just skipped.
        if(next.lazyLoad) {
            // Special cases for badges
            if(next.clazzName == BadgeRewardFragment::class.java.name) {
                val session = BadgeUtils.getSessionToken()
                if(session != null) {
                    val types = BadgeRepository().getTypesBySession(session)
                    // Badges are sorted by their position in supportBadges, and unsupported ones
                    // are dropped. The list is reversed before each one is pushed to the head, so
                    // they end up in ascending order. For example, sorted [a, b] is pushed as b
                    // then a, which leaves the queue as a, b, and then the rest.
                    if(types.isNotEmpty()) {
                        // Add all badges obtained
                        types.sortedWith { id1, id2 -> compareBadgeIndex(id1, id2) }
                            .filter { BadgeUtils.supportBadges.contains(it) }
                            .asReversed()
                            .forEach { badge ->
                                fragmentQueue.addFirst(
                                    FragmentInitialData(
                                        BadgeRewardFragment::class.java.name,
                                        bundleOf("intent_payload" to badge)
                                    )
                                )
                            }
                        // The badges are enqueued before the repository is cleared.
                        BadgeRepository().clearAll()
                    }
                }
                // The recursion then shows the first badge, or the next entry when nothing was
                // added.
                showNextFragment()
            } else {
                showNextFragment()
            }
        } else {
            if(next.clazzName == VideoTictokFragment::class.java.name){
                // While the video fragment is shown, back presses are no longer routed to
                // finishActivity.
                backPressedCallback.isEnabled = false
            }
            // A null fragment ends the whole flow, even if more entries are still queued.
            val fragment = generateFragment(next.clazzName,next.bundle)
            if(null != fragment ) {
                replaceFragment(fragment)
                return
            }
            finishActivity()
        }
    }

    /**
     * Events are only delivered between onStart and onStop, because registration is tied to those
     * callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(IOException::class)
    fun handleEvent(next: PayloadHolder) {
        when(val payload = next.payload) {
            is PidSubIdPair -> openHskReading(payload)
            else -> {
                this.showNextFragment()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_general_ending_activity)
        volumeControlStream = AudioManager.STREAM_MUSIC
        mSoundEffectEngine = SoundEffectEngine.getInstance(this)
        // The queue and finish action must be loaded before the first showNextFragment. Otherwise
        // the empty queue would end the flow at once.
        fragmentQueue.addAll(IntentHandleUtils.fragments)
        finishAction = IntentHandleUtils.finalAction
        showNextFragment() // show first page
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The staged data is cleared here, so every new run has to go through start again.
        IntentHandleUtils.clear()
    }

    override fun onStart() {
        super.onStart()
        // This registration covers both handleEvent and playSound.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playSound(event: ActionEvent) {
        // Each ActionEvent is passed to playTypeIfValid by its actionId.
        mSoundEffectEngine.playTypeIfValid(event.actionId)
    }

    companion object {
        /**
         * The fragment list is always staged, but the activity is only launched when launch is
         * true.
         */
        fun start(launch: Boolean,
                  action: ActivityFinishAction?,
                  frags: List<FragmentInitialData>) {
            // The fragments are copied into a new mutable list, so later changes to the caller's
            // list are not seen.
            IntentHandleUtils.load(action, frags.toMutableList())
            if(launch)
                ActivityUtil.startActivityWithParams(GeneralEndingActivity::class.java)
        }

        /**
         * Generate a start-to-home action
         */
        fun getHomeFinishAction(): ActivityFinishAction = ActivityFinishAction(
            HomeActivity::class.java,
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP, null
        )

        /**
         * Generate a return-to-lesson-list action
         */
        fun getLessonListFinishAction(): ActivityFinishAction = ActivityFinishAction(
            LessonListActivity::class.java,
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP, null
        )

        /**
         * Generate a return-to-lesson-list action
         */
        fun getLessonListFallbackAction(): ActivityFinishAction = ActivityFinishAction(
            LessonListActivity::class.java,
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP, null
        )

        /**
         * Back to the dialog lesson a role play was started from
         */
        fun getDialogLessonFinishAction(): ActivityFinishAction = ActivityFinishAction(
            DialogLessonActivity::class.java,
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP, null
        )

        /**
         * Back to the immerse lesson a role play was started from
         */
        fun getImmerseFinishAction(): ActivityFinishAction = ActivityFinishAction(
            ImmerseLessonActivity::class.java,
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP, null
        )

        /**
         * Badge comparator
         */
        private fun compareBadgeIndex(id1: String, id2: String): Int =
            BadgeUtils.supportBadges.indexOf(id1).compareTo(BadgeUtils.supportBadges.indexOf(id2))
    }

}
