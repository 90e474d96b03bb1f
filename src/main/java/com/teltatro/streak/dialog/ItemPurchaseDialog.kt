/*
 * Shows a bottom dialog for buying a mall item with coins, with full handling for two item types:
 * "streak_guard_1" and "app_icon_1". The secondary constructor stores the scope, item and
 * callbacks and sets isInit, and initView then sets up the views and wires the purchase button. A
 * tap that passes the coin check turns on loading, syncs "props" and "exp", and then runs a
 * per-type check that either skips buying or calls startPurchase. startPurchase runs
 * PurchaseMallItemTask on the IO dispatcher and posts every result back to Main, where
 * setLoading(false) ends the loading state.
 */
package com.teltatro.streak.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltatro.R
import com.teltatro.data.bean.unproguard.UserItem
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.ItemPurchaseDialogBinding2
import com.teltatro.sync.UserLearnSyncManager
import com.teltatro.utils.CoinAppIcon
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.bussiness.UserItemUtils
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.toast
import com.zalsalix.ext.visible
import com.zalsalix.network.TaskBlock
import com.zalsalix.network.tasks.PurchaseMallItemTask
import com.zalsalix.ui.base.BaseDialogFragment
import com.zalsalix.utils.lesson.FullScopeOption
import economy.MallItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The no-argument constructor leaves isInit false and every callback null, so a dialog created
 * that way dismisses itself in initView.
 */
class ItemPurchaseDialog() : BaseDialogFragment<ItemPurchaseDialogBinding2>() {
    private val repo = UserRepository()
    var isInit = false
    /**
     * Every coroutine in this class is launched through this nullable scope, so while it is null
     * the sync and purchase result handlers never run.
     */
    var scope: CoroutineScope? = null
    var mallItem: MallItem? = null
    /**
     * The success callback runs after a purchase succeeds, or when handleAppIconLimit finds the
     * icon already owned.
     */
    var succCallback: ((ItemPurchaseDialog) -> Unit)? = null
    var notEnoughCallback: ((ItemPurchaseDialog) -> Unit)? = null
    /**
     * The error callback receives the dialog and the failure message, and it is invoked only for
     * message "102".
     */
    var errorCallback: ((ItemPurchaseDialog, String) -> Unit)? = null

