/*
 * Starts Google Play Billing purchase flows for a subscription product, either as a plain purchase
 * or as a subscription change that replaces the user's current purchase token. The two public
 * entry pairs differ only in taking a ready PurchaseExecution or building one from a
 * PurchaseMethod. Both end in launchPurchaseWithCallback, which hands the built params and the
 * execution to BillingRepository.launchFlow and returns its result.
 */
package com.teltatro.premium

import android.app.Activity
import androidx.annotation.MainThread
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails

object PremiumPurchaseManager {
    @JvmStatic
    fun findMatchingOffer(target: ProductKey, details: ProductDetails): ProductDetails.SubscriptionOfferDetails? {
        // A product whose productId differs from target.gid yields no offer, even if a base id would
        // match.
        if (details.productId != target.gid) return null
        // A product without subscription offers, such as a one-time product, also yields null.
        val offers = details.subscriptionOfferDetails ?: return null
        // Only an offer with basePlanId equal to target.baseId and a null offerId qualifies; when several
        // match, the first in list order wins.
        return offers.firstOrNull { it.basePlanId == target.baseId && it.offerId == null }
    }

    @JvmStatic
    @MainThread
    fun launchPurchase(
        activity: Activity,
        details: ProductDetails,
        offerToken: String,
        auth: AuthLevelInfo,
        execution: PurchaseExecution,
        callback: BillingRepository.PurchasesCallback
    ): Int = launchPurchaseWithCallback(activity, details, offerToken, auth, execution, callback, null)

    @JvmStatic
    @MainThread
    fun launchPurchaseWithCallback(
        activity: Activity,
        details: ProductDetails,
        offerToken: String,
        auth: AuthLevelInfo,
        execution: PurchaseExecution,
        callback: BillingRepository.PurchasesCallback,
        callbackInvoker: Runnable? = null
    ): Int {
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken(offerToken).build()
        // The builder is kept so the same product params can be built again below with update
        // params added; billingParams is built first, before those are set.
        val builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams))
        val billingParams = builder.build()
        val repository = BillingRepository.getInstance(activity.application)

        val targetMode = execution.recommended.replacementMode
        val oldToken = auth.googleOrderToken
        // A plain DIRECT launch is used when no replacement mode is recommended or no usable old
        // token exists.
        if (targetMode == null || oldToken.isNullOrBlank()) {
            // Only a recommended change that lacks a token is recorded; for example, mode A with a
            // blank token becomes missing_old_token and runs callbackInvoker before launching
            // DIRECT.
            if (targetMode != null) {
                execution.markMissingOldToken()
                callbackInvoker?.run()
            }
            return repository.launchFlow(activity, billingParams, callback, ReplacementMode.DIRECT, null, null, execution)
        }

        // Subscription change; the plain params are handed over as the fallback purchase
        val updateParams = builder.setSubscriptionUpdateParams(
            BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(oldToken).setSubscriptionReplacementMode(targetMode).build()
        ).build()
        // Here callbackInvoker is passed to launchFlow rather than run, unlike in the
        // missing-token branch.
        return repository.launchFlow(activity, updateParams, callback, execution.recommended, billingParams, callbackInvoker, execution)
    }

    @JvmStatic
    @MainThread
    fun startPurchaseWithMethod(
        activity: Activity,
        details: ProductDetails,
        offerToken: String,
        auth: AuthLevelInfo,
        method: PurchaseMethod,
        callback: BillingRepository.PurchasesCallback
    ): Int = startPurchaseWithMethodAndCallback(activity, details, offerToken, auth, method, callback, null)

    @JvmStatic
    @MainThread
    fun startPurchaseWithMethodAndCallback(
        activity: Activity,
        details: ProductDetails,
        offerToken: String,
        auth: AuthLevelInfo,
        method: PurchaseMethod,
        callback: BillingRepository.PurchasesCallback,
        callbackInvoker: Runnable? = null
    ): Int = launchPurchaseWithCallback(
        activity = activity,
        details = details,
        offerToken = offerToken,
        auth = auth,
        execution = PurchaseExecution(method.recommended),
        callback = callback,
        callbackInvoker = callbackInvoker
    )
}
