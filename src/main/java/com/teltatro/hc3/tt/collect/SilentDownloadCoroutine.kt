/*
 * Makes sure a collected item has its lesson model, images and audio on disk, downloading whatever
 * is missing and reporting progress through the view model's per-id DownloadState LiveData. invoke
 * first looks for a model already on the item or a lesson file already on disk, and returns early
 * when both the model and its audio exist. Otherwise it seeds the item's state, then either
 * downloads the lesson package, loads the model from it, fetches missing images and finally the
 * audio, or goes straight to the audio download. Item state is keyed by item.eids, while audio
 * state is keyed by the model id.
 */
package com.teltatro.hc3.tt.collect

import androidx.lifecycle.MutableLiveData
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.TTUnitModel2
import com.teltatro.hc3.tt.collect.TTCollectItemCard.CollectItemModel
import com.teltatro.hc3.tt.collect.TTCollectionViewModel.DownloadState
import com.teltatro.utils.download.DownloadHelper
import com.teltatro.utils.download.DownloadHelper.DefaultDownloadRequest
import com.zalsalix.download.GeneralLessonPackageDownloader
import com.zalsalix.download.LessonPackageDownloader
import com.zalsalix.download.ResourceDownloader
import com.zalsalix.utils.FileUtils
import com.dorsara.cn.bean.proguard.TasksDownloadInfo
import app.evvilix.DownloadTask2.DownloadListener

class SilentDownloadCoroutine(private val item: CollectItemModel, private val viewModel: TTCollectionViewModel) {
    suspend operator fun invoke() {

        // 有无ttModel
        var hasTtModel = false
        // Stays false when no model is found, so a missing model always leads to one of the
        // download paths below.
        var audioExists = false
        if(item.ttModel != null) {
            hasTtModel = true
            audioExists = item.ttModel?.provideAudio()?.path?.let { FileUtils.isExist(it) } ?: false
        }else{
            // 从package找
            viewModel.lessonPackageRepository.getLessonDirectory(viewModel.courseId, viewModel.lang, item.lid)?.run {
                val tarPath = this.getNewLessonFilePath(MainApplication.getContext(), viewModel.courseId)
                if(FileUtils.isExist(tarPath)) {
                    hasTtModel = true
                    viewModel.loadTTModelFor(item, tarPath)
                    // This reads item.ttModel after loadTTModelFor, so audioExists becomes true
                    // only if that call has set the model on the item.
                    audioExists =  item.ttModel?.provideAudio()?.path?.let { FileUtils.isExist(it) } ?: false
                }
            }
        }
        // The early return happens only when the model and its audio file both exist, and in that
        // case no state is posted.
        if(hasTtModel && audioExists) {
            return
        }
        // 这里可以验证是否处于下载模式
        viewModel.ttState[item.eids].apply {
            val value = this?.value
            if (value != null) {
                // An existing state is overwritten only when state or packageState is 4, 6, 0 or
                // 7. The second field becomes 5 when a model was found, or 2 when the package is
                // still needed.
                if (value.state in arrayOf(4, 6, 0, 7) || value.packageState in arrayOf(4, 6, 0, 7)) {
                    viewModel.ttState[item.eids]?.postValue(DownloadState(0, if(hasTtModel) 5 else 2))
                }
            } else {
                // When the item has no LiveData yet, a new one is created holding the initial
                // value directly instead of posting it.
                viewModel.ttState[item.eids] = MutableLiveData<DownloadState>(DownloadState(0, if(hasTtModel) 5 else 2))
            }
        }

        if(!hasTtModel) {
            viewModel.lessonPackageRepository.getLessonDirectory(viewModel.courseId, viewModel.lang, item.lid)?.run {
                val oldPath = this.getOldLessonFilePath(MainApplication.getContext(), viewModel.courseId)
                val newPath = this.getNewLessonFilePath(MainApplication.getContext(), viewModel.courseId)
                // Merging applies only when an old version is recorded (oldVersion is not -1) and
                // its file still exists. The flag lets the state handler fall back to the old
                // file.
                val needMerge = this.oldVersion != -1 && FileUtils.isExist(oldPath)
                val downloader: LessonPackageDownloader<Any> = GeneralLessonPackageDownloader(viewModel.lang, viewModel.courseId, item.lid, this.version, "tt")
                downloader.startDownload {
                    handleLessonDownloadState(viewModel, item, newPath, needMerge, oldPath, it)
                }
            }
        }else{
            // download audio
            item.ttModel?.let{
                downloadAudioAndUpdateState(viewModel, item, it)
            }
        }
    }

