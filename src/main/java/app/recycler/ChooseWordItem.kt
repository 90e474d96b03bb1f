/*
 * Renders a word choice option. Init turns off the word layout's display flags, and bindValue
 * fills that layout with the Word and colours it from the item's ItemState. The base view sizes
 * the option using a fixed 90dp icon size.
 */
package app.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.model3.ChooseItem
import app.view.BaseItemView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.databinding.WordItemBinding3
import com.zalsalix.ext.getDp
import com.zalsalix.ext.intoChooseStateUI
import com.zalsalix.ext.requireAttrColor

class ChooseWordItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItemView<ChooseItem<Word>>(context, attrs) {
    private val mBinding: WordItemBinding3 = WordItemBinding3.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
    override fun applyLayoutParams() {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT)
    }
   init {
       // All three display flags are switched off once, at construction.
       mBinding.itemLayout.setDisplayFlags(false, false, false)
   }

    override fun getIconSize(): Int? {
        return 90.getDp()
    }

    override fun bindValue(value: ChooseItem<Word>) {
        mBinding.itemLayout.setContent(value.data)
        mBinding.itemLayout.intoChooseStateUI(context.requireAttrColor(R.attr.hcTextColor2), value.state)
    }
   /**
    * Removes any dimension ratio on word_layout and lets it wrap its content, so its height
    * follows the word but never drops below 70dp.
    */
   fun applyRatio(ratio: String){
       val set = ConstraintSet()
       set.clone(mBinding.mainLayout)
       set.setDimensionRatio(R.id.word_layout, null)
       set.constrainMinHeight(R.id.word_layout, 70.getDp())
       set.constrainHeight(R.id.word_layout, ConstraintSet.WRAP_CONTENT)
       set.applyTo(mBinding.mainLayout)
   }

}
