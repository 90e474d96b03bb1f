/*
 * Runs the shop's coin and item purchases and its price list for the UI. Each purchase sends a
 * network task from an IO coroutine, stores the returned props through UserRepository, and then
 * calls the caller's callbacks on the main thread. Prices come from the "mall" entry in
 * GlobalRepository, or from the server when that entry is stale or missing, and are published
 * through priceSendor. purchasePrepare syncs the user's props and exp before a purchase is
 * started.
 */
package com.teltatro.streak.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.teltatro.data.bean.unproguard.UserItem
import com.teltatro.data.business.repo.GlobalRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.sync.UserLearnSyncManager
import com.teltatro.tt.SingleLiveEvent
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.bussiness.UserItemUtils
import com.teltatro.utils.common.DeviceUtils
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.network.TaskBlock
import com.zalsalix.network.tasks.BuyCoinTask
import com.zalsalix.network.tasks.ConsumeCoinTask
import com.zalsalix.network.tasks.GetMallListTask
import com.zalsalix.network.tasks.PurchaseMallItemTask
import com.zalsalix.utils.GeneralCallback
import com.zalsalix.utils.lesson.FullScopeOption
import economy.CostInfo
import economy.PurchaseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.abs

class ShopViewModel : ViewModel() {
    val globalRepository = GlobalRepository()
    val userRepository = UserRepository()
    val appIconChangdEvent = SingleLiveEvent<Boolean>()
    /**
     * Holds the price map keyed by CostInfo.type. lanuchPrice and updateOnline post to it from IO
     * threads, so they use postValue.
     */
    val priceSendor = MutableLiveData<Map<String, CostInfo>>()

    /**
     * Moves the callback onto the main thread, because it is called from the sync manager's
     * completion block. The callback always receives an empty string.
     */
    private fun notifySuccess(callback: GeneralCallback<Any>, input: Int = 0, desc: String = "") {
        viewModelScope.launch(Dispatchers.Main) { callback.succ?.invoke("") }
    }

    /**
     * The error callback always gets 0 and an empty string, whatever input and desc are passed.
     */
    private fun notifyError(callback: GeneralCallback<Any>, input: Int = 0, desc: String = "") {
        viewModelScope.launch(Dispatchers.Main) {
            callback.error?.invoke(
                0, ""
            )
        }
    }

    fun buyCoin(
        context: Context,
        purchase: Purchase,
        succ: () -> Unit,
        error: () -> Unit
    ) {
        // The Play purchase's raw JSON is both encrypted with CryptoFileUtils and sent as the
        // BuyCoinTask payload.
        val jsonStr = purchase.originalJson
        CryptoFileUtils.encryptText(jsonStr, 1, context)
        viewModelScope.launch(Dispatchers.IO) {
            val task = BuyCoinTask(jsonStr)
            // The three lambdas handle success, error and exception. Both failure lambdas map to
            // the same error callback.
            task.excute(
                { r: PurchaseResult ->
                    userRepository.saveUserProps(r.props.items, r.props.coinBills, r.props.ts)
                    viewModelScope.launch(Dispatchers.Main) {
                        succ.invoke()
                    }
                },
                {
                    viewModelScope.launch(Dispatchers.Main) {
                        error.invoke()
                    }
                },
                {
                    viewModelScope.launch(Dispatchers.Main) {
                        error.invoke()
                    }
                })
        }
    }

    fun cosumeCoin(mallItem: CostInfo, extra: JSONObject?, callback: GeneralCallback<Any>) {
        viewModelScope.launch(Dispatchers.IO) {
            val task = ConsumeCoinTask(mallItem.type, mallItem.cost, extra)
            task.excute({ r: PurchaseResult ->
                launch(Dispatchers.Main) {
                    userRepository.saveUserProps(r.props.items, r.props.coinBills, r.props.ts)
                    callback.succ?.invoke("")
                }

            }, {
                launch(Dispatchers.Main) {
                    // A numeric error string becomes the code, for example "402" gives 402. A
                    // non-numeric one such as "timeout" gives 0, and the raw text is passed as the
                    // description.
                    callback.error?.invoke(it.toIntOrNull()?:0,it)
                }
            }, {
                launch(Dispatchers.Main) {
                    callback.exception?.invoke(Exception(it), it.orEmpty())
                }
            })
        }
    }

