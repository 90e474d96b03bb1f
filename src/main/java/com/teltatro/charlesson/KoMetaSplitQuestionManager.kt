/*
 * Turns a list of character decompositions into split input views, one per layout it recognises,
 * and tracks which view and slot are selected for input. After createSplitViews builds the views,
 * clicks, submitInput and each view's filled callback move the selection and update allFilled. The
 * selection moves to the next blank slot in the current view, then to an earlier blank slot, then
 * to any other view. answer, allKeys and isAllComponentsValid read the views in list order.
 */
package com.teltatro.charlesson

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.teltatro.charlesson.view.KoMetaPathSplitPattern
import com.teltatro.charlesson.view.KoMetaPathSplitView
import com.teltatro.charlesson.view.SplitView
import com.teltatro.charlesson.view.ThreeInputAnimSplitView
import com.teltatro.charlesson.view.ThreeInputSplitView
import com.teltatro.charlesson.view.TwoInputAnimSplitView
import com.teltatro.charlesson.view.TwoInputSplitView
import com.teltatro.data.bean.unproguard.common.CharacterDecomposition

/**
 * When true, split types without a fixed layout fall back to a path-based view, if
 * KoMetaPathSplitPattern knows the type.
 */
class KoMetaSplitQuestionManager(private val useGenericViews: Boolean = false) {

    var splitViews : List<SplitView> = emptyList()
    var hanguels: List<CharacterDecomposition> = emptyList()
    /**
     * Index into splitViews; -1 means no view is selected, as after reset or once everything is
     * filled.
     */
    var currentSelectISplitViewIndex = -1
    /**
     * Slot index inside the selected view, taken from that view's selectIndex.
     */
    var currentSelectIndexInView = -1
    /**
     * Set on two paths: updateAllFilled, when a view reports its filled state, and
     * advanceSelection, when no blank is left anywhere.
     */
    var allFilled: MutableLiveData<Boolean> = MutableLiveData()

    val allKeys: List<String>
        get(){
            val keys = mutableListOf<String>()
            for (splitView in splitViews) {
                keys.addAll(splitView.shoudInputKeys)
            }
            return keys
        }

    /**
     * Trim only strips whitespace at the two ends; inputs between views are joined without
     * separators.
     */
    val answer: String
        get(){
            val sb = StringBuilder()
            for (splitView in splitViews) {
                sb.append(splitView.getOrderedInput())
            }
            return sb.toString().trim()
        }

    /**
     * Needs a current selection; with both indices at -1 the list access throws.
     */
    fun getCurrentValue(): Any? {
        return splitViews[currentSelectISplitViewIndex].getTagAt(currentSelectIndexInView)
    }

    /**
     * Sets the lock on every current view; nothing in this class clears it.
     */
    fun lockClicks(){
        for (splitView in splitViews) {
            splitView.lockClick = true
        }
    }

    /**
     * Fills the selected slot and then moves on, so a current selection must exist when this is
     * called.
     */
    fun submitInput(input:String, payload: Any){
        val splitView = splitViews[currentSelectISplitViewIndex]
        splitView.fillInput(input, currentSelectIndexInView,payload)
        advanceSelection()
    }

    /**
     * Attaches to the views that exist now, so it must be called after createSplitViews. The
     * click's position is recorded before cb runs, and the other views are cleared after it.
     */
    fun setItemOnClickCallback(cb: (SplitView, Any?) -> Unit){
        splitViews.forEachIndexed { index, splitView ->
            splitView.onItemClickCallback = {  view, i, tag ->
                currentSelectISplitViewIndex = index
                currentSelectIndexInView = i
                cb.invoke(view, tag)
                deselectOthers(index)
            }
        }
    }

    /**
     * Every pair is checked with no early exit, so checkAnswer runs on all views. zip stops at the
     * shorter of the two lists.
     */
    fun isAllComponentsValid(): Boolean {
        var result = true
        for ((view, hanguel) in splitViews.zip(hanguels)) {
            val componentIds = hanguel.components.map { it.component.id }
            if (!view.checkAnswer(componentIds)) {
                result = false
            }
        }
        return result
    }

