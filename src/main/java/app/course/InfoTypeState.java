/*
 * Holds an enabled flag and an info type, starting at false and 1. setInfoType ignores negative
 * values.
 */
package app.course;

public class InfoTypeState {
    public boolean enabled = false;
    public int infoType = 1;

    public void setInfoType(int infoType) {
        if (infoType >= 0) {
            this.infoType = infoType;
        }
    }
}
