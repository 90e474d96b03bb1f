/*
 * Shows the topic list for the "tone" course, and opens a topic after its download finishes.
 * onResume picks the path. Before the first sync it runs a sync with a progress view and a retry
 * dialog. After that it reloads the list from local data and may start a silent background sync.
 * Sync results come back through TaskResultHandler and are moved onto the main thread with
 * lifecycleScope. Downloads report progress as integer codes through stateCb. The loaded, syncing
 * and downloading flags keep these tasks from overlapping.
 */
package com.teltatro.zalnevio.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.DividerDecoration
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.databinding.SyncLayoutBinding
import com.teltatro.home.adapter.CourseTopicAdapter
import com.teltatro.zalnevio.ToneCourseStructureManager
import com.teltatro.zalnevio.ZalneVioConfig
import com.teltatro.zalnevio.ZalneVioDownloadManager
import com.teltatro.zalnevio.ZalneVioSyncMission
import com.teltatro.utils.ClickThrottle
import com.teltatro.utils.common.ToastHelper
import com.teltatro.utils.http.TaskResultHandler
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getStatusBarHeight
import com.zalsalix.ext.requireAttrColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements BackNavigationHandler so that the back action can cancel a running download instead
 * of leaving the page.
 */
class ZalneVioListActivity : MainActivity(), BackNavigationHandler {
    private lateinit var binding: SyncLayoutBinding
    private lateinit var adapter: CourseTopicAdapter

    // 由 loadData 从本地课程结构读取
    var topics: List<Topic> = emptyList()
        /**
         * Used only to find a Topic by id in startTopicDownload. The rows the adapter shows come
         * from loadRows, not from this list.
         */
        private set

