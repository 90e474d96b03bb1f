package com.teltatro.data.bean.unproguard.charlesson

import com.teltatro.data.bean.unproguard.common.CharacterInfo2
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.bean.unproguard.common.TextTranslation
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.interfaces.ResourceGetter
import com.teltatro.utils.common.NumberUtils
import java.io.Serializable

class CharLessonModel : Serializable, ResourceGetter {
    val components: List<ComponentInfo> = ArrayList()
    val keyComponents: List<ComponentInfo> = ArrayList()
    val usedComponents: List<ComponentInfo> = emptyList()
    val usedChars: List<CharacterInfo2> = emptyList()

    companion object

    class CharDecomposition(
        var char: CharacterInfo2 = CharacterInfo2(),
        var subtype: Int = 1,
        var splitType: String = "",
        var components: List<CharPracticeComponent> = emptyList(),
        var usedComponents: List<ComponentInfo> = emptyList(),
        var keyComponents: List<ComponentInfo> = emptyList(),
        var usedChars :List<CharacterInfo2> = emptyList()
    ) : QuestionModelBase() {
        override fun checkState(answer: Any?): Int {
            val expected = components.joinToString("") { it.text }
            // Returns 0 only for the exact in-order concatenation, e.g. components "木","目" need
            // "木目"; anything else returns 2.
            return if (answer is String && answer == expected) 0 else 2
        }

        fun generateDistractors(count: Int): List<String> {
            // A zero or negative count yields an empty list.
            if (count <= 0) return emptyList()

            val rng = NumberUtils.getRandomSeed()
            // Texts of the correct answer are never offered as distractors.
            val correct = components.map { it.text }.toSet()
            val knownComponents = (usedComponents + keyComponents)
                .filter { it.id.isNotBlank() }
            val idMap = knownComponents.groupBy { it.id }
            val charMap = usedChars.groupBy { it.id }

            fun available(values: List<String>): List<String> {
                val uniq = values
                    .filter { it.isNotBlank() }
                    .filterNot { it in correct }
                    .toList()
                return uniq.shuffled(rng)
            }

            // Each slot is matched to a distinct distractor; a taken candidate is freed by moving its current slot to another of its candidates.
            val slotCandidates = components.map { component ->
                val candidates = when (component.type) {
                    1 -> idMap[component.id].orEmpty().flatMap { it.similars.orEmpty() }
                    2 -> charMap[component.id].orEmpty().flatMap { it.similars.orEmpty() }
                    else -> emptyList()
                }
                available(candidates)
            }

            val assigned = LinkedHashMap<String, Int>() // value -> slot
            // Shuffled order varies which slots get distractors when count is smaller than the
            // number of slots.
            for (slot in slotCandidates.indices.shuffled(rng)) {
                if (assigned.size == count) break
                assignCandidate(slotCandidates, assigned, slot, LinkedHashSet())
            }

            // At most count matched values; the fallback below tops up from ids and similars, and
            // duplicates collapse in this set, so fewer than count may come back.
            val result = assigned.keys.toMutableSet()
            val fallbackPool = knownComponents.flatMap { listOf(it.id) + it.similars.orEmpty() }
            for (item in available(fallbackPool)) {
                if (result.size == count) break
                result += item
            }
            return result.toList()
        }

        private fun assignCandidate(
            candidates: List<List<String>>,
            assigned: LinkedHashMap<String, Int>,
            slot: Int,
            visited: MutableSet<String>
        ): Boolean {
            // Kuhn-style augmenting search: a slot takes a free value, or a taken value whose
            // holder can move to another of its candidates.
            for (value in candidates[slot]) {
                // Each value is tried at most once per top-level search, which bounds the
                // recursion.
                if (!visited.add(value)) continue
                val occupiedSlot = assigned[value]
                if (occupiedSlot == null || assignCandidate(candidates, assigned, occupiedSlot, visited)) {
                    // Overwrites the value's old slot, which the recursive call has already moved
                    // elsewhere.
                    assigned[value] = slot
                    return true
                }
            }
            return false
        }

        override fun provideResources(): List<MediaSource> {
            // No audio resource when the character has no pronunciation.
            return if (char.pron.isNotBlank()) {
                listOf(CharLessonModel.getCharResource(char, currentCid))
            } else {
                emptyList()
            }
        }

        companion object {
            fun isSupportedShape(shape: String): Boolean {
                return when (shape) {
                    "⿰","⿱","⿲","⿳","⿴","⿵","⿷","⿸","⿺" -> true
                    else -> false
                }
            }
        }
    }

    class StrokeItem(
        var stroke: TextTranslation = TextTranslation(),
    ) : QuestionModelBase()
}
