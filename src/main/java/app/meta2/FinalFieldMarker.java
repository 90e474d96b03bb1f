/*
 * Field annotation that is readable by reflection at runtime; it is itself annotated with
 * ModifierSpec, with modifier set to AccessModifier.FINAL.
 */
package app.meta2;

import app.annotations4.ModifierSpec;
import app.annotations4.AccessModifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target (ElementType.FIELD)
@Retention (RetentionPolicy.RUNTIME)
@ModifierSpec(modifier=AccessModifier.FINAL)
public @interface FinalFieldMarker {
}
