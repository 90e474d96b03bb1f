/*
 * Shows a list of previous lessons in a list view and keeps two audio bars (the immerse bar and
 * the TT bar) in step with whatever audio is playing. onCreate binds the views and then calls
 * initAdapter and then initHeader, in that order, because the listeners set up from initHeader
 * need the adapter. onStart registers both bars with their managers. onResume chooses which bar to
 * show and reloads the list from the catalog's weekly previous lessons. Every manager call uses
 * this class's name as its key. Scrolling then hides or shows the bars according to the scroll
 * direction.
 */
package com.teltatro.immerse

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.business.ImmerseDataCache
import com.teltatro.databinding.AudioPlayBarListBinding
import com.teltatro.immerse.adapters.AdapterViewHolder
import com.teltatro.immerse.adapters.LessonListAdapter
import com.teltatro.immerse.business.AudioPlayController
import com.teltatro.immerse.items.AudioEntry
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar
import com.teltatro.immerse.utils.ImmerseLanguageUtils
import com.teltatro.immerse.utils.ImmerseUtils
import com.teltatro.lesson.utils.ImmerseAudioBarManager
import com.teltatro.lesson.utils.TTAudioBarBindingManager
import com.teltatro.profile.view.HeaderBar
import com.teltatro.tt.AdvancedTTGlobalManager
import com.teltatro.ui.tt.TTAudioPlayBar
import com.teltatro.utils.ClickThrottle
import com.teltatro.utils.StatusBarStyler
import com.teltatro.utils.common.ToastHelper
import app.lesson.model.LessonCatalog
import app.lesson.model.LessonBrief

class ImmerseRecentlyLessonsActivity : MainActivity() {
    /**
     * Assigned from the binding in onCreate and null before then. The bars below follow the same
     * rule.
     */
    var mHeaderBar: HeaderBar? = null

    var mImmerseLessonList: RecyclerView? = null
    var mAudioPlayBar: ImmerseAudioPlayBar? = null
    var mTTPlayBar: TTAudioPlayBar? = null

    /**
     * Created in initAdapter. While it is null, collectPrevLessons returns an empty list.
     */
    private var lessonBusiness: ImmerseDataCache? = null

    private var adapter: LessonListAdapter? = null
    /**
     * Read once in initAdapter. The same id is given to the adapter and used for the home page
     * lookup.
     */
    private var productId: String? = null

    /**
     * Holds the handlers, which get the activity as an explicit argument rather than through this.
     */
    companion object{

        private fun onBackClicked(activity: ImmerseRecentlyLessonsActivity, v: View?) {
            activity.finish()
        }

        private fun handleItemClick(activity: ImmerseRecentlyLessonsActivity, i: Int, view: View?, holder: AdapterViewHolder?) {
            // A tap that ClickThrottle reports as rapid is dropped without opening anything.
            if (ClickThrottle.isRapidClick()) {
                return
            }
            // getLessonAt can return null for this position. In that case an error toast is shown
            // instead of starting a lesson.
            val lesson: LessonBrief? = activity.adapter!!.getLessonAt(i)
            if (lesson == null) {
                ToastHelper.createResToast(activity, R.string.question_load_error, Toast.LENGTH_SHORT).show()
                return
            }
            ImmerseUtils.startLessonActivity(activity, lesson)
        }
    }


    private fun setupListeners() {
        // Scroll direction drives the audio bar toggling in ScrollListener.
        mImmerseLessonList!!.addOnScrollListener(ScrollListener())

        // Dereferences adapter with !!, so initAdapter must already have run.
        adapter!!.setOnItemClickListener { i, view, holder -> handleItemClick(this@ImmerseRecentlyLessonsActivity, i, view, holder) }
    }

    /**
     * Builds a new list on every call. The result is empty when the cache is missing, no home page
     * exists for productId, or the page has no weekly previous list.
     */
    private fun collectPrevLessons():List<LessonBrief>{
        val ret: MutableList<LessonBrief> = ArrayList()

        val home: LessonCatalog = lessonBusiness?.findHomePage(productId)?:return ret

        home.getWeekLyPrevs()?.let {
            ret.addAll(it)
        }
        return ret
    }

    private fun initAdapter() {
        lessonBusiness = ImmerseDataCache(this)

        this.productId = ImmerseLanguageUtils.getImmerseProductId(this)
        // Starts with an empty list. The real items are supplied in onResume.
        adapter = LessonListAdapter(productId, ArrayList<LessonBrief>(), this)

        mImmerseLessonList?.layoutManager = LinearLayoutManager(this)
        mImmerseLessonList?.adapter = adapter
        adapter?.setFreeEnabled(false)

    }

