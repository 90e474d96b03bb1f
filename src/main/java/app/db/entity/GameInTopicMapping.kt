/*
 * Room row caching, for each course and game, a JSON list of topic nodes with its update
 * timestamp.
 */
package app.db.entity

import androidx.room.Entity
import app.game.GameInTopicNode
import com.teltatro.utils.JsonUtils

@Entity(tableName = "game_in_topic_mapping", primaryKeys = ["courseId", "gameId"])
class GameInTopicMapping(val courseId: String, val gameId: String,val nodeInfo: String, val lastUpdateTimeStamp: Long) {
	
	/**
	 * Parses nodeInfo again on every call, so cache the result if it is needed often.
	 */
	fun getMapping(): List<GameInTopicNode> {
		return JsonUtils.fromJsonList(nodeInfo, GameInTopicNode::class.java)
	}
	
}
