/*
 * Fetches smart-review questions for a course, sending the course's core level and a JSON string
 * of per-uid adaptive review levels. The companion's parser can build that string from review
 * records.
 */
package com.zalsalix.network.tasks

import app.review2.ReviewRecord
import com.teltatro.hc3.Hc3Flags
import com.teltatro.utils.bussiness.LessonUidHelper
import com.teltatro.utils.bussiness.UserVersionUtils
import com.zalsalix.network.api.RetrofitFactory
import org.json.JSONObject

class SmartReviewQuestionTask(cid: String, lang: String, unitID: String, kpids2AdaptiveReviewLevelJsonString: String) :
    BaseTask<Any>({
        RetrofitFactory.api
            .getSmartReviewQuestions(cid, lang, UserVersionUtils.instance.getCoreLevel(cid), kpids2AdaptiveReviewLevelJsonString)
    }) {
    companion object {

        /**
         * sortOnly defaults to Hc3Flags.shouldSkipListeningReview(), evaluated on each call that
         * omits it; when true, only the "m" level is written for each uid.
         */
        fun parseSRS2AdaptiveReviewLevelJsonString(models: List<ReviewRecord>, sortOnly: Boolean = Hc3Flags.shouldSkipListeningReview()): String {
            val json = JSONObject()

            models.forEach { uidReviewRecord ->
                val objADL = JSONObject()
                val isWord = LessonUidHelper.isWordUid(uidReviewRecord.uid)
                // Word uids cap the m level at maxReviewLevel_m_w, and all other uids at
                // maxReviewLevel_m_g.
                val adlm = uidReviewRecord.m.adaptiveReviewLevel(if (isWord) ReviewRecord.maxReviewLevel_m_w else ReviewRecord.maxReviewLevel_m_g)
                objADL.put("m", adlm)
                if (!sortOnly) {
                    val adll = uidReviewRecord.l.adaptiveReviewLevel(ReviewRecord.maxReviewLevel_l)
                    objADL.put("l", adll)
                }
                // A duplicate uid replaces the earlier entry, so the last record wins; an empty
                // list yields "{}".
                json.put(uidReviewRecord.uid, objADL)
            }

            return json.toString()
        }
    }

}
