/*
 * Runtime type-use annotation whose parent is NullabilityDefault; it carries an int value that
 * defaults to 0 when omitted.
 */
package app.nullability;

import qualifiers.ParentQualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ParentQualifiers(NullabilityDefault.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeParameterIndex {
	int value() default 0;
}
