/*
 * Combines the downloads of a list of media sources into one observable progress record. start
 * asks DorsaRaDownloader for a scope per source, observes each one, and counts each url's first
 * completion (status 5) or failure (status 4) only once. Counts and states are changed on the main
 * thread and reposted on the same TasksDownloadInfo object. State 1 means downloads remain, 2 that
 * every source has ended one way or the other, and 3 that cancel was called.
 */
package com.zalsalix.download

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.zalsalix.ext.log
import com.dorsara.cn.bean.proguard.TasksDownloadInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ResourceDownloader(resources: List<MediaSource>) {
    // A url listed twice is downloaded and counted once, as keyMap counts it.
    var resources = resources.distinctBy { it.url }
    val totalSize = this.resources.size // 总数
    private val resourcedownloadInfo = MutableLiveData<TasksDownloadInfo>()
    /**
     * Per url, whether its outcome has already been counted; once this is true, any further status
     * from that scope is ignored.
     */
    var keyMap = ConcurrentHashMap<String, Boolean>()

    init {
        resourcedownloadInfo.postValue(TasksDownloadInfo(total = AtomicInteger(totalSize)))
    }

    private fun changeTaskState(state: Int){
        GlobalScope.launch(Dispatchers.Main) {
            // If the value posted in init is not set yet, this state change is dropped.
            val value = resourcedownloadInfo.value
            if (value == null) {
                return@launch
            }
            value.state = state
            resourcedownloadInfo.postValue(value)
        }
    }
    @Synchronized
    private fun updateValue(success: Boolean,
                            notFoundUrl: String? = null) {
        GlobalScope.launch(Dispatchers.Main) {
            val value = resourcedownloadInfo.value
            if (value == null) {
                return@launch
            }
            if (success) {
                value.sucessCount.incrementAndGet()
            } else {
                value.failedCount.incrementAndGet()
                notFoundUrl?.also {
                    value.notFountFileSet.add(it)
                }
            }

            // The task is finished when successes plus failures reach the total. For example, a
            // total of 3 with 2 successes and 1 failure gives state 2, while 2 of 3 gives state 1.
            if (value.failedCount.get() + value.sucessCount.get() == value.total.get()) {
                // 结束
                changeTaskState(2)
            }else{
                // 任务状态 需要继续下载
                changeTaskState(1)
            }
        }
    }

    /**
     * Removes every scope held by DorsaRaDownloader, including ones requested by other callers,
     * then sets state 3.
     */
    fun cancel() {
        // 1. 清空 DownloadScope列表   (挨个取消下载，再清空列表) removeAll()
        // 2. 任务状态 更新
        DorsaRaDownloader.removeAll()
        changeTaskState(3)
    }

    fun start(lifecycleOwner: LifecycleOwner, observer: Observer<TasksDownloadInfo>) {
        resourcedownloadInfo.observe(lifecycleOwner, observer)
        // An empty list gets state 2 at once, since no scope will ever report.
        changeTaskState(if (resources.isEmpty()) 2 else 1)
        resources.map {
            val scope = DorsaRaDownloader.request(it.url, it.path)
            keyMap[it.url] = false
            // With a null scope the flag was just set to false, so the source is always counted as
            // failed here.
            if (scope == null) {
                if (keyMap[it.url] == false) {
                    keyMap[it.url] = true
                    updateValue(false)
                }
            } else {
                scope.observer(lifecycleOwner, Observer { downloadInfo ->
                    when (downloadInfo.status) {
                        // 下载完成
                        5 -> {
                            if (keyMap[downloadInfo.url] == false) {
                                keyMap[downloadInfo.url] = true
                                updateValue(true)
                            }
                        }

                        // 下载失败
                        4 -> {
                            if (keyMap[downloadInfo.url] == false) {
                                keyMap[downloadInfo.url] = true
                                log("下载失败  ${scope.url}", "lesson_download")
                                // Only a not-found failure adds its url to the not-found set;
                                // other failures just raise the failed count.
                                updateValue(
                                    success = false,
                                    notFoundUrl = if (downloadInfo.isNotFoundError) downloadInfo.url else null
                                )
                            }
                        }
                    }
                })
            }
            scope
        }.map {
            // Scopes start only in this second pass, after every observer is attached.
            it?.start()
        }
    }

}
