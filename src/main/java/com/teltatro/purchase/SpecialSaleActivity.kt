/*
 * Shows a time-limited RuStore subscription sale described by a SaleInfo from the launching
 * intent, and runs its purchase and restore flows. onCreate checks the payload and deadline, fills
 * the countdown or days label and the description, then hands the regular and sale product ids to
 * the pay client. The Product list that comes back fills productsById, and updatePriceViews then
 * shows both prices and wires the purchase and restore buttons. A purchase chains purchaseProduct,
 * onPurchaseResult, verifyPurchase and submitPurchases, while a restore goes from restorePurchases
 * straight to submitPurchases; the server task's result code chooses between the success page and
 * the restore hint. Errors end in one of four lazily built dialogs, three of which finish the
 * activity on OK, and setLoading toggles the progress overlay around each step.
 */
package com.teltatro.purchase

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import butterknife.BindView
import butterknife.ButterKnife
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.business.SaleDataManager
import com.teltatro.kotlin.sealed.SaleInfo
import com.teltatro.premium.PurchaseSucceededActivity
import com.teltatro.profile.view.HeaderBar
import com.teltatro.utils.common.ToastUtils
import com.teltatro.utils.http.task.HttpTask
import com.teltatro.utils.http.task.PurchaseVerifyTask
import com.teltatro.utils.DateUtils
import com.teltatro.views.ArcView
import com.teltatro.views.widgets.CountDownTextView
import com.teltatro.views.widgets.HCProgressBar
import com.teltatro.views.widgets.RCRelativeLayout
import com.zalsalix.ext.requireAttrColor
import java.util.ArrayList
import java.util.HashMap
import ru.rustore.sdk.pay.g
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

class SpecialSaleActivity : MainActivity() {

    /**
     * ButterKnife.bind in onCreate injects the views below, so they stay null until then and later
     * code dereferences them with !!.
     */
    @BindView(R.id.scroll_view)
    @JvmField
    var mScrollView: NestedScrollView? = null

    @BindView(R.id.header_layout)
    @JvmField
    var mHeaderLayout: LinearLayout? = null

    @BindView(R.id.info_card)
    @JvmField
    var mInfoCard: RCRelativeLayout? = null

    @BindView(R.id.text_layout)
    @JvmField
    var mTextLayout: LinearLayout? = null

    @BindView(R.id.arrow_in_card)
    @JvmField
    var mArrowInCard: ArcView? = null

    @BindView(R.id.product_name)
    @JvmField
    var mProductName: TextView? = null

    @BindView(R.id.product_price)
    @JvmField
    var mProductPrice: TextView? = null

    @BindView(R.id.product_used_price)
    @JvmField
    var mProductUsedPrice: TextView? = null

    @BindView(R.id.flash_sale_layout)
    @JvmField
    var mFlashSaleLayout: RCRelativeLayout? = null

    @BindView(R.id.header_priceoff_title)
    @JvmField
    var mHeaderPriceoffTitle: AppCompatTextView? = null

    @BindView(R.id.count_down)
    @JvmField
    var mCountDown: CountDownTextView? = null

    @BindView(R.id.remain_days)
    @JvmField
    var mRemainDays: AppCompatTextView? = null

    @BindView(R.id.main_desc)
    @JvmField
    var mMainDesc: TextView? = null

    @BindView(R.id.dot_1)
    @JvmField
    var mDot1: RCRelativeLayout? = null

    @BindView(R.id.note_1)
    @JvmField
    var mNote1: TextView? = null

    @BindView(R.id.dot_2)
    @JvmField
    var mDot2: RCRelativeLayout? = null

    @BindView(R.id.note_2)
    @JvmField
    var mNote2: TextView? = null

    @BindView(R.id.restore_layout)
    @JvmField
    var mRestoreLayout: RCRelativeLayout? = null

    @BindView(R.id.restore_btn)
    @JvmField
    var mRestoreBtn: RCRelativeLayout? = null

