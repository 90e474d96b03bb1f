package typeannotations;

import F3.A_2;
import F3.p_2;
import F3.x_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@p_2
@x_2(qualifier = TypeNameList.class)
@Repeatable(MethodSignature.MethodSignatureList.class)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodSignature {
  // Neither value nor methods has a default, so every use must set both.
  String[] value();

  @A_2("value") String[] methods();

  @p_2
  @x_2(qualifier = TypeNameList.class)
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  @interface MethodSignatureList {
    MethodSignature[] value();
  }
}
