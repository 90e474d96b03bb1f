/*
 * Room row storing ReviewState JSON, at most one per key, premiumType, reviewType and date;
 * getInfoEntity decodes it.
 */
package app.room.entity

import androidx.room.Entity
import com.teltatro.data.bean.unproguard.ReviewState
import com.teltatro.utils.DateUtils
import com.teltatro.utils.JsonUtils

@Entity(tableName = "premium_review_progress_info", primaryKeys = ["key", "premiumType", "reviewType", "date"])
class PremiumReviewProgress(val key:String,
                            val premiumType:Int,
                            val reviewType:Int,
                            val info:String,
                            val date:String = DateUtils.getInstance().getTodayDate()) {
    fun getInfoEntity():ReviewState {
        return JsonUtils.fromJson(info, ReviewState::class.java)
    }
}
