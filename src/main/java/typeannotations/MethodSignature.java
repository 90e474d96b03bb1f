package typeannotations;

import org.checkerframework.framework.qual.QualifierArgument;
import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.PostconditionAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Repeatable Checker Framework postcondition: after the annotated method or constructor returns,
 * the expressions in value carry TypeNameList, with methods giving the qualifier's value.
 * Overriders inherit it, and with no retention set it stays out of reflection.
 */
@InheritedAnnotation
@PostconditionAnnotation(qualifier = TypeNameList.class)
@Repeatable(MethodSignature.MethodSignatureList.class)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodSignature {
  String[] value();

  @QualifierArgument("value") String[] methods();

  // Container for repeated MethodSignature uses; unlike the single form, it is kept at run time.
  @InheritedAnnotation
  @PostconditionAnnotation(qualifier = TypeNameList.class)
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  @interface MethodSignatureList {
    MethodSignature[] value();
  }
}
