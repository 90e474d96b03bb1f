/*
 * Merges collections into insertion-ordered sets, and gathers the non-null scopes except the
 * h_2.c_2.b instance.
 */
package scope

import kotlin.reflect.jvm.internal.impl.resolve.scopes.h_2
import kotlin.reflect.jvm.internal.impl.utils.e

fun <T> union(
    a: Collection<T>?,
    collection: Collection<T>
): Collection<T>? =
    if (collection.isEmpty()) {
        a
    } else if (a == null) {
        collection
    } else if (a is LinkedHashSet) {
        // Adds into the caller's own set and returns it, not a copy.
        a.apply { addAll(collection) }
    } else {
        // Copies into a new set, so list [1,2] plus [2,3] gives {1,2,3}.
        LinkedHashSet(a).apply { addAll(collection) }
    }


fun collectScopes(scopes: Iterable<h_2?>): e<h_2> =
    e<h_2>().apply {
        for (scope in scopes) {
            if (scope != null && scope !== h_2.c_2.b) {
                add(scope)
            }
        }
    }
