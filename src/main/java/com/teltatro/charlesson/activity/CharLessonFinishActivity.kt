/*
 * Shows the closing screen of a character lesson, built from a LessonSummary passed through
 * IntentHandleUtils.largeIntentHandler rather than through the intent extras. The lesson type
 * extra picks how the recycler shows that summary's payload, and the button hands the same summary
 * on to the general ending page. Audio requests arrive as ResourceEvents only between onStart and
 * onStop, and ResourceAudioController playback is blocked while paused.
 */
package com.teltatro.charlesson.activity

import android.media.AudioManager
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.BackNavigationHandler
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.business.CharacterGraphicStore
import com.teltatro.ending.activity.EndingListActivity
import com.teltatro.event.ResourceEvent
import com.teltatro.kotlin.utils.PageNavigator
import com.teltatro.utils.bussiness.ResourceAudioController
import com.teltatro.views.adapters.CharacterViewAdapter
import com.teltatro.views.adapters.WordListAdapter
import com.teltatro.voice.tools.SoundEffectEngine
import com.zalsalix.ext.getDp
import com.zalsalix.utils.IntentHandleUtils
import app.decoration.ItemSpacingDecoration
import itemstate.ItemState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.course.ThemeResources

class CharLessonFinishActivity : EndingListActivity(), BackNavigationHandler {

    private var voiceTools: SoundEffectEngine? = null
    /**
     * Set in onCreate only after a summary is found, so every other callback checks isInitialized
     * before using it.
     */
    lateinit var mAudioAssistence: ResourceAudioController

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayAudioEvent(event: ResourceEvent) {
        // onStart still registers for events when onCreate returned early, so the controller may
        // not exist here.
        if (::mAudioAssistence.isInitialized) {
            mAudioAssistence.playResourceWithSpeed(event.resource, event.view, event.progress)
        }
    }

    override fun onResume() {
        super.onResume()
        if (::mAudioAssistence.isInitialized) {
            mAudioAssistence.unblockPlayback()
        }
    }

    override fun onPause() {
        super.onPause()
        if (::mAudioAssistence.isInitialized) {
            mAudioAssistence.blockPlayback()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Volume keys on this screen change the music stream.
        volumeControlStream = AudioManager.STREAM_MUSIC
        voiceTools = SoundEffectEngine.getInstance(this)
        voiceTools?.run {
            preloadType(5)
            playType(5)
        }

        // With no summary, onCreate stops here, leaving the list without an adapter and the button
        // without a click listener.
        val summary = IntentHandleUtils.largeIntentHandler as LessonSummary? ?: return
        // A missing extra falls back to 51. Values other than 51 and 52 leave the recycler without
        // an adapter.
        val lessonType = intent.getIntExtra("intent_l_t", 51)
        mAudioAssistence = ResourceAudioController(this, ThemeResources(this))

        binding.run {
            btn.change(ItemState(
                    textResId = R.string.S_continue,
                    state = ItemState.STATE_LESSON_ENABLE
            ))
            titleType = 1
            recycler.layoutManager = LinearLayoutManager(this@CharLessonFinishActivity)
            (recycler.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = 0
                marginEnd = 0
            }
            // 51 lists the lesson's characters, 52 lists their components
            when (lessonType) {
                51 -> {
                    recycler.addItemDecoration(ItemSpacingDecoration(getDp(20), includeEdge = true))
                    recycler.adapter = CharacterViewAdapter().apply {
                        val data = summary.payload as List<CharacterViewAdapter.PlainData>? ?: emptyList()
                        // mapNotNull drops entries whose character code has no stroke data in the
                        // store, so three entries with one unknown code give two items. A new
                        // store is created for each entry.
                        setItems(data.mapNotNull {
                            CharacterGraphicStore(this@CharLessonFinishActivity)
                                    .findByCode(CharLessonManager.getCharCode(it.datumText))
                                    ?.let { strokeData -> CharacterViewAdapter.WritingItem(strokeData, it.info) }
                        })
                    }
                }
                52 -> {
                    recycler.addItemDecoration(ItemSpacingDecoration(getDp(20), includeEdge = true))
                    recycler.adapter = WordListAdapter(this@CharLessonFinishActivity).apply {
                        data = summary.payload as List<ComponentInfo>? ?: emptyList()
                    }
                }
            }

            // The summary is passed on before this activity finishes, so the next page receives
            // it.
            btn.setOnClickListener {
                PageNavigator.openGeneralEnding(false, summary)
                finish(3)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Pairs with the unregister in onStop, so events reach this activity only while it is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeping the summary through a configuration change lets the recreated activity read it
        // again in onCreate instead of returning early.
        if (!isChangingConfigurations) IntentHandleUtils.largeIntentHandler = null
    }

    /**
     * The body is empty, so this handler takes no action.
     */
    override fun handleBackNavigation() {}
}
