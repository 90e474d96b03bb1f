/*
 * Shows an HSK reading collection whose id arrives in the launching intent, with its cover,
 * summary, title, level tag and lesson list. Cached info from HSKReadingRepository is shown
 * directly, unless none is stored or the intent forces a refresh; in those cases GetSeriesInfoTask
 * runs and the repository is read again afterwards. Before binding, lessons the repository lacks
 * are requested once with GetLessonInfoTask. Whatever that request's outcome, the screen is then
 * bound with the lessons the repository holds.
 */
package com.teltatro.hskreading.activity

import adapters.HskReadingAdapter
import android.os.Bundle
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.ItemSpacingDecoration
import app.lesson.ReadingArticle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.databinding.ChapterIntroBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.hskreading.views.HSKLevelTag
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.hsk.GetLessonInfoTask
import com.teltatro.utils.http.task.hsk.GetSeriesInfoTask
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone

class HSKColletcionActivity : MainActivity() {
    var cid = ""
    var lid: String? = null
    var forceExpire = false
    var oldInfoExist = false
    var adapter: HskReadingAdapter? = null
    /**
     * Lazy, so the layout is set only on first access, which onCreate reaches after the empty-id
     * check; an activity finished for a missing id never sets it.
     */
    val binding: ChapterIntroBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_hsk_collection)
    }
    val repo = HSKReadingRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cid = intent.getStringExtra("intent_payload") ?: ""
        lid = intent.getStringExtra("intent_l_id")
        forceExpire = intent.getBooleanExtra("intent_boolean_value", false)
     
        if (this.cid.isEmpty()) {
            toast(R.string.normal_error)
            finish()
            return
        }
        setStatusBarHeight(binding.step)
        setStatusBarHeight(binding.step2)
        binding.header.setup()
        binding.header.setTitle(R.string.hsk_collection)
        binding.header.setBarBackgroundColor(0)
        val local = repo.findCollection(this.cid)?.parseInfo()
        // Recorded before any fetch so that a failed refresh can fall back to the cached info.
        if(local != null) oldInfoExist = true
        if(local == null || forceExpire) {
            fetchCollection()
        } else {
            showCollection(local, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws the lesson rows each time the screen resumes; adapter stays null until
        // bindCollection has run.
        adapter?.notifyDataSetChanged()
    }


    private fun fetchCollection() {
        val task = GetSeriesInfoTask(HskReadingUtils.getDBKey(), cid)
        task.setTaskListener(object : BaseRequestTask.TaskListener {
            override fun onTaskStart() {

            }

            override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                // The result object is not read: on success or failure the collection is read
                // again from the repository, and the plain error toast shows only if nothing is
                // stored for this id.
                repo.findCollection(this@HSKColletcionActivity.cid)?.parseInfo()?.let {
                    showCollection(it, false)
                } ?: postToast()
            }

            override fun onNetworkNotAvailable() {
                // Without a copy stored before the fetch, a network failure only shows the network
                // error and the screen stays unbound.
                if(oldInfoExist) {
                    repo.findCollection(this@HSKColletcionActivity.cid)?.parseInfo()?.let {
                        showCollection(it, false)
                    } ?: postToast()
                } else {
                    postToast(true)
                }
            }

            override fun onTokenInvalid() {
                if(oldInfoExist) {
                    repo.findCollection(this@HSKColletcionActivity.cid)?.parseInfo()?.let {
                        showCollection(it, false)
                    } ?: postToast()
                } else {
                    // Token failures also show the network-error message when no cached copy
                    // existed.
                    postToast(true)
                }
            }
        })
        task.startTask()
    }


    private fun showCollection(info: ReadingArticle, hasDownloadMissingLessons: Boolean) {
        val missingLids = repo.getMissingLessonIds(ids = info.lids)
        // The flag stops a second download: after one attempt for missing lessons, the collection
        // is bound with whichever lessons are stored.
        if(missingLids.isEmpty() || hasDownloadMissingLessons) {
            bindCollection(info)
        } else {
            // 兜底请求
            downloadMissingLessons(info, missingLids)
        }
    }

    private fun downloadMissingLessons(it: ReadingArticle, missingLids: List<String>) {
        val task = GetLessonInfoTask(HskReadingUtils.getDBKey(), missingLids)
        task.setTaskListener(object : BaseRequestTask.TaskListener {
            override fun onTaskStart() {

            }

            override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                // Every outcome re-enters showCollection with true, so the list is bound even when
                // the lesson download fails; failures add a toast first.
                if (BaseRequestTask.isSuccess(result)) {
                    showCollection(it, true)
                } else {
                    postToast()
                    showCollection(it, true)
                }
            }

            override fun onNetworkNotAvailable() {
                postToast(true)
                showCollection(it, true)
            }

            override fun onTokenInvalid() {
                postToast()
                showCollection(it, true)
            }
        })
        task.startTask()
    }

    private fun postToast(isNetError: Boolean = false) {
        // Runs the toast on the UI thread so that task callbacks can call it.
        runOnUiThread {
            toast(if (isNetError) R.string.network_error else R.string.normal_error)
        }
    }


    private fun bindCollection(it: ReadingArticle) {
        try {
            // Callbacks can arrive after the user has left, so binding a finishing activity is
            // skipped.
            if (isFinishing) return // ignore
            binding.progress.gone()
            Glide.with(this@HSKColletcionActivity)
                .load(it.requireCover())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.cover)

            val lessons = repo.getLessonsByIds(ids = it.lids)

            val adapter = HskReadingAdapter(it.ended, this, this.lid, { }).apply {
                updateData(lessons)
            }
            // Kept in the field so that onResume can refresh it.
            this.adapter = adapter
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this@HSKColletcionActivity)
            binding.recyclerView.addItemDecoration(ItemSpacingDecoration(20.getDp()))
            binding.introDes.text = it.summary
            binding.title.text = it.title
            // A level of -1 means the collection has no level and gets no tag.
            if(it.level != -1) {
                binding.tagLayout.addView(
                    HSKLevelTag(this@HSKColletcionActivity).apply {
                        this.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            marginEnd = 10.getDp()
                        }
                        setCompactHeight()
                        setLevel(it.level)
                    }
                )
            }
        } catch (e: Exception) {
            // Any exception while binding is only printed, and views already set stay as they are.
            e.printStackTrace()
        }
    }


}
