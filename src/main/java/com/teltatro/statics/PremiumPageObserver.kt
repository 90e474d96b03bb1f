/*
 * Records analytics for a premium purchase page. Callers feed page state into a shared
 * PageObserverManager: level, sale flag, source, tab and product switches, and UI state. Report
 * methods later read that state back to build enter, click, exit, recommend-click and
 * purchase-result payloads, which are sent through LogEventUtils. Almost every write and report is
 * queued on one daemon single-thread executor shared by all instances, so tasks run in submission
 * order and each report sees every setter queued before it. Once bound, a lifecycle observer stops
 * and restarts the manager on pause and resume. Failures inside queued work are logged and
 * swallowed, never thrown to the caller.
 */
package com.teltatro.statics

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.prefs.AppPreferences
import com.teltatro.premium.PurchaseExecution
import com.teltatro.premium.PurchaseMethod
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.ext.log
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * One instance holds the state of one page session; the manager can be injected through the
 * constructor, and the session id is written into it at construction and put on every payload.
 */
class PremiumPageObserver @JvmOverloads constructor(
    private val pageObserverManager: PageObserverManager = PageObserverManager()
) {
    /**
     * Only the enum name reaches the manager, through setLevelName, so the logged level is the
     * constant's name.
     */
    enum class Level {
        FREE,
        PREMIUM,
        PREMIUM_PLUS
    }

    /**
     * Tab constants are stored and logged by their exact names, so the lowercase names become the
     * values in the tab log.
     */
    enum class Tab {
        p,
        plus
    }

    /**
     * Built by mapStatus and stored by name as the UI state through setUiStatus.
     */
    enum class PurchaseStatus {
        LOADING,
        SUCC,
        NO_NETWORK,
        BUY_ERROR,
        PRICE_DISPLAY_ERROR,
        FETCH_ERROR,
        INIT_ERROR,
        DISCONNECT,
        UNDEFINE
    }

    /**
     * Its name becomes purchase_state in the p_result payload.
     */
    enum class PurchaseOutcome {
        SUCC,
        CANCEL,
        NO_NETWORK,
        OWNED,
        DISCONNECT,
        INIT_ERROR,
        FETCH_ERROR,
        PURCHASE_ERROR,
        UNDEFINE
    }

    /**
     * A random UUID with its dashes removed gives 32 hex characters, fixed for the life of this
     * instance.
     */
    val sessionId = UUID.randomUUID().toString().replace("-", "")
    /**
     * Does nothing until bind adds it; pause and resume are also queued on the executor, so they
     * keep their order relative to report calls.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            dispatchEvent {
                pageObserverManager.stop()
            }
        }

        override fun onResume(owner: LifecycleOwner) {
            dispatchEvent {
                pageObserverManager.start()
            }
        }
    }

    /**
     * Runs directly on the constructing thread rather than through the executor, so the sid is
     * stored before any queued task can run.
     */
    init {
        runSafely {
            pageObserverManager.put(KEY_SID, sessionId)
        }
    }

    fun setLevel(level: Level) {
        setLevelName(level.name)
    }

    /**
     * planType 1 maps to PREMIUM and 2 to PREMIUM_PLUS; any other value, such as 0 or 3, maps to
     * FREE. Level and sale are queued before the enter report, so p_enter reads the values just
     * set.
     */
    fun start(context: Context, source: String, planType: Int, isOnSale: Boolean) {
        setLevel(
            when (planType) {
                1 -> Level.PREMIUM
                2 -> Level.PREMIUM_PLUS
                else -> Level.FREE
            }
        )
        updateSale(isOnSale)
        // A missing session user id becomes an empty string, and that empty string is still sent
        // as uid.
        val userId = AppPreferences.getInstanceWithContext(context).getSessionUserId().orEmpty()
        // The provider runs later on the executor thread. Putting uid after copying the statistics
        // overrides any uid those statistics contain.
        reportEnterWithSource(source) {
            UserGeneralStaticManager.getUserStatistics(userId).toMutableMap().apply {
                put("uid", userId)
            }
        }
    }

    /**
     * A blank name is ignored, so the level set earlier stays in place.
     */
    fun setLevelName(level: String) {
        if (level.isBlank()) {
            return
        }
        dispatchEvent {
            pageObserverManager.put(KEY_PREMIUM_LEVEL, level)
        }
    }

    /**
     * The default timestamp is taken on the caller's thread at call time, not when the queued task
     * runs.
     */
    @JvmOverloads
    fun reportClickAt(timestamp: Long = System.currentTimeMillis()) {
        dispatchEvent {
            val premiumLevel = pageObserverManager.getString(KEY_PREMIUM_LEVEL, "").orEmpty()
            val sale = pageObserverManager.getBoolean(KEY_SALE, false)
            val duration = elapsedSeconds(true, timestamp)
            val currentProduct = pageObserverManager.getString(KEY_CURRENT_PDT, "").orEmpty()
            val generalInfo = loadGeneralMap(KEY_GENERAL)
            val tableShow = pageObserverManager.getBoolean(KEY_TABLE_SHOW, false)
            val tabSwitchLog = loadStringList(KEY_TAB_SWITCH_LOG).joinToString(",")
            val pdtSwitchLog = loadStringList(KEY_PDT_SWITCH_LOG).joinToString(",")

            // Insertion order is kept. General-info entries are added last and overwrite
            // same-named fixed keys; for example, a general entry "sale" to "x" replaces the
            // boolean sale flag.
            val payload = linkedMapOf<String, Any?>(
                KEY_SID to sessionId,
                KEY_SOURCE to pageObserverManager.getString(KEY_SOURCE, ""),
                KEY_PREMIUM_LEVEL to premiumLevel,
                KEY_SALE to sale,
                "click_duration" to duration,
                KEY_CURRENT_PDT to currentProduct,
                KEY_TABLE_SHOW to tableShow
            )

            // Switch logs are left out rather than sent empty; a stored list of p and plus is sent
            // as "p,plus".
            if (tabSwitchLog.isNotEmpty()) {
                payload[KEY_TAB_SWITCH_LOG] = tabSwitchLog
            }
            if (pdtSwitchLog.isNotEmpty()) {
                payload[KEY_PDT_SWITCH_LOG] = pdtSwitchLog
            }
            payload.putAll(filterGeneralInfo(generalInfo))

            sendEvent("p_click", payload)
        }
    }

    /**
     * If the provider throws, the enter event is still sent, with no general info.
     */
    fun reportEnterWithSource(source: String, userGeneralInfoProvider: () -> Map<String, Any?>) {
        dispatchEvent {
            val generalInfo = runCatching {
                userGeneralInfoProvider.invoke()
            }.getOrElse {
                emptyMap()
            }
            reportEnter(source, generalInfo)
        }
    }

    /**
     * Same state as the click report, but sent under "duration" and with the UI state added.
     */
    @JvmOverloads
    fun reportExitAt(timestamp: Long = System.currentTimeMillis()) {
        dispatchEvent {
            val source = pageObserverManager.getString(KEY_SOURCE, "").orEmpty()
            val premiumLevel = pageObserverManager.getString(KEY_PREMIUM_LEVEL, "").orEmpty()
            val sale = pageObserverManager.getBoolean(KEY_SALE, false)
            val duration = elapsedSeconds(true, timestamp)
            val uiState = pageObserverManager.getString(KEY_UI_STATE, "").orEmpty()
            val tableShow = pageObserverManager.getBoolean(KEY_TABLE_SHOW, false)
            val tabSwitchLog = loadStringList(KEY_TAB_SWITCH_LOG).joinToString(",")
            val pdtSwitchLog = loadStringList(KEY_PDT_SWITCH_LOG).joinToString(",")
            val currentProduct = pageObserverManager.getString(KEY_CURRENT_PDT, "").orEmpty()
            val generalInfo = loadGeneralMap(KEY_GENERAL)

            val payload = linkedMapOf<String, Any?>(
                KEY_SID to sessionId,
                KEY_SOURCE to source,
                KEY_PREMIUM_LEVEL to premiumLevel,
                KEY_SALE to sale,
                "duration" to duration,
                KEY_UI_STATE to uiState,
                KEY_TABLE_SHOW to tableShow,
                KEY_CURRENT_PDT to currentProduct
            )

            if (tabSwitchLog.isNotEmpty()) {
                payload[KEY_TAB_SWITCH_LOG] = tabSwitchLog
            }
            if (pdtSwitchLog.isNotEmpty()) {
                payload[KEY_PDT_SWITCH_LOG] = pdtSwitchLog
            }
            payload.putAll(filterGeneralInfo(generalInfo))

            sendEvent("p_exit", payload)
        }
    }

    /**
     * Carries only the session id, plus the version field that sendEvent adds.
     */
    fun reportRecommendClickNow() {
        dispatchEvent {
            sendEvent(
                "p_r_click",
                linkedMapOf<String, Any?>(
                    KEY_SID to sessionId
                )
            )
        }
    }

    fun setSessionStartAt(timestamp: Long = System.currentTimeMillis()) {
        dispatchEvent {
            pageObserverManager.start(timestamp)
        }
    }

    fun setSessionEndAt(timestamp: Long = System.currentTimeMillis()) {
        dispatchEvent {
            pageObserverManager.stop(timestamp)
        }
    }

    /**
     * Each append reads the whole list, adds one tag and writes it back. Among calls on this class
     * every such update runs on the one executor thread, so appends made from different threads
     * don't overwrite each other. Repeated tags are kept.
     */
    fun addProductSwitch(productTag: String) {
        if (productTag.isBlank()) {
            return
        }
        dispatchEvent {
            val log = loadStringList(KEY_PDT_SWITCH_LOG)
            log.add(productTag)
            pageObserverManager.put(KEY_PDT_SWITCH_LOG, log)
        }
    }

    fun switchTab(targetTab: Tab) {
        switchTabName(targetTab.name)
    }

    /**
     * Marks that a tab switch happened and appends the target to the tab log; switching to the
     * same tab twice logs it twice.
     */
    fun switchTabName(targetTab: String) {
        if (targetTab.isBlank()) {
            return
        }
        dispatchEvent {
            pageObserverManager.put(KEY_TAB_SWITCH, true)
            val log = loadStringList(KEY_TAB_SWITCH_LOG)
            log.add(targetTab)
            pageObserverManager.put(KEY_TAB_SWITCH_LOG, log)
        }
    }

    fun setPauseAt(timestamp: Long = System.currentTimeMillis()) {
        dispatchEvent {
            pageObserverManager.resetAt(timestamp)
        }
    }

    /**
     * Blank tags are ignored, leaving the previous current product.
     */
    fun setCurrentProductName(productTag: String) {
        if (productTag.isBlank()) {
            return
        }
        dispatchEvent {
            pageObserverManager.put(KEY_CURRENT_PDT, productTag)
        }
    }

    fun selectTab(tab: Tab) {
        selectTabName(tab.name)
    }

    /**
     * Blank names are ignored, so the stored tab stays unchanged.
     */
    fun selectTabName(tab: String) {
        if (tab.isBlank()) {
            return
        }
        dispatchEvent {
            pageObserverManager.put(KEY_TAB, tab)
        }
    }

    fun setTableShowFlag(tableShow: Boolean) {
        dispatchEvent {
            pageObserverManager.put(KEY_TABLE_SHOW, tableShow)
        }
    }

    fun setUiStatus(state: PurchaseStatus) {
        setUiStatusName(state.name)
    }

    /**
     * If the lifecycle is already past RESUMED when the observer is added, androidx replays the
     * missed events, so onResume starts the manager at once. Returns this so calls can be chained.
     */
    fun bind(lifecycle: Lifecycle): PremiumPageObserver {
        runSafely {
            lifecycle.addObserver(lifecycleObserver)
        }
        return this
    }

    fun unbind(lifecycle: Lifecycle): PremiumPageObserver {
        runSafely {
            lifecycle.removeObserver(lifecycleObserver)
        }
        return this
    }

    /**
     * Blank states are ignored, leaving the previous UI state for the exit report.
     */
    fun setUiStatusName(state: String) {
        if (state.isBlank()) {
            return
        }
        dispatchEvent {
            pageObserverManager.put(KEY_UI_STATE, state)
        }
    }

    /**
     * The callback holds the application context rather than the passed one, and uses it later to
     * check the network when mapping the result.
     */
    fun createPurchaseExecution(context: Context, method: PurchaseMethod): PurchaseExecution {
        val appContext = context.applicationContext
        return PurchaseExecution(method.recommended) { result, responseCode, purchaseToken ->
            handlePurchaseResult(appContext, responseCode, purchaseToken, result)
        }
    }

    fun updateTabSwitch(switched: Boolean) {
        dispatchEvent {
            pageObserverManager.put(KEY_TAB_SWITCH, switched)
        }
    }

    fun updateSale(isOnSale: Boolean) {
        dispatchEvent {
            pageObserverManager.put(KEY_SALE, isOnSale)
        }
    }

    /**
     * Drops blank keys and keeps order; for example, an empty-string key with 1 and "a" with 2
     * gives just "a" with 2. Empty input returns an empty map without copying.
     */
    private fun filterGeneralInfo(generalInfo: Map<String, Any?>): Map<String, Any?> {
        if (generalInfo.isEmpty()) {
            return emptyMap()
        }
        val result = LinkedHashMap<String, Any?>()
        for ((key, value) in generalInfo) {
            if (key.isBlank()) {
                continue
            }
            result[key] = value
        }
        return result
    }

    /**
     * If the executor rejects the task, the action is dropped and only a log line is written.
     * Exceptions inside the action are caught by runSafely on the executor thread.
     */
    private fun dispatchEvent(action: () -> Unit) {
        runCatching {
            EXECUTOR.execute {
                runSafely(action)
            }
        }.onFailure {
            "dispatchEvent dropped: ${it.message}".log(TAG)
        }
    }

    /**
     * Anything other than a map, or any failure, yields an empty map. Null keys are skipped and
     * other keys are stringified, so a key 7 becomes "7".
     */
    private fun loadGeneralMap(key: String): Map<String, Any?> {
        return runCatching {
            val raw = pageObserverManager.lookup(key)
            if (raw !is Map<*, *>) {
                emptyMap()
            } else {
                val result = LinkedHashMap<String, Any?>()
                for ((rawKey, value) in raw) {
                    val normalizedKey = rawKey?.toString() ?: continue
                    if (normalizedKey.isBlank()) {
                        continue
                    }
                    result[normalizedKey] = value
                }
                result
            }
        }.getOrElse {
            "fallback: ${it.message}".log(TAG)
            emptyMap()
        }
    }

    /**
     * Null elements are dropped and other elements are stringified. A new mutable list is
     * returned, so callers can append to it and store it back.
     */
    private fun loadStringList(key: String): MutableList<String> {
        return runCatching {
            val raw = pageObserverManager.lookup(key)
            if (raw is List<*>) {
                raw.mapNotNull { it?.toString() }.toMutableList()
            } else {
                mutableListOf()
            }
        }.getOrElse {
            "fallback: ${it.message}".log(TAG)
            mutableListOf()
        }
    }

    /**
     * Changes the caller's map and sets v last, so it overwrites any "v" that came in with the
     * general info.
     */
    private fun sendEvent(eventName: String, payload: MutableMap<String, Any?>) {
        payload["v"] = 5
        LogEventUtils.logEvent(eventName, payload)
    }

    /**
     * Runs on the executor. Source and general info are stored here so the later click, exit and
     * result reports can reuse them.
     */
    private fun reportEnter(source: String, generalInfo: Map<String, Any?>) {
        pageObserverManager.put(KEY_SOURCE, source)
        pageObserverManager.put(KEY_GENERAL, generalInfo)

        val premiumLevel = pageObserverManager.getString(KEY_PREMIUM_LEVEL, "")
        val sale = pageObserverManager.getBoolean(KEY_SALE, false)

        val payload = linkedMapOf<String, Any?>(
            KEY_SID to sessionId,
            KEY_SOURCE to source,
            KEY_PREMIUM_LEVEL to premiumLevel,
            KEY_SALE to sale
        )
        payload.putAll(filterGeneralInfo(generalInfo))

        sendEvent("p_enter", payload)
    }

    /**
     * The fields of the execution are read on the calling thread before dispatch, so the values
     * logged are the ones held when the callback fired.
     */
    private fun handlePurchaseResult(
        context: Context,
        responseCode: Int?,
        purchaseToken: String?,
        execution: PurchaseExecution
    ) {
        val resultAction = execution.actualAction?.name
        // the recommended action is only reported when it carries a replacement mode
        val resultRecommendAction = execution.recommended.takeIf { it.replacementMode != null }?.name
        val fallbackReason = execution.fallbackReason
        val upgradeResponseCode = execution.upgradeResponseCode
        val upgradeSubResponseCode = execution.upgradeSubResponseCode
        dispatchEvent {
            // A null response code is taken as success; any other code goes through mapOutcome.
            val outcome = if (responseCode == null) {
                PurchaseOutcome.SUCC
            } else {
                mapOutcome(context, responseCode)
            }
            val source = pageObserverManager.getString(KEY_SOURCE, "").orEmpty()
            val premiumLevel = pageObserverManager.getString(KEY_PREMIUM_LEVEL, "").orEmpty()
            val sale = pageObserverManager.getBoolean(KEY_SALE, false)
            val generalInfo = loadGeneralMap(KEY_GENERAL)

            val payload = linkedMapOf<String, Any?>(
                KEY_SID to sessionId,
                KEY_SOURCE to source,
                KEY_PREMIUM_LEVEL to premiumLevel,
                KEY_SALE to sale,
                "purchase_state" to outcome.name,
                "purchase_method" to resultAction,
                "upgrade_method" to resultRecommendAction,
                "fallback_reason" to fallbackReason,
                "upgrade_code" to upgradeResponseCode,
                "upgrade_sub_code" to upgradeSubResponseCode,
                "purchase_state_payload" to purchaseToken
            )
            payload.putAll(filterGeneralInfo(generalInfo))

            sendEvent("p_result", payload)
        }
    }

    /**
     * Integer division truncates; for example, 12,345 ms gives 12 s. Any exception gives 0.
     */
    fun elapsedSeconds(decrementFlag: Boolean = true, timestamp: Long = System.currentTimeMillis()): Long {
        return runCatching {
            // milliseconds to seconds
            pageObserverManager.totalElapsed(decrementFlag, timestamp) / 1000
        }.getOrElse {
            "fallback: ${it.message}".log(TAG)
            0L
        }
    }

    companion object {
        private const val TAG = "PremiumPageObserver"

        const val KEY_SID = "sid"
        private const val KEY_SOURCE = "source"
        private const val KEY_GENERAL = "general"

        const val KEY_PREMIUM_LEVEL = "p_lvl"
        const val KEY_SALE = "sale"
        const val KEY_TAB = "tab"
        const val KEY_TAB_SWITCH = "tab_sw"
        const val KEY_TAB_SWITCH_LOG = "tab_sw_log"
        const val KEY_PDT_SWITCH_LOG = "pdt_sw_log"
        const val KEY_CURRENT_PDT = "cur_pdt"
        const val KEY_TABLE_SHOW = "table_show"
        const val KEY_UI_STATE = "ui_state"

        /**
         * One daemon thread runs tasks in FIFO order and doesn't keep the process alive.
         */
        private val EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, TAG).apply { isDaemon = true }
        }

        /**
         * The network check comes first, so with no network every code gives NO_NETWORK. Otherwise
         * 1 to 3 map to their statuses, and any other code, such as 0 or 4, gives UNDEFINE.
         */
        @JvmStatic
        fun mapStatus(context: Context, responseCode: Int): PurchaseStatus {
            if (!HttpRequest.isNetworkAvailable(context)) {
                return PurchaseStatus.NO_NETWORK
            }
            return when (responseCode) {
                1 -> PurchaseStatus.INIT_ERROR
                2 -> PurchaseStatus.DISCONNECT
                3 -> PurchaseStatus.FETCH_ERROR
                else -> PurchaseStatus.UNDEFINE
            }
        }

        private fun mapOutcome(context: Context, responseCode: Int): PurchaseOutcome {
            // Code 5 is checked before the network, so a cancel is logged as CANCEL even offline.
            // Code 6 gives OWNED online but NO_NETWORK offline.
            if (responseCode == 5) {
                return PurchaseOutcome.CANCEL
            }
            if (!HttpRequest.isNetworkAvailable(context)) {
                return PurchaseOutcome.NO_NETWORK
            }
            return when (responseCode) {
                1 -> PurchaseOutcome.INIT_ERROR
                2 -> PurchaseOutcome.DISCONNECT
                3 -> PurchaseOutcome.FETCH_ERROR
                4 -> PurchaseOutcome.PURCHASE_ERROR
                6 -> PurchaseOutcome.OWNED
                else -> PurchaseOutcome.UNDEFINE
            }
        }

        /**
         * Exceptions are logged by message and not rethrown, so a failing action never reaches the
         * caller or kills the executor thread.
         */
        private fun runSafely(action: () -> Unit) {
            runCatching {
                action.invoke()
            }.onFailure {
                "ignored: ${it.message}".log(TAG)
            }
        }
    }
}
