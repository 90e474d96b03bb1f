/*
 * Shows an AI analysis of a reading passage (sentence structures and key points), with a
 * like/dislike score and a paged, threaded comment list. onCreate reads the passage from the
 * intent and renders its text. It then takes the analysis from the local repository or, failing
 * that, from a network task whose result is saved and shown. Only once the analysis is displayed
 * do comment loading and like loading start. The page callback, the EventBus handlers and
 * cacheComments all read and write the shared `comments`, `nextPage` and `commentCount`. EventBus
 * delivery is active only between onStart and onStop. onDestroy compares the final like state with
 * the state loaded at startup and sends at most one change request.
 */
package com.teltatro.reading.ai.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teltatro.MainActivity
import com.teltatro.data.bean.unproguard.common.Comment
import com.teltatro.data.bean.unproguard.common.CommentPage
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.reading.ReadingPassage
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.CommentDetailBinding
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.profile.activity.SetNameActivity
import com.teltatro.reading.views.ReadingView
import com.teltatro.ui.comment.adapter.CommentAdapter
import com.teltatro.ui.comment.dialog.WritingCommentsDialog
import com.teltatro.ui.comment.utils.CommentApi
import com.teltatro.ui.comment.widget.CommentPopupMenu
import com.teltatro.utils.AccountUtils
import com.teltatro.utils.AppSettings
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.bussiness.CommentCache
import com.teltatro.utils.common.ToastHelper
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.ext.*
import com.zalsalix.network.tasks.GeneralLikesTask
import com.zalsalix.network.tasks.ItemLikesAndDisLikesTask
import com.zalsalix.network.tasks.ReadingAiAnalysisTask
import com.zalsalix.utils.QuestionHelper
import app.config.AppConstants
import app.course.CommentPageCache
import app.course.LocalizedLabels
import app.db.entity.GeneralLikeTable
import data.comment.CommentHolder
import data.comment.CommentReplyTarget
import data.comment.DiscussionComment
import data.comment.InvokerInfo
import data.comment.VoteChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.lesson.LessonKeypoints
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs.AppPreferences
import prefs.SettingsHolder
import app.ui.sentence.KeyPointView
import app.ui.sentence.SentenceView

/**
 * The companion-object helpers below take this activity as an explicit parameter and reach its
 * private members, so they behave like instance methods.
 */
class AIDetailActivity : MainActivity() {
    /**
     * Sum of the NestedScrollView's vertical scroll deltas; onScrollChanged turns it into the
     * header's background alpha.
     */
    private var scrollOffset = 0
    /**
     * Raw like state from the first applyLikeState call with init=true; onDestroy compares the
     * widget's final state against it.
     */
    var originalState = 0
    lateinit var binding: CommentDetailBinding
    /**
     * Non-null after onCreate returns normally; a missing or wrongly typed payload finishes the
     * activity first.
     */
    private var readingItem : ReadingPassage? = null
    /**
     * Built from the reading id in onCreate; it keys the comment cache entry, every page request
     * and the reply dialog's discussion id.
     */
    private var commentKey: String? = null
    /**
     * Starts from the server's subcount and is adjusted locally on insert and removal; it drives
     * the title and the empty view, not the list size.
     */
    private var commentCount = 0
    private var adapter: CommentAdapter? = null
    private var userInfo: LocalizedLabels? = null
    /**
     * True from a page request's onStart until one of its terminal callbacks; the scroll listener
     * will not request while it is set.
     */
    private var loading = false
    /**
     * Read in onCreate, onCommentOperationEvent and onTriggerReplyEvent; when false, those paths
     * open the paywall instead of acting.
     */
    var hasAuth = true
    /**
     * Scroll distance in pixels at which the header background reaches full opacity.
     */
    var maxScroll = 200

    /**
     * Created by the first cacheComments call and then only updated in place.
     */
    private var cacheEntry: CommentPageCache? = null
    /**
     * 1 when the chineseDisplay setting is 1, otherwise 0; read once at construction and passed to
     * every analysis lookup and save.
     */
    var trad : Int = if (SettingsHolder.getInstance().chineseDisplay == 1) 1 else 0
    private val comments = ArrayList<Comment>()
    /**
     * Page number for the next request, starting at 1; -1 marks that no further pages exist.
     */
    private var nextPage = 1
    /**
     * Last completely visible adapter position, refreshed in onScrolled and checked when scrolling
     * goes idle.
     */
    private var lastVisiblePosition = -1
    val onlyHanzi = AppSettings.isOnlyHanzi()

