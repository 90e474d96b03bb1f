/*
 * When playFirst is set, plays the first card of the play list, or nothing if the list is empty.
 * It then calls onEmpty on the outer observer when notifyIfEmpty is set and the list is empty, and
 * otherwise posts state 6.
 */
package com.teltatro.hc3.tt.collect

class UpdatePlayListCoroutine(private val playFirst: Boolean, private val viewModel: TTCollectionViewModel, private val notifyIfEmpty: Boolean) {
    suspend operator fun invoke() {
        if (playFirst) {
            val firstIncludeAvailable = viewModel.playList.firstOrNull()
            firstIncludeAvailable?.let {
                viewModel.playCard(it, playonce = false, isForward = true, autoPlay = true)
            }
        }
        if (notifyIfEmpty && viewModel.playList.isEmpty()) {
            viewModel.outterObserver?.onEmpty()
        } else {
            viewModel.setStatePosterValue(6)
        }
    }
}
