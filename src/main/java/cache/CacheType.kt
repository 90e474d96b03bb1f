/*
 * Lists three cache strategies, and getDefault returns HASH_MAP.
 */
package cache

enum class CacheType {
    SPARSE_ARRAY,HASH_MAP,NO_CACHE;

    companion object {
        private val defaultType = HASH_MAP

        fun getDefault() = defaultType
    }

}
