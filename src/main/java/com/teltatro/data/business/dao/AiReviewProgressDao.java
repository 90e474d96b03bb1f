/*
 * Declares the Room queries over the ai_review_progress_info table, where rows are found by a
 * combined course-and-language string, a review type and a date string; the generic entity
 * operations come from BaseDao.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import annotations.NonNull;
import annotations.Nullable;
import app.db.entity.AiReviewProgress;

import java.util.List;

@Dao
public interface AiReviewProgressDao extends BaseDao<AiReviewProgress> {
   /**
    * No conflict strategy is given, so Room's default applies: a row whose key already exists
    * makes this insert throw instead of overwriting it.
    */
   @Insert
   void insertProgress(@NonNull AiReviewProgress progress);

   /**
    * Returns null rather than throwing when no row has all three values.
    */
   @Nullable
   @Query("select * from ai_review_progress_info where courseId_lang = :courseId_lang and reviewType = :reviewType and date = :date")
   AiReviewProgress findProgress(@NonNull String courseId_lang, int reviewType, @NonNull String date);

   @NonNull
   @Query("select * from ai_review_progress_info where courseId_lang = :courseId_lang and date = :date")
   List<AiReviewProgress> findProgressByDate(@NonNull String courseId_lang, @NonNull String date);

   @Query("delete from ai_review_progress_info where courseId_lang = :courseId_lang")
   void deleteByCourse(@NonNull String courseId_lang);

   /**
    * Matches courseId anywhere inside courseId_lang: with courseId "12", rows keyed "12_en" and
    * "512_fr" are both deleted.
    */
   @Query("delete from ai_review_progress_info where courseId_lang like '%' || :courseId || '%'")
   void deleteByCourseLike(@NonNull String courseId);

   @NonNull
   @Query("select * from ai_review_progress_info where courseId_lang like '%' || :courseId || '%' and reviewType = :reviewType and date = :date")
   List<AiReviewProgress> listByCourseLikeAndDate(@NonNull String courseId, int reviewType, @NonNull String date);

   // Bridges for calls that rely on default argument values.
   public static final class DefaultImpls {
      /**
       * Forwards every argument, including mask and marker, unchanged to ProgressDaoKt.
       */
      public static AiReviewProgress findProgress(AiReviewProgressDao $this, String courseId_lang, int reviewType, String date, int mask, Object marker) {
         return ProgressDaoKt.getProgress$default($this, courseId_lang, reviewType, date, mask, marker);
      }

      public static List listByCourseLike(AiReviewProgressDao $this, String courseId_lang, int reviewType, String date, int mask, Object marker) {
         return ProgressDaoKt.getAllProgressWithSameCourseIdAndType$default($this, courseId_lang, reviewType, date, mask, marker);
      }
   }
}
