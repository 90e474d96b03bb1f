/*
 * A FrameLayout that holds a RecyclerView grid of chart cells. bindData sets a GridLayoutManager
 * with col columns and picks a border color and a background resource for the given type. It then
 * tints a dash-line drawable with that color, adds it as the grid divider without outer edges, and
 * attaches a WordGridAdapter given the same color.
 */
package adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import androidx.recyclerview.widget.GridLayoutManager
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.ChartNote
import com.teltatro.databinding.RecyclerFrameBinding
import com.teltatro.utils.bussiness.ColorResources

class TTWordGridView@JvmOverloads constructor(
    @NonNull context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
    0
) {

    private  var binding = RecyclerFrameBinding
        .inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    fun bindData(type:Int, data:List<ChartNote.ChartCell>, col:Int){
        binding.recyclerView.layoutManager = GridLayoutManager(context, col)
        var borderColor = ColorResources.getBorderColor(context, type)
        // The cast to GradientDrawable lets setColor fill the dash line with the border color. The
        // cast throws if the resource yields any other drawable type.
        val sd = context.getDrawable(R.drawable.dash_line) as GradientDrawable
        sd.setColor(borderColor)
        binding.border.setBackgroundResource(ColorResources.getScoreBackgroundRes(type))
        // With edges off and a GridLayoutManager, GridDividerDecoration reserves right and bottom
        // space for every cell and draws only the inner bars.
        binding.recyclerView.addItemDecoration(GridDividerDecoration(sd, false))
        binding.recyclerView.adapter = WordGridAdapter(
            context = context,
            dataList = data,
            color = borderColor
        )
    }


}
