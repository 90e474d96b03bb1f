/*
 * Wraps one Comment given at construction; with no setter, the held reference cannot be replaced
 * afterwards.
 */
package data.comment;

import com.teltatro.data.bean.unproguard.common.Comment;

/**
 * Holds a single {@link Comment}.
 */
public class CommentHolder {
    private Comment comment;

    public CommentHolder(Comment comment) {
        this.comment = comment;
    }

    public Comment getComment() {
        return comment;
    }
}