    @BindView(R.id.progress_bar)
    @JvmField
    var mProgressBar: HCProgressBar? = null

    @BindView(R.id.header_bar)
    @JvmField
    var headerBar: HeaderBar? = null

    @BindView(R.id.renew_detail)
    @JvmField
    var renewDetail: TextView? = null

    @BindView(R.id.step)
    @JvmField
    var step: View? = null

    @BindView(R.id.head_step)
    @JvmField
    var mHeadStep: View? = null

    /**
     * Running sum of vertical scroll deltas from the scroll listener; the deltas telescope, so it
     * follows the scroll position relative to where scrolling began.
     */
    private var scrollOffset = 0
    /**
     * Scroll distance in pixels at which the header bar becomes fully opaque; the listener clamps
     * scrollOffset to this value.
     */
    var maxScroll = 200
    private var saleInfo: SaleInfo? = null
    private var saleDataManager: SaleDataManager? = null
    private var restoreInProgress = false
    /**
     * Single client through which loadProducts, purchaseProduct, verifyPurchase and
     * restorePurchases make their calls.
     */
    private var payClient: g = g.e.a()

    /**
     * Holds the regular id first and the sale id second, as built by buildProductIds; loadProducts
     * copies the list before its call.
     */
    private val productIds: MutableList<String> = mutableListOf()
    /**
     * Products keyed by productId.value; updatePriceViews looks up both ids here and treats a
     * missing one as a failure.
     */
    private val productsById = HashMap<String, Product>()

