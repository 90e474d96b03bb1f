package com.teltatro.lesson.activitys

/**
 * Video review from the HC3 practice tab: the review lesson the video-review downloader left in
 * EvviLix, over the knowledge points of "intent_kp_id", run as an HC3 review.
 */
class HC3VideoReviewActivity : HC3ReviewActivity()
