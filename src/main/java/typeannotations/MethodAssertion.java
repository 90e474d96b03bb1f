/*
 * Repeatable Checker Framework precondition on a method or constructor: before each call, the
 * expressions listed in value must carry the TypeNameList qualifier.
 */
package typeannotations;

import org.checkerframework.framework.qual.QualifierArgument;
import org.checkerframework.framework.qual.PreconditionAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@PreconditionAnnotation(qualifier = TypeNameList.class)
@Documented
@Repeatable(MethodAssertion.MethodAssertionList.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodAssertion {
  String[] value();

  // Supplies the value argument of the required TypeNameList qualifier.
  @QualifierArgument("value")
  String[] methods();

  // Container Java uses when MethodAssertion repeats on one element; it carries the same
  // precondition meta-annotation so the checker still reads it.
  @PreconditionAnnotation(qualifier = TypeNameList.class)
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  @interface MethodAssertionList {
    MethodAssertion[] value();
  }
}
