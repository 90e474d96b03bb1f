/*
 * Runs a tap-to-match exercise between a left and a right column of MatchingItem views, and judges
 * each pair a user forms. select sends taps to the per-side handlers. Once both sides hold a
 * selection, checkPair grades the pair (plain equality, translation, synonym, homophone or
 * same-character rules), records an AnswerResult through the factory, fires callbacks and starts
 * the item animations. In continue mode, pickQuestions first picks an on-screen set whose synonym
 * keys do not clash and queues the rest. addMatchedPair later reuses matched slots for queued
 * questions, using currentAvoidTable to keep synonyms of visible words off the board.
 */
package com.teltatro.lesson.utils

import android.content.Context
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.common.WordEntry2
import com.zalsalix.ext.log
import com.zalsalix.ext.visible
import com.zalsalix.ui.MatchingItem
import com.zalsalix.utils.TranslationAmbiguityResolver
import app.data.session.AnswerResult
import app.data.session.Fragment2
import app.model3.ItemState
import java.util.LinkedList

class MatchingController(private var context: Context?) {

    /**
     * Refill payloads for bindPair; only a QuestionAction carries a Word, so a plain BaseAction
     * re-shows a slot without changing its content.
     */
    open class BaseAction()
    class QuestionAction(val w: Word) : BaseAction()

    /**
     * 匹配题(含复杂匹配)
     */
    private var supportSynonymFeature = false       // 是否支持同义词判断
    /**
     * When true, two Word tags with the same non-blank Pron count as a correct pair even if
     * isSameAnswer would reject them.
     */
    private var supportHomophoneFeature = false     // 是否支持判断同音词
    /**
     * When true, two WordEntry2 tags with the same non-blank Trans count as correct, but only in
     * the branch where the left tag is not a Word.
     */
    private var supportCharacterTranslationFeature = false // 是否支持同一字符不同读音的匹配
    /**
     * Lets a second tap on the already-selected item clear the selection; pickQuestions turns it
     * on.
     */
    private var unselecWhenReclick = false          // 二次点击后是否取消选中

    /**
     * Optional; when null or when it returns null, no entry is added to sessionActions.
     */
    private var sessionActionFactory: SessionActionFactory? = null       /* 匹配题(含复杂匹配)需要变更Session Action记录  */

    /**
     * Chooses how completion is judged (maxCorrectCount against leftItems.size) and whether
     * matched slots are refilled from leftQuestion.
     */
    private var continueMode: Boolean = false       // 是否连续完成模式

    /* [持续修改类型] 记录已完成的配对数 */
    private var correctCount: Int = 0

    /**
     * Number of questions first placed on screen by pickQuestions; addMatchedPair refills when
     * this many slots are all matched.
     */
    private var outSideInitMaxSize = 0  // 最大值

    /* 是否在添加过程中 */
    private var inAddProcess: Boolean = false

    /* 回调函数 */

    private var onAllAnswerSelected: (() -> Unit)? = null
    /**
     * Receives the running correctCount after it is incremented.
     */
    private var onCorrectAddedCallback: ((Int) -> Unit)? = null       // onCorrectAdded(选中正确配对)
    /**
     * Receives the Id of the left item's Word; it is not called when the left tag is not a Word.
     */
    private var onErrorCallback: ((String) -> Unit)? = null           // onError(选中错误配对)
    private var onRightCallback: ((Word) -> Unit)? = null             // onRight

    /* MatchingView组件 */
    private val leftItems: MutableList<MatchingItem> = mutableListOf()
    private val rightItems: MutableList<MatchingItem> = mutableListOf()
    /**
     * Positions in leftItems and rightItems, with -1 meaning nothing is selected on that side.
     */
    private var leftSelectedIndex: Int = -1
    private var rightSelectedIndex: Int = -1

    /* 每个配对匹配的结果 */
    private val sessionActions: MutableList<Fragment2> = mutableListOf()             // 当前Session记录

