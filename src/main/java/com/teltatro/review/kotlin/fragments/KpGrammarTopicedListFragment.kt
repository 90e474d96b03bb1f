/*
 * Shows grammar points grouped by topic in an expandable list, lets the user select points or
 * whole topics, and starts flash-card review of the selection. onAttach fetches the
 * activity-scoped view model and onCreateView configures the recycler. While dataLoaded is false,
 * onResume subscribes to the view model, and each emission of the grammar map calls setupItems,
 * which builds topic items, a fresh KpTopicAdapter and an expandable wrapper. The selectAll flag
 * and dataItems are shared by the select-all buttons and the topic callbacks.
 */
package com.teltatro.review.kotlin.fragments

import app.list.callback.KpTopicAdapter
import app.list.callback.KpTopicAdapter.ChildItem
import app.list.callback.KpTopicAdapter.TopicItem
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
import com.teltatro.databinding.TopicSelectBinding2
import com.teltatro.review.activity.ResourceGrammarDetailActivity
import com.teltatro.review.kotlin.activities.FlashCardActivity
import com.teltatro.review.kotlin.viewmodels.KpGrammarListViewModel
import com.teltatro.utils.CourseUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.intoCheckBox
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.ui.common.BackTopBtn
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import app.review2.LessonEntry as IResourceGrammar

class KpGrammarTopicedListFragment : Fragment() {

    /**
     * Set only when the host is a FragmentActivity; otherwise every view-model call below is
     * skipped.
     */
    private var viewModel: KpGrammarListViewModel? = null
    /**
     * True once setupItems has run, so onResume only refreshes; onDestroyView clears it so a new
     * view subscribes again.
     */
    private var dataLoaded = false
    var dataItems: List<TopicItem>? = emptyList()
    /**
     * Mirrors the select-all checkbox; the buttons flip it and toggleTopic's result overwrites it.
     */
    private var selectAll = false

    private lateinit var binding: TopicSelectBinding2
    private lateinit var itemManager: RecyclerViewExpandableItemManager
    private var adapter: RecyclerView.Adapter<*>? = null

    /**
     * Runs on every emission of the grammar map and replaces the adapter and item manager each
     * time.
     */
    private fun setupItems(onResumeFlag: MutableLiveData<Boolean>, uidsToSRSModelMap: MutableLiveData<Map<String, Float>>, map: Map<String, IResourceGrammar?>) {
        var topicAdapter: KpTopicAdapter? =null
        context?.let {
            viewModel?.updateButtonState(it)
           topicAdapter = KpTopicAdapter(
                activity as Context,
                 it as LifecycleOwner,
                 onResumeFlag,
                 uidsToSRSModelMap
            )
            viewModel?.let {vm->
                val items =  vm.topics.mapNotNull { topic ->
                    vm.topicToUids[topic]?.let { uids->
                        TopicItem(topic).apply {
                            type = 2
                            children =  uids.mapIndexed{ index,key ->
                                ChildItem().apply {
                                    // Position within its own topic, so the third uid of a topic
                                    // gets 2.
                                    flatIndex = index
                                    grammar = map[key]
                                }
                            }
                        }
                    }
                }
                topicAdapter?.setItems(items)
                dataItems = items
            }

            binding.selectAllBtn.setOnSingleClickCallback {
                toggleSelectAll(it)
            }
            binding.topicSelect.setOnSingleClickCallback {
                toggleSelectAll(it)
            }
            // The selected flag is ignored; toggleKp is given the context from the outer let and
            // the uid.
            topicAdapter?.onKpCollectCallback = { uid,selected->
                viewModel?.toggleKp(it, uid)
            }
            // Here it is the clicked item, which is passed on with courseId.
            topicAdapter?.onKpItemClickCallback = {
                context?.let { ctx->
                    ResourceGrammarDetailActivity.launch( ctx,courseId, it)
                }
            }
            // The select-all checkbox takes whatever toggleTopic returns, and is unchecked when
            // there is no view model.
            topicAdapter?.onTopicSelectCallback = { item ->
                updateSelectAllCheckbox(viewModel?.toggleTopic(it, item) ?: false)
            }

            // The manager's group state follows item.isExpanded for the group at posi.
            topicAdapter?.onTopicClickCallback = { posi,item ->
                if (item.isExpanded) {
                    itemManager.expandGroup( posi)
                } else {
                    itemManager.collapseGroup( posi)
                }
            }
            // This replaces the manager created in onCreateView. The wrapped adapter is set on the
            // recycler before the manager attaches to it.
            itemManager = RecyclerViewExpandableItemManager(null)
            val topicAdapterUnWrapped =  topicAdapter!!

            adapter = itemManager.createWrappedAdapter(topicAdapterUnWrapped)
            binding.recyclerView.adapter = adapter
            itemManager.attachRecyclerView(binding.recyclerView)
            // Targets the last topic: 5 topics give index 4, null dataItems gives 0, and an empty
            // list gives -1.
            viewModel?.scrollToBottom(binding.recyclerView, ((dataItems?.size ?: 1) - 1))
        }
        // Set even when there is no context, so later resumes skip subscribing.
        dataLoaded = true
    }

