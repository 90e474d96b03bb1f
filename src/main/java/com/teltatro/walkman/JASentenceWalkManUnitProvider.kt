/*
 * Keeps the walkman's sentence playlist and creates a new JASentenceWalkManUnit for the sentence
 * under a cursor. orginData is never changed. sortedData is the play order that clear and
 * setShuffle rebuild from it, and currentIndex moves over that order through getItemAt, next,
 * previous, first and last. The cursor may rest at -1 or at sortedData.size, where getCurrent
 * returns null. All units share the single ResourceRepo set up for the current course.
 */
package com.teltatro.walkman

import app.prefs.AppSettings as SettingsHolder
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseSession
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import java.util.Random
import kotlin.math.max
import kotlin.math.min

class JASentenceWalkManUnitProvider(
    val orginData: List<Sentence<CHWord>>,
    var isWordMode: Boolean,
    var fromType: Int
) : WalkManPlaylist {

    val repo = ResourceRepo()
    var shuffledCallback: (() -> Unit)? = null
    var sortedData = mutableListOf<Sentence<CHWord>>()
    var currentIndex = 0

    init {
        // The repo is pointed at the current course's resources before clear runs or any unit is
        // created.
        val path = CourseConfig.getResourceConfig(CourseSession.currentCourseId)
        repo.initWith(path)
        clear()
    }

    private fun createUnit(item: Sentence<CHWord>?): JASentenceWalkManUnit? {
        // A new unit is built on each call, so repeat counts and translation state start fresh
        // every time an item is fetched.
        return item?.let { JASentenceWalkManUnit(repo, it, isWordMode, fromType) }
    }

    override fun clear() {
        sortedData.clear()
        sortedData.addAll(orginData)
        currentIndex = 0
        // With shuffle true, setShuffle rebuilds the whole order from orginData, either random or
        // in the original order, depending on walkManPlayListRandomed.
        setShuffle(true)
    }

    override fun getCurrentIndex2(): Int {
        return currentIndex
    }

    override fun getTotalSize(): Int {
        return orginData.size
    }

    override fun getPlayList(): Any {
        // This returns the live list. setShuffle(false) clears that list and then assigns a new
        // one, so a reference obtained earlier ends up empty.
        return sortedData
    }

    /**
     * 后续播放内容随机标志变化，但当前播放内容就在下一句
     */
    override fun setShuffle(shuffle: Boolean) {
        // While the cursor is off the list, at -1 or sortedData.size, nothing is reordered and the
        // callback is not invoked.
        if (currentIndex == -1 || currentIndex == sortedData.size) {
            return
        }
        if (shuffle) {
            if (SettingsHolder.getInstance().walkManPlayListRandomed) {
                sortedData.clear()
                sortedData.addAll(orginData)
                sortedData.shuffle(Random())
            } else {
                sortedData.clear()
                sortedData.addAll(orginData)
            }
        } else {
            // Keeps the played items and the current item in place and reorders only what follows.
            // For example, order C A B D at index 1 gives C A, then B and D shuffled or sorted by
            // order. Subtraction removes by equality, so later duplicates of earlier sentences
            // drop out.
            val previousItems = when {
                currentIndex == 0 -> emptyList()
                else -> sortedData.take(currentIndex)
            }
            val thisItem = sortedData[currentIndex]
            val remainItem = sortedData - thisItem - previousItems

            if (SettingsHolder.getInstance().walkManPlayListRandomed) {
                sortedData.clear()
                sortedData = (previousItems + thisItem + remainItem.shuffled()).toMutableList()
            } else {
                sortedData.clear()
                sortedData = (previousItems + thisItem + remainItem.sortedBy {
                    it.order
                }).toMutableList()
            }
        }
        // Runs after every reorder, in either mode.
        shuffledCallback?.invoke()
    }

    override fun getItemAt(position: Int): WalkItemHandler? {
        // Only the upper bound is clamped: a position past the end parks the cursor at
        // sortedData.size and returns null.
        currentIndex = min(position, sortedData.size)
        return createUnit(sortedData.getOrNull(currentIndex))
    }

    override fun previous(): WalkItemHandler? {
        // Stops at -1, one before the first item, where null is returned.
        currentIndex = max(-1, currentIndex - 1)
        return createUnit(sortedData.getOrNull(currentIndex))
    }

    override fun getCurrent(): WalkItemHandler? {
        return createUnit(sortedData.getOrNull(currentIndex))
    }

    fun fillNext(
        filled: MutableSet<Int>,
        size: Int
    ): Pair<List<JASentenceWalkManUnit>, List<JASentenceWalkManUnit>> {
        // Takes up to size sentences from the cursor onward, wrapping past the end. With five
        // sentences, cursor 3 and size 4, it fills indices 3, 4, 0 and 1 and leaves 2 pending.
        // With the cursor off the list nothing is filled, and an empty list gives fillCount 0, so
        // the modulo never divides by zero.
        val fillCount = min(size, sortedData.size)
        var index = currentIndex
        val filledData = mutableListOf<Sentence<CHWord>>()
        for (i in 0 until fillCount) {
            val obj = sortedData.getOrNull(index)
            if (obj != null) {
                filledData.add(obj)
                filled.add(index)
                index++
                index %= sortedData.size
            }
        }
        // Pending keeps the rest in play order, removed by equality from the filled ones.
        val pendingData = sortedData - filledData

        val result1 = filledData.mapNotNull {
            createUnit(it)
        }
        val result2 = pendingData.mapNotNull {
            createUnit(it)
        }
        return result1 to result2
    }

    override fun next(): WalkItemHandler? {
        // Capped at sortedData.size, one past the end, where null is returned.
        currentIndex = min(currentIndex + 1, sortedData.size)
        return createUnit(sortedData.getOrNull(currentIndex))
    }

    override fun first(): WalkItemHandler? {
        currentIndex = 0
        return createUnit(sortedData.firstOrNull())
    }

    override fun last(): WalkItemHandler? {
        // On an empty list lastIndex is -1, the same as the before-start cursor.
        currentIndex = sortedData.lastIndex
        return createUnit(sortedData.lastOrNull())
    }
}
