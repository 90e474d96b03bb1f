/*
 * Bottom-anchored purchase dialog that reads a price from the "price" argument, shows it on the
 * purchase button and the current wallet amount, and lets the user buy or leave. The purchase
 * itself is not done here: a click posts an ActionEvent on the default EventBus.
 * setProgressVisible and refreshWallet are public so code outside the dialog can update the
 * spinner and balance while it is open.
 */
package com.teltatro.scene

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltatro.databinding.ItemPurchaseDialogBinding
import com.zalsalix.ext.changVisible
import com.zalsalix.ui.base.BaseDialogFragment
import action.ActionEvent
import org.greenrobot.eventbus.EventBus

class OutOfHeartDialog : BaseDialogFragment<ItemPurchaseDialogBinding>() {

    /**
     * Set in initView; stays 0 when the "price" argument is missing.
     */
    var reviveCost = 0
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ItemPurchaseDialogBinding {
        return ItemPurchaseDialogBinding.inflate(inflater, container, false)
    }

    fun setProgressVisible(value: Boolean) {
        vb?.apply {
            progressBar?.changVisible(value)
        }
    }

    fun refreshWallet() {
        vb?.apply {
            wallet.refreshAmount()
        }
    }

    override fun initView() {
        reviveCost = arguments?.getInt("price") ?: 0
        setOutsideCanclable(false)
        vb?.apply {
            progressBar.setOnClickListener {
                // Empty listener consumes the click
            }
            purchaseButton.updatePrice(reviveCost)
            wallet.refreshAmount()
            laterButton.setOnClickListener {
                dismiss()
            }
            purchaseButton.setOnClickListener {
                // checkAffordable runs before isEnough is read so the flag reflects the current
                // amount; if affordable, buy_heart is posted with the cost as actionId, otherwise
                // show_coin with no cost.
                purchaseButton.checkAffordable()
                if (purchaseButton.isEnough) {
                    EventBus.getDefault().post(
                        ActionEvent().apply {
                            actionId = reviveCost
                            payload = "buy_heart"
                        },
                    )
                } else {
                    EventBus.getDefault().post(
                        ActionEvent().apply {
                            payload = "show_coin"
                        },
                    )
                }
            }
        }
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }
}
