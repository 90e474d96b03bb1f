/*
 * Room key-value row that keeps any global setting as text under a category key. Each setter
 * writes the value's toString form and the matching reader parses it back, so a category must be
 * read with the type it was written with.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "global_stuff")
class GlobalStuff(@PrimaryKey var stuffCategory: String, var stuffValue: String) {

	/**
	 * Returns -1 for text that is not a valid Long, so a stored -1 and unreadable text look the
	 * same.
	 */
	fun asLong(): Long {
		stuffValue.toLongOrNull()?.let {
			return it
		} ?: run {
			return -1
		}
	}

	fun setLong(value: Long) {
		stuffValue = value.toString()
	}

	fun asInt(): Int {
		stuffValue.toIntOrNull()?.let {
			return it
		} ?: run {
			return -1
		}
	}

	fun setInt(value: Int) {
		stuffValue = value.toString()
	}

	fun asBoolean(): Boolean {
		return stuffValue.equals("true", true)
	}

	fun setBoolean(value: Boolean) {
		stuffValue = value.toString()
	}

	/**
	 * setString(null) writes the text null, and this maps it back, so a real string "null" also
	 * reads as null.
	 */
	fun asNullableString(): String? {
		return if (stuffValue == "null") {
			null
		} else stuffValue
	}

	fun setString(value: String?) {
		if (value != null) {
			stuffValue = value
		} else {
			stuffValue = "null"
		}
	}

	companion object {
		const val LAST_NEWHSK_SYNONYMS_CHECK_TIME = "last_newhsk_synonyms_check_time"
		const val NEWHSK_SYNONYMS_VERSION = "newhsk_synonyms_version"
		const val LAST_DISCOUNT_UPDATE_TIME = "last_discount_update_time"
	}
}
