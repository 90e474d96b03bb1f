/*
 * Shows the end screen of a character practice session. It takes the lesson summary from the
 * shared holder on IntentHandleUtils and uses its payload as the id/state records. It passes
 * these, the component flag and the normalized app language to the view model, whose
 * finishPageDataSender fills the word list adapter. Collected word ids are re-marked whenever data
 * arrives, and on every resume outside component mode. Speaker taps and ResourceEvent posts share
 * one ResourceAudioController, which is blocked in onPause and unblocked in onResume.
 */
package com.teltatro.charlesson.activity

import android.media.AudioManager
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import app.course.ThemeResources
import app.decoration.ItemSpacingDecoration
import com.teltatro.BackNavigationHandler
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.adapter.CharWordListAdapter
import com.teltatro.charlesson.vm.CharInfoViewModel
import com.teltatro.data.bean.unproguard.IdStateRecord
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.ending.activity.EndingListActivity
import com.teltatro.event.ResourceEvent
import com.teltatro.kotlin.utils.PageNavigator
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.ResourceAudioController
import com.teltatro.voice.tools.SoundEffectEngine
import com.zalsalix.ext.dp
import com.zalsalix.utils.IntentHandleUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CharLessonPractiseFinishActivity : EndingListActivity(), BackNavigationHandler {

    /**
     * Read from the "is_component" extra; when true, star and speaker icons are hidden and resume
     * does not refresh collected marks.
     */
    var componentBook: Boolean = false

    lateinit var adapter: CharWordListAdapter
    val vm: CharInfoViewModel = CharInfoViewModel()

    /**
     * Stays empty when no summary was handed over, so the view model is then asked with an empty
     * list.
     */
    var kpids: List<IdStateRecord> = emptyList()
    var mode: String = "game"
    /**
     * Cleared before each refill so words no longer collected lose their mark.
     */
    var collectIds: MutableList<String> = mutableListOf()
    lateinit var mAudioAssistence: ResourceAudioController
    private var voiceTools: SoundEffectEngine? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        volumeControlStream = AudioManager.STREAM_MUSIC
        voiceTools = SoundEffectEngine.getInstance(this)
        voiceTools?.preloadType(5)
        voiceTools?.playType5()

        mAudioAssistence = ResourceAudioController(this, ThemeResources(this))

        // Kept local so the button listener captures it; if the holder was null, the button only
        // finishes without opening the general ending.
        var data: LessonSummary? = null
        val largeIntentHandler = IntentHandleUtils.largeIntentHandler
        if (largeIntentHandler != null) {
            // Unchecked casts: a holder or payload of another type throws here.
            data = largeIntentHandler as LessonSummary
            kpids = data.payload as List<IdStateRecord>
        }

        // A missing extra falls back to "game", matching the field default.
        mode = intent.getStringExtra("it_mode") ?: "game"
        titleType = 2

        componentBook = intent.getBooleanExtra("is_component", false)
        setupViews()

        binding.btn.setOnClickListener {
            if (data != null) {
                PageNavigator.openGeneralEnding(false, data)
            }
            finish(3)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clear the shared holder only when truly leaving, so an activity recreated after a
        // configuration change can read the summary again in onCreate.
        if (!isChangingConfigurations) IntentHandleUtils.largeIntentHandler = null
    }

    private fun setupViews() {
        // 初始化适配器
        adapter = CharWordListAdapter(
            context = this,
            showMaster = false,
            showStar = !componentBook,
            showDelete = false,
            showSpeaker = !componentBook
        ).apply {
            component = componentBook
        }

        // 设置点击事件
        adapter.itemCb = { word ->
            onItemClick(word)
        }

        adapter.speakercb = { source, speaker, progress ->
            playSpeakerAudio(source, speaker, progress)
        }

        // 设置RecyclerView
        binding.recycler.apply {
            // Zeroing the side margins lets the list span the parent's full width; the cast
            // assumes the parent supplies margin layout params.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = 0
            params.rightMargin = 0
            // Qualified reference is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@CharLessonPractiseFinishActivity.adapter
            addItemDecoration(ItemSpacingDecoration(20.dp, true, false))
        }

        // 加载数据
        vm.finishPageDataSender.observe(this) { infos ->
            onFinishDataChanged(infos)
        }

        vm.loadCharacterData(componentBook, kpids, CharLessonManager.normalizeLanguage(LanguageUtils.getAppCurrentLanguage()))
    }

    private fun playSpeakerAudio(source: MediaSource, speaker: ImageView, progress: Float) {
        mAudioAssistence.playResourceWithSpeed(source, speaker, progress)
    }

    override fun onPause() {
        super.onPause()
        // Guards against accessing the lateinit field before onCreate has assigned it.
        if (::mAudioAssistence.isInitialized) {
            mAudioAssistence.blockPlayback()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::mAudioAssistence.isInitialized) {
            mAudioAssistence.unblockPlayback()
        }
        // In component mode, collected marks are only set when list data arrives.
        if (!componentBook) {
            loadCollectWords()
        }
    }

    private fun onItemClick(word: CharPracticeWord) {
        CharLessonManager.openCharDetail(word.uid)
    }

    private fun onFinishDataChanged(words: List<CharWordListAdapter.WordItem>) {
        adapter.updateData(words)
        // Marks are applied after updateData so the newly loaded items receive them.
        loadCollectWords()
    }

    private fun loadCollectWords() {
        val words = UserRepository().getAllCollectWord()
        collectIds.clear()
        collectIds.addAll(words.map { it.id })
        adapter.markCollected(collectIds)
    }

    /**
     * Intentionally empty: this screen adds no back handling of its own.
     */
    override fun handleBackNavigation() {
    }


    /**
     * MAIN thread mode makes playback and speaker view updates run on the UI thread even when the
     * event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayAudioEvent(event: ResourceEvent) {
        if (::mAudioAssistence.isInitialized) {
            mAudioAssistence.playResourceWithSpeed(event.resource, event.view, event.progress)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so audio events are handled only when the screen is
        // visible; paired with unregister in onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
