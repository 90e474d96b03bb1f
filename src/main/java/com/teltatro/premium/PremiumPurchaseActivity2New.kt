/*
 * Shows the premium purchase screen with two subscription tiers on a ViewPager, loads their store
 * prices, and runs purchase, restore and server-side receipt verification. onCreate builds the
 * comparison table. initViews then decides the sale type and plan list, builds one or two
 * PlanPriceView pages, picks the default page and asks BillingRepository for product details.
 * Loaded details are bound into the price rows; a tap selects a row, and a second tap or the buy
 * button launches billing through PremiumPurchaseManager, whose callback sends the receipt to
 * GoogleSubscribeTask. Page state, tab switches, product switches and exit are reported through
 * PremiumPageObserver, and setPageState drops repeated states.
 */
package com.teltatro.premium

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.unproguard.ReceiptSerializer
import com.teltatro.data.business.LocalDataStore
import com.teltatro.databinding.PremiumPlusLayoutBinding
import com.teltatro.kotlin.utils.RegionUtils
import com.teltatro.lesson.utils.LessonHelper
import com.teltatro.premium.adapters.PremiumPurchaseAdapter.PurchaseItem
import com.teltatro.statics.PageObserverManager
import com.teltatro.statics.PremiumPageObserver
import com.teltatro.utils.AppSettings
import com.teltatro.utils.HighlightTextUtil
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.StringUtils
import com.teltatro.utils.bussiness.DiscountManager
import com.teltatro.utils.bussiness.FlashSaleManager
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.ToastHelper
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.GoogleSubscribeTask
import com.teltatro.views.adapters.ViewPagerAdapter
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import java.io.IOException
import kotlin.math.min

/**
 * Most state here is per visit: whether prices have loaded, the single price retry, the one-time
 * scroll hint, and which observer reports have already been sent.
 */
class PremiumPurchaseActivity2New : MainActivity() {
    /** ---------------------- Constants & Tabs ---------------------- */
    private val plusTab = 1
    /**
     * Tab ids double as ViewPager indices in the two-page layout: 0 is the regular premium page
     * and plusTab (1) is the plus page. With only plus goods, the single plus page sits at index 0
     * while currentTab stays plusTab.
     */
    private val normalTab = 0

    /**
     * The shown tab; it is read when choosing the success-page code, the scroll-hint direction and
     * whether scrollToPriceSection runs.
     */
    private var currentTab = normalTab
    /**
     * Rows of the comparison table for the regular and plus columns, filled in parallel by
     * buildPageItems.
     */
    private val pageOneItems: MutableList<PurchaseItem> = ArrayList()
    private val pageTwoItems: MutableList<PurchaseItem> = ArrayList()
    /**
     * Premium status read once in initViews; it feeds the sale-type choice, plan selection,
     * purchase-method lookup and the renewing flag.
     */
    private lateinit var authInfo: AuthLevelInfo
    /**
     * Plans to sell, from PremiumDisplayDecider; a plan's userType picks its page (1 regular, 2
     * plus) and its baseId picks its row.
     */
    private var goodsList: List<SubscriptionPlan> = emptyList()
    private lateinit var priceDataManager: LocalDataStore
    /**
     * Assigned in initViews through initAnimators; playHeaderAnimations starts or cancels them as
     * the tab changes, and its null-safe calls skip them while they are unset.
     */
    var buttonAnimation: ValueAnimator? = null
    var tabAnimation: ValueAnimator? = null
    var ppBarAnimation: ValueAnimator? = null
    /**
     * Price cards for the two tiers, created in initViews after initAnimators and
     * selectDefaultTab, so anything that runs before that point must not touch them.
     */
    private lateinit var premiumPlusPriceLayout: PlanPriceView
    private lateinit var premiumPriceLayout: PlanPriceView

    // 价格是否已成功加载
    private var succeeded = false

    /**
     * Selected price row. Assigning it reports a nonblank productTag to the page observer and
     * refreshes the price label, so every selection change goes through this property.
     */
    var currentSelectLayout: PriceLayout? = null
        set(value) {
            field = value
            if (value != null && !value.productTag.isBlank()) {
                premiumPageObserver.setCurrentProductName(value.productTag)
            }
            updateCurrentPrice()
        }

    // 是否只有一个 type 1 的商品
    private var hasOneTypeOneGoods = false
    /**
     * From the count of userType 1 plans: none means a single full-width plus page with the
     * regular tab hidden, and exactly one means the regular card is centered and selecting the
     * regular page scrolls its price into view.
     */
    private var hasNoTypeOneGoods = false

    // 是否从游戏过来
    private var fromGame = false

    /**
     * Read only by setCurrentTab, which shows the loading overlay while either flag is false.
     */
    private var billingPrepared = false
    private var dataLoaded = false

    // 价格加载失败后的重试次数
    private var retryCount = 0

    /** ---------------------- Dialogs ---------------------- */
    private var errorDialog: AlertDialog? = null
    /**
     * confirmDialog, networkDialog and errorDialog are built on first use and then reused;
     * retryDialog is rebuilt on every call.
     */
    private var confirmDialog: AlertDialog? = null
    private var retryDialog: AlertDialog? = null
    private var infoDialog: AlertDialog? = null
    private var networkDialog: AlertDialog? = null

    /** ---------------------- Bottom bar state ---------------------- */
    private var isBottomBarHidden = true
    /**
     * canExpandBar is true while the bottom buy bar shows and false once showInfoWindow replaces
     * it. The expand and collapse helpers act only while it is false, and onPriceItemClick buys on
     * a single tap then. isBottomBarBusy is true during the scroll-hint animation, and it makes
     * tab and plus-bar taps do nothing.
     */
    private var canExpandBar = true
    private var isBottomBarBusy = false

    /** ---------------------- Page observer ---------------------- */
    private lateinit var pageObserverManager: PageObserverManager
    private lateinit var premiumPageObserver: PremiumPageObserver
    /**
     * Set before the holiday redirect so onDestroy sends no exit report for that visit, and set by
     * reportPageExit so the exit is sent at most once.
     */
    private var exitReported: Boolean = false
    /**
     * Tab id last reported to the observer; it is null until the first report, which
     * reportPageShown sends as the initial tab rather than as a switch.
     */
    private var lastPageType: Int? = null
    private lateinit var pageAdapter: ViewPagerAdapter

    /** ---------------------- UI flags ---------------------- */
    private var autoSelectPlus = true

    /** ---------------------- Productions ---------------------- */
    private val productDetailsMap = mutableMapOf<String, ProductDetails>()
    /**
     * productIds holds the distinct gids requested from billing and is kept so the retry in
     * handlePurchaseResult can request them again; productDetailsMap is replaced with each
     * delivery.
     */
    private val productIds: MutableList<String> = mutableListOf()

    /** ---------------------- Billing repository ---------------------- */
    private lateinit var billingRepository: BillingRepository

    /** ---------------------- View binding ---------------------- */
    val bind: PremiumPlusLayoutBinding by lazy {
        // Lazy, so the first access inflates the layout and sets it as the content view;
        // buildPageItems is the first to touch it.
        DataBindingUtil.setContentView<PremiumPlusLayoutBinding>(this, R.layout.activity_premium_purchase2_new)
    }

    // 首次加载价格后播放一次滑动提示
    private var needsInitialScroll = true

