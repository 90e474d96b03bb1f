/*
 * Caches one page of comments together with an expiry time and the number of the page to load
 * next. The holder is Serializable, so it can be stored or passed as a whole. Callers read the
 * cached page, check isExpiringSoon to decide whether to refresh it, and use nextPage to continue
 * paging.
 */
package app.course;

import com.teltatro.data.bean.unproguard.common.CommentPage;

import java.io.Serializable;

public class CommentPageCache implements Serializable {
    private CommentPage commentEntity;
    /**
     * Expiry in epoch seconds, because isExpiringSoon compares it against currentTimeMillis
     * divided by 1000.
     */
    private Long expiredAt;
    private int nextPage;

    public CommentPageCache(CommentPage comment, Long expiredAt, int nextPage) {
        this.commentEntity = comment;
        this.expiredAt = expiredAt;
        this.nextPage = nextPage;
    }

    // True when not yet expired but less than 300 seconds remain.
    public boolean isExpiringSoon() {
        long now = System.currentTimeMillis() / 1000;
        // expiredAt is unboxed here, so a null expiry throws NullPointerException. Example: with
        // now = 1000, expiredAt = 1200 gives true; 1300 gives false, because exactly 300 seconds
        // left is not below 300; 900 gives false, because it has already expired.
        return this.expiredAt > now && this.expiredAt - now < 300;
    }

    public CommentPage getCommentEntity() {
        return this.commentEntity;
    }

    public Long getExpiredAt() {
        return this.expiredAt;
    }

    public int getNextPage() {
        return this.nextPage;
    }

    public void setComment(CommentPage commentEntity) {
        this.commentEntity = commentEntity;
    }

    public void setExpiredAt(Long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }
}