    /**
     * Replaces all previous state. A view without a digTag entry gets tag 3; for example, digTag
     * [1, 2] with three decompositions gives the third view 3.
     */
    fun createSplitViews(context: Context, hanguel: List<CharacterDecomposition>, digTag: List<Int>): List<SplitView> {
        allFilled.value = false
        currentSelectISplitViewIndex = -1
        hanguels = hanguel
        val views = mutableListOf<SplitView>()
        hanguel.forEachIndexed { i,it ->
            val fTag = if (i < digTag.size) digTag[i] else 3
            // Ideographic description characters select the layout of the split view
            val created = when(it.splitType){
                "\u2ff0" -> {
                    val splitView = TwoInputAnimSplitView(context)
                    splitView.bindSplitItem(it,fTag)
                    splitView.onAllFilledCallback = { filled ->
                        updateAllFilled(filled)
                    }
                    views.add(splitView)
                    true
                }
                "\u2ff1" -> {
                    val splitView = TwoInputSplitView(context)
                    splitView.bindSplitItem(it,fTag)
                    splitView.onAllFilledCallback = { filled ->
                        updateAllFilled(filled)
                    }
                    views.add(splitView)
                    true
                }
                "\u2ff2" -> {
                    val splitView = ThreeInputAnimSplitView(context)
                    splitView.bindSplitItem(it,fTag)
                    splitView.onAllFilledCallback = { filled ->
                        updateAllFilled(filled)
                    }
                    views.add(splitView)
                    true
                }
                "\u2ff3" -> {
                    val splitView = ThreeInputSplitView(context)
                    splitView.bindSplitItem(it,fTag)
                    splitView.onAllFilledCallback = { filled ->
                        updateAllFilled(filled)
                    }
                    views.add(splitView)
                    true
                }
                else -> false
            }
            // A decomposition whose type matches neither a fixed layout nor a known pattern gets
            // no view at all.
            if (!created && useGenericViews) {
                KoMetaPathSplitPattern.fromSplitType(it.splitType)?.let { pattern ->
                    KoMetaPathSplitView(context, pattern)
                }?.also { splitView ->
                    splitView.bindSplitItem(it, fTag)
                    splitView.onAllFilledCallback = { filled ->
                        updateAllFilled(filled)
                    }
                    views.add(splitView)
                }
            }
        }
        splitViews = views
        // Selects the first slot in the first view that has a blank and returns at once. If none
        // has one, both indices stay -1 on the view side.
        views.forEachIndexed { i, it ->
            if (it.selectNextBlank()){
                currentSelectISplitViewIndex = i
                currentSelectIndexInView = it.selectIndex!!
                return views
            }
        }
        return views
    }

    /**
     * True hides the selection background on every view; it is passed true only when all views are
     * filled.
     */
    private fun applyNotDrawSelectBg(draw: Boolean){
        for (splitView in splitViews) {
            splitView.notDrawSelectBg = draw
        }
    }
    /**
     * Searches forward, then backward, within the current view, then in the other views. If no
     * view has a blank, the selection is cleared and allFilled is set to true.
     */
    private fun advanceSelection() {
        // Once everything is filled, a further submit leaves the selection where it is.
        if (allFilled.value == true) return
        val splitView = splitViews[currentSelectISplitViewIndex]
        if (splitView.selectNextBlank()) {
            currentSelectIndexInView = splitView.selectIndex!!
            deselectOthers(currentSelectISplitViewIndex)
            return
        }
        if (splitView.selectPrevBlank()) {
            currentSelectIndexInView = splitView.selectIndex!!
            deselectOthers(currentSelectISplitViewIndex)
            return
        }
        // Other views are tried from index 0 upward, not from the one after the current view.
        splitViews.forEachIndexed { i, other ->
            if (i != currentSelectISplitViewIndex && (other.selectNextBlank() || other.selectPrevBlank())) {
                currentSelectISplitViewIndex = i
                currentSelectIndexInView = other.selectIndex!!
                deselectOthers(i)
                return
            }
        }
        // No blank remains, so every view loses its selection before allFilled is raised.
        currentSelectISplitViewIndex = -1
        currentSelectIndexInView = -1
        deselectOthers(-1)
        allFilled.value = true
    }

    /**
     * One view reporting unfilled is enough to clear the flag. A view reporting filled only sets
     * it if every view is filled.
     */
    private fun updateAllFilled(filled: Boolean) {
        if (!filled) {
            applyNotDrawSelectBg(false)
            allFilled.value = false
            return
        }
        val all = splitViews.all { it.isAllFilled }
        applyNotDrawSelectBg(all)
        allFilled.value = all
    }

    /**
     * Passing -1 matches no index, so every view's selection is cleared.
     */
    private fun deselectOthers(selectedIndex: Int) {
        splitViews.forEachIndexed { i, view ->
            if (selectedIndex != i) {
                view.clearSelection()
            }
        }
    }

}
