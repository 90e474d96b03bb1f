package app.annotation2;

import qualifiers.NicknameMarker;
import qualifiers.Qualifies;
import qualifiers.Strict;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Qualifier placed under {@link TypeUseQualifier}; it has no targets of its own.
 */
@Qualifies(TypeUseQualifier.class)
@NicknameMarker
@Strict
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface DefaultQualifier {}
