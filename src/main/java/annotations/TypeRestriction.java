/*
 * Meta-annotation, kept at run time, that lists allowed classes on another annotation; the list
 * defaults to empty.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface TypeRestriction {

    Class<?>[] allowedTypes() default {};
}
