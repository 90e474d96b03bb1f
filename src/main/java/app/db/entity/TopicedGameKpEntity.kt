/*
 * Room entity caching a JSON list of GameUnitItem for each node, language and game id, along with
 * a last update timestamp.
 */
package app.db.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import com.teltatro.utils.JsonUtils
import app.game.GameUnitItem

@Entity(tableName = "topiced_game_kp_entity", primaryKeys = ["nodeId", "lang", "gameId"])
class TopicedGameKpEntity (
        @NonNull val nodeId: String,
        @NonNull val lang: String,
        @NonNull val gameId : String,
        val lastUpdateTimeStamp: Long,
        @NonNull val info: String){

    /**
     * Parses info as a JSON list on every call; the result is not stored, so repeated calls parse
     * the string again.
     */
    @NonNull
    fun  getKpEntity() : List<GameUnitItem> {
        return JsonUtils.fromJsonList(info, GameUnitItem::class.java);
    }
}
