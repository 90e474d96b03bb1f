/*
 * Keeps one DownloadScope per url-plus-path key and caps how many run at once. request creates or
 * reuses a scope, launchScope starts it while below the cap, and launchNext frees a finished key
 * and starts the first waiting scope. The cap is read again on every launch.
 */
package com.zalsalix.download

import com.zalsalix.ext.log
import com.zalsalix.network.diagnostic.CdnConnectionModeManager
import java.util.concurrent.ConcurrentHashMap

object DorsaRaDownloader {
    /**
     * 普通线路 默认最大 30 线路
     */
    private const val MAX_SCOPE_NORMAL = 30
    /**
     * HTTP/1.1 直连模式线路 最大 3 条
     */
    private const val MAX_SCOPE_FALLBACK = 3

    /**
     * 根据 CDN 连接模式动态返回最大并发下载线程数
     */
    private fun currentMaxScope(): Int {
        // With HTTP/1.1 new-connection mode on, only 3 scopes run together; otherwise 30.
        return if (CdnConnectionModeManager.isHttp1NewConnectionEnabled()) {
            MAX_SCOPE_FALLBACK
        } else {
            MAX_SCOPE_NORMAL
        }
    }

    /**
     * Every scope handed out by request, running or not, keyed by url + path joined with no
     * separator.
     */
    private val scopeMap: ConcurrentHashMap<String, DownloadScope> by lazy {
        ConcurrentHashMap<String, DownloadScope>()
    }

    /**
     * Only the scopes that launchScope has started; its size is what gets compared with the cap.
     */
    private val taskScopeMap: ConcurrentHashMap<String, DownloadScope> by lazy {
        ConcurrentHashMap<String, DownloadScope>()
    }


    fun cotainScope(url: String, path: String): Boolean {
        return scopeMap.containsKey(url + path)
    }

    @Synchronized
    fun launchNext(previousKey: String) {
        taskScopeMap.remove(previousKey)
        scopeMap.remove(previousKey)
        // The return leaves launchNext from inside the lambda, so at most one waiting scope is
        // launched per call.
        scopeMap.entries.map { entry ->
            if (entry.value.isWaiting()) {
                entry.value.setOccupy(true)
                launchScope(entry.value)
                return
            }
        }
    }

    fun launchScope(scope: DownloadScope) {
        if (taskScopeMap.size >= currentMaxScope()) {
            return
        }
        // A scope already running under the same key is not launched a second time.
        if (taskScopeMap.containsKey(scope.url + scope.path)) {
            return
        }
        taskScopeMap[scope.url + scope.path] = scope
        scope.setOccupy(true)
        scope.launch()
    }
    /**
     * 结束下载
     */
    fun removeAll(){
        scopeMap.map {
            it.value.remove()
        }
        scopeMap.clear()
    }

    /**
     * 新建下载任务
     */
    fun request(url: String, path: String): DownloadScope? {
        log("request called $url   $path")
        var scope = scopeMap[url + path]
        if (scope == null) {
            scope = DownloadScope(url, path)
            // Repeated requests for the same url and path get this same scope back.
            scopeMap[url + path] = scope
        }
        return scope
    }

}
