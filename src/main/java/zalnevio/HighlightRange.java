/*
 * Mutable TextIntroModel subtype holding a start position, an optional end and a color resource
 * id, with plain getters and setters and no checks that start and end are in order.
 */
package zalnevio;

import app.annotations2.Nullable2;

public final class HighlightRange extends TextIntroModel {
    private int start;

    /**
     * Unlike start, which is a primitive that defaults to 0, end is a boxed Integer that stays
     * null until set.
     */
    @Nullable2
    private Integer end;

    // default highlight color resource
    private int colorResId = 2131099993;

    public final int getColorResId() {
        return this.colorResId;
    }

    @Nullable2
    public final Integer getEnd() {
        return this.end;
    }

    public final int getStart() {
        return this.start;
    }

    public final void setColorResId(int colorResId) {
        this.colorResId = colorResId;
    }

    public final void setEnd(@Nullable2 Integer end) {
        this.end = end;
    }

    public final void setStart(int start) {
        this.start = start;
    }
}
