/*
 * Keeps one Object in a mutable field; the no-argument constructor delegates with null, so
 * getValue returns null until setValue runs.
 */
package data.holder;

/**
 * Simple holder of a single value.
 */
public class ValueHolder {
    public ValueHolder() {
        this(null);
    }

    public ValueHolder(Object value) {
        this.value = value;
    }

    private Object value;

    public Object lookup(int offset) {
        return null;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
