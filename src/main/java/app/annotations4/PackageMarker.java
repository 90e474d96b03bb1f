/*
 * Marker for package declarations, which Java places in package-info.java, retained only in class
 * files.
 */
package app.annotations4;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PACKAGE})
public @interface PackageMarker {
}
