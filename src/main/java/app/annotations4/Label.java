/*
 * Carries a required string value on methods and constructors, with default class retention.
 */
package app.annotations4;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(value = {ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Label {
    String value();
}
