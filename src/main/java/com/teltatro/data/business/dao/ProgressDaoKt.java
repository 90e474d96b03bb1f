/*
 * Fills in an omitted date for two AiReviewProgressDao lookups, replacing it with today's date
 * from DateUtils when the mask says so, then forwards the call to the DAO. A non-null handler is
 * rejected with an exception before any of this runs.
 */
package com.teltatro.data.business.dao;

import com.teltatro.utils.DateUtils;

import app.db.entity.AiReviewProgress;

import java.util.List;

public final class ProgressDaoKt {
    public static AiReviewProgress getProgress$default(AiReviewProgressDao aiReviewProgressDao, String courseId, int type, String date, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProgress");
        }
        // Bit value 4 marks the third argument, date, as not supplied. Other mask bits are ignored
        // here, so courseId and type pass through unchanged.
        if ((mask & 4) != 0) {
            date = DateUtils.Companion.getInstance().getTodayDate();
        }
        return aiReviewProgressDao.findProgress(courseId, type, date);
    }

    public static List getAllProgressWithSameCourseIdAndType$default(AiReviewProgressDao aiReviewProgressDao, String courseId, int type, String date, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAllProgressWithSameCourseIdAndType");
        }
        if ((mask & 4) != 0) {
            date = DateUtils.Companion.getInstance().getTodayDate();
        }
        return aiReviewProgressDao.listByCourseLikeAndDate(courseId, type, date);
    }
}
