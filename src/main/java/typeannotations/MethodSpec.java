/*
 * Repeatable, runtime-kept annotation that overriding methods inherit. It holds two string arrays,
 * value and methods, and carries no Checker qualifier meta-annotation.
 */
package typeannotations;

import org.checkerframework.framework.qual.InheritedAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@InheritedAnnotation
@Repeatable(MethodSpec.MethodSpecList.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodSpec {
  String[] value();

  String[] methods();

  // Container Java uses when MethodSpec repeats on a single method or constructor.
  @InheritedAnnotation
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
  public @interface MethodSpecList {
    MethodSpec[] value();
  }
}
