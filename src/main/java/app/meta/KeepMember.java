/*
 * Runtime-visible, documented marker that carries AnnotationMarker and lists field, method and
 * parameter element types in ApplicableTo instead of using the standard @Target.
 */
package app.meta;

import app.markers.AnnotationMarker;

import app.targets.ApplicableTo;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AnnotationMarker
@ApplicableTo({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface KeepMember {
}
