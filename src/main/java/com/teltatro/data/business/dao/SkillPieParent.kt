/*
 * Pairs an id with the id of its parent.
 */
package com.teltatro.data.business.dao

data class SkillPieParent(val selfId: String, val parentId: String)
