package meta;

/** How long an annotation is kept: in source only, in the class files, or at run time. */
public enum RetentionLevel {
    SOURCE,
    BINARY,
    RUNTIME
}
