/*
 * Builds the working set of learning stages for a daily task and hands out batches of them,
 * alternating between introducing one STEP_1 item and a round of items already in progress. The
 * list is built once at construction from task.ids followed by task.learnedIds. pickQuestions then
 * changes pickStep1Round, currentStep1Id and tailPick on each call, so its results depend on the
 * calls before it. The returned entities are the same objects held in questionStepList, so any
 * step a caller changes on them is seen by later picks and counts. getLeftSize and
 * getQuestionMaxSize turn the list into question totals.
 */
package com.teltatro.charlesson

import com.teltatro.data.bean.unproguard.charlesson.DailyLearnTask
import com.teltatro.data.business.repo.UserRepository
import app.db.entity2.LearnStageEntity

class CharLessonQuestionManager(val bookId:String,
                                val task: DailyLearnTask,
                                val reviewMode: Boolean,
                                val shuffled:Boolean
)
{
    val includeWriting = CharLessonManager.isWritingIncluded(bookId)
    val userRepo = UserRepository()
    /**
     * Each id is looked up in the user repository. A stored stage that is at its last step, or
     * whose isNotExpired() is false, restarts at STEP_1 stamped with the current epoch seconds; a
     * live one is reused, and an unknown id starts at STEP_1. An id present in both lists yields
     * two entries. Sorting by step groups items of the same step together.
     */
    val questionStepList = (task.ids + task.learnedIds)  // 最终问题集合
        .map {
            val existing = userRepo.findLearningItem(it)
            if (existing != null) {
                if (existing.isLastStep() || !existing.isNotExpired()) {
                    LearnStageEntity(existing.id, LearnStageEntity.STEP_1, System.currentTimeMillis()/1000)
                } else {
                    existing
                }
            } else {
                LearnStageEntity(it, LearnStageEntity.STEP_1, System.currentTimeMillis()/1000)
            }
        }
        .sortedBy { it.step }
        .toMutableList()

    /**
     * After the toggle in pickQuestions, true returns one STEP_1 item and false returns a round.
     * buildRoundQuestions sets it to true when it falls back to a STEP_1 item, so the next toggle
     * gives a normal round.
     */
    var pickStep1Round = false  // if false, pick non step_1 question
    var tailPick = false  // set once no step_1 question is left

    /**
     * Holds the STEP_1 item handed out most recently. buildRoundQuestions leaves it out of its
     * filters, matching by id, and appends it to the end of the following round.
     */
    var currentStep1Id: LearnStageEntity? = null  // pick out step1 question, in current round

    private fun toggleStep1Round() {
        pickStep1Round = !pickStep1Round
    }

    private fun hasStep1Question() = questionStepList.any { it.step == LearnStageEntity.STEP_1 }

    private fun buildRoundQuestions() : List<LearnStageEntity> {
        // pick question still in the REVIEW state

        // 本轮非首次记忆题目
        val roundList = ArrayList<LearnStageEntity>()
        // Keeps only items in progress: not STEP_1, not finished, and not the current STEP_1 item.
        val nonStep1ToLastStepList = questionStepList
            .filter {
                (it.id != currentStep1Id?.id) &&
                        it.step != LearnStageEntity.STEP_1 && !it.isLastStep()
            }

        roundList += nonStep1ToLastStepList
        // With nothing in progress, the round falls back to another STEP_1 item, which becomes
        // current. If only the current one is left, it is repeated on its own.
        if (roundList.isEmpty()) {
            // may already big loop, try to pick step_1 from left items
            val onlyStep1Question = questionStepList.firstOrNull {
                (it.id != currentStep1Id?.id) &&
                        (it.step == LearnStageEntity.STEP_1)
            }
            if (onlyStep1Question != null) {
                roundList += onlyStep1Question
                currentStep1Id = onlyStep1Question
                pickStep1Round = true
            } else if (currentStep1Id != null) {
                // it's already the last step1 item in this round
                roundList += currentStep1Id!!
            }
        } else if (currentStep1Id != null) {
            // Revisits the last introduced STEP_1 item at the end of this round, then forgets it.
            // For example, after introducing C, a round with items A and B becomes [A, B, C].
            roundList += currentStep1Id!!
            currentStep1Id = null
        }
        return roundList
    }

    private fun pickStep1Question() : List<LearnStageEntity> {
        // first() would throw if no STEP_1 item existed; pickQuestions only calls this after
        // hasStep1Question() is true.
        val step1Item = questionStepList.first {
                    it.step == LearnStageEntity.STEP_1
        }
        currentStep1Id = step1Item
        return listOf(step1Item)
    }

    private fun pickTailQuestions() : List<LearnStageEntity> {
        // Once no STEP_1 item remains, every call returns all unfinished items as one batch.
        tailPick = true
        return questionStepList
            .filter { !it.isLastStep() }
    }

    /**
     * nextRound = true forces a STEP_1 pick. With false, successive calls alternate while STEP_1
     * items remain: one new item, then a round, then a new item.
     */
    fun pickQuestions(nextRound: Boolean) : List<LearnStageEntity> {
        if (hasStep1Question()) {
            if (!nextRound ) {
                toggleStep1Round()
            } else {
                pickStep1Round = true
            }
            if (pickStep1Round) {
                return pickStep1Question()
            } else {
                return buildRoundQuestions()
            }
        } else {
            return pickTailQuestions()
        }
    }

    /**
     * Sums the per-step question budget of every stage. For example, outside review mode with
     * writing, one STEP_1 item and one STEP_3 item give 8 + 4 = 12.
     */
    fun getLeftSize() : Int {
        var totalSize = 0
        questionStepList.forEach {
            totalSize += getMaxQuestionByStep(it.step)
        }
        return totalSize
    }


    private fun getMaxQuestionByStep(step: Int) : Int =
        when (step) {
            LearnStageEntity.STEP_1 -> {
                if (reviewMode) {
                    if (includeWriting) 6 else 3
                } else {
                    if (includeWriting) 8 else 5
                }
            }
            LearnStageEntity.STEP_2 -> {
                if (reviewMode) {
                    if (includeWriting) 3 else 2
                } else {
                    if (includeWriting) 5 else 4
                }
            }
            LearnStageEntity.STEP_3 -> if (reviewMode) 2 else 4
            LearnStageEntity.STEP_4 -> 3
            LearnStageEntity.STEP_5 -> if (reviewMode) 1 else 2
            LearnStageEntity.STEP_6 -> 1
            // STEP_7 and any step not listed count as 0.
            LearnStageEntity.STEP_7 -> 0
            else -> {
                0
            }
        }

    /**
     * Upper bound that assumes every stage needs the STEP_1 budget. For example, review mode
     * without writing and 10 stages give 3 × 10 = 30.
     */
    fun getQuestionMaxSize() : Int  {
        return getPerStepMaxSize() * questionStepList.size
    }

    /**
     * Matches the STEP_1 branch of getMaxQuestionByStep.
     */
    private fun getPerStepMaxSize() : Int =
        if (reviewMode) if (includeWriting) 6 else 3
        else if (includeWriting) 8 else 5


}
