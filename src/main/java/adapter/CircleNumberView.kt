/*
 * A FrameLayout that inflates a data-binding layout into itself and shows either a colored number
 * label or two tinted circle images. showNumber only sets the label's text and color and never
 * changes visibility, while setColorCode shows both circles and hides the label. So after
 * setColorCode, a later showNumber call leaves the number hidden.
 */
package adapter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.NumberCircleBinding
import com.teltatro.utils.bussiness.ColorResources
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

class CircleNumberView: FrameLayout {

    var binding: NumberCircleBinding

    /**
     * The one- and two-argument constructors pass a null attribute set and a zero style attribute
     * down to the three-argument constructor, which is the only one that inflates and assigns
     * binding.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs:AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs:AttributeSet?, @AttrRes defStyleAttr:Int) : super(context, attrs, defStyleAttr, 0) {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this with attachToRoot true adds the inflated layout as this view's child, so
        // nothing else must add it.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_tt_text_with_header, this, true)

    }


    /**
     * The label gets a trailing period, so number 3 renders as "3.".
     */
    fun showNumber(number: Int, colorCode: Int) {
        binding.num.setTextColor(colorCode)
        binding.num.text = "$number" + "."
    }


    fun setColorCode(color: Int) {

        binding.outerCircle.visible()
        binding.innerCircle.visible()
        binding.num.gone()

        // The outer circle takes the code's text color and the inner circle the code's fill color,
        // both resolved from the same color argument.
        binding.outerCircle.imageTintList = ColorStateList.valueOf(ColorResources.getTextColor(context, color))
        binding.innerCircle.imageTintList = ColorStateList.valueOf(ColorResources.getColorForCode(context, color))
    }


}
