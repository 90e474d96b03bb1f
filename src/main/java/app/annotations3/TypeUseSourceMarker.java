package app.annotations3;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.RetentionLevel;
import meta.RetentionSpec;
import meta.TargetKind;
import meta.TargetSpec;

/**
 * Marker for {@linkplain ElementType#TYPE_USE type usages} at source level.
 */
@RetentionSpec(RetentionLevel.SOURCE)
@TargetSpec(allowedTargets = TargetKind.TYPE)
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE_USE)
public @interface TypeUseSourceMarker {
    /* empty */
}
