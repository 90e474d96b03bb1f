/*
 * Lists stroke data as character views, each with an info caption. Binding loads the stroke data
 * into a CharacterView with handwriting off, clears old listeners and rewinds the stroke index. It
 * then attaches a WritingPageListener that, once the view's WebView page loads, sets up the
 * canvas, shows the grid and draws the strokes in the theme's writing color.
 */
package com.teltatro.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.StrokeData
import com.teltatro.databinding.CharacterBinding2
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.CharacterView
import java.io.Serializable

class WritingAdapter : RecyclerView.Adapter<WritingAdapter.WritingViewHolder>() {

    class WritingItem(val datum: StrokeData, val info: String)

    class WritingViewHolder(val binding: CharacterBinding2) : RecyclerView.ViewHolder(binding.root)

    private var items: List<WritingItem> = emptyList()

    init {
        /**
         * Ids equal positions, matching getItemId.
         */
        setHasStableIds(true)
    }

    /**
     * Replaces the whole list and rebinds every row; the list passed in is stored as given.
     */
    fun setItems(data: List<WritingItem>) {
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: WritingAdapter.WritingViewHolder, position: Int) {
        val item = items[position]
        holder.binding.info.text = item.info
        holder.binding.characterView.setGraphDatum(item.datum)
        holder.binding.characterView.setHandwritingEnabled(false)
        // Runs before the new page listener is attached, so a recycled view starts without its
        // previous holder's listeners.
        holder.binding.characterView.clearListeners()
        holder.binding.characterView.resetStrokeIndex()
        holder.binding.characterView.setPageListener(WritingPageListener(holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WritingAdapter.WritingViewHolder {
        val binding = DataBindingUtil.inflate<CharacterBinding2>(LayoutInflater.from(parent.context), R.layout.layout_character_view_item, parent, false)
        return WritingViewHolder(binding)
    }

    /**
     * Serializable pairing of a datum's text with its caption.
     */
    class WritingDatumInfo(val datumText: String, val info:String):Serializable

    class WritingPageListener(private val holder: WritingViewHolder) : CharacterView.PageListener {
        override fun onPageLoaded(webView: WebView, url: String) {
            // Drawing waits for the page load; the canvas is set up before the grid and strokes
            // are drawn on it.
            holder.binding.characterView.initCanvas()
            holder.binding.characterView.showGrid()
            holder.binding.characterView.drawGraphStrokesInColor(ThemeResources.getWritingStrokeColor())
        }

        override fun onDemonstrationFinished(characterView: CharacterView) {

        }

    }

}
