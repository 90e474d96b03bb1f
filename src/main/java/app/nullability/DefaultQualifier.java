/*
 * Runtime-kept qualifier annotation whose empty @Target means it can only appear as an element
 * type inside other annotations. It sits under NullabilityDefault and carries one string value.
 */
package app.nullability;

import qualifiers.ParentQualifiers;
import qualifiers.QualifierMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ParentQualifiers(NullabilityDefault.class)
@QualifierMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface DefaultQualifier {
	String value() default "";

}
