/*
 * Fetches the AI analysis for one id from the CDN API, as keypoints keyed by string.
 */
package com.zalsalix.network.tasks

import app.lesson.LessonKeypoints
import com.zalsalix.network.api.RetrofitFactory

class ReadingAiAnalysisTask(val id: String) : BaseTask<Map<String, LessonKeypoints>>(
        {
        RetrofitFactory.cdnApi.getAIAnalysis(id)
})
