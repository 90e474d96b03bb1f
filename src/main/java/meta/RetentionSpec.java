/*
 * An annotation for annotation types holding one RetentionLevel; being itself only an annotation,
 * it sets no real retention.
 */
package meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Documents an annotation's intended retention. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
public @interface RetentionSpec {
    RetentionLevel value();
}
