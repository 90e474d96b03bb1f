/*
 * Annotates methods and constructors with a required replacement string plus import and static
 * import lists, each empty by default.
 */
package app.annotations4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target(value = {ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Substitution {
    String replacement();

    String[] imports() default {};

    String[] staticImports() default {};
}
