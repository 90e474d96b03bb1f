/*
 * Root and default qualifier of a small nullability hierarchy, applied by default to explicit
 * lower and upper bounds and kept at runtime for type uses and type parameters.
 */
package app.nullability;

import qualifiers.DefaultInHierarchy;
import qualifiers.DefaultLocations;
import qualifiers.ParentQualifiers;
import qualifiers.QualifierMarker;
import qualifiers.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An empty parent list makes this the root that DefaultQualifier and TypeParameterIndex name as
 * their parent.
 */
@ParentQualifiers({})
@DefaultLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@DefaultInHierarchy
@QualifierMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NullabilityDefault {
}
