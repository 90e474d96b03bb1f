/*
 * Builds one subscription summary from a server auth response. Each unexpired product with a
 * recognised plan becomes a candidate summary, and the best one is chosen by plan rank, then
 * Android platform, then later expiry. That winner is kept only if its user type reaches the
 * response's own user_type; otherwise only that user type is recorded. getRemainingMillis turns
 * the expiry, stored in seconds, into milliseconds left.
 */
package com.teltatro.premium

import com.teltatro.data.bean.unproguard.AuthInfo

data class AuthLevelInfo(
    val userType: Int = 0,
    val highestActiveSubscriptionPlan: SubscriptionPlan? = null,
    val platform: String? = null,
    val expireTime: Long? = null,
    val isRenewing: Boolean? = null,
    val isDiscount: Boolean? = null,
    val googleOrderToken: String? = null
) {

    /**
     * A plan alone is not enough; the platform must equal "android" exactly, so a plan bought on
     * another platform gives false.
     */
    val isPremiumActive: Boolean
        get() = isAndroid && highestActiveSubscriptionPlan != null

    val isAndroid: Boolean
        get() = platform == ANDROID_PLATFORM

    val hasUserType: Boolean
        get() = userType != 0

    /**
     * expireTime is in seconds. The result is null when it is unknown and -1 when it is zero or
     * negative; otherwise it is the milliseconds left, negative once past. Example: expireTime
     * 1000 and nowMillis 400000 give 1000000 - 400000 = 600000.
     */
    fun getRemainingMillis(nowMillis: Long): Long? =
        when {
            expireTime == null -> null
            expireTime <= 0L -> -1L
            // Values above this would overflow when converted from seconds to millis
            expireTime > 9223372036854775L -> Long.MAX_VALUE
            else -> expireTime * 1000L - nowMillis
        }

    companion object {
        const val ANDROID_PLATFORM = "android"
        const val ONE_DAY_MILLIS = 24L * 60L * 60L * 1000L

        @JvmStatic
        fun fromResponse(authInfo: AuthInfo?, nowMillis: Long): AuthLevelInfo {
            // Returns the default with userType 0, so hasUserType is false.
            if (authInfo == null || authInfo.code == -1) {
                return AuthLevelInfo()
            }

            // Only user_type 1 or 2 is accepted; any other value returns the default without
            // reading products.
            val highestAuthType = when (authInfo.user_type) {
                1 -> 1
                2 -> 2
                else -> return AuthLevelInfo()
            }
            val nowSeconds = nowMillis / 1000L

            val allPlans = authInfo.product_list
                .orEmpty()
                .filterNotNull()
                .mapNotNull { product ->
                    if (product.expire <= nowSeconds) {
                        return@mapNotNull null
                    }

                    // A positive hc_j selects a different plan variant; unknown product ids return
                    // null and drop the product.
                    val plan = SubscriptionPlan.fromServerProductId(
                        product.product_id,
                        product.hc_j > 0
                    ) ?: return@mapNotNull null

                    AuthLevelInfo(
                        userType = plan.userType,
                        highestActiveSubscriptionPlan = plan,
                        platform = product.type,
                        expireTime = product.expire,
                        isRenewing = product.hc_i > 0,
                        isDiscount = product.hc_j > 0,
                        googleOrderToken = product.hc_k?.takeIf {
                            // The token is kept only for Android products and only when it is not
                            // blank.
                            product.type == ANDROID_PLATFORM && it.isNotBlank()
                        }
                    )
                }

            // compareBy puts a null rank below any rank. Ties go to isPremiumActive true, then to
            // the later expireTime. An empty list yields null.
            val highestPlanInfo = allPlans.maxWithOrNull(
                compareBy<AuthLevelInfo> { it.highestActiveSubscriptionPlan?.rank }
                    .thenBy { it.isPremiumActive }
                    .thenBy { it.expireTime }
            )

            // Example: user_type 2 with a best plan of userType 1 falls through and returns
            // AuthLevelInfo(userType = 2) with no plan.
            if (highestPlanInfo != null && highestPlanInfo.userType >= highestAuthType) {
                return highestPlanInfo
            }

            return AuthLevelInfo(userType = highestAuthType)
        }
    }
}
