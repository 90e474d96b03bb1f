/*
 * Member-less marker annotation linked to NullabilityDefault through @RelatedQualifier instead of
 * as a child, usable on type uses and type parameters.
 */
package app.nullability;

import qualifiers.RelatedQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@RelatedQualifier(NullabilityDefault.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarker {}