    /**
     * Listener for the restore query in requestPurchase. It is built with isGooglePlay true, so an
     * empty purchase list shows a toast instead of being verified, and the renewing flag computed
     * in verifyPurchases is always false for it.
     */
    private val billingListener = createBillingListener(isGooglePlay = true, couponCode = null, execution = null)
    /**
     * Routes billing error codes to handlePurchaseResult on the UI thread; the second callback
     * argument is ignored.
     */
    private val purchaseUpdateListener = BillingCallbacks.ErrorListener { code, _ ->
        runOnUiThread { handlePurchaseResult(code) }
    }

    // 购买按钮开关
    private var canPurchase = true

    /**
     * Read once; a value of 1 keeps onPurchaseFailed from swapping the buy bar for the info
     * window.
     */
    private var purchaseStrategy: Int = PurchaseStrategy.getPurchaseStrategy()

    private var flashSaleManager: FlashSaleManager = FlashSaleManager()

    /**
     * Chosen in initViews; it selects the coupon code, the countdown source and, through
     * isSaleMode, the sale header art and layout.
     */
    private var saleType: SaleType = SaleType.NORMAL

    // 最近上报的页面状态, 避免重复发送
    private var lastErrorState: PremiumPageObserver.PurchaseStatus? = null

    /**
     * Makes checkBottomReached report the table as seen only once per activity.
     */
    private var hasReportedScrollEnd = false

    /**
     * Running sum of scroll deltas used to fade in the header background; maxScroll is the offset
     * in pixels at which the header becomes fully opaque.
     */
    private var scrollOffset = 0
    var maxScroll = 200 // headerBar 完全显示背景时的滚动距离