    /* 连线匹配 */

    private var leftQuestion: LinkedList<QuestionAction> = LinkedList()     // 待补充的剩余题目
    
    /* 累计多少个已匹配的配对后进行一次替换补充 */
    private var matchedPairExchaneNum: Int = 3

    /* 已配对、等待复用的左右Item */
    private var nowMatchedIndice: LinkedList<MatchingItem> = LinkedList()
    /**
     * Matched left and right items waiting for reuse; addMatchedPair adds to them in pairs and
     * pops from them in pairs, so both lists keep the same size.
     */
    private var nowRightMatchedIndice: LinkedList<MatchingItem> = LinkedList()

    /**
     * Total number of correct pairs that ends continue mode; pickQuestions replaces this default
     * with the full question count.
     */
    private var maxCorrectCount: Int = 5             // 需要的完成最大数字

    /* ***************************************************************************/
    /*  连线匹配题B优化部分的检测参数                                                */
    /* **************************************************************************/

    private val currentAvoidTable = mutableMapOf<String, List<TranslationAmbiguityResolver.ConditionalWordKey>>()    // 当前连线题中所有禁连键（包含可选条件）

    /* ***************************************************************************/
    /*  供外部使用的函数，通知有选择事件被触发                                      */
    /* **************************************************************************/

    fun select(left: Boolean, index: Int) {
        // The index is used directly on the chosen side's list, so it must be a valid position in
        // that list.
        if (left) {
            selectLeftItem(index)
        } else {
            selectRightItem(index)
        }
    }

    fun addLeftItems(vararg views: MatchingItem) {
        for (view in views) {
            leftItems.add(view)
        }
    }

    fun getCorrectCount(): Int {
        return correctCount
    }

    /**
     * Returns the live map, so changes made by a caller affect later conflict checks in
     * addMatchedPair.
     */
    fun getCurrentAvoidTable(): MutableMap<String, List<TranslationAmbiguityResolver.ConditionalWordKey>> {
        return currentAvoidTable
    }

    fun getInAddProcess(): Boolean {
        return inAddProcess
    }

    /**
     * Returns the live queue that addMatchedPair consumes.
     */
    fun getLeftQuestion(): LinkedList<QuestionAction> {
        return leftQuestion
    }

    fun getMatchedPairExchaneNum(): Int {
        return matchedPairExchaneNum
    }

    fun getMaxCorrectCount(): Int {
        return maxCorrectCount
    }

    fun getNowMatchedIndice(): LinkedList<MatchingItem> {
        return nowMatchedIndice
    }

    fun getNowRightMatchedIndice(): LinkedList<MatchingItem> {
        return nowRightMatchedIndice
    }

    fun getOnAllAnswerSelected(): (() -> Unit)? {
        return onAllAnswerSelected
    }

    fun getOnCorrectAddedCallback(): ((Int) -> Unit)? {
        return onCorrectAddedCallback
    }

    fun getOnErrorCallback(): ((String) -> Unit)? {
        return onErrorCallback
    }

    fun getOnRightCallback(): ((Word) -> Unit)? {
        return onRightCallback
    }

    fun getOutSideInitMaxSize(): Int {
        return outSideInitMaxSize
    }

    fun getSessionActionFactory(): SessionActionFactory? {
        return sessionActionFactory
    }

    /**
     * Gives null rather than an empty list when nothing was recorded, and otherwise a snapshot
     * list that does not track later additions.
     */
    fun getSessionActions(): List<Fragment2>? {
        if(sessionActions.isEmpty()){
            return null
        }
        return sessionActions.toList()
    }

    fun getSupportCharacterTranslationFeature(): Boolean {
        return supportCharacterTranslationFeature
    }

    fun getSupportHomophoneFeature(): Boolean {
        return supportHomophoneFeature
    }

    fun getSupportSynonymFeature(): Boolean {
        return supportSynonymFeature
    }

