package com.teltatro.data.bean.unproguard.interfaces

import com.teltatro.utils.FileUtils2

interface ResourceGetter {
    fun provideDistinguishedResources(module: String, bookSymbol: String): CategoryKps?
    fun provideResources(): List<MediaSource>

    companion object {
        // Optionally drops resources whose file is already present, then keeps one resource per path.
        fun distinctResources(rs: List<MediaSource>, filterExists: Boolean = true): List<MediaSource> {
            val filtered = if (filterExists) {
                // Existence is checked on disk for every entry, before deduplication.
                rs.filter { !FileUtils2.fileExists(it.path) }
            } else rs

            // associateBy keeps the last resource for each path, in the order paths were first
            // seen.
            return filtered.associateBy { it.path }.values.toList()
        }
    }
}