    /**
     * buildPageItems runs before initViews, so the table is filled even if initViews redirects
     * away early. The observer starts with the table-seen and tab-switch flags cleared.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置fullscreen
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        pageObserverManager = PageObserverManager()
        premiumPageObserver = PremiumPageObserver(pageObserverManager).bind(this.lifecycle)
        premiumPageObserver.setTableShowFlag(false)
        premiumPageObserver.updateTabSwitch(false)

        buildPageItems()
        initViews()
    }

    /**
     * Order matters. The sale type and goods are decided first because the holiday redirect
     * returns before billing is set up. billingRepository and the animators exist before the pages
     * are built, the default page is chosen after the page-change listener is attached, and prices
     * are requested last.
     */
    private fun initViews() {
        setLoading(true)
        fromGame = intent.getBooleanExtra("extra_is_from_game", false)
        authInfo = AuthHelper.getPremiumStatus(this)
        val source = intent.getStringExtra("extra_premium_source") ?: ""

        val hasSale = DiscountManager.hasAnyDiscount()
        // A holiday discount wins over a flash sale; a flash sale applies only to a user without a
        // user type while a sale is available.
        saleType = when {
            hasSale -> SaleType.HOLIDAY
            !authInfo.hasUserType && flashSaleManager.isSaleAvailable() -> SaleType.FLASH_SALE
            else -> SaleType.NORMAL
        }

        goodsList = PremiumDisplayDecider.decideWithFlag(saleType, authInfo, hasSale).goods

        // 节假日且只有一个商品时直接进入 SpecialSaleActivity
        if (saleType == SaleType.HOLIDAY && goodsList.size == 1) {
            exitReported = true
            startActivity(
                SpecialSaleActivity
                    .createIntent(this@PremiumPurchaseActivity2New, saleType)
                    .putExtra("extra_premium_source", source)
            )
            finish()
            return
        }

        // Example: plans with userTypes [1, 2, 2] give hasNoTypeOneGoods false and
        // hasOneTypeOneGoods true.
        hasNoTypeOneGoods = goodsList.count { it.userType == 1 } == 0
        hasOneTypeOneGoods = goodsList.count { it.userType == 1 } == 1

        priceDataManager = LocalDataStore(this)
        setupPriceClick()
        setupStatusHeader()
        setupBackHandling()

        // A clickable overlay consumes taps, so the content beneath it cannot be clicked while
        // loading shows.
        bind.loading.isClickable = true

        // Restore re-queries the existing subscriptions, and their results are verified through
        // billingListener.
        bind.restoreBtn.setOnClickListener {
            requestPurchase()
        }

        billingRepository = BillingRepository.getInstance(application)
        billingRepository.addListener(purchaseUpdateListener)
        premiumPageObserver.start(this, source, authInfo.userType, isSaleMode())
        initAnimators()
        selectDefaultTab()

        premiumPriceLayout = PlanPriceView(this)
        premiumPlusPriceLayout = PlanPriceView(this)

        premiumPlusPriceLayout.setPP(true)
        premiumPriceLayout.setPP(false)

        val pages = ArrayList<View>()
        pageAdapter = ViewPagerAdapter(pages)
        bind.viewPager.adapter = pageAdapter
        bind.viewPager.clipChildren = false

        bindPriceClicks()

        if (hasOneTypeOneGoods) {
            premiumPriceLayout.setCentered()
        }

        // With no regular plans only the plus card is added, at full width, and it is selected
        // straight away.
        if (hasNoTypeOneGoods) {
            // 只有 premium plus 一页
            premiumPlusPriceLayout.setMargins(15f, 15f)
            premiumPlusPriceLayout.setFullWidth()
            pages.add(premiumPlusPriceLayout)
            pageAdapter.notifyDataSetChanged()

            currentSelectLayout = premiumPlusPriceLayout.getPriceLayout()
            updateBuyButton(true)
            updateVisuals(true)
        } else {
            // Two pages: the regular card at index 0 and plus at 1. The inner margins of 7.5 add
            // up to 15 between the cards, matching 15 at the outer edges. Tapping the card that is
            // not current pages to it.
            pageAdapter.useScaledPageWidth()
            premiumPriceLayout.setMargins(15f, 7.5f)
            premiumPlusPriceLayout.setMargins(7.5f, 15f)
            pages.add(premiumPriceLayout)
            pages.add(premiumPlusPriceLayout)
            pageAdapter.notifyDataSetChanged()
            premiumPlusPriceLayout.setOnClickListener {
                if (bind.viewPager.currentItem != plusTab) {
                    bind.viewPager.setCurrentItem(plusTab, true)
                }
            }
            premiumPriceLayout.setOnClickListener {
                if (bind.viewPager.currentItem != normalTab) {
                    bind.viewPager.setCurrentItem(normalTab, true)
                }
            }
        }

        // 控制 headerBar 的背景颜色
        bind.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val noMaskColor = requireColor(R.color.color100White)
            // Example: with maxScroll 200, a summed offset of 50 gives alpha 50 / 200 * 255 = 63,
            // and any offset of 200 or more gives 255, a fully opaque header.
            scrollOffset += (scrollY - oldScrollY)
            val alpha = (min(scrollOffset, maxScroll).toFloat() / maxScroll * 255).toInt()
            val colorWithAlpha = Color.argb(
                alpha,
                Color.red(noMaskColor),
                Color.green(noMaskColor),
                Color.blue(noMaskColor)
            )

            bind.headerBar.setBackgroundColor(colorWithAlpha)

            checkBottomReached()
        })

        // Checks once after layout, so content short enough to fit without scrolling still counts
        // as reaching the table bottom.
        bind.scrollView.post {
            checkBottomReached()
        }

        bind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Position 1 is the plus page. Changing page resets the other card's state, moves the
            // selection to the new card's price layout, and restyles the button, visuals, title,
            // header, badge and clickable rows.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    currentTab = plusTab
                    reportTabSwitch(plusTab)
                    premiumPriceLayout.resetState()
                    currentSelectLayout = premiumPlusPriceLayout.getPriceLayout()
                    updateBuyButton(true)
                    updateVisuals(true)
                } else {
                    currentTab = normalTab
                    reportTabSwitch(normalTab)
                    premiumPlusPriceLayout.resetState()
                    currentSelectLayout = premiumPriceLayout.getPriceLayout()
                    updateBuyButton(false)
                    updateVisuals(false)
                }
                setTitleText(currentTab)
                updateHeaderState(currentTab)
                updateTabBadge(currentTab)
                setClickableForTab(currentTab)

                // When the regular tier has a single plan, its price is scrolled into view; the
                // call is posted so it runs after the queued layout pass.
                if (hasOneTypeOneGoods && position == normalTab) {
                    bind.scrollView.post { scrollToPriceSection() }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}
        })

        // 初始化默认选中某一页
        if (!hasNoTypeOneGoods) {
            // Coming from a game shows the regular page first, and otherwise plus is shown first.
            // reportPageShown runs before currentItem is set, so if that change fires
            // onPageSelected, reportTabSwitch sees the same tab and reports no switch.
            if (fromGame) {
                reportPageShown(normalTab)
                bind.viewPager.currentItem = 0
                applyHeaderTheme(false)
                premiumPlusPriceLayout.resetState()

                currentSelectLayout = premiumPriceLayout.getPriceLayout()
                updateBuyButton(false)
                updateVisuals(false)
                setClickableForTab(normalTab)
            } else {
                reportPageShown(plusTab)
                currentTab = plusTab
                bind.viewPager.currentItem = 1
                applyHeaderTheme(true)
                premiumPriceLayout.resetState()

                currentSelectLayout = premiumPlusPriceLayout.getPriceLayout()
                updateBuyButton(true)
                updateVisuals(true)
                setClickableForTab(plusTab)
            }
        } else {
            // Single plus page: currentTab already holds plusTab from selectDefaultTab, and
            // nothing needs paging.
            reportPageShown(plusTab)
            applyHeaderTheme(true)
            premiumPriceLayout.resetState()

            currentSelectLayout = premiumPlusPriceLayout.getPriceLayout()
            updateBuyButton(true)
            updateVisuals(true)
            setClickableForTab(plusTab)
        }

        // In sale mode the header image spans the full width (-1 is MATCH_PARENT) with a fixed
        // height.
        if (isSaleMode()) {
            setStatusBarHeight(bind.headerStep)
            bind.headerImg.updateLayoutParams {
                width = -1
                height = resources.getDimensionPixelSize(R.dimen.sp_68)
            }
        }

        // Ignored while the scroll hint runs; otherwise it scrolls to the top and pages to plus.
        bind.premiumPlusBar.setOnClickListener {
            if (!isBottomBarBusy) {
                bind.scrollView.scrollTo(0, 0)
                bind.viewPager.setCurrentItem(1, true)
            }
        }

        // 动画期间拦截点击
        bind.viewPagerMask.setOnClickListener {
        }

        // 获取价格信息
        loadPriceData()
    }

    /**
     * Sends the purchases as a serialized receipt to GoogleSubscribeTask together with the coupon.
     * A result code of "0" counts as success; anything else, including a null result, shows the
     * verification error dialog.
     */
    private fun verifyPurchases(
        purchases: List<Purchase>,
        isGooglePlay: Boolean,
        couponCode: String?,
        execution: PurchaseExecution?
    ) {
        setLoading(true)
        // renewing is true only for a new purchase (isGooglePlay false) whose execution action is
        // DIRECT while authInfo says the user is renewing; it reaches the success page as
        // cancel_old_subscription.
        val renewing = !isGooglePlay
                && execution?.actualAction == ReplacementMode.DIRECT
                && authInfo.isRenewing == true

        val receipt = ReceiptSerializer.serializeReceipt(purchases, isGooglePlay)
        val task: BaseRequestTask = GoogleSubscribeTask(applicationContext, receipt, isGooglePlay, couponCode)
        task.setTaskListener(object : BaseRequestTask.TaskListener {
            override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                if (result != null && result.code == "0") {
                    goToSucceededPage(renewing)
                } else {
                    showPriceErrorDialog()
                }
                setLoading(false)
            }

            // The network dialog clears loading itself.
            override fun onNetworkNotAvailable() {
                showNoNetworkDialog()
            }

            // Only clears loading; no dialog is shown.
            override fun onTokenInvalid() {
                setLoading(false)
            }

            override fun onTaskStart() {}
        })
        task.startTask()
    }

    /**
     * Codes 1 to 3 either retry the price request or report the mapped status and disable
     * purchasing. Code 4 shows the retry or error dialog, code 6 a toast, and any other code only
     * clears loading.
     */
    private fun handlePurchaseResult(billingResponseCode: Int) {
        setLoading(false)
        when (billingResponseCode) {
            1, 2, 3 -> {
                // The retry happens once, 500 ms later, and only while prices have never loaded
                // and there are ids to request; a good load resets retryCount to 0. Example: the
                // first failure sets retryCount to 1 and re-requests, and a second failure finds
                // retryCount at 1, so it reports the status and calls onPurchaseFailed.
                if (!succeeded && retryCount < 1 && productIds.isNotEmpty()) {
                    retryCount++
                    bind.root.postDelayed({
                        setLoading(true)
                        billingRepository.addSkuIds(productIds)
                    }, 500)
                    return
                }
                setPageState(PremiumPageObserver.mapStatus(this@PremiumPurchaseActivity2New, billingResponseCode))
                onPurchaseFailed()
            }

            // In a limited region on a limited store this shows the retry dialog. Elsewhere it
            // shows the error dialog, passed null so the page state is left unchanged.
            4 -> {
                if (AppSettings.isLimitedRegion() && RegionUtils.isLimitedStore()) {
                    showRetryDialog()
                    return
                }
                showErrorDialog(null)
            }

            6 -> {
                showToast(R.string.unexpected_error2)
            }
        }
    }

    /**
     * Requests details for every plan and for each plan's original-price plan, used for the
     * crossed-out yearly price. Example: plans with gids A and B, where A's original plan has gid
     * B and B's has gid C, give productIds [A, B, C] after distinct. The observer is tied to this
     * activity's lifecycle.
     */
    private fun loadPriceData() {
        productIds.clear()

        val originalPlans = ArrayList<SubscriptionPlan>()
        for (plan in goodsList) {
            val op = plan.originalPricePlan
            if (op != null) {
                originalPlans.add(op)
            }
        }

        // 当前商品和原价商品合并查询
        val totalList = goodsList + originalPlans

        productIds.addAll(totalList.map { it.gid }.distinct())

        val priceLiveData = billingRepository.productDetails
        priceLiveData.observe(this) { map ->
            onProductsLoaded(map)
        }

        billingRepository.addSkuIds(productIds)
    }

    /**
     * Runs for each delivery. The plus card is bound first, and the regular card only when
     * autoSelectPlus is true, which initAnimators clears when there are no regular plans; &&
     * short-circuits, so a plus failure skips the regular card. Loading is cleared only on the
     * first success, and SUCC is reported even after an error state. Any failure marks prices
     * unloaded and shows the price-display error dialog.
     */
    private fun onProductsLoaded(map: Map<String, ProductDetails>?) {
        productDetailsMap.clear()
        productDetailsMap.putAll(map!!)

        if (bindPriceLayouts(plusTab) && (!autoSelectPlus || bindPriceLayouts(normalTab))) {
            if (!succeeded) {
                setLoading(false)
            }
            succeeded = true
            retryCount = 0
            // playScrollHint plays the hint at most once per activity.
            if (autoSelectPlus) playScrollHint()
            setPageState(PremiumPageObserver.PurchaseStatus.SUCC)
            updateCurrentPrice()
        } else {
            succeeded = false
            setLoading(false)
            showErrorDialog(PremiumPageObserver.PurchaseStatus.PRICE_DISPLAY_ERROR)
        }
    }

    /**
     * Disables further purchases and restores for the rest of this screen; unless purchaseStrategy
     * is 1, the buy bar is swapped for the expanded info window.
     */
    private fun onPurchaseFailed() {
        canPurchase = false
        setLoading(false)
        if (purchaseStrategy != 1) {
            showPriceLoadedState()
        }
    }

    /**
     * Rebuilt on every call. The isFinishing and isDestroyed check comes after create, so no
     * window is shown for an activity that is going away.
     */
    private fun showRetryDialog() {
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogTheme))
        builder.setTitle(R.string.error)
        builder.setMessage(resources.getString(R.string.error_already_premium))
        builder.setPositiveButton(R.string.ok) { _, _ ->
            retryDialog?.dismiss()
        }

        retryDialog = builder.create()
        if (isFinishing || isDestroyed) return
        retryDialog!!.show()
        retryDialog!!.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
    }

    /**
     * Built once and reused. Try again calls requestPurchase, which queries the existing
     * subscriptions and verifies them through billingListener.
     */
    private fun showPriceErrorDialog() {
        if (confirmDialog == null) {
            val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogTheme))
            builder.setTitle(R.string.error)
            builder.setMessage(
                resources.getString(R.string.payment_verify_error)
                        + " "
                        + resources.getString(R.string.unexpected_error2)
            )
            builder.setPositiveButton(R.string.try_again) { di, _ ->
                di.dismiss()
                requestPurchase()
            }
            builder.setNegativeButton(R.string.cancel) { di, _ -> di.dismiss() }

            confirmDialog = builder.create()
        }
        if (isFinishing) return
        confirmDialog!!.show()
        confirmDialog!!.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
    }

    /**
     * Reports NO_NETWORK before showing the dialog. The dialog cannot be cancelled, and OK closes
     * the screen through finish(2).
     */
    private fun showNoNetworkDialog() {
        setLoading(false)
        setPageState(PremiumPageObserver.PurchaseStatus.NO_NETWORK)
        if (networkDialog == null) {
            val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogTheme))
            builder.setTitle(R.string.error)
            builder.setMessage(R.string.no_network)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.ok) { _, _ ->
                networkDialog!!.dismiss()
                finish(2)
            }
            networkDialog = builder.create()
        }
        if (isFinishing) return
        networkDialog!!.show()
        networkDialog!!.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
    }

    /**
     * Finishes this screen, then opens the success screen with extra_premium_code 1 for the
     * regular tab or 2 for plus.
     */
    private fun goToSucceededPage(renewing: Boolean) {
        finish()
        val intent = Intent(this, PurchaseSucceededActivity::class.java)

        if (currentTab == normalTab) {
            intent.putExtra("extra_premium_code", 1)
        } else if (currentTab == plusTab) {
            intent.putExtra("extra_premium_code", 2)
        }
        intent.putExtra("cancel_old_subscription", renewing)
        startActivity(intent, 2)
    }

    /**
     * Loading is cleared only when the activity is not finishing.
     */
    private fun showToast(resId: Int) {
        if (isFinishing) return

        ToastHelper.createResToast(this, resId, 0).show()
        setLoading(false)
    }

    /**
     * The recommend click is reported even when purchasing is disabled. querySubscriptions gets
     * billingListener for the results and a completion block that clears loading on the UI thread.
     */
    private fun requestPurchase() {
        premiumPageObserver.reportRecommendClickNow()
        if (!canPurchase) return
        setLoading(true)
        billingRepository.querySubscriptions(billingListener) {
            runOnUiThread {
                setLoading(false)
            }
        }
    }

    /**
     * A null status leaves the page state alone; OK closes the screen with finish(2).
     */
    private fun showErrorDialog(d: PremiumPageObserver.PurchaseStatus?) {
        d?.let {
            setPageState(it)
        }
        if (errorDialog == null) {
            val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogTheme))
            builder.setTitle(R.string.error)
            builder.setMessage(
                resources.getString(R.string.message_payment_error)
                        + " "
                        + resources.getString(R.string.unexpected_error)
            )
            builder.setPositiveButton(R.string.ok) { _, _ ->
                errorDialog!!.dismiss()
                finish(2)
            }
            errorDialog = builder.create()
        }
        if (isFinishing) return
        errorDialog!!.show()
        errorDialog!!.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
    }

    /**
     * Showing the overlay always reports LOADING. Hiding it reports SUCC unless the last reported
     * state is an error; because LOADING is not an error state, an error is kept only until the
     * next setLoading(true).
     */
    private fun setLoading(isLoading: Boolean) {
        bind.loading.visibility = if (isLoading) View.VISIBLE else View.GONE
        if (isLoading) {
            setPageState(PremiumPageObserver.PurchaseStatus.LOADING)
        } else {
            // 错误状态不被覆盖
            if (!isErrorState(lastErrorState)) {
                setPageState(PremiumPageObserver.PurchaseStatus.SUCC)
            }
        }
    }

    /**
     * null returns false, as do LOADING and SUCC.
     */
    private fun isErrorState(d: PremiumPageObserver.PurchaseStatus?): Boolean {
        return d == PremiumPageObserver.PurchaseStatus.NO_NETWORK ||
                d == PremiumPageObserver.PurchaseStatus.DISCONNECT ||
                d == PremiumPageObserver.PurchaseStatus.BUY_ERROR ||
                d == PremiumPageObserver.PurchaseStatus.PRICE_DISPLAY_ERROR ||
                d == PremiumPageObserver.PurchaseStatus.FETCH_ERROR ||
                d == PremiumPageObserver.PurchaseStatus.INIT_ERROR ||
                d == PremiumPageObserver.PurchaseStatus.UNDEFINE
    }

    /**
     * lastErrorState holds the last state of any kind, not only errors; repeats are dropped so the
     * observer sees each change once.
     */
    private fun setPageState(state: PremiumPageObserver.PurchaseStatus) {
        if (lastErrorState == state) return
        lastErrorState = state
        premiumPageObserver.setUiStatus(state)
    }

    /**
     * Shows the billing-unavailable text in the info window and expands it; expandBottomBar acts
     * here because showInfoWindow has just cleared canExpandBar.
     */
    private fun showPriceLoadedState() {
        showInfoWindow()
        setHeaderText(
            resources.getString(R.string.billing_unavailable_tip) + " " + resources.getString(R.string.unexpected_error),
            false
        )
        expandBottomBar()
    }

    fun isSaleMode(): Boolean = saleType.isSpecialSale()

    /**
     * Brings back the buy bar, so a price tap selects first and buys on the second tap.
     */
    private fun showBottomBar() {
        canExpandBar = true
        bind.bottomButtonLayout.visible()
        bind.infoWindowContainer.visibility = View.GONE
    }

    /**
     * Hides the buy bar; from then on a price tap buys at once (see onPriceItemClick).
     */
    private fun showInfoWindow() {
        canExpandBar = false
        bind.bottomButtonLayout.gone()
        bind.infoWindowContainer.visibility = View.VISIBLE
    }

    /**
     * Measures both views in window coordinates and scrolls down just enough for the anchor's top
     * to meet the bottom of the yearly row. The anchor is the price label when it is shown, else
     * the buy button. Example: a year-row bottom at 900 and an anchor top at 820 scroll by 80; a
     * zero or negative difference does nothing.
     */
    private fun scrollToPriceSection() {
        if (currentTab != normalTab) return
        val yearLayout = premiumPriceLayout.binding.year
        val anchor: View = if (bind.priceLabel.isShown) bind.priceLabel else bind.buyButton
        val layoutLocation = IntArray(2)
        yearLayout.getLocationInWindow(layoutLocation)
        val layoutBottom = layoutLocation[1] + yearLayout.height
        anchor.getLocationInWindow(layoutLocation)
        val deltaY = layoutBottom - layoutLocation[1]
        if (deltaY > 0) {
            bind.scrollView.scrollBy(0, deltaY)
        }
    }

    // 首次加载完成后左右晃动 viewPager 提示可以切换
    private fun playScrollHint() {
        // Example: on the plus tab the offset is dpToPx(37.5) minus 500, and on the regular tab it
        // is 500; in a right-to-left layout the sign flips.
        if (!needsInitialScroll) return
        needsInitialScroll = false
        val offset = if (currentTab == plusTab) ScreenUtils.dpToPx(37.5f) - 500 else 500
        scrollToPageWhenLaidOut(offset * (if (LanguageUtils.isRtl()) -1 else 1))
    }

    // ---------------------- Price binding ----------------------
    private fun bindPriceLayouts(tabType: Int): Boolean {
        val isPlus = tabType == plusTab
        val views = (if (isPlus) premiumPlusPriceLayout else premiumPriceLayout).binding
        val targetUserType = if (isPlus) 2 else 1
        val plans = goodsList
            .filter { it.userType == targetUserType }
            .associateBy { it.baseId }
        val p1Plan = plans["1m"]
        val p3Plan = plans[if (isPlus) "6m" else "3m"]
        val p12Plan = plans["12m"]
        val originalPricePlan = p12Plan?.originalPricePlan

        if (!bindPriceLayout(views.oneMonth, p1Plan, R.string.pay_1m_type1)) return false
        if (!bindPriceLayout(views.months, p3Plan, if (isPlus) R.string.pay_6m_type2 else R.string.pay_3m_type1)) return false
        if (!bindPriceLayout(views.year, p12Plan, R.string.pay_12m_type1)) return false

        // The yearly row's crossed-out price comes from the 12m plan's original-price plan when
        // there is one. Otherwise, if a monthly plan exists, its last phase is passed with a
        // multiplier of 12.
        if (originalPricePlan != null) {
            val originalPhase: ProductDetails.PricingPhase? =
                findProductDetails(originalPricePlan)?.pricingPhases?.pricingPhaseList?.lastOrNull()
            if (originalPhase != null) {
                views.year.setOriginalPrice(originalPhase)
            } else {
                // 如果没有找到对应的价格，隐藏原价
                views.year.setOriginalPriceVisible(false)
            }
        } else if (p1Plan != null) {
            // 显示 oneMonth*12
            val p1Phase = findProductDetails(p1Plan)?.pricingPhases?.pricingPhaseList?.lastOrNull()
            p1Phase?.let {
                views.year.showStrikethroughPrice(it, 12)
            }
        }

        return true
    }

    /**
     * Uses the last pricing phase of the matched offer, and stores the product details and offer
     * token on the row so a later tap can launch billing. Returns true for a null plan so an
     * absent row does not fail the tier.
     */
    private fun bindPriceLayout(priceView: PriceLayout, plan: SubscriptionPlan?, resId: Int): Boolean {
        if (plan == null) return true
        val offer = findProductDetails(plan) ?: return false
        val pricing = offer.pricingPhases.pricingPhaseList.lastOrNull() ?: return false
        priceView.details = productDetailsMap[plan.gid]
        priceView.token = offer.offerToken
        priceView.setPaymentMethod(getString(resId))
        priceView.setPrice(pricing)
        return true
    }

    // ---------------------- Price selection ----------------------
    fun updateCurrentPrice() {
        val layout = currentSelectLayout
        if (layout != null && layout.currentPrice.isNotEmpty()) {
            bind.priceLabel.visible()
            bind.currentPrice.text = layout.currentPrice
        }
    }

    /**
     * Coming from a game with regular plans present starts on the regular tab; otherwise it starts
     * on plus.
     */
    private fun selectDefaultTab() {
        if (fromGame && !hasNoTypeOneGoods) {
            setCurrentTab(normalTab)
        } else {
            setCurrentTab(plusTab)
        }
    }

    /**
     * Skipped once the activity is destroyed.
     */
    private fun setCurrentTab(position: Int) {
        if (!activityIsDestroy()) {
            currentTab = position
            if (!billingPrepared) {
                setLoading(true)
            }
            if (!dataLoaded) {
                setLoading(true)
            }
            setTitleText(position)
            updateHeaderState(position)
            updateTabBadge(position)
        }
    }

    /**
     * Plus shows its background and hides the upsell bar; the regular tier shows the bar, which
     * pages to plus when tapped.
     */
    private fun updateBuyButton(isPlus: Boolean) {
        bind.ppBg.changVisible(isPlus)
        bind.premiumPlusBar.changVisible(!isPlus)
        if (isPlus) {
            bind.buyButton.setText(String.format(getString(R.string.buy_now), getString(R.string.all_health_roadmaps)))
        } else {
            bind.buyButton.setText(String.format(getString(R.string.buy_now), getString(R.string.regular_content)))
        }
        bind.buyButton.setPremiumBg(isPlus)
    }

    private fun setTitleText(priceType: Int) {
        if (priceType == normalTab) {
            bind.headerTitle.setText(R.string.premium_1)
        } else if (priceType == plusTab) {
            bind.headerTitle.setText(R.string.premium_1_new)
        }
    }

    /**
     * Buys the selected row, or does nothing while the row has no details or token, as before
     * prices load.
     */
    private fun onPriceLayoutClick() {
        val details = currentSelectLayout?.details ?: return
        val token = currentSelectLayout?.token ?: return
        startPurchase(details, token)
    }

    /**
     * With the info window showing (canExpandBar false), a tap selects the row and buys at once.
     * Otherwise the first tap on a row only selects it, and a tap on the already selected row
     * buys. A product switch is reported only when there was a nonblank previous tag that differs
     * from the new one.
     */
    private fun onPriceItemClick(layout: PriceLayout) {
        val previousTag = currentSelectLayout?.productTag

        if (!canExpandBar) {
            // 更新选中状态并直接购买
            currentSelectLayout?.setSelectedState(false)
            layout.setSelectedState(true)
            currentSelectLayout = layout
            if (!previousTag.isNullOrBlank() && previousTag != layout.productTag) {
                premiumPageObserver.addProductSwitch(layout.productTag)
            }
            val plan = layout.details
            val offerToken = layout.token
            if (plan != null && offerToken != null) {
                startPurchase(plan, offerToken)
            }
        } else {
            if (layout == currentSelectLayout) {
                val plan = layout.details
                val offerToken = layout.token
                if (plan != null && offerToken != null) {
                    startPurchase(plan, offerToken)
                }
            } else {
                // 更新选中状态
                currentSelectLayout?.setSelectedState(false)
                layout.setSelectedState(true)
                currentSelectLayout = layout
                if (!previousTag.isNullOrBlank()) {
                    if (previousTag != layout.productTag) {
                        premiumPageObserver.addProductSwitch(layout.productTag)
                    }
                }
            }
        }
    }

    /**
     * Finds the offer matching the token and resolves the purchase method from productId and
     * basePlanId; a missing offer or method gives BUY_ERROR. A new listener with isGooglePlay
     * false carries the coupon and execution on to verifyPurchases.
     */
    private fun launchBillingFlow(
        plan: ProductDetails,
        offerToken: String
    ) {
        val offer = plan.subscriptionOfferDetails?.firstOrNull { it.offerToken == offerToken }
        val purchaseMethod = offer?.let {
            PurchaseMethodResolver.getPurchaseMethod(
                authInfo,
                ProductKey(
                    plan.productId,
                    it.basePlanId,
                )
            )
        }
        if (purchaseMethod == null) {
            showErrorDialog(PremiumPageObserver.PurchaseStatus.BUY_ERROR)
            setLoading(false)
            return
        }
        // The coupon is the holiday discount id or the flash-sale id; a normal sale sends none.
        val couponCode: String? = when (saleType) {
            SaleType.HOLIDAY -> DiscountManager.getInstance(this).discountEntity?.id
            SaleType.FLASH_SALE -> flashSaleManager.saleId
            else -> null
        }
        val execution = premiumPageObserver.createPurchaseExecution(this, purchaseMethod)
        val callback = createBillingListener(
            isGooglePlay = false,
            couponCode = couponCode,
            execution = execution
        )
        PremiumPurchaseManager.launchPurchase(this, plan, offerToken, authInfo, execution, callback)
    }

    /**
     * Only the shown tier's three rows accept clicks, so the rows of the other tier's card cannot
     * select or buy.
     */
    private fun setClickableForTab(tabIndex: Int) {
        val isPlus = tabIndex == plusTab
        val isNormal = tabIndex == normalTab

        premiumPlusPriceLayout.binding.oneMonth.isClickable = isPlus
        premiumPlusPriceLayout.binding.months.isClickable = isPlus
        premiumPlusPriceLayout.binding.year.isClickable = isPlus

        premiumPriceLayout.binding.oneMonth.isClickable = isNormal
        premiumPriceLayout.binding.months.isClickable = isNormal
        premiumPriceLayout.binding.year.isClickable = isNormal
    }

    /**
     * The click is reported on every call, but buying needs canPurchase and loaded prices. Any
     * exception while launching shows BUY_ERROR and clears loading.
     */
    private fun startPurchase(plan: ProductDetails, offerToken: String) {
        // 每次购买触发
        premiumPageObserver.reportClickAt()
        if (canPurchase && succeeded) {
            try {
                setLoading(true)
                launchBillingFlow(plan, offerToken)
            } catch (e: Exception) {
                showErrorDialog(PremiumPageObserver.PurchaseStatus.BUY_ERROR)
                setLoading(false)
            }
        }
    }

    // ---------------------- Info window ----------------------
    private fun collapseBottomBar() {
        if (canExpandBar) return
        isBottomBarHidden = true
        bind.infoArrowImg.rotation = 0f
        TransitionManager.beginDelayedTransition(bind.infoWindowContainer, ChangeBounds())
        bind.infoTxt.visibility = View.GONE
    }

    /**
     * beginDelayedTransition is called before the visibility change, so the container animates to
     * its new size as the text appears and the arrow turns to 180.
     */
    private fun expandBottomBar() {
        if (canExpandBar) return
        isBottomBarHidden = false
        bind.infoArrowImg.rotation = 180f
        TransitionManager.beginDelayedTransition(bind.infoWindowContainer, ChangeBounds())
        bind.infoTxt.visibility = View.VISIBLE
    }

    /**
     * Takes the animators from the skeleton views and the buy button. With no regular plans, the
     * regular tab is hidden and autoSelectPlus is cleared, which stops the scroll hint and the
     * regular price binding; the tab listeners are not set then.
     */
    private fun initAnimators() {
        bind.ppSkeletonView.usingCustomPath = true
        bind.ppSkeletonView.customType = 3
        bind.ppSkeletonBar.usingCustomPath = true
        bind.ppSkeletonBar.customType = 4

        tabAnimation = bind.ppSkeletonView.crossThrough()
        buttonAnimation = bind.buyButton.crossThroughAnimator
        ppBarAnimation = bind.ppSkeletonBar.crossThrough()

        if (hasNoTypeOneGoods) {
            // 只有 premium plus，不显示普通 tab
            bind.premiumTabItem.visibility = View.GONE
            applyHeaderTheme(true)
            autoSelectPlus = false
            return
        }

        bind.premiumplusTabItem.setOnClickListener {
            if (isBottomBarBusy) return@setOnClickListener
            bind.viewPager.setCurrentItem(1, true)
        }
        bind.premiumTabItem.setOnClickListener {
            if (isBottomBarBusy) return@setOnClickListener
            bind.viewPager.setCurrentItem(0, true)
        }
    }

    /**
     * The exit is reported before the observer is unbound. Billing cleanup runs only if initViews
     * got far enough to create billingRepository.
     */
    override fun onDestroy() {
        reportPageExit()
        premiumPageObserver.unbind(lifecycle)
        super.onDestroy()
        if (::billingRepository.isInitialized) {
            billingRepository.removeListener(purchaseUpdateListener)
            billingRepository.clearPendingState()
            billingRepository.clearQueryCallback(billingListener)
        }
    }

    /**
     * Plus plays the four decorative animations; the regular tier stops them and rewinds them to
     * frame 0. The header image is chosen by tier and by sale mode.
     */
    fun updateVisuals(isPlus: Boolean) {
        bind.buttonLeftRiv.changVisible(isPlus)
        bind.buttonRightRiv.changVisible(isPlus)

        bind.tabLeftRiv.changVisible(isPlus)
        bind.tabRightRiv.changVisible(isPlus)

        bind.headerStep.changVisible(isSaleMode())

        if (isPlus) {
            // 开启动画
            bind.buttonLeftRiv.playAnimation()
            bind.buttonRightRiv.playAnimation()

            bind.tabLeftRiv.playAnimation()
            bind.tabRightRiv.playAnimation()
        } else {
            // 停止动画
            bind.buttonLeftRiv.cancelAnimation()
            bind.buttonRightRiv.cancelAnimation()

            bind.tabLeftRiv.cancelAnimation()
            bind.tabRightRiv.cancelAnimation()

            // 重置到第一帧
            bind.buttonLeftRiv.setFrame(0)
            bind.buttonRightRiv.setFrame(0)
            bind.tabLeftRiv.setFrame(0)
            bind.tabRightRiv.setFrame(0)
        }

        bind.saleHeaderLayout.changVisible(isSaleMode())
        bind.headerTitle.changVisible(!isSaleMode())

        val header = if (isSaleMode()) R.drawable.bg_header_2_sale_new else R.drawable.bg_header_2_new
        val pplus = if (isSaleMode()) R.drawable.bg_header_3_sale_new else R.drawable.bg_header_3_new
        if (isPlus) {
            bind.headerImg.setImageResource(pplus)
            return
        }
        bind.headerImg.setImageResource(header)
    }

    /**
     * Snaps the pager to currentTab, then plays three animators in sequence. A 1000 ms animator
     * with no update listener acts as a pause, then 600 ms scroll out by offset from the snapped
     * position and 600 ms scroll back. Example: an offset of 500 nudges 500 px and returns, 2200
     * ms in all. The mask and the busy flag block taps until end or cancel, which resnap the page.
     */
    private fun animateToTab(offset: Int) {
        bind.viewPager.setCurrentItem(currentTab, false)

        val refX = bind.viewPager.scrollX
        val valueAnimator = ValueAnimator.ofInt(0, 1)
        valueAnimator.duration = 1000
        val valueAnimator2 = ValueAnimator.ofInt(0, offset)
        valueAnimator2.duration = 600
        valueAnimator2.addUpdateListener { animation ->
            val newValue: Int = animation.animatedValue as Int
            bind.viewPager.scrollTo(refX + newValue, 0)
        }
        val valueAnimator3 = ValueAnimator.ofInt(offset, 0)
        valueAnimator3.duration = 600
        valueAnimator3.addUpdateListener { animation ->
            val newValue: Int = animation.animatedValue as Int
            bind.viewPager.scrollTo(refX + newValue, 0)
        }
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(valueAnimator, valueAnimator2, valueAnimator3)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {
                bind.viewPager.setCurrentItem(currentTab, false)
                setBottomBarBusy(false)
                bind.viewPagerMask.visibility = View.GONE
            }

            override fun onAnimationEnd(animator: Animator) {
                bind.viewPager.setCurrentItem(currentTab, false)
                setBottomBarBusy(false)
                bind.viewPagerMask.visibility = View.GONE
            }

            override fun onAnimationStart(animator: Animator) {
                bind.viewPagerMask.visibility = View.VISIBLE
                setBottomBarBusy(true)
            }

            override fun onAnimationRepeat(animator: Animator) {}
        })
        animatorSet.start()
    }

    private fun setBottomBarBusy(busy: Boolean) {
        this.isBottomBarBusy = busy
    }

    /**
     * Reports once, when the visible bottom of the scroll view reaches the comparison table's
     * bottom; a contentBottom of 0 means the table is not laid out yet.
     */
    private fun checkBottomReached() {
        if (hasReportedScrollEnd) return

        val scrollBottom = bind.scrollView.scrollY + bind.scrollView.height
        val contentBottom = bind.introTable.bottom

        if (contentBottom > 0 && scrollBottom >= contentBottom) {
            hasReportedScrollEnd = true
            premiumPageObserver.setTableShowFlag(true)
        }
    }

    /**
     * If the pager already has a width and no pending layout, the hint is posted. Otherwise a
     * one-shot layout listener waits for a nonzero width, removes itself, then posts.
     */
    private fun scrollToPageWhenLaidOut(offset: Int) {
        if (bind.viewPager.width > 0 && !bind.viewPager.isLayoutRequested) {
            bind.viewPager.post {
                animateToTab(offset)
            }
            return
        }
        bind.viewPager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (bind.viewPager.width <= 0) return
                bind.viewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                bind.viewPager.post {
                    animateToTab(offset)
                }
            }
        })
    }

    /**
     * The header back icon and the system back both close the screen with finish(2).
     */
    private fun setupBackHandling() {
        bind.headerBar.setBackIconColor(requireColor(R.color.color100Black))
        bind.headerBar.setBackAction {
            finish(2)
        }
        onBackPressedDispatcher.addCallback { finish(2) }
    }

    private fun updateTabBadge(position: Int) {
        if (position == normalTab) {
            bind.introTable.setPremiumState(false)
        } else if (position == plusTab) {
            bind.introTable.setPremiumState(true)
        }
    }

    /**
     * Null when the plan's gid has no loaded details; otherwise the offer that matches the plan's
     * product key.
     */
    private fun findProductDetails(plan: SubscriptionPlan): ProductDetails.SubscriptionOfferDetails? {
        val details: ProductDetails = productDetailsMap[plan.gid] ?: return null
        return PremiumPurchaseManager.findMatchingOffer(plan.toProductKey(), details)
    }

    /**
     * The tag is the name reported to the observer on selection and on product switch.
     */
    private fun bindPriceLayoutClick(priceView: PriceLayout, productTag: String) {
        priceView.productTag = productTag
        priceView.setOnClickListener {
            onPriceItemClick(priceView)
        }
    }

    /**
     * Only the first call reports, so the initial tab is sent once, with tab-switch false.
     */
    private fun reportPageShown(currentPageType: Int) {
        if (lastPageType != null) return
        lastPageType = currentPageType
        premiumPageObserver.selectTab(toPageType(currentPageType))
        premiumPageObserver.updateTabSwitch(false)
    }

    /**
     * Before any report, this becomes the initial report; after that, only real changes are sent,
     * with tab-switch set to true.
     */
    private fun reportTabSwitch(currentPageType: Int) {
        val last = lastPageType
        if (last == null) {
            reportPageShown(currentPageType)
            return
        }
        if (last != currentPageType) {
            lastPageType = currentPageType
            premiumPageObserver.updateTabSwitch(true)
            premiumPageObserver.switchTab(toPageType(currentPageType))
        }
    }

    private fun toPageType(tabIndex: Int): PremiumPageObserver.Tab {
        return if (tabIndex == plusTab) {
            PremiumPageObserver.Tab.plus
        } else {
            PremiumPageObserver.Tab.p
        }
    }

    private fun reportPageExit() {
        if (exitReported) return
        exitReported = true
        premiumPageObserver.reportExitAt()
    }

    /**
     * Handles purchase results on the UI thread. Restore results (isGooglePlay true) with no
     * purchases show a payment-problem toast; otherwise the purchases go to verifyPurchases, and
     * an IOException there shows the verification error.
     */
    private fun createBillingListener(
        isGooglePlay: Boolean,
        couponCode: String?,
        execution: PurchaseExecution?
    ): BillingRepository.PurchasesCallback {
        return BillingRepository.PurchasesCallback { purchases ->
            runOnUiThread {
                Log.d("BillingRepository", "purchase callback send list")
                if (isGooglePlay && purchases.isEmpty()) {
                    showToast(R.string.payment_problem)
                    return@runOnUiThread
                }
                try {
                    verifyPurchases(purchases, isGooglePlay, couponCode, execution)
                } catch (e: IOException) {
                    e.printStackTrace()
                    showPriceErrorDialog()
                    setLoading(false)
                }
            }
        }
    }

    /**
     * Does nothing when only plus goods exist, since initAnimators has already applied the plus
     * theme.
     */
    private fun updateHeaderState(position: Int) {
        if (!hasNoTypeOneGoods) {
            if (position == normalTab) {
                applyHeaderTheme(false)
            } else if (position == plusTab) {
                applyHeaderTheme(true)
            }
        }
    }

    /**
     * Plus selects the right-hand tab background and shows its skeleton overlay. The regular tier
     * selects the left one and hides the overlay with invisible, which keeps its space. The
     * animations then follow the tier.
     */
    private fun applyHeaderTheme(isPlus: Boolean) {
        if (isPlus) {
            bind.tabLayout.setBackgroundResource(R.drawable.drawable_tab_header_right_new)
            bind.tvPremiumTab.background = null
            bind.tvPremiumTab.setTextColor(requireColor(R.color.colorWhite))

            bind.ppBgHolder.visible()
            bind.ppSkeletonView.visible()

            bind.tvPremiumplusTab.setTextColor(requireColor(R.color.color100Black))
        } else {
            bind.tvPremiumplusTab.setTextColor(requireColor(R.color.colorWhite))

            bind.ppBgHolder.invisible()
            bind.ppSkeletonView.invisible()

            bind.tabLayout.setBackgroundResource(R.drawable.drawable_tab_header_left_new)
            bind.tvPremiumTab.setBackgroundResource(R.drawable.drawable_tab_item_bg)
            bind.tvPremiumTab.setTextColor(requireColor(R.color.colorTextDark))
        }
        playHeaderAnimations(isPlus)
    }

    /**
     * Plus runs the tab and button animators and stops the upsell-bar one; the regular tier does
     * the reverse.
     */
    private fun playHeaderAnimations(isPlus: Boolean) {
        if (isPlus) {
            tabAnimation?.start()
            buttonAnimation?.start()
            ppBarAnimation?.cancel()
        } else {
            tabAnimation?.cancel()
            buttonAnimation?.cancel()
            ppBarAnimation?.start()
        }
    }

    private fun bindPriceClicks() {
        // 底部购买按钮
        bind.buyButton.setOnClickListener {
            onPriceLayoutClick()
        }
        // 单个价格点击 -> 设置标签进行绑定
        bindPriceLayoutClick(premiumPriceLayout.binding.oneMonth, "p1")
        bindPriceLayoutClick(premiumPriceLayout.binding.months, "p3")
        bindPriceLayoutClick(premiumPriceLayout.binding.year, "p12")

        bindPriceLayoutClick(premiumPlusPriceLayout.binding.oneMonth, "pp1")
        bindPriceLayoutClick(premiumPlusPriceLayout.binding.months, "pp6")
        bindPriceLayoutClick(premiumPlusPriceLayout.binding.year, "pp12")
    }

    private fun setupStatusHeader() {
        setStatusBarHeight(bind.step)

        // A countdown appears only for holiday and flash sales, clamped at 0. Example: a deadline
        // 90000 ms ahead starts at 90000, and one 5000 ms past starts at 0.
        val counterMillis: Long? = when (saleType) {
            SaleType.HOLIDAY -> DiscountManager.getInstance(this).discountEntity.requireCountDownTimeMills()
            SaleType.FLASH_SALE -> flashSaleManager.deadlineInMills - System.currentTimeMillis()
            else -> null
        }
        // 其它类型不显示倒计时
        counterMillis?.let {
            bind.saleTimer.root.visible()
            bind.saleTimer.countDown.startCountDown(it.coerceAtLeast(0L))
        }
        if (authInfo.userType == 1) {
            bind.headerTitle.setText(R.string.plus_title)
        }
    }

    /**
     * The arrow toggles the info text; it has an effect only while the info window shows.
     */
    private fun setupPriceClick() {
        bind.infoArrowBtn.setOnClickListener {
            if (isBottomBarHidden) expandBottomBar() else collapseBottomBar()
        }
    }

    /**
     * Writes the info window text; true applies highlight styling in the accent colour, and false
     * sets the text as it is.
     */
    private fun setHeaderText(text: String, isSpecialString: Boolean) {
        if (isSpecialString) {
            val spannableStringBuilder = HighlightTextUtil.buildStyledText(
                this,
                text,
                R.color.colorAccent,
                true
            )
            bind.infoTxt.text = spannableStringBuilder
            return
        }
        bind.infoTxt.text = StringUtils.emptyIfNull(text)
    }

    /**
     * Each feature adds one row to both lists under the same clickTag, so the two columns line up.
     * Some rows depend on intro-language support, the app language and character-lesson support.
     */
    private fun buildPageItems() {
        // 构建 premium / premium plus 两栏对比表的数据
        pageOneItems.clear()
        pageTwoItems.clear()

        pageOneItems.add(
            PurchaseItem(getString(R.string.library_system), 0, R.drawable.ic_checkmark, true, true).apply {
                showFirstText = true
                clickTag = "course"
            }
        )
        pageTwoItems.add(
            PurchaseItem(getString(R.string.library_system), R.drawable.ic_checkmark, R.drawable.ic_checkmark, true, true).apply {
                clickTag = "course"
            }
        )

        if (LessonHelper.isSupportedIntroLanguage()) {
            pageOneItems.add(
                PurchaseItem(getString(R.string.new_added_system), R.drawable.ic_close, R.drawable.ic_checkmark, false, true).apply {
                    clickTag = "tt"
                }
            )
            pageTwoItems.add(
                PurchaseItem(getString(R.string.new_added_system), R.drawable.ic_checkmark, R.drawable.ic_checkmark, true, true).apply {
                    clickTag = "tt"
                }
            )
        }
        val currentLanguage = LanguageUtils.getAppCurrentLanguage()

        pageOneItems.add(
            PurchaseItem(getString(R.string.ai_new_type), R.drawable.ic_close, R.drawable.ic_checkmark, false, true).apply {
                clickTag = "nsv"
            }
        )
        pageTwoItems.add(
            PurchaseItem(getString(R.string.ai_new_type), R.drawable.ic_checkmark, R.drawable.ic_checkmark, true, true).apply {
                clickTag = "nsv"
            }
        )

        pageOneItems.add(
            PurchaseItem(getString(R.string.pronunciation_accuracy_check), R.drawable.ic_close, R.drawable.ic_checkmark, false, true).apply {
                clickTag = "speak"
            }
        )
        pageTwoItems.add(
            PurchaseItem(getString(R.string.pronunciation_accuracy_check), R.drawable.ic_checkmark, R.drawable.ic_checkmark, true, true).apply {
                clickTag = "speak"
            }
        )

        // The refresh-zone rows are left out when the app language is it, id, in or ar.
        if (!setOf("it", "id", "in", "ar").contains(currentLanguage)) {
            pageOneItems.add(
                PurchaseItem(getString(R.string.learn_refresh_zone), R.drawable.ic_close, R.drawable.ic_checkmark, false, true).apply {
                    clickTag = "game"
                }
            )
            pageTwoItems.add(
                PurchaseItem(getString(R.string.learn_refresh_zone), R.drawable.ic_checkmark, R.drawable.ic_checkmark, true, true).apply {
                    clickTag = "game"
                }
            )
        }

        pageOneItems.add(
            PurchaseItem(getString(R.string.story_reading_system), R.drawable.ic_close, R.drawable.ic_close, false, false).apply {
                clickTag = "story"
            }
        )
        pageTwoItems.add(
            PurchaseItem(getString(R.string.story_reading_system), R.drawable.ic_close, R.drawable.ic_checkmark, false, true).apply {
                clickTag = "story"
            }
        )

        pageOneItems.add(
            PurchaseItem(getString(R.string.immersion_listening_system), R.drawable.ic_close, R.drawable.ic_close, false, false).apply {
                clickTag = "immerse"
            }
        )
        pageTwoItems.add(
            PurchaseItem(getString(R.string.immersion_listening_system), R.drawable.ic_close, R.drawable.ic_checkmark, false, true).apply {
                clickTag = "immerse"
            }
        )

        if (CharLessonManager.isSupportedLanguage(currentLanguage!!)) {
            pageOneItems.add(
                PurchaseItem(getString(R.string.character_random_loop), R.drawable.ic_close, R.drawable.ic_close, false, false).apply {
                    clickTag = "cc"
                }
            )
            pageTwoItems.add(
                PurchaseItem(getString(R.string.character_random_loop), R.drawable.ic_close, R.drawable.ic_checkmark, false, true).apply {
                    clickTag = "cc"
                }
            )
        }

        pageOneItems.add(
            PurchaseItem(getString(R.string.five_skill_practice), R.drawable.ic_close, R.drawable.ic_close, false, false).apply {
                clickTag = "support"
            }
        )
        pageTwoItems.add(
            PurchaseItem(getString(R.string.five_skill_practice), R.drawable.ic_close, R.drawable.ic_checkmark, false, true).apply {
                clickTag = "support"
            }
        )

        // Flags the last row of each list as isLastOne, and the last row whose isPremium is true
        // as isLastOneUnlock.
        pageOneItems.lastOrNull()?.isLastOne = true
        pageTwoItems.lastOrNull()?.isLastOne = true

        pageTwoItems.lastOrNull { it.isPremium }?.isLastOneUnlock = true
        pageOneItems.lastOrNull { it.isPremium }?.isLastOneUnlock = true

        bind.introTable.setProductLists(pageOneItems, pageTwoItems)
    }
}
