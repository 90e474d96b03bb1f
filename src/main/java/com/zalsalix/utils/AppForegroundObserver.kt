/*
 * Runs background chores when the observed lifecycle owner starts, with onStart choosing what runs
 * from the isFirstTimeOnStart flag. The first start runs one-time setup: widget coordination, a
 * delayed billing SKU query, synonym loading and an app-config refresh. Every start repairs
 * overdue widgets and runs a throttled host-fallback probe. Every start after the first also
 * refreshes discount info. The probe asks with the CDN first, then without it, and stores a flag
 * and timestamp only when a request succeeds.
 */
package com.zalsalix.utils

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.teltatro.MainApplication
import com.teltatro.event.ClickEvent
import com.teltatro.kotlin.utils.AppConfigUtils
import com.teltatro.premium.BillingRepository
import com.teltatro.utils.bussiness.DiscountManager
import com.teltatro.utils.common.DeviceUtils
import com.teltatro.utils.http.task.AppConfigTask
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.BaseRequestTask.ApiResult
import com.teltatro.utils.http.task.BaseRequestTask.TaskListener
import com.zalsalix.global.UserGlobalUtils
import com.zalsalix.network.tasks.BaseTask
import com.zalsalix.network.tasks.GetAppConfigTask
import com.zalsalix.widget.WidgetRefreshCoordinator
import com.zalsalix.widget.WidgetRefreshScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.prefs.AppPreferences

class AppForegroundObserver(private val application: Application) : DefaultLifecycleObserver {
    /**
     * True until the first onStart clears it; it decides both whether doOneTime runs and whether
     * the discount check is skipped.
     */
    var isFirstTimeOnStart = true

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // The discount check runs only on starts after the first. 14_400_000 ms is four hours, and
        // the timestamp is written only after fetchDiscountInfo returns without throwing.
        if (!isFirstTimeOnStart) {
            owner.lifecycleScope.launch(Dispatchers.IO) {
                if (UserGlobalUtils.isGlobalTimeExpire(
                        "last_discount_update_time",
                        14_400_000L
                    )
                ) {
                    DiscountManager.getInstance(MainApplication.getContext())
                        .fetchDiscountInfo(MainApplication.getContext())
                    UserGlobalUtils.updateGlobalStuffTime(
                        "last_discount_update_time",
                        DeviceUtils.getCurrentTsInMills()
                    )
                }
            }
        }
        // The flag is cleared before doOneTime, so a later onStart cannot repeat the one-time
        // setup.
        if (isFirstTimeOnStart) {
            isFirstTimeOnStart = false
            doOneTime(owner)
        }
        doEveryTime(owner)
    }

    /**
     * These tasks will be run each time when app foreground
     */
    private fun doEveryTime(owner: LifecycleOwner) {
        owner.lifecycleScope.launch(Dispatchers.IO) {
            WidgetRefreshScheduler.repairIfOverdueFromAppForeground(MainApplication.getContext())
        }
        owner.lifecycleScope.launch(Dispatchers.IO) {
            maybeLaunchRuDetect()
        }
    }

    /**
     * These tasks are run only on the first onStart.
     */
    private fun doOneTime(owner: LifecycleOwner) {
        WidgetRefreshCoordinator.start(MainApplication.getContext())

        // No dispatcher is given, so this runs on lifecycleScope's main dispatcher after a
        // one-second delay; any exception is only printed.
        owner.lifecycleScope.launch {
            delay(1_000)
            try {
                BillingRepository.getInstance(application).queryDefaultSkus()
            } catch (exp: Exception) {
                exp.printStackTrace()
            }
        }

        owner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // loadSynonym runs after this in the same coroutine, so an update that succeeds
                // finishes before loading, and a failed one still falls back to local data.
                TranslationAmbiguityResolver.updateSynonymConfigIfNeeded()
            } catch (_: Exception) {
                // Ignored; the local synonyms are loaded below.
            }
            TranslationAmbiguityResolver.loadSynonym()
        }
        owner.lifecycleScope.launch(Dispatchers.IO) {
            val configKeys = AppConfigUtils.DEFAULT_REFRESH_KEYS
            // The config task is built only when a refresh is due; its callback posts a ClickEvent
            // on the default EventBus.
            if (AppConfigUtils.isRefreshDue(configKeys)) {
                val config_task = GetAppConfigTask(configKeys);
                val bus = EventBus.getDefault()
                config_task.excute({
                    bus.post(ClickEvent())
                })
            }
        }

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {

    }

    private fun maybeLaunchRuDetect() {
        val pref = AppPreferences.getInstance()
        val now = DeviceUtils.getCurrentTsInMills()
        val lastDetectTs = pref.getRuCdnDetectLastTs()
        // A stored timestamp of zero or less means no probe has succeeded, so the probe runs;
        // otherwise, a success 5 hours ago is under the 6-hour interval and returns early.
        if (lastDetectTs > 0 && (now - lastDetectTs) < RU_DETECT_INTERVAL_MS) {
            return
        }
        launchRuDetect(preferCdn = true, listener = object : TaskListener {
            override fun onGetResult(result: ApiResult?) {
                // On failure, one retry is made with preferCdn false. Because the timestamp is
                // saved only on success, a double failure leaves the throttle open for the next
                // start.
                if (!BaseRequestTask.isSuccess(result)) {
                    launchRuDetect(preferCdn = false, listener = object : TaskListener {
                        override fun onGetResult(result: ApiResult?) {
                            if (BaseRequestTask.isSuccess(result)) {
                                handleResult(result)
                                pref.setRuCdnDetectLastTs(DeviceUtils.getCurrentTsInMills())
                            }
                        }

                        override fun onNetworkNotAvailable() {}

                        override fun onTaskStart() {}

                        override fun onTokenInvalid() {}
                    })
                    return
                }
                handleResult(result)
                pref.setRuCdnDetectLastTs(DeviceUtils.getCurrentTsInMills())
            }

            override fun onNetworkNotAvailable() {}

            override fun onTaskStart() {}

            override fun onTokenInvalid() {}
        })
    }

    private fun launchRuDetect(preferCdn: Boolean, listener: TaskListener) {
        // Only the ru_host_fallback key is requested, which is the only part handleResult reads.
        val task: BaseRequestTask = AppConfigTask(preferCdn, listOf("ru_host_fallback"))
        task.setTaskListener(listener)
        task.startTask()
    }


    fun handleResult(result: ApiResult?) {
        // A null result or null data leaves the stored flag untouched, and so does JSON that fails
        // to parse, because runCatching swallows the error.
        result?.data?.let {
            runCatching {
                val configJson = JSONObject(it)
                val fallback_v1 = configJson.optJSONObject("ru_host_fallback")?.optJSONObject("v1")
                // The flag is true only if the response has an object at ru_host_fallback.v1; if
                // the key is missing or not an object, it is set false.
                if (fallback_v1 != null) {
                    AppPreferences.getInstance().setRuCDNEnableFlag(true)
                } else {
                    AppPreferences.getInstance().setRuCDNEnableFlag(false)
                }
            }
        }
    }

    companion object {
        /**
         * Six hours, which is 21,600,000 ms.
         */
        private const val RU_DETECT_INTERVAL_MS = 6 * 60 * 60 * 1000L
    }
}
