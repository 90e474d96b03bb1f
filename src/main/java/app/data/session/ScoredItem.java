/*
 * Final TimedItem subtype that keeps two ints behind final accessors; both default to zero until
 * set.
 */
package app.data.session;

public final class ScoredItem extends TimedItem {

    private int s;
    private int m;

    public final int getM() {
        return m;
    }

    public final int getS() {
        return s;
    }

    public final void setM(int m) {
        this.m = m;
    }

    public final void setS(int s) {
        this.s = s;
    }
}
