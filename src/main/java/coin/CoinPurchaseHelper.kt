package coin

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.teltatro.iap.view.IAPCoinLayout
import com.teltatro.premium.BillingLifecycle

/**
 * Keeps the coin products that Play returned, for the coin dialogs, and starts a coin purchase
 * through BillingLifecycle. The purchase itself arrives in BillingLifecycle.purchases.
 */
object CoinPurchaseHelper {
    /** The coin products by product id, as IAPCoinLayout binds them. */
    var cacheCoinInfoMap: Map<String, IAPCoinLayout.CoinDetail> = emptyMap()
        private set

    fun cacheProductDetails(details: Map<String, ProductDetails>?) {
        // An empty answer keeps the products cached from an earlier query.
        if (details.isNullOrEmpty()) return
        cacheCoinInfoMap = details.mapValues { IAPCoinLayout.CoinDetail(it.value) }
    }

    /** Calls onFailed when the purchase screen cannot be opened. */
    fun launchPurchase(
        activity: Activity,
        billing: BillingLifecycle,
        details: ProductDetails,
        onFailed: () -> Unit
    ) {
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
            )
            .build()
        if (billing.launchBillingFlow(activity, details.productId, params) != BillingClient.BillingResponseCode.OK) {
            onFailed()
        }
    }
}
