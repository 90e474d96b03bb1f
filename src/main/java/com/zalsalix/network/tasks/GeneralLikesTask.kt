/*
 * Fetches like and dislike counts for a key and category, merges them with the locally stored
 * state, saves the result and delivers it to a callback on the main thread. start runs the request
 * on the IO dispatcher, and the callback receives null when either non-success path of excute
 * fires.
 */
package com.zalsalix.network.tasks

import app.db.entity.GeneralLikeTable
import com.zalsalix.network.api.ItemLikeResult
import com.teltatro.data.business.repo.UserRepository
import com.zalsalix.network.api.RetrofitFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GeneralLikesTask(val key: String, val category: String) : BaseTask<ItemLikeResult>({
    RetrofitFactory.api.generalLikes(key, category)
}) {
    fun start(scope: CoroutineScope, endCall: (GeneralLikeTable?) -> Unit) {
        scope.launch(Dispatchers.IO) {
             excute({like ->
                 val find = UserRepository().findCategoryRecord(key, category)
                 // A missing local record gives state 0; the counts always come from the response.
                 val entity = GeneralLikeTable(key, category, find?.state?: 0, like.likes, like.dislikes)
                 UserRepository().saveUnitInfo(entity)
                 launch(Dispatchers.Main) {
                     endCall(entity)
                 }
             }, {
                 launch(Dispatchers.Main) {
                     endCall(null)
                 }
             }, {
                 launch(Dispatchers.Main) {
                     endCall(null)
                 }
             })
        }
    }
}
