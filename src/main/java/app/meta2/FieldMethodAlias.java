/*
 * Annotation for fields and methods that takes one required string; it is stored in class files
 * but is not readable by reflection at runtime.
 */
package app.meta2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target ({ElementType.FIELD, ElementType.METHOD})
@Retention (RetentionPolicy.CLASS)
public @interface FieldMethodAlias {
    String value();
}
