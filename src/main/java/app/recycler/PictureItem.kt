/*
 * Shows one picture option in a choice list. The view inflates its layout into itself once, when
 * it is constructed, and bindData passes the model's picture path and URL to ImageUtils.loadImage,
 * which fills the image view. The overridden hooks size the item: full width with content height,
 * a minimum height set on picMain, and a preferred height of 90.dp. applyAspectRatio can also lock
 * the picture to 16:9.
 */
package app.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.PictureModel
import com.teltatro.databinding.PictureBinding2
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.dp
import app.model3.ChooseItem
import app.view.BaseItemView

class PictureItem : BaseItemView<ChooseItem<PictureModel>> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this item and the
     * binding exists before any bindData call.
     */
    private val binding: PictureBinding2 = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_t28_view, this, true
    )

    override fun applyMinHeight(height: Int) {
        binding.picMain.minHeight = height
    }

    fun applyAspectRatio(){
        val constraintSet = ConstraintSet()
        // Cloning picMain's current constraints first means only the picture's ratio changes;
        // everything else set in the layout is kept.
        constraintSet.clone(binding.picMain)
        constraintSet.setDimensionRatio(R.id.picture, "16:9")
        constraintSet.applyTo(binding.picMain)
    }

    override fun applyLayoutParams() {
        // Full width, height from content.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun getPreferredHeight(): Int? {
        return 90.dp
    }

    override fun bindData(value: ChooseItem<PictureModel>) {
        value.data.run {
            // Inside run, picture is the model's own property, while binding.picture is the target
            // view; both path and url are passed on.
            ImageUtils.loadImage(context,binding.picture,picture.path, picture.url)
        }
    }


}
