/*
 * Room DAO over ai_review_mission, whose rows are selected by a courseId_lang value and, within
 * it, by uid. It offers annotation-driven inserts and deletes, plus exact-match reads and removals
 * per course or per course and uid.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import app.db.entity.AiReviewMission;
import java.util.List;

/** Room DAO of ai_review_mission; its implementation is AiReviewMissionDao. */
@Dao
public interface ReviewMissionDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAllIgnore(List<? extends AiReviewMission> objs);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllReplace(List<? extends AiReviewMission> objs);

    @Delete
    void deleteMultiple(AiReviewMission... items);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertMultiple(AiReviewMission... items);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertOne(AiReviewMission entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOneReplace(AiReviewMission item);

    /**
     * Matches as a substring, not exactly: passing "c1" also removes rows whose value is "c10_en".
     * deleteByCourse below is the exact form.
     */
    @Query("delete from ai_review_mission where courseId_lang like '%' || :courseId_lang || '%'")
    void deleteLikeCourse(String courseId_lang);

    @Query("select * from ai_review_mission where courseId_lang = :courseId_lang")
    List<AiReviewMission> findMissionsByCourse(String courseId_lang);

    @Query("delete from ai_review_mission where courseId_lang = :courseId_lang and uid = :uid")
    void deleteByCourseAndUid(String courseId_lang, String uid);

    @Query("delete from ai_review_mission where courseId_lang = :courseId_lang")
    void deleteByCourse(String courseId_lang);

    @Insert
    void insertAll(List<AiReviewMission> missions);

    /**
     * Returns null when no row matches.
     */
    @Query("select * from ai_review_mission where courseId_lang = :courseId_lang and uid = :uid")
    AiReviewMission findByCourseAndUid(String courseId_lang, String uid);
}
