/*
 * Marker annotation that the compiler discards. Its empty Java target list allows it on no Java
 * element, while Kotlin may place it on properties.
 */
package app.markers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Target(allowedTargets = (AnnotationTarget.PROPERTY))
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface SourceMarker {
}
