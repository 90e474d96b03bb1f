/*
 * Lists characters grouped by topic in an expandable RecyclerView, fed by a KpCharListViewModel
 * shared through the host activity. The first resume with a view subscribes to the view model's
 * character map and button state, and when the map arrives setupList turns the view model's topics
 * into TopicItem groups, wraps the adapter with the expandable item manager and attaches it. After
 * that, dataLoaded makes later resumes only redraw the list. Select-all state lives in allSelected
 * and is mirrored into the topic checkbox, with the actual selection kept in the view model. The
 * review button opens FlashCardWritingActivity with the view model's need-review ids.
 */
package com.teltatro.review.kotlin.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.callback.KpTopicAdapter
import app.review2.CharacterEntry
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.teltatro.R
import com.teltatro.databinding.ReviewTopicBinding
import com.teltatro.kotlin.utils.KtReviewUtils
import com.teltatro.review.activity.FlashCardWritingActivity
import com.teltatro.review.kotlin.viewmodels.KpCharListViewModel
import com.teltatro.utils.CourseUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.intoCheckBox
import com.zalsalix.ext.setOnSingleClickCallback
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import itemstate.ItemState
import app.review.srs.ResourceDetailLauncher

class KpCharTopicedListFragment : Fragment() {
    private lateinit var binding: ReviewTopicBinding
    private lateinit var itemManager: RecyclerViewExpandableItemManager
    /**
     * Stays null when the host is not a FragmentActivity, in which case onResume returns early and
     * no list is built.
     */
    private var viewModel: KpCharListViewModel? = null
    private var courseId = CourseUtils.getCurrentCourseId()
    /**
     * Reset in onCreateView so each new view rebuilds the list on its next resume; set at the end
     * of setupList.
     */
    private var dataLoaded = false
    /**
     * The topic groups last handed to the adapter; select-all sets each one's isSelect.
     */
    var dataItems: List<KpTopicAdapter.TopicItem>? = emptyList()
    private var allSelected = false
    /**
     * The wrapped adapter from itemManager, redrawn on later resumes and on select-all toggles.
     */
    private var adapter: RecyclerView.Adapter<*>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentActivity) {
            // Requested from the activity's ViewModelProvider, so every fragment of that activity
            // asking for this class gets the same instance.
            viewModel = ViewModelProvider(context).get(KpCharListViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.kp_char_topiced_list_fragment, container, false)
        dataLoaded = false
        // Initializes the lateinit field; setupList replaces it with the manager that actually
        // wraps the adapter.
        itemManager = RecyclerViewExpandableItemManager(null)
        context?.let { ctx ->
            binding.backTopBtn.bindingRecycler(binding.rv)
            binding.rv.layoutManager = LinearLayoutManager(ctx)
            binding.rv.itemAnimator = null
            binding.rv.addItemDecoration(DividerDecoration(158.getDp()))
            binding.rv.addItemDecoration(FirstItemSpacingDecoration(12.getDp()))
            binding.rv.setHasFixedSize(false)
            binding.topicSelect.intoCheckBox(false)
        }
        return binding.root
    }

    private fun updateTopicSelect(isSelect: Boolean) {
        allSelected = isSelect
        binding.topicSelect.intoCheckBox(allSelected)
    }

    override fun onResume() {
        super.onResume()
        // Once the list is built, returning to the fragment redraws existing rows instead of
        // rebuilding them.
        if (dataLoaded) {
            adapter?.notifyDataSetChanged()
            return
        }
        val ctx = context ?: return
        val vm = viewModel ?: return
        // Observers are bound to the fragment view's lifecycle, and replaced on each resume until
        // the list is built.
        vm.uidsToIResourceChars.removeObservers(viewLifecycleOwner)
        vm.buttonState.removeObservers(viewLifecycleOwner)
        // The !! throws if the LiveData ever emits null.
        vm.uidsToIResourceChars.observe(viewLifecycleOwner) { resourceMap ->
            onUidsLoaded(vm, resourceMap!!)
        }
        vm.buttonState.observe(viewLifecycleOwner) { state ->
            updateReviewButton(state)
        }
        binding.reviewBtn.setOnSingleClickCallback { startReview(vm) }
    }

    private fun onUidsLoaded(vm: KpCharListViewModel, stringCharacterEntryMap: Map<String, CharacterEntry>) {
        val resumeFlag = vm.onResumeFlag
        val srsLiveData = vm.uidsToSRSModelMap
        setupList(resumeFlag, srsLiveData, stringCharacterEntryMap)
    }

    private fun updateReviewButton(state: ItemState?) {
        val button = binding.reviewBtn
        state?.let {
            // A state without literal text shows its string resource instead.
            if (state.text == null) {
                button.setText(button.context.getText(state.textResId))
            } else {
                button.setText(state.text ?: "")
            }
            button.change(state)
        }
    }

    private fun startReview(vm: KpCharListViewModel) {
        // The id sets are copied into lists once, so the same ids go to loadCharacters and into
        // the intent.
        val kpIds = vm.needReviewKpids.toList()
        val tIds = vm.needReviewTopicids.toList()
        KtReviewUtils.loadCharacters(kpIds)
        context?.let { ctx ->
            Intent(ctx, FlashCardWritingActivity::class.java).apply {
                putStringArrayListExtra("intent_kp_id", ArrayList(kpIds))
                putStringArrayListExtra("intent_t_id", ArrayList(tIds))
                putExtra("intent_review_type", 2)
                startActivity(this)
                activity?.overridePendingTransition(R.anim.slide_in_from_right_reverse, R.anim.slide_out_to_right_reverse)
            }
        }
    }

    private fun setupList(resumeFlag: MutableLiveData<Boolean>, srsLiveData: MutableLiveData<Map<String, Float>>, stringCharacterEntryMap: Map<String, CharacterEntry>) {
        context?.let { ctx ->
            viewModel?.updateButtonState(ctx)
            val topicAdapter = KpTopicAdapter(activity as Context, ctx as LifecycleOwner, resumeFlag, srsLiveData)
            viewModel?.let { vm ->
                val topics = vm.topics
                // mapNotNull drops topics with no uid list in topicToUids; children keep uid order
                // with flatIndex as the position inside the topic, e.g. uids [u1, u2] give indices
                // 0 and 1, and char is null for a uid absent from the loaded map.
                val topicItems = topics.mapNotNull { title ->
                    vm.topicToUids[title]?.let { uids ->
                        val topicItem = KpTopicAdapter.TopicItem(title).apply {
                            type = 1
                            children = ArrayList<KpTopicAdapter.ChildItem>(uids.size).apply {
                                uids.forEachIndexed { i, uid ->
                                    add(KpTopicAdapter.ChildItem().apply {
                                        flatIndex = i
                                        char = stringCharacterEntryMap[uid]
                                    })
                                }
                            }
                        }
                        topicItem
                    }
                }
                topicAdapter.setItems(topicItems)
                dataItems = topicItems
            }
            // The button and the topic checkbox drive the same toggle, so both paths keep
            // allSelected consistent.
            binding.selectAllBtn.setOnSingleClickCallback { toggleSelectAll(ctx) }
            binding.topicSelect.setOnSingleClickCallback { toggleSelectAll(ctx) }
            topicAdapter.onKpCollectCallback = { uid, _ -> viewModel?.toggleUid(ctx, uid) }
            topicAdapter.onKpItemClickCallback = { uid ->
                context?.let { c ->
                    ResourceDetailLauncher.open(c, courseId, uid, true)
                }
            }
            // The view model's answer, or false without one, becomes the header checkbox state.
            topicAdapter.onTopicSelectCallback = { item ->
                val newSelected = viewModel?.toggleTopic(ctx, item) ?: false
                updateTopicSelect(newSelected)
            }
            // Toggles the clicked group between expanded and collapsed
            topicAdapter.onTopicClickCallback = { position, item ->
                if (item.isExpanded) itemManager.expandGroup(position) else itemManager.collapseGroup(position)
            }
            // A fresh manager per build; it must wrap the adapter before attachRecyclerView binds
            // it to the list.
            itemManager = RecyclerViewExpandableItemManager(null)
            adapter = itemManager.createWrappedAdapter(topicAdapter).also {
                binding.rv.adapter = it
            }
            itemManager.attachRecyclerView(binding.rv)
            // Passes the last topic index: five topics give 4, and an empty list gives -1.
            viewModel?.scrollToBottom(binding.rv, (dataItems?.size ?: 1) - 1)
        }
        // Set even when context was null, so later resumes skip rebuilding.
        dataLoaded = true
    }

    private fun toggleSelectAll(ctx: Context) {
        // Flips the flag, then selects every need-review item in the view model or clears them,
        // and copies the same value onto each topic group before redrawing.
        val selectAll = !allSelected
        allSelected = selectAll
        if (selectAll) {
            viewModel?.selectAllNeedReview(ctx)
        } else {
            viewModel?.clearNeedReview(ctx)
        }
        updateTopicSelect(selectAll)
        dataItems?.forEach { it.isSelect = selectAll }
        adapter?.notifyDataSetChanged()
    }
}