    private val readingRepo =HSKReadingRepository()
    val userRepo  = UserRepository()

    /**
     * Appends only comments whose uid is not yet present, keeping arrival order; the set is seeded
     * with existing uids and grows as items are added, so duplicates inside the incoming list are
     * also dropped. Example: existing [a, b], incoming [b, c, c] gives [a, b, c]. An empty
     * incoming list changes nothing.
     */
    private fun mergeComments(list: List<Comment>) {
        if (CollectionUtils.isNotEmptyCollection(list)) {
            val set = HashSet<String?>()
            for (comment in comments) {
                set.add(comment.uid)
            }
            for (comment2 in list) {
                if (!set.contains(comment2.uid)) {
                    set.add(comment2.uid)
                    comments.add(comment2)
                }
            }
        }
    }

    /**
     * Constant business type sent with the like lookup and the like change, and used as the key of
     * the local like record.
     */
    private fun getBizType(): String {
        return "reading_ai"
    }

    /**
     * Falls back to an empty string when there is no passage or id, so lookups never receive null.
     */
    private fun getReadingId(): String {
        return (readingItem?.id?:"")
    }

    /**
     * Appends one SentenceView per top-level structure (20dp side and top margins), each followed
     * by its nested structures indented to 30dp in compact style. Key-point views follow after all
     * structures. Ends by starting comment and like loading, so both begin only after some
     * analysis is on screen.
     */
    private fun showReadingContentView(keypoints : LessonKeypoints){
        // The content view replaces the loading spinner here, whichever path (local hit, network
        // result or fallback) delivered the analysis.
        binding.contentView.visible()
        binding.loading.gone()

        for (structure in keypoints.structures) {
            val sentence = SentenceView(this)
            val layoutParams2 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams2.rightMargin = getDp(20)
            layoutParams2.leftMargin = getDp(20)
            layoutParams2.topMargin = getDp(20)
            sentence.setLayoutParams(layoutParams2)
            sentence.setSentence(structure,onlyHanzi)
            binding.structureLayout.addView(sentence)

            // Nested structures are optional; they are rendered only when the list is non-empty.
            if(CollectionUtils.isNotEmptyCollection(structure.structures)){
                for (structure2 in structure.structures) {
                    val sentence2 = SentenceView(this)
                    val layoutParams3 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    layoutParams3.setMarginStart(getDp(30))
                    layoutParams3.setMarginEnd(getDp(20))
                    layoutParams3.topMargin = getDp(10)
                    sentence2.setLayoutParams(layoutParams3)
                    sentence2.applyCompactStyle()
                    sentence2.setSentence(structure2,onlyHanzi)
                    binding.structureLayout.addView(sentence2)
                }
            }
        }

        // Key points go into a separate container below the structures, with side margins but no
        // top margin.
        for (keypoint in keypoints.keypoints) {
            val keyPointView = KeyPointView(this)
            val layoutParams3 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams3.rightMargin = getDp(20)
            layoutParams3.leftMargin = getDp(20)
            keyPointView.setLayoutParams(layoutParams3)
            keyPointView.setKeyPoint(keypoint)
            binding.kpLayout.addView(keyPointView)
        }
        loadCachedComments()
        loadLikes()
    }

    /**
     * Reuses the cached page under commentKey when the entry's isExpiringSoon flag is true: it
     * restores the list, nextPage and count and returns without a request. Otherwise any entry is
     * dropped and page `nextPage` (1 on first call) is fetched, with results going to
     * commentCallback.
     */
    private fun loadCachedComments() {
        val commentEntity : CommentPageCache? = CommentCache.getInstance().commentCache[commentKey]
        if (commentEntity != null) {
            if (commentEntity.isExpiringSoon) {
                comments.addAll(commentEntity.commentEntity.sublist)
                nextPage = commentEntity.nextPage
                commentCount = commentEntity.commentEntity.subcount
                adapter?.notifyDataSetChanged()
                // A cached nextPage of -1 means every page was already loaded, so load-more is
                // turned off.
                if (nextPage == -1) {
                    adapter?.setLoadMore(false)
                    // Posted so canScrollVertically is checked after the restored items have been
                    // laid out.
                    binding.rv.post {
                        refreshLoadMoreState(this)
                    }
                }
                updateCommentCountView()
                updateEmptyView()

                return
            }
            // Removing the rejected entry lets a later cacheComments call register a fresh one
            // under the same key.
            CommentCache.getInstance().commentCache.remove(commentKey)
        }
        CommentApi.fetchSubComments(commentKey,null, CommentApi.currentOrder,nextPage, CommentApi.getPageSize(this),5
            , commentCallback)

    }

