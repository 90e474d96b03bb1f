/*
 * Room entity storing a user's profile as a JSON string per uid, with a timestamp; userInfo is var
 * so it can be replaced.
 */
package app.db.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import com.teltatro.data.bean.unproguard.UserProfile
import com.teltatro.utils.JsonUtils
import java.io.IOException

@Entity(tableName = "user_account_table", primaryKeys = ["uid"])
class UserAccount(@NonNull val uid: String, var ts: Long, @NonNull var userInfo: String){
    /**
     * Parses userInfo into a UserProfile on every call; it is declared to throw IOException, which
     * Java callers must catch or declare.
     */
    @NonNull
    @Throws(IOException::class)
    fun parseUserInfo(): UserProfile {
        return JsonUtils.fromJson(userInfo, UserProfile::class.java)
    }

}
