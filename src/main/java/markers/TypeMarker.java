/*
 * Marker annotation with no members, itself annotated with restrictions.RestrictionMarker.
 */
package markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
@restrictions.RestrictionMarker
public @interface TypeMarker {
}
