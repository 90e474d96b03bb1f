/*
 * Enum of three constants, each storing the label given to its constructor. The toString method
 * returns that label, so IN prints as in, OUT as out, and INV as an empty string.
 */
package app.types;

import app.annotations2.NotNull;

public enum Variance {
    /**
     * in-projection
     */
    IN("in"),
    /**
     * out-projection
     */
    OUT("out"),
    /**
     * no projection
     */
    INV("");

    private Variance(String label) {
        this.label = label;
    }

    @NotNull
    private final String label;

    @Override
    @NotNull
    public String toString() {
        return label;
    }
}
