/*
 * Runtime-retained annotations that reflection can read: Hook marks types, while the nested
 * HookOptions and HookMarker mark methods. HookOptions adds an inline flag and a name.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Hook {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface HookOptions {
        boolean inline() default false;

        String name() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface HookMarker {

    }
}
