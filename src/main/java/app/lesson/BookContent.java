/*
 * Holds serializable lesson content: an optional intro plus a ReadingCollection or a single
 * LessonInfo, with type telling which one counts. Both may be set at once; requireLawful only
 * looks at the one that type selects.
 */
package app.lesson;

import java.io.Serializable;

import app.annotations2.Nullable2;

public final class BookContent implements Serializable {
   @Nullable2
   private String intro;
   private int type;
   @Nullable2
   private ReadingCollection series;
   @Nullable2
   private LessonInfo single;

   public BookContent() {
      this.type = 0;
      this.single = null;
      this.series = null;
   }

   public BookContent(int type, @Nullable2 LessonInfo single, @Nullable2 ReadingCollection series, @Nullable2 String intro) {
      this.single = single;
      this.type = type;
      this.series = series;
      this.intro = intro;
   }

   @Nullable2
   public final String getIntro() {
      return this.intro;
   }

   @Nullable2
   public final ReadingCollection getSeries() {
      return this.series;
   }

   @Nullable2
   public final LessonInfo getSingle() {
      return this.single;
   }

   public final int getType() {
      return this.type;
   }

   /**
    * True only for type 1 with single set, or type 0 with series set; a default instance is false
    * until setSeries gets a non-null value, and any other type value always gives false.
    */
   public final boolean requireLawful() {
      return this.type == 1 && this.single != null || this.type == 0 && this.series != null;
   }

   public final void setIntro(@Nullable2 String intro) {
      this.intro = intro;
   }

   public final void setSeries(@Nullable2 ReadingCollection series) {
      this.series = series;
   }

   public final void setSingle(@Nullable2 LessonInfo single) {
      this.single = single;
   }

   public final void setType(int type) {
      this.type = type;
   }
}
