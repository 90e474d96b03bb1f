/*
 * Implements SamWithReceiverResolver by keeping the given resolvers and a cache obtained from the
 * storage manager.
 */
package fenretor

import kotlin.reflect.jvm.internal.impl.descriptors.e
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.L_2

class SamResolverCache(
    storageManager: StorageManager,
    samWithReceiverResolvers: Iterable<Any>
) : SamWithReceiverResolver {
    private val resolvers = samWithReceiverResolvers
    /**
     * The nullable second type argument lets entries hold null.
     */
    private val cache = storageManager.g<e, L_2?>()
}
