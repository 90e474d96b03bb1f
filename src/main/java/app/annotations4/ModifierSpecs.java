/*
 * Meta-annotation for annotation types with the same two elements as ModifierSpec: a deprecated
 * array of javax.lang.model Modifier values and an AccessModifier array. Each is empty by default,
 * and it is kept in class files.
 */
package app.annotations4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.lang.model.element.Modifier;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.ANNOTATION_TYPE})
public @interface ModifierSpecs {

    @Deprecated
    Modifier[] value() default {};

    AccessModifier[] modifier() default {};
}
