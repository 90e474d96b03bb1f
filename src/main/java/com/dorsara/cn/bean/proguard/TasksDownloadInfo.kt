/*
 * Holds a batch download's progress: a State constant plus atomic success, failure and total
 * counters that isDownloadSucc compares.
 */
package com.dorsara.cn.bean.proguard

import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger

class TasksDownloadInfo(
    var state: Int = NONE,
    val notFountFileSet: HashSet<String> = hashSetOf(),
    var sucessCount: AtomicInteger = AtomicInteger(0),
    var failedCount: AtomicInteger = AtomicInteger(0),
    var total: AtomicInteger
){
    companion object State{
        /**
         * 初始化
         */
        const val NONE = 0
        /**
         * 加载中
         */
        const val LOADING = 1
        /**
         * 下载完成
         */
        const val DONE = 2
        /**
         * 已取消
         */
        const val CANCELLED = 3
    }

    /**
     * 成功数+失败数==total 时视为完成；传入 allowErrorCount 时，失败数还不能超过它
     */
    fun isDownloadSucc(allowErrorCount : Int? = null): Boolean {
        // Read once so the sum and the limit check use the same failure count.
        val curFail = failedCount.get()
        // Example: total 10, 8 succeeded, 2 failed, allowErrorCount 1 gives a matching sum but 2 >
        // 1, so false; with null it is true.
        return if (allowErrorCount != null){
            sucessCount.get() + curFail == total.get() && curFail <= allowErrorCount
        }else{
           sucessCount.get() + curFail == total.get()
        }
    }
}
