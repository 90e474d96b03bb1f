/*
 * Turns a word's character ids into decomposition trees for a character page. buildTrees first
 * walks every root's composition, recursively, to collect the entry ids (split type 2) and
 * component ids (split type 1) it needs. It then loads them from the repository in batched calls
 * and returns null if any id is missing. Only after all data is present does it build nodes,
 * numbering them in pre-order with one counter shared by all trees. buildPageData wraps this,
 * drops results with nothing to show, and turns any thrown exception into null.
 */
package app.review.hc3

import app.review2.WordEntry
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.CharacterInfo2
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.business.repo.GlobalCharResourceRepository
import com.teltatro.utils.PinyinUtils2
import com.teltatro.views.widgets.charactertree.CharacterDecompositionNode
import kotlin.jvm.internal.Ref

object HC3WordCharacterDataResolver {
    /**
     * Trees to display plus the string resource for the tab title, which is chosen by how many
     * trees there are.
     */
    data class CharacterPageData(
        val trees: List<CharacterDecompositionNode>,
        val tabTitleRes: Int
    )

    fun buildPageData(
        word: WordEntry,
        lang: String,
        repository: GlobalCharResourceRepository
    ): CharacterPageData? {
        return runCatching {
            val charIds = word.charIds.orEmpty()
            val trees = buildTrees(charIds, lang, repository) ?: return null
            // A lone character without splits has nothing to decompose, so no page is made. One
            // tree with children gets study_word_characters_tab_title; two or more trees get
            // study_word_characters_tab_element.
            if (trees.isEmpty() || trees.size == 1 && trees.first().children.isEmpty()) {
                null
            } else {
                CharacterPageData(
                    trees = trees,
                    tabTitleRes = if (trees.size > 1) {
                        R.string.study_word_characters_tab_element
                    } else {
                        R.string.study_word_characters_tab_title
                    }
                )
            }
        }.getOrNull()
    }

    fun buildTrees(
        charIds: Collection<String>,
        lang: String,
        repository: GlobalCharResourceRepository,
        allowDerivedComponents: Boolean = false
    ): List<CharacterDecompositionNode>? {
        return runCatching {
            // Blank ids are dropped and duplicates kept once in first-seen order, so ["好", "",
            // "好", "人"] yields two roots.
            val roots = charIds.filter { it.isNotBlank() }.distinct()
            if (roots.isEmpty()) {
                return null
            }
            val entriesById = repository.fetchEntries(lang, roots).associateBy { it.id }.toMutableMap()
            // Every root must resolve. One missing entry makes the whole result null rather than a
            // partial list.
            if (!entriesById.keys.containsAll(roots)) {
                return null
            }

            val queriedEntryIds = linkedSetOf<String>()
            val queriedCharacterIds = linkedSetOf<String>()
            // Every root is validated before any further fetch so both id sets are complete. The
            // first invalid split anywhere aborts with null.
            roots.forEach { entry ->
                if (!canBuildFromLocalCalligraphy(allowDerivedComponents, queriedEntryIds, queriedCharacterIds, entriesById.getValue(entry).composition)) {
                    return null
                }
            }

            // Only entries that were not loaded with the roots are fetched.
            val derivedEntries = repository.fetchEntries(lang, queriedEntryIds - entriesById.keys)
                .associateBy { it.id }
            // Derived entries join the root entries so buildNodes can look up type-2 splits at any
            // depth from one map.
            entriesById.putAll(derivedEntries)
            if (!entriesById.keys.containsAll(queriedEntryIds)) {
                return null
            }

            // Components are loaded in one call after validation has gathered every type-1 id
            // across all trees.
            val componentsById = repository.fetchCharacters(lang, queriedCharacterIds).associateBy { it.id }
            if (!componentsById.keys.containsAll(queriedCharacterIds)) {
                return null
            }

            // Shared counter: node ids are assigned in pre-order across all trees.
            val nextNodeId = Ref.IntRef()
            // The id is taken before children are built because named arguments are evaluated in
            // source order. For roots A (splits x, y, with y splitting into z) and B, this gives
            // A=0, x=1, y=2, z=3, B=4.
            roots.map { charId ->
                val entry = entriesById.getValue(charId)
                CharacterDecompositionNode(
                    id = nextNodeId.element++,
                    character = entry.text.ifBlank { entry.id },
                    pinyin = PinyinUtils2.joinPinyinSyllables(entry.pinyin),
                    meaning = entry.trans,
                    children = buildNodes(entriesById, nextNodeId, componentsById, allowDerivedComponents, entry.composition),
                    pron = entry.pron
                )
            }
        }.getOrNull()
    }

