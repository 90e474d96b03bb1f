/*
 * Runs the subscription purchase screen for two tiers, Premium Plus on ViewPager page 0 and
 * Premium on page 1, with purchases made through Play Billing. onCreate builds the benefit lists,
 * then setUpData wires the tabs, price cards and billing client in a fixed order: product id maps
 * are filled from discount or flash-sale data before the billing client is asked for those ids.
 * Once the billing client connects, product details fill the price cards, and purchase updates are
 * sent to the server for verification before the screen moves on to a success screen. mTabState is
 * shared by the pager, tabs, benefit list and success screen to track which tier is showing. A
 * collapsible info window shows either a third-party payment link or a notice that billing is
 * unsupported.
 */
package com.teltatro.premium

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.teltatro.MainActivity
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.config.LanguageSupport
import com.teltatro.course.content.ContentLoader
import com.teltatro.data.bean.unproguard.PurchaseInfo
import com.teltatro.data.bean.unproguard.common.ThirdPartyPayment
import com.teltatro.data.business.GlobalDBManager
import com.teltatro.data.session.SessionManager
import com.teltatro.databinding.ActivityPremiumPurchaseBinding
import com.teltatro.immerse.items.IntroductionItem
import com.teltatro.lesson.features.LanguageFeatures
import com.teltatro.premium.adapters.PremiumPurchaseAdapter
import com.teltatro.ui.SignUpActivity
import com.teltatro.utils.AbTestManager
import com.teltatro.utils.DayCounter
import com.teltatro.utils.DensityUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.PurchaseSerializer
import com.teltatro.utils.RequestParamsBuilder
import com.teltatro.utils.SpanUtil
import com.teltatro.utils.TextFormatter
import com.teltatro.utils.bussiness.DiscountHelper
import com.teltatro.utils.bussiness.FlashSaleManager
import com.teltatro.utils.network.tasks.BaseTask
import com.teltatro.utils.network.tasks.ThirdPartyPaymentTask
import com.teltatro.utils.network.tasks.VerifyPurchaseTask
import com.teltatro.utils.tools.FontManager
import com.teltatro.utils.tools.PremiumStatusChecker
import com.teltatro.utils.tools.ToastHelper
import com.teltatro.views.adapters.SimpleViewPagerAdapter
import java.io.IOException

/**
 * Extends MainActivity, whose finish(Int) and startActivity(Intent, Int) overloads are used for
 * every exit from this screen.
 */
class PremiumPurchaseActivity2 : MainActivity() {
    /**
     * Read from extra_is_from_game in setUpData. When it is true and the user is not premium, the
     * screen opens on the Premium page instead of Premium Plus.
     */
    private var mIsFromGame = false

    /**
     * Equals the ViewPager index of the Premium Plus page, so it is passed straight to
     * setCurrentItem and compared with currentItem.
     */
    private val TAB_PREMIUM_PLUS = 0

    /**
     * Decides the layout: a premium user gets only the Premium Plus page and no tab switching. It
     * stays false if the status check throws IOException.
     */
    private var mIsPremiumUser = false

    /**
     * The first access inflates the layout and sets it as the content view, so bind must not be
     * touched before super.onCreate. In onCreate, initList is the first caller.
     */
    val bind: ActivityPremiumPurchaseBinding by lazy {
        DataBindingUtil.setContentView<ActivityPremiumPurchaseBinding>(this, R.layout.activity_premium_purchase)
    }

    private var mIsPremiumInfoLoaded = false

    private var mIsPremiumPlusInfoLoaded = false

    /**
     * True while the hint animation runs. Tab clicks are ignored meanwhile so setCurrentItem does
     * not compete with the scripted scrolling.
     */
    private var mIsAnimating = false

    /**
     * Each dialog field is built on first need and then reused for every later show.
     */
    private var mNoNetworkDialog: AlertDialog? = null

    private var mPurchaseFailedDialog: AlertDialog? = null

    private var mGuestDialog: AlertDialog? = null

    private var mPurchaseSucceedButOtherErrorDialog: AlertDialog? = null

    private lateinit var mGlobalDBManager: GlobalDBManager

    /**
     * Stored third-party payment record read from GlobalDBManager. Its link, state and
     * updateTimestamp drive the info window and what a tap on its text opens.
     */
    private var mThirdPartyPayment: ThirdPartyPayment? = null

    /**
     * Sampled once in setUpData. When true, the flash sale's map and id replace the regular
     * discount in getDiscountInfoMap and getSaleId.
     */
    private var isOnFlashSale = false

    // set while restoring purchases, so the verified purchase is sent as a restore
    private var isRenewing = false


    private lateinit var mAdapter: PremiumPurchaseAdapter

    private lateinit var mPremiumPriceLayout: TypedPriceLayout
    private lateinit var mPremiumPlusPriceLayout: TypedPriceLayout


    private lateinit var mPageAdapter: SimpleViewPagerAdapter
    private lateinit var billingClientLifecycle: BillingClientLifecycle

    /**
     * Equals the pager index of the Premium page, matching how onPageSelected maps any non-zero
     * position to this tier.
     */
    private val TAB_PREMIUM = 1

    /**
     * Current tier. The pager, switchProductState and gotoPurchaseSucceeded all read it, and the
     * success screen's extra_premium_code comes from it.
     */
    private var mTabState = TAB_PREMIUM_PLUS

    /**
     * Benefit rows for each tier, rebuilt by initList and handed to mAdapter by switchBenefitInfo.
     */
    private var mPremiumInfo: MutableList<IntroductionItem> = ArrayList()
    private var mPremiumPlusInfo: MutableList<IntroductionItem> = ArrayList()

    private var firstAnimate = true
    /**
     * Keyed by fixed tags such as key_immerse_product_en_1_month. Each value's gid is the product
     * id that is looked up in mTotalSkuMap.
     */
    private var mImmersionProductIdMap: Map<String, PremiumGoodsInfo> = LinkedHashMap()
    private var mGameProductIdMap: Map<String, PremiumGoodsInfo> = LinkedHashMap()
    /**
     * Maps a product id to its Play Billing details. onSkuDetailsReceived replaces the whole map
     * on each delivery.
     */
    private val mTotalSkuMap: MutableMap<String, ProductDetails> = LinkedHashMap()

    /**
     * Cleared for premium users, who never see the Premium page, so its prices and the hint
     * animation are skipped.
     */
    private var mIsNeedLoadPremiumSku: Boolean = true
    /**
     * Turned off by unSupportedGooglePlay. After that, buySubs and clickRestore return at once.
     */
    private var supportGooglePlay = true
    /**
     * A value of 1 turns on the third-party payment path in processStrategy and suppresses the
     * unsupported-billing window.
     */
    private var mPurchaseStrategy: Int = PremiumConfig.getPurchaseStrategy()

