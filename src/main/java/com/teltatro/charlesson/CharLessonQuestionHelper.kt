/*
 * Turns character-lesson learning items into quiz questions, and moves each item's step forward
 * after an answer. buildQuestionsForItem picks the question kinds from an item's stored step.
 * buildQuestionsForIds picks them from the suffix of each id. Both load the lesson word from
 * CharacterRepository, draw distractors from the given disturbWords through the collect helpers,
 * and wrap each model with createQuestion or createQuestionForId. rescheduleQuestion then changes
 * the step and timestamp, saves them through CharLessonManager, and puts the item back into the
 * caller's queue where the rules call for it.
 */
package com.teltatro.charlesson

import app.db.entity2.LearnStageEntity
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.bean.unproguard.common.KnowledgePoint
import com.teltatro.data.bean.unproguard.common.Question2
import com.teltatro.data.bean.unproguard.interfaces.Checkable2
import com.teltatro.data.business.repo.CharacterRepository
import com.zalsalix.ext.splitLength

object CharLessonQuestionHelper {

    /**
     * True only when text, translation and pronunciation all differ, so a distractor cannot match
     * the answer on any of the three.
     */
    private fun isDistinctWord(w: CharPracticeWord, other: CharPracticeWord): Boolean =
        w.text != other.text && w.trans != other.trans && w.pron != other.pron

    /**
     * A looser check that ignores pron, so a word that shares only its pronunciation with the
     * answer still counts as distinct.
     */
    private fun isDistinctTextAndTrans(w: CharPracticeWord, other: CharPracticeWord): Boolean =
        w.text != other.text && w.trans != other.trans

    /**
     * Returns at most 3 texts taken from a shuffled copy of pool, so each call can differ. It
     * skips words that share text or trans with w and texts already picked. A small or empty pool
     * yields fewer, possibly none.
     */
    private fun collectDistractorTexts(w: CharPracticeWord, pool: List<CharPracticeWord>): MutableList<String> {
        val distractors = mutableListOf<String>()
        for (other in pool.shuffled()) {
            if (distractors.size >= 3) break
            if (isDistinctTextAndTrans(other, w) && !distractors.contains(other.text)) {
                distractors.add(other.text)
            }
        }
        return distractors
    }

    /**
     * Same draw as collectDistractorTexts but over translations: only trans must differ from w,
     * each translation appears at most once, and at most 3 are returned.
     */
    private fun collectDistractorTranslations(
        w: CharPracticeWord,
        pool: List<CharPracticeWord>,
    ): MutableList<String> {
        val distractors = mutableListOf<String>()
        for (other in pool.shuffled()) {
            if (distractors.size >= 3) break
            if (other.trans != w.trans && !distractors.contains(other.trans)) {
                distractors.add(other.trans)
            }
        }
        return distractors
    }

    /**
     * Returns up to 3 whole words that differ from w in all three fields. Repeats are skipped
     * through the list's contains check, which relies on CharPracticeWord equality.
     */
    private fun collectDistinctWords(w: CharPracticeWord, pool: List<CharPracticeWord>): MutableList<CharPracticeWord> {
        val distractors = mutableListOf<CharPracticeWord>()
        for (other in pool.shuffled()) {
            if (distractors.size >= 3) break
            if (isDistinctWord(other, w) && !distractors.contains(other)) {
                distractors.add(other)
            }
        }
        return distractors
    }

    /**
     * Wraps a model in a Question2 with type mId and a single KnowledgePoint keyed by the stage
     * item's id.
     */
    private fun createQuestion(item: LearnStageEntity, mId: Int, model: Checkable2): Question2 {
        val question = Question2()
        question.MId = mId
        question.Model = model
        val kp = KnowledgePoint()
        kp.Id = item.id
        question.kp = listOf(kp)
        return question
    }

    /**
     * Same as createQuestion but keys the KnowledgePoint with the given string.
     * buildQuestionsForIds passes the full id, suffix included, not the prefix it uses for the
     * lookup.
     */
    private fun createQuestionForId(uid: String, mId: Int, model: Checkable2): Question2 {
        val question = Question2()
        question.MId = mId
        question.Model = model
        val kp = KnowledgePoint()
        kp.Id = uid
        question.kp = listOf(kp)
        return question
    }

