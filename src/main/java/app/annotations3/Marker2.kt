/*
 * A repeatable marker annotation for classes and properties, kept only in source.
 */
package app.annotations3

@Repeatable
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class Marker2
