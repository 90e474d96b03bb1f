/*
 * Shows the subscription purchase screen for two plans, premium on pager page 0 and premium plus
 * on page 1, and runs purchases through the RuStore pay SDK. onCreate fills the benefit lists,
 * then initViews reads the intent and membership state, picks discount product mappings, requests
 * product details and builds the two PriceSection pages, which the product callback then fills
 * with prices. Tapping a price layout or the buy button passes its token to startPurchase. The
 * resulting purchase, or every subscription on restore, goes to PurchaseVerifyTask, whose result
 * code chooses between the success screen and the restore dialog. currentMode, currentSelectLayout
 * and the bottomButtonHidden and canPurchase flags are shared state that these paths read and set.
 */
package com.teltatro.purchase

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.teltatro.MainActivity
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.business.BusinessHelper
import com.teltatro.databinding.ActivityPremiumPurchase2NewBinding
import com.teltatro.immerse.items.BenefitItem
import com.teltatro.lesson.utils.LessonUtils
import com.teltatro.premium.PremiumProduct
import com.teltatro.premium.PriceLayout
import com.teltatro.premium.PriceSection
import com.teltatro.premium.PurchaseStrategies
import com.teltatro.premium.PurchaseSucceededActivity
import com.teltatro.premium.adapters.BenefitAdapter
import com.teltatro.premium.adapters.FeatureListAdapter
import com.teltatro.utils.DateUtils
import com.teltatro.utils.HtmlUtils
import com.teltatro.utils.LanguageManager
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.PurchaseJsonUtils
import com.teltatro.utils.SpannableUtils
import com.teltatro.utils.UpgradeChecker
import com.teltatro.utils.bussiness.PremiumBusiness
import com.teltatro.utils.bussiness.SaleInfoManager
import com.teltatro.utils.common.AnalyticsUtils
import com.teltatro.utils.common.MembershipUtils
import com.teltatro.utils.common.ToastUtils
import com.teltatro.utils.http.task.HttpTask
import com.teltatro.utils.http.task.PurchaseVerifyTask
import com.teltatro.views.adapters.PremiumPageAdapter
import com.zalsalix.ext.getDp
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import ru.rustore.sdk.pay.model.PreferredPurchaseType
import ru.rustore.sdk.pay.model.Product
import ru.rustore.sdk.pay.model.ProductId
import ru.rustore.sdk.pay.model.ProductPurchaseParams
import ru.rustore.sdk.pay.model.ProductPurchaseResult
import ru.rustore.sdk.pay.model.ProductType
import ru.rustore.sdk.pay.model.Purchase
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.pay.model.SdkTheme
import java.io.IOException

/**
 * Purchase presentation class
 */

class PremiumPurchaseActivity2New : MainActivity() {

    private var loading: Boolean = false

    private var pendingDialog: AlertDialog? = null
    private var restoreDialog: AlertDialog? = null
    private var loadingSecondary = false
    private var businessHelper: BusinessHelper? = null
    private var hasSaleInfo = false

    /**
     * Inflates the layout and sets it as the content view on first access, which happens inside
     * buildBenefits during onCreate; every later access reuses that same binding.
     */
    val bind: ActivityPremiumPurchase2NewBinding by lazy {
        DataBindingUtil.setContentView<ActivityPremiumPurchase2NewBinding>(
            this,
            R.layout.activity_premium_purchase2_new
        )
    }

    private lateinit var mAdapter: BenefitAdapter
    private lateinit var mPremiumPriceLayout: PriceSection
    private lateinit var mPremiumPlusPriceLayout: PriceSection
    private lateinit var mPageAdapter: PremiumPageAdapter
    /**
     * Set true by setupHeader when either a discount or sale info is active; updateRiveVisibility
     * reads it to show the sale header, the step view and the discount header images.
     */
    var isOnSale = false
    /**
     * The three animators are created in setupRiveAnimations and switched by toggleAnimations: tab
     * and button run in premium plus mode while the bar one runs in premium mode, and each is
     * cancelled in the other mode.
     */
    var tabAnimation: ValueAnimator? = null
    var buttonAnimation: ValueAnimator? = null
    var ppBarAnimation: ValueAnimator? = null
    /**
     * True while the entrance animation runs; the tab buttons and the premium plus bar ignore taps
     * while it is set, so a manual page switch cannot overlap the animated pager scroll.
     */
    private var isSwitching = false
    /**
     * Running total of scroll deltas from the NestedScrollView listener, used with maxScroll to
     * compute the header background alpha.
     */
    private var scrollOffset = 0
    private var networkErrorDialog: AlertDialog? = null
    /**
     * Scroll distance in pixels at which the header background becomes fully opaque.
     */
    var maxScroll = 200
    private var paymentErrorDialog: AlertDialog? = null
    /**
     * The price layout whose token the buy button purchases. Every assignment refreshes the bottom
     * price through updateCurrentPrice, which leaves the old text in place if the new layout has
     * no price yet.
     */
    var currentSelectLayout: PriceLayout? = null
        set(value) {
            field = value
            updateCurrentPrice()
        }
    /**
     * Tab ids double as ViewPager page indices: page 0 holds the premium section and page 1 the
     * premium plus section, except in upgrade mode where only the premium plus section is added.
     */
    private val premiumPlusTab: Int = 1
    private val premiumTab: Int = 0
    private var fromGame: Boolean = false
    private var isUpgrade: Boolean = false

    /**
     * Plan shown on screen; navigateToSuccess turns it into the extra_premium_code it passes on (1
     * for premium, 2 for premium plus), and playEntranceAnimation picks its offsets from it.
     */
    private var currentMode: Int = premiumTab

    /**
     * Filled by buildBenefits: the BenefitItem lists feed mAdapter and the Feature lists feed the
     * benefit table, with the same features in the same order for both plans.
     */
    private var premiumBenefits: MutableList<BenefitItem> = mutableListOf()
    private var premiumPlusBenefits: MutableList<BenefitItem> = mutableListOf()
    private var benefitItems: MutableList<FeatureListAdapter.Feature> = mutableListOf()
    private var benefitItemsPlus: MutableList<FeatureListAdapter.Feature> = mutableListOf()
    /**
     * Lets playEntranceAnimation run at most once per activity instance, even if product details
     * arrive more than once.
     */
    private var animationPending: Boolean = true
    /**
     * Tag-to-product maps chosen by loadDiscountProducts from the current discount info;
     * bindPrices looks up fixed tag keys in them and resolves each productId through productsById.
     */
    private var immerseProductTags: Map<String, PremiumProduct> = mapOf()
    private var gameProductTags: Map<String, PremiumProduct> = mapOf()
    /**
     * Products returned by the details query, keyed by their productId value; replaced as a whole
     * on each successful query.
     */
    private val productsById = mutableMapOf<String, Product>()
    /**
     * Cleared in upgrade mode, where the premium page is never added, so the product callback
     * skips binding premium prices and the entrance animation.
     */
    private var needsProductLoad: Boolean = true
    /**
     * Turned off by disablePurchase after a product details failure; startPurchase and
     * loadSubscriptions return at once while it is false.
     */
    private var canPurchase: Boolean = true
    /**
     * Read once at construction; any value other than 1 makes disablePurchase replace the bottom
     * buttons with the other-payment text.
     */
    private var purchaseStrategy: Int = PurchaseStrategies.purchaseStrategy
    private var saleInfo: SaleInfoManager = SaleInfoManager()
    /**
     * True while the details text is hidden; the details toggle reads it to choose between
     * expandDetails and collapseDetails, which flip it.
     */
    private var detailsExpanded: Boolean = true
    /**
     * True while the bottom button layout is shown and false after hideBottomButtons; the details
     * toggle only works when it is false, and price taps then buy immediately.
     */
    private var bottomButtonHidden: Boolean = true
    private var payClient: ru.rustore.sdk.pay.g = ru.rustore.sdk.pay.g.e.a()

