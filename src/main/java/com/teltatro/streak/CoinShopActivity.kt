/*
 * Runs an in-app shop that sells coin packs through Google Play Billing and items priced in coins.
 * In onCreate the billing lifecycle is wired up: its product details fill the coin layout, and its
 * purchase lists go to processPurchases, which asks the view model to match and credit a purchase
 * or else shows failure or retry dialogs. Coin prices come from the cached "mall" entry, a server
 * fetch or a bundled default map, and bindPriceMap builds the guard and app icon tiles from
 * whichever map it gets. The owned-items list shows myBags, which updateAppIconState and
 * updateUserItems keep in step before resubmitting it. EventBus registration lasts from onStart to
 * onStop.
 */
package com.teltatro.streak

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingFlowParams
import coin.CoinPurchaseHelper
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import economy.CostInfo
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.data.business.repo.GlobalRepository
import com.teltatro.databinding.IapCoinShopBinding
import com.teltatro.event.EventUtils
import com.teltatro.iap.view.IAPCoinLayout
import com.teltatro.iap.view.IAPCoinPurchaseDialog
import com.teltatro.premium.BillingLifecycle
import com.teltatro.premium.BillingCallbacks
import com.teltatro.streak.dialog.AppIconConfigDialog
import com.teltatro.streak.dialog.AppIconEquipDialog
import com.teltatro.streak.dialog.ItemPurchaseDialog
import com.teltatro.streak.dialog.PremiumItemDisplayDialog
import com.teltatro.streak.dialog.ReviveDialog
import com.teltatro.streak.view.CoinItemCard
import com.teltatro.streak.view.UserOwnItemView
import com.teltatro.streak.vm.ShopViewModel
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.common.DeviceUtils
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.AppIconUtils
import com.teltatro.utils.http.task.HttpRequest
import com.teltatro.utils.PremiumAppIcon
import com.teltatro.utils.CoinAppIcon
import com.teltatro.utils.bussiness.UserItemUtils
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.dp
import com.zalsalix.ext.gone
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.ext.visible
import com.zalsalix.network.tasks.GetMallListTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CoinShopActivity : MainActivity() {

    /**
     * The first access inflates R.layout.activity_shop and sets it as the content view, so views
     * must not be touched before onCreate first reads binding after super.onCreate.
     */
    val binding: IapCoinShopBinding by lazy {
        DataBindingUtil.setContentView<IapCoinShopBinding>(this, R.layout.activity_shop)
    }

    val vm: ShopViewModel by viewModels()

    /**
     * Holds the "mall" entry, a JSON list of CostInfo that is read back into a map keyed by type.
     */
    private val mallRepo = GlobalRepository()

    /**
     * Assigned in onCreate, so updateUserItems must not run before that point.
     */
    lateinit var userItemsAdapter: UserOwnItemAdapter

    var coinDialog: IAPCoinPurchaseDialog? = null

    var mPurchaseFailedDialog: AlertDialog? = null

    var forceUploadIAPDialog: AlertDialog? = null

    private var reviveItemCard: CoinItemCard? = null

    /**
     * Set just before a billing flow is launched so processPurchases can pick the matching
     * purchase; it stays null until the first launch.
     */
    var currentCoinPurchasePid: String? = null

    private lateinit var billingClientLifecycle: BillingLifecycle

    var displayDialog: PremiumItemDisplayDialog? = null

    var reviveDialog: ReviveDialog? = null

    var appIconConfigDialog: AppIconConfigDialog? = null

    private val purchaseRepo = UserRepository()

    /**
     * Item ids shown in the owned-items list: 0 is added in onCreate and when a guard price is
     * bound, 1 follows app icon ownership, and 2 follows paid membership.
     */
    var myBags = mutableSetOf<Int>()

    /**
     * Shared by both item adapters; each callback opens a dialog, but onUseGuard does nothing
     * until bindPriceMap has put a "streak_guard_1" entry into priceMap.
     */
    val cb = object : UserOwnItemView.UserOwnItemListener {
        override fun onUseRevive() {
            displayDialog = PremiumItemDisplayDialog(3)
            displayDialog?.show(supportFragmentManager)
        }

        override fun onUseItemPair() {
            appIconConfigDialog = AppIconConfigDialog(supportFragmentManager, packageManager)
            appIconConfigDialog?.show(supportFragmentManager)
        }

        override fun onUseItemCard() {
            displayDialog = PremiumItemDisplayDialog(4)
            displayDialog?.show(supportFragmentManager)
        }

        override fun onUseReviveCard() {
            displayDialog = PremiumItemDisplayDialog(3)
            displayDialog?.show(supportFragmentManager)
        }

        override fun onUseVip() {
            displayDialog = PremiumItemDisplayDialog(5)
            displayDialog?.show(supportFragmentManager)
        }

        override fun onUseGuard() {
            priceMap["streak_guard_1"]?.let {
                showItemPurchaseDialog(it)
            }
        }

    }

    /**
     * Replaced as a whole by bindPriceMap and empty until then.
     */
    var priceMap = mapOf<String, CostInfo>()

    /**
     * Details are cached before binding, so the tiles and the coin purchase dialog read the same
     * map; a null detail from a tile tap is ignored.
     */
    private fun showCoinInfo(coinT: Map<String, ProductDetails>) {
        CoinPurchaseHelper.cacheProductDetails(coinT)
        binding.coinLayout.visible()
        // Binding reads from CoinPurchaseHelper after storing, so the purchase dialog uses the same
        // map.
        binding.ipaCoins.bindCoinDetailsWithCallback(CoinPurchaseHelper.cacheCoinInfoMap) { detail ->
            detail?.let { onCoinLayoutItemClick(this, it) }
        }
    }

    /**
     * The click listener is set on every call so the visible overlay always consumes taps.
     */
    private fun setLoading(loading: Boolean) {
        binding.progressBar.setOnClickListener(this::onLoadingClick)
        binding.progressBar.changVisible(loading)
    }

    /**
     * Wraps one product in the params list and records its id before launching. The overlay stays
     * on until a purchase update or billing error clears it, and any exception here shows the
     * failure dialog and hides the overlay.
     */
    private fun launchBillingFlow(productDetails: ProductDetails) {
        try {
            setLoading(true)
            val productParamsList = mutableListOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productParamsList)
                .build()

            currentCoinPurchasePid = productDetails.productId
            billingClientLifecycle.launchBillingFlow(this, productDetails.productId, billingFlowParams)
        } catch (e: Exception) {
            showPurchaseFailedDialog()
            setLoading(false)
        }
    }

    /**
     * Calls buyCoin when the view model finds a purchase for the current id; its success callback
     * refreshes the wallet and its retry callback opens the upload prompt. No match shows the
     * failure dialog. An exception keeps the same list in the upload prompt, so confirming runs
     * this method again.
     */
    private fun processPurchases(purchasesList: List<Purchase>) {
        try {
            vm.findPurchase(purchasesList, currentCoinPurchasePid).let { purchased ->
                if (purchased != null) {
                    vm.buyCoin(
                        this,
                        purchased,
                        { onPurchaseSucceeded(this) },
                        { onPurchaseRetry(this, purchasesList) }
                    )
                } else {
                    showPurchaseFailedDialog()
                    setLoading(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showForceUploadDialog(purchasesList)
            setLoading(false)
        }
    }

    /**
     * Not cancelable, so the only way out is the confirm button, which retries the upload.
     */
    private fun showForceUploadDialog(purchasesList: List<Purchase>) {
        this.let {
            val builder = AlertDialog.Builder(ContextThemeWrapper(it, R.style.AlertDialogTheme))
            builder.setTitle(R.string.notice_warning)
            builder.setMessage(resources.getString(R.string.premium_purchase_failed_notice))
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.notice_confirm) { dialog, _ ->
                onForceUploadConfirmed(this, purchasesList, dialog)
            }
            forceUploadIAPDialog = builder.create()
            if (!it.isFinishing) {
                forceUploadIAPDialog?.show()
                // getButton returns null until the dialog is shown, so the button colour is set
                // after show.
                forceUploadIAPDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this, R.color.primary))
            }
        }
    }

    /**
     * Message is the failure text and the code notice joined by a space; confirming finishes the
     * activity.
     */
    private fun showPurchaseFailedDialog() {
        this.let {
            val builder = AlertDialog.Builder(ContextThemeWrapper(it, R.style.AlertDialogTheme))
            builder.setTitle(R.string.notice_warning)
            builder.setMessage(
                "${resources.getString(R.string.premium_purchase_failed_message)} " +
                        it.resources.getString(R.string.premium_code_issue)
            )
            builder.setPositiveButton(R.string.notice_ok) { dialog, _ ->
                onPurchaseFailedConfirmed(this, dialog)
            }
            mPurchaseFailedDialog = builder.create()
            if (!it.isFinishing) {
                mPurchaseFailedDialog?.show()
                mPurchaseFailedDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this, R.color.primary))
            }
        }
    }

    /**
     * Does nothing while billing is not ready; otherwise it offers the coins cached by
     * showCoinInfo.
     */
    fun showCoinPurchaseDialog() {
        if (billingClientLifecycle.isBillingReady) {
            coinDialog = IAPCoinPurchaseDialog(CoinPurchaseHelper.cacheCoinInfoMap) { detail ->
                onCoinPurchaseSelected(this, detail)
            }
            if (!this.isFinishing) {
                coinDialog?.show(supportFragmentManager)
            }
        }
    }

    /**
     * Closing the dialog leads to the coin purchase dialog, a completed purchase goes to
     * onItemPurchased, and a callback with a code dismisses the dialog and refetches prices.
     */
    fun showItemPurchaseDialog(info: CostInfo) {
        val e3 = binding
        val dialog = ItemPurchaseDialog(
            this,
            info,
            { onItemDismiss(this, it) },
            { onItemPurchased(this, info, e3, it) },
            { dialog, code -> reloadMallAfterPurchase(this, dialog, code) }
        )
        dialog.show(supportFragmentManager)
    }

    /**
     * The tile is hidden only when the coin icon is owned, but bag 1 counts either icon. For
     * example, coin icon not owned and premium owned keeps the tile visible and adds 1. The list
     * is resubmitted only when bag 1 actually changes.
     */
    private fun updateAppIconState() {
        val iconCoin = CoinAppIcon()
        val iconPremium = PremiumAppIcon()

        val changed = iconCoin.isOwned || iconPremium.isOwned
        if (iconCoin.isOwned) {
            binding.appIconLayout.gone()
        } else {
            binding.appIconLayout.visible()
        }

        if (changed) {
            if (!myBags.contains(1)) {
                myBags.add(1)
                updateUserItems()
            }
        } else {
            if (myBags.contains(1)) {
                myBags.remove(1)
                updateUserItems()
            }
        }
    }

    /**
     * Resubmits a sorted copy, so a set holding 2, 0 and 1 is shown as [0, 1, 2].
     */
    private fun updateUserItems() {

        if (AuthHelper.isPaidMember(this)) {
            myBags.add(2)
        } else {
            myBags.remove(2)
        }

        userItemsAdapter.submitItems(myBags.toList().sorted())

    }

    fun onItemSelected(info: CostInfo) {
        // Item selected for purchase
    }

    /**
     * With no network the backup map is bound at once. Otherwise the spinner shows only when
     * forceUpdate is true. Both failure callbacks bind the backup, and all binding is posted to
     * the main thread.
     */
    fun fetchMallItems(forceUpdate: Boolean = false, backup: Map<String, CostInfo>) {
        if (!HttpRequest.isNetworkAvailable(this)) {
            applyBackupPrices(backup)
            return
        }

        binding?.progressBar?.changVisible(forceUpdate)

        launch(Dispatchers.IO) {
            val task = GetMallListTask()
            task.excute(
                { servePrices ->
                    servePrices.forEach { (type, cost) -> cost.type = type }
                    mallRepo.saveValue("mall", JsonUtils.toJsonString(servePrices.values.toList()))
                    launch(Dispatchers.Main) { bindPriceMap(servePrices) }
                },
                { launch(Dispatchers.Main) { applyBackupPrices(backup) } },
                { launch(Dispatchers.Main) { applyBackupPrices(backup) } }
            )
        }
    }

    /**
     * Also hides the progress bar, so every path from fetchMallItems ends here.
     */
    fun bindPriceMap(map: Map<String, CostInfo>) {
        priceMap = map
        binding.progressBar.gone()

        val guardInfo = map["streak_guard_1"]
        if (guardInfo != null) {
            // Added without resubmitting; the list picks it up on the next updateUserItems, such
            // as in onResume.
            myBags.add(0)
            binding.sheildLayout.visible()
            binding.sheildView.setCoinNum(guardInfo.cost)
            binding.sheildView.setItemType("streak_guard_1")
            binding.sheildView.setName(getString(R.string.coin_shield_item).format(1))
            updateSheildState()
            binding.sheildView.setOnSingleClickCallback { onGuardItemClick(this, guardInfo) }
        } else {
            binding.sheildLayout.gone()
        }

        // Also added without resubmitting, like bag 0 above.
        val ownedCoinIcon = CoinAppIcon().isOwned
        if (ownedCoinIcon) {
            myBags.add(1)
        }

        // The tile shows only when a price exists and the coin icon is not owned; its cost comes
        // from the map, and this click listener replaces the default one set in onCreate.
        if (map.containsKey("app_icon_1") && !ownedCoinIcon) {
            binding.appIconLayout.visible()
            val costInfo = CoinAppIcon()
            map["app_icon_1"]?.let { costInfo.coins = it.cost }
            binding.coinAppIcon.bindIcon(packageManager, costInfo)
            binding.coinAppIcon.setOnClickListener { onAppIconClick(this, map, it) }
        } else {
            binding.appIconLayout.gone()
        }
    }

    /**
     * Clears the loading overlay before binding, because bindPriceMap only hides the progress bar.
     */
    private fun applyBackupPrices(map: Map<String, CostInfo>) {
        setLoading(false)
        bindPriceMap(map)
    }

    /**
     * Disables the shield tile while the shield is full.
     */
    fun updateSheildState() {
        val shieldFull = UserItemUtils.isShieldFull()
        binding.sheildView.applyEnabled(!shieldFull)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.restore.setOnClickListener { onRefreshPurchasesClick(this, it) }

        billingClientLifecycle = BillingLifecycle.getInstance(application)
        // Both listeners are assigned before the lifecycle observer is added, so they are in place
        // for any lifecycle callback it receives.
        billingClientLifecycle.errorListener = BillingCallbacks.ErrorListener { code, message -> onBillingError(this, code, message) }
        billingClientLifecycle.readyListener = object : BillingCallbacks.ReadyListener {
            override fun onReady() {
                // Observers are bound to this activity and registered only after billing reports
                // ready.
                billingClientLifecycle.productDetails.observe(this@CoinShopActivity, Observer { stringSkuDetailsMap ->
                    onSkuDetailsLoaded(this@CoinShopActivity, stringSkuDetailsMap)
                })
                billingClientLifecycle.purchases.observe(this@CoinShopActivity, Observer { purchases ->
                    onPricesLoaded(this@CoinShopActivity, purchases)
                })
            }

            override fun onDisconnected() {}
        }

        lifecycle.addObserver(billingClientLifecycle)

        userItemsAdapter = UserOwnItemAdapter(cb, true)
        binding.userBags.addItemDecoration(FirstItemSpacingDecoration(15.dp, false))
        binding.userBags.addItemDecoration(DividerDecoration(15.dp, null, false))
        binding.userBags.adapter = userItemsAdapter
        // The premium list is fixed at items 3, 4 and 5 and is never resubmitted.
        binding.premiumBags.adapter = UserOwnItemAdapter(cb).apply {
            submitItems(listOf(3, 4, 5))
        }
        binding.headerBar.setTitle(R.string.mall_title)
        binding.headerBar.setBackAction { onBackClick(this, it) }

        // Added before updateAppIconState, because that call can submit the list.
        myBags.add(0)
        updateAppIconState()
        // Until prices are bound, a tap on the icon uses the bundled default price.
        binding.coinAppIcon.setOnClickListener { onDefaultIconClick(this, it) }

        // A cached list always returns early: an expired cache refetches without a spinner and
        // falls back to the cached prices, and a fresh cache is bound directly. With no cache, a
        // spinner fetch falls back to the defaults.
        mallRepo.getValue("mall")?.let { cache ->
            // Cached mall prices older than one day are refreshed from the server
            val isExpired = kotlin.math.abs(cache.lastUpdateTime - DeviceUtils.getCurrentTsInSeconds() / 1000) >= 24 * 3600
            val existedList = JsonUtils.fromJsonList(cache.content, CostInfo::class.java)
            val priceMap = existedList.associateBy(CostInfo::type)

            if (isExpired) {
                fetchMallItems(false, priceMap)
            } else {
                bindPriceMap(priceMap)
            }
            return
        }

        fetchMallItems(true, UserItemUtils.getDefaultMallitemList())
    }


    private fun onBackClick(activity: CoinShopActivity, view: View) {
        activity.finish(2)
    }

    private fun onDefaultIconClick(activity: CoinShopActivity, view: View) {
        // getValue throws if the default map has no "app_icon_1" entry.
        activity.showItemPurchaseDialog(UserItemUtils.getDefaultMallitemList().getValue("app_icon_1"))
    }

    private fun onItemDismiss(activity: CoinShopActivity, it: ItemPurchaseDialog) {
        it.dismiss()
        activity.showCoinPurchaseDialog()
    }

    /**
     * The wallet is refreshed for every item. A guard purchase keeps the dialog open and refreshes
     * its stock, an app icon purchase closes it and opens the equip dialog, and other types only
     * refresh the wallet.
     */
    private fun onItemPurchased(activity: CoinShopActivity, c: CostInfo, e3: IapCoinShopBinding, it: ItemPurchaseDialog) {
        activity.onItemSelected(c)
        e3.wallet.refreshAmount(true)
        when (c.type) {
            "streak_guard_1" -> {
                it.refreshStorage(c.type)
                activity.updateSheildState()
                activity.updateUserItems()
            }
            "app_icon_1" -> {
                it.dismiss()
                activity.updateAppIconState()
                activity.updateUserItems()
                val configDialog = AppIconEquipDialog(activity.supportFragmentManager, activity.packageManager, CoinAppIcon(), true)
                configDialog.show(activity.supportFragmentManager)
            }
        }
    }

    private fun reloadMallAfterPurchase(activity: CoinShopActivity, dialog: ItemPurchaseDialog, code: String) {
        dialog.dismiss()

        // The fallback prefers the cached list and uses the bundled defaults only when nothing is
        // cached.
        val items = activity.mallRepo.getValue("mall")?.let {
            JsonUtils.fromJsonList(it.content, CostInfo::class.java).associateBy(CostInfo::type)
        } ?: UserItemUtils.getDefaultMallitemList()

        activity.fetchMallItems(true, items)
    }

    private fun onReviveConfirmed(activity: CoinShopActivity) {
        activity.reviveDialog?.dismiss()
        activity.binding.wallet.refreshAmount(true)
        activity.updateSheildState()

        // A null third element is passed on as an empty string.
        activity.reviveItemCard?.updateDetail(UserItemUtils.getReviveDetailInfo().let { Triple(it.first, it.second, it.third ?: "") })
    }

    private fun onReviveCancelled(activity: CoinShopActivity) {
        activity.reviveDialog?.dismiss()
        activity.showCoinPurchaseDialog()
    }

    /**
     * Dismisses the dialogs this activity holds directly before the window is destroyed.
     */
    override fun onDestroy() {
        mPurchaseFailedDialog?.dismiss()
        forceUploadIAPDialog?.dismiss()
        appIconConfigDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Rechecks membership, wallet, shield and icon state on each return, since any of them may
     * have changed in another screen.
     */
    override fun onResume() {
        super.onResume()
        binding.premiumExclusiveLayout.changVisible(AuthHelper.isPaidMember(this).not())
        binding.wallet.refreshAmount()
        updateSheildState()
        updateUserItems()
        updateAppIconState()
    }

    override fun onStart() {
        super.onStart()
        // Registration matches onStop, so events are handled only while the activity is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppIconChangeEvent(event: EventUtils) {
        // Any EventUtils event closes the shop.
        this.finish(2)
    }

    private fun onSkuDetailsLoaded(activity: CoinShopActivity, skuDetails: Map<String, ProductDetails>) {
        activity.showCoinInfo(skuDetails)
    }

    private fun onPricesLoaded(activity: CoinShopActivity, purchases: List<Purchase>) {
        activity.processPurchases(purchases)
    }

    // Swallows clicks so touches do not pass through the loading overlay
    private fun onLoadingClick(view: View) {
    }

    private fun onBillingError(activity: CoinShopActivity, code: Int, message: String) {
        // Posted to the UI thread so the handler can touch views whichever thread calls the
        // listener.
        activity.runOnUiThread {
            activity.handleBillingResponse(code)
        }
    }

    private fun handleBillingResponse(code: Int) {
        // Clears the overlay first; code 6 turns it back on while purchases are queried again.
        setLoading(false)

        when (code) {
            1, 2, 3 -> {
                // Codes 1 to 3 hide the coin packs; other codes not listed only clear the overlay.
                binding.coinLayout.gone()
            }
            4 -> {
                showPurchaseFailedDialog()
            }
            6 -> {
                setLoading(true)
                billingClientLifecycle.queryPurchases()
            }
        }
    }

    private fun onRefreshPurchasesClick(activity: CoinShopActivity, view: View) {
        // Results come back through the purchases observer and into processPurchases.
        activity.billingClientLifecycle.queryPurchases()
    }

    private fun onForceUploadConfirmed(activity: CoinShopActivity, purchases: List<Purchase>, dialog: DialogInterface) {
        // The overlay goes back on because processPurchases clears it only on its failure paths.
        activity.setLoading(true)
        activity.forceUploadIAPDialog?.dismiss()
        activity.processPurchases(purchases)
    }

    private fun onPurchaseFailedConfirmed(activity: CoinShopActivity, dialog: DialogInterface) {
        activity.mPurchaseFailedDialog?.dismiss()
        activity.finish(2)
    }

    private fun onPurchaseSucceeded(activity: CoinShopActivity) {
        activity.setLoading(false)
        activity.coinDialog?.dismiss()
        activity.binding.wallet.refreshAmount(true)
    }

    private fun onPurchaseRetry(activity: CoinShopActivity, purchases: List<Purchase>) {
        // Moves from the coin dialog to the upload prompt for the same purchases.
        activity.setLoading(false)
        activity.coinDialog?.dismiss()
        activity.showForceUploadDialog(purchases)
    }

    private fun onCoinPurchaseSelected(activity: CoinShopActivity, detail: IAPCoinLayout.CoinDetail?) {
        // Ignores a selection with no detail or no product details.
        detail?.details?.let { productDetails ->
            activity.launchBillingFlow(productDetails)
        }
    }

    private fun onCoinLayoutItemClick(activity: CoinShopActivity, detail: IAPCoinLayout.CoinDetail) {
        activity.launchBillingFlow(detail.details)
    }

    private fun onGuardItemClick(activity: CoinShopActivity, info: CostInfo) {
        activity.showItemPurchaseDialog(info)
    }

    private fun onAppIconClick(activity: CoinShopActivity, servePrices: Map<String, CostInfo>, view: View) {
        // The listener is set only when this map contained "app_icon_1", so the lookup finds it.
        activity.showItemPurchaseDialog(servePrices["app_icon_1"]!!)
    }

    fun showReviveDialog(d: Triple<Boolean, List<String>, String>) {
        // The confirm callback refreshes wallet, shield and revive card, and the cancel callback
        // opens the coin purchase dialog.
        reviveDialog = ReviveDialog(d,
            { onReviveConfirmed(this) },
            { onReviveCancelled(this) }
        )
        if (!this.isFinishing) {
            reviveDialog?.show(supportFragmentManager)
        }
    }
}
