/*
 * Documented method marker kept in class files and meta-annotated with ModifierSpec, whose
 * modifier element lists PUBLIC, PRIVATE, STATIC and FINAL.
 */
package app.annotations4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
@ModifierSpec(
        modifier = {AccessModifier.PUBLIC, AccessModifier.PRIVATE, AccessModifier.STATIC, AccessModifier.FINAL}
)
public @interface ModifierRule {
}
