package com.teltatro.premium

import kotlin.jvm.JvmStatic

/**
 * Subscription plans with their server product id, user type, rank, group id and base plan id.
 * A discounted plan points to the plan with its original price.
 */
enum class SubscriptionPlan(
    val serverProductId: String,
    val userType: Int,
    val rank: Int,
    val gid: String,
    val baseId: String,
    val originalPricePlan: SubscriptionPlan? = null
) {
        /**
         * Plans are looked up by the group id plus base plan id pair, and by server product id
         * plus the discounted flag.
         */
        P1("p1", 1, 1, "com.teltatro.premium", "1m"),
        P3("p3", 1, 2, "com.teltatro.premium", "3m"),
        P12("p12", 1, 3, "com.teltatro.premium", "12m"),

        /**
         * Shares "p12" with P12. fromServerProductId tells them apart only by the discounted flag,
         * and fromKey by the differing gid.
         */
        P12_DISCOUNT("p12", 1, 4, "com.teltatro.premium.30off",
                "12m", P12),

        PP1("pp1", 2, 5, "com.teltatro.plus",
                "1m"),
        PP6("pp6", 2, 6, "com.teltatro.plus",
                "6m"),
        PP6_DISCOUNT("pp6", 2, 7, "com.teltatro.plus.30off",
                "6m", PP6),
        PP12("pp12", 2, 8, "com.teltatro.plus",
                "12m"),
        PP12_DISCOUNT("pp12", 2, 9, "com.teltatro.plus.30off",
                "12m", PP12);

        /**
         * True only for the *_DISCOUNT entries, the only ones given an originalPricePlan.
         */
        val discounted: Boolean get() = originalPricePlan != null

        fun toProductKey(): ProductKey = ProductKey(gid, baseId)

        companion object {
                @JvmStatic
                fun fromKey(target: ProductKey): SubscriptionPlan? =
                        entries.firstOrNull { it.gid == target.gid && it.baseId == target.baseId }

                @JvmStatic
                fun fromServerProductId(id: String?, isDiscounted: Boolean): SubscriptionPlan? {
                        // "p0" and "pp0" resolve to the one-month plans
                        if (id == "p0") return P1
                        if (id == "pp0") return PP1
                        // A null or unknown id gives null. The flag must match too: ("pp6", true)
                        // gives PP6_DISCOUNT and ("pp6", false) gives PP6.
                        return entries.firstOrNull {
                                it.serverProductId == id && it.discounted == isDiscounted
                        }
                }
        }
}