    /**
     * buildBenefits must run before initViews because it is the first to touch bind, inflating the
     * layout that initViews then configures.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(1024, 1024)
        buildBenefits()
        initViews()
        // The shared renewal string names Play Store, so that phrase is rewritten to RuStore; if a
        // translation lacks the exact phrase the text is shown unchanged.
        val renewalInfo = getString(R.string.info_automatic_renewal_google)
        bind.autoRenewalInfo.text = renewalInfo.replace("Play Store", "RuStore")
    }

    /**
     * Entry point for every purchase tap: does nothing after disablePurchase, shows the loading
     * overlay, and turns any exception thrown while starting the SDK flow into the payment error
     * dialog.
     */
    private fun startPurchase(productId: String, tag: String) {
        if (!canPurchase) return
        try {
            showLoading(true)
            launchPurchase(productId, tag)
        } catch (e: Exception) {
            showPaymentError()
            showLoading(false)
        }
    }

    /**
     * Builds purchase params holding only the product id and requests a ONE_STEP purchase with the
     * LIGHT SDK theme; the first callback forwards the ProductPurchaseResult for verification and
     * the second passes the Throwable to onPurchaseError.
     */
    private fun launchPurchase(productId: String, tag: String) {
        val ruStoreParam = ProductPurchaseParams(
            ProductId(productId), null, null, null, null, null
        )
        payClient.c().h(ruStoreParam, PreferredPurchaseType.ONE_STEP, SdkTheme.LIGHT)
            .p { productPurchaseResult ->
                onPurchaseResult(productPurchaseResult)
            }
            .n { onPurchaseError(it) }
    }

    private fun onPurchaseResult(productPurchaseResult: ProductPurchaseResult) {
        verifyPurchaseId(productPurchaseResult.purchaseId)
    }

    /**
     * Maps SDK errors to showErrorOnUi states: a purchase exception or any other error gives 4,
     * which opens the payment error dialog, while cancellation gives 5, which matches no branch
     * there and so only hides the loading overlay.
     */
    private fun onPurchaseError(throwable: Throwable) {
        when (throwable) {
            is RuStorePaymentException.ProductPurchaseException -> showErrorOnUi(4)
            is RuStorePaymentException.ProductPurchaseCancelled -> showErrorOnUi(5)
            else -> showErrorOnUi(4)
        }
    }

    /**
     * Looks up the full Purchase for the returned id and verifies it with isGp false, so
     * serializePurchases sends one JSON object; if the lookup fails, the overlay is hidden and the
     * restore dialog is shown.
     */
    private fun verifyPurchaseId(purchaseId: PurchaseId) {
        showLoading(true)
        payClient.c().d(purchaseId)
            .p { purchase ->
                verifyPurchases(listOf(purchase), false)
            }
            .n {
                runOnUiThread {
                    onLoadFailed()
                }
            }
    }

    /**
     * Shared failure path for the purchase lookup and the subscription restore.
     */
    private fun onLoadFailed() {
        showLoading(false)
        showRestoreDialog()
    }

    /**
     * Shows the details text with an animated bounds change and turns the arrow to 180 degrees. It
     * acts only after hideBottomButtons has run, and sets detailsExpanded to false so the next
     * toggle tap collapses.
     */
    private fun expandDetails() {
        if (bottomButtonHidden) return
        detailsExpanded = false
        bind.detailsArrow.rotation = 180f
        TransitionManager.beginDelayedTransition(bind.detailsLayout, ChangeBounds())
        bind.detailsText.visibility = View.VISIBLE
    }

    /**
     * Reverse of expandDetails: hides the text, resets the arrow and sets detailsExpanded back to
     * true; also inert while the bottom buttons are shown.
     */
    private fun collapseDetails() {
        if (bottomButtonHidden) return
        detailsExpanded = true
        bind.detailsArrow.rotation = 0f
        TransitionManager.beginDelayedTransition(bind.detailsLayout, ChangeBounds())
        bind.detailsText.visibility = View.GONE
    }

    /**
     * Restore path behind restoreButton: requests purchases of type SUBSCRIPTION and sends the
     * whole list for verification with isGp true; failures go to onSubscriptionsError.
     */
    private fun loadSubscriptions() {
        if (!canPurchase) return
        showLoading(true)
        payClient.c()
            .g(ProductType.SUBSCRIPTION)
            .p { purchases ->
                onSubscriptionsLoaded(purchases)
            }
            .n { onSubscriptionsError(it) }
    }

    /**
     * Swaps the BenefitAdapter data and tells the benefit table whether to show the premium plus
     * column; a mode other than the two tab ids changes nothing.
     */
    private fun updateBenefitList(mode: Int) {
        if (mode == premiumTab) {
            mAdapter.setList(premiumBenefits)
            bind.benefitTable.showPremiumPlus(false)
        } else if (mode == premiumPlusTab) {
            mAdapter.setList(premiumPlusBenefits)
            bind.benefitTable.showPremiumPlus(true)
        }
    }

    private fun onSubscriptionsLoaded(purchases: List<Purchase>) {
        verifyPurchases(purchases, true)
    }

    /**
     * Makes only the three price layouts of the shown plan clickable, so touches on the other
     * section's prices do not select or buy a plan that is not in view. It must run after
     * setupPriceLayouts, because setting an OnClickListener makes a view clickable again.
     */
    private fun updatePriceClickable(mode: Int) {
        val premiumActive = mode == premiumTab
        val premiumPlusActive = mode == premiumPlusTab
        mPremiumPlusPriceLayout.binding.oneMonth.isClickable = premiumPlusActive
        mPremiumPlusPriceLayout.binding.months.isClickable = premiumPlusActive
        mPremiumPlusPriceLayout.binding.year.isClickable = premiumPlusActive
        mPremiumPriceLayout.binding.oneMonth.isClickable = premiumActive
        mPremiumPriceLayout.binding.months.isClickable = premiumActive
        mPremiumPriceLayout.binding.year.isClickable = premiumActive
    }

    /**
     * Runs onLoadFailed on the UI thread because it changes views.
     */
    private fun onSubscriptionsError(it: Throwable) {
        runOnUiThread {
            onLoadFailed()
        }
    }


    /**
     * Called only from selectInitialTab: returns early if the activity is already destroyed,
     * otherwise records the mode, shows the loading overlay that a fully successful bindPrices
     * later hides, and updates the title, tab style and benefit list.
     */
    private fun updateCurrentMode(mode: Int) {
        if (activityIsDestroy()){
            return
        }
        currentMode = mode
        if (!loading){
            showLoading(true)
        }
        if (!loadingSecondary) {
            showLoading(true)
        }
        updateBenefitTitle(mode)
        updateTabStyle(mode)
        updateBenefitList(mode)
    }

