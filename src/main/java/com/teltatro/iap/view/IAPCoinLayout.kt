/*
 * Lays out three coin slots, each an IAPCoinItemView, and ties them to billing product details
 * looked up by three fixed product ids. With bindCoinDetails, a tap sets currentSelect, and
 * refreshSelection redraws the highlight and records the chosen detail in currentSelectCoinDetail
 * for callers to read. bindCoinDetailsWithCallback instead hands the tapped detail straight to a
 * callback and leaves the selection alone. A slot whose id is missing from the map keeps its
 * layout defaults and gets no click listener.
 */
package com.teltatro.iap.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.IapCoinSelectBinding
import com.zalsalix.ext.invisible
import com.zalsalix.ext.visible

class IAPCoinLayout  : FrameLayout {

    var currentSelectCoinDetail: CoinDetail? = null
        set(value) {
            field = value
        }

    private val binding: IapCoinSelectBinding
    /**
     * Slot index 0..2, or -1 when nothing is selected; any other value highlights nothing.
     */
    var currentSelect = -1

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_iap_coins, this, true)
    }

    fun bindCoinDetails(detail: Map<String, CoinDetail>){
        // Each slot pairs one product id with its own icon and index, so adding a slot means
        // changing both this method and refreshSelection.
        detail["com.teltatro.iap.coin.1"]?.let {
            binding.coin1.setImg(R.drawable.ic_iap_coin)
            binding.coin1.bindDetail("com.teltatro.iap.coin.1", it)
            binding.coin1.setOnClickListener {
                setSelect(0)
            }
        }

        detail["com.teltatro.iap.coin.2"]?.let {
            binding.coin2.setImg(R.drawable.ic_iap_coin2)
            binding.coin2.bindDetail("com.teltatro.iap.coin.2", it)
            binding.coin2.setOnClickListener {
                setSelect(1)
            }
        }

        detail["com.teltatro.iap.coin.3"]?.let {
            binding.coin3.setImg(R.drawable.ic_iap_coin3)
            binding.coin3.bindDetail("com.teltatro.iap.coin.3", it)
            binding.coin3.setOnClickListener {
                setSelect(2)
            }
        }
    }

    /**
     * Taps here do not change currentSelect or the highlight, so they never update
     * currentSelectCoinDetail.
     */
    fun bindCoinDetailsWithCallback(detail: Map<String, CoinDetail>, clickCallback: (CoinDetail?) -> Unit){
        detail["com.teltatro.iap.coin.1"]?.let { coinDetail ->
            binding.coin1.setImg(R.drawable.ic_iap_coin)
            binding.coin1.bindDetail("com.teltatro.iap.coin.1", coinDetail)
            binding.coin1.setOnClickListener {
                clickCallback?.invoke(coinDetail)
            }


        }

        detail["com.teltatro.iap.coin.2"]?.let { coinDetail ->
            binding.coin2.setImg(R.drawable.ic_iap_coin2)
            binding.coin2.bindDetail("com.teltatro.iap.coin.2", coinDetail)
            binding.coin2.setOnClickListener {
                clickCallback?.invoke(coinDetail)
            }

        }

        detail["com.teltatro.iap.coin.3"]?.let { coinDetail ->
            binding.coin3.setImg(R.drawable.ic_iap_coin3)
            binding.coin3.bindDetail("com.teltatro.iap.coin.3", coinDetail)
            binding.coin3.setOnClickListener {
                clickCallback?.invoke(coinDetail)
            }
        }
    }

    /**
     * All three slots are cleared first so only one highlight remains. updateSelection overwrites
     * currentSelectCoinDetail on every call, so the when branch, which runs last, leaves the
     * selected slot's detail there; for example, currentSelect 1 ends with coin2's detail.
     */
    fun refreshSelection(){
        updateSelection(false, binding.coin1, binding.select1)
        updateSelection(false, binding.coin2, binding.select2)
        updateSelection(false, binding.coin3, binding.select3)
        when(currentSelect) {
            0 -> updateSelection(true, binding.coin1, binding.select1)
            1 -> updateSelection(true, binding.coin2, binding.select2)
            2 -> updateSelection(true, binding.coin3, binding.select3)
        }
    }

    /**
     * Sets both the card's selected background and the separate check image together.
     */
    private fun updateSelection(select: Boolean, item: IAPCoinItemView, selectImage: ImageView){
        item.setSelectBgVisible(select)
        currentSelectCoinDetail = item.detail
        if(select){
            selectImage.visible()
        }else {
            selectImage.invisible()
        }
    }
    /**
     * The index must match the order that coin1..coin3 use in bindCoinDetails.
     */
    fun setSelect(index: Int){
        currentSelect = index
        refreshSelection()
    }


    /**
     * Wraps one Play Billing ProductDetails so the views can pass it around.
     */
    class CoinDetail(val details: com.android.billingclient.api.ProductDetails)
}
