/*
 * Converts between Kotlin and Java Instant by copying the epoch seconds and nanosecond-of-second
 * values unchanged.
 */
package app.time

import java.time.Instant as JavaInstant
import kotlin.time.ExperimentalTime
import kotlin.time.Instant as KotlinInstant

/**
 * Conversions between [kotlin.time.Instant] and [java.time.Instant].
 */

@OptIn(ExperimentalTime::class)
fun KotlinInstant.toJavaInstant(): JavaInstant =
    JavaInstant.ofEpochSecond(epochSeconds, nanosecondsOfSecond.toLong())

/**
 * Both types keep nanos in 0..999,999,999 with seconds floored, so half a second before the epoch
 * is (-1, 500000000) in both.
 */
@OptIn(ExperimentalTime::class)
fun JavaInstant.toKotlinInstant(): KotlinInstant =
    KotlinInstant.fromEpochSeconds(epochSecond, nano)
