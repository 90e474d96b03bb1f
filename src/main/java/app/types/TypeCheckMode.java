/*
 * Enum of three constants with no fields, constructors or methods.
 */
package app.types;

public enum TypeCheckMode {
    FOR_SUBTYPING,

    FOR_INCORPORATION,

    FROM_EXPRESSION,
}