    /**
     * Sets footer state 22 only when the list can scroll in either direction; a list that fits on
     * screen keeps its current footer.
     */
    private fun refreshLoadMoreState(activity: AIDetailActivity) {
        val canScrollUp = activity.binding.rv.canScrollVertically(-1)
        if (activity.binding.rv.canScrollVertically(1) || canScrollUp) {
            activity.adapter?.setFooterState(22)
        }
    }

    // Footer state after the only page has loaded: 23 when the list does not scroll, else 22
    private fun updateFooterAfterLoad(activity: AIDetailActivity) {
        val canScrollUp = activity.binding.rv.canScrollVertically(-1)
        if (!activity.binding.rv.canScrollVertically(1) && !canScrollUp) {
            activity.adapter?.setFooterState(23)
        } else {
            activity.adapter?.setFooterState(22)
        }
    }

    /**
     * A page shorter than the page size is the last one: load-more is disabled, and after page 1
     * nextPage becomes -1 at once. A full page sets footer 23 and advances nextPage. Example with
     * a page size of 20: page 1 returns 20 items, so nextPage becomes 2; page 2 returns 7, so
     * footer 22 and nextPage -1.
     */
    private val commentCallback: CommentApi.CommentListListener = object : CommentApi.CommentListListener {
        override fun onSuccess(entity: CommentPage) {
            binding.loading.gone()
            val noMore: Boolean
            if (entity.sublist.size < CommentApi.getPageSize(this@AIDetailActivity)) {
                adapter!!.setLoadMore(false)
                if (nextPage != 1) {
                    adapter?.setFooterState(22)
                    nextPage = -1
                }
                noMore = true
            } else {
                adapter!!.setFooterState(23)
                nextPage++
                noMore = false
            }
            // Merged after the paging state is updated; items already shown are skipped by uid.
            mergeComments(entity.sublist)
            adapter?.notifyDataSetChanged()
            // The server's subcount replaces the local count on every page.
            commentCount = entity.subcount
            // Only a short first page reaches this branch: nextPage is still 1, so it is set to -1
            // here. The footer is chosen after layout, once it is known whether the list scrolls.
            if (nextPage == 1 && noMore) {
                nextPage = -1
                adapter?.notifyDataSetChanged()
                binding.rv.post {
                    updateFooterAfterLoad(this@AIDetailActivity)
                }
            }
            // A zero VoteChange makes onCacheStoreEvent store the updated page in the comment
            // cache.
            EventBus.getDefault().post(VoteChange(0, 0))
            updateCommentCountView()
            updateEmptyView()

            loading = false
        }

        // Keeps already loaded comments visible with footer 23; with nothing loaded, the empty
        // layout replaces the list.
        override fun onFailure() {
            loading = false
            binding.loading.gone()
            ToastHelper.createResToast(this@AIDetailActivity, 2131886595, Toast.LENGTH_SHORT).show()
            if (CollectionUtils.isNotEmptyCollection(comments)) {
                binding.emptyLayout.gone()
                binding.rv.visible()
                adapter!!.setFooterState(23)
            } else {
                binding.emptyLayout.visible()
                binding.rv.gone()
            }
        }

        // Unlike onFailure, this leaves the list, footer and empty view untouched.
        override fun onNoNetwork() {
            loading = false
            binding.loading.gone()
            ToastHelper.createResToast(this@AIDetailActivity, 2131886471, Toast.LENGTH_SHORT).show()
        }

        // With items already shown, progress appears in the footer (state 20); otherwise the full
        // loading spinner is used.
        override fun onStart() {
            loading = true
            if (CollectionUtils.isNotEmptyCollection(comments)) {
                adapter!!.setFooterState(20)
            } else {
                binding.loading.visible()
            }
        }
    }

    /**
     * Rebuilt on every resume, so a name set in SetNameActivity is seen on return; `secondary`
     * holds the user name that onTriggerReplyEvent requires.
     */
    private fun loadUserInfo() {
        userInfo = LocalizedLabels()
        userInfo!!.primary = AppPreferences.getInstanceWithContext(this).sessionUserId
        userInfo!!.tertiary = AccountUtils.getAvatarUrl()
        userInfo!!.secondary = AccountUtils.userName
    }