    /**
     * Fills one plan's three price layouts from productsById, slot by slot. A missing product
     * opens the payment error dialog and returns at once, leaving later slots empty and the
     * overlay up beneath the dialog, whose OK closes the screen. Only a fully bound plan reaches
     * showLoading(false).
     */
    private fun bindPrices(mode: Int) {
        if (mode == premiumTab) {
            //判断tag 是否是sale 如果是则使用原有的。
            val product1 = productsById[gameProductTags["productIdTag1"]?.productId]
            val product3 = productsById[gameProductTags["productIdTag3"]?.productId]
            val product12 = productsById[gameProductTags["productIdTag12"]?.productId]
            val product12t = productsById[gameProductTags["productIdTag12_original"]?.productId]
            if (product1 == null) {
                showPaymentError()
                return
            }
            mPremiumPriceLayout.binding.oneMonth.setToken(product1.productId.value)
            mPremiumPriceLayout.binding.oneMonth.setPaymentMethod(
                getString(R.string.one_month)
            )
            mPremiumPriceLayout.binding.oneMonth.setPrice(
                product1.price?.value?:0,
                product1.price?.value?:0,
                product1.currency.value)
            if (product3 == null) {
                showPaymentError()
                return
            }
            mPremiumPriceLayout.binding.months.setToken(product3.productId.value)
            mPremiumPriceLayout.binding.months.setPaymentMethod(
                getString(R.string.three_month)
            )
            mPremiumPriceLayout.binding.months.setPrice(
                product3.price?.value?:0,
                product3.price?.value?:0,
                product3.currency.value)
            if (product12 == null) {
                showPaymentError()
                return
            }
            mPremiumPriceLayout.binding.year.setToken(product12.productId.value)
            mPremiumPriceLayout.binding.year.setPaymentMethod(
                getString(R.string.one_year)
            )
            // A discounted yearly product shows the original product's amount label as its
            // original price; otherwise the one-month price value is passed with a factor of 12,
            // and nothing is set if the one-month product has no price.
            if (PremiumBusiness.isPremiumDiscountProduct(gameProductTags["productIdTag12"]?.productId)) {
                mPremiumPriceLayout.binding.year.setShowOriginalPrice(true)
                if (product12t!=null){
                    mPremiumPriceLayout.binding.year.setOriginalPrice(product12t.amountLabel.value)
                }
            }else{
                if (product1.price != null) {
                    mPremiumPriceLayout.binding.year.setShowOriginalPrice(true)
                    mPremiumPriceLayout.binding.year.setOriginalPriceByMonth(
                        product1.price!!.value, 12, product1.currency.value)
                }
            }
            mPremiumPriceLayout.binding.year.setPrice(
                product12.price?.value?:0,
                product12.price?.value?:0,
                product12.currency.value)
        } else if (mode == premiumPlusTab) {
            // Premium plus uses 1, 6 and 12 month products; both the 6 and 12 month slots have
            // _original counterparts for discount display.
            val product1 = productsById[immerseProductTags["key_immerse_product_en_1_month"]?.productId]
            val product6 = productsById[immerseProductTags["key_immerse_product_en_6_month"]?.productId]
            val product12 = productsById[immerseProductTags["key_immerse_product_en_12_month"]?.productId]
            val product6t = productsById[immerseProductTags["key_immerse_product_en_6_month_original"]?.productId]
            val product12t = productsById[immerseProductTags["key_immerse_product_en_12_month_original"]?.productId]
            if (product1 == null) {
                showPaymentError()
                return
            }
            mPremiumPlusPriceLayout.binding.oneMonth.setToken(product1.productId.value)
            mPremiumPlusPriceLayout.binding.oneMonth.setPaymentMethod(
                getString(R.string.one_month)
            )
            mPremiumPlusPriceLayout.binding.oneMonth.setPrice(
                product1.price?.value?:0,
                product1.price?.value?:0,
                product1.currency.value)
            if (product6 == null) {
                showPaymentError()
                return
            }
            mPremiumPlusPriceLayout.binding.months.setToken(product6.productId.value)
            mPremiumPlusPriceLayout.binding.months.setPaymentMethod(
                getString(R.string.six_month)
            )
            // Unlike the yearly slot, a six-month product that is not a discount one gets no
            // derived original price.
            if (PremiumBusiness.isImmerseDiscountProduct(immerseProductTags["key_immerse_product_en_6_month"]?.productId)) {
                mPremiumPlusPriceLayout.binding.months.setShowOriginalPrice(true)
                if (product6t!=null){
                    mPremiumPlusPriceLayout.binding.months.setOriginalPrice(product6t.amountLabel.value)
                }
            }
            mPremiumPlusPriceLayout.binding.months.setPrice(
                product6.price?.value?:0,
                product6.price?.value?:0,
                product6.currency.value)
            if (product12 == null) {
                showPaymentError()
                return
            }
            mPremiumPlusPriceLayout.binding.year.setToken(product12.productId.value)
            mPremiumPlusPriceLayout.binding.year.setPaymentMethod(
                getString(R.string.one_year)
            )
            if (PremiumBusiness.isImmerseDiscountProduct(immerseProductTags["key_immerse_product_en_12_month"]?.productId)) {
                mPremiumPlusPriceLayout.binding.year.setShowOriginalPrice(true)
                if (product12t!=null){
                    mPremiumPlusPriceLayout.binding.year.setOriginalPrice(product12t.amountLabel.value)
                }
            }else{
                if (product1.price != null) {
                    mPremiumPlusPriceLayout.binding.year.setShowOriginalPrice(true)
                    mPremiumPlusPriceLayout.binding.year.setOriginalPriceByMonth(
                        product1.price!!.value, 12, product1.currency.value)
                }
            }
            mPremiumPlusPriceLayout.binding.year.setPrice(
                product12.price?.value?:0,
                product12.price?.value?:0,
                product12.currency.value)
        }
        // Reached only after every slot of the plan was bound.
        showLoading(false)
    }