    constructor(
        scope: CoroutineScope,
        mallItem: MallItem,
        notEnoughCallback: (ItemPurchaseDialog) -> Unit,
        succCallback: (ItemPurchaseDialog) -> Unit,
        errorCallback: (ItemPurchaseDialog, String) -> Unit
    ) : this() {
        // This flag is what lets initView go ahead, and only this constructor sets it.
        isInit = true
        this.scope = scope
        this.mallItem = mallItem
        this.notEnoughCallback = notEnoughCallback
        this.succCallback = succCallback
        this.errorCallback = errorCallback
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemPurchaseDialogBinding2 {
        return ItemPurchaseDialogBinding2.inflate(inflater, parent, false)
    }

    override fun initView() {
        // A dialog without the constructor data has nothing to show, so it closes at once.
        if (!isInit) {
            dismiss()
            return
        }

        vb?.apply {

            later.setOnClickListener {
                dismiss()
            }

            // If mallItem is null, the only working control is the "later" button, which dismisses
            // the dialog.
            mallItem?.let { mallItem ->

                progressBar.setOnClickListener {
                    // 拦截点击事件
                }

                pruchaseBtn.updatePrice(mallItem.cost)

                wallet.refreshAmount()
                titleText.setText(UserItemUtils.getItemDescRes(mallItem.type))
                infoText.setText(UserItemUtils.getItemNameRes(mallItem.type))

                // Any other item type gets its price and texts but no purchase click handler.
                if (mallItem.type == "streak_guard_1") {
                    initPurchaseButton(mallItem)
                    refreshButtons(mallItem.type)
                } else if (mallItem.type == "app_icon_1") {
                    // The app icon has no storage count, so those views are hidden and the title
                    // and info texts are replaced with the CoinAppIcon resources.
                    ok.gone()
                    pruchaseBtn.setLabelBuy()
                    userItemStorage.gone()
                    storageText.gone()
                    itemIcon.visible()

                    val appIcon = CoinAppIcon()
                    itemIcon.setImageResource(appIcon.iconResId)
                    titleText.setText(appIcon.descResId)
                    infoText.setText(appIcon.nameResId)

                    initPurchaseButton(mallItem)
                }
            }
        }
    }

    /**
     * When canUseShield reports true, only the ok button is shown; otherwise the purchase and
     * later buttons are shown. The storage text is then rebuilt, with cur capped at max: for
     * example, cur 5 and max 2 display "2".
     */
    fun refreshButtons(type: String) {
        vb?.apply {
            mallItem?.let { mallItem ->

                if (UserItemUtils.canUseShield(mallItem.type)) {
                    pruchaseBtn.gone()
                    later.gone()
                    ok.visible()
                } else {
                    pruchaseBtn.visible()
                    ok.gone()
                    later.visible()
                }

                ok.setOnClickListener {
                    dismiss()
                }

                // The storage view is bound with the type argument, not with mallItem.type.
                userItemStorage.bind(type)

                val max = UserItem.userSheildMaxCount
                val cur = UserItemUtils.getSheidNum()
                val msgTemplate = context?.getString(R.string.shield_storage)
                storageText.text = msgTemplate?.format(cur.coerceAtMost(max).toString(), max)
            }
        }
    }


    /**
     * Works like refreshButtons, but it first rechecks whether the coins are enough and then
     * clears the storage view instead of binding it.
     */
    public fun refreshStorage(type: String) {
        vb?.apply {
            mallItem?.let { mallItem ->
                pruchaseBtn.checkAffordable()

                if (UserItemUtils.canUseShield(mallItem.type)) {
                    pruchaseBtn.gone()
                    later.gone()
                    ok.visible()
                } else {
                    pruchaseBtn.visible()
                    ok.gone()
                    later.visible()
                }

                userItemStorage.clear()
                val max = UserItem.userSheildMaxCount
                val cur = UserItemUtils.getSheidNum()
                val msgTemplate = context?.getString(R.string.shield_storage)
                storageText.text = msgTemplate?.format(cur.coerceAtMost(max).toString(), max)
            }
        }
    }

    /**
     * The task gets three handlers: one for a parsed purchase, one for a failure message and one
     * for any other error. Each handler moves back to Main before it touches the views.
     */
    fun startPurchase() {
        scope?.launch(Dispatchers.IO) {
            mallItem?.let {
                PurchaseMallItemTask(
                    it.type,
                    it.cost,
                    null
                ).excute(
                    { purchase ->
                        scope?.launch(Dispatchers.Main) {
                            // If the view binding is gone, the result is dropped entirely,
                            // including saveProps and the success callback.
                            if (vb != null) {
                                setLoading(false)
                                // The returned items, coin bills and timestamp are saved before
                                // the wallet refresh and before the callback, so both of them read
                                // the updated values.
                                repo.saveProps(
                                    purchase.props.items,
                                    purchase.props.coinBills,
                                    purchase.props.ts
                                )
                                vb?.wallet?.refreshAmount(true)
                                succCallback?.invoke(this@ItemPurchaseDialog)
                            }
                        }
                    },
                    { msg ->
                        scope?.launch(Dispatchers.Main) {
                            setLoading(false)
                            // "103" only ends the loading state, "102" goes to errorCallback, and
                            // any other message shows the generic network toast.
                            if (msg == "103") {
                                // no feedback for this code
                            } else if (msg == "102") {
                                errorCallback?.invoke(this@ItemPurchaseDialog, msg)
                            } else {
                                context?.toast(R.string.network_error_try_again_later)
                            }
                        }
                    },
                    {
                        scope?.launch(Dispatchers.Main) {
                            if (vb != null) {
                                setLoading(false)
                            }
                            context?.toast(R.string.network_error_try_again_later)
                        }
                    }
                )
            }
        }
    }

    /**
     * This runs after the sync succeeds. If canUseShield is already true, no purchase is made and
     * the buttons switch to the ok state.
     */
    fun handleSheildLimit() {
        mallItem?.let { mallItem ->
            if (UserItemUtils.canUseShield(mallItem.type)) {
                scope?.launch(Dispatchers.Main) {
                    setLoading(false)
                    refreshButtons(mallItem.type)
                }
            } else {
                startPurchase()
            }
        }
    }

    /**
     * An icon that is already owned counts as a success without any server purchase.
     */
    fun handleAppIconLimit() {
        if (CoinAppIcon().isOwned) {
            scope?.launch(Dispatchers.Main) {
                setLoading(false)
                succCallback?.invoke(this@ItemPurchaseDialog)
            }
            return
        }
        startPurchase()
    }

    /**
     * A tap with too few coins skips loading and only calls notEnoughCallback. With enough coins,
     * it checks the network, runs a full-scope sync of "props" and "exp", and then sends the item
     * to its type's handler.
     */
    fun initPurchaseButton(mallItem: MallItem) {
        vb?.apply {
            pruchaseBtn.checkAffordable()
            pruchaseBtn.setOnClickListener {
                if (pruchaseBtn.isEnough) {
                    setLoading(true)
                    if (HttpRequest.isNetworkAvailable(context)) {
                        scope?.let { scope ->
                            // Sync props and experience before purchasing
                            UserLearnSyncManager(
                                requireContext(),
                                CourseUtils.getCurrentCourseId(),
                                listOf("props", "exp"),
                                FullScopeOption().apply {
                                    // setAllFullScope is applied to the option object before it is
                                    // passed to the sync manager.
                                    this.setAllFullScope()
                                }
                            ).startSync(
                                TaskBlock(
                                    { _, _ ->
                                        if (mallItem.type == "streak_guard_1") {
                                            handleSheildLimit()
                                        } else if (mallItem.type == "app_icon_1") {
                                            handleAppIconLimit()
                                        }
                                    },
                                    { _, _ ->
                                        scope.launch(Dispatchers.Main) {
                                            setLoading(false)
                                            context?.toast(R.string.network_error_try_again_later)
                                        }
                                    }
                                )
                            )
                        }
                    } else {
                        // With no network, loading is turned off at once, so the dialog stays
                        // cancelable.
                        setLoading(false)
                        context?.toast(R.string.check_network)
                    }


                } else {
                    notEnoughCallback?.invoke(this@ItemPurchaseDialog)
                }
            }
        }
    }

    /**
     * While loading, the progress bar is shown and taps outside the dialog cannot cancel it, so
     * the dialog cannot close in the middle of a purchase.
     */
    fun setLoading(isLoading: Boolean) {
        vb?.apply {
            progressBar?.changVisible(isLoading)
        }
        setOutsideCanclable(!isLoading)
    }
}
