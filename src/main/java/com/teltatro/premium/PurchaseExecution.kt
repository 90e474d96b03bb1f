/*
 * Collects the outcome of one purchase attempt: the mode actually used, why a fallback happened,
 * and the first upgrade response codes. It reports completion to the optional callback at most
 * once.
 */
package com.teltatro.premium

import com.android.billingclient.api.BillingResult

class PurchaseExecution(
    val recommended: ReplacementMode,
    private val callback: ((PurchaseExecution, Int?, String?) -> Unit)? = null
) {
    var actualAction: ReplacementMode? = null
        private set
    var fallbackReason: String? = null
        private set
    var upgradeResponseCode: Int? = null
        private set
    var upgradeSubResponseCode: Int? = null
        private set
    private var completed = false

    @Synchronized
    private fun notifyOnce(errorCode: Int?, message: String?) {
        // This synchronized check-and-set means the first call to complete or completeSuccess
        // wins, and later calls are ignored.
        if (completed) return
        completed = true
        callback?.invoke(this, errorCode, message)
    }

    fun complete(errorCode: Int, message: String?) {
        notifyOnce(errorCode, message)
    }

    fun updateActualAction(actualAction: ReplacementMode) {
        this.actualAction = actualAction
    }

    fun markMissingOldToken() {
        fallbackReason = "missing_old_token"
    }

    fun markGoogleRejected(result: BillingResult) {
        recordUpgradeCodes(result)
        fallbackReason = "google_rejected"
    }

    fun recordUpgradeCodes(result: BillingResult) {
        // Codes are kept only when the actual action carries a replacement mode, and only from the
        // first result, so later results cannot overwrite them.
        if (actualAction?.replacementMode != null && upgradeResponseCode == null) {
            upgradeResponseCode = result.responseCode
            upgradeSubResponseCode = result.onPurchasesUpdatedSubResponseCode
        }
    }

    fun completeSuccess() {
        notifyOnce(null, "succ")
    }
}