    fun getUnselecWhenReclick(): Boolean {
        return unselecWhenReclick
    }

    fun addRightItems(vararg views: MatchingItem) {
        for (view in views) {
            rightItems.add(view)
        }
    }

    /* 刷新Selected的scenario为Match的Item */
    fun refreshSelectedViews(){
        // Does nothing unless both sides currently hold a selection.
        if(rightSelectedIndex == -1 || leftSelectedIndex == -1){
            return
        }
        val focusLeftItem = leftItems[leftSelectedIndex]
        val focusRightItem = rightItems[rightSelectedIndex]
        focusLeftItem.updateValue(ItemState.CorrectState())
        focusRightItem.updateValue(ItemState.CorrectState())
    }

    /**
     * Greedily takes questions in order, skipping any word matched by a synonym key of an already
     * chosen word. Example: requestLevel 3, questions [A,B,C,D], and one of A's keys matches B.
     * The result is A, C, D, and B goes to leftQuestion.
     */
    fun pickQuestions(requestLevel: Int, questions: List<Word>): List<Word> {

        // Calling this commits the controller to continue mode, with re-tap to unselect turned on.
        continueMode = true
        unselecWhenReclick = true

        /* *****************************************************************/
        /*               进行前置处理                                         */
        /* ****************************************************************/

        val selectedQuestion = mutableListOf<Word>()
        val usedKeys = mutableSetOf<TranslationAmbiguityResolver.ConditionalWordKey>()
        val pool = questions.toMutableList()

        while (selectedQuestion.size < requestLevel && pool.isNotEmpty()) {
            // A word is eligible only if no key gathered from earlier picks matches it, so
            // synonyms never appear on screen together.
            val candidateIndex = pool.indexOfFirst { word ->
                usedKeys.none { key -> key.matches(word) }
            }
            // Every remaining word clashes, so fewer than requestLevel questions may be returned.
            if (candidateIndex == -1) {
                break
            }
            val candidate = pool[candidateIndex]

            selectedQuestion.add(candidate)

            val synonyms = collectSynonymKeys(candidate)
            if (synonyms.isNotEmpty()) {
                // Only words that have synonym keys get an avoid-table entry, keyed by their Id.
                currentAvoidTable[candidate.Id] = synonyms
                usedKeys.addAll(synonyms)
            }

            pool.removeAt(candidateIndex)
        }

        /* ********************************************************************* */
        /*          剩余题目加入待补充队列                                          */
        /* ********************************************************************* */

        leftQuestion.addAll(pool.map { QuestionAction(it) })
        // Counts queued questions too. With 4 questions and 3 shown, continue mode finishes only
        // after 4 correct pairs. leftQuestion is appended to, not cleared, so repeated calls add
        // up.
        maxCorrectCount = questions.size
        outSideInitMaxSize = selectedQuestion.size

        return selectedQuestion
    }

    fun isContinueMode(): Boolean {
        return continueMode
    }

    fun setContinueMode(enabled: Boolean) {
        continueMode = enabled
    }

    fun setCorrectCount(count: Int) {
        correctCount = count
    }

    fun setInAddProcess(u: Boolean) {
        inAddProcess = u
    }

    /**
     * Replaces the queue object rather than copying into it.
     */
    fun setLeftQuestion(m1: LinkedList<QuestionAction>) {
        leftQuestion = m1
    }

    fun setMatchedPairExchaneNum(n: Int) {
        matchedPairExchaneNum = n
    }

    fun setMaxCorrectCount(r: Int) {
        maxCorrectCount = r
    }

    fun setNowMatchedIndice(o: LinkedList<MatchingItem>) {
        nowMatchedIndice = o
    }

    fun setNowRightMatchedIndice(p: LinkedList<MatchingItem>) {
        nowRightMatchedIndice = p
    }

    fun setOnAllAnswerSelected(v: (() -> Unit)?) {
        onAllAnswerSelected = v
    }

