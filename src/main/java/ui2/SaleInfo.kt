/*
 * Describes a sale as serializable data: whether it renews, an id, server and store product
 * identifiers, a base plan id and a deadline in epoch seconds. Each nested subclass fixes its own
 * sale id and starts with empty product ids and a zero deadline, so it reads as inactive until
 * deadline is set.
 */
package ui2

import java.io.Serializable

/**
 * Sale information.
 *
 */
sealed class SaleInfo(
    /**
     * renewable sale or off-renew sale
     * */
    var renewing: Boolean,
    val saleId: String,


    /**
     * Product id on Server
     * */
    var currentServerPId: String,

    var saleProductId: String,

    var originProductId: String,

    var basePlanID: String,

    /**
     * deadline time in seconds
     * */
    var deadline: Long,
) : Serializable {


    fun isActive(): Boolean {
        // Converts the clock to whole seconds. The sale is active only while deadline is strictly
        // later; for example, deadline 1000 at 999.5 s (999 after division) gives 1 > 0.
        return (deadline - System.currentTimeMillis() / 1000) > 0
    }


    class ExtendPeriodSale : SaleInfo(
        renewing = true,
        saleId = "sale_for_extend_period_20211119",
        currentServerPId = "",
        saleProductId = "",
        originProductId = "",
        basePlanID = "",
        deadline = 0,
    )


    class LongTermRenewSale : SaleInfo(
        renewing = true,
        saleId = "sale_for_long_term_renew_20211119",
        currentServerPId = "",
        saleProductId = "",
        originProductId = "",
        basePlanID = "",
        deadline = 0,
    )

    class LongTermOffRenewSale : SaleInfo(
        renewing = true,
        saleId = "sale_for_long_term_off_renew_20211119",
        currentServerPId = "",
        saleProductId = "",
        originProductId = "",
        basePlanID = "",
        deadline = 0,
    )
}
