/*
 * Shows the detail screen for one word that has several meanings. It reads the Word from the
 * launching intent and shows its hanzi and pinyin. It then looks for the meaning entry in the
 * local repository, and if none is stored it fetches the entry over the network, saves it and
 * reads it back. showEntity groups the parsed words by part of speech and adds one cell per group.
 * Whenever the word payload, the index or the entry is unusable, showLoadError shows a toast and
 * closes the screen.
 */
package com.teltatro.hskreading.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.course.ThemeResources
import app.room.entity.MultipleWordEntry
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.databinding.HanziDetailBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.hskreading.views.MultipleMeaningWordPosAggregateCell
import com.teltatro.reading.utils.BubbleUtils
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.bussiness.ResourceAudioController
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.ext.gone
import com.zalsalix.network.tasks.GetReadingMultipleWordTask
import com.dorsara.cn.bean.unproguard.word.CHWord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HSKMultipleWordDetailActivity : MainActivity() {

    var audioPlayer: ResourceAudioController? = null
    lateinit var binding: HanziDetailBinding

    val key: String = HskReadingUtils.getDBKey()
    val repo = HSKReadingRepository()
    lateinit var currentWord : Word

    /**
     * Does nothing while audioPlayer is null, which is the case until onCreate creates it.
     */
    val speakerCb: (MediaSource, ImageView, Float) -> Unit = { r, s, speed ->
        audioPlayer?.playResourceWithSpeed(r, s, speed)
    }

    val wordClickCb: (View, Word) -> Unit = { view, word ->
        onWordClick(view, word)
    }

    /**
     * The safe cast means a non-View argument is ignored.
     */
    private fun resetWordBackground(o: Any?) {
        (o as? View)?.setBackgroundResource(R.drawable.bkg_clickable_bubble_white)
    }

    fun showLoadError() {
        toast(R.string.hsk_reading_multiple_meaning_load_failed)
        finish()
    }

    /**
     * Words with a null pos are skipped. The key is a Set, so pos [1,2] and [2,1] share one group.
     * The map keeps insertion order, so cells appear in the order each group is first seen. Views
     * are appended without clearing the layout.
     */
    fun showEntity(entity: MultipleWordEntry) {
        binding.progress.gone()
        val words = entity.parseWords()
        val groupedByPos = mutableMapOf<Set<Int>, MutableList<CHWord>>()
        words.forEach { w ->
            w.pos?.toSet()?.let { pos ->
                groupedByPos.getOrPut(pos) { mutableListOf() }.add(w)
            }
        }
        groupedByPos.forEach { (pos, items) ->
            binding.meaningLayout.addView(MultipleMeaningWordPosAggregateCell(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                bind(pos.toList(), items, speakerCb, wordClickCb)
            })
        }
    }

    /**
     * Looks up by id alone, so it shows whatever is stored under the key whatever its index. It is
     * used after a failed network call.
     */
    fun loadEntityById(id: String) {
        val entry = repo.findEntity(id = id)
        if (entry != null) {
            showEntity(entry)
            return
        }
        showLoadError()
    }

    private fun onWordClick(v: View, w:Word) {
        // When the bubble's callback fires, resetWordBackground turns the word back to white if
        // the object passed is a View.
        val callbackHolder = BubbleUtils.BubbleCallbackHolder(v) {
            resetWordBackground(it)
        }
        v.setBackgroundResource(R.drawable.bkg_corner_allside_yellow)
        BubbleUtils.showBubbleAuto(this, v,
            BubbleUtils.createWordBubble(this, w, emptyList()) {},
            cb = callbackHolder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hsk_multiple_word_detal)

        binding.header.setBackAction {
            finish()
        }
        // The empty listener makes the progress overlay absorb taps, so views beneath it cannot be
        // clicked while loading.
        binding.progress.setOnClickListener {
            // Consume clicks.
        }
        audioPlayer = ResourceAudioController(this, ThemeResources(this))

        val word = intent.getSerializableExtra("intent_payload") as? Word
        if (word == null) {
            showLoadError()
            return
        }
        currentWord = word
        binding.hanzi.text = WordTextUtils.getHanziText(word)
        binding.pinyin.text = word.sepPinyin

        val key = HskReadingUtils.buildWordKey(word)
        // A key with no stored mapping uses index 0. A negative value ends the screen with an
        // error.
        val entryIndex = repo.getMultipleMapValue(id = key) ?: 0
        if (entryIndex < 0) {
            showLoadError()
            return
        }
        val entry = repo.findEntityAt(id = key, index = entryIndex)
        if (entry != null) {
            showEntity(entry)
            return
        }
        if (!HttpRequest.isNetworkAvailable(this)) {
            toast(R.string.no_network)
            finish()
            return
        }
        // The task runs on the IO dispatcher, and every UI change is posted back to Main.
        getScope().launch(Dispatchers.IO) {
            val text = key
            GetReadingMultipleWordTask(wid = text).excute({
                // success
                @Suppress("UNCHECKED_CAST")
                val list = it[key] as List<String>?
                if (list != null) {
                    // The list is saved as JSON under the key and index, then reread, so the
                    // fetched entry is shown through the same parsing path as a cached one.
                    repo.saveMultipleEntity(
                        id = text,
                        index = entryIndex,
                        info = JsonUtils.toJsonString(list)
                    )
                    val e = repo.findEntityAt(id = key, index = entryIndex)
                    if (e != null) {
                        getScope().launch(Dispatchers.Main) {
                            showEntity(e)
                        }
                        return@excute
                    }
                }
                // Reached when the response has no list for the key or the saved entry cannot be
                // reread. Everything stored under the key is removed before the error is shown.
                repo.removeByKey(id = text)
                getScope().launch(Dispatchers.Main) {
                    showLoadError()
                    BubbleUtils.dismiss()
                }
            }, {
                // The two other callbacks fall back to any entry already stored under the key, and
                // show an error if there is none.
                getScope().launch(Dispatchers.Main) {
                    loadEntityById(text)
                }
            }, {
                getScope().launch(Dispatchers.Main) {
                    loadEntityById(text)
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        audioPlayer?.releasePlayer()
    }
}
