/*
 * Groups a user's coin bills and owned items with a Long ts value.
 */
package economy

import com.teltatro.data.bean.unproguard.CoinBill
import com.teltatro.data.bean.unproguard.UserItem

data class UserProperty(
    val coinBills: List<CoinBill>,
    val items: List<UserItem>,
    val ts: Long
)