    fun buildQuestionsForItem(
        isReview: Boolean,
        isWriteCharMode: Boolean,
        lang: String,
        item: LearnStageEntity,
        disturbWords: List<CharPracticeWord>,
        isShowAudio: Boolean,
    ): List<Question2> {
        // A missing lesson gives the caller an empty list instead of an error.
        val word = CharacterRepository().getCharLesson(item.id, lang) ?: return mutableListOf()
        val resultQuestions = mutableListOf<Question2>()

        // A step with no branch here, such as STEP_7, yields an empty list.
        when (item.step) {
            LearnStageEntity.STEP_1 -> {
                resultQuestions.add(createQuestion(item, 3025, CharLessonModel.WordPron(word)))
                // Write mode adds three more questions after the first, so STEP_1 yields 4
                // questions instead of 1.
                if (isWriteCharMode) {
                    resultQuestions.add(createQuestion(item, 3026, CharLessonModel.WordPron(word)))
                    resultQuestions.add(createQuestion(item, 3027, CharLessonModel.WordPron(word)))
                    resultQuestions.add(createQuestion(item, 3028, CharLessonModel.WordPron(word)))
                }
            }

            LearnStageEntity.STEP_2 -> {
                resultQuestions.add(createQuestion(item, 3028, CharLessonModel.WordPron(word)))
            }

            LearnStageEntity.STEP_3 -> {
                resultQuestions.add(
                    createQuestion(
                        item,
                        3029,
                        CharLessonModel.WordChoice(word, collectDistractorTranslations(word, disturbWords))
                    )
                )
            }

            LearnStageEntity.STEP_4 -> {
                // Outside review the sum is at least 1, so 3031 is always chosen. In review the
                // sum is 0 or 1, so 3031 and 3030 each come up about half the time.
                if ((0..1).random() + (if (isReview) 0 else 1) > 0) {
                    resultQuestions.add(
                        createQuestion(
                            item,
                            3031,
                            CharLessonModel.WordComposite(word, collectDistinctWords(word, disturbWords))
                        )
                    )
                } else {
                    resultQuestions.add(
                        createQuestion(
                            item,
                            3030,
                            CharLessonModel.WordOptions(word, collectDistinctWords(word, disturbWords))
                        )
                    )
                }
            }

            LearnStageEntity.STEP_5 -> {
                // 正确的字之后，用其他词的字补足选项，最多8个
                val words = mutableListOf<String>()
                // All pieces of the correct text go in first without being checked against the cap
                // of 8, so they always appear among the options.
                val correctWords = word.text.splitLength()
                words.addAll(correctWords)
                // Words that share the answer's translation are left out, so no filler comes from
                // a word that is equally correct.
                val options = disturbWords.filter { it.trans != word.trans }
                for (courseWord in options) {
                    for (s in courseWord.text.splitLength().distinct()) {
                        // Example: a 2-piece answer leaves room for 6 fillers. Once 8 entries
                        // exist, the loops keep running but add nothing.
                        if (!words.contains(s) && words.size < 8) {
                            words.add(s)
                        }
                    }
                }
                resultQuestions.add(
                    createQuestion(
                        item,
                        3032,
                        CharLessonModel.WordChoiceQuestion(word, words, isShowAudio)
                    )
                )
            }

            LearnStageEntity.STEP_6 -> {
                resultQuestions.add(createQuestion(item, 3033, CharLessonModel.WordPinyinInput(word)))
            }
        }
        return resultQuestions
    }

    /**
     * Builds at most one question per id, in the order of ids. Unlike buildQuestionsForItem, it
     * chooses the kind from the id's suffix, not from a stored step.
     */
    fun buildQuestionsForIds(
        isReview: Boolean,
        isWriteCharMode: Boolean,
        lang: String,
        ids: List<String>,
        disturbWords: List<CharPracticeWord>,
        isShowAudio: Boolean,
    ): List<Question2> {
        val result = mutableListOf<Question2>()
        val meaningQuestions = listOf(3034, 3029)
        val characterQuestions = listOf(3030, 3031, 3033)

        for (id in ids) {
            // The prefix names the lesson to load, and the suffix chooses the kind below. An id
            // whose lesson is missing is skipped.
            val uid = CharLessonManager.getUidPrefix(id)
            val k = CharacterRepository().getCharLesson(uid, lang) ?: continue

            // A suffix other than p, m or w adds nothing for that id.
            when (CharLessonManager.getUidSuffix(id)) {
                "p" -> {
                    // Review always asks 3033; otherwise one of the three is picked at random for
                    // each id.
                    val mId = if (isReview) 3033 else characterQuestions.random()
                    when (mId) {
                        3030 -> {
                            result.add(
                                createQuestionForId(
                                    id,
                                    3030,
                                    CharLessonModel.WordOptions(k, collectDistinctWords(k, disturbWords))
                                )
                            )
                        }

                        3031 -> {
                            result.add(
                                createQuestionForId(
                                    id,
                                    3031,
                                    CharLessonModel.WordComposite(k, collectDistinctWords(k, disturbWords))
                                )
                            )
                        }

                        3033 -> {
                            result.add(createQuestionForId(id, 3033, CharLessonModel.WordPinyinInput(k)))
                        }
                    }
                }

                "m" -> {
                    // The kind is picked at random on each call, so the same id can get a
                    // different kind on a later build.
                    val mId = meaningQuestions.random()
                    when (mId) {
                        3029 -> {
                            result.add(
                                createQuestionForId(
                                    id,
                                    3029,
                                    CharLessonModel.WordChoice(k, collectDistractorTranslations(k, disturbWords))
                                )
                            )
                        }

                        3034 -> {
                            result.add(
                                createQuestionForId(
                                    id,
                                    3034,
                                    CharLessonModel.WordOptionsQuestion(
                                        k,
                                        collectDistractorTexts(k, disturbWords),
                                        isShowAudio
                                    )
                                )
                            )
                        }
                    }
                }

                "w" -> {
                    // Outside write mode a w id yields no question.
                    if (isWriteCharMode) {
                        result.add(createQuestionForId(id, 3028, CharLessonModel.WordPron(k)))
                    }
                }
            }
        }

        return result
    }

