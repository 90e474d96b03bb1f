/*
 * Renders a text choice option in one of two TextViews: a ratio-constrained one once setRatio has
 * supplied a dimension ratio, otherwise a plain one. TextParam values are pushed onto whichever
 * view they are given for. During bindValue the chosen view is coloured from the item's ItemState.
 * The option's minimum height doubles as the icon size reported to the base view.
 */
package app.recycler

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import app.model3.ChooseItem
import app.view.BaseItemView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.databinding.RatioTextBinding2
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.getDp
import com.zalsalix.ext.intoChooseStateUI
import com.zalsalix.ext.requireAttrColor
import java.util.Locale
import kotlin.math.roundToInt

class ChooseTextItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItemView<ChooseItem<TextSegment>>(context, attrs) {
    /**
     * Inflates layout_t41_view and attaches it to this view, so both text views exist before any
     * setter runs.
     */
    private val mBinding: RatioTextBinding2 = DataBindingUtil.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, R.layout.layout_t41_view, this, true)
    private var ratio: String? = null
    /**
     * Pixels from 100dp until a TextParam overrides it.
     */
    private var optionMinHeight = 100.getDp()
    var usingLocaleCN  = false
    /**
     * Only non-null TextParam fields are applied, so a partial param leaves the view's other
     * attributes as they were.
     */
    private fun applyParams(view: TextView, textParam: TextParam) {
        if (textParam.bold != null) {
            if (textParam.bold == true) {
                PinyinTypefaceHelper.getInstance(context).setBoldTypeface(view)
            } else {
                PinyinTypefaceHelper.getInstance(context).setNormalStyle(view)
            }
        }
        if (textParam.textSizeInDp != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textParam.textSizeInDp!!.toFloat())
        }
        if (textParam.textGravity != null) {
            view.gravity = textParam.textGravity!!
        }
        if (textParam.heightInDp != null) {
            view.minHeight = textParam.heightInDp!!.getDp()
        }
        // Stored as given, without the dp conversion used for the default, and reported later by
        // getIconSize.
        textParam.optionMinHeight?.let {
            optionMinHeight = it
        }

    }

    override fun setItemHeight(h: Int) {
        mBinding.mainLayout.minHeight = h

        // Let the ratio text shrink down to half its size to fit
        val textSize = mBinding.ratioText.textSize
        // Unit 0 is pixels, matching textSize; for example a 32px size lets auto-size pick from
        // 16px to 32px in 1px steps.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            mBinding.ratioText,
            (textSize * 0.5f).roundToInt(), textSize.roundToInt(), 1, 0
        )
        mBinding.ratioText.maxLines = 3
        mBinding.ratioText.ellipsize = TextUtils.TruncateAt.END
    }

    override fun applyLayoutParams() {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Clears the ratio on ratio_text so it sizes freely; the ratio field stays set, so bindValue
     * still uses that view.
     */
    override fun applyIconRatio() {
        val set = ConstraintSet()
        set.clone(mBinding.mainLayout)
            set.setDimensionRatio(R.id.ratio_text, null)
        set.applyTo(mBinding.mainLayout)
    }

    override fun getIconSize(): Int? {
        return optionMinHeight
    }

    /**
     * The ratio field decides the target view: non-null shows ratioText and hides text, null does
     * the reverse, and the hidden view keeps its old content.
     */
    override fun bindValue(value: ChooseItem<TextSegment>) {
        if (ratio != null) {
            mBinding.ratioText.visibility = View.VISIBLE
            mBinding.text.visibility = View.GONE
            mBinding.ratioText.text = value.data.Text
            if (usingLocaleCN) {
                mBinding.ratioText.textLocale = Locale.CHINESE
            }

            mBinding.ratioText.intoChooseStateUI(context.requireAttrColor(R.attr.hcTextColor2), value.state)
        } else {
            mBinding.ratioText.visibility = View.GONE
            mBinding.text.visibility = View.VISIBLE
            mBinding.text.text = value.data.Text
            if (usingLocaleCN) {
                mBinding.text.textLocale = Locale.CHINESE
            }
            mBinding.text.intoChooseStateUI(context.requireAttrColor(R.attr.hcTextColor2), value.state)
        }

    }

    /**
     * Must run before bindValue for the ratio view to be used; textParam here affects only
     * ratioText.
     */
    fun setRatio(ratio: String, textParam: TextParam? = null) {
        this.ratio = ratio
        val set = ConstraintSet()
        set.clone(mBinding.mainLayout)
        set.setDimensionRatio(R.id.ratio_text, ratio)
        set.applyTo(mBinding.mainLayout)
        if (textParam != null) {
            applyParams(mBinding.ratioText, textParam)
        }
    }

    /**
     * Styles only the plain text view, which is used when no ratio is set.
     */
    fun setParams(textParam: TextParam) {
        applyParams(mBinding.text,textParam)
    }
    /**
     * Each null field means leave that attribute unchanged.
     */
    class TextParam(
        var bold: Boolean? = null,
        var textSizeInDp: Int? = null,
        var squre: Boolean? = null,
        var textGravity: Int? = null,
        var heightInDp: Int? = null
    ) {
        var optionMinHeight: Int? = null
    }

}
