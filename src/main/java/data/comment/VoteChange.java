/*
 * Carries like and dislike changes in public fields, which callers can read and overwrite
 * directly.
 */
package data.comment;

public class VoteChange {
    public int likeChange;
    public int dislikesChange;

    public VoteChange(int likeChange, int dislikesChange) {
        this.likeChange = likeChange;
        this.dislikesChange = dislikesChange;
    }
}
