package adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.ChartNote
import com.teltatro.databinding.CellTextBinding
import com.zalsalix.ext.requireAttrColor

/**
 * Cells of a TT word chart, row by row, for a grid whose span count is the chart's column count.
 * Title cells (row and column headers) are bold and drawn in [color]; the others use the normal
 * text colour.
 */
class WordGridAdapter(
    private val context: Context,
    private val dataList: List<ChartNote.ChartCell>,
    private val color: Int
) : RecyclerView.Adapter<WordGridAdapter.CellHolder>() {

    class CellHolder(val binding: CellTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder {
        return CellHolder(CellTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val cell = dataList[position]
        holder.binding.cellText.apply {
            text = cell.text
            if (cell.isTitle) {
                setTextColor(color)
                setTypeface(typeface, Typeface.BOLD)
            } else {
                setTextColor(context.requireAttrColor(R.attr.textColor1))
                setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL)
            }
        }
    }

    override fun getItemCount(): Int = dataList.size
}
