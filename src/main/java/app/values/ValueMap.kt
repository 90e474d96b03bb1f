/*
 * Read-only lookup over a String-to-Any map. Each typed getter returns the caller's default when
 * the key is absent or holds an incompatible type, so none of them throws.
 */
package app.values

/**
 * Lightweight immutable key-value container.
 * Holds a heterogeneous map of typed values.
 */
class ValueMap(private val values: Map<String, Any>) {

    fun getString(key: String, default: String = ""): String {
        return values[key] as? String ?: default
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean {
        return when {
            values[key] is Boolean -> values[key] as Boolean
            else -> default
        }
    }

    fun getDouble(key: String, default: Double = 0.0): Double {
        return when {
            values[key] is Double -> values[key] as Double
            // Other numeric types are widened; for example, an Int 3 is returned as 3.0.
            values[key] is Number -> (values[key] as Number).toDouble()
            else -> default
        }
    }

    fun getInt(key: String, default: Int = 0): Int {
        return when {
            // Any Number is accepted and converted with toInt, so a Double 2.9 yields 2.
            values[key] is Number -> (values[key] as Number).toInt()
            else -> default
        }
    }

    fun getLong(key: String, default: Long = 0L): Long {
        return when {
            values[key] is Number -> (values[key] as Number).toLong()
            else -> default
        }
    }

    /** Retrieve a sub-map where values are all strings. */
    fun getStringMap(key: String): Map<String, String> {
        @Suppress("UNCHECKED_CAST")
        return (values[key] as? Map<String, String>) ?: emptyMap()
    }

    /** Returns the raw map. */
    fun getValues(): Map<String, Any> = values

    companion object {
        /**
         * This is a getter, so each access builds a new empty instance.
         */
        val Empty: ValueMap
            get() = ValueMap(emptyMap())

        /**
         * toMap copies the input, so later edits to a mutable source map do not show through; the
         * constructor keeps the given map as is.
         */
        fun of(values: Map<String, Any>): ValueMap = ValueMap(values.toMap())
    }
}
