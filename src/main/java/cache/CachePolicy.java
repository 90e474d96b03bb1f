package cache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Cache policy annotation, if this appears the annotated element should be cached in the specific way designated by
 * {@link  #cache}.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CachePolicy {
    /**
     * Type of caching.
     */
    CacheType cache() default CacheType.HASH_MAP;
}
