package com.teltatro.lesson.activitys

/**
 * Video review from the HC3 practice tab: the review lesson the video-review downloader left in
 * EvviLix, over the knowledge points of "intent_kp_id", run as an HC3 review.
 */
class HC3VideoReviewActivity : HC3ReviewActivity() {
    override fun initLessonComponents(): Boolean {
        // The practice tab starts it by hand, with no path stage: a manual review, not a stage's smart review.
        intent.putExtra("intent_review_type", MANUAL_REVIEW)
        return super.initLessonComponents()
    }
}
