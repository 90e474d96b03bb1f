/*
 * Mutable pair of like and dislike counts; setters take any int without bounds checks, so a
 * negative value is stored as given.
 */
package data.comment;

public final class LikeCount {
   private int like;
   private int dislike;

   public LikeCount(int like, int dislike) {
      this.like = like;
      this.dislike = dislike;
   }

   public final int getDislike() {
      return this.dislike;
   }

   public final int getLike() {
      return this.like;
   }

   public final void setDislike(int dislike) {
      this.dislike = dislike;
   }

   public final void setLike(int like) {
      this.like = like;
   }
}