    /**
     * Each dialog is built on first use and then reused, so its text and listeners are fixed when
     * it is created.
     */
    private var networkErrorDialog: AlertDialog? = null
    private var errorRetryDialog: AlertDialog? = null
    private var otherPaymentDialog: AlertDialog? = null
    private var restoreHintDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_special_sale)
        ButterKnife.bind(this)
        saleDataManager = SaleDataManager()
        setStatusBarHeight(mHeadStep)

        // Assigning flags replaces any existing paint flags with strike-through alone, so the
        // regular price is drawn crossed out beside the sale price.
        mProductUsedPrice!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        // A missing payload closes the screen at once; a payload of another type makes the cast
        // below throw ClassCastException.
        val payload = intent.getSerializableExtra("intent_payload")
        if (payload == null) {
            finish()
            return
        }
        saleInfo = payload as SaleInfo
        // The sale is marked as shown before the deadline check, so an expired sale is marked too.
        saleDataManager!!.setSaleShown(saleInfo!!.saleId, true)

        val deadline = saleInfo!!.deadline
        // deadline is in seconds, hence the division of the millisecond clock by 1000.
        val currentTime = System.currentTimeMillis() / 1000
        if (currentTime > deadline) {
            finish()
            return
        }

        mFlashSaleLayout!!.visibility = View.VISIBLE

        // Within 86,400 s the live countdown is used and takes milliseconds, e.g. a deadline 3,600
        // s away starts it at about 3,600,000 ms; otherwise the remaining days are shown.
        if (deadline - currentTime <= 24 * 60 * 60) {
            mRemainDays!!.visibility = View.GONE
            mCountDown!!.visibility = View.VISIBLE
            mCountDown!!.startCountDown(deadline * 1000 - System.currentTimeMillis())
        } else {
            mCountDown!!.visibility = View.GONE
            mRemainDays!!.visibility = View.VISIBLE
            // The deadline is formatted back into a date string because getRemainingDays takes a
            // String in this pattern; the singular text is used only when days is exactly 1.
            val deadlineDateTimeStr = DateUtils.format("yyyy-MM-dd HH:mm:ss", deadline * 1000)
            val days = DateUtils.getInstance().getRemainingDays(deadlineDateTimeStr)
            val value: String = if (days == 1) resources.getString(R.string.one_day_remaining) else String.format(
                resources.getString(
                    R.string.days_remaining
                ), days
            )
            mRemainDays!!.text = value
        }

        // For new subscribers a server product id of "p3" selects ad_3m_to_1y and any other id
        // ad_1m_to_1y; SaleInfo types not matched in this chain keep the layout's default
        // description.
        if (saleInfo is SaleInfo.NewSubscriberSaleInfo) {
            if ((saleInfo as SaleInfo.NewSubscriberSaleInfo).currentServerPId == "p3") {
                mMainDesc!!.setText(R.string.ad_3m_to_1y)
            } else {
                mMainDesc!!.setText(R.string.ad_1m_to_1y)
            }
        } else if (saleInfo is SaleInfo.ResubscribeSaleInfo) {
            mMainDesc!!.setText(R.string.ad_resub)
        } else if (saleInfo is SaleInfo.KeepSubscriptionSaleInfo) {
            mMainDesc!!.setText(R.string.ad_keepsub)
        }

        // The second dot and note are toggled together, so one never appears without the other.
        val showSecondNote: Boolean = saleInfo!!.showSecondNote()
        if (showSecondNote) {
            mDot2!!.visibility = View.VISIBLE
            mNote2!!.visibility = View.VISIBLE
        } else {
            mDot2!!.visibility = View.GONE
            mNote2!!.visibility = View.GONE
        }

        // Setting any listener, even an empty one, makes the progress bar clickable, so it
        // consumes taps made on it while loading.
        mProgressBar!!.setOnClickListener(EmptyClickListener())

        setStatusBarHeight(step)
        headerBar!!.setBackAction(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish(2)
            }
        })

        // The ids must be built before loadProducts, which copies productIds when it starts.
        buildProductIds()
        loadProducts()

        // The header fades in with scrolling: alpha = min(scrollOffset, maxScroll) / maxScroll *
        // 255, so 50 px gives 63 and 200 px or more gives 255, while the RGB comes from the theme
        // background.
        mScrollView!!.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val headerColor: Int = requireAttrColor(R.attr.colorAppBackground)
            scrollOffset += (scrollY - oldScrollY)
            val opt = Math.min(scrollOffset, maxScroll)
            val alpha = ((opt * 1.0f / maxScroll) * 255).toInt()
            val newHeaderColor = Color.argb(
                alpha,
                Color.red(headerColor),
                Color.green(headerColor),
                Color.blue(headerColor)
            )
            headerBar!!.setBackgroundColor(newHeaderColor)
        })

        // The shared renewal text names the Play Store; replace swaps every occurrence for RuStore
        // before display.
        val currentText =
            resources.getString(R.string.info_automatic_renewal_google).replace("Play Store", "RuStore")
        renewDetail?.text = currentText
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The lambda given to p receives the product list and the one given to n a Throwable. Either
     * path hides the overlay later, through updatePriceViews or through handleErrorCode.
     */
    private fun loadProducts() {
        setLoading(true)
        val ids = ArrayList<String>().apply { addAll(productIds) }
        payClient.b().a(ids.map { ProductId(it) }).p { products ->
            onProductsLoaded(products)
        }.n { throwable ->
            onProductsLoadFailed(throwable)
        }
    }

    /**
     * The map is rebuilt from scratch so products from an earlier load are dropped; if two
     * products share an id, the later one wins.
     */
    private fun onProductsLoaded(products: List<Product>) {
        val mapById = linkedMapOf<String, Product>()
        products.forEach { product ->
            mapById[product.productId.value] = product
        }
        productsById.clear()
        productsById.putAll(mapById)
        updatePriceViews()
    }

    /**
     * Every failure maps to code 1, which offers another payment method and closes the screen on
     * OK.
     */
    private fun onProductsLoadFailed(t: Throwable) {
        showPurchaseError(1)
    }

    /**
     * Each id is a product id with the base plan id appended. updatePriceViews rebuilds the same
     * strings for its lookups, so both places must keep this form.
     */
    private fun buildProductIds() {
        productIds.clear()
        productIds.add(saleInfo!!.originProductId + saleInfo!!.basePlanID)
        productIds.add(saleInfo!!.saleProductId + saleInfo!!.basePlanID)
    }

    private fun setLoading(loading: Boolean) {
        mProgressBar!!.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun showToast(messageId: Int) {
        if (isFinishing) return // 页面都已经退出了就不需要在提示了
        ToastUtils.makeText(this, messageId, Toast.LENGTH_SHORT).show()
        setLoading(false)
    }

    /**
     * If either product is absent, the error dialog appears and the overlay stays visible, because
     * this path never hides it; OK then finishes the activity.
     */
    private fun updatePriceViews() {
        val productId = saleInfo!!.originProductId + saleInfo!!.basePlanID
        val saleProductId = saleInfo!!.saleProductId + saleInfo!!.basePlanID

        val productForUsePrice = productsById[productId]
        val productForPrice = productsById[saleProductId]
        if (productForUsePrice == null || productForPrice == null) {
            showOtherPaymentErrorDialog()
            return
        }
        setLoading(false)

        // The sale price fills the main label and the regular price fills the struck-through label
        // set up in onCreate.
        mProductPrice?.text = productForPrice.amountLabel.value
        mProductUsedPrice?.text = productForUsePrice.amountLabel.value

        // Only the one sale id matched here gets label_premiumplus; every other id gets
        // label_premium.
        if (saleProductId == "com.teltatro.plus.30off") {
            mProductName!!.setText(R.string.label_premiumplus)
        } else {
            mProductName!!.setText(R.string.label_premium)
        }

        // Click handlers are attached only after both products load, so purchase and restore
        // cannot start earlier. The catch covers exceptions thrown synchronously while the
        // purchase is being started.
        mTextLayout!!.setOnClickListener {
            try {
                setLoading(true)
                purchaseProduct(productForPrice.productId.value, productForPrice.productId.value)
            } catch (e: Exception) {
                showOtherPaymentErrorDialog()
                setLoading(false)
            }
        }

        mRestoreBtn!!.setOnClickListener { restorePurchases() }
    }

    /**
     * Only the product id goes into ProductPurchaseParams; the outcome reaches onPurchaseResult or
     * onPurchaseError through the p and n lambdas.
     */
    private fun purchaseProduct(productId: String, offerToken: String) {
        val productIdValue = ProductId(productId)
        val params = ProductPurchaseParams(
            productId = productIdValue
        )
        payClient.c()
        .h(params, PreferredPurchaseType.ONE_STEP, SdkTheme.LIGHT)
        .p { result ->
            onPurchaseResult(result)
        }
        .n { throwable ->
            onPurchaseError(throwable)
        }
    }

    /**
     * A purchase result alone does not open the success page; its id goes through verifyPurchase
     * and then the server task first.
     */
    private fun onPurchaseResult(result: ProductPurchaseResult) {
        verifyPurchase(result.purchaseId)
    }

    /**
     * Purchase exceptions and any unknown error map to 4, the error dialog. A cancellation maps to
     * 5, which handleErrorCode uses only to hide the overlay.
     */
    private fun onPurchaseError(throwable: Throwable) {
        when (throwable) {
            is RuStorePaymentException.ProductPurchaseException -> {
                showPurchaseError(4)
            }

            is RuStorePaymentException.ProductPurchaseCancelled -> {
                showPurchaseError(5)
            }

            else -> {
                showPurchaseError(4)
            }
        }
    }

    /**
     * The purchase list goes to onPurchasesRestored and a failure to onRestoreFailed.
     */
    private fun restorePurchases() {
        setLoading(true)
        restoreInProgress = true
        payClient.c().g(ProductType.SUBSCRIPTION).p { purchases ->
            onPurchasesRestored(purchases)
        }.n { throwable ->
            onRestoreFailed(throwable)
        }
    }

    private fun onPurchasesRestored(purchases: List<Purchase>) {
        // With fromRestore true, the server task receives "1" as its second argument.
        submitPurchases(purchases, true)
    }

    private fun onRestoreFailed(throwable: Throwable) {
        // The work is posted through runOnUiThread so view and dialog changes happen on the main
        // thread whichever thread calls this. A failure keeps the user on this screen with the
        // restore hint.
        runOnUiThread {
            setLoading(false)
            showRestoreHintDialog()
        }
    }

    /**
     * The overlay stays up while the purchase id goes to the pay client; the returned Purchase
     * goes to onPurchaseVerified and a failure to onPurchaseVerifyFailed.
     */
    private fun verifyPurchase(purchaseId: PurchaseId) {
        setLoading(true)
        payClient.c().d(purchaseId)
            .p { purchase ->
                onPurchaseVerified(purchase)
            }.n { throwable ->
                onPurchaseVerifyFailed(throwable)
            }
    }

    private fun onPurchaseVerified(purchase: Purchase) {
        // A single verified purchase is sent as a one-item list with fromRestore false, which
        // becomes "0" for the task.
        submitPurchases(listOf(purchase), false)
    }

    private fun onPurchaseVerifyFailed(throwable: Throwable) {
        runOnUiThread {
            setLoading(false)
            showRestoreHintDialog()
        }
    }

    /**
     * Converts the purchases with the helper from PremiumPurchaseActivity2New and runs
     * PurchaseVerifyTask with the restore flag and the sale id. Only a non-null result whose
     * resultCode is "0" opens the success page; any other result shows the restore hint.
     */
    private fun submitPurchases(purchases: List<Purchase>, fromRestore: Boolean) {
        val task = PurchaseVerifyTask(applicationContext)
        task.setTaskListener(object : HttpTask.HttpTaskListener {
            override fun onTaskStart() {
            }

            override fun onTaskComplete(v: HttpTask.HttpTaskResult?) {
                if (v != null && "0" == v.resultCode) {
                    openSucceededPage()
                } else {
                    showRestoreHintDialog()
                }
                // Loading is cleared after either outcome, once the page or the dialog has been
                // started.
                setLoading(false)
            }

            override fun onNetworkError() {
                // This path hides the overlay inside showNetworkErrorDialog, and OK there finishes
                // the activity.
                showNetworkErrorDialog()
            }

            override fun onTaskCancelled() {
                setLoading(false)
            }
        })
        val payload = PremiumPurchaseActivity2New.convertToRuStorePayload(purchases, fromRestore)
        task.startTask(payload, if (fromRestore) "1" else "0", saleInfo?.saleId ?: "")
    }

    private fun showNetworkErrorDialog() {
        setLoading(false)
        if (networkErrorDialog == null) {
            val mStringBuilder = AlertDialog.Builder(
                ContextThemeWrapper(
                    this, R.style.AlertDialogCustom
                )
            )
            mStringBuilder.setTitle(R.string.title_dialog_err)
            mStringBuilder.setMessage(R.string.common_network_error)
            // The dialog cannot be cancelled, so the only way out is OK, which finishes with code
            // 2.
            mStringBuilder.setCancelable(false)
            mStringBuilder.setPositiveButton(R.string.btn_ok, object : DialogInterface.OnClickListener  {
                override fun onClick(di: DialogInterface, i: Int) {
                    networkErrorDialog!!.dismiss()
                    finish(2)
                }
            })
            networkErrorDialog = mStringBuilder.create()
        }

        // The dialog is still built while the activity is finishing but never shown, so no window
        // opens for an activity that is closing.
        if (isFinishing) {
            return
        }

        networkErrorDialog!!.show()
        // An AlertDialog creates its buttons only on show(), so the colour must be set after it.
        networkErrorDialog!!.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.colorGreen))
    }

    /**
     * Unlike the other dialogs this one stays cancelable and never finishes the activity; OK
     * scrolls the page to its bottom. The message joins error_info and restore_purchases_hint with
     * a space.
     */
    private fun showRestoreHintDialog() {
        if (restoreHintDialog == null) {
            val mStringBuilder = AlertDialog.Builder(
                ContextThemeWrapper(this, R.style.AlertDialogCustom)
            )
            mStringBuilder.setTitle(R.string.title_dialog_err)
            var info = resources.getString(R.string.error_info)
            info += " " + resources.getString(R.string.restore_purchases_hint)
            mStringBuilder.setMessage(info)
            mStringBuilder.setPositiveButton(R.string.btn_ok, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    mScrollView!!.fullScroll(View.FOCUS_DOWN)
                    restoreHintDialog!!.dismiss()
                }
            })
            restoreHintDialog = mStringBuilder.create()
        }

        if (isFinishing) {
            return
        }

        restoreHintDialog!!.show()
        restoreHintDialog!!.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.colorGreen))
    }

    /**
     * The message joins err_and_try and premium_other_payment. This dialog leaves the overlay as
     * it is, stays cancelable, and finishes with code 2 only on OK.
     */
    private fun showOtherPaymentErrorDialog() {
        if (errorRetryDialog == null) {
            val mStringBuilder = AlertDialog.Builder(
                ContextThemeWrapper(this, R.style.AlertDialogCustom)
            )
            mStringBuilder.setTitle(R.string.title_dialog_err)
            var info = resources.getString(R.string.err_and_try)
            info += " " + resources.getString(R.string.premium_other_payment)
            mStringBuilder.setMessage(info)
            mStringBuilder.setPositiveButton(R.string.btn_ok, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    errorRetryDialog!!.dismiss()
                    finish(2)
                }
            })
            errorRetryDialog = mStringBuilder.create()
        }

        if (isFinishing) {
            return
        }

        errorRetryDialog!!.show()
        errorRetryDialog!!.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.colorGreen))
    }

    /**
     * Built on the plain activity context rather than the AlertDialogCustom wrapper the other
     * dialogs use; it hides the overlay first, cannot be cancelled, and finishes with code 2 on
     * OK.
     */
    private fun showOtherPaymentDialog() {
        setLoading(false)
        if (otherPaymentDialog == null) {
            val mStringBuilder = AlertDialog.Builder(this)
            mStringBuilder.setTitle(R.string.title_dialog_err)
            val message = resources.getString(R.string.premium_other_payment)
            mStringBuilder.setMessage(message)
            mStringBuilder.setCancelable(false)
            mStringBuilder.setPositiveButton(R.string.btn_ok, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    otherPaymentDialog!!.dismiss()
                    finish(2)
                }
            })
            otherPaymentDialog = mStringBuilder.create()
        }

        if (isFinishing) {
            return
        }

        otherPaymentDialog!!.show()
        otherPaymentDialog!!.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.colorGreen))
    }

    /**
     * The activity is finished before the success page starts. That page gets premium code 2 for
     * the one sale id checked here and 1 for any other id, and the upgrade flag is false in both
     * cases.
     */
    private fun openSucceededPage() {
        finish(0)
        val intent = Intent(this, PurchaseSucceededActivity::class.java)
        if  (saleInfo!!.saleProductId == "com.teltatro.plus.30off") {
            intent.putExtra("extra_premium_code", 2)
            intent.putExtra("extra_is_upgrade_from_premium", false)
        } else {
            intent.putExtra("extra_premium_code", 1)
            intent.putExtra("extra_is_upgrade_from_premium", false)
        }
        startActivity(intent, 2)
    }

    private fun showPurchaseError(code: Int) {
        // Goes through runOnUiThread so handleErrorCode runs on the main thread wherever this is
        // called from.
        runOnUiThread { handleErrorCode(code) }
    }

    private fun handleErrorCode(code: Int) {
        setLoading(false)
        // 1..3 offer another payment method, 4 reports a failed purchase; other codes are ignored
        when (code) {
            1, 2, 3 -> {
                showOtherPaymentDialog()
            }
            4 -> {
                showOtherPaymentErrorDialog()
            }
        }
    }

    /**
     * Does nothing when clicked; attached to the progress bar only so that the bar consumes taps.
     */
    class EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }
    }
}