    /**
     * With a network, the server like record is requested; a null result falls back to the local
     * record. Without a network, only the local record is used. Both paths call applyLikeState
     * with init=true, which sets originalState. The click listeners change only the widget; the
     * server is updated once, in onDestroy.
     */
    fun loadLikes() {
        val activity = this
        if (HttpRequest.isNetworkAvailable(this)) {
            GeneralLikesTask(
                getReadingId(), getBizType()
            ).start(getScope()) { state: GeneralLikeTable? ->
                state?.let{
                    activity.applyLikeState(
                        it,true)
                }
                    ?: loadLikeState()
            }
        } else {
            loadLikeState()
        }
        val base = binding.likeAndDislike
        base.getLikeBtn().setOnClickListener(
            View.OnClickListener { view: View -> onLikeClick(activity, view) })
        base.getDislikeBtn().setOnClickListener(
            View.OnClickListener { view: View -> onDislikeClick(activity, view) })
    }

    /**
     * When no local record exists, a zeroed record (0 likes, 0 dislikes, state 0) is shown.
     */
    private fun loadLikeState() {
        applyLikeState(userRepo.findCategoryRecord(getReadingId(), getBizType())?: GeneralLikeTable(getReadingId(), getBizType(), 0, 0, 0),true
        )
    }

    /**
     * Maps the record's state for display: -1 stays -1, 1 stays 1, and any other value becomes 0
     * (for example 2 shows as 0). The score shown is likes minus dislikes, so 5 likes and 2
     * dislikes show 3. originalState receives the raw state, before this mapping.
     */
    private fun applyLikeState(like: GeneralLikeTable, init : Boolean) {

        if(init)
            originalState = like.state
        val currentState = like.state
        var mappedState = -1

        if (currentState != -1) {
            mappedState = 0
            if (currentState == 1) {
                mappedState = 1
            }
        }

        val voteDiff = like.likes - like.dislikes
        binding.likeAndDislike.update(voteDiff, mappedState)
    }

    /**
     * Runs on GlobalScope so the request can outlive the activity; super.onDestroy is called
     * without waiting for it. Transitions from originalState to the final state map as follows: -1
     * to 0 sends 3; -1 to 1 sends 0 with type 1; 0 to 1 sends 0; 0 to -1 sends 2; 1 to 0 sends 1;
     * 1 to -1 sends 2 with type 1. Any other pair sends nothing.
     */
    override fun onDestroy() {
        GlobalScope.launch(Dispatchers.IO){
            if(HttpRequest.isNetworkAvailable(this@AIDetailActivity)) {
                // Any widget state other than -1 or 1 is treated as 0.
                val newState =
                    when (binding.likeAndDislike.currentState) {
                        -1 -> -1
                        1 -> 1
                        0 -> 0
                        else -> 0
                    }

                // An unchanged state sends no request.
                if(newState != originalState){
                    var newLikeState: Int? = null
                    var type = 0

                    // Example: the passage loaded as disliked (-1) and the user ended on like (1),
                    // so the task is sent with state 0 and type 1.
                    if (originalState == -1) {
                        if (newState == 0) newLikeState = 3
                        else if (newState == 1) {
                            newLikeState = 0
                            type = 1
                        }
                    } else if (originalState == 0) {
                        if (newState == 1) newLikeState = 0
                        else if (newState == -1) newLikeState = 2
                    } else if (originalState == 1) {
                        if (newState == 0) newLikeState = 1
                        else if (newState == -1) {
                            newLikeState = 2
                            type = 1
                        }
                    }

                    newLikeState?.let { newState ->
                        // Send the like/dislike task
                        val task = ItemLikesAndDisLikesTask(getReadingId(), getBizType(),type, newState)
                        // Started in the GlobalScope coroutine's own scope, not the activity's
                        // scope.
                        task.start(this){ _ ->
                            // The result is ignored
                        }
                    }
                }
            }
        }

        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, 2131559096)
        binding.header.setTitle(2131886130)
        binding.addComments.requireText().apply {
            minWidth = getDp(180)
            setPadding(getDp(15),0,getDp(15),0)
        }


        // The step view is sized to the status bar height plus 44dp.
        binding.step.layoutParams.height = getStatusBarHeight(this)+getDp(44)

        // Anything other than a ReadingPassage under this key counts as missing.
        val serializableExtra = intent.getSerializableExtra("intent_payload")
        readingItem = if (serializableExtra is ReadingPassage) serializableExtra else null

        // Returning before any listener or adapter setup lets the rest of onCreate rely on a
        // non-null readingItem.
        if (readingItem == null) {
            toast(2131886595)
            finish()
            return
        }

