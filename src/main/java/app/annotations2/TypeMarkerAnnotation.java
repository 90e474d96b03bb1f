/*
 * Memberless type-use annotation, retained in class files only, applicable wherever a type is
 * written in source.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE_USE})
@Retention(RetentionPolicy.CLASS)
public @interface TypeMarkerAnnotation {
}
