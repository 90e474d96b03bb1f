/*
 * Hosts a stroke-character view for one StrokeData item and reports taps on it to a callback. The
 * stroke drawing does not happen in bind: it is set up in the page-loaded listener, so it waits
 * for the view's web page to load. The binding is inflated in the two-argument constructor, which
 * the one-argument one delegates to.
 */
package com.teltatro.views.charlesson

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.StrokeData
import com.teltatro.databinding.StrokeCharacterBinding
import com.teltatro.views.widgets.CharacterView

class GraphicDatumView : FrameLayout {
    private val binding: StrokeCharacterBinding

    constructor(context: Context) : this(context, null)

    fun bind(mGraphicDatum: StrokeData, callback: (StrokeData) -> Unit) {
        binding.strokeChar.setGraphDatum(mGraphicDatum)
        // The old listeners are cleared and the stroke index is reset before the new page listener
        // is set, so a reused view starts over for the new datum.
        binding.strokeChar.clearListeners()
        binding.strokeChar.resetStrokeIndex()
        binding.strokeChar.setPageListener(object : CharacterView.PageListener {
            override fun onDemonstrationFinished(characterView: CharacterView) {
            }

            override fun onPageLoaded(webview: WebView, url: String) {
                binding.strokeChar.initCanvas()
                binding.strokeChar.showGrid()
                binding.strokeChar.drawGraphStrokes()
            }
        })
        // The callback receives the same datum that was bound.
        binding.strokeClickHandler.setOnClickListener { callback.invoke(mGraphicDatum) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.display_character_view, this, true)
    }
}
