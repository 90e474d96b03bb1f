/*
 * Immutable pairing of a text label with an integer level, both set once by the constructor and
 * only read through the getters.
 */
package app.model2;

import androidx.annotation.NonNull;

public final class LabeledValue {
    private final String label;
    private final int level;

    public LabeledValue(@NonNull String label, int level) {
        this.label = label;
        this.level = level;
    }

    public String getLabel() {
        return label;
    }

    public int getLevel() {
        return level;
    }
}
