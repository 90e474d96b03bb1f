/*
 * Holds names on methods or constructors; with default class retention, reflection cannot see it.
 */
package typeannotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodNames {
  String[] value();
}