    /**
     * Starts as syncMission.hasSynced() in onCreate and is set to true after a successful initial
     * sync. While it is false, loadData never runs and no download can start.
     */
    private var loaded = false        // 是否已完成首次同步
    private var syncing = false       // 同步进行中
    /**
     * Set before a download starts and cleared by the first stateCb code other than 2.
     */
    private var downloading = false   // 单课下载进行中
    /**
     * Kept so that the loading view's close action, back navigation and onDestroy can each cancel
     * the running download.
     */
    private var downloadTask: ZalneVioDownloadManager? = null
    /**
     * Holds only the sync-failure dialog. onResume checks whether it is showing so that it does
     * not start a second sync under it.
     */
    private var dialog: AlertDialog? = null
    private lateinit var syncMission: ZalneVioSyncMission

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_tone_lesson_list)

        // 手动处理 statusbar
        val layoutParams = binding.headerBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = getStatusBarHeight()

        // The title and layout direction both come from the context returned by
        // ZalneVioConfig.wrapContext, not from the activity's own resources.
        binding.headerBar.setTitle(ZalneVioConfig.wrapContext(this).getString(R.string.TL_list_title))
        binding.root.layoutDirection = ZalneVioConfig.wrapContext(this)
            .resources.configuration.layoutDirection
        binding.headerBar.hideDivider()
        binding.root.setBackgroundColor(requireAttrColor(R.attr.common_bg_color))
        binding.headerBar.setBarBackgroundColor(Color.TRANSPARENT)

        binding.rv.layoutManager = LinearLayoutManager(this)
        // With no item animator, the full notifyDataSetChanged in loadData swaps the rows without
        // change animations.
        binding.rv.itemAnimator = null
        binding.rv.clipToPadding = true
        binding.rv.setPadding(0, 0, 0, 0)

        adapter = CourseTopicAdapter(
            this,
            "tone",
            CourseTopicAdapter.OnTopicClickListener { onTopicClick(it) }
        ).apply {
            headerHeight = getDp(30)
            titleWidthToScreen = false
            showReviewState = false
        }
        binding.rv.adapter = adapter

        val lrMargin = getDp(45)
        binding.rv.addItemDecoration(DividerDecoration(lrMargin))
        binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The same Rect is reused for each child, so it is cleared first. Otherwise an old
                // top offset would carry over.
                outRect.set(0, 0, 0, 0)
                // If items 3 and 4 both have view type 9, item 4 gets a 40dp top offset and item 3
                // gets none. The check position >= 1 also drops a NO_POSITION result of -1.
                val position = parent.getChildAdapterPosition(view)
                // 连续两个类型为 9 的 item 之间加上间距
                if (position >= 1 &&
                    position < adapter.itemCount &&
                    adapter.getItemViewType(position) == 9 &&
                    adapter.getItemViewType(position - 1) == 9
                ) {
                    outRect.top = getDp(40)
                }
            }
        })

        // 列表在数据加载完成前保持不可见
        binding.rv.visibility = View.INVISIBLE

        syncMission = ZalneVioSyncMission(lifecycleScope, applicationContext)
        loaded = syncMission.hasSynced()

        binding.loadingView.setSubTip("learn")
        // This only cancels a download. A running sync is not affected.
        binding.loadingView.setCloseAction {
            downloadTask?.cancel()
        }
    }

    override fun onDestroy() {
        // The failure dialog is dismissed here so that its window is not left attached to a
        // destroyed activity.
        dialog?.dismiss()
        dialog = null
        // The callback is detached before cancelling so that nothing reported from here on reaches
        // views of a destroyed activity or starts ZalneVioActivity.
        downloadTask?.stateCb = null
        downloadTask?.cancel()
        downloadTask = null
        super.onDestroy()
    }

    override fun handleBackNavigation() {
        // While a download runs, back cancels it and keeps the page open. The downloading flag is
        // cleared later, when stateCb reports the result of the cancel.
        if (downloading) {
            downloadTask?.cancel()
            return
        }
        super.handleBackNavigation()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 同一 task 内收到 RETRY_TOPIC_EXTRA 时让 Activity 持有最新 intent，
        // 以便在 onResume 从最新 intent 中读取并触发单课下载。
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // A first sync does not restart while one is running or while the retry dialog is up. In
        // that case the user has to tap Retry.
        if (!loaded) {
            if (!syncing && dialog?.isShowing != true) {
                startInitialSync()
            }
        } else {
            loadData()
            // 回到已加载状态时，尝试后台同步一次
            startBackgroundSync()
        }
    }

    private fun loadData() {
        // On any exception, a toast is shown and the retry extra is left unread. On a first load
        // the list stays INVISIBLE.
        try {
            ToneCourseStructureManager.clearLesson(this, "tone")
            topics = ToneCourseStructureManager.listItems(this, "tone")
            adapter.setData(ToneCourseStructureManager.loadRows(this, "tone").toList())
            adapter.notifyDataSetChanged()
            // 加载完成后再显示列表
            binding.rv.visibility = View.VISIBLE
        } catch (e: Exception) {
            showLoadError()
            return
        }
        val retryTopicId = intent?.getStringExtra(RETRY_TOPIC_EXTRA)
        if (retryTopicId != null) {
            // The extra is removed before the download starts, so a later onResume does not start
            // the same retry again.
            intent?.removeExtra(RETRY_TOPIC_EXTRA)
            startTopicDownload(retryTopicId, true)
        }

    }

    override fun onStart() {
        super.onStart()
        // Before VANILLA_ICE_CREAM, no insets listener is installed, and only the top margin set
        // in onCreate applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top inset becomes root padding only when the root fits system windows. The
            // bottom inset becomes the list's bottom margin, not root padding.
            pagePaddingTop = if (view.fitsSystemWindows) bars.top else 0
            pagePaddingBottom = bars.bottom
            view.setPadding(bars.left, pagePaddingTop, bars.right, 0)
            binding.rv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = bars.bottom
            }
            insets
        }
        ViewCompat.requestApplyInsets(binding.root)
    }

    private fun showLoadError() {
        ToastHelper.createResToast(this, R.string.loading_failed, Toast.LENGTH_SHORT).show()
    }

    /**
     * 首次进入：展示同步进度（syncProgress），同步成功才展示列表，失败弹窗提示。
     */
    private fun startInitialSync() {
        // The extra lifecycle checks stop a Retry tap that lands after finish() from starting a
        // sync.
        if (syncing || isFinishing || isDestroyed) return
        syncing = true

        // 首次同步，展示同步进度视图
        binding.syncProgress.visibility = View.VISIBLE

        // Both callbacks ignore code and msg. Only success or failure reaches finishInitialSync.
        syncMission.startSync(TaskResultHandler(
            { code: Int, msg: String? ->
                finishInitialSync(true)
            },
            { code: Int, msg: String? ->
                finishInitialSync(false)
            }
        ))
    }

    /**
     * 已有本地数据：在后台做一次同步，不显示进度，静默处理失败。
     */
    private fun startBackgroundSync() {
        if (syncing) return
        // If needsSync() says no sync is needed, the background sync is skipped and syncing stays
        // false.
        if (!syncMission.needsSync()) return
        syncing = true
        syncMission.startSync(TaskResultHandler(
            { code: Int, msg: String? ->
                finishBackgroundSync(true)
            },
            { code: Int, msg: String? ->
                finishBackgroundSync(false)
            }
        ))
    }

    /**
     * Switches to the main dispatcher before touching views or flags. If the activity is not
     * resumed, loaded is still set to true, so the next onResume loads the data.
     */
    private fun finishInitialSync(success: Boolean) = lifecycleScope.launch(Dispatchers.Main) {
        if (isFinishing || isDestroyed) return@launch
        syncing = false
        binding.syncProgress.visibility = View.GONE
        if (success) {
            loaded = true
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                loadData()
            }
        } else {
            // The dialog cannot be cancelled and has only Retry, which runs startInitialSync
            // again. The page therefore waits until a sync succeeds or the user leaves.
            val failDialog = AlertDialog.Builder(ContextThemeWrapper(this@ZalneVioListActivity, R.style.AppDialog))
                .setTitle("")
                .setMessage(R.string.TL_sync_failed_prompt)
                .setCancelable(false)
                .setPositiveButton(
                    R.string.retry
                ) { _, _ ->
                    startInitialSync()
                }.create()
            failDialog.show()
            // getButton is called after show(), because AlertDialog creates its buttons only when
            // it is shown.
            failDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                ?.setTextColor(ContextCompat.getColor(this@ZalneVioListActivity, R.color.dialog_button_text))
            dialog = failDialog
        }
    }

    private fun finishBackgroundSync(success: Boolean) = lifecycleScope.launch(Dispatchers.Main) {
        if (isFinishing || isDestroyed) return@launch
        syncing = false
        // A failed background sync only clears syncing. The list already shown stays as it is.
        if (success && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            loadData()
        }
    }

    private fun onTopicClick(topic: Topic) {
        if (ClickThrottle.isRapidClick()) return
        startTopicDownload(topic.id)
    }

    /**
     * 触发指定 topic 的下载，成功后进入 ZalneVioActivity。
     *
     * @param freshLaunch 传给下载任务的标志；从 intent extra 重试时为 true，点击列表时为 false。
     */
    fun startTopicDownload(topicId: String, freshLaunch: Boolean = false) {
        // The call is ignored before the first sync, while a download runs, or when the id is not
        // in topics.
        if (!loaded || downloading) return
        val target = topics.find { it.id == topicId } ?: return

        // 状态为 0 的主题不可进入，给出提示
        if (target.topicState == 0) {
            ToastHelper.createTextToast(
                this,
                ZalneVioConfig.wrapContext(this).getString(R.string.comming_soon),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        val productId = ZalneVioConfig.getProductId()
        downloading = true
        val task = ZalneVioDownloadManager(
            this, this, lifecycleScope, topicId, productId, freshLaunch
        )
        // Code 2 shows the loading view and keeps downloading set. Any other code hides the view
        // and clears the flag. Then 5 opens ZalneVioActivity, 4 or 7 shows the load-failed toast,
        // and other codes end without a message.
        task.stateCb = stateChanged@{ code ->
            binding.loadingView.setLoadingViewVisible(code == 2)
            if (code == 2) return@stateChanged
            downloading = false

            // 页面已结束时静默结束，不再启动 ZalneVioActivity
            if (isFinishing || isDestroyed) return@stateChanged

            when (code) {
                5 -> {
                    startActivity(ZalneVioActivity.createIntent(this@ZalneVioListActivity, topicId))
                }
                4, 7 -> showLoadError()
            }
        }
        task.startDownload()
        downloadTask = task
    }

    companion object {
        /**
         * loadData reads this extra after it loads the list. onNewIntent keeps the latest intent
         * so the extra can be read.
         */
        const val RETRY_TOPIC_EXTRA = "tone_retry_topic"
    }
}
