package app.annotation2;

import qualifiers.Bounds;
import qualifiers.BoundKind;
import qualifiers.NicknameMarker;
import qualifiers.Qualifies;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Qualifier that applies to upper and lower bounds of type parameters.
 */
@Qualifies({})
@Bounds(
    types = {Void.class},
    value = {BoundKind.UPPER_BOUND, BoundKind.LOWER_BOUND})
@NicknameMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
public @interface TypeParameterBounds {}
