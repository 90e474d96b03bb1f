/*
 * Deprecated method annotation with a required string array; it is kept in class files but is not
 * available at runtime.
 */
package app.meta2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target (ElementType.METHOD)
@Retention (RetentionPolicy.CLASS)
@Deprecated
public @interface DeprecatedMethodTags {
    String[] value();
}