    fun setOnCorrectAddedCallback(w: ((Int) -> Unit)?) {
        onCorrectAddedCallback = w
    }

    fun setOnErrorCallback(x: ((String) -> Unit)?) {
        onErrorCallback = x
    }

    fun setOnRightCallback(y: ((Word) -> Unit)?) {
        onRightCallback = y
    }

    fun setOutSideInitMaxSize(t: Int) {
        outSideInitMaxSize = t
    }

    fun setSessionActionFactory(k: SessionActionFactory?) {
        sessionActionFactory = k
    }

    fun setSupportCharacterTranslationFeature(i: Boolean) {
        supportCharacterTranslationFeature = i
    }

    fun setSupportHomophoneFeature(h: Boolean) {
        supportHomophoneFeature = h
    }

    fun setSupportSynonymFeature(g: Boolean) {
        supportSynonymFeature = g
    }

    fun setUnselecWhenReclick(j: Boolean) {
        unselecWhenReclick = j
    }

    /* ***************************************************************************/
    /*  供函数内部调用的函数                                                       */
    /* **************************************************************************/

    /* [持续类型] 结束所有的匹配 */
    fun finishAllItems(){
        leftItems.forEach {
            it.intoAllFinishedState()
        }
        rightItems.forEach {
            it.intoAllFinishedState()
        }
    }

    /* 将Selected置为空 */
    fun resetSelection(){
        rightSelectedIndex = -1
        leftSelectedIndex = -1
    }

    /* [持续类型] 绑定配对信息, 并为选项设置Tag */
    fun bindPair(ui: Pair<MatchingItem, MatchingItem>, item: BaseAction) {
        // Reuses a matched left/right slot pair for a new question. Both items get the same Word
        // as tag, which is what checkPair later compares.
        if (item is QuestionAction) {
            ui.first.tag = item.w
            ui.second.tag = item.w
            ui.first.setWord(true, item.w)
            ui.second.setWord(false, item.w)
        }
        ui.first.showSelf()
        ui.second.showSelf()
        ui.first.visible()
        ui.second.visible()
        // A pairIndex of -1 marks the item as unmatched again, so taps on it are no longer treated
        // as hint requests.
        ui.first.pairIndex = -1
        ui.second.pairIndex = -1
        ui.first.performUnSelect()
        ui.second.performUnSelect()
    }

    /* [持续类型] 进行左选项功能的实施 */
    private fun selectLeftItem(index: Int) {

        val candidate = leftItems[index]

        // Taps during an animation are ignored, so an item mid-feedback cannot be reselected.
        if (candidate.isInAnimatingState) {
            return
        }

        // An item that is already matched triggers a hint instead. perfromHint returns the index
        // of its partner in rightItems, which is hinted as well, and any pending left selection is
        // dropped.
        if (candidate.pairIndex != -1) {       // Hint的操作
            leftItems.getOrNull(leftSelectedIndex)?.performUnSelect()
            val rightItem = rightItems[candidate.perfromHint()]
            rightItem.perfromHint()
            leftSelectedIndex = -1
            return
        }
        // With a right item waiting, this tap completes the pair; the item is not visually
        // selected first, because checkPair handles feedback.
        if (rightSelectedIndex != -1) {
            leftSelectedIndex = index
            checkPair()
            return
        }
        // Second tap on the same item clears it, but only when re-tap unselect is enabled;
        // otherwise the item stays selected.
        if (unselecWhenReclick && leftSelectedIndex == index) {       // 取消选择
            leftItems.getOrNull(leftSelectedIndex)?.performUnSelect()
            leftSelectedIndex = -1
            return
        }
        // 选择到了空，进行选择
        leftItems.getOrNull(leftSelectedIndex)?.performUnSelect()
        // The previous left selection, if any, was unselected first, so at most one item per side
        // is shown as selected.
        leftSelectedIndex = index
        candidate.performSelect()
    }

