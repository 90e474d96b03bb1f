/*
 * Declares a member-less marker for type uses, written to class files but not readable through
 * reflection at runtime; the meta annotations repeat these limits.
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
@TargetSpec(allowedTargets = TargetKind.TYPE)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE_USE)
public @interface TypeUseMarker {
    /* empty */
}
