/*
 * Shows the words of one mastery level as a list, with words from locked lessons in a separate
 * section after the unlocked ones, and a review button that starts flash cards for the unlocked
 * words. The activity-scoped KpWordListViewModel provides two LiveData sources: a word map and an
 * SRS mastery map. The list is built only once both have values, and each observer reads the
 * other's current value. A fragment-scoped ButtonStateViewModel holds the review button state,
 * which is derived from the unlocked word count. Taps on items either toggle review collection
 * through the view model or open the word detail screen.
 */
package com.teltatro.review.kotlin.fragments

import app.list.callback.KpWordsAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.R
import com.teltatro.databinding.ReviewListBinding5
import com.teltatro.review.activity.ResourceWordDetailActivity
import com.teltatro.review.kotlin.activities.FlashCardActivity
import com.teltatro.review.kotlin.viewmodels.ButtonStateViewModel
import com.teltatro.review.kotlin.viewmodels.KpWordListViewModel
import com.teltatro.utils.CourseUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.ext.visible
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import app.decoration.ItemSpacingDecoration
import itemstate.ItemState
import mastery.MasteryLevel
import resource.IResourceWord

class KpWordMasteriedListFragment : Fragment() {

    private lateinit var binding: ReviewListBinding5
    /**
     * Mastery level passed to MasteryLevel.matches to decide which mastery values belong in this
     * list.
     */
    private var masteryType = 1
    private var viewModel: KpWordListViewModel? = null
    private lateinit var adapter: KpWordsAdapter
    /**
     * Set once a render has been requested, so that later resumes do not register the observers
     * again; reset whenever a new view is created.
     */
    private var dataLoaded = false

    private val viewModelLazy: Lazy<ButtonStateViewModel> = lazy {
        ViewModelProvider(this).get(ButtonStateViewModel::class.java)
    }

    /**
     * Kept as a single instance so it can be removed and added again by identity between renders
     * without stacking duplicates.
     */
    private val spacingDecoration = DividerDecoration(164.getDp())

    private val masteryViewModel: ButtonStateViewModel
        get() = viewModelLazy.value

    /**
     * Because the list view model comes from the activity's provider, it is shared with other
     * fragments of the same activity; the adapter and view model are only created when the host is
     * a FragmentActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentActivity) {
            adapter = KpWordsAdapter(context)
            viewModel = ViewModelProvider(context).get(KpWordListViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Falls back to 1 only when there are no arguments; a bundle without the key yields 0 from
        // getInt.
        masteryType = arguments?.getInt("mastery_type") ?: 1
        dataLoaded = false
        binding = DataBindingUtil.inflate(inflater, R.layout.review_list5, container, false)
        // Observed with the view lifecycle, so updates stop when the view is destroyed and the
        // fragment itself is kept.
        masteryViewModel.buttonState.observe(viewLifecycleOwner) { updateButtonState(it) }
        context?.let {
            binding.backTopBtn.bindingRecycler(binding.rv)
            binding.rv.layoutManager = LinearLayoutManager(it)
            binding.rv.addItemDecoration(
                ItemSpacingDecoration(20.getDp(), includeLast = true)
            )
            binding.rv.addItemDecoration(FirstItemSpacingDecoration(20.getDp()))
            binding.rv.addItemDecoration(spacingDecoration)
            binding.rv.adapter = adapter
            // The uid is passed on together with the context captured when the view was created.
            adapter.setCollectCallback { uid, _ ->
                onCollectClicked(it, uid)
            }
            adapter.setSelectCallback { onWordSelected(it) }
        }
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Observers are replaced on each resume until a first render has happened. They are
        // tied to the view's lifecycle.
        if (!dataLoaded) {
            context?.let { c ->
                viewModel?.let { vm ->
                    vm.uidsToIResourceWords.removeObservers(viewLifecycleOwner)
                    vm.uidsToSRSModelMap.removeObservers(viewLifecycleOwner)
                    vm.uidsToIResourceWords.observe(viewLifecycleOwner) {
                        onSrsModelMapLoaded(vm, it)
                    }
                    vm.uidsToSRSModelMap.observe(viewLifecycleOwner) {
                        onResourceWordsLoaded(vm, it)
                    }
                }
            }
        }
    }

    private fun updateButtonState(itemState: ItemState) {
        binding.reviewBtn.change(itemState)
    }

    /**
     * Marks the data as loaded even when there is no context and nothing is rendered.
     */
    private fun submitWords(
        orderedUids: List<String>,
        modelMap: Map<String, Float>,
        wordMap: Map<String, IResourceWord>,
        lockedUids: List<String>
    ) {
        context?.let { renderList(orderedUids, modelMap, wordMap, lockedUids) }
        dataLoaded = true
    }

