/*
 * Shows one grammar point as a headline with its explanation below. It inflates
 * layout_ai_keypoints into this FrameLayout when constructed, and setKeyPoint fills both text
 * views afterwards.
 */
package app.ui.sentence

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.lesson.GrammarPoint
import com.teltatro.R
import com.teltatro.databinding.ExplainKeyBinding

@SuppressLint("NonConstantResourceId")
class KeyPointView : FrameLayout {

    private val binding: ExplainKeyBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_ai_keypoints,
            this,
            true
        )
    }

    /**
     * Copies the point and its explanation straight into the two text views. Each call replaces
     * the previous text, so the view can be reused for another point.
     */
    fun setKeyPoint(keyPoint: GrammarPoint) {
        binding.run {
            keyP.text = keyPoint.point
            explain.text = keyPoint.explanation
        }
    }

}