    /**
     * The item is marked package-ready (0, 5) first. Then the audio state under model.id decides
     * the next step: 4, 6 or 7 calls prepareDownloadState and returns, 0 starts the download, and
     * any other value or a missing LiveData does nothing.
     */
    private fun downloadAudioAndUpdateState(viewModel: TTCollectionViewModel, item: CollectItemModel, model: TTUnitModel2) {

        viewModel.ttState[item.eids]?.postValue(DownloadState(0, 5))
        val state = viewModel.ttState[model.id]
        if (state != null) {
            if (state.value != null && state.value!!.state in arrayOf(4, 6, 7)) {
                viewModel.prepareDownloadState(model.id)
                return
            }

            if (state.value != null && state.value!!.state == 0) {
                val audio = model.provideAudio()
                val req = DefaultDownloadRequest().apply {
                    // A failed audio download is retried up to two more times before futureError
                    // is reported.
                    setAllowReTryTimes(2)
                    setFutureListener(object : DownloadListener {
                        override fun futureStart() {
                            viewModel.ttState[model.id]?.postValue(DownloadState(2, 5))
                        }

                        override fun futureInPorgress(persent: Long, count: Long) {
                            val st = viewModel.ttState[model.id]
                            // Every progress callback posts a fresh DownloadState(2, 5) that
                            // carries the current progress and total.
                            st?.postValue(DownloadState(2, 5).apply {
                                progress = persent
                                total = count
                            })
                        }

                        override fun futureError(errorType: Int, desc: String) {
                            // Error and cancel both reset the state to 0. A later call then passes
                            // the check for state 0 and starts the download again.
                            viewModel.ttState[model.id]?.postValue(DownloadState(0, 5))
                        }

                        override fun futureComplete(path: String) {
                            //如果这个句子不在playlist中了？？
                            viewModel.ttState[model.id]?.postValue(DownloadState(5, 5))
                        }

                        override fun futureCancel() {
                            viewModel.ttState[model.id]?.postValue(DownloadState(0, 5))
                        }

                    })
                    setLocation(audio.url)
                    setDownLoadTarget(audio.path)
                }
                val taskToken = DownloadHelper.startDownloadTask(req, true)
                viewModel.tokenMap.put(model.id, taskToken)
            }
        }
    }


    /**
     * State 2 posts (0, 2) for the item. For states 4, 7 and 6 with needMerge, the handler
     * switches to the old file and treats the outcome as 5; for example, state 6 with a merge
     * loads the model from oldPath. State 5 loads the model, and every other state posts (0, 0).
     */
    private fun handleLessonDownloadState(viewModel: TTCollectionViewModel, item: CollectItemModel, pkgPath: String, needMerge: Boolean, oldPath: String, state: Int) {
        var s = state
        var path = pkgPath
        if (s == 2) {
            viewModel.ttState[item.eids]?.postValue(DownloadState(0, 2))
        } else {
            if (s  == 4 || s == 7 || s == 6) {
                if (needMerge) {
                    path = oldPath
                    s = 5
                }
            }
            // 无论下载失败与否，只要目的文件已存在，就会尝试进行update class
            if (s == 5) {
                // If loadTTModelFor returns null, handling ends here and no further state is
                // posted.
                viewModel.loadTTModelFor(item, path)?.let { model ->
                    // finished, get image
                    val images = model.provideHC3Image().filterNot { FileUtils.isExist(it.path) }
                    item.ttModel = model
                    if (images.isNotEmpty()) {
                        ResourceDownloader(images).run {
                            // Without a lifecycle owner the image download is skipped, and the
                            // audio is fetched at once.
                            if(viewModel.lifecycleOwner != null) {
                                this.start(viewModel.lifecycleOwner!!) {
                                    onResourceDownloadProgress(model, viewModel, item, it)
                                }
                            } else {
                                // 没有观察生命周期那么直接下载音频
                                downloadAudioAndUpdateState(viewModel, item, model)
                            }
                        }
                    } else {
                        downloadAudioAndUpdateState(viewModel, item, model)
                    }
                }
            } else {
                // other
                viewModel.ttState[item.eids]?.postValue(DownloadState(0, 0))
            }
        }

    }

    private fun onResourceDownloadProgress(it: TTUnitModel2, viewModel: TTCollectionViewModel, item: CollectItemModel, downloadInfo: TasksDownloadInfo) {
        // The audio download starts once the resource info reports state 2 or 3; other states are
        // ignored.
        if (downloadInfo.state == 2 || downloadInfo.state == 3) {
            downloadAudioAndUpdateState(viewModel, item, it)
        }
    }

}
