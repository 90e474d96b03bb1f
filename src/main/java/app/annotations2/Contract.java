/*
 * Annotation for methods and constructors carrying two string members and a pure flag that
 * defaults to false; class retention hides it from runtime reflection.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.CLASS)
public @interface Contract {
    @CollectionUtils
    String value() default "";

    boolean pure() default false;

    @CollectionUtils
    String mutates() default "";
}
