/*
 * Holds three nullable lists of names for authors, translators and voicers, serializable and
 * mutable. Each setter and the full constructor store the list reference they get, so later
 * changes to that list show through the getters.
 */
package app.lesson;

import java.io.Serializable;
import java.util.List;

import app.annotations2.Nullable2;

public final class BookCredits implements Serializable {
   @Nullable2
   private List<String> authors;
   @Nullable2
   private List<String> translators;
   @Nullable2
   private List<String> voicers;

   /**
    * Leaves every list null, so callers must check each getter's result before using it.
    */
   public BookCredits() {
   }

   public BookCredits(@Nullable2 List<String> authors, @Nullable2 List<String> translators, @Nullable2 List<String> voicers) {
      this.authors = authors;
      this.translators = translators;
      this.voicers = voicers;
   }

   @Nullable2
   public final List<String> getAuthors() {
      return this.authors;
   }

   @Nullable2
   public final List<String> getTranslators() {
      return this.translators;
   }

   @Nullable2
   public final List<String> getVoicers() {
      return this.voicers;
   }

   public final void setAuthors(@Nullable2 List<String> authors) {
      this.authors = authors;
   }

   public final void setTranslators(@Nullable2 List<String> translators) {
      this.translators = translators;
   }

   public final void setVoicers(@Nullable2 List<String> voicers) {
      this.voicers = voicers;
   }
}
