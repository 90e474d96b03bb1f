/*
 * A bottom-anchored dialog that shows the wallet balance and the coin choices, and reports the
 * chosen product to clickCallBack when buy is pressed. Its data arrives only through the
 * two-argument constructor, which sets isInit; initView closes the dialog without it.
 */
package com.teltatro.iap.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltatro.databinding.CoinPurchaseBinding
import com.teltatro.iap.view.IAPCoinLayout.CoinDetail
import com.zalsalix.ui.base.BaseDialogFragment

class IAPCoinPurchaseDialog : BaseDialogFragment<CoinPurchaseBinding> {

    private var initialized: Boolean = false
    var isInit: Boolean
        get() {
            return initialized
        }
        set(value) {
            initialized = value
        }

    /**
     * Leaves isInit false, so a dialog built this way, as when Android recreates a fragment,
     * closes itself in initView.
     */
    constructor() : super()

    var coinInfoDetail: Map<String, CoinDetail> = mapOf()
    var clickCallBack: (CoinDetail?) -> Unit = {}

    constructor(coinInfoDetail: Map<String, CoinDetail>, clickCallBack: (CoinDetail?) -> Unit) : this(){
        isInit = true
        this.coinInfoDetail = coinInfoDetail
        this.clickCallBack = clickCallBack
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): CoinPurchaseBinding {
        return CoinPurchaseBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        vb?.let { binding ->
            if(!isInit){
                dismiss()
                return
            }
            binding.walletView.refreshAmount()
            binding.coinLayout.bindCoinDetails(coinInfoDetail)
            // Preselects the second slot so buy has a detail to send; that detail stays null if
            // the second slot's id was absent.
            binding.coinLayout.setSelect(1)

            binding.buyButton.setOnClickListener {
                // Passes whatever the layout last recorded, which may be null.
                clickCallBack.invoke(binding.coinLayout.currentSelectCoinDetail)
            }

            binding.laterButton.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Works only after the view binding exists; earlier calls do nothing, and initView then
     * selects index 1.
     */
    fun setDefaultSelect(selectIndex: Int){
        vb?.let{
            it.coinLayout.setSelect(selectIndex)
        }
    }


}
