package com.teltatro.views.adapters

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.data.bean.unproguard.StrokeData
import com.teltatro.views.charlesson.GraphicDatumView
import java.io.Serializable

/**
 * The characters a char lesson taught, as the finish page lists them: each row draws the
 * character's strokes (GraphicDatumView) beside its meaning.
 */
class CharacterViewAdapter : RecyclerView.Adapter<CharacterViewAdapter.Holder>() {

    /** A taught character as the lesson hands it to the finish page: its text and meaning. */
    class PlainData(val datumText: String, val info: String?) : Serializable

    /** A row: the character's stroke data and the meaning shown beside it. */
    class WritingItem(val strokeData: StrokeData, val info: String?)

    class Holder(val datumView: GraphicDatumView, val infoView: TextView, root: LinearLayout) : RecyclerView.ViewHolder(root)

    private var items: List<WritingItem> = emptyList()

    fun setItems(list: List<WritingItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val root = LinearLayout(parent.context)
        root.orientation = LinearLayout.HORIZONTAL
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val datumView = GraphicDatumView(parent.context)
        val size = (parent.resources.displayMetrics.density * 96).toInt()
        root.addView(datumView, LinearLayout.LayoutParams(size, size))
        val infoView = TextView(parent.context)
        infoView.textSize = 16f
        root.addView(infoView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        return Holder(datumView, infoView, root)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.datumView.bind(item.strokeData) { }
        holder.infoView.text = item.info ?: ""
    }
}
