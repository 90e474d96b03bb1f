/*
 * Mutable pair of like and dislike counts. The empty constructor starts both at zero, and the
 * other sets both at once.
 */
package com.teltatro.data.bean.unproguard;

public final class VoteCounts {
    private int likes;
    private int dislikes;

    public final int getLikes() {
        return this.likes;
    }

    public final void setLikes(int likes) {
        this.likes = likes;
    }

    public final int getDislikes() {
        return this.dislikes;
    }

    public final void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }

    public VoteCounts() {
    }

    public VoteCounts(int likes, int dislikes) {
        this.likes = likes;
        this.dislikes = dislikes;
    }
}
