/*
 * Marker annotation for parameters, methods and fields, meta-annotated with
 * qualifiers.QualifierMarker.
 */
package meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@qualifiers.QualifierMarker
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface ReadOnlyMarker {

}