        // The same key is passed to the adapter, the cache and every comment request.
        commentKey = CommentApi.buildDiscussionKey(3, readingItem?.id)

        binding.contentView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(this,v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
        binding.addComments.setOnClickListener(View.OnClickListener { view: View? ->
            onTitleClick(
                view
            )
        })
        // Neutral score until loadLikes applies the real record.
        binding.likeAndDislike.update(0, 0)
        (binding.rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = CommentAdapter(this, commentKey)
        // hasAuth is checked once here; the locked like and dislike listeners are not added if it
        // changes later.
        if(!this.hasAuth){
            adapter?.setLikeListener{
                onLikeClickLocked(this, it)
            }
            adapter?.setDisLikeListener{
                onDislikeClickLocked(this, it)
            }
        }

        // The adapter is given the activity's own `comments` list, so every mutation below is
        // shown after a notify call.
        adapter?.setDatas(comments)
        binding.rv.setAdapter(adapter)
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads the next page only when scrolling has stopped, the last
                // completely visible item is the final adapter item, load-more is enabled, and no
                // request is in flight. This keeps overlapping scroll events from requesting the
                // same page twice.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter!!.getItemCount()
                    && adapter!!.isLoadMoreEnabled() && !loading
                ) {

                    // Requests page `nextPage`, with results going to the same callback as the
                    // first page.
                    CommentApi.fetchSubComments(
                        commentKey,null, CommentApi.currentOrder,nextPage, CommentApi.getPageSize(this@AIDetailActivity)
                        ,5, commentCallback
                    )
                }
            }

