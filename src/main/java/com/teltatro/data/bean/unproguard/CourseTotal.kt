/*
 * Holds one course's id, writing flag, learning and review goals and timestamp, and converts them
 * into a LearnedBookIdEntity.
 */
package com.teltatro.data.bean.unproguard

import app.db.entity2.LearnedBookIdEntity

class CourseTotal {
	var id: String
	var includesWriting: Boolean = true
	var learningGoal = 0
	var reviewGoal = 0
	var ts: Long = 0

	constructor(id: String, includesWriting: Boolean, learningGoal: Int, reviewGoal: Int, ts: Long) {
		this.id = id
		this.includesWriting = includesWriting
		this.learningGoal = learningGoal
		this.reviewGoal = reviewGoal
		this.ts = ts
	}

	/**
	 * The empty form leaves id blank, both goals and ts at zero, and writing included.
	 */
	constructor() {
		id = ""
		includesWriting = true
	}

	/**
	 * Fields are passed by position in constructor order, so the entity's parameter order has to
	 * line up.
	 */
	fun parseTable(): LearnedBookIdEntity {
		return LearnedBookIdEntity(id, includesWriting, learningGoal, reviewGoal, ts)
	}
}
