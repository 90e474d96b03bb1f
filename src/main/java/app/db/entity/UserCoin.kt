/*
 * Room entity for coin entries, each with a type, amount, item, unSync value and creation time.
 * The full record is also kept as a JSON string.
 */
package app.db.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.teltatro.data.bean.unproguard.CoinBill
import com.teltatro.utils.JsonUtils
import java.io.IOException

@Entity(tableName = "user_coin")
class UserCoin (@PrimaryKey(autoGenerate = true) val id: Int = 0,
                @NonNull val type : String,
                val amount: Int,
                @NonNull val item: String,
                val unSync: Int,
                val createAt: Long,
                @NonNull val json : String){

    /**
     * Parses json into a CoinBill on each call; it is declared to throw IOException.
     */
    @NonNull
    @Throws(IOException::class)
    fun parseCoinItem() : CoinBill {
        return JsonUtils.fromJson(json, CoinBill::class.java)
    }
}
