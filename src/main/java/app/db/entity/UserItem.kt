/*
 * Room entity for items keyed by id and type, storing a state, a JSON payload, a creation time and
 * a mutable unSync value.
 */
package app.db.entity

import androidx.annotation.NonNull
import androidx.room.Entity

@Entity(tableName = "user_item_2", primaryKeys = ["id","type"])
class UserItem (@NonNull val id: String,
                @NonNull val type: String,
                val state: Int,
                @NonNull val json: String,
                val createdAt: Long,
                var unSync: Int)
