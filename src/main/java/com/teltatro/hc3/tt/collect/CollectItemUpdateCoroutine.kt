/*
 * Wraps one call that removes the given collected item from the view model's play list, passing
 * false as the second argument.
 */
package com.teltatro.hc3.tt.collect

import com.teltatro.hc3.tt.collect.TTCollectItemCard.CollectItemModel

class CollectItemUpdateCoroutine(private val viewModel: TTCollectionViewModel, private val item: CollectItemModel) {
    suspend operator fun invoke() {
        viewModel.removeFromPlayList(item, false)
    }
}
