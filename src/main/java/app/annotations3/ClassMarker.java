/*
 * Declares a member-less marker annotation for types, kept in class files but not visible through
 * reflection at runtime; RetentionSpec and TargetSpec restate the same limits.
 */
package app.annotations3;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.RetentionLevel;
import meta.RetentionSpec;
import meta.TargetKind;
import meta.TargetSpec;

@RetentionSpec(RetentionLevel.BINARY)
@TargetSpec(allowedTargets = TargetKind.CLASS)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ClassMarker {
    /* empty */
}
