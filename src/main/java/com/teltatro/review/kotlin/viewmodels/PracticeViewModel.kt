/*
 * Tracks a resource download run by an AIReviewProcessor and builds review sessions for the
 * current course. startDownloading hooks the processor's state callback, keeps the processor and
 * starts preparation. Each reported state updates the downloading flag and is passed to the
 * caller's callback on the main thread. Any state other than 1 ends the download and drops the
 * processor.
 */
package com.teltatro.review.kotlin.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltatro.data.bean.unproguard.ReviewSession
import com.teltatro.kotlin.utils.KtReviewUtils
import com.teltatro.review.kotlin.utils.AIReviewProcessor
import com.teltatro.utils.CourseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PracticeViewModel : ViewModel(){
    private var processor: AIReviewProcessor? = null
    var downloading = false
    fun stopDownloading() {
        downloading = false
        processor?.cancelDownload()
    }

    fun startDownloading(processor:AIReviewProcessor, cb: (Int) -> Unit){
        // The callback is set before the download starts so that states reported while starting are not
        // missed.
        processor.stateCallback = { handleStateCallback(this, cb, it) }
        this.processor = processor
        downloading = true
        processor.prepareLessonDataOrKpResources()
    }

    fun getCourseLessonIds(): List<String>{
      return KtReviewUtils.getReviewQueueByType(CourseUtils.getCurrentCourseId(), 1)
    }

    /**
     * The queue type is 0 for the first session and 2 otherwise, and the session's set starts
     * empty.
     */
    fun createLessonBundle(isFirst:Boolean):ReviewSession{
        return ReviewSession(
            CourseUtils.getCurrentCourseId(),
            KtReviewUtils.getReviewQueueByType(CourseUtils.getCurrentCourseId(), if (isFirst) 0 else 2),
            LinkedHashSet()
        )
    }

    private fun handleStateCallback(viewModel: PracticeViewModel, cb: (Int) -> Unit, state: Int) {
        // State 1 means the processor is still downloading; anything else ends it
        if (state == 1) {
            viewModel.downloading = true
        } else {
            viewModel.downloading = false
            viewModel.processor = null
        }
        // Launching in viewModelScope means no callback runs once this ViewModel is cleared.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            cb.invoke(state)
        }
    }

    fun isDownloading():Boolean {
        return  downloading
    }
}
