/*
 * Shows the current course's words grouped by topic in an expandable RecyclerView and lets the
 * user pick single words or whole topics for review. The ViewModel comes from the host activity in
 * onAttach, onCreateView builds the binding and list decorations, and onResume subscribes to the
 * ViewModel's word map and review-button state. Each word-map emission runs setupAdapter, which
 * rebuilds the topic items, wires the selection and click callbacks back into the ViewModel and
 * sets dataLoaded. Later resumes only refresh the existing adapter, while select-all state is kept
 * locally in allSelected and mirrored onto the top button and every topic item.
 */
package com.teltatro.review.kotlin.fragments

import app.list.callback.KpTopicAdapter
import android.content.Context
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
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.teltatro.R
import com.teltatro.databinding.TopicSelectBinding3
import com.teltatro.review.activity.ResourceWordDetailActivity
import com.teltatro.review.kotlin.activities.FlashCardActivity
import com.teltatro.review.kotlin.viewmodels.KpWordListViewModel
import com.teltatro.utils.CourseUtils
import com.zalsalix.ext.dp
import com.zalsalix.ext.intoCheckBox
import com.zalsalix.ext.setOnSingleClickCallback
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import itemstate.ItemState
import app.review2.WordEntry

class KpWordTopicedListFragment : Fragment() {
    private lateinit var binding: TopicSelectBinding3
    /**
     * Shared with the host activity, so selections made here live in the activity-scoped
     * ViewModel; it stays null if the fragment is attached to a context that is not a
     * FragmentActivity, and every use is null-safe.
     */
    private var viewModel: KpWordListViewModel? = null

    /**
     * Read once when the fragment instance is created and passed to each word-detail launch.
     */
    private val courseId=CourseUtils.getCurrentCourseId();
    private lateinit var itemManager: RecyclerViewExpandableItemManager
    /**
     * Holds the expandable wrapper around KpTopicAdapter, not KpTopicAdapter itself; every
     * notifyDataSetChanged call goes through this wrapper.
     */
    private var adapter: RecyclerView.Adapter<*>? = null
    /**
     * Topic items last handed to the adapter; toggleSelectAll writes isSelect onto each of them,
     * and setupAdapter uses its size for the initial scroll.
     */
    var dataItems: List<KpTopicAdapter.TopicItem>? = emptyList()

    private var allSelected=false
    /**
     * Keeps the local flag and the top checkbox in step; called from toggleSelectAll and with the
     * result of a per-topic toggle, which falls back to false without a ViewModel.
     */
    private fun updateSelectAllState( b:Boolean){
        allSelected=b
        binding.topicSelectBtn.intoCheckBox(b)
    }

    /**
     * Cleared for each new view in onCreateView and set by setupAdapter, so onResume subscribes
     * only until the first word map has been turned into an adapter.
     */
    private var dataLoaded=false
    /**
     * 当单词数据和话题状况准备就绪之后，调用此函数进行初始化
     */
    private fun setupAdapter(
        isResumed: MutableLiveData<Boolean>,
        uidsToSRSModelMap: MutableLiveData<Map<String, Float>>,
        uidsToIResourceWordsMap: Map<String, WordEntry>
    ) {
        context?.let { context ->
            viewModel?.updateButtonState(context)
            val mAdapter = KpTopicAdapter(
                activity as Context,
                context as LifecycleOwner,
                isResumed,
                uidsToSRSModelMap
            )

            viewModel?.apply {
                // Topics missing from topicToUids are dropped by mapNotNull; each remaining uid
                // becomes a child, e.g. uids [a, b, c] give flatIndex 0, 1, 2, and a uid absent
                // from the word map leaves word null.
                val list = topics.mapNotNull { topic ->
                    topicToUids[topic]?.run {
                        KpTopicAdapter.TopicItem(topic).apply {
                            this.children=mapIndexed { i,uid->  KpTopicAdapter.ChildItem().apply {
                                this.flatIndex=i
                                this.word=uidsToIResourceWordsMap[uid]
                            } }
                        }
                    }
                }
                mAdapter.setItems(list)
                this@KpWordTopicedListFragment.dataItems=list
            }
            //栏目头部全选按钮
            binding.selectAllBtn.setOnSingleClickCallback {
                toggleSelectAll(context)
            }
            //顶部全选按钮
            binding.topicSelectBtn.setOnSingleClickCallback {
                toggleSelectAll(context)
            }
            //每个单词的选取按钮
            mAdapter.onKpCollectCallback = { kpUid, isSelect ->
                viewModel?.toggleKpReview(context,kpUid)
            }
            //每个单词的点击事件，跳转到单词详情
            mAdapter.onKpItemClickCallback = { kpUid->
                this@KpWordTopicedListFragment.context?.let {context->
                    ResourceWordDetailActivity.launch(context,courseId,kpUid)
                }
            }
            //每个栏目的选取按钮
            mAdapter.onTopicSelectCallback = { sTopicItem->
                updateSelectAllState(viewModel?.onTopicToggled(context,sTopicItem) ?: false)
            }
            //每个栏目的点击事件，负责展开/折叠
            mAdapter.onTopicClickCallback = { flatPos,item->
                if(!item.isExpanded){
                    // The item's isExpanded flag picks the action: false collapses the group at
                    // flatPos, true expands it.
                    itemManager.collapseGroup(flatPos)
                }else{
                    itemManager.expandGroup(flatPos)
                }
            }
            // Each setupAdapter run makes a new manager and wrapped adapter; the expand/collapse
            // callback reads the itemManager field when clicked, so it always uses the latest one.
            itemManager=RecyclerViewExpandableItemManager(null)
            adapter=itemManager.createWrappedAdapter(mAdapter)

            binding.recyclerView.adapter = adapter
            itemManager.attachRecyclerView(binding.recyclerView)
            // Targets the last topic index: five topics give 4, a null list gives 0 and an empty
            // list gives -1.
            viewModel?.scrollToBottom(binding.recyclerView, (dataItems?.size ?: 1) - 1)
        }

        // Set even when context is null and nothing was built, which stops later resumes from
        // subscribing again.
        dataLoaded=true
    }