    @Throws(JSONException::class)
    fun findPurchase(purchases: List<Purchase>, id: String?): Purchase? {
        // JSONObject throws JSONException on malformed JSON. optString returns "" when there is no
        // productId, so a null id never matches.
        return purchases.find { JSONObject(it.originalJson).optString("productId") == id }
    }

    fun lanuchPrice() {
        viewModelScope.launch(Dispatchers.IO) {
            val mall = globalRepository.getValue("mall")
            if (mall != null) {
                // The current time is in seconds, and the freshness test below compares it with
                // the cache's lastUpdateTime.
                val stampToday = DeviceUtils.getCurrentTsInMills() / 1000
                // cached prices older than a day are refreshed from the server
                val update =
                    abs(mall.lastUpdateTime - stampToday) < 86400L
                val mallItemList = JsonUtils.fromJsonList(mall.content, CostInfo::class.java)
                val rst = mutableMapOf<String, CostInfo>()
                for (i in mallItemList) {
                    rst[i.type] = i
                }
                if (!update) {
                    // The cached map is also the fallback if the online fetch fails.
                    updateOnline(rst)
                } else {
                    priceSendor.postValue(rst)
                }
            } else {
                // With no cache, the built-in default list is what gets posted if the server call
                // fails.
                updateOnline(UserItemUtils.getDefaultMallitemList())
            }
        }
    }

    private fun updateOnline(defaultPrice: Map<String, CostInfo>) {
        viewModelScope.launch(Dispatchers.IO) {
            val task = GetMallListTask()
            task.excute({
                // Each value gets its key as its type, because only the values list is saved.
                // lanuchPrice rebuilds the map by type from that list.
                for ((k, v) in it) {
                    v.type = k
                }
                globalRepository.saveValue("mall", JsonUtils.toJsonString(it.values.toList()))
                priceSendor.postValue(it)
            }, {
                priceSendor.postValue(defaultPrice)
            }, {
                priceSendor.postValue(defaultPrice)
            })
        }
    }

    fun purchasePrepare(context: Context, callback: GeneralCallback<Any>) {
        // When offline, this reports error code 101 and returns before start is called or any sync
        // begins.
        if (!HttpRequest.isNetworkAvailable(context)) {
            viewModelScope.launch(Dispatchers.Main) {
                callback.error?.invoke(101, "")
            }
            return
        }

        // start runs on the caller's thread, synchronously, before the sync begins.
        callback.start?.invoke()
        val courseId = CourseUtils.getCurrentCourseId()
        UserLearnSyncManager(
            context,
            courseId,
            listOf("props", "exp"),
            FullScopeOption().apply{this.setAllFullScope()}).startSync(TaskBlock(
                { _, _ -> notifySuccess(callback) },
                { input, desc -> notifyError(callback, input, desc ?: "") }))
    }

    fun startPurchase(mallItem: CostInfo, extra: UserItem?, callback: GeneralCallback<Any>) {
        viewModelScope.launch(Dispatchers.IO) {
            val task = PurchaseMallItemTask(mallItem.type, mallItem.cost, extra)
            task.excute({ r: PurchaseResult ->
                launch(Dispatchers.Main) {
                     // The props are stored before succ runs, so the success handler sees the
                     // updated items and coins.
                     userRepository.saveUserProps(r.props.items, r.props.coinBills, r.props.ts)
                     callback.succ?.invoke("")
                }
            }, {
                launch(Dispatchers.Main) {
                    callback.error?.invoke(it.toIntOrNull()?:0, it)
                }
            }, {
                launch(Dispatchers.Main) {
                    callback.exception?.invoke(Exception(it), it.orEmpty())
                }
            })
        }
    }
}
