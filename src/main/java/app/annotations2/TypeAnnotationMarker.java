/*
 * Memberless annotation that may appear on any type use, such as generics, casts or array
 * components; class-retained.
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
public @interface TypeAnnotationMarker {
}