    /* [持续类型] 右选项同理 */
    private fun selectRightItem(index: Int) {
        val candidate = rightItems[index]

        if (candidate.isInAnimatingState) {
            return
        }

        // Mirrors the left-side handler; the hint index here points into leftItems.
        if (candidate.pairIndex != -1) {       // Hint的操作
            rightItems.getOrNull(rightSelectedIndex)?.performUnSelect()
            val leftItem = leftItems[candidate.perfromHint()]
            leftItem.perfromHint()
            rightSelectedIndex = -1
            return
        }
        if (leftSelectedIndex != -1) {
            rightSelectedIndex = index
            checkPair()
            return
        }
        if (unselecWhenReclick && rightSelectedIndex == index) {
            rightItems.getOrNull(rightSelectedIndex)?.performUnSelect()
            rightSelectedIndex = -1
            return
        }
        rightItems.getOrNull(rightSelectedIndex)?.performUnSelect()
        rightSelectedIndex = index
        candidate.performSelect()
    }

    /* [持续类型] 检查配对的正确性 */
    private fun checkPair() {

        // Guards against being called with only one side selected.
        if (leftSelectedIndex == -1 || rightSelectedIndex == -1) {
            return
        }

        /* [持续类型] 获取左、右MatchingItem实体 */
        val ml = leftItems[leftSelectedIndex]
        val mr = rightItems[rightSelectedIndex]

        /* 判断正误 */

        // 同音题Fix
        val wl = ml.tag as? Word
        val wr = mr.tag as? Word
        // Applies only when both tags are Word; a blank or null Pron never counts as a homophone
        // match.
        val isHomophonePhrase = supportHomophoneFeature
                && (wl != null && wr != null) && (!wl.Pron.isNullOrBlank() && wl.Pron == wr.Pron)

        // 同字不同读音fix
        val wl2 = ml.tag as? WordEntry2
        val wr2 = mr.tag as? WordEntry2
        // Computed from WordEntry2 tags, but it is only consulted in the else branch where the
        // left tag is not a Word.
        val isCharacterTranslationPhrase = supportCharacterTranslationFeature
                && (wl2 != null && wr2 != null) && (!wl2.Trans.isNullOrBlank() && wl2.Trans == wr2.Trans)

        // 复杂匹配题Fix
        var isRight = true
        // Word tags go through isSameAnswer (equality, Trans, synonyms); other tags must be equal
        // unless the character rule applies.
        if (ml.tag is Word) {
            if (isHomophonePhrase) {
                isRight = true
            } else {
                isRight = isSameAnswer(ml.tag as Word, mr.tag as Word)
            }
        } else {
            isRight = if (isCharacterTranslationPhrase) {
                true
            } else {
                ml.tag == mr.tag
            }
        }

        // After a homophone match, the left item takes the right item's Word. The session action,
        // onRightCallback and the avoid-table removal below then all use that same word.
        if (isHomophonePhrase && wr != null && wl !== wr) {
            ml.tag = wr
            ml.setWord(true, wr)
        }

        /* ************************************************************************* */
        /* 添加Session action记录                                                      */
        /* ************************************************************************* */
        sessionActionFactory?.createAction(ml.tag, mr.tag, isRight)?.let {
            // Recorded for right and wrong attempts alike, with the tags as they stand after any
            // homophone retag.
            sessionActions.add(it)
        }

        if (isRight) {

            /********************************************************************************/
            /* 处理正确的情况 [持续类型] */
            /********************************************************************************/

            correctCount += 1
            // The count is raised before the callback, so the first correct pair reports 1.
            onCorrectAddedCallback?.apply {
                invoke(correctCount)
            }

            if (ml.tag is Word) {
                onRightCallback?.invoke(ml.tag as Word)
            }

            if (continueMode) {
                if (ml.tag is Word) {
                    // Freeing this word's avoid keys lets queued synonyms of it be placed on the
                    // board later.
                    currentAvoidTable.remove((ml.tag as Word).Id)
                }
                // checkAllAnswered fires onAllAnswerSelected at once, before the animations run;
                // no refill happens after the last pair.
                if (checkAllAnswered()) {                   // 已经完成全部的匹配
                    ml.performCorrectPair(rightSelectedIndex) { }
                    mr.performCorrectPair(leftSelectedIndex) { }
                } else {                                    // 未完成, 动画结束后补充新的配对
                    ml.performCorrectPair(rightSelectedIndex) { }
                    // Refill waits for the right item's correct animation to finish, so the slots
                    // are reused only after the feedback.
                    mr.performCorrectPair(leftSelectedIndex) {                 // 正确动画后的处理部分
                        addMatchedPair(this, ml, mr)
                    }
                }
            } else {
                // Without continue mode, nothing is refilled; only completion against
                // leftItems.size is checked.
                ml.performCorrectPair(rightSelectedIndex) { }
                mr.performCorrectPair(leftSelectedIndex) { }
                // 检查是否所有问题已完成
                checkAllAnswered()
            }
        } else {

            /********************************************************************************/
            /* 处理错误的情况 [持续类型] */
            /********************************************************************************/

            if (ml.tag is Word) {
                // The Id comes from the left item's tag, whatever the right item held.
                onErrorCallback?.invoke((ml.tag as Word).Id)
            }

            ml.performErrorPair()
            mr.performErrorPair()
        }
        // Both selections are cleared after every judged attempt, right or wrong.
        leftSelectedIndex = -1
        rightSelectedIndex = -1
    }

