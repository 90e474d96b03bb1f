/*
 * Tracks a review session's ordered key queue and the set already reviewed, and serialises itself
 * to JSON through JsonUtils.
 */
package com.teltatro.data.bean.unproguard

import com.fasterxml.jackson.annotation.JsonIgnore
import com.teltatro.utils.JsonUtils
import java.io.Serializable

class ReviewState(
	var key: String = "",
	var premiumType: Int = 0,
	var queue: List<String> = emptyList(),
	var hasReviewed: MutableSet<String> = LinkedHashSet()
) : Serializable {

	var isFinished: Boolean = false

	/**
	 * Alias of hasReviewed hidden from JSON, so the set is written only once.
	 */
	@get:JsonIgnore
	@set:JsonIgnore
	var rightReviewed: MutableSet<String>
		get() {
			return hasReviewed
		}
		set(value) {
			hasReviewed = value
		}

	/**
	 * Keeps queue order and drops every occurrence, e.g. queue [a,b,c], reviewed {b}, deprecated
	 * [c] gives [a].
	 */
	fun reviewLeft(deprecetaedKpids: List<String>): List<String> {
		return queue.minus(hasReviewed).minus(deprecetaedKpids)
	}

	fun toJson(): String {
		return JsonUtils.toJsonString(this)
	}

}
