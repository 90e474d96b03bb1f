/*
 * Custom FrameLayout that shows a number over a background image and switches between an active
 * and an inactive look. The layout is inflated and bound when the view is constructed; setNum
 * writes the text, and setState swaps the background drawable and the text color together.
 */
package app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.teltatro.R
import com.teltatro.databinding.ImageTitleBinding2
import com.zalsalix.ext.requireColor

class NumStateView : FrameLayout {
    private val binding: ImageTitleBinding2 = DataBindingUtil.inflate<ViewDataBinding>((context.getSystemService("layout_inflater") as LayoutInflater), R.layout.layout_game_node, this, true) as ImageTitleBinding2

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    fun setNum(index: Int) {
        this.binding.titleText.setText(index.toString())
    }

    /**
     * True gives the active background with white text. False falls through to the inactive
     * background with gray_87 text.
     */
    fun setState(state: Boolean) {
        if (state) {
            this.binding.imageTextBinding5Id1.setImageResource(R.drawable.shape_active_node_bg)
            this.binding.titleText.setTextColor(requireColor(context, R.color.global_white))
            return
        }
        this.binding.imageTextBinding5Id1.setImageResource(R.drawable.shape_in_active_node_bg)
        this.binding.titleText.setTextColor(requireColor(context, R.color.gray_87))
    }
}
