/*
 * Mutable record of a comment inside a discussion: discussion id, comment id, reply-to value and
 * content, each with a getter and setter and no null checks.
 */
package data.comment;

public class DiscussionComment {
    private String discussionId;
    private String commentId;
    private String content;
    private String replyTo;

    /**
     * Takes replyTo before content, unlike the field order, so swapping the last two arguments
     * stores each string in the other field without any error.
     */
    public DiscussionComment(String discussionId, String commentId, String replyTo, String content) {
        this.discussionId = discussionId;
        this.commentId = commentId;
        this.content = content;
        this.replyTo = replyTo;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getDiscussionId() {
        return discussionId;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDiscussionId(String discussionId) {
        this.discussionId = discussionId;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }
}
