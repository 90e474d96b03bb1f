/*
 * Builds a task that requests video review questions and adds the course's core level. Unlike the
 * shortcut task, it uses the main API rather than the CDN.
 */
package com.zalsalix.network.tasks

import com.teltatro.utils.bussiness.UserVersionUtils
import com.zalsalix.network.api.RetrofitFactory

//获取视频复习题目
class VideoReviewQuestionTask(cid:String,lang:String,kpids2AdaptiveReviewLevelJsonString:String)
    :BaseTask<Any>({
    RetrofitFactory.api.getVideoReviewQuestions(cid,lang,
        UserVersionUtils.instance.getCoreLevel(cid),kpids2AdaptiveReviewLevelJsonString)
}){

}
