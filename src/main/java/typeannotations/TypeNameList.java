/*
 * Top qualifier of its Checker Framework hierarchy, since it has no supertypes, and the default
 * for unannotated types. Its value holds names and defaults to empty.
 */
package typeannotations;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf({})
@org.checkerframework.framework.qual.DefaultQualifierInHierarchy
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeNameList {
  String[] value() default {};
}
