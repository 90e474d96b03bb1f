package typeannotations;

import F3.A_2;
import F3.p_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@F3.c_2(qualifier = TypeNameList.class)
@p_2
@Documented
@Repeatable(MethodExpression.MethodExpressionList.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodExpression {
  String[] expression();

  @A_2("value")
  String[] methods();

  // result has no default, so every use must state it explicitly, like expression and methods.
  boolean result();

  @F3.c_2(qualifier = TypeNameList.class)
  @p_2
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ ElementType.METHOD, ElementType.CONSTRUCTOR })
  public static @interface MethodExpressionList {
    MethodExpression[] value();
  }
}
