/*
 * Builds a task whose request fetches challenge questions for one unit from the CDN API.
 */
package com.zalsalix.network.tasks

import com.teltatro.utils.bussiness.UserVersionUtils
import com.zalsalix.network.api.RetrofitFactory

class ChallengeQuestionTask(cid: String, lang: String, unitID: String) : BaseTask<Any>({
    /**
     * The fourth argument is drawn anew, 0 to 5 inclusive, each time this lambda runs.
     */
    RetrofitFactory.cdnApi.getChallengeQuestions(
        cid,
        lang,
        unitID,
        (0..5).random(),
        UserVersionUtils.getCoreLevel(cid)
    )
})
