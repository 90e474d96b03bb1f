/*
 * An annotation for annotation types, kept in class files but not readable by reflection at run
 * time.
 */
package meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The qualifiers a type qualifier refines. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
public @interface QualifierParents {
    Class<?>[] value();
}
