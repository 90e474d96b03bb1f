/*
 * Takes the given stage of a course and the stage after it, builds download managers for those
 * stages and starts them, while cancelAll stops and drops them. startPreDownload fills the three
 * collector lists through collectStage, then calls startDownload on scene, core and TT managers in
 * that order, and cancelAll reads the same lists. The lists are copy-on-write, so each loop walks
 * a snapshot that a concurrent cancelAll or add does not disturb. Exceptions in either public
 * method are printed and swallowed.
 */
package com.teltatro.download

import androidx.lifecycle.LifecycleOwner
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.CourseConfig
import com.dorsara.cn.util.lessons.CoreLessonDownloadManager
import com.dorsara.cn.util.lessons.SceneDownloadManager
import com.dorsara.cn.util.lessons.TTDownloadManager
import app.course2.Stage
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CopyOnWriteArrayList

class SilentPreDownloader(val cid: String, val stageId: String) {
    val coreCollector = CopyOnWriteArrayList<CoreLessonDownloadManager>()
    val sceneCollector = CopyOnWriteArrayList<SceneDownloadManager>()
    val ttCollector = CopyOnWriteArrayList<TTDownloadManager>()

    /**
     * Stage types map as follows: s4 gives one scene manager for its first lesson only, tt gives
     * one manager for the whole stage, and s1 to s3 give one core manager per lesson; any other
     * type adds nothing.
     */
    private fun collectStage(stage: Stage, lifecycleOwner: LifecycleOwner, coroutineScope: CoroutineScope) {
        if (stage.type == "s4") {
            // first() throws on a stage with no lessons, and that exception ends startPreDownload
            // in its catch.
            sceneCollector.add(
                SceneDownloadManager(
                    lifecycleOwner,
                    coroutineScope,
                    stage.lessons.first().id
                )
            )
            return
        }
        if (stage.type == "tt") {
            ttCollector.add(
                TTDownloadManager(
                    lifecycleOwner,
                    coroutineScope,
                    cid,
                    stage.id,
                    false
                )
            )
            return
        }
        if (stage.type in listOf("s1", "s2", "s3")) {
            coreCollector.addAll(stage.lessons.map {
                CoreLessonDownloadManager(
                    lifecycleOwner,
                    coroutineScope,
                    cid,
                    it.id,
                )
            })
            return
        }
    }

    fun cancelAll() {
        try {
            sceneCollector.toList().forEach { it.cancel() }
            coreCollector.toList().forEach { it.cancel() }
            ttCollector.toList().forEach { it.cancel() }
            // If any cancel throws, the clears are skipped and the lists keep their managers.
            sceneCollector.clear()
            coreCollector.clear()
            ttCollector.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startPreDownload(
        lifecycleOwner: LifecycleOwner,
        coroutineScope: CoroutineScope
    ) {
        try {
            val isVIP = AuthHelper.isPaidMember(MainApplication.getContext())
            val topics = CourseConfig.getCourseInfoById(cid).dataSource.listItems(MainApplication.getContext(), cid)
                .filter { it.isHC3Topic && it.unitType == 0 && (!it.isPro || isVIP) }
            val stages = mutableListOf<Stage>()
            topics.forEach { t ->
                stages.addAll(t.stages)
            }
            val filtered =
                stages.filter { it.type in listOf("tt", "s1", "s2", "s3", "s4") }
            val currentStage = filtered.find { it.id == stageId }
            // If stageId is not found, indexOf gives -1 and nextIndex 0, so only the first
            // filtered stage is collected; with stages A, B, C and stageId C, nextIndex is 3 and
            // getOrNull yields null.
            val nextIndex = filtered.indexOf(currentStage) + 1
            val nextStage = filtered.getOrNull(nextIndex)
            if (currentStage != null) {
                collectStage(currentStage, lifecycleOwner, coroutineScope)
            }
            if (nextStage != null) {
                collectStage(nextStage, lifecycleOwner, coroutineScope)
            }
            // 开始下载
            sceneCollector.forEach {
                it.startDownload()
            }
            coreCollector.forEach {
                it.startDownload()
            }
            ttCollector.forEach {
                it.startDownload()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