    /**
     * Hides the overlay and shows a non-cancelable dialog whose only button closes the screen with
     * finish(2). The dialog is built once and reused on later calls.
     */
    private fun showNetworkError() {
        showLoading(false)
        if (networkErrorDialog == null) {
            networkErrorDialog = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setTitle(R.string.title_dialog_err)
                .setMessage(R.string.common_network_error)
                .setCancelable(false)
                .setPositiveButton(R.string.btn_ok) { _, _ ->
                    networkErrorDialog?.dismiss()
                    //网络错误 必须finish
                    finish(2)
                }.create()
        }
        // A finishing activity skips showing the dialog, though the built dialog stays cached.
        if (isFinishing) {
            return
        }
        networkErrorDialog?.show()
        // The button colour is set after show because AlertDialog creates its buttons only when
        // shown; before that getButton returns null and the ?. call does nothing.
        networkErrorDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this, R.color.colorGreen))
    }

    /**
     * In upgrade mode the tab style is fixed by setupRiveAnimations, so mode changes leave it
     * alone.
     */
    private fun updateTabStyle(mode: Int) {
        if (!isUpgrade) {
            if (mode == premiumTab) {
                setPlanStyle(false)
            } else if (mode == premiumPlusTab) {
                setPlanStyle(true)
            }
        }
    }


    /**
     * Logs a display event for the plan and sets the benefit heading; an analytics exception is
     * printed and does not stop the title update.
     */
    private fun updateBenefitTitle(mode: Int) {
        if (mode == premiumTab) {
            try {
                AnalyticsUtils.logEvent("display_p")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            bind.benefitTitle.setText(R.string.info_premium_benefit_title)
        } else if (mode == premiumPlusTab) {
            try {
                AnalyticsUtils.logEvent("display_pp")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            bind.benefitTitle.setText(R.string.info_premiumplus_benefit_title)
        }
    }

    /**
     * Shown when verification fails or a purchase or subscription lookup fails. Unlike the other
     * error dialogs it is cancelable, and OK scrolls the page fully down instead of closing the
     * screen.
     */
    private fun showRestoreDialog() {
        if (restoreDialog == null) {
            restoreDialog = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setTitle(R.string.title_dialog_err)
                .setMessage(resources.getString(R.string.error_info) + " " + resources.getString(R.string.restore_purchases_hint))
                .setPositiveButton(R.string.btn_ok) { _, _ ->
                    bind.scrollView.fullScroll(View.FOCUS_DOWN)
                    restoreDialog?.dismiss()
                }.create()
        }

        if (isFinishing) {
            return
        }
        restoreDialog?.show()
        restoreDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this, R.color.colorGreen))
    }

    /**
     * Restyles the tab strip for the chosen plan, shows the premium plus background and skeleton
     * only in max mode (invisible, not gone, otherwise) and starts or stops the matching
     * animators.
     */
    private fun setPlanStyle(isMax: Boolean) {
        if (isMax) {
            bind.tabBackground.setBackgroundResource(R.drawable.bg_ratio_outter_stroke_purchase_pp)
            bind.premiumTabText.background = null
            bind.premiumTabText.setTextColor(requireColor(R.color.colorBtnDiable_white))
            bind.ppBgHolder.visible()
            bind.ppSkeletonView.visible()
            bind.premiumPlusTabText.setTextColor(requireColor((R.color.colorWhite)))
        } else {
            bind.premiumPlusTabText.setTextColor(requireColor(R.color.colorBtnDiable_white))
            bind.ppBgHolder.invisible()
            bind.ppSkeletonView.invisible()
            bind.tabBackground.setBackgroundResource(R.drawable.bg_ratio_outter_stroke_purchase)
            bind.premiumTabText.setBackgroundResource(R.drawable.bg_tab_p)
            bind.premiumTabText.setTextColor(requireColor((R.color.colorTextPrimary_white)))
        }
        toggleAnimations(isMax)
    }

    private fun showToast(warningBuyDisable: Int) {
        if (isFinishing) {
            return
        }
        ToastUtils.makeText(this, warningBuyDisable, Toast.LENGTH_SHORT).show()
        showLoading(false)
    }


    /**
     * Used for missing products and failed purchases; built once, and its OK closes the screen
     * with finish(2), as the network error dialog does.
     */
    private fun showPaymentError() {
        if (paymentErrorDialog == null) {
            paymentErrorDialog = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setTitle(R.string.title_dialog_err)
                .setMessage(resources.getString(R.string.err_and_try) + " " + resources.getString(R.string.premium_other_payment))
                .setPositiveButton(R.string.btn_ok) { _, _ ->
                    paymentErrorDialog?.dismiss()
                    finish(2)
                }.create()
        }
        if (isFinishing) {
            return
        }
        paymentErrorDialog?.show()
        paymentErrorDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this, R.color.colorGreen))
    }


    /**
     * Reached through showErrorOnUi states 1 to 3, from onProductsError: blocks further purchases
     * and restores, hides the overlay and, under any strategy but 1, swaps the bottom bar for the
     * details text.
     */
    private fun disablePurchase() {
        canPurchase = false
        showLoading(false)
        if (purchaseStrategy != 1) {
            showOtherPayment()
        }
    }

    /**
     * Order matters: hideBottomButtons clears bottomButtonHidden first, otherwise expandDetails
     * would return without showing the text.
     */
    private fun showOtherPayment() {
        hideBottomButtons()
        val content = resources.getString(R.string.premium_other_payment)
        setPriceText(content, false)
        expandDetails()
    }

    /**
     * Scrolls the pager from startOffset to endOffset in 600 ms and back in 600 ms, after a
     * one-second idle step, 2200 ms in all. On the premium plus page it runs between minus 37.5 dp
     * in pixels and -500; on the premium page between 0 and 500.
     */
    private fun playEntranceAnimation() {
        if (!animationPending) return
        animationPending = false
        val startOffset: Int
        val endOffset: Int
        if (currentMode == premiumPlusTab) {
            startOffset = -UpgradeChecker.dpToPx(37.5f)
            endOffset = -500
        } else {
            startOffset = 0
            endOffset = 500
        }
        // This 0-to-1 animator has no update listener; it only delays the two scrolls.
        val pause = ValueAnimator.ofInt(0, 1)
        pause.duration = 1000
        val toEnd = ValueAnimator.ofInt(startOffset, endOffset)
        toEnd.duration = 600
        toEnd.addUpdateListener { onTabScrollUpdate(it) }
        val backToStart = ValueAnimator.ofInt(endOffset, startOffset)
        backToStart.duration = 600
        backToStart.addUpdateListener { onButtonScrollUpdate(it) }
        val set = AnimatorSet()
        // The listener covers the whole sequence with animationMask, whose empty click listener
        // absorbs taps, and with isSwitching; both are cleared on end and on cancel.
        set.playSequentially(pause, toEnd, backToStart)
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                bind.animationMask.visibility = View.VISIBLE
                isSwitching = true
            }

            override fun onAnimationEnd(animation: Animator) {
                isSwitching = false
                bind.animationMask.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
                isSwitching = false
                bind.animationMask.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        set.start()
    }

    /**
     * Switches the decorative backgrounds, the premium plus intro bar (hidden in max mode) and the
     * buy button label and background for the chosen plan; the bg views play only in max mode.
     */
    private fun setPremiumMode(isMax: Boolean) {
        bind.ppBg.changVisible(isMax)
        if (isMax) {
            bind.bg1.play("01")
            bind.bg2.play("02")
            bind.bg3.play("03")
        } else {
            bind.bg1.stop()
            bind.bg2.stop()
            bind.bg3.stop()
        }
        bind.premiumPlusBar.changVisible(!isMax)
        if (isMax) {
            // buy_start is a format string whose placeholder receives the plan label.
            bind.buyButton.setText(String.format(
                getString(R.string.buy_start),
                getString(R.string.label_premiumplus)
            ))
        } else {
            bind.buyButton.setText(String.format(
                getString(R.string.buy_start),
                getString(R.string.label_premium)
            ))
        }
        bind.buyButton.setPremiumBg(isMax)
    }

    /**
     * Both update handlers scroll the pager horizontally to the animated value with no vertical
     * offset.
     */
    private fun onTabScrollUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Int
        bind.viewPager.scrollTo(value, 0)
    }

    private fun onButtonScrollUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Int
        bind.viewPager.scrollTo(value, 0)
    }

    /**
     * Sends the serialized purchases to PurchaseVerifyTask with a mode string, "1" for the restore
     * list and "0" for a single purchase. A result code of "0" opens the success screen; a null
     * result or any other code opens the restore dialog. The overlay is hidden after either
     * outcome and on cancel, while a network error shows the closing network dialog.
     */
    private fun verifyPurchases(purchases: List<Purchase>, isGp: Boolean) {
        val task = PurchaseVerifyTask(applicationContext)
        task.setTaskListener(object : HttpTask.HttpTaskListener {
            override fun onNetworkError() {
                showNetworkError()
            }

            override fun onResult(result: HttpTask.HttpTaskResult?) {
                var success = false
                if (result != null && result.resultCode == "0") {
                    success = true
                }
                if (success) {
                    navigateToSuccess()
                } else {
                    showRestoreDialog()
                }
                showLoading(false)
            }

            override fun onCancel() {
                showLoading(false)
            }

            override fun onPreExecute() {}
        })
        // Concatenating with "" turns the chosen Int into its String form, so the task receives
        // "1" or "0".
        task.startTask(serializePurchases(purchases, isGp), "" + if (isGp) 1 else 0, "")
    }

    private fun showBottomButtons() {
        bottomButtonHidden = true
        bind.bottomButtonLayout.visible()
        bind.detailsLayout.visibility = View.GONE
    }


    /**
     * Discount mapping passed to the product-mapping helpers: the sale info map when a sale is
     * active, otherwise the discount manager's info; either being null throws NullPointerException
     * through !!.
     */
    private val discountInfo2: Map<String, Int>
        get() {
            if (hasSaleInfo) {
                return saleInfo.saleInfoMap!!
            } else {
                return PremiumBusiness.getDiscountManager(MainApplication.getContext()).discountInfo!!
            }
        }

    private val discountId: String
        get() {
            if (hasSaleInfo) {
                return saleInfo.saleId!!
            } else {
                return PremiumBusiness.getDiscountManager(MainApplication.getContext()).discountEntity.id!!
            }
        }


    /**
     * Finishes this screen first, then opens PurchaseSucceededActivity with the plan taken from
     * currentMode (1 for premium, 2 for premium plus) and whether the buyer already had premium.
     */
    private fun navigateToSuccess() {
        finish(0)
        val intent = Intent(this, PurchaseSucceededActivity::class.java)
        if (currentMode == premiumTab) {
            intent.putExtra("extra_premium_code", 1)
        } else if (currentMode == premiumPlusTab) {
            intent.putExtra("extra_premium_code", 2)
        }
        if (isUpgrade) {
            intent.putExtra("extra_is_upgrade_from_premium", true)
        } else {
            intent.putExtra("extra_is_upgrade_from_premium", false)
        }
        startActivity(intent, 2)
    }

    /**
     * Runs on the UI thread: hides the overlay, then states 1, 2 and 3 disable purchasing and 4
     * shows the payment error dialog; any other state, such as cancellation's 5, stops there.
     */
    private fun showErrorOnUi(state: Int) {
        runOnUiThread {
            showLoading(false)
            when (state) {
                1, 2, 3 -> disablePurchase()
                4 -> showPaymentError()
            }
        }
    }

    /**
     * Replaces the buy bar with the details panel and sets bottomButtonHidden to false, which
     * enables the details toggle and makes a price tap buy at once.
     */
    private fun hideBottomButtons() {
        bottomButtonHidden = false
        bind.bottomButtonLayout.gone()
        bind.detailsLayout.visibility = View.VISIBLE
    }

    /**
     * With highlight the text is coloured green through SpannableUtils; otherwise it is parsed as
     * HTML, so markup in the resource string is rendered.
     */
    private fun setPriceText(content: String, highlight: Boolean) {
        if (highlight) {
            bind.detailsText.text = SpannableUtils.getColoredSpannable(this, content, R.color.colorGreen, true)
            return
        }
        bind.detailsText.text = HtmlUtils.fromHtml(content)
    }

    /**
     * The header back arrow and system back both call finish(2), so both ways out leave the screen
     * the same way.
     */
    private fun setupBackButton() {
        bind.headerBar.setBackIconColor(requireColor(R.color.colorWhite))
        bind.headerBar.setBackAction { finish(2) }
        onBackPressedDispatcher.addCallback {
            finish(2)
        }
    }

    /**
     * detailsExpanded is true while the text is hidden, so a tap in that state expands it.
     */
    private fun setupDetailsToggle() {
        bind.detailsToggle.setOnClickListener {
            if (detailsExpanded) {
                expandDetails()
            } else {
                collapseDetails()
            }
        }
    }

    /**
     * Rebuilds four parallel lists: BenefitItem rows for the adapter and Feature rows for the
     * benefit table, one per feature for each plan. Teacher talk is added only when available,
     * grammar video only for the vi app language and character notes only for supported languages;
     * the rest are always added. Clearing first keeps a second call from duplicating rows. The
     * adapter starts with the premium plus list, and updateBenefitList swaps it later.
     */
    private fun buildBenefits() {
        premiumBenefits.clear()
        premiumPlusBenefits.clear()
        benefitItems.clear()
        benefitItemsPlus.clear()

        LanguageManager.loadLanguage(LanguageUtils.getAppCurrentLanguage())

        premiumBenefits.add(BenefitItem(true, getString(R.string.premium_benefit_4)))
        premiumPlusBenefits.add(BenefitItem(true, getString(R.string.premium_benefit_4)))

        benefitItems.add(
            FeatureListAdapter.Feature(
                getString(R.string.main_course), 0, R.drawable.icon_pp_hook,
                true, true
            ).apply {
                setShowFirstText(true)
                setClickTag("course")
            }
        )
        benefitItemsPlus.add(
            FeatureListAdapter.Feature(
                getString(R.string.main_course),
                R.drawable.icon_pp_hook, R.drawable.icon_pp_hook,
                true, true
            ).apply { setClickTag("course") }
        )

        if (LessonUtils.isTeacherTalkAvailable()) {
            premiumBenefits.add(BenefitItem(true, getString(R.string.premium_benefit_5)))
            premiumPlusBenefits.add(BenefitItem(true, getString(R.string.premium_benefit_5)))
            benefitItems.add(
                FeatureListAdapter.Feature(
                    getString(R.string.title_teachertalk),
                    R.drawable.icon_pp_lock, R.drawable.icon_pp_hook,
                    false, true
                ).apply { setClickTag("tt") }
            )
            benefitItemsPlus.add(
                FeatureListAdapter.Feature(
                    getString(R.string.title_teachertalk),
                    R.drawable.icon_pp_hook, R.drawable.icon_pp_hook,
                    true, true
                ).apply { setClickTag("tt") }
            )
        }
        val appCurrentLanguage = LanguageUtils.getAppCurrentLanguage()
        if (appCurrentLanguage == "vi") {
            premiumBenefits.add(BenefitItem(true, getString(R.string.premium_benefit_7)))
            premiumPlusBenefits.add(BenefitItem(true, getString(R.string.premium_benefit_7)))
            benefitItems.add(
                FeatureListAdapter.Feature(
                    getString(R.string.grammar_video),
                    R.drawable.icon_pp_lock, R.drawable.icon_pp_hook,
                    false, true
                ).apply { setClickTag("gv") }
            )
            benefitItemsPlus.add(
                FeatureListAdapter.Feature(
                    getString(R.string.grammar_video),
                    R.drawable.icon_pp_hook, R.drawable.icon_pp_hook,
                    true, true
                ).apply { setClickTag("gv") }
            )
        }
        premiumBenefits.add(BenefitItem(true, getString(R.string.premium_benefit_0)))
        premiumPlusBenefits.add(BenefitItem(true, getString(R.string.premium_benefit_0)))

        benefitItems.add(
            FeatureListAdapter.Feature(
                getString(R.string.nativevideos),
                R.drawable.icon_pp_lock, R.drawable.icon_pp_hook,
                false, true
            ).apply { setClickTag("nsv") }
        )

        benefitItemsPlus.add(
            FeatureListAdapter.Feature(
                getString(R.string.nativevideos),
                R.drawable.icon_pp_hook, R.drawable.icon_pp_hook,
                true, true
            ).apply { setClickTag("nsv") }
        )

        premiumBenefits.add(BenefitItem(true, getString(R.string.premium_benefit_1)))
        premiumPlusBenefits.add(BenefitItem(true, getString(R.string.premium_benefit_1)))
        benefitItems.add(
            FeatureListAdapter.Feature(
                getString(R.string.games),
                R.drawable.icon_pp_lock, R.drawable.icon_pp_hook,
                false, true
            ).apply { setClickTag("game") }
        )
        benefitItemsPlus.add(
            FeatureListAdapter.Feature(
                getString(R.string.games),
                R.drawable.icon_pp_hook, R.drawable.icon_pp_hook,
                true, true
            ).apply { setClickTag("game") }
        )
        // From stories on, premium rows pass false as the first BenefitItem argument while premium
        // plus rows pass true; every earlier row passes true for both plans.
        premiumBenefits.add(BenefitItem(false, getString(R.string.premium_benefit_8)))
        premiumPlusBenefits.add(BenefitItem(true, getString(R.string.premium_benefit_8)))
        benefitItems.add(
            FeatureListAdapter.Feature(
                getString(R.string.title_stories),
                R.drawable.icon_pp_lock, R.drawable.icon_pp_lock,
                false, false
            ).apply { setClickTag("story") }
        )
        benefitItemsPlus.add(
            FeatureListAdapter.Feature(
                getString(R.string.title_stories),
                R.drawable.icon_pp_lock, R.drawable.icon_pp_hook,
                false, true
            ).apply { setClickTag("story") }
        )
        if (CharLessonManager.isSupportedLanguage(appCurrentLanguage!!)) {

            premiumBenefits.add(BenefitItem(false, getString(R.string.premium_benefit_9)))
            premiumPlusBenefits.add(BenefitItem(true, getString(R.string.premium_benefit_9)))
            benefitItems.add(
                FeatureListAdapter.Feature(
                    getString(R.string.dayreview_char_note),
                    R.drawable.icon_pp_lock, R.drawable.icon_pp_lock,
                    false, false
                ).apply { setClickTag("cc") }
            )
            benefitItemsPlus.add(
                FeatureListAdapter.Feature(
                    getString(R.string.dayreview_char_note),
                    R.drawable.icon_pp_lock, R.drawable.icon_pp_hook,
                    false, true
                ).apply { setClickTag("cc") }
            )
        }
        premiumBenefits.add(BenefitItem(false, getString(R.string.premium_benefit_2)))
        premiumPlusBenefits.add(BenefitItem(true, getString(R.string.premium_benefit_2)))
        benefitItems.add(
            FeatureListAdapter.Feature(
                getString(R.string.immersive_lessons),
                R.drawable.icon_pp_lock, R.drawable.icon_pp_lock,
                false, false
            ).apply { setClickTag("immerse") }
        )
        benefitItemsPlus.add(
            FeatureListAdapter.Feature(
                getString(R.string.immersive_lessons),
                R.drawable.icon_pp_lock, R.drawable.icon_pp_hook,
                false, true
            ).apply { setClickTag("immerse") }
        )
        premiumBenefits.add(BenefitItem(false, getString(R.string.premium_benefit_3)))
        premiumPlusBenefits.add(BenefitItem(true, getString(R.string.premium_benefit_3)))
        benefitItems.add(
            FeatureListAdapter.Feature(
                getString(R.string.customer_support),
                R.drawable.icon_pp_lock, R.drawable.icon_pp_lock,
                false, false
            ).apply { setClickTag("support") }
        )
        benefitItemsPlus.add(
            FeatureListAdapter.Feature(
                getString(R.string.customer_support),
                R.drawable.icon_pp_lock, R.drawable.icon_pp_hook,
                false, true
            ).apply { setClickTag("support") }
        )
        // setLastOne marks the final row of each list and setLastOneUnlock the last row whose
        // isUnlocked is true; lastOrNull leaves an empty list, or one with no unlocked row,
        // unmarked.
        benefitItems.lastOrNull()?.setLastOne(true)
        benefitItemsPlus.lastOrNull()?.setLastOne(true)
        benefitItemsPlus.lastOrNull { it.isUnlocked() }?.setLastOneUnlock(true)
        benefitItems.lastOrNull { it.isUnlocked() }?.setLastOneUnlock(true)

        bind.benefitTable.setItems(benefitItems, benefitItemsPlus)
        mAdapter = BenefitAdapter(this, premiumPlusBenefits)
    }

    /**
     * Requests details for every product id in both tag maps. On success it replaces productsById
     * and binds the premium plus prices, then, outside upgrade mode, the premium prices and the
     * one-time entrance animation. updateCurrentPrice runs last so the bottom label shows the
     * price of the layout selected in initViews. Any failure goes to onProductsError.
     */
    private fun queryProductDetails() {
        val inAppProductIds = mutableListOf<String>().apply {
            addAll(immerseProductTags.values.map { it.productId }.distinct())
            addAll(gameProductTags.values.map { it.productId }.distinct())
        }
        payClient.b()
            .a(inAppProductIds.map { id -> ProductId(id) })
            .p { products ->
                val ids = mutableMapOf<String, Product>()
                // Products are keyed by their id value, so an id listed in both tag maps, and
                // therefore requested twice, is stored once.
                products.forEach { product ->
                    ids[product.productId.value] = product
                }
                productsById.clear()
                productsById.putAll(ids)
                bindPrices(premiumPlusTab)
                if (needsProductLoad){
                    bindPrices(premiumTab)
                    playEntranceAnimation()
                }
                updateCurrentPrice()
            }
            .n { onProductsError(it) }
    }

    /**
     * Treats any product failure as state 1, which disables purchasing; the Throwable is not
     * inspected.
     */
    private fun onProductsError(failed: Throwable?) {
        showErrorOnUi(1)
    }

    /**
     * Tags p1, p3, p12 and pp1, pp6, pp12 name each price layout in its analytics events.
     */
    private fun setupPriceLayouts() {
        bind.buyButton.setOnClickListener { onBuyClick() }
        setupPriceClick(mPremiumPriceLayout.binding.oneMonth, "p1")
        setupPriceClick(mPremiumPriceLayout.binding.months, "p3")
        setupPriceClick(mPremiumPriceLayout.binding.year, "p12")
        setupPriceClick(mPremiumPlusPriceLayout.binding.oneMonth, "pp1")
        setupPriceClick(mPremiumPlusPriceLayout.binding.months, "pp6")
        setupPriceClick(mPremiumPlusPriceLayout.binding.year, "pp12")
    }

    /**
     * Buys the selected layout's token; nothing happens when no layout is selected or it has no
     * token, as before bindPrices has set one.
     */
    private fun onBuyClick() {
        try {
            currentSelectLayout?.let {
                AnalyticsUtils.logEvent("bottombuy-" + it.getProductTag())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        currentSelectLayout?.getToken()?.let { startPurchase(it, it) }
    }

    /**
     * Tap behaviour depends on bottomButtonHidden. When it is false (buy bar gone) a tap selects
     * the layout and starts buying at once. When true, a tap on a different layout only selects
     * it, and a tap on the already selected one buys it. Example: with the bar shown, tapping the
     * premium year twice logs select-p12, then purchase-p12, and starts the purchase.
     */
    private fun setupPriceClick(priceLayout: PriceLayout, tag: String) {
        priceLayout.setProductTag(tag)
        priceLayout.setOnClickListener {
            if (!bottomButtonHidden) {
                try {
                    AnalyticsUtils.logEvent("purchase-" + priceLayout.getProductTag())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                currentSelectLayout?.setSelectState(false)
                priceLayout.setSelectState(true)
                currentSelectLayout = priceLayout
                priceLayout.getToken()?.let { startPurchase(it, it) }
            } else if (priceLayout != currentSelectLayout) {
                try {
                    AnalyticsUtils.logEvent("select-" + priceLayout.getProductTag())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                currentSelectLayout?.setSelectState(false)
                priceLayout.setSelectState(true)
                currentSelectLayout = priceLayout
            } else {
                try {
                    AnalyticsUtils.logEvent("purchase-" + priceLayout.getProductTag())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                priceLayout.getToken()?.let { startPurchase(it, it) }
            }
        }
    }

    /**
     * Must run before queryProductDetails, which reads both maps to build its id list.
     */
    private fun loadDiscountProducts() {
        val discountIdMap = discountInfo2
        immerseProductTags = PremiumBusiness.getImmersePurchaseProductMappingByDiscoutInfo(discountIdMap)
        gameProductTags = PremiumBusiness.getGameProductIdsByDiscountInfo(discountIdMap)
    }

    /**
     * The premium tab is chosen only when the screen was opened from a game by a non-premium user;
     * every other case starts on premium plus.
     */
    private fun selectInitialTab() {
        if (fromGame && !isUpgrade) {
            updateCurrentMode(premiumTab)
        } else {
            updateCurrentMode(premiumPlusTab)
        }
    }

    /**
     * Gives the two skeleton views custom paths and types and creates the three animators. In
     * upgrade mode it hides the premium tab, fixes the premium plus style and skips the premium
     * price load; otherwise the tab buttons page the ViewPager, ignoring taps while isSwitching.
     */
    private fun setupRiveAnimations() {
        bind.ppSkeletonView.usingCustomPath = true
        bind.ppSkeletonView.customType = 3
        bind.ppBarSkeletonView.usingCustomPath = true
        bind.ppBarSkeletonView.customType = 4
        tabAnimation = bind.ppSkeletonView.crossThrough()
        buttonAnimation = bind.buyButton.createShineAnimation()
        ppBarAnimation = bind.ppBarSkeletonView.crossThrough()
        if (isUpgrade) {
            bind.premiumTabButton.visibility = View.GONE
            setPlanStyle(true)
            needsProductLoad = false
        } else {
            bind.premiumPlusTabButton.setOnClickListener {
                if (isSwitching) return@setOnClickListener
                try {
                    AnalyticsUtils.logEvent("click_pp")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                bind.viewPager.setCurrentItem(1, true)
            }
            bind.premiumTabButton.setOnClickListener {
                if (isSwitching) return@setOnClickListener
                try {
                    AnalyticsUtils.logEvent("click_p")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                bind.viewPager.setCurrentItem(0, true)
            }
        }
    }

    /**
     * A discount takes precedence over sale info. With a discount, the remaining time picks the
     * header: above the threshold a remaining-day count, with a singular string for exactly one
     * day, otherwise a running countdown. Without a discount, active sale info starts a countdown
     * to its deadline; with neither, upgrade users get the premium plus title.
     */
    private fun setupHeader() {
        setStatusBarHeight(bind.statusBar)
        if (PremiumBusiness.isOnDiscount()) {
            isOnSale = true
            bind.saleLayout.visibility = View.VISIBLE
            val discountEntity = PremiumBusiness.getDiscountManager(this).getDiscountEntity()
            val millisUntilFinished = discountEntity.requireCountDownTimeMills()
            if (millisUntilFinished > 172800000L) {
                bind.remainDays.visibility = View.VISIBLE
                val day: Int =
                    DateUtils.getInstance().getRemainingDays(discountEntity.requireDeadline())
                val topText =
                    if (day == 1) resources.getString(R.string.one_day_remaining) else java.lang.String.format(
                        resources.getString(R.string.days_remaining),
                        day
                    )
                bind.remainDays.text = topText
            } else {
                bind.countDown.visible()
                bind.remainDays.gone()
                bind.countDown.startCountDown(millisUntilFinished)
            }
        } else {
            if (hasSaleInfo) {
                isOnSale = true
                bind.saleLayout.visibility = View.VISIBLE
                bind.countDown.visible()
                bind.remainDays.gone()
                bind.countDown.startCountDown(saleInfo.getDeadlineInMills() - System.currentTimeMillis())
            } else {
                if (isUpgrade) {
                    bind.headerTitle.setText(R.string.label_go_premiumplus)
                }
            }
        }
    }

    /**
     * Order matters: hasSaleInfo and isUpgrade must be set before setupHeader, setupRiveAnimations
     * and loadDiscountProducts read them, and setupPriceLayouts needs both PriceSection objects.
     * If the membership check throws IOException, isUpgrade stays false and the two-page screen is
     * shown.
     */
    private fun initViews() {
        showLoading(true)
        fromGame = intent.getBooleanExtra("extra_is_from_game", false)
        hasSaleInfo = saleInfo.hasSale()
        try {
            isUpgrade = MembershipUtils.isPremium(applicationContext)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        businessHelper = BusinessHelper(this)
        setupDetailsToggle()
        setupHeader()
        setupRiveAnimations()
        loadDiscountProducts()
        queryProductDetails()
        setupBackButton()
        selectInitialTab()
        mPremiumPriceLayout = PriceSection(this)
        mPremiumPlusPriceLayout = PriceSection(this)
        mPremiumPlusPriceLayout.setPP(true)
        mPremiumPriceLayout.setPP(false)
        val pages = ArrayList<View>()
        mPageAdapter = PremiumPageAdapter(pages)
        bind.viewPager.adapter = mPageAdapter
        bind.viewPager.clipChildren = false
        setupPriceLayouts()
        // Upgrade mode adds only the premium plus page in single mode with 15 on both sides;
        // otherwise both pages are added with peek enabled, 15 on the outer sides and 7.5 on the
        // inner ones.
        if (isUpgrade) {
            mPremiumPlusPriceLayout.setHorizontalMargins(15f, 15f)
            mPremiumPlusPriceLayout.setSingleMode()
            pages.add(mPremiumPlusPriceLayout)
            mPageAdapter.notifyDataSetChanged()
            currentSelectLayout = mPremiumPlusPriceLayout.getDefaultSelectLayout()
            setPremiumMode(true)
            updateRiveVisibility(true)
        } else {
            mPageAdapter.enablePeek()
            mPremiumPriceLayout.setHorizontalMargins(15f, 7.5f)
            mPremiumPlusPriceLayout.setHorizontalMargins(7.5f, 15f)
            pages.add(mPremiumPriceLayout)
            pages.add(mPremiumPlusPriceLayout)
            mPageAdapter.notifyDataSetChanged()
            // Tapping a section that is not the current page scrolls the pager to it smoothly.
            mPremiumPlusPriceLayout.setOnClickListener {
                if (bind.viewPager.currentItem != premiumPlusTab) {
                    bind.viewPager.setCurrentItem(premiumPlusTab, true)
                }
            }
            mPremiumPriceLayout.setOnClickListener {
                if (bind.viewPager.currentItem != premiumTab) {
                    bind.viewPager.setCurrentItem(premiumTab, true)
                }
            }
        }
        // Fades in the header background while the content scrolls up
        bind.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val backgroundColor = requireColor(R.color.colorAppBackground_dark)
            // Example: scrolling from 0 to 50 gives alpha 50 / 200 * 255 = 63.75, truncated to 63;
            // any total of 200 or more gives 255.
            scrollOffset += scrollY - oldScrollY
            val alpha = (Math.min(scrollOffset, maxScroll).toFloat() / maxScroll * 255).toInt()
            bind.headerBar.setBackgroundColor(
                Color.argb(alpha, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor))
            )
        })
        // Page 1 is premium plus. Each switch clears the other section's selection and selects the
        // new section's default layout, which also refreshes the bottom price, before restyling
        // the screen for the plan.
        bind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    currentMode = premiumPlusTab
                    mPremiumPriceLayout.clearSelection()
                    currentSelectLayout = mPremiumPlusPriceLayout.getDefaultSelectLayout()
                    setPremiumMode(true)
                    updateRiveVisibility(true)
                } else {
                    currentMode = premiumTab
                    mPremiumPlusPriceLayout.clearSelection()
                    currentSelectLayout = mPremiumPriceLayout.getDefaultSelectLayout()
                    setPremiumMode(false)
                    updateRiveVisibility(false)
                }
                updateBenefitTitle(currentMode)
                updateTabStyle(currentMode)
                updateBenefitList(currentMode)
                updatePriceClickable(currentMode)
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}
        })
        // The same styling as onPageSelected is applied here directly, so the start state does not
        // depend on whether setting currentItem dispatches a page change.
        if (!isUpgrade) {
            if (fromGame) {
                bind.viewPager.currentItem = 0
                setPlanStyle(false)
                mPremiumPlusPriceLayout.clearSelection()
                currentSelectLayout = mPremiumPriceLayout.getDefaultSelectLayout()
                setPremiumMode(false)
                updateRiveVisibility(false)
                updatePriceClickable(premiumTab)
            } else {
                bind.viewPager.currentItem = 1
                setPlanStyle(true)
                mPremiumPriceLayout.clearSelection()
                currentSelectLayout = mPremiumPlusPriceLayout.getDefaultSelectLayout()
                setPremiumMode(true)
                updateRiveVisibility(true)
                updatePriceClickable(premiumPlusTab)
            }
        } else {
            setPlanStyle(true)
            mPremiumPriceLayout.clearSelection()
            currentSelectLayout = mPremiumPlusPriceLayout.getDefaultSelectLayout()
            setPremiumMode(true)
            updateRiveVisibility(true)
            updatePriceClickable(premiumPlusTab)
        }
        (bind.headerStep.layoutParams as ConstraintLayout.LayoutParams).height =
            UpgradeChecker.getStatusBarHeight() + getDp(24)
        // The premium plus intro bar scrolls the page to the top and pages to premium plus, unless
        // the entrance animation is running.
        bind.premiumPlusBar.setOnClickListener {
            if (!isSwitching) {
                try {
                    AnalyticsUtils.logEvent("intro_bar")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                bind.scrollView.scrollTo(0, 0)
                bind.viewPager.setCurrentItem(1, true)
            }
        }
        // Swallow touches so nothing underneath reacts while these overlays are shown
        bind.loadingLayout.setOnClickListener { }
        bind.animationMask.setOnClickListener { }
        // The restore button verifies existing subscriptions again through loadSubscriptions.
        bind.restoreButton.setOnClickListener { loadSubscriptions() }
    }

    private fun toggleAnimations(maxMode: Boolean) {
        if (maxMode) {
            tabAnimation?.start()
            buttonAnimation?.start()
            ppBarAnimation?.cancel()
        } else {
            tabAnimation?.cancel()
            buttonAnimation?.cancel()
            ppBarAnimation?.start()
        }
    }

    /**
     * The loading layout has an empty click listener, so while visible it also blocks taps on the
     * content below.
     */
    private fun showLoading(show: Boolean) {
        bind.loadingLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Leaves the previous text and label as they are when the layout has no price yet.
     */
    fun updateCurrentPrice() {
        val layout = currentSelectLayout
        if (layout != null && layout.getCurrentPrice().length > 0) {
            bind.priceLabel.visible()
            bind.priceText.text = layout.getCurrentPrice()
        }
    }

    /**
     * Shows and plays the four decorative views only in max mode, and picks header images and sale
     * header backgrounds from the plan and isOnSale; the sale header replaces the title whenever
     * isOnSale is set.
     */
    fun updateRiveVisibility(maxMode: Boolean) {
        bind.buttonLeftRiv.changVisible(maxMode)
        bind.buttonRightRiv.changVisible(maxMode)
        bind.tabLeftRiv.changVisible(maxMode)
        bind.tabRightRiv.changVisible(maxMode)
        bind.headerStep.changVisible(isOnSale)
        if (maxMode) {
            bind.buttonLeftRiv.play()
            bind.buttonRightRiv.play()
            bind.tabLeftRiv.play()
            bind.tabRightRiv.play()
        } else {
            bind.buttonLeftRiv.stop()
            bind.buttonRightRiv.stop()
            bind.tabLeftRiv.stop()
            bind.tabRightRiv.stop()
        }
        bind.saleHeaderLayout.changVisible(isOnSale)
        bind.headerTitle.changVisible(!isOnSale)
        val premiumHeader = if (isOnSale) R.drawable.icon_p_discount_header else R.drawable.icon_p_header
        val premiumPlusHeader = if (isOnSale) R.drawable.icon_pp_discount_header else R.drawable.icon_pp_header
        if (maxMode) {
            bind.headerImage.setImageResource(premiumPlusHeader)
            bind.saleHeaderBackground.setBackgroundResource(R.drawable.bg_sale_header_layout_solid_pp)
            bind.saleHeaderLayout.setBackgroundResource(R.drawable.bg_sale_header_layout_stroke_pp)
            return
        }
        bind.headerImage.setImageResource(premiumHeader)
        bind.saleHeaderBackground.setBackgroundResource(R.drawable.bg_sale_header_layout_solid)
        bind.saleHeaderLayout.setBackgroundResource(R.drawable.bg_sale_header_layout_stroke)
    }

    companion object {
        /**
         * Single-purchase mode serializes only the first element as one JSON object, so the list
         * must not be empty, as first() throws NoSuchElementException; restore mode serializes the
         * whole list.
         */
        fun serializePurchases(purchases: List<Purchase>, isGp: Boolean): String {
            if (!isGp) {
                return PurchaseJsonUtils.toJson(purchases.first())
            }
            return PurchaseJsonUtils.toJson(purchases)
        }
    }
}
