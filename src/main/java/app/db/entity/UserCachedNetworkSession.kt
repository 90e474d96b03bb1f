/*
 * Room entity storing a request's url, params and owning uid, keyed by sessionId. paramsType
 * records how params is encoded, using one of the companion constants: 0 for default, 1 for form
 * and 2 for raw.
 */
package app.db.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_cached_network_session")
class UserCachedNetworkSession (@NonNull val params: String,
                                val paramsType: Int,
                                @NonNull val url: String,
                                @NonNull val uid: String,
                                @NonNull @PrimaryKey val sessionId: String) {
    companion object{
        const val PARAMS_TYPE_DEFAULT = 0
        const val PARAMS_TYPE_FORM =  1
        const val PARAMS_TYPE_RAW = 2
    }
}