            // Runs on every scroll step, keeping lastVisiblePosition current for the idle check
            // above.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = binding.rv.getLayoutManager() as LinearLayoutManager
                lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
            }
        })
        binding.commentBtn.setOnClickListener { v->
            onReplyClick(v)
        }
        // A local analysis matching the id, version v and trad is shown immediately, with no
        // network request.
        readingItem?.let {
            val analysis = readingRepo.findAiAnalysis(it.id,it.v,trad)
            if(analysis != null){
                showReadingContentView(analysis.parseAnalysis())
            }else{
                val activity = this
                if(HttpRequest.isNetworkAvailable(this)){
                    // The network task runs on IO in the activity scope. Each callback receives
                    // that coroutine scope and switches to Main before touching views.
                    getScope().launch(Dispatchers.IO) {
                        val task = ReadingAiAnalysisTask(it.id)
                        task.excute(
                            onSuccessBlock = { map ->
                                handleAnalysisResult(it, this, activity, map)
                            },
                            onFailBlock = { message ->
                                onAnalysisFailure(this, activity, it, message)
                            },
                            onExceptionBlock = { message ->
                                onAnalysisError(this, activity, it, message)
                            }
                        )
                    }
                }else{
                    // Offline, the fallback lookup either shows a stored analysis or finishes the
                    // activity.
                    loadReading(this, it)
                }
            }
            // Every sentence's words go into one Sentence2, and the translations are joined with
            // no separator. Example: sentences of 3 and 4 words with translations "A." and "B."
            // give 7 words and "A.B.". This runs whatever the analysis outcome.
            val rb = it.sentences
            val ws = rb.flatMap { wo -> wo.Words }
            val ts = rb.map { it.Trans }.joinToString("")
            val s2 = Sentence2()
            s2.Words = ws
            s2.Trans = ts
            QuestionHelper.help(
                this,
                binding.sentence,
                s2,
                false,
                null,
                null,
                ReadingView.ReadingViewConfig(
                    true,
                    true,
                    2,
                    (if(onlyHanzi) 1 else 2),
                    60
                )
            )
        }
    }

    /**
     * Synchronized because onCacheStoreEvent calls it on an EventBus background thread. Each call
     * pushes the expiry to 300 seconds from now; at 1000 s it becomes 1300. The first call
     * registers a new entry. Later calls update only nextPage, expiry and subcount, never the
     * entry's comment list. An empty key skips caching.
     */
    @Synchronized
    fun cacheComments() {
        if (TextUtils.isEmpty(commentKey)) {
            return
        }
        val dataEntries = System.currentTimeMillis()/1000
        if (cacheEntry == null) {
            cacheEntry = CommentPageCache(CommentPage(commentCount, comments), dataEntries + 300, nextPage)
            CommentCache.getInstance().commentCache.put(commentKey, cacheEntry)
        } else {
            cacheEntry?.nextPage = nextPage
            cacheEntry?.expiredAt = dataEntries + 300
            cacheEntry?.commentEntity?.subcount = commentCount
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on resume so the reply check sees the current user name.
        loadUserInfo()
    }

    override fun onStart() {
        super.onStart()
        // Subscriptions exist only while started, so events posted while stopped, including
        // VoteChange, are not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The event's values are ignored; any VoteChange just re-caches the current page state.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onCacheStoreEvent(voteChange: VoteChange?) {
        cacheComments()
    }

    /**
     * Without auth the paywall opens instead of the popup menu. Otherwise a menu for the comment
     * is anchored at the view that raised the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentOperationEvent(invokerInfo: InvokerInfo) {
        if (!hasAuth) {
            showPaywall()
            return
        }
        val comment = invokerInfo.invoker
        val invokerView = invokerInfo.invokerView
        CommentPopupMenu.CommentPopupMenuBuilder.create(this, comment)
            .setReportListener(object : CommentApi.CommentDetailListener {

                // A top-level comment with replies stays in the list with state 0 and is redrawn
                // with the "delete_lv1" payload; one without replies is removed and the count
                // drops. A reply is found under the top-level comment whose uid equals its
                // root_id. If another reply names it as parent, it stays with state 0; otherwise
                // it is removed and both subcount and commentCount drop.
                override fun onSuccess(entity: Comment) {
                    binding.loading.gone()
                    val it = entity
                    if (TextUtils.isEmpty(it.parent_id)) {
                        for (next in comments) {
                            if (it.uid == next.uid) {
                                val indexOf = comments.indexOf(next)
                                if (CollectionUtils.isNotEmptyCollection(next.sublist)) {
                                    next.state = 0
                                    EventBus.getDefault().post(VoteChange(next.likes, next.dislikes))
                                    adapter?.notifyItemChanged(indexOf, "delete_lv1")
                                } else {
                                    comments.remove(next)
                                    commentCount--
                                    updateCommentCountView()
                                    updateEmptyView()
                                    EventBus.getDefault().post(VoteChange(next.likes, next.dislikes))
                                    adapter?.notifyDataSetChanged()
                                }
                                // Returning right after the match keeps the for loop from
                                // advancing over a list just modified.
                                return
                            }
                        }
                        return
                    }
                    for (comment2 in comments) {
                        if (it.root_id == comment2.uid) {
                            var z = false
                            var i = 0
                            while (i < comment2.sublist.size) {
                                if (it.uid == comment2.sublist[i].uid) {
                                    z = true
                                    break
                                }
                                i++
                            }
                            // The reply is not under this top-level comment, so scanning continues
                            // with the next one.
                            if (!z) {
                                continue
                            }
                            // `i` still holds the index where the uid matched, because the while
                            // loop broke there.
                            val target = comment2.sublist[i]
                            for (comment3 in comment2.sublist) {
                                if (it.uid == comment3.parent_id) {
                                    target.state = 0
                                    EventBus.getDefault().post(VoteChange(target.likes, target.dislikes))
                                    adapter?.notifyDataSetChanged()
                                    return
                                }
                            }
                            comment2.sublist.remove(target)
                            comment2.subcount--
                            commentCount--
                            updateCommentCountView()
                            updateEmptyView()
                            EventBus.getDefault().post(VoteChange(target.likes, target.dislikes))
                            adapter?.notifyDataSetChanged()
                            return
                        }
                    }
                }

                override fun onFailure() {
                    binding.loading.visibility = View.GONE
                    ToastHelper.createResToast( this@AIDetailActivity, 2131886595, Toast.LENGTH_SHORT).show()
                }

                override fun onNoNetwork() {
                    binding.loading.visibility = View.GONE
                    ToastHelper.createResToast( this@AIDetailActivity, 2131886471, Toast.LENGTH_SHORT).show()
                }

                override fun onStart() {
                    binding.loading.visibility = View.VISIBLE
                }
            })
            .setDeleteListener(object : CommentApi.CommentActionListener {
                // Only confirms with a toast; the comment list is not changed here.
                override fun onSuccess() {
                    binding.loading.visibility = View.GONE
                    ToastHelper.createResToastStyled( this@AIDetailActivity, 2131886941, Toast.LENGTH_SHORT, true).show()
                }

                override fun onNoNetwork() {
                    binding.loading.visibility = View.GONE
                    ToastHelper.createResToast( this@AIDetailActivity, 2131886471, Toast.LENGTH_SHORT).show()
                }

                override fun onStart() {
                    binding.loading.visibility = View.VISIBLE
                }

                override fun onFailure() {
                    binding.loading.visibility = View.GONE
                    ToastHelper.createResToast( this@AIDetailActivity, 2131886595, Toast.LENGTH_SHORT).show()
                }
            })
            .getPopupWindow()
            .showAtAnchor(invokerView)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendCommentEvent(discussComment: DiscussionComment) {
        // A successful send posts a CommentHolder, and onSendCommentSuccessEvent inserts the
        // comment into the list.
        CommentApi.sendComment(
            discussComment.discussionId,
            discussComment.commentId,
            discussComment.content,
            object : CommentApi.SendCommentListener {
                override fun onSuccess(entity: Comment) {
                    binding.loading.gone()
                    ToastHelper.createResToastStyled( this@AIDetailActivity, 2131886903, Toast.LENGTH_SHORT, true).show()
                    EventBus.getDefault().post(CommentHolder(entity))
                }

                // A failed send only hides the spinner, with no message.
                override fun onFailure() {
                    binding.loading.gone()
                }

                override fun onNoNetwork() {
                    binding.loading.gone()
                    ToastHelper.createResToast( this@AIDetailActivity, 2131886471, Toast.LENGTH_SHORT).show()
                }

                override fun onStart() {
                    binding.loading.visible()
                }
            })
    }

    /**
     * A new top-level comment goes to the top, and the list scrolls there. A reply is appended
     * under the top-level comment matching its root_id and redrawn with the "comment_add" payload.
     * Replies also raise commentCount. A reply whose root is not loaded is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendCommentSuccessEvent(m: CommentHolder) {
        val comment = m.comment
        if (TextUtils.isEmpty(comment.parent_id)) {
            comments.add(0, comment)
            commentCount++
            updateCommentCountView()
            updateEmptyView()

            EventBus.getDefault().post(VoteChange(0, 0))
            adapter?.notifyItemInserted(0)
            binding.rv.scrollToPosition(0)
            return
        }
        var i = 0
        while (i < comments.size) {
            val comment2 = comments[i]
            if (comment.root_id == comment2.uid) {
                comment2.sublist.add(comment)
                comment2.subcount++
                commentCount++
                updateCommentCountView()
                updateEmptyView()

                EventBus.getDefault().post(VoteChange(0, 0))
                adapter?.notifyItemChanged(i, "comment_add")
                // When the root is the last comment, the list scrolls to position comments.size.
                // Otherwise item i + 1 is placed at screen height minus 92dp from the top; on a
                // 2000px screen at 3x density that is 2000 − 276 = 1724px.
                if (i == comments.size - 1) {
                    binding.rv.scrollToPosition(comments.size)
                    return
                } else {
                    (binding.rv.getLayoutManager() as LinearLayoutManager).scrollToPositionWithOffset(i + 1, ScreenUtils.getScreenHeight(false) - ScreenUtils.dpToPx(92f))
                    return
                }
            }
            i++
        }
    }

    /**
     * Without auth the paywall opens. A user with no name is sent to SetNameActivity first.
     * Otherwise the writing dialog opens with the discussion key, plus the target comment and
     * reply-to values, which are null for a new top-level comment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTriggerReplyEvent(discussComment: CommentReplyTarget) {
        if (!hasAuth) {
            showPaywall()
            return
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo!!.secondary)) {
            val writingCommentsDialog = WritingCommentsDialog()
            val beginTransaction = getSupportFragmentManager().beginTransaction()
            beginTransaction.setTransition(4099)
            val bundle = Bundle()
            bundle.putString(AppConstants.DISCUSSION_ID_KEY, commentKey)
            bundle.putString(AppConstants.COMMENT_ID_KEY, discussComment.commentId)
            bundle.putString(AppConstants.REPLY_TO_KEY, discussComment.replyTo)
            writingCommentsDialog.setArguments(bundle)
            writingCommentsDialog.show(beginTransaction, "reply")
            return
        }

        val intent = Intent(
            this@AIDetailActivity, SetNameActivity::class.java)
        startActivity(intent)
    }

    /**
     * Example: a count of 12 gives the label followed by " (12)". A negative count omits the
     * parenthesis in the title, but commentNum still shows the raw number.
     */
    fun updateCommentCountView() {
        val sb = StringBuilder()
        sb.append(resources.getString(2131888036))
        if (commentCount >= 0) {
            sb.append(" (")
            sb.append(commentCount.toString())
            sb.append(")")
        }
        binding.commentsTitle.setText(sb.toString())
        binding.commentNum.setText(commentCount.toString())
    }

    /**
     * Visibility follows commentCount, not the size of the loaded list.
     */
    fun updateEmptyView() {
        binding.emptyLayout.changVisible(commentCount <= 0)
        binding.rv.changVisible(commentCount > 0)
    }

    /**
     * Alpha is min(offset, maxScroll) / maxScroll × 255, keeping the theme color's RGB. Example
     * with maxScroll 200: an offset of 50 gives 0.25 × 255 = 63.75, truncated to 63; any offset of
     * 200 or more gives 255.
     */
    private fun onScrollChanged(
        activity: AIDetailActivity,
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        activity.scrollOffset += scrollY - oldScrollY
        val baseColor = activity.requireAttrColor(2130968910)
        val argb = Color.argb(
            (minOf(activity.scrollOffset,activity.maxScroll).toFloat() / activity.maxScroll * 255).toInt(),
            Color.red(baseColor),
            Color.green(baseColor),
            Color.blue(baseColor)
        )
        activity.binding.header.setBackgroundColor(argb)
    }

    private fun showPaywall(){
        PremiumNavigator.openPremiumFrom("course_paywall",true)
    }

    companion object {

        /**
         * Posting a target with null ids makes onTriggerReplyEvent open the dialog for a new
         * top-level comment, with its auth and name checks.
         */
        private fun onTitleClick(view: View?) {
            // Trigger the reply event
            EventBus.getDefault().post(CommentReplyTarget(null, null))
        }

        /**
         * Same path as onTitleClick, from the comment button.
         */
        private fun onReplyClick(view: View?) {
            // Trigger the reply event
            EventBus.getDefault().post(CommentReplyTarget(null, null))
        }

        private fun onLikeClickLocked(activity: AIDetailActivity,view: View) {
            activity.showPaywall()
        }

        private fun onDislikeClickLocked(activity: AIDetailActivity,view: View) {
            activity.showPaywall()
        }

        /**
         * Runs on the IO thread and picks the analysis keyed by this reading's id. It is saved
         * with version v and trad, the same keys onCreate's lookup uses, before being shown on
         * Main. No entry for this id falls back to loadReading.
         */
        private fun handleAnalysisResult(
            reading: ReadingPassage,
            scope: CoroutineScope,
            activity: AIDetailActivity,
            it: Map<String, LessonKeypoints>
        ) {
            val kp = it[reading.id]
            if (kp != null) {
                getReadingRepo(activity).saveAiAnalysis(kp, reading.v, activity.trad)
                scope.launch(Dispatchers.Main) {
                    showReadingContent(activity,kp)
                }
            } else {
                scope.launch(Dispatchers.Main) {
                    loadReading(activity,reading)
                }
            }
        }

        /**
         * The failure message is unused; this falls back to any stored analysis.
         */
        private fun onAnalysisFailure(scope: CoroutineScope, activity: AIDetailActivity, reading: ReadingPassage, it: String) {
            scope.launch(Dispatchers.Main) {
                loadReading(activity,reading)
            }
        }

        /**
         * Same fallback as onAnalysisFailure, for exceptions.
         */
        private fun onAnalysisError(scope: CoroutineScope, activity: AIDetailActivity, reading: ReadingPassage, it: String) {
            scope.launch(Dispatchers.Main) {
                loadReading(activity,reading)
            }
        }

        private fun showReadingContent(activity: AIDetailActivity, kp: LessonKeypoints) {
            activity.showReadingContentView(kp)
        }
        private fun getReadingRepo(activity: AIDetailActivity) : HSKReadingRepository{
            return  activity.readingRepo
        }
        /**
         * Changes only the widget state; onDestroy compares it with originalState and sends the
         * change.
         */
        private fun onLikeClick(activity: AIDetailActivity,view: View) {
            activity.binding.likeAndDislike.like()
        }

        private fun onDislikeClick(activity: AIDetailActivity,view: View) {
            activity.binding.likeAndDislike.dislike()
        }

        /**
         * Uses the lookup overload without the version argument. With no stored analysis the
         * screen cannot render, so it shows a toast and finishes.
         */
        private fun loadReading(activity: AIDetailActivity, reading: ReadingPassage) {
            val analysis = getReadingRepo(activity).findAiAnalysis(reading.id,activity.trad)
            if(analysis!=null){
                activity.showReadingContentView(analysis.parseAnalysis())
            }else{
                activity.toast(2131886595)
                activity.finish()
            }
        }

    }

}
