package typeannotations;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Checker Framework qualifier below TypeNameList in the hierarchy. Every use must give a single
 * string value, since that element has no default.
 */
@SubtypeOf(value = TypeNameList.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeQualifierValue {
  String value();
}
