/*
 * Sends one of four like-state requests for an item and stores the result locally. The constructor
 * picks the API call from callType and gives it to BaseTask; start runs it on the IO dispatcher
 * via excute, turns the returned like and dislike counts into a GeneralLikeTable row, saves it and
 * hands that row to endCall on the main thread.
 */
package com.zalsalix.network.tasks

import com.zalsalix.network.api.ItemLikeResult
import com.teltatro.data.business.repo.UserRepository
import com.zalsalix.network.api.RetrofitFactory
import app.db.entity.GeneralLikeTable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemLikesAndDisLikesTask(
    val key: String,
    val category: String,
    val type: Int,
    val callType: Int
) : BaseTask<ItemLikeResult>(
    {
        /**
         * Any callType outside the first three constants falls to the undislike call, not only
         * TYPE_UNDISLIKE; the unlike and undislike calls send no type.
         */
        when (callType) {
            TYPE_LIKE -> RetrofitFactory.api.likeItem(key, category, type)
            TYPE_UNLIKE -> RetrofitFactory.api.unlikeItem(key, category)
            TYPE_DISLIKE -> RetrofitFactory.api.dislikeItem(key, category, type)
            else -> RetrofitFactory.api.undislikeItem(key, category)
        }
    }
) {

    fun start(scope: CoroutineScope, endCall: (GeneralLikeTable) -> Unit) {
        scope.launch(Dispatchers.IO) {
            super.excute(
                {
                    val result = it
                    // Stored state: 1 after a like, -1 after a dislike, 0 otherwise
                    val thisType = when (callType) {
                        TYPE_LIKE -> 1
                        TYPE_DISLIKE -> -1
                        else -> 0
                    }

                    val tempInfo = GeneralLikeTable(
                        key,
                        category,
                        thisType,
                        result.likes,
                        result.dislikes
                    )
                    UserRepository().saveUnitInfo(tempInfo)
                    // Only endCall is moved to Main, while the save above runs on the IO thread
                    // first, so the caller gets the row after it was stored.
                    launch(Dispatchers.Main) {
                        endCall(tempInfo)
                    }
                }, { }, { }, null
            )
        }
    }

    companion object {
        const val TYPE_LIKE = 0
        const val TYPE_UNLIKE = 1
        const val TYPE_DISLIKE = 2
        const val TYPE_UNDISLIKE = 3
    }
}
