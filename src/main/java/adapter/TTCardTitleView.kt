/*
 * A FrameLayout that builds an icon-and-title layout when it is constructed. Its setters write the
 * icon's background color, the title text and the title color straight to the bound views, so they
 * can be called in any order and repeated.
 */
package adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import com.teltatro.databinding.IconTitleBinding4

class TTCardTitleView @JvmOverloads constructor(
    @NonNull context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
    0
) {

    private  var binding = IconTitleBinding4
        .inflateView(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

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
