/*
 * Type-use annotation with a single string member, so it can sit on any use of a type; retained
 * only in class files.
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
public @interface Pattern2 {
    @CollectionUtils
    String value() default "";
}