    private val mFlashSaleManager = FlashSaleManager()

    /**
     * Both flags start true, so showInfoWindow and hideInfoWindow do nothing until allowInfoWindow
     * clears the forbidden flag.
     */
    private var isWindowHidden = true
    private var isWindowForbidden = true

    /**
     * Opens the third-party payment link in whatever app handles ACTION_VIEW. Without a record or
     * a link nothing happens, and a missing handler is swallowed.
     */
    private fun clickThirdPay() {
        mThirdPartyPayment?.let {
            if (!TextUtils.isEmpty(it.link)) {
                try {
                    val uri = Uri.parse(it.link)
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
    }

    /**
     * Prompts a guest to sign up before buying or restoring. The positive button opens the sign-up
     * screen and then dismisses the dialog.
     */
    private fun createGuestDialog() {
        if (mGuestDialog == null) {
            val builder =
                AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom))
            builder.setMessage(R.string.info_premium_signup)
            builder.setPositiveButton(R.string.dosignup) { dialog, which -> onSignUpClick(dialog, which) }
            mGuestDialog = builder.create()
        }

        // The check comes after the build, so the dialog is kept for later but never shown on a
        // finishing activity, whose window may already be gone.
        if (isFinishing) return
        mGuestDialog!!.show()
        // An AlertDialog's buttons exist only after the dialog is shown, so the colour is applied
        // after show.
        mGuestDialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.colorGreen))
    }

    private fun onSignUpClick(dialog: DialogInterface, which: Int) {
        gotoCreateAccount()
        mGuestDialog!!.dismiss()
    }

    /**
     * Hides the loading overlay first. The dialog is not cancelable, so the only way out is OK,
     * which closes the screen with finish(2).
     */
    private fun createNoNetworkDialog() {
        isLoading(false)
        if (mNoNetworkDialog == null) {
            val builder =
                AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom))
            builder.setTitle(R.string.title_dialog_err)
            builder.setMessage(R.string.common_network_error)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.btn_ok) { dialog, which -> onNoNetworkOk(dialog, which) }
            mNoNetworkDialog = builder.create()
        }

        if (isFinishing) return
        mNoNetworkDialog!!.show()
        mNoNetworkDialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.colorGreen))
    }

    private fun onNoNetworkOk(dialog: DialogInterface, which: Int) {
        mNoNetworkDialog!!.dismiss()
        finish(2)
    }

    /**
     * Shown when Play reports a purchase but verification or serialization failed. The message
     * joins an error text with a restore hint.
     */
    private fun createPaymentSucceedButWithOtherErrorDialog() {
        if (mPurchaseSucceedButOtherErrorDialog == null) {
            val builder =
                AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom))
            builder.setTitle(R.string.title_dialog_err)
            builder.setMessage(
                resources.getString(R.string.error_info) + " " + resources.getString(R.string.restore_purchases_hint))
            builder.setPositiveButton(R.string.btn_ok) { dialog, which -> onOtherErrorOk(dialog, which) }
            mPurchaseSucceedButOtherErrorDialog = builder.create()
        }

        if (isFinishing) return
        mPurchaseSucceedButOtherErrorDialog!!.show()
        mPurchaseSucceedButOtherErrorDialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.colorGreen))
    }

    /**
     * Unlike the other error dialogs, OK keeps the screen open and scrolls it to the end before
     * dismissing.
     */
    private fun onOtherErrorOk(dialog: DialogInterface, which: Int) {
        bind.scrollView.fullScroll(View.FOCUS_DOWN)
        mPurchaseSucceedButOtherErrorDialog!!.dismiss()
    }

    /**
     * Used when a product or offer is missing, when the billing response is 4, or when launching
     * the purchase throws. OK closes the screen with finish(2).
     */
    private fun createPurchaseFailedDialog() {
        if (mPurchaseFailedDialog == null) {
            val builder =
                AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom))
            builder.setTitle(R.string.title_dialog_err)
            builder.setMessage(
                resources.getString(R.string.err_and_try) + " " + resources.getString(
                    R.string.premium_other_payment
                )
            )
            builder.setPositiveButton(R.string.btn_ok) { dialog, which -> onPurchaseFailedOk(dialog, which) }
            mPurchaseFailedDialog = builder.create()
        }

        if (isFinishing) return
        mPurchaseFailedDialog!!.show()
        mPurchaseFailedDialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.colorGreen))
    }

    private fun onPurchaseFailedOk(dialog: DialogInterface, which: Int) {
        mPurchaseFailedDialog!!.dismiss()
        finish(2)
    }

    /**
     * Forces the info window on and expanded with plain text, even if it was forbidden before.
     */
    private fun createUnsupportWindow() {
        allowInfoWindow()
        setInfoWindowData(
            resources.getString(R.string.common_google_play_unsupported_text) + " " + resources.getString(
                R.string.premium_other_payment), false
        )
        showInfoWindow()
    }

    /**
     * A one-off hint that scrolls the pager sideways and back so the user notices the neighbouring
     * card. firstAnimate blocks repeats, and onSkuDetailsReceived calls it only for non-premium
     * users.
     */
    private fun doAnimation() {
        if (!firstAnimate) {
            return
        }
        firstAnimate = false

        val value: Int
        var value2: Int
        value2 = if (mTabState == TAB_PREMIUM) {
            value = -DensityUtils.dip2px(37.5f)
            -500
        } else {
            value = 0
            500
        }

        // Animates 0 to 1 with no listener, so it only adds a one-second pause before the slide
        // starts.
        val animator0 = ValueAnimator.ofInt(0, 1)
        animator0.duration = 1000

        // For Premium Plus the scroll goes from 0 to 500 px over 600 ms, then animator2 brings it
        // back from 500 to 0. For Premium it goes from minus 37.5 dp (minus 75 px at density 2) to
        // minus 500 px and back.
        val animator1 = ValueAnimator.ofInt(value, value2)
        animator1.duration = 600
        animator1.addUpdateListener { valueAnimator ->
            onSlideUpdate(
                valueAnimator
            )
        }

        val animator2 = ValueAnimator.ofInt(value2, value)
        animator2.duration = 600
        animator2.addUpdateListener { valueAnimator ->
            onSlideBackUpdate(
                valueAnimator
            )
        }


        val set = AnimatorSet()
        set.playSequentially(animator0, animator1, animator2)
        // Start shows animationMask, which swallows taps through its empty click listener. End and
        // cancel both hide it and clear mIsAnimating, so an interrupted run still unlocks the
        // tabs.
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                mIsAnimating = false
                bind.animationMask.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
                mIsAnimating = false
                bind.animationMask.visibility = View.GONE
            }

            override fun onAnimationStart(animator: Animator) {
                bind.animationMask.visibility = View.VISIBLE
                mIsAnimating = true
            }
        })
        set.start()

    }

    private fun onSlideUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Int
        bind.viewPager.scrollTo(value, 0)
    }

    /**
     * Only strategy 1 loads third-party payment data. With any other value the info window stays
     * forbidden unless billing turns out to be unsupported.
     */
    private fun processStrategy() {
        if (mPurchaseStrategy == 1) {
            initThirdPartyPayment()
        }
    }

    private fun onSlideBackUpdate(valueAnimator: ValueAnimator) {
        val value2 = valueAnimator.animatedValue as Int
        bind.viewPager.scrollTo(value2, 0)
    }

    /**
     * HTML text goes through SpanUtil with green highlights, and plain text goes through
     * TextFormatter. In both cases the container height is fixed after the text's next layout.
     */
    private fun setInfoWindowData(text: String, isHTML: Boolean) {
        if (isHTML) {
            val spanHTML: SpannableStringBuilder = SpanUtil.createHighlightSpan(this, text, R.color.colorGreen, true)
            bind.infoText.text = spanHTML
        } else {
            bind.infoText.text = TextFormatter.format(text)
        }
        // The listener removes itself first, so the resize runs once per call rather than on every
        // layout pass. Example: text measured at 120 px with 84 dp equal to 168 px at density 2
        // gives an infoStep height of 288 px.
        bind.infoText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                bind.infoText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val contentHeight = bind.infoText.measuredHeight
                val totalHeightParam = bind.infoStep.layoutParams
                val padding = DensityUtils.dip2px(84f)
                totalHeightParam.height = contentHeight + padding
                bind.infoStep.layoutParams = totalHeightParam
            }
        })
    }

    private fun forbidInfoWindow() {
        isWindowForbidden = true
        bind.infoStep.visibility = View.GONE
        bind.infoLayout.visibility = View.GONE
    }

    /**
     * The order of calls matters: the database manager comes before processStrategy, the product
     * maps come before initPayHelper, initTabs sets mIsNeedLoadPremiumSku before billing data can
     * arrive, and the price layouts exist before their click handling is set.
     */
    private fun setUpData() {
        isLoading(true)

        mIsFromGame = intent.getBooleanExtra("extra_is_from_game", false)
        isOnFlashSale = mFlashSaleManager.isOnSale()
        try {
            // If the check throws, the user is treated as non-premium and both tiers are shown.
            mIsPremiumUser = PremiumStatusChecker.isPremiumUser(applicationContext)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        mGlobalDBManager = GlobalDBManager(this)
        initInfoWindow()
        processStrategy()
        initTitle()
        initTabs()
        initProductIds()
        // Builds the billing client request from the product maps that initProductIds has just
        // filled.
        initPayHelper()

        initHeaderBar()

        initTabContainer()

        // Both layouts are always created, even for premium users, because switchClickEvent and
        // initPriceLayouts touch both.
        mPremiumPriceLayout = TypedPriceLayout(this)
        mPremiumPlusPriceLayout = TypedPriceLayout(this)

        val productsList: MutableList<View> = ArrayList()
        mPageAdapter = SimpleViewPagerAdapter(productsList)
        bind.viewPager.adapter = mPageAdapter

        bind.viewPager.setClipChildren(false)

        initPriceLayouts()


        // A premium user gets a single page with equal 15 dp margins. Otherwise the 15/7.5 and
        // 7.5/15 margins leave a 15 dp gap between the two cards.
        if (mIsPremiumUser) {
            mPremiumPlusPriceLayout.setMargins(15f, 15f)
            mPremiumPlusPriceLayout.adjustWidth()
            productsList.add(mPremiumPlusPriceLayout)
            mPageAdapter.notifyDataSetChanged()
        } else {
            mPageAdapter.clearViews()
            mPremiumPlusPriceLayout.setMargins(15f, 7.5f)
            mPremiumPriceLayout.setMargins(7.5f, 15f)
            productsList.add(mPremiumPlusPriceLayout)
            productsList.add(mPremiumPriceLayout)
            mPageAdapter.notifyDataSetChanged()

            // While a page is not current, its price options are not clickable, so a tap on that
            // card reaches the card's own listener and swipes the pager to it.
            mPremiumPlusPriceLayout.setOnClickListener { v -> onPlusTabClick(v) }
            mPremiumPriceLayout.setOnClickListener { v -> onPremiumTabClick(v) }
        }



        // Page 0 becomes Premium Plus and any other page becomes Premium. The title, tab colours,
        // benefit list and clickable options are then switched to match.
        bind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    mTabState = TAB_PREMIUM_PLUS
                } else {
                    mTabState = TAB_PREMIUM
                }
                switchTitle(mTabState)
                switchTab(mTabState)
                switchBenefitInfo(mTabState)
                switchClickEvent(mTabState)
            }

        })

        // The listener is already attached, so moving to page 1 also runs onPageSelected. Setting
        // page 0 while already on page 0 fires no selection, so the click state is set explicitly
        // in every branch.
        if (!mIsPremiumUser) {
            if (mIsFromGame) {
                bind.viewPager.currentItem = 1
                switchClickEvent(TAB_PREMIUM)
            } else {
                bind.viewPager.currentItem = 0
                switchClickEvent(TAB_PREMIUM_PLUS)
            }
        } else {
            switchClickEvent(TAB_PREMIUM_PLUS)
        }

        // Empty listeners make the overlays consume taps, so the views beneath them cannot be used
        // while they are visible.
        bind.loadingView.setOnClickListener { }
        bind.animationMask.setOnClickListener { }

        bind.restoreButton.setOnClickListener { view -> onRestoreButtonClick(view) }
    }

    /**
     * A running flash sale takes precedence over the regular discount in choosing which product
     * ids are offered.
     */
    private fun getDiscountInfoMap(): Map<String, Int> {
        return if (isOnFlashSale) {
            mFlashSaleManager.saleInfoMap
        } else {
            DiscountHelper.getInstance(MainApplication.getContext()).discountInfo
        }
    }

    private fun onPlusTabClick(view: View) {
        if (bind.viewPager.currentItem != TAB_PREMIUM_PLUS) {
            bind.viewPager.setCurrentItem(TAB_PREMIUM_PLUS, true)
        }
    }

    /**
     * Uses the same precedence as getDiscountInfoMap: the flash sale id wins over the id of the
     * regular discount entity.
     */
    private fun getSaleId(): String {
        return if (isOnFlashSale) {
            mFlashSaleManager.saleId
        } else {
            DiscountHelper.getInstance(MainApplication.getContext()).discountEntity.id
        }
    }

    private fun onPremiumTabClick(view: View) {
        if (bind.viewPager.currentItem != TAB_PREMIUM) {
            bind.viewPager.setCurrentItem(TAB_PREMIUM, true)
        }
    }

    private fun gotoCreateAccount() {
        val intent = Intent(this, SignUpActivity::class.java)
        intent.putExtra("is_goto_HomeActivity_tag", false)
        startActivity(intent)
    }

    /**
     * Closes this screen and opens the success screen. extra_premium_code is 1 for Premium and 2
     * for Premium Plus, and the upgrade flag simply mirrors mIsPremiumUser.
     */
    private fun gotoPurchaseSucceeded() {
        finish(0)
        val intent = Intent(this, PurchaseSucceededActivity::class.java)
        if (mTabState == TAB_PREMIUM) {
            intent.putExtra("extra_premium_code", 1)
        } else if (mTabState == TAB_PREMIUM_PLUS) {
            intent.putExtra("extra_premium_code", 2)
        }

        if (mIsPremiumUser) {
            intent.putExtra("extra_is_upgrade_from_premium", true)
        } else {
            intent.putExtra("extra_is_upgrade_from_premium", false)
        }

        startActivity(intent, 2)
    }

    /**
     * Collapses the text with a ChangeBounds transition and points the arrow back down. It does
     * nothing while the window is forbidden.
     */
    private fun hideInfoWindow() {
        if (isWindowForbidden) {
            return
        }
        isWindowHidden = true
        bind.infoArrow.rotation = 0f
        TransitionManager.beginDelayedTransition(bind.infoLayout, ChangeBounds())
        bind.infoText.visibility = View.GONE
    }

    private fun onRestoreButtonClick(view: View) {
        clickRestore()
    }

    private fun initHeaderBar() {
        bind.backButton.setOnClickListener { view -> onHeaderBackClick(view) }
    }

    /**
     * Expands the text with a ChangeBounds transition and rotates the arrow 180 degrees. It does
     * nothing while the window is forbidden.
     */
    private fun showInfoWindow() {
        if (isWindowForbidden) {
            return
        }

        isWindowHidden = false
        bind.infoArrow.rotation = 180f
        TransitionManager.beginDelayedTransition(bind.infoLayout, ChangeBounds())
        bind.infoText.visibility = View.VISIBLE
    }

    private fun onHeaderBackClick(view: View) {
        finish(2)
    }

    /**
     * Swaps the shared adapter's data between the two prepared lists, so no rows are rebuilt on a
     * tab change.
     */
    private fun switchBenefitInfo(position: Int) {
        if (position == TAB_PREMIUM) {
            mAdapter.setList(mPremiumInfo)
        } else if (position == TAB_PREMIUM_PLUS) {
            mAdapter.setList(mPremiumPlusInfo)
        }
    }

    private fun initInfoWindow() {
        bind.infoHeader.setOnClickListener { v -> onInfoToggleClick(v) }
    }

    /**
     * Only the current tier's three options become clickable. This must run after
     * initPriceLayouts, because setOnClickListener makes a view clickable again.
     */
    private fun switchClickEvent(position: Int) {
        var premiumPlusTabEnabled = false
        var premiumTabEnabled = false

        if (position == TAB_PREMIUM) {
            premiumTabEnabled = true
        } else if (position == TAB_PREMIUM_PLUS) {
            premiumPlusTabEnabled = true
        }

        mPremiumPlusPriceLayout.mOneMonth.isClickable = premiumPlusTabEnabled
        mPremiumPlusPriceLayout.mMonths.isClickable = premiumPlusTabEnabled
        mPremiumPlusPriceLayout.mYear.isClickable = premiumPlusTabEnabled

        mPremiumPriceLayout.mOneMonth.isClickable = premiumTabEnabled
        mPremiumPriceLayout.mMonths.isClickable = premiumTabEnabled
        mPremiumPriceLayout.mYear.isClickable = premiumTabEnabled

    }

    private fun onInfoToggleClick(v: View) {
        if (isWindowHidden) {
            showInfoWindow()
        } else {
            hideInfoWindow()
        }
    }

    /**
     * Sets mTabState without moving the pager and shows the loading overlay if either tier's info
     * flag is still false. It does nothing once the activity is destroyed.
     */
    private fun switchProductState(position: Int) {

        if (activityIsDestroy()) {
            return
        }

        mTabState = position
        if (!mIsPremiumInfoLoaded) {
            isLoading(true)
        }

        if (!mIsPremiumPlusInfoLoaded) {
            isLoading(true)
        }

        switchTitle(position)
        switchTab(position)
        switchBenefitInfo(position)
    }

    /**
     * Fills both lists in the same row order. Optional rows depend on an A/B flag, on available
     * content and on the app language, and the fixed rows follow them.
     */
    private fun initList() {
        mPremiumInfo.clear()
        mPremiumPlusInfo.clear()
        if (AbTestManager.getInstance(LanguageUtils.getAppCurrentLanguage())
                .isEnabled("cat2_main")
        ) {
            mPremiumInfo.add(IntroductionItem(true, getString(R.string.premium_benefit_4)))
            mPremiumPlusInfo.add(IntroductionItem(true, getString(R.string.premium_benefit_4)))
        }
        if (ContentLoader.hasContent()) {
            mPremiumInfo.add(IntroductionItem(true, getString(R.string.premium_benefit_5)))
            mPremiumPlusInfo.add(IntroductionItem(true, getString(R.string.premium_benefit_5)))
        }

        val appLang = LanguageUtils.getAppCurrentLanguage()

        if (appLang == "vi") {
            mPremiumInfo.add(IntroductionItem(true, getString(R.string.premium_benefit_7)))
            mPremiumPlusInfo.add(IntroductionItem(true, getString(R.string.premium_benefit_7)))
        }
        mPremiumInfo.add(IntroductionItem(true, getString(R.string.premium_benefit_0)))
        mPremiumPlusInfo.add(IntroductionItem(true, getString(R.string.premium_benefit_0)))
        mPremiumInfo.add(IntroductionItem(true, getString(R.string.premium_benefit_1)))
        mPremiumPlusInfo.add(IntroductionItem(true, getString(R.string.premium_benefit_1)))
        // From here on the shared rows carry false in the Premium list but true in the Premium
        // Plus list, which marks what sets the two tiers apart.
        if (LanguageSupport.isAvailable(appLang)) {
            mPremiumInfo.add(IntroductionItem(false, getString(R.string.premium_benefit_8)))
            mPremiumPlusInfo.add(IntroductionItem(true, getString(R.string.premium_benefit_8)))
        }
        if (LanguageFeatures.isSupported(appLang)) {
            mPremiumInfo.add(IntroductionItem(false, getString(R.string.premium_benefit_9)))
            mPremiumPlusInfo.add(IntroductionItem(true, getString(R.string.premium_benefit_9)))
        }
        mPremiumInfo.add(IntroductionItem(false, getString(R.string.premium_benefit_2)))
        mPremiumPlusInfo.add(IntroductionItem(true, getString(R.string.premium_benefit_2)))

        mPremiumInfo.add(IntroductionItem(false, getString(R.string.premium_benefit_3)))
        mPremiumPlusInfo.add(IntroductionItem(true, getString(R.string.premium_benefit_3)))

        // The adapter starts on the Premium Plus list, and switchBenefitInfo replaces that list
        // once the starting tier is known.
        mAdapter = PremiumPurchaseAdapter(this, mPremiumPlusInfo)
        bind.benefitList.adapter = mAdapter
    }

    /**
     * Fills one tier's three price cards from mTotalSkuMap. Premium uses 1m, 3m and 12m base
     * plans, and Premium Plus uses 1m, 6m and 12m, with mMonths holding the middle plan.
     */
    private fun switchSubsSkuView(position: Int) {
        if (position == TAB_PREMIUM) {
            // Each lookup chains tag to gid to ProductDetails to the first offer whose basePlanId
            // matches. A gap anywhere in the chain gives null.
            val productDetails1M = mGameProductIdMap["productIdTag1"]
                ?.gid?.let { mTotalSkuMap[it] }
                ?.subscriptionOfferDetails?.firstOrNull { it.basePlanId == "1m" }
            val productDetails3M = mGameProductIdMap["productIdTag3"]
                ?.gid?.let { mTotalSkuMap[it] }
                ?.subscriptionOfferDetails?.firstOrNull { it.basePlanId == "3m" }
            val productDetails12M = mGameProductIdMap["productIdTag12"]
                ?.gid?.let { mTotalSkuMap[it] }
                ?.subscriptionOfferDetails?.firstOrNull { it.basePlanId == "12m" }
            val productDetails12MOriginal = mGameProductIdMap["productIdTag12_original"]
                ?.gid?.let { mTotalSkuMap[it] }
                ?.subscriptionOfferDetails?.firstOrNull { it.basePlanId == "12m" }

            // A missing plan shows the failure dialog and returns, leaving the later cards
            // unfilled and the loading overlay up until the dialog's OK closes the screen.
            if (productDetails1M == null) {
                createPurchaseFailedDialog()
                return
            }


            mPremiumPriceLayout.mOneMonth.productDetails = mGameProductIdMap["productIdTag1"]?.gid?.let { mTotalSkuMap[it] }
            mPremiumPriceLayout.mOneMonth.offerToken =
                productDetails1M.offerToken
            mPremiumPriceLayout.mOneMonth.setPaymentMethod(getString(R.string.one_month))
            // The shown price is the first pricing phase of the chosen offer.
            mPremiumPriceLayout.mOneMonth.setPrice(
                productDetails1M.pricingPhases
                    .pricingPhaseList[0].formattedPrice
            )

            if (productDetails3M == null) {
                createPurchaseFailedDialog()
                return
            }

            mPremiumPriceLayout.mMonths.productDetails = mGameProductIdMap["productIdTag3"]?.gid?.let { mTotalSkuMap[it] }
            mPremiumPriceLayout.mMonths.offerToken =
                productDetails3M.offerToken
            mPremiumPriceLayout.mMonths.setPaymentMethod(getString(R.string.three_month))
            mPremiumPriceLayout.mMonths.setPrice(
                productDetails3M.pricingPhases
                    .pricingPhaseList[0].formattedPrice
            )

            if (productDetails12M == null) {
                createPurchaseFailedDialog()
                return
            }

            mPremiumPriceLayout.mYear.productDetails = mGameProductIdMap["productIdTag12"]?.gid?.let { mTotalSkuMap[it] }
            mPremiumPriceLayout.mYear.offerToken =
                productDetails12M.offerToken
            mPremiumPriceLayout.mYear.setPaymentMethod(getString(R.string.one_year))
            // On a discounted product the discount badge and original-price slot are shown. The
            // original price is filled only when the _original product also resolved.
            if (DiscountHelper.isGameProductDiscounted(mGameProductIdMap["productIdTag12"]?.gid)) {
                mPremiumPriceLayout.mYear.showDiscount(true)
                mPremiumPriceLayout.mYear.showOriginalPrice(true)
                if (productDetails12MOriginal != null) {
                    mPremiumPriceLayout.mYear.setOriginalPrice(
                        productDetails12MOriginal.pricingPhases
                            .pricingPhaseList[0].formattedPrice
                    )
                }
            }
            mPremiumPriceLayout.mYear.setPrice(
                productDetails12M.pricingPhases
                    .pricingPhaseList[0].formattedPrice
            )

        } else if (position == TAB_PREMIUM_PLUS) {
            // Same steps as the Premium branch, using the immerse keys and the 6m plan for the
            // middle card.
            val productDetails1M = mImmersionProductIdMap["key_immerse_product_en_1_month"]
                ?.gid?.let { mTotalSkuMap[it] }
                ?.subscriptionOfferDetails?.firstOrNull { it.basePlanId == "1m" }
            val productDetails6M = mImmersionProductIdMap["key_immerse_product_en_6_month"]
                ?.gid?.let { mTotalSkuMap[it] }
                ?.subscriptionOfferDetails?.firstOrNull { it.basePlanId == "6m" }
            val productDetails12M = mImmersionProductIdMap["key_immerse_product_en_12_month"]
                ?.gid?.let { mTotalSkuMap[it] }
                ?.subscriptionOfferDetails?.firstOrNull { it.basePlanId == "12m" }

            val productDetails6MOriginal = mImmersionProductIdMap["key_immerse_product_en_6_month_original"]
                ?.gid?.let { mTotalSkuMap[it] }
                ?.subscriptionOfferDetails?.firstOrNull { it.basePlanId == "6m" }
            val productDetails12MOriginal = mImmersionProductIdMap["key_immerse_product_en_12_month_original"]
                ?.gid?.let { mTotalSkuMap[it] }
                ?.subscriptionOfferDetails?.firstOrNull { it.basePlanId == "12m" }

            if (productDetails1M == null) {
                createPurchaseFailedDialog()
                return
            }


            mPremiumPlusPriceLayout.mOneMonth.productDetails = mImmersionProductIdMap["key_immerse_product_en_1_month"]?.gid?.let { mTotalSkuMap[it] }
            mPremiumPlusPriceLayout.mOneMonth.offerToken =
                productDetails1M.offerToken
            mPremiumPlusPriceLayout.mOneMonth.setPaymentMethod(getString(R.string.one_month))
            mPremiumPlusPriceLayout.mOneMonth.setPrice(
                productDetails1M.pricingPhases
                    .pricingPhaseList[0].formattedPrice
            )

            if (productDetails6M == null) {
                createPurchaseFailedDialog()
                return
            }

            mPremiumPlusPriceLayout.mMonths.productDetails = mImmersionProductIdMap["key_immerse_product_en_6_month"]?.gid?.let { mTotalSkuMap[it] }
            mPremiumPlusPriceLayout.mMonths.offerToken =
                productDetails6M.offerToken
            mPremiumPlusPriceLayout.mMonths.setPaymentMethod(getString(R.string.six_month))
            if (DiscountHelper.isImmerseProductDiscounted(mImmersionProductIdMap["key_immerse_product_en_6_month"]?.gid)) {
                mPremiumPlusPriceLayout.mMonths.showDiscount(true)
                mPremiumPlusPriceLayout.mMonths.showOriginalPrice(true)
                if (productDetails6MOriginal != null) {
                    mPremiumPlusPriceLayout.mMonths.setOriginalPrice(
                        productDetails6MOriginal.pricingPhases
                            .pricingPhaseList[0].formattedPrice
                    )
                }
            }
            mPremiumPlusPriceLayout.mMonths.setPrice(
                productDetails6M.pricingPhases
                    .pricingPhaseList[0].formattedPrice
            )

            if (productDetails12M == null) {
                createPurchaseFailedDialog()
                return
            }


            mPremiumPlusPriceLayout.mYear.productDetails = mImmersionProductIdMap["key_immerse_product_en_12_month"]?.gid?.let { mTotalSkuMap[it] }
            mPremiumPlusPriceLayout.mYear.offerToken =
                productDetails12M.offerToken
            mPremiumPlusPriceLayout.mYear.setPaymentMethod(getString(R.string.one_year))

            if (DiscountHelper.isImmerseProductDiscounted(mImmersionProductIdMap["key_immerse_product_en_12_month"]?.gid)) {
                mPremiumPlusPriceLayout.mYear.showDiscount(true)
                mPremiumPlusPriceLayout.mYear.showOriginalPrice(true)
                if (productDetails12MOriginal != null) {
                    mPremiumPlusPriceLayout.mYear.setOriginalPrice(
                        productDetails12MOriginal.pricingPhases
                            .pricingPhaseList[0].formattedPrice
                    )
                }
            }
            mPremiumPlusPriceLayout.mYear.setPrice(
                productDetails12M.pricingPhases
                    .pricingPhaseList[0].formattedPrice
            )
        }

        // Reached only when all three plans of the tier resolved.
        isLoading(false)
    }

    /**
     * Result codes 1, 2 and 3 mark billing as unsupported, and 4 shows the purchase failure
     * dialog. Every code hides the loading overlay.
     */
    private fun onBillingResponse(result: Int, message: String) {
        isLoading(false)
        if (result == 1 || result == 2 || result == 3) {
            unSupportedGooglePlay()
        } else if (result == 4) {
            createPurchaseFailedDialog()
        }
    }

    /**
     * On a finishing activity it returns before the toast and leaves the loading overlay
     * unchanged.
     */
    private fun toastAndCloseLoading(res: Int) {
        if (isFinishing) {
            return
        }
        ToastHelper.makeText(this, res, Toast.LENGTH_SHORT).show()
        isLoading(false)
    }

    /**
     * Collects the gids of both maps, each deduplicated within its own map, and gets the billing
     * client from the application. Adding it as a lifecycle observer ties its connection to this
     * activity.
     */
    private fun initPayHelper() {
        val allSkuIds: MutableList<String> = ArrayList()
        allSkuIds.addAll(mImmersionProductIdMap.values.map { it.gid }.toSet())
        allSkuIds.addAll(mGameProductIdMap.values.map { it.gid }.toSet())
        billingClientLifecycle = (application as MainApplication).getBillingClientLifecycle(allSkuIds)
        billingClientLifecycle.callback = { result, message -> onBillingResponse(result, message) }
        // Data observers are attached only after the connection succeeds, so no product or
        // purchase data is read before then.
        billingClientLifecycle.onConnected = { observeBillingData() }
        lifecycle.addObserver(billingClientLifecycle)
    }


    private fun switchTitle(position: Int) {
        if (position == TAB_PREMIUM) {
            bind.benefitTitle.setText(R.string.info_premium_benefit_title)
        } else if (position == TAB_PREMIUM_PLUS) {
            bind.benefitTitle.setText(R.string.info_premiumplus_benefit_title)
        }
    }

    /**
     * Both LiveData sources are observed with this activity as owner, so delivery stops when the
     * activity is destroyed.
     */
    private fun observeBillingData() {

        Log.d("BillingLifecycle", "on ADD OBSERVER")
        billingClientLifecycle.skusWithSkuDetails.observe(this) { stringSkuDetailsMap ->
            onSkuDetailsReceived(stringSkuDetailsMap)
        }

        billingClientLifecycle.purchases.observe(this) { purchases ->
            onPurchasesUpdated(purchases)
        }

    }

    /**
     * Fills Premium Plus first because every user sees it. Premium cards and the hint animation
     * follow only for non-premium users.
     */
    private fun onSkuDetailsReceived(stringSkuDetailsMap: Map<String, ProductDetails>) {

        Log.d("BillingLifecycle", "skusWithSkuDetails send sku")
        mTotalSkuMap.clear()
        mTotalSkuMap.putAll(stringSkuDetailsMap)
        switchSubsSkuView(TAB_PREMIUM_PLUS)
        if (mIsNeedLoadPremiumSku) {
            switchSubsSkuView(TAB_PREMIUM)
            doAnimation()
        }
    }

    /**
     * With strategy 1 the info window is left to the third-party payment path. With any other
     * strategy the unsupported-billing notice is shown.
     */
    private fun unSupportedGooglePlay() {
        supportGooglePlay = false
        isLoading(false)
        if (mPurchaseStrategy != 1) {
            createUnsupportWindow()
        }
    }


    /**
     * Every purchase list from the billing client, whether from a new purchase or a restore query,
     * goes to server verification. A serialization IOException shows the
     * purchase-succeeded-with-error dialog.
     */
    private fun onPurchasesUpdated(purchases: List<Purchase>) {
        Log.d("BillingLifecycle", "purchases send list")
        try {
            buyPurchaseSucceeded(purchases)
        } catch (e: IOException) {
            e.printStackTrace()
            createPaymentSucceedButWithOtherErrorDialog()
            isLoading(false)
        }
    }

    /**
     * Re-reads the stored record. State 1 shows the payments text highlighted as HTML, any other
     * state hides the window, and a null record leaves it as it is.
     */
    private fun updateThirdPartyPayment() {
        mThirdPartyPayment = mGlobalDBManager.thirdPartyPayment
        if (mThirdPartyPayment != null) {
            if (mThirdPartyPayment!!.state == 1) {
                allowInfoWindow()
                val text = resources.getString(R.string.info_payments_page)
                setInfoWindowData(text, true)
                showInfoWindow()
            } else {
                forbidInfoWindow()
            }

        }
    }

    /**
     * Gives each of the six price options the same purchase handler, which reads whatever product
     * and offer switchSubsSkuView put on that option.
     */
    private fun initPriceLayouts() {

        bindPriceClick(mPremiumPriceLayout.mOneMonth)
        bindPriceClick(mPremiumPriceLayout.mMonths)
        bindPriceClick(mPremiumPriceLayout.mYear)
        bindPriceClick(mPremiumPlusPriceLayout.mOneMonth)
        bindPriceClick(mPremiumPlusPriceLayout.mMonths)
        bindPriceClick(mPremiumPlusPriceLayout.mYear)
    }


    private fun bindPriceClick(layout: PriceLayout) {
        layout.setOnClickListener { v -> onPriceLayoutClick(layout, v) }
    }

    /**
     * Does nothing until switchSubsSkuView has set both the product details and the offer token
     * for this option.
     */
    private fun onPriceLayoutClick(layout: PriceLayout, v: View) {
        val pd = layout.productDetails
        val token: String? = layout.offerToken
        if (pd != null && token != null) {
            buySubs(pd, token)
        }
    }

    /**
     * Both maps come from the same discount map, so the two tiers always reflect the same sale or
     * discount.
     */
    private fun initProductIds() {
        val map = getDiscountInfoMap()
        mImmersionProductIdMap = DiscountHelper.getImmersePurchaseProductIdsByDiscoutInfo(map)
        mGameProductIdMap = DiscountHelper.getGameProductIdsByDiscountInfo(map)
    }

    /**
     * Sets the starting tier state, but only when the pager will also start on Premium, matching
     * the page choice made at the end of setUpData.
     */
    private fun initTabContainer() {
        if (mIsFromGame && !mIsPremiumUser) {
            switchProductState(TAB_PREMIUM)
        } else {
            switchProductState(TAB_PREMIUM_PLUS)
        }
    }

    /**
     * Premium users lose the Premium tab and get a gold Premium Plus tab without click handling.
     * Others get click handlers on both tabs.
     */
    private fun initTabs() {
        if (mIsPremiumUser) {
            bind.premiumTab.visibility = View.GONE
            bind.premiumPlusTab.setBackgroundResource(R.drawable.bg_gold_22dp_radius)
            mIsNeedLoadPremiumSku = false
        } else {
            bind.premiumPlusTab.setOnClickListener { v -> onLeftTabClick(v) }
            bind.premiumTab.setOnClickListener { v -> onRightTabClick(v) }
        }

    }

    /**
     * Page changes from the tabs are refused while the hint animation is running.
     */
    private fun onLeftTabClick(v: View) {
        if (mIsAnimating) {
            return
        }
        bind.viewPager.setCurrentItem(0, true)
    }

    private fun onRightTabClick(v: View) {
        if (mIsAnimating) {
            return
        }
        bind.viewPager.setCurrentItem(1, true)
    }


    /**
     * Uses the stored record if it is under 30 minutes old. Otherwise it runs
     * ThirdPartyPaymentTask and re-reads the store on result, on no network and on failure, so a
     * stale record can still be shown.
     */
    private fun initThirdPartyPayment() {
        mThirdPartyPayment = mGlobalDBManager.thirdPartyPayment
        bind.infoText.setOnClickListener { v -> onThirdPartyPayClick(v) }
        if (isThirdPartyPaymentValid()) {
            updateThirdPartyPayment()
        } else {
            val task: BaseTask = ThirdPartyPaymentTask(this@PremiumPurchaseActivity2)
            task.setTaskListener(object : BaseTask.SyncTaskListener {
                override fun onResult(result: BaseTask.SyncResult?) {
                    updateThirdPartyPayment()
                }

                override fun onNoNetwork() {
                    updateThirdPartyPayment()
                }

                override fun onFailure() {
                    updateThirdPartyPayment()
                }

                override fun onCancel() {

                }
            })
            task.execute()
        }
    }

    private fun onThirdPartyPayClick(v: View) {
        clickThirdPay()
    }

    /**
     * Chooses the header content. An active discount wins over a flash sale, which wins over the
     * premium-user title, and the default title is left otherwise.
     */
    private fun initTitle() {

        FontManager.getInstance(this).applyTypeface(bind.titleText)
        FontManager.getInstance(this).applyTypeface(bind.discountLabel)
        FontManager.getInstance(this).applyTypeface(bind.remainingDaysText)

        if (DiscountHelper.isDiscountActive()) {
            bind.titleText.visibility = View.GONE
            bind.discountLabel.visibility = View.VISIBLE
            bind.remainingDaysText.visibility = View.VISIBLE

            val discountEntity = DiscountHelper.getInstance(this).discountEntity
            val day = DayCounter.getInstance().daysUntil(discountEntity.deadline)
            // One day uses the singular string. Any other count is formatted into days_remaining,
            // so 3 days fills the template with 3.
            bind.remainingDaysText.text = if (day == 1) {
                resources.getString(R.string.one_day_remaining)
            } else {
                val tmpl = resources.getString(R.string.days_remaining)
                String.format(tmpl, day)
            }
        } else if (isOnFlashSale) {
            bind.titleText.visibility = View.GONE
            bind.discountLabel.visibility = View.VISIBLE
            bind.flashSaleLayout.visibility = View.VISIBLE
            // The countdown gets the milliseconds left until the flash sale deadline, measured at
            // the time this screen opens.
            val remainMillis = mFlashSaleManager.deadlineInMills - System.currentTimeMillis()

            bind.countdownView.startCountdown(remainMillis)
        } else if (mIsPremiumUser) {

            bind.titleText.setText(R.string.label_go_premiumplus)
        }

    }

    private fun isLoading(show: Boolean) {
        // The overlay's empty click listener blocks touches while it is visible.
        bind.loadingView.visibility = if (show) View.VISIBLE else View.GONE
    }

    // cached third party payment info is trusted for 30 minutes
    private fun isThirdPartyPaymentValid(): Boolean {
        if (mThirdPartyPayment != null) {
            val updateStamp = mThirdPartyPayment!!.updateTimestamp
            val stamp = System.currentTimeMillis() / 1000
            // Times are in seconds. With now at 1,000,000 and updateTimestamp at 999,000 the gap
            // of 1,000 passes. A gap of 2,000, or a timestamp later than now, fails.
            if (stamp - updateStamp <= 1800L && updateStamp <= stamp) {
                return true
            }
        }
        return false
    }

    /**
     * Recolours the tabs so the selected one has the selected background and white text. Premium
     * users have no second tab, so nothing is changed for them.
     */
    private fun switchTab(position: Int) {
        if (mIsPremiumUser) {
            return
        }

        if (position == TAB_PREMIUM) {
            bind.premiumTab.setBackgroundResource(R.drawable.bg_right_select_purchase)
            bind.premiumTabText.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))

            bind.premiumPlusTab.setBackgroundResource(R.drawable.bg_left_default_purchase)
            bind.premiumPlusTabText.setTextColor(ContextCompat.getColor(this, R.color.colorGolden))

        } else if (position == TAB_PREMIUM_PLUS) {
            bind.premiumTab.setBackgroundResource(R.drawable.bg_right_default_purchase)
            bind.premiumTabText.setTextColor(ContextCompat.getColor(this, R.color.colorGolden))

            bind.premiumPlusTab.setBackgroundResource(R.drawable.bg_left_select_purchase)
            bind.premiumPlusTabText.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        }
    }

    /**
     * Clears the forbidden flag so show and hide take effect, and makes both containers visible.
     */
    private fun allowInfoWindow() {
        isWindowForbidden = false
        bind.infoStep.visibility = View.VISIBLE
        bind.infoLayout.visibility = View.VISIBLE
    }

    /**
     * Sends the purchases to the server through VerifyPurchaseTask, marked as a restore if a
     * restore started them. Only a result code of "0" counts as verified.
     */
    @Throws(IOException::class)
    private fun buyPurchaseSucceeded(purchases: List<Purchase>) {
        isLoading(true)

        val purchaseInfo: PurchaseInfo = PurchaseInfo.convertPurchase2Info(purchases, isRenewing)
        purchaseInfo.is_restore = isRenewing

        // The restore flag is used for one delivery only, so a later regular purchase is not sent
        // as a restore.
        if (isRenewing) {
            isRenewing = false
        }

        val task: BaseTask = VerifyPurchaseTask(applicationContext)
        task.setTaskListener(object : BaseTask.SyncTaskListener {
            override fun onResult(result: BaseTask.SyncResult?) {

                if (result != null && result.code == "0") {
                    gotoPurchaseSucceeded()
                } else {
                    createPaymentSucceedButWithOtherErrorDialog()
                }
                isLoading(false)
            }

            // The no-network dialog hides the loading overlay and then closes the screen when its
            // OK button is pressed.
            override fun onNoNetwork() {
                createNoNetworkDialog()
            }

            // A failure only hides the loading overlay, and no message is shown.
            override fun onFailure() {
                isLoading(false)
            }

            override fun onCancel() {

            }
        })
        task.execute(RequestParamsBuilder.build(PurchaseSerializer.toJson(purchaseInfo), 1, this@PremiumPurchaseActivity2))
    }

    /**
     * Checked in order: billing support, then guest session, which asks for sign-up. Any exception
     * from starting the flow shows the failure dialog and hides the loading overlay.
     */
    private fun buySubs(details: ProductDetails, token: String) {

        if (!supportGooglePlay) {
            return
        }

        if (SessionManager.getInstance(this).sessionIsGuest) {
            createGuestDialog()
            return
        }
        try {
            isLoading(true)
            buySubscriptionPurchase(details, token)
        } catch (e: Exception) {
            createPurchaseFailedDialog()
            isLoading(false)
        }
    }

    /**
     * Starts the Play purchase for one product with the offer token of the chosen base plan.
     * Clearing isRenewing first keeps the resulting purchases from being sent as a restore.
     */
    private fun buySubscriptionPurchase(details: ProductDetails, token: String) {
        isRenewing = false
        val productTokenBuilders: MutableList<BillingFlowParams.ProductDetailsParams> = ArrayList()
        val paramBuilder: BillingFlowParams.ProductDetailsParams.Builder = BillingFlowParams.ProductDetailsParams.newBuilder()
        paramBuilder.setProductDetails(details)
        paramBuilder.setOfferToken(token)

        val pdp: BillingFlowParams.ProductDetailsParams = paramBuilder.build()
        productTokenBuilders.add(pdp)


        val billingParamsBuilder: BillingFlowParams.Builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(productTokenBuilders)

        val billingParams: BillingFlowParams = billingParamsBuilder.build()

        billingClientLifecycle.launchBillingFlow(this, billingParams)
    }

    /**
     * Sets the restore flag and asks the billing client for existing purchases. Its answer comes
     * back through the purchases LiveData to onPurchasesUpdated.
     */
    private fun clickRestore() {
        if (!supportGooglePlay) {
            return
        }

        if (SessionManager.getInstance(this).sessionIsGuest) {
            createGuestDialog()
            return
        }

        isLoading(true)
        isRenewing = true
        billingClientLifecycle.queryPurchases()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hides the status bar for the whole screen.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Must come before setUpData, because initTabContainer calls switchBenefitInfo, which
        // needs mAdapter from initList.
        initList()

        setUpData()
    }

    /**
     * The billing client comes from the application, so this activity's callback is detached.
     * isInitialized covers a destroy that happens before initPayHelper ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::billingClientLifecycle.isInitialized) {
            billingClientLifecycle.callback = null
        }

    }
}
