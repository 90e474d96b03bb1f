/*
 * A FrameLayout that inflates a tip layout into itself through data binding and lets callers set
 * the tip's text. The two shorter constructors delegate to the three-argument one, which is the
 * only one that assigns binding.
 */
package adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.TipContentBinding

class TipView2: FrameLayout {

    var binding: TipContentBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs:AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs:AttributeSet?, @AttrRes defStyleAttr:Int) : super(context, attrs, defStyleAttr, 0) {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with attachToRoot true makes the tip layout this view's child.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_tt_tips, this, true)
    }

    fun setTipText(text: String) {
        // This replaces the whole text of the content view.
        binding.content.text = text
    }
}
