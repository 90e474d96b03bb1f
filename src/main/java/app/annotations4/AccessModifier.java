/*
 * Names Java modifier keywords, listed by the modifier element of ModifierSpec and ModifierSpecs.
 */
package app.annotations4;

public enum AccessModifier {
    PUBLIC, PROTECTED, PRIVATE,
    ABSTRACT, DEFAULT, STATIC, FINAL,
    TRANSIENT, VOLATILE, SYNCHRONIZED,
    NATIVE, STRICTFP
}
