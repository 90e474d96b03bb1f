/*
 * Marker annotation for type uses that the compiler drops after compiling. Its Kotlin
 * meta-annotations declare the same type target and source retention for Kotlin code.
 */
package app.markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Target(allowedTargets = (AnnotationTarget.TYPE))
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE_USE)
public @interface TypeUseSourceMarker {
}
