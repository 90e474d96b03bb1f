/*
 * Shows the grammar items whose mastery score falls in the band chosen by the "mastery_type"
 * argument, with an optional trailing block of locked items, and starts a flashcard review of the
 * unlocked ones. onAttach builds the adapter and the activity-scoped list view model, and
 * onCreateView wires the RecyclerView, its decorations and the item callbacks. onResume observes
 * two maps from that view model and renders once both hold values. Rendering filters and sorts the
 * ordered uid lists, updates the review button through a fragment-scoped view model, and switches
 * background, decorations and empty state depending on whether any locked items survived.
 */
package com.teltatro.review.kotlin.fragments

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
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import app.decoration.ItemSpacingDecoration
import app.list.callback.KpGrammarsAdapter
import app.list.callback.KpGrammarsAdapter.GrammarData
import app.list.callback.KpGrammarsAdapter.LockedGrammarData
import resource.IResourceGrammar
import com.teltatro.R
import com.teltatro.databinding.ReviewListBinding4
import com.teltatro.review.activity.ResourceGrammarDetailActivity
import com.teltatro.review.kotlin.activities.FlashCardActivity
import com.teltatro.review.kotlin.viewmodels.KpGrammarListViewModel
import com.teltatro.review.kotlin.viewmodels.PractiseButtonStateViewModel
import com.teltatro.utils.CourseUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.ext.visible
import ui2.ThemeColors

class KpGrammarMasteriedListFragment : Fragment() {
    /**
     * Kept as a field so the same instance can be removed and re-added, which keeps the list from
     * ever holding it twice.
     */
    private val spacingDecoration = DividerDecoration(getDp(164))
    private lateinit var binding: ReviewListBinding4
    private lateinit var adapter: KpGrammarsAdapter
    private var viewModel: KpGrammarListViewModel? = null
    /**
     * Set after the first render so later resumes skip re-registering. It is reset in onCreateView
     * so a recreated view registers its observers again.
     */
    private var dataLoaded = false
    /**
     * Is 1 only when no arguments bundle exists. A bundle without the key yields 0 from getInt.
     */
    private var masteryType: Int = 1

    /**
     * Scoped to this fragment, unlike viewModel, which is shared with the host activity.
     */
    private val buttonViewModel: PractiseButtonStateViewModel by lazy { createButtonViewModel() }

