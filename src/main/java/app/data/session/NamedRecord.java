package app.data.session;

/**
 * Inherits every TextRecord field, so v also starts at -1.
 */
public class NamedRecord extends TextRecord {
    public String a;
}