    /* 增加已匹配部分的数目 */
    private fun addMatchedPair(m: MatchingController, ml: MatchingItem, mr: MatchingItem) {
        // 添加已匹配的部分
        m.nowMatchedIndice.add(ml)
        // Called with this from checkPair. It banks the matched left and right items, then, once
        // enough have built up, pops them in pairs to bind queued questions.
        m.nowRightMatchedIndice.add(mr)
         // 都进行shuffle处理
        m.nowMatchedIndice.shuffle()
        // Each list is shuffled on its own, so a new question's left and right slots are picked
        // independently of where the old pairs sat.
        m.nowRightMatchedIndice.shuffle()
        // Refill starts when the bank reaches matchedPairExchaneNum, or when every initially shown
        // slot is matched. Example: with 5 shown and a threshold of 3, it starts at the third bank
        // entry. With 2 shown, it starts at the second.
        if (m.nowMatchedIndice.size >= m.matchedPairExchaneNum    // 配对数量尺够 
                || (
                    /* 如果外界数量 - 已匹配的数量 = 0 */
                    m.outSideInitMaxSize - m.nowMatchedIndice.size == 0   
                )) {

            /* 填充内容的逻辑 */
            if (!m.inAddProcess) {

                // Flag blocks a nested refill while this one is running.
                m.inAddProcess = true

                /* 添加一个可用的配对 */

                val iterator = m.leftQuestion.iterator()     // 遍历逻辑

                var counter = 0

                // Binds at most matchedPairExchaneNum questions and stops when the bank runs out.
                // Slots left unfilled stay banked for the next call.
                while (iterator.hasNext() && counter < m.matchedPairExchaneNum && m.nowMatchedIndice.isNotEmpty()) {
                    val item = iterator.next()

                    /* 检查是否与禁连键冲突 */
                    val hasConflict = m.currentAvoidTable.values
                            .flatten()
                            .any { key -> key.matches(item.w) }

                    // A clashing question is skipped but kept in the queue, so it can be placed
                    // after the visible synonym is matched.
                    if (hasConflict) {
                        continue
                    }

                    /* 执行配对, 先查询是否存中, 后添加 */
                    val synonyms = m.collectSynonymKeys(item.w)

                    if (synonyms.isNotEmpty()) {
                        // The new word's keys now block its synonyms from later refills, until it
                        // is matched.
                        m.currentAvoidTable[item.w.Id] = synonyms
                    }

                    /* 配对并执行动画, [T] + Pair */
                    m.bindPair(
                        Pair(
                            m.nowMatchedIndice.pop(),
                            m.nowRightMatchedIndice.pop()
                        ), item)

                    /* 删除掉元素 */
                    iterator.remove()

                    counter += 1
                }

                m.inAddProcess = false
            }
        }
    }