    private fun renderList(
        orderedUids: List<String>,
        modelMap: Map<String, Float>,
        wordMap: Map<String, IResourceWord>,
        lockedUids: List<String>
    ) {
        // Locked words are shown in their own section below
        val list = (orderedUids - lockedUids).asSequence().map { uid ->
            val word = modelMap[uid]?.let {
                // For example, ordered uids a, b, c with b locked and mastery a=0.8 and c=0.3 both
                // matching give c then a; a uid with no mastery value, a non-matching value or no
                // word is dropped.
                if (MasteryLevel.matches(masteryType, it)) {
                    wordMap[uid]?.let { w -> KpWordsAdapter.WordData(w, it) }
                } else null
            }
            word
        }.filterNotNull().sortedWith(MasteryAscendingComparator()).toList()
        // Built with the same filter, but it becomes a single LockedWordData item only when at
        // least one locked word survives; otherwise it stays null, just as it does with no locked
        // uids.
        val lockedList = if (lockedUids.isNotEmpty()) {
            lockedUids.asSequence().map { uid ->
                val word = modelMap[uid]?.let {
                    if (MasteryLevel.matches(masteryType, it)) {
                        wordMap[uid]?.let { w -> KpWordsAdapter.WordData(w, it) }
                    } else null
                }
                word
            }.filterNotNull().sortedWith(LockedMasteryComparator())
                .toList().takeIf { it.isNotEmpty() }?.let { KpWordsAdapter.LockedWordData(it) }
        } else null

        context?.run {
            // The button state depends only on the unlocked words; locked words never count.
            masteryViewModel.updateButtonState(this, list.size)
        }
        // Captures this render's list, so a new render replaces the callback with the latest
        // words.
        binding.reviewBtn.setOnSingleClickCallback { list.startFlashCards() }
        binding.noContentIndicates.gone()
        if (lockedList != null) {
            // A locked section turns the divider off and uses the card background color.
            binding.rv.removeItemDecoration(spacingDecoration)
            adapter.setData(list + lockedList)
            binding.listLayout.setBackgroundColor(
                binding.rv.context.requireAttrColor(R.attr.colorBgCard)
            )
            binding.bottomGradient.gone()
        } else {
            // Removing before adding keeps exactly one divider even if this branch runs several
            // times.
            binding.rv.removeItemDecoration(spacingDecoration)
            binding.rv.addItemDecoration(spacingDecoration)

            adapter.setData(list)
            binding.listLayout.setBackgroundColor(
                binding.rv.context.requireAttrColor(R.attr.colorBgLayout)
            )
            binding.bottomGradient.visible()
            // The empty view appears only when there is no locked section, so a list that holds
            // only locked words never shows it.
            if (list.isEmpty()) {
                showEmptyView()
            }
        }
    }

    private fun showEmptyView() {
        binding.noContentIndicates.visible()
        binding.noContentIndicates.setTitle(R.string.no_mastered_words)
    }

    private fun onCollectClicked(context: Context, uid: String) {
        viewModel?.toggleKpReview(context, uid)
    }

    private fun onWordSelected(uid: String) {
        context?.let { c ->
            val courseId = CourseUtils.getCurrentCourseId()
            ResourceWordDetailActivity.launch(c, courseId, uid)
        }
    }

    /**
     * Passes the uids in the list's sorted order.
     */
    private fun List<KpWordsAdapter.WordData>.startFlashCards() {
        context?.let {
            FlashCardActivity.start(
                it, 2, 0, this.map { w -> w.word.Uid }
            )
        }
    }

    /**
     * Runs when the word map arrives and renders only if the mastery map already has a value;
     * otherwise it waits for the other observer.
     */
    private fun onSrsModelMapLoaded(
        vm: KpWordListViewModel,
        wordMap: Map<String, IResourceWord>
    ) {
        vm.uidsToSRSModelMap.value?.also { map ->
            vm.apply {
                submitWords(
                    orderedLessonedUids.toList(), map, wordMap, orderedLessonLockedUids.toList()
                )
            }
        }
    }

    /**
     * Mirror of the previous method: it runs when the mastery map arrives and needs the word map
     * to be present already.
     */
    private fun onResourceWordsLoaded(vm: KpWordListViewModel, map: Map<String, Float>) {
        vm.uidsToIResourceWords.value?.also { wordMap ->
            vm.apply {
                submitWords(
                    orderedLessonedUids.toList(), map, wordMap, orderedLessonLockedUids.toList()
                )
            }
        }
    }

    /**
     * Sorts locked words by ascending mastery, the same order used for unlocked words.
     */
    class LockedMasteryComparator : Comparator<KpWordsAdapter.WordData>{
        override fun compare(o1: KpWordsAdapter.WordData, o2: KpWordsAdapter.WordData): Int =
            compareValues(o1.mastery, o2.mastery)
    }

    /**
     * Lowest mastery first, so the least mastered unlocked words lead the list and the flash card
     * order.
     */
    class MasteryAscendingComparator : Comparator<KpWordsAdapter.WordData>{
        override fun compare(o1: KpWordsAdapter.WordData, o2: KpWordsAdapter.WordData): Int =
            compareValues(o1.mastery, o2.mastery)
    }
}
