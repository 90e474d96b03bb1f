/*
 * Declares a member-less annotation discarded after compilation; its empty Java @Target lets it
 * annotate no Java declaration, while TargetSpec names PROPERTY.
 */
package app.annotations3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.RetentionLevel;
import meta.RetentionSpec;
import meta.TargetKind;
import meta.TargetSpec;

@RetentionSpec(RetentionLevel.SOURCE)
@TargetSpec(allowedTargets = TargetKind.PROPERTY)
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface InternalMarker {
    /* empty */
}
