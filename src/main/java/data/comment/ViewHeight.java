/*
 * Keeps one usable height fixed at construction; no setter exists.
 */
package data.comment;

public class ViewHeight {
    private int height;

    /**
     * @param useableHeight usable height
     */
    public ViewHeight(int useableHeight) {
        height = useableHeight;
    }

    public int getHeight() {
        return height;
    }
}