    /**
     * Flips the local flag, asks the ViewModel to select every word needing review or clear them
     * all, then marks every topic item with the new value and redraws the whole wrapped adapter.
     */
    private fun toggleSelectAll(context: Context){
        allSelected = !allSelected
        if (allSelected) {
            viewModel?.selectAllNeedReview(context)
        } else {
            viewModel?.clearNeedReview(context)
        }
        updateSelectAllState(allSelected)
        dataItems?.forEach { topic -> topic.isSelect=allSelected}
        adapter?.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentActivity) {
            viewModel = ViewModelProvider(context).get(KpWordListViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.kp_word_topiced_list_fragment, container, false)
        dataLoaded=false

        var context = context
        if (context != null) {
            //初始化：返回顶部按钮
            binding.backTopBtn.bindingRecycler(binding.recyclerView)
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            //禁用条目动画
            binding.recyclerView.itemAnimator = null
            //组间距158dp
            binding.recyclerView.addItemDecoration(DividerDecoration(158.dp))
            //首个组的上面再加上12个dp
            binding.recyclerView.addItemDecoration(FirstItemSpacingDecoration(12.dp))
            binding.recyclerView.setHasFixedSize(false)
            //顶部全选按钮
            binding.topicSelectBtn.intoCheckBox(false)
        }

        return binding.root
    }

    /**
     * Forwards one word-map emission to setupAdapter together with the ViewModel's resume flag and
     * SRS map LiveData.
     */
    private fun onUidsChanged(it: KpWordListViewModel, uidsToIResourceWords: Map<String, WordEntry>) {
        setupAdapter(
            it.onResumeFlag,
            it.uidsToSRSModelMap,
            uidsToIResourceWords
        )
    }

    /**
     * A null state leaves the button unchanged; otherwise the literal text is used when present
     * and textResId only when it is null.
     */
    private fun onReviewButtonStateChanged(it:ItemState?) {
        with(binding.reviewBtn) {
            it?.let { state ->
                setText(if (state.text == null) {
                    context.getText(state.textResId)
                } else {
                    state.text ?: ""
                })
                change(state)
            }
        }
    }

    /**
     * Does nothing unless the fragment has both a context and an activity; the selected topic and
     * word ids are copied to lists before being handed to FlashCardActivity.
     */
    private fun onReviewClick(it: KpWordListViewModel) {
        context?:return
        activity?: return
        val topicIds = it.needReviewTopicids.toList()
        val uids=it.needReviewKpids.toList()

        context?.let {
            FlashCardActivity.launch(it, 2, 0, uids, topicIds)
        }
    }
    override fun onResume() {
        super.onResume()
        // After the first adapter build, resuming only redraws every row of the existing wrapped
        // adapter.
        if(dataLoaded){
            adapter?.notifyDataSetChanged()
        }else{
            // Until data is loaded, each resume drops this view's earlier observers before adding
            // new ones, so repeated resumes before the first word map arrives still leave one
            // observer per LiveData.
            context?.let { context ->
                viewModel?.let {
                    // These observers follow the fragment view's lifecycle.
                    it.uidsToIResourceWords.removeObservers(viewLifecycleOwner)
                    it.buttonState.removeObservers(viewLifecycleOwner)
                    it.uidsToIResourceWords.observe(
                        viewLifecycleOwner,
                        { uidsToIResourceWords ->
                            onUidsChanged(it, uidsToIResourceWords)
                        })
                    it.buttonState.observe(viewLifecycleOwner, {
                        onReviewButtonStateChanged(it)
                    })
                    // Re-registered on each such resume; the ViewModel's review selections are
                    // read when the button is clicked, not when it is registered.
                    binding.reviewBtn.setOnSingleClickCallback {
                        onReviewClick(it)
                    }
                }
            }

        }

    }
}