    /**
     * Changes currentQuestion and questions in place. Step and ts are saved through
     * CharLessonManager only when the step changes. A wrong answer leaves the step alone, except
     * at STEP_1 outside the first round.
     */
    fun rescheduleQuestion(
        currentQuestion: LearnStageEntity,
        isRight: Boolean,
        questions: MutableList<LearnStageEntity>,
        questionManager: CharLessonQuestionManager,
    ) {
        val isComponent = CharLessonManager.isComponentUid(currentQuestion.id)
        if (questionManager.pickStep1Round) {
            // 如果是第一轮题目的结果
            if (isRight) {
                // 部件按 1/2->3、3/4->5、5/6->7 前进，其他每次加1，最高到7
                if (isComponent) {
                    // A component moves two steps per right answer, for example from STEP_3 to
                    // STEP_5. Any step outside STEP_1 to STEP_6 goes to STEP_7.
                    currentQuestion.step = when (currentQuestion.step) {
                        LearnStageEntity.STEP_1 -> LearnStageEntity.STEP_3
                        LearnStageEntity.STEP_2 -> LearnStageEntity.STEP_3
                        LearnStageEntity.STEP_3 -> LearnStageEntity.STEP_5
                        LearnStageEntity.STEP_4 -> LearnStageEntity.STEP_5
                        LearnStageEntity.STEP_5 -> LearnStageEntity.STEP_7
                        LearnStageEntity.STEP_6 -> LearnStageEntity.STEP_7
                        else -> LearnStageEntity.STEP_7
                    }

                } else {
                    // Example: step 4 becomes 5, while STEP_7 stays STEP_7 because of the cap.
                    currentQuestion.step = minOf(currentQuestion.step + 1, LearnStageEntity.STEP_7)
                }
                // ts is stored in seconds since the epoch.
                currentQuestion.ts = System.currentTimeMillis() / 1000
                CharLessonManager.updateLearningItem(currentQuestion)
                // 如果没有学会，继续加入题目队列里
                if (!currentQuestion.isLastStep()) {
                    questions.add(currentQuestion)
                }
            } else {
                // 如果选择错误，放回题目队列的第四个位置，不足三个则放到末尾
                if (questions.size >= 3) {
                    // Example: a queue A,B,C,D becomes A,B,C,X,D, so X comes back after three
                    // other questions. With exactly 3 items this is the same as appending.
                    questions.add(3, currentQuestion)
                } else {
                    questions.add(currentQuestion)
                }
            }
        } else {
            // 如果跳过了第一轮测试
            if (currentQuestion.step == LearnStageEntity.STEP_1) {
                // 选择正确后变为3，否则变为2
                currentQuestion.step = if (isRight) LearnStageEntity.STEP_3 else LearnStageEntity.STEP_2
                // Here the item is saved but not requeued, whatever the answer.
                currentQuestion.ts = System.currentTimeMillis() / 1000
                CharLessonManager.updateLearningItem(currentQuestion)
            } else {
                // Outside the first round a right answer saves the new step but does not requeue
                // the item.
                if (isRight) {
                    if (isComponent) {
                        currentQuestion.step = when (currentQuestion.step) {
                            LearnStageEntity.STEP_1 -> LearnStageEntity.STEP_3
                            LearnStageEntity.STEP_2 -> LearnStageEntity.STEP_3
                            LearnStageEntity.STEP_3 -> LearnStageEntity.STEP_5
                            LearnStageEntity.STEP_4 -> LearnStageEntity.STEP_5
                            LearnStageEntity.STEP_5 -> LearnStageEntity.STEP_7
                            LearnStageEntity.STEP_6 -> LearnStageEntity.STEP_7
                            else -> LearnStageEntity.STEP_7
                        }
                    } else {
                        currentQuestion.step = minOf(currentQuestion.step + 1, LearnStageEntity.STEP_7)
                    }
                    currentQuestion.ts = System.currentTimeMillis() / 1000
                    CharLessonManager.updateLearningItem(currentQuestion)
                } else {
                    // 选择错误，队列有三个以上时放回第四个位置继续巩固
                    if (questions.size >= 3) {
                        // With fewer than 3 queued items, a wrong answer is not requeued and the
                        // step is left unchanged.
                        questions.add(3, currentQuestion)
                    }
                }
            }
        }
    }
}
