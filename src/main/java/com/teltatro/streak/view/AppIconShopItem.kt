/*
 * Card for one app icon in the shop that shows either an owned tag or a price label. bindIcon
 * reads ownership, the alias state from the PackageManager and the icon resources, fills the views
 * and caches the equipped and owned flags; the getters read those flags, and the setters change
 * only the flags, never the views.
 */
package com.teltatro.streak.view

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.CoinTagBinding
import com.teltatro.utils.AppIcon
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import com.zalsalix.ui.common.BaseCardView

class AppIconShopItem : BaseCardView {
    private var equipped: Boolean = false
    private var owned: Boolean = false
    private val binding: CoinTagBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.item_app_icon_shop, this, true)
    }

    fun bindIcon(pm: PackageManager, icon: AppIcon) {
        owned = icon.isOwned
        equipped = icon.isAliasEnabled(pm)
        binding.icon.setImageResource(icon.iconResId)
        binding.appIconName.setText(icon.descResId)
        // An owned icon shows the tag and hides the price. An unowned one shows the price, as Free
        // for premium icons or as the coin cost.
        if (icon.isOwned) {
            visible(binding.tagView)
            gone(binding.coinPriceLabel)
        } else {
            visible(binding.coinPriceLabel)
            gone(binding.tagView)
            if (icon.isPremium) {
                binding.coinPriceLabel.showFreeLabel()
            } else {
                // When the cost is null, the label keeps whatever it showed before.
                icon.cost?.let { binding.coinPriceLabel.setCoinAmount(it) }
            }
        }
    }

    fun isEquipped(): Boolean {
        return equipped
    }

    fun setEquipped(equipped: Boolean) {
        this.equipped = equipped
    }

    fun isOwned(): Boolean {
        return owned
    }

    fun setOwned(owned: Boolean) {
        this.owned = owned
    }

}