    /* ********************************************************* */
    /*              [持续类型] 判断所有题目是否完成                 */
    /* ********************************************************* */
    private fun checkAllAnswered(): Boolean {
        // Continue mode compares against the total question count; otherwise against the number of
        // left items. onAllAnswerSelected fires each time the counts are equal.
        if (continueMode) {
            if (correctCount == maxCorrectCount) {
                onAllAnswerSelected?.invoke()
                return true
            }
        } else {
            log(correctCount.toString() + "  " + leftItems.size)
            if (correctCount == leftItems.size) {
                onAllAnswerSelected?.invoke()
                return true
            }
        }
        return false
    }

    /* ********************************************************* */
    /*              判断是否为同样的答案                            */
    /* ********************************************************* */
    private fun isSameAnswer(wl: Word, wr: Word): Boolean {

        // Checks go from cheapest to costliest. Equal words or equal Trans always match; synonym
        // lookups run only when supportSynonymFeature is on.
        if(wl == wr || wl.Trans == wr.Trans){
            return true
        }

        // 1, 未开启同义词判断时只做基础匹配

        if(!supportSynonymFeature){
            return false
        }

        // 2, [global] 判断ID是否全局同义词

        val synonyms =  TranslationAmbiguityResolver.synonymIdMap[wl.Id]
        // Looks only in the left word's entry. If map["a"] holds "b", then left a with right b
        // matches here, but left b with right a needs map["b"] to hold "a" or the conditional
        // check.
        if(synonyms != null && synonyms.contains(wr.Id)){
            return true
        }

        // 3, [conditional] 判断是否为条件同义词
        return TranslationAmbiguityResolver.isConditionalSynonymPair(wl, wr)
    }

    /**
     * Builds "Txt/Id", for example "cat/42" for a word with Txt cat and Id 42.
     */
    private fun buildLabel(word: Word): String {
        return "${word.Txt}/${word.Id}"
    }

    /* ***************************************************************************/
    /*  收集同义词键                                                              */
    /* **************************************************************************/

    private fun collectSynonymKeys(word: Word): List<TranslationAmbiguityResolver.ConditionalWordKey> {
        // Turns a word's synonym Ids into avoid keys, using a set so that repeated Ids give one
        // key.
        val synonymKeys = mutableSetOf<TranslationAmbiguityResolver.ConditionalWordKey>()

        // 1. 原有同义词
        var synonyms: Iterable<String>? = word.synonyms
        // If word.synonyms is null, the result is empty even when synonymIdMap has entries for
        // this Id.
        if (synonyms != null) {
            // 2. 支持同义词判断时合并Extra同义词
            if (supportSynonymFeature) {
                val extraIds = TranslationAmbiguityResolver.synonymIdMap[word.Id]
                synonyms = synonyms.union(extraIds ?: emptySet())
            }

            // 为每个同义词ID创建条件键
            synonyms.forEach { synonymId ->
                synonymKeys.add(TranslationAmbiguityResolver.conditionalKeyForId(synonymId))
            }
        }

        return synonymKeys.toList()
    }

    /**
     * checkPair supplies the left and right tags and the verdict; the tags may be Word, WordEntry2
     * or another type, so an implementation must inspect them.
     */
    fun interface SessionActionFactory {
        /* 通过answer1和answer2创建对应的Action, 需要对answer的类型进行判断 */
        fun createAction(answer1: Any?, answer2: Any?, isCorrect: Boolean): AnswerResult?
    }
}
