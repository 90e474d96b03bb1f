/*
 * Pairs a CharacterInfo2 with a Long ts. Both are read-only once the object is built.
 */
package com.teltatro.data.bean.unproguard.common

import java.io.Serializable

class TimestampedCharacterInfo(
    val info: CharacterInfo2 = CharacterInfo2(),
    val ts: Long = 0
) : Serializable
