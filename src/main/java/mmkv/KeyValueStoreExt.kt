package mmkv

import app.mmkv.KeyValueStore

/** The stored string for key, or null when none is stored. */
fun KeyValueStore.getString(key: String): String? = getString(key, null)