    /**
     * Fails on a blank split id or a type other than 1 or 2. Unless derived components are
     * allowed, it also fails on a composition with more than 5 distinct splits and descends into
     * each split's own composition. With derived components allowed, only this one level is
     * checked, matching buildNodes, which then adds no grandchildren. Ids are added to the sets
     * even when a later split fails.
     */
    private fun canBuildFromLocalCalligraphy(
        allowDerivedComponents: Boolean,
        queriedEntryIds: MutableSet<String>,
        queriedCharacterIds: MutableSet<String>,
        composition: CharacterInfo2.Composition?
    ): Boolean {
        // Splits equal in type and id count once, as in buildNodes, so the limit of 5 applies to
        // the nodes that would be shown.
        val splits = composition?.splits.orEmpty().distinctBy { it.type to it.id }
        if (!allowDerivedComponents && splits.size > 5) {
            return false
        }
        splits.forEach { split ->
            if (split.id.isBlank()) {
                return false
            }
            when (split.type) {
                2 -> queriedEntryIds += split.id
                1 -> queriedCharacterIds += split.id
                else -> return false
            }
            if (!allowDerivedComponents &&
                !canBuildFromLocalCalligraphy(
                    allowDerivedComponents = allowDerivedComponents,
                    queriedEntryIds = queriedEntryIds,
                    queriedCharacterIds = queriedCharacterIds,
                    composition = split.composition
                )
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Each distinct split becomes one node: type 2 reads the entry map, and every other type reads
     * the component map. Validation already limits types to 1 or 2. A lookup miss throws from
     * getValue and ends as null through buildTrees' runCatching.
     */
    private fun buildNodes(
        entriesById: Map<String, CharacterInfo2>,
        nextId: Ref.IntRef,
        componentsById: Map<String, ComponentInfo>,
        allowDerivedComponents: Boolean,
        composition: CharacterInfo2.Composition?
    ): MutableList<CharacterDecompositionNode> {
        return composition?.splits.orEmpty()
            .distinctBy { it.type to it.id }
            .map { split ->
            val node = when (split.type) {
                2 -> {
                    val entry = entriesById.getValue(split.id)
                    CharacterDecompositionNode(
                        id = nextId.element++,
                        character = entry.text.ifBlank { entry.id },
                        pinyin = PinyinUtils2.joinPinyinSyllables(entry.pinyin),
                        meaning = entry.trans,
                        pron = entry.pron
                    )
                }

                else -> {
                    val component = componentsById.getValue(split.id)
                    CharacterDecompositionNode(
                        id = nextId.element++,
                        character = component.id,
                        pinyin = PinyinUtils2.joinPinyinSyllables(component.pinyin),
                        meaning = component.explanation,
                        pron = component.pron.orEmpty()
                    )
                }
            }
            // Expansion mirrors the validation walk: nested splits become children only when
            // derived components are not allowed.
            if (!allowDerivedComponents) {
                node.children.addAll(
                    buildNodes(
                        entriesById = entriesById,
                        nextId = nextId,
                        componentsById = componentsById,
                        allowDerivedComponents = allowDerivedComponents,
                        composition = split.composition
                    )
                )
            }
            node
        }.toMutableList()
    }
}
