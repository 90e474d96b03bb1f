/*
 * A rounded card for one coin product. The constructor inflates its layout and sets 2dp elevation,
 * 15dp corners and the themeColor background. The owning IAPCoinLayout then fills it through
 * bindDetail, setImg and setSelectBgVisible.
 */
package com.teltatro.iap.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.PriceItemBinding
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor

class IAPCoinItemView  : CardView {

    private val binding: PriceItemBinding
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_iap_coin_item, this, true)

        cardElevation = getDp(2).toFloat()
        radius = getDp(15).toFloat()
        setCardBackgroundColor(requireAttrColor(context,R.attr.themeColor))
    }


    /**
     * Read back by IAPCoinLayout when it records the current selection.
     */
    var detail: IAPCoinLayout.CoinDetail? = null
        set(value) {
            field = value
        }
    /**
     * pid is not used. The product description goes into count and the one-time offer's formatted
     * price into price; price gets null when the product has no such offer.
     */
    fun bindDetail(pid: String, detail: IAPCoinLayout.CoinDetail){
        this.detail = detail
        detail.details?.let {
            this.binding.count.text = it.description
            this.binding.price.text = it.oneTimePurchaseOfferDetails?.formattedPrice
        }
    }

    fun setSelectBgVisible(visible: Boolean){
        binding.selectBg.changVisible(visible)
    }
    fun setImg(resId : Int){
        binding.icon.setImageResource(resId)
    }
}
