package typeannotations;

import org.checkerframework.framework.qual.QualifierArgument;
import org.checkerframework.framework.qual.InheritedAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Repeatable Checker Framework conditional postcondition. When the annotated method returns the
 * boolean in result, the expressions listed in expression carry TypeNameList, with methods
 * supplying that qualifier's value argument. Overriding methods inherit it.
 */
@org.checkerframework.framework.qual.ConditionalPostconditionAnnotation(qualifier = TypeNameList.class)
@InheritedAnnotation
@Documented
@Repeatable(MethodExpression.MethodExpressionList.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodExpression {
  String[] expression();

  @QualifierArgument("value")
  String[] methods();

  boolean result();

  // Container Java uses when MethodExpression repeats; it carries the same postcondition and
  // inheritance meta-annotations so repeated uses still count.
  @org.checkerframework.framework.qual.ConditionalPostconditionAnnotation(qualifier = TypeNameList.class)
  @InheritedAnnotation
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ ElementType.METHOD, ElementType.CONSTRUCTOR })
  public static @interface MethodExpressionList {
    MethodExpression[] value();
  }
}
