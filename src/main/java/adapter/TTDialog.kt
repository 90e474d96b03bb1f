/*
 * A FrameLayout that shows one word entry: pronunciation, text and an optional translation, all
 * rendered as HTML spans in the primary text color with bold highlighting. It also shows an icon
 * whose drawable and tint depend on a numeric type. setContent is the only entry point and
 * rewrites every bound view on each call.
 */
package adapter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import com.teltatro.R
import com.teltatro.databinding.WordItemBinding8
import com.zalsalix.ext.HlTagStyle
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.requireTextPrimaryColor
import com.zalsalix.ext.toHtmlSpan

class TTDialog @JvmOverloads constructor(
    @NonNull context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
    0
) {

    private  var binding = WordItemBinding8
        .inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    fun setContent(pron:String, text:String, trans:String?, type:Int){
        // Visibility is set before the text. A null trans only hides the translation view and
        // leaves its earlier text in place.
        binding.trans.changVisible( trans != null )
        binding.pron.text = pron.toHtmlSpan( context.requireTextPrimaryColor(),HlTagStyle().apply { setBold( true ) })
        binding.text.text = text.toHtmlSpan( context.requireTextPrimaryColor(),HlTagStyle().apply { setBold( true ) })
        trans?.let {
            binding.trans.text = it.toHtmlSpan( context.requireTextPrimaryColor(),HlTagStyle().apply { setBold( true ) })
        }
        // Accent is the color for unknown types. Types 1 to 4 each pick their own color and
        // drawable; for example, type 3 gives the graduate hat in cobalt, and any other value
        // gives the default icon in accent.
        var color = context.requireColor(R.color.colorAccent)
        val icon = when(type){
            1 -> {
                color = context.requireColor( R.color.cyan )
                 R.drawable.speaker_alt
            }
            2 -> {
                color = context.requireColor( R.color.colorPinkDark )
                R.drawable.keyboard
            }
            3 -> {
                color = context.requireColor( R.color.cobalt )
                R.drawable.graduate_hat
            }
            4 -> {
                color = context.requireColor( R.color.colorGreen2 )
                R.drawable.rocket
            }
            else -> {
                R.drawable.ic_tt_default
            }
        }
        // The same color tints the icon and the border stroke, so the two always match.
        binding.icon.setImageResource( icon )
        binding.icon.imageTintList = ColorStateList.valueOf( color )
        binding.boarder.setStrokeColor( color )
    }


}
