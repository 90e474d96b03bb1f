/*
 * Purchase button with a title, a coin price and a warning shown when the balance is too low.
 * updatePrice stores the price and shows it. checkAffordable then compares that price with the
 * current coin balance, switches between the enough and not-enough styles and records the result
 * in isEnough.
 */
package com.teltatro.streak.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.CoinPriceDialogBinding
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import com.zalsalix.ui.common.BaseCardView

class ItemPurchaseButton : BaseCardView {
    private val binding: CoinPriceDialogBinding
    /**
     * Defaults to 0, so calling checkAffordable before updatePrice counts as affordable for any
     * balance of 0 or more.
     */
    var price: Int = 0
    var isEnough: Boolean = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_item_purchase_button, this, true)
    }

    fun updatePrice(price: Int) {
        this.price = price
        binding.price.setCoinAmount(price)
    }

    /**
     * Shows the button's own icon and hides the one inside the price label.
     */
    fun showIcon(){
        visible(binding.icon)
        binding.price.hideIcon()
    }

    fun setLabelBuy(){
        binding.title.setText(R.string.item_buy)
    }

    fun setLabelUnlock(){
        binding.title.setText(R.string.unlock)
    }

    fun showEnough() {
        isEnough = true
        binding.price.highlightText()
        gone(binding.warning)
    }

    fun showNotEnough() {
        isEnough = false
        binding.price.setTextWarning()
        visible(binding.warning)
    }

    fun checkAffordable() {
        val balance = UserRepository().coinAmount
        // Example: a price of 50 with a balance of 30 shows the warning; a price equal to the
        // balance counts as enough.
        if (price > balance) {
            showNotEnough()
        } else {
            isEnough = true
            showEnough()
        }
    }
}
