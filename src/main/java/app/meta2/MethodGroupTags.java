/*
 * Deprecated method annotation with a required string array, using the same target and class
 * retention as DeprecatedMethodTags.
 */
package app.meta2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target (ElementType.METHOD)
@Retention (RetentionPolicy.CLASS)
@Deprecated
public @interface MethodGroupTags {
    String[] value();
}
