/*
 * A FrameLayout that builds an icon-and-title layout when it is constructed. Its setters change
 * the icon's background color, the title text and the title color directly on the bound views.
 */
package adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import com.teltatro.databinding.IconTitleBinding3

class TTTitleView @JvmOverloads constructor(
    @NonNull context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
    0
) {

    /**
     * Inflating with attachToParent true adds the layout's root to this frame, so the setters need
     * no further setup.
     */
    private  var binding = IconTitleBinding3
        .inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    fun setColor(color:Int){
        binding.icon.setBackgroundColor(color)
    }

    fun setTitle(title : CharSequence){
        binding.title.text = title
    }

    fun setTitleColor(color:Int){
        binding.title.setTextColor( color )
    }

}
