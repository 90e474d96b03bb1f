/*
 * Repeatable source-only marker for classes and properties, carrying no values.
 */
package app.markers

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Repeatable
annotation class RepeatableMarker
