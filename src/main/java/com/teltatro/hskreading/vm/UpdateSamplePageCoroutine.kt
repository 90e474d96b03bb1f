/*
 * Refreshes the main page through HSKMainPageTask and, on the first callback, may publish the
 * sample page. The progress flag is shown at the start and cleared on both callbacks only when
 * loading is true.
 */
package com.teltatro.hskreading.vm

import androidx.lifecycle.viewModelScope
import com.teltatro.hskreading.HskReadingUtils
import com.zalsalix.network.legacyTask.HSKMainPageTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun MainPageViewModel.updateSamplePage(pageNum: Int, loading: Boolean, postSample: Boolean) {
    if (loading) {
        showProgress.postValue(true)
    }

    HSKMainPageTask(
        HskReadingUtils.getDBKey(),
        if (pageNum == 0) null else pageNum
    ).start(viewModelScope, {
        if (postSample) {
            viewModelScope.launch(Dispatchers.Main) {
                val page = HskReadingUtils.getSamplePage()
                // A null sample page is not posted, but the progress flag is still cleared.
                if (page != null) {
                    samplePagePublisher.postValue(page)
                }
                if (loading)
                    showProgress.postValue(false)
            }
        } else {
            if (loading)
                showProgress.postValue(false)
        }
    }, {
        if (loading)
            showProgress.postValue(false)
    })
}