    private fun createButtonViewModel(): PractiseButtonStateViewModel {
        return ViewModelProvider(this).get(PractiseButtonStateViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a FragmentActivity host gets the adapter and the shared view model.
        if (context !is FragmentActivity) return
        adapter = KpGrammarsAdapter(context)
        viewModel = ViewModelProvider(context).get(KpGrammarListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        masteryType = arguments?.getInt("mastery_type") ?: 1
        dataLoaded = false
        binding = DataBindingUtil.inflate(inflater, R.layout.review_list, container, false)
        // Tied to the view's lifecycle, so the button observer ends with the view rather than the
        // fragment.
        buttonViewModel.buttonState.observe(viewLifecycleOwner) { state -> binding.reviewBtn.change(state) }
        context?.let { ctx ->
            binding.backTopBtn.bindingRecycler(binding.rv)
            binding.rv.layoutManager = LinearLayoutManager(ctx)
            binding.rv.addItemDecoration(
                ItemSpacingDecoration(getDp(20), ignoreLastItem = true)
            )
            binding.rv.addItemDecoration(
                FirstItemSpacingDecoration(getDp(20))
            )
            binding.rv.addItemDecoration(spacingDecoration)
            binding.rv.adapter = adapter
            // The second callback argument is ignored; toggling goes through the shared view
            // model.
            adapter.collectCallback = { uid, _ -> viewModel?.toggleKp(ctx, uid) }
            adapter.selectCallback = { uid -> openGrammarDetail(uid) }
        }
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (dataLoaded) return
        val ctx = context ?: return
        val vm = viewModel ?: return
        // Either source may arrive first; the list is rendered once both have a value. The
        // observers follow the view's lifecycle and are replaced on each resume until then.
        vm.uidsToIResourceGrammars.removeObservers(viewLifecycleOwner)
        vm.uidsToSRSModelMap.removeObservers(viewLifecycleOwner)
        // Each handler reads the other map's current value, so whichever arrives second triggers
        // the render.
        vm.uidsToIResourceGrammars.observe(viewLifecycleOwner) { onGrammarMapReady(vm, it) }
        vm.uidsToSRSModelMap.observe(viewLifecycleOwner) { onSrsModelReady(vm, it) }
    }

    private fun openGrammarDetail(uid: String) {
        context?.let { c ->
            ResourceGrammarDetailActivity.launch(c, CourseUtils.getCurrentCourseId(), uid)
        }
    }

    private fun onGrammarMapReady(vm: KpGrammarListViewModel, map: Map<String, IResourceGrammar>) {
        // Returns without rendering until the score map also has a value.
        val scores = vm.uidsToSRSModelMap.value ?: return
        // The uid collections are copied into lists before rendering.
        submitData(vm.orderedLessonedUids.toList(), scores, map, vm.orderedLessonLockedUids.toList())
    }

    private fun onSrsModelReady(vm: KpGrammarListViewModel, scores: Map<String, Float>) {
        val map = vm.uidsToIResourceGrammars.value ?: return
        submitData(vm.orderedLessonedUids.toList(), scores, map, vm.orderedLessonLockedUids.toList())
    }

    private fun submitData(
        orderedUids: List<String>,
        scores: Map<String, Float>,
        grammarMap: Map<String, IResourceGrammar>,
        lockedUids: List<String>
    ) {
        // When the fragment is detached the render is skipped, but dataLoaded is still set.
        if (context != null) {
            renderGrammarList(orderedUids, scores, grammarMap, lockedUids)
        }
        dataLoaded = true
    }

    private fun renderGrammarList(
        orderedUids: List<String>,
        scores: Map<String, Float>,
        grammarMap: Map<String, IResourceGrammar>,
        lockedUids: List<String>
    ) {
        // An unlocked uid is dropped if it has no score, its score is outside the band for
        // masteryType, or it has no grammar entry. For example, scores of 0.7, 0.2 and 0.5 that
        // all pass yield the order 0.2, 0.5, 0.7.
        val sortedData = orderedUids
            .mapNotNull { uid ->
                val mastery = scores[uid] ?: return@mapNotNull null
                if (!ThemeColors.inMasteryRange(masteryType, mastery)) return@mapNotNull null
                val grammar = grammarMap[uid] ?: return@mapNotNull null
                GrammarData(grammar, mastery)
            }
            .sortedWith(MasteryAscComparator())

        // Ends up null both when there are no locked uids and when none pass the same filters.
        val lockedData = lockedUids
            .takeIf { it.isNotEmpty() }
            ?.mapNotNull { uid ->
                val mastery = scores[uid] ?: return@mapNotNull null
                if (!ThemeColors.inMasteryRange(masteryType, mastery)) return@mapNotNull null
                GrammarData(grammarMap[uid] ?: return@mapNotNull null, mastery)
            }
            ?.sortedWith(LockedMasteryAscComparator())
            ?.takeIf { it.isNotEmpty() }
            ?.let { LockedGrammarData(it) }

        // The button state is based only on the unlocked count; locked items are never sent to
        // review.
        context?.let { buttonViewModel.updateButtonState(it, sortedData.size) }
        binding.reviewBtn.setOnSingleClickCallback {
            startReviewFlashCards(sortedData)
        }

        binding.noContentIndicates.gone()
        if (lockedData != null) {
            // With locked items present, the spacing decoration is taken off entirely. The locked
            // group is appended as a single entry after the sorted items.
            binding.rv.removeItemDecoration(spacingDecoration)
            adapter.setData(sortedData + lockedData)
            binding.listLayout.setBackgroundColor(
                requireAttrColor(binding.rv.context, R.attr.white)
            )
            binding.bottomGradient.gone()
        } else {
            // Removing before adding leaves exactly one copy whatever the previous render did.
            binding.rv.removeItemDecoration(spacingDecoration)
            binding.rv.addItemDecoration(spacingDecoration)
            adapter.setData(sortedData)
            binding.listLayout.setBackgroundColor(
                requireAttrColor(binding.rv.context, R.attr.color_background)
            )
            binding.bottomGradient.visible()
            // The empty message appears only when there are no locked items and no unlocked items.
            if (sortedData.isNullOrEmpty()) {
                binding.noContentIndicates.visible()
                binding.noContentIndicates.setTitle(R.string.NoGrammars)
            }
        }
    }

    private fun startReviewFlashCards(data: List<GrammarData>) {
        val ctx = context ?: return
        // Ids keep the ascending mastery order of the list.
        val idList = data.map { it.grammar.Uid }
        FlashCardActivity.start(ctx, 2, 2, idList)
    }

    /**
     * Orders by mastery ascending. sortedWith is stable, so equal scores keep their lesson order.
     */
    class MasteryAscComparator : Comparator<GrammarData> {
        override fun compare(o1: GrammarData, o2: GrammarData): Int {
            return compareValues(o1.mastery, o2.mastery)
        }
    }

    /**
     * Applies the same ascending-mastery ordering as MasteryAscComparator, but to the locked
     * items.
     */
    class LockedMasteryAscComparator : Comparator<GrammarData> {
        override fun compare(o1: GrammarData, o2: GrammarData): Int {
            return compareValues(o1.mastery, o2.mastery)
        }
    }
}
