/*
 * Shows a list of sentences handed over as an intent extra, stacking one LiteralTransCellsView per
 * sentence in the layout's cells container with thin divider views between them. Callers go
 * through the companion start, which wraps the sentences in LiteralPayload under the key onCreate
 * reads back. While started, the activity is registered on the default EventBus so ResourceEvent
 * posts play the referenced audio. Both the header back action and the system back press end the
 * screen with finish(2).
 */
package com.teltatro.review.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.databinding.CellsHeaderBinding
import com.teltatro.event.ResourceEvent
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.review.kotlin.widget.LiteralTransCellsView
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

class HC3LiteralTransActivity : MainActivity() {

    /**
     * Wraps the sentence list so it travels as one Serializable intent extra under
     * "intent_payload".
     */
    class LiteralPayload(val s: List<Sentence2>) : Serializable
    lateinit var binding: CellsHeaderBinding

    companion object LiteralTransCompanion {
        fun start(payload: LiteralPayload) {
            ActivityUtil.startActivityWithParams(
                HC3LiteralTransActivity::class.java,
                mapOf("intent_payload" to payload as Serializable)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hc3_literal_trans)
        binding.header.setTitle(R.string.liter_translation)

        // If the extra is missing or of another type, the as? cast yields null and no cells are
        // added, leaving only the titled header.
        val payload = intent.getSerializableExtra("intent_payload") as? LiteralPayload
        payload?.s?.forEachIndexed { i, sentence ->
            val parent = binding.cellsLayout
            // A 2dp divider with a 10dp top margin goes before every sentence but the first, so
            // three sentences get two dividers.
            if (i > 0) {
                val dv = View(this)
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    2.getDp()
                )
                lp.topMargin = 10.getDp()
                dv.layoutParams = lp
                dv.setBackgroundColor(dv.context.requireAttrColor(R.attr.divider))
                parent.addView(dv)
            }
            val cv = LiteralTransCellsView(this)
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The first cell sits 10dp from the top; later cells sit 30dp below the divider above
            // them.
            lp.topMargin = if (i == 0) 10.getDp() else 30.getDp()
            cv.layoutParams = lp
            // Indices 0, 1, 2 pass 0, 5, 0 as the second argument.
            cv.bindSentence(sentence, if (i % 2 == 0) 0 else 5)
            parent.addView(cv)
        }

        binding.header.setBackAction(::onBackClicked)
        onBackPressedDispatcher.addCallback(this) {
            finish(2)
        }
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop while registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayAudioEvent(event: ResourceEvent) {
        playOrStopSound(event.resource.path, event.resource.url, false, true)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun onBackClicked(v: View) {
        finish(2)
    }
}
