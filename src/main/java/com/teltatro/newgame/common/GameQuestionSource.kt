/*
 * Keeps an ordered queue of question ids for one game and node and serves them one at a time as
 * built questions. Subclasses fill and reset the tested and untested pools and turn an id into a
 * question. getNextQuestion rebuilds the queue from those pools whenever it runs out.
 */
package com.teltatro.newgame.common

import java.io.Serializable

/**
 * 游戏的题目队列定义。
 *
 * @param T 题目类型
 */
abstract class GameQuestionSource<T : Serializable>(
    val gameId: String,
    val nodeId: String,
) {
    var questionQueue: MutableList<String> = mutableListOf()
    /**
     * Position of the next id to serve; reaching the queue end triggers a rebuild.
     */
    var currentQuestionIndex = 0
    var poolUnTested: MutableList<String> = mutableListOf()
    var poolTested: MutableList<String> = mutableListOf()

    /** 当前队列长度 */
    val questionQueueSize: Int
        get() = questionQueue.size

    /**
     * 根据当前 pool 重新构建题目队列。
     * 规则: 未刷过的在前、已刷过的在后，各自随机。
     */
    open fun buildQuestionQueue() {
        refreshPools()
        questionQueue = (poolUnTested.shuffled() + poolTested.shuffled()).toMutableList()
        currentQuestionIndex = 0
    }

    /** 由子类刷新 poolUnTested / poolTested */
    abstract fun refreshPools()

    /** 队列耗尽时由子类重置池子 */
    abstract fun resetPools()

    abstract fun recordResult(questionId: String, result: Int)

    /** 标记某个题目 ID 为"已刷过" */
    abstract fun markQuestionTested(questionId: String)

    /**
     * 根据 id 创建对应的题目实例。
     */
    abstract fun createQuestion(id: String): T

    /**
     * 取下一道题目。
     * 队列耗尽时先调用 [resetPools]，再用 [buildQuestionQueue] 重新构建。
     */
    fun getNextQuestion(): T? {
        // For a 3-id queue at index 3, the rebuild resets the index to 0, the new first id is
        // served, and the index ends at 1. If the rebuilt queue is empty, getOrNull gives null and
        // null is returned.
        if (currentQuestionIndex >= questionQueue.size) {
            resetPools()
            buildQuestionQueue()
        }
        val qid = questionQueue.getOrNull(currentQuestionIndex)
        val question = qid?.let { createQuestion(it) }
        currentQuestionIndex++
        return question
    }
}
