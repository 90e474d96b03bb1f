/*
 * Annotation kept at run time so reflection can read it on constructors, methods and types; its
 * constants are implicitly public static final strings.
 */
package app.scheduler;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.TYPE})
public @interface SchedulerName {
    String COMPUTATION = "io.reactivex:computation";
    String CUSTOM = "custom";
    String IO = "io.reactivex:io";
    String NEW_THREAD = "io.reactivex:new-thread";
    String NONE = "none";
    @Experimental
    String SINGLE = "io.reactivex:single";
    String TRAMPOLINE = "io.reactivex:trampoline";

    // Has no default, so each use must give a value.
    String value();
}
