/*
 * Builds a task that fetches shortcut questions from the CDN API for a course, language and unit.
 */
package com.zalsalix.network.tasks

import com.teltatro.utils.bussiness.UserVersionUtils
import com.zalsalix.network.api.RetrofitFactory

class ShortCutQuestionTask(cid: String, lang: String, unitID: String) :
    BaseTask<Any>({
        /**
         * A fresh random integer from 0 to 5 inclusive is sent on each construction.
         */
        RetrofitFactory.cdnApi
            .getShortCutQuestions(cid, lang, unitID, (0..5).random(), UserVersionUtils.instance.getCoreLevel(cid))
    })
