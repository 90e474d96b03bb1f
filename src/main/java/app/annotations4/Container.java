/*
 * Runtime-visible type annotation carrying a list of strings, empty by default. Because of
 * @Inherited, subclasses without their own copy report the superclass's annotation.
 */
package app.annotations4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Container {
    String[] containerOf() default {};
}
