/*
 * A FrameLayout that inflates a title bar layout into itself through data binding, with one method
 * for the title text and one for the color. Because binding is private, these two methods are the
 * only way to change its views from outside.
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
import com.teltatro.databinding.IconTitleBarBinding

class TitleColorView: FrameLayout {

    private var binding: IconTitleBarBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs:AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs:AttributeSet?, @AttrRes defStyleAttr:Int) : super(context, attrs, defStyleAttr, 0) {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, the inflated title bar becomes a child of this view.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_tt_title, this, true)

    }


    /**
     * The same color value both fills the bar background and tints the icon, so the two always
     * match.
     */
    fun setColor(color: Int) {
        binding.bar.setBackgroundColor(color)
        binding.icon.imageTintList = ColorStateList.valueOf(color)
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }
}
