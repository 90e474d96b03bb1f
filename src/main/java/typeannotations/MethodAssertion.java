package typeannotations;

import F3.A_2;
import F3.y_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@y_2(qualifier = TypeNameList.class)
@Documented
@Repeatable(MethodAssertion.MethodAssertionList.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodAssertion {
  // Neither value nor methods has a default, so each use supplies both.
  String[] value();

  @A_2("value")
  String[] methods();

  @y_2(qualifier = TypeNameList.class)
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  @interface MethodAssertionList {
    MethodAssertion[] value();
  }
}