    /**
     * Read once, when the fragment is constructed.
     */
    private var courseId:String = CourseUtils.getCurrentCourseId()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is FragmentActivity) {
            viewModel = ViewModelProvider(context).get(KpGrammarListViewModel::class.java)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // itemManager is initialised here so the lateinit field exists before setupItems runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.kp_grammar_topiced_list_fragment, container, false)
        itemManager = RecyclerViewExpandableItemManager(null)
      context?.let { activity->
            val backtopBtn: BackTopBtn = binding.backTopBtn
            backtopBtn.bindingRecycler(binding.recyclerView)
            binding.recyclerView.setLayoutManager(LinearLayoutManager(activity))
            binding.recyclerView.setItemAnimator(null)
            binding.recyclerView
                .addItemDecoration(DividerDecoration(getDp(158)))
            binding.recyclerView
                .addItemDecoration(FirstItemSpacingDecoration(getDp(12)))
            binding.recyclerView.setHasFixedSize(false)
            binding.topicSelect.intoCheckBox(false)
        }

        return binding.root;
    }

    override fun onResume() {
        super.onResume()
        // After the first load, only rebinding is needed to pick up changes made elsewhere.
        if (dataLoaded) {
            adapter?.notifyDataSetChanged()

        } else {
            context?.let { activity->
             viewModel?.let { vm->
                vm.uidsToIResourceGrammars.removeObservers(viewLifecycleOwner)
                vm.uidsToIResourceGrammars.observe(viewLifecycleOwner, {
                    setupItems(vm.onResumeFlag, vm.uidsToSRSModelMap, it!!)
                })
                vm.buttonState.removeObservers(viewLifecycleOwner)
                vm.buttonState.observe(viewLifecycleOwner,{
                    it?.let {
                        // Falls back to the string resource textResId when the state has no
                        // literal text.
                        var text: CharSequence? = it.text
                        if (text == null) {
                            text = binding.reviewBtn.context.getText(it.textResId)
                        }
                        binding.reviewBtn.setText(text ?: "")
                        binding.reviewBtn.change(it)
                    }
                })
                binding.reviewBtn.setOnSingleClickCallback {
                    // Snapshots of the ids to review are taken at click time.
                    val lst = vm.needReviewKpids.toList()
                    val topicLst = vm.needReviewTopicids.toList()
                    context?.let {
                        FlashCardActivity.start(it, 2, 2, lst, topicLst)
                    }

                }
            }

          }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dataLoaded = false
    }

    private fun updateSelectAllCheckbox(selected: Boolean) {
        selectAll = selected
        binding.topicSelect.intoCheckBox(selected)
    }

    /**
     * Flips the flag, updates the view model's review selection, then the checkbox and every
     * topic's isSelect, and refreshes. For example, going from false to true calls
     * selectAllNeedReview.
     */
    private fun toggleSelectAll(context: Context) {
        selectAll = !selectAll
        if (selectAll) {
            viewModel?.selectAllNeedReview(context)
        } else {
            viewModel?.resetNeedReview(context)
        }
        updateSelectAllCheckbox(selectAll)
        for (parent in dataItems.orEmpty()) {
            parent.isSelect = selectAll
        }
        adapter?.notifyDataSetChanged()
    }
}