    private fun initHeader() {
        if(mHeaderBar!=null){
            mHeaderBar?.setBackAction { v ->
                onBackClicked(this, v)
            }
        }
        mHeaderBar?.setTitle(R.string.prev_lesson_encourage)
        mHeaderBar?.hideDivider()

        // Called from initHeader, so it runs after initAdapter in onCreate.
        setupListeners()

    }

    /**
     * Assigned in onCreate before any code reads it.
     */
    lateinit var binding: AudioPlayBarListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarStyler.of(this).applyTheme()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_imemrse_recent_lessons)
        mHeaderBar = binding.headerBar
        mImmerseLessonList = binding.recyclerView
        mAudioPlayBar = binding.audioPlayBar
        mTTPlayBar = binding.ttPlayBar

        // initHeader reaches setupListeners, which needs the adapter, so initAdapter has to come
        // first.
        initAdapter()
        initHeader()
    }

    override fun onResume() {
        super.onResume()
        val audioEntry: AudioEntry?
        if (AdvancedTTGlobalManager.isOtherAudioPlaying()) {
            TTAudioBarBindingManager.reset(ImmerseRecentlyLessonsActivity::class.java.name)
            audioEntry = AudioPlayController.getInstance(this).getAudioEntry()
            if (audioEntry != null) {
                ImmerseAudioBarManager.getInstance().showBar(ImmerseRecentlyLessonsActivity::class.java.name, audioEntry)
            } else {
                ImmerseAudioBarManager.getInstance().resetBar(ImmerseRecentlyLessonsActivity::class.java.name)
            }
        } else {
            ImmerseAudioBarManager.getInstance().resetBar(ImmerseRecentlyLessonsActivity::class.java.name)
            TTAudioBarBindingManager.reset(ImmerseRecentlyLessonsActivity::class.java.name)
            if (AdvancedTTGlobalManager.isImmersePlaying()) {
                mTTPlayBar!!.attachTo(this)
                TTAudioBarBindingManager.show(ImmerseRecentlyLessonsActivity::class.java.name)
            }
        }

        // Reloads on every resume, so the list reflects the cache after the user returns from a
        // lesson. notifyDataSetChanged redraws all rows.
        adapter?.setDatas(collectPrevLessons())
        adapter?.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs before onResume, so both bars are registered before onResume calls showBar
        // or show.
        ImmerseAudioBarManager.getInstance().registerAudioBar(ImmerseRecentlyLessonsActivity::class.java.name, mAudioPlayBar)
        TTAudioBarBindingManager.registerAudioBar(ImmerseRecentlyLessonsActivity::class.java.name, mTTPlayBar!!)
    }

    override fun onStop() {
        super.onStop()
        // Removes only the immerse bar's registration under this class's key.
        ImmerseAudioBarManager.getInstance().unregisterKey(ImmerseRecentlyLessonsActivity::class.java.name)
    }

    /**
     * A nested class, not an inner one, so it holds no activity reference. It reaches the bars
     * only through the managers and the class-name key.
     */
    internal class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // A positive dy passes true and any other dy passes false. For example, dy = 12 takes
            // this branch, while dy = 0 or dy = -5 takes the else branch.
            if (dy > 0) {
                // A bar is toggled only when its manager reports it settled for this direction.
                // Each bar is checked on its own.
                val handled: Boolean = ImmerseAudioBarManager.getInstance().isBarSettled(ImmerseRecentlyLessonsActivity::class.java.name, true)
                if (handled) {
                    ImmerseAudioBarManager.getInstance().toggleBar(ImmerseRecentlyLessonsActivity::class.java.name, true)
                }
                if (TTAudioBarBindingManager.isBarSettled(ImmerseRecentlyLessonsActivity::class.java.name, true)) {
                    TTAudioBarBindingManager.toggleBar(ImmerseRecentlyLessonsActivity::class.java.name, true)
                }
            } else {
                val handled: Boolean = ImmerseAudioBarManager.getInstance().isBarSettled(ImmerseRecentlyLessonsActivity::class.java.name, false)
                if (handled) {
                    ImmerseAudioBarManager.getInstance().toggleBar(ImmerseRecentlyLessonsActivity::class.java.name, false)
                }
                if (TTAudioBarBindingManager.isBarSettled(ImmerseRecentlyLessonsActivity::class.java.name, false)) {
                    TTAudioBarBindingManager.toggleBar(ImmerseRecentlyLessonsActivity::class.java.name, false)
                }
            }


        }
    }

}
