/*
 * Shows a text option in a choice list through one of two TextViews: text while no ratio is
 * stored, and ratioText once setRatio has been called. setRatio stores the ratio, applies it to
 * mainLayout and may style ratioText. setParams styles text instead, and both go through
 * applyTextStyle. applyMinHeight sets the container's minimum height and turns on autosizing for
 * ratioText. applyRatio clears the ratio constraint while the stored ratio stays set, so ratioText
 * is still the view shown.
 */
package app.recycler

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.RatioTextBinding
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.dp
import com.zalsalix.ext.intoChooseStateUI
import com.zalsalix.ext.requireAttrColor
import java.util.Locale
import kotlin.math.roundToInt
import app.model3.ChooseItem
import com.teltatro.data.bean.unproguard.common.TextSegment
import app.view.BaseItemView

class TextItem : BaseItemView<ChooseItem<TextSegment>> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    /**
     * Every field is optional, and null leaves that part of the view unchanged; heightInDp goes
     * through .dp, while optionMinHeight is used as given.
     */
    class TextStyle2(
        var bold:Boolean? = null,
        var textSizeInDp:Int? = null,
        var squre:Boolean? = null,
        var textGravity:Int? = null,
        var heightInDp:Int? = null,
    ) {
        /** 选项组最小高度 > 实际text高度 */
        var optionMinHeight:Int? = null
    }

    private val binding: RatioTextBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_t17_view, this, true
    )

    /**
     * bold false resets to the normal style through the same helper, so a later style can turn
     * bold off again.
     */
    private fun applyTextStyle(view:TextView,textParam: TextStyle2){
        textParam.bold?.let {
            if(it){
                PinyinTypefaceHelper.getInstance(context).setBoldTypeface(view)
            } else {
                PinyinTypefaceHelper.getInstance(context).setNormalStyle(view)
            }
        }
        textParam.textSizeInDp?.let {
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it.toFloat())
        }
        textParam.textGravity?.let {
            view.gravity = it
        }

        textParam.heightInDp?.let {
            view.minHeight = it.dp
        }

        textParam.optionMinHeight?.let {
            // This is the item's private minHeight field, not a view property, so it only changes
            // what getPreferredHeight reports.
            minHeight = it
        }

    }


    /**
     * Keeps 100.dp until a style with optionMinHeight replaces it; getPreferredHeight is its only
     * reader.
     */
    private var minHeight: Int =  100.dp

    override fun applyMinHeight(height: Int) {
        binding.mainLayout.minHeight = height

        binding.ratioText.apply {
            val oriSize = textSize
            // Autosize shrinks in 1px steps from the current size down to half of it. Example: 40px
            // text may shrink to 20px.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.ratioText, (0.5f * oriSize).roundToInt(), oriSize.roundToInt(), 1, TypedValue.COMPLEX_UNIT_PX)
            // Caps ratioText at three lines, and any overflow ends in an ellipsis.
            maxLines = 3
            ellipsize = TextUtils.TruncateAt.END
        }
    }


    /**
     * When true, bindData sets the Chinese locale on whichever TextView it fills; false leaves the
     * locale as it was, so a reused view keeps any locale set earlier.
     */
    var usingLocaleCN = false

    private var ratio:String? = null
    /**
     * The ratio string goes to ConstraintSet unchanged. Example: setRatio("1:1") makes mainLayout
     * square within its constraints, and from then on bindData shows ratioText.
     */
    fun setRatio(ratio:String,textParam:TextStyle2? = null){
        this.ratio = ratio
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.mainLayout)
        constraintSet.setDimensionRatio(R.id.mainLayout, ratio)
        constraintSet.applyTo(binding.mainLayout)

        if(textParam != null){
            applyTextStyle(binding.ratioText,textParam)
        }

    }

    /**
     * Only styles text, the view bindData uses while no ratio is stored.
     */
    fun setParams(textParam:TextStyle2) {
        applyTextStyle(binding.text,textParam)
    }




    override fun applyLayoutParams() {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun getPreferredHeight(): Int? {
        return minHeight
    }



    override fun applyRatio() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.mainLayout)
        constraintSet.setDimensionRatio(R.id.mainLayout, null)
        constraintSet.applyTo(binding.mainLayout)
    }

    override fun bindData(value: ChooseItem<TextSegment>) {

        // Exactly one of the two TextViews is shown, and the other is GONE so it takes no space.
        if(ratio == null){
            binding.ratioText.visibility = GONE
            binding.text.visibility = VISIBLE

            binding.text.apply {
                text = value.data.Text
                if(usingLocaleCN){
                    textLocale = Locale.CHINESE
                }
                intoChooseStateUI(context.requireAttrColor(R.attr.secondaryTextColor),value.state)
            }
        } else {
            binding.ratioText.visibility = VISIBLE
            binding.text.visibility = GONE

            binding.ratioText.apply {

                text = value.data.Text
                if(usingLocaleCN){
                    textLocale = Locale.CHINESE
                }
                intoChooseStateUI(context.requireAttrColor(R.attr.secondaryTextColor),value.state)
            }

        }
    }



}
