/*
 * Holds the plans to offer and an optional preselected user type.
 */
package com.teltatro.premium

data class PremiumDisplayDecision(
    val goods: List<SubscriptionPlan>,
    val defaultUserType: Int? = null
)
