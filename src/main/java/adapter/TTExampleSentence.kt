/*
 * A FrameLayout that shows an example sentence: pronunciation, text and an optional translation as
 * bold-highlighted HTML spans. An error icon and a colored bar mark the sentence as right or
 * wrong. Calling setWillNotDraw(false) in init makes the layout run its own onDraw, which a
 * FrameLayout skips by default.
 */
package adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import com.teltatro.R
import com.teltatro.databinding.PronunciationBinding
import com.zalsalix.ext.HlTagStyle
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.requireTextPrimaryColor
import com.zalsalix.ext.toHtmlSpan

class TTExampleSentence @JvmOverloads constructor(
    @NonNull context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
    0
) {

    private  var binding = PronunciationBinding
        .inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    init {
        setWillNotDraw(false)
    }

    /**
     * When correct is false, the error icon shows and the bar is red. When it is true, the icon is
     * hidden and the bar is green. A null trans hides the translation view without clearing its
     * earlier text.
     */
    fun setContent(pron:String, text:String, trans:String?, correct:Boolean){
        binding.errorIcon.changVisible( !correct )
        binding.trans.changVisible( trans != null )
        binding.pron.text = pron.toHtmlSpan( context.requireTextPrimaryColor(), HlTagStyle().apply { setBold( true ) })
        binding.text.text = text.toHtmlSpan( context.requireTextPrimaryColor(), HlTagStyle().apply { setBold( true ) })
        trans?.let {
            binding.trans.text = it.toHtmlSpan( context.requireTextPrimaryColor(), HlTagStyle().apply { setBold( true ) })
        }
        val color = context.requireColor( if(correct) R.color.colorGreen else R.color.colorRed2 )
        binding.bar.setBackgroundColor( color )

    }



}
