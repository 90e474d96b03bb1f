package app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.teltatro.R
import com.teltatro.databinding.TitleTextBinding2

class IndexView : FrameLayout {
    /**
     * Inflates layout_base_game_cup and attaches it to this view (attachToRoot true). The cast throws if
     * the layout's binding class differs.
     */
    private val binding: TitleTextBinding2 = DataBindingUtil.inflate<ViewDataBinding>((context.getSystemService("layout_inflater") as LayoutInflater), R.layout.layout_base_game_cup, this, true) as TitleTextBinding2

    /**
     * Delegates with a null attribute set, so no XML attributes apply.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    fun setIndex(index: Int) {
        this.binding.title.setText(index.toString())
    }
}
