package app.annotations;

import meta.QualifierFlag;
import meta.QualifierMarker;
import meta.QualifierParents;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 类型使用处和类型参数的注解，仅保留在源码中
 */
@QualifierParents(value = {})
@QualifierFlag
@QualifierMarker
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE,ElementType.TYPE_PARAMETER})
public @interface TypeUseAnnotation {
}
