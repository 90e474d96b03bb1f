package com.teltatro.data.business.dao.streak

import app.db.badge.Badge
import com.teltatro.data.business.dao.BaseDao

/**
 * What BadgeRepository needs of the badge table: one stored row per badge type.
 */
interface IStreakDao : BaseDao<Badge> {
    fun findByType(type: String): Badge?
}
