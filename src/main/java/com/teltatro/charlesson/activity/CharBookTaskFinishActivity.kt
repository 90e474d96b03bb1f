/*
 * Lists the characters or words covered by a finished book task, with mastery and collected state.
 * onCreate takes a LessonSummary from the static large-intent holder. It also reads the list type,
 * component flag and comma-separated key point ids from intent extras; for list types other than 1
 * each id is reduced with getUidPrefix. Each onResume re-reads collected ids and SRS cards and
 * rebuilds the adapter items. Audio plays through ResourceAudioController, which is blocked in
 * onPause and unblocked in onResume, and ResourceEvents from EventBus are received only between
 * onStart and onStop.
 */
package com.teltatro.charlesson.activity

import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.course.ThemeResources
import app.decoration.ItemSpacingDecoration
import com.teltatro.BackNavigationHandler
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.adapter.CharWordListAdapter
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
import com.zalsalix.ext.getDp
import com.zalsalix.utils.IntentHandleUtils
import kotlin.collections.distinct
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CharBookTaskFinishActivity : EndingListActivity(), BackNavigationHandler {
    private var voiceTools: SoundEffectEngine? = null
    lateinit var mAudioAssistence: ResourceAudioController

    var isComponentBook: Boolean = false
    var listType: Int = 1
    var collectIds: MutableList<String> = mutableListOf()
    var kpids: List<String> = listOf()
    lateinit var adapter: CharWordListAdapter


    private fun onBackClick(summary: LessonSummary?, view: View) {
        // The general ending page opens only when a summary was passed; the activity finishes
        // either way.
        if (summary != null)
            PageNavigator.openGeneralEnding(false, summary)
        finish(3)
    }

    private fun onWordClick(item: CharPracticeWord) {
        CharLessonManager.openCharDetail(item.uid)
    }

    private fun onSpeakerClick(resource: MediaSource, view: ImageView, speed: Float) {
        mAudioAssistence.playResourceWithSpeed(resource, view, speed)
    }

    private fun loadCollectData() {

        val collections = UserRepository()
            .allCollectWord
            .map { it.id }

        // The list is replaced rather than appended, so repeated onResume calls do not pile up
        // ids.
        collectIds.clear()
        collectIds.addAll(collections)

        val lang = CharLessonManager.normalizeLanguage(LanguageUtils.getAppCurrentLanguage())


        val needs = CharLessonManager.getLessonItems(kpids, lang)
        // <id,item>
        val dmap = mutableMapOf<String, CharPracticeWord>()
        // Items are keyed by uid, so a later item with the same uid replaces an earlier one.
        for (item in needs) {
            dmap.put(item.uid, item)
        }
        // <id,card>
        val cmap = UserRepository()
            .getAllSRSGroup()
            .map { it.id to it }.toMap()
        // <include,id,card>
        val data = cmap.filter { dmap.containsKey(it.key) }


        // Items are never marked selected for a component book; otherwise they are selected when
        // their uid is collected. Mastery comes from the SRS card with the same id, and a uid with
        // no card gets 0.0f.
        val wordItems = dmap
            .map {
                var entity = data[it.key]
                val wordItem = CharWordListAdapter.WordItem(it.value)
                wordItem.setSelect(if (isComponentBook) false else collectIds.contains(it.value.uid))
                wordItem.setRevealed(true)
                wordItem.mastery = entity?.requireMastery()?:0.0f
                wordItem
            }

        adapter.updateData(wordItems)
    }


    /// Basic Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.voiceTools = SoundEffectEngine.getInstance(this)
        this.voiceTools?.preloadType(5)
        this.voiceTools?.playType5()
        this.mAudioAssistence = ResourceAudioController(this, ThemeResources(this))


        val largeObj = IntentHandleUtils.largeIntentHandler
        if (largeObj != null) {
            // The holder is cast without a check, so any object other than a LessonSummary throws
            // here.
            val summary = largeObj as LessonSummary
            listType = intent.getIntExtra("intent_int_value", 1)
            isComponentBook = intent.getBooleanExtra("is_component", false)
            val source = intent.getStringExtra("intent_kp_id")
            // Duplicates are removed before prefixing, e.g. "a,b,a" gives [a, b]; for list types
            // other than 1, two ids with the same prefix can still end up as duplicates in kpids.
            val keypoints = (source ?: "").split(",").distinct()
            val nids:MutableList<String> = mutableListOf()
            for (x in keypoints) {
                val k = if (listType == 1) x else CharLessonManager.getUidPrefix(x)
                nids.add(k)
            }
            kpids = nids
            // titleType is set by the base class from the same list type.
            titleType = listType
            binding.btn.setOnClickListener({ v -> onBackClick(summary, v) })
        }


        // ;同组件 则不显示掌握与收藏;

        val showM = if(listType != 1)  true else false
        val showC = if(!isComponentBook)  true else false


        adapter = CharWordListAdapter(this,showM,showC, false,showC)

        // Side margins are zeroed on the existing layout params without calling setLayoutParams.
        var p = binding.recycler.layoutParams as ViewGroup.MarginLayoutParams
        p.leftMargin = 0
        p.rightMargin = 0

        binding.recycler.adapter = adapter
        binding.recycler.addItemDecoration(ItemSpacingDecoration(getDp(20),true,false))


        // Taps open the character detail by uid, and speaker taps play at the speed the adapter
        // passes.
        adapter.itemCb = ::onWordClick
        adapter.speakercb = ::onSpeakerClick
        adapter.clearMask()


    }

    override fun onDestroy() {
        super.onDestroy()
        // During a configuration change the holder is kept for the recreated instance; otherwise
        // it is cleared.
        if (!isChangingConfigurations) IntentHandleUtils.largeIntentHandler = null
    }

    override fun onPause() {
        super.onPause()
        // The audio controller is created only in onCreate, so lifecycle and event callbacks check
        // that it exists first.
        if (::mAudioAssistence.isInitialized) {
            mAudioAssistence.blockPlayback()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayAudioEvent(event: ResourceEvent) {
        if (::mAudioAssistence.isInitialized) {
            mAudioAssistence.playResourceWithSpeed(event.resource, event.view, event.progress)
        }
    }

    override fun onResume() {
        super.onResume()
        if (::mAudioAssistence.isInitialized) {
            mAudioAssistence.unblockPlayback()
        }
        // Reloading here re-reads collected state and mastery each time the screen returns to the
        // foreground.
        loadCollectData()
    }

    override fun onStart() {
        super.onStart()
        // Registration in onStart is paired with unregister in onStop, so events arrive only while
        // the activity is visible.
        EventBus.getDefault().register(this)
    }


    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun handleBackNavigation() {

    }


}
