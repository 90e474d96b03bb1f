/*
 * Pairs a list of coin bills with a Long ts value.
 */
package economy

import com.teltatro.data.bean.unproguard.CoinBill

data class CoinResult(
    val coinBills: List<CoinBill>,
    val ts: Long
)
