/*
 * Holds one timed lyrics entry: a time plus an anchor type and anchor index, and Podcast keeps a
 * list of them. compareTo orders entries by time alone, so sorting a list puts them in time order.
 */
package app.lesson.model;

import java.io.Serializable;

public class LyricsLine implements Serializable, Comparable<LyricsLine> {
    private int anchorIndex;
    private int anchorType;
    private int time;

    public int getAnchorIndex() {
        return this.anchorIndex;
    }

    public int getAnchorType() {
        return this.anchorType;
    }

    public int getTime() {
        return this.time;
    }

    public void setAnchorIndex(int anchorIndex) {
        this.anchorIndex = anchorIndex;
    }

    public void setAnchorType(int anchorType) {
        this.anchorType = anchorType;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "ImmerseLyricsBean{time=" + this.time + ", anchorType=" + this.anchorType + ", anchorIndex=" + this.anchorIndex + '}';
    }

    @Override
    public int compareTo(LyricsLine immerseLyricsBean) {
        // Uses comparisons instead of subtraction, so large times cannot overflow; time 1500
        // against 3200 gives -1, and equal times give 0 whatever the anchors are.
        if (this.time < immerseLyricsBean.getTime()) {
            return -1;
        }
        if (this.time > immerseLyricsBean.getTime()) {
            return 1;
        }
        return 0;
    }
}
