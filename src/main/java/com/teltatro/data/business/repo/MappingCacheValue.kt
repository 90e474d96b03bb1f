/*
 * Wraps a course-language mapping list as a single LRU cache entry.
 */
package com.teltatro.data.business.repo

import app.db.entity.PwsMappingEntity

data class MappingCacheValue(
    val mappings: List<PwsMappingEntity>
)
