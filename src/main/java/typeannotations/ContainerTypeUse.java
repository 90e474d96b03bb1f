package typeannotations;

import F3.F_2;
import F3.G_2;
import F3.I_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Has no elements, so it is always written bare, on type uses or type parameters.
 */
@F_2(value = {TypeNameList.class, TypeQualifierValue.class})
@G_2({I_2.EXPLICIT_LOWER_BOUND, I_2.EXPLICIT_UPPER_BOUND})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ContainerTypeUse {
}
