/*
 * Qualifier placed below both TypeParameterIndex and DefaultQualifier in the hierarchy rooted at
 * NullabilityDefault. It defaults to explicit lower and upper bounds, names LOWER_BOUND as its
 * bound location, and is kept at runtime for type uses and type parameters.
 */
package app.nullability;

import qualifiers.BoundLocation;
import qualifiers.DefaultLocations;
import qualifiers.ParentQualifiers;
import qualifiers.QualifierMarker;
import qualifiers.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ParentQualifiers({TypeParameterIndex.class, DefaultQualifier.class})
@DefaultLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@BoundLocation(TypeUseLocation.LOWER_BOUND)
@QualifierMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NullabilityQualifiers {}
