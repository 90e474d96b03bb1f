/*
 * Member-less marker annotation for classes; it is kept in class files but is not visible through
 * runtime reflection. Its Kotlin meta-annotations give Kotlin code the same class target and
 * binary retention.
 */
package app.markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Target(allowedTargets = (AnnotationTarget.CLASS))
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ClassBinaryMarker {
}
