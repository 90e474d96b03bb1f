package meta;

/** The kinds of declaration an annotation may be put on. */
public enum TargetKind {
    CLASS,
    PROPERTY,
    TYPE
}
