/*
 * Gathers character IDs from any mix of CharIdProvider objects and nested iterables into one
 * insertion-ordered set, ignoring every other value, including null.
 */
package com.dorsara.cn.bean.unproguard.question

import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider

fun collectStructuredCharIds(vararg sources: Any?): Set<String> {
    val result = linkedSetOf<String>()
    sources.forEach { collectCharIds(result, it) }
    return result
}

private fun collectCharIds(result: LinkedHashSet<String>, source: Any?) {
    when (source) {
        is CharIdProvider -> result.addAll(source.provideCharIds())
        is Iterable<*> -> source.forEach { collectCharIds(result, it) }
    }
}
