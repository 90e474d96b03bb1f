package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE_USE)
@Retention(RetentionPolicy.CLASS)
public @interface NonNull3 {
    /**
     * The bounds default to the whole long range; the app's uses give none.
     */
    long from() default Long.MIN_VALUE;

    long to() default Long.MAX_VALUE;
}
