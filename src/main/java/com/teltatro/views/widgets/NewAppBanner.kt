/*
 * Shows a clickable banner that promotes another app and opens its store page. The constructor
 * inflates the layout, reads an optional styled attribute, and in dark mode hides the gradient and
 * sets light text colors. It also makes the whole frame clickable. A click first saves a user
 * record under a fixed key and then launches the market. applyCompactLayout can be called after
 * construction for a smaller, outlined variant.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.db.entity.UserStuff
import app.store.PlayStoreLauncher
import com.teltatro.AppResources
import com.teltatro.R
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.AppIntroBinding
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.isDrakMode
import com.zalsalix.ext.requireAttrColor

class NewAppBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var appActionSurfix = "_ac2"

    private val binding: AppIntroBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.new_app_banner, this, true)

        // If index 0 of the styleable array is set in XML, it replaces the default suffix. The
        // typed array is recycled right after it is read.
        val sa = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.NewAppBanner)
        sa.getString(0)?.let {
            appActionSurfix = it
        }
        sa.recycle()

        if (isDrakMode()) {
            binding.bgGradient.gone()
            binding.appIntro.setTextColor(Color.parseColor("#FFFFFF"))
            binding.appIntroSub.setTextColor(Color.parseColor("#E6DFFF"))
        }

        setOnClickListener {
            openPromotedApp(context, it)
        }

    }

    /**
     * Stores the record through a new UserRepository before handing the package name to
     * PlayStoreLauncher, so the record is written even if the store launch fails.
     */
    private fun openPromotedApp(context: Context, it: View) {
        val ur = UserRepository()
        ur.setStuff(UserStuff("FIRST_TIMESTAMP_SHOW_DORSARA", "1").apply {
            setLong(1)
        })
        PlayStoreLauncher.openMarket(context, "com.dorsara")
    }

    /**
     * Only the icon width changes, not its height. The start margin is set only when the params
     * support margins. Every value here is fixed, so calling this more than once gives the same
     * result.
     */
    fun applyCompactLayout() {
        // 缩小图标尺寸和间距
        val iconParams = binding.appIcon.layoutParams
        iconParams.width = getDp(36)
        if (iconParams is ViewGroup.MarginLayoutParams) {
            iconParams.setMarginStart(getDp(12))
        }

        // 隐藏渐变背景
        binding.bgGradient.gone()

        // 缩小文字
        binding.appIntro.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        binding.appIntroSub.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

        // 调整描边颜色和宽度
        binding.mainRc.strokeColor = darkModeValue(
            Color.parseColor("#E6DFFF"),
            Color.parseColor("#634EFF")
        )
        binding.mainRc.strokeWidth = getDp(2)

        // 调整背景颜色
        binding.cLayout.setBackgroundColor(
            context.requireAttrColor(R.attr.secondaryBackgroundColor)
        )
    }
}
