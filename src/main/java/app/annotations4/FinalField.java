/*
 * Runtime-visible marker for fields, parameters and locals. It is itself meta-annotated with
 * ModifierSpec, listing only AccessModifier.FINAL.
 */
package app.annotations4;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
@ModifierSpec(modifier = AccessModifier.FINAL)
public @interface FinalField {
}
