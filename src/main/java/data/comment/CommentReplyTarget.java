/*
 * Pairs a comment id with a reply-to string, both fixed by the constructor since no setters exist.
 */
package data.comment;

public class CommentReplyTarget {
    private String commentId;
    private String replyTo;

    public CommentReplyTarget(String commentId, String replyTo) {
        this.commentId = commentId;
        this.replyTo = replyTo;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getReplyTo() {
        return replyTo;
    }
}
