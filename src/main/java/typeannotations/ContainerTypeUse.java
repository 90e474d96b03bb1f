/*
 * Runtime-kept Checker Framework qualifier that sits below both TypeNameList and
 * TypeQualifierValue in the hierarchy. It may be written only on the explicit lower and upper
 * bounds of type variables or wildcards.
 */
package typeannotations;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.TypeUseLocation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(value = {TypeNameList.class, TypeQualifierValue.class})
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ContainerTypeUse {
}
