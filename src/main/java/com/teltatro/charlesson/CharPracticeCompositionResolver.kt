/*
 * Builds a map from each practice character's id to its decomposition into displayable components,
 * for the characters that have split data. Every split is read from each character's composition.
 * Type 1 ids are looked up among components and type 2 ids among characters. Whatever the caller
 * did not supply is fetched once per kind from the repository, on a worker thread. A character
 * appears in the result only if every one of its splits resolves.
 */
package com.teltatro.charlesson

import androidx.annotation.WorkerThread
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeComponent
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeDecomposition
import com.teltatro.data.bean.unproguard.common.CharacterInfo2
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.business.repo.GlobalCharResourceRepository
import com.zalsalix.ext.getRealText

object CharPracticeCompositionResolver {
    @WorkerThread
    fun resolveCompositions(
        characters: List<CharacterInfo2>,
        usedCharacters: List<CharacterInfo2>,
        lang: String,
        componentResources: List<ComponentInfo> = emptyList(),
    ): Map<String, CharPracticeDecomposition> {
        // Splits of other types are not gathered here; when one of them is met while building the
        // result, its character is dropped.
        val allSplits = characters.flatMap { it.composition?.splits.orEmpty() }
        val type2Splits = allSplits.filter { it.type == 2 && it.id.isNotBlank() }
        val type2Ids = type2Splits.map { it.id }.toSet()
        val type1Splits = allSplits.filter { it.type == 1 && it.id.isNotBlank() }
        val type1Ids = type1Splits.map { it.id }.toSet()

        // associateBy keeps the last entry for a repeated id, so a character in characters
        // replaces one with the same id in usedCharacters.
        val charactersById = (usedCharacters + characters).associateBy { it.id }.toMutableMap()
        val componentsById = componentResources.associateBy { it.id }.toMutableMap()
        // Lazy, so the repository is only constructed when at least one character or component id
        // has to be fetched.
        val repository by lazy { GlobalCharResourceRepository() }

        // Load referenced characters and components that were not passed in; failures are ignored
        val missingCharacterIds = type2Ids - charactersById.keys
        // Fetched entries are stored by their own id and overwrite nothing the caller passed,
        // since only missing ids are requested.
        if (missingCharacterIds.isNotEmpty()) {
            runCatching {
                repository.fetchEntries(lang, missingCharacterIds)
            }.getOrDefault(emptyList()).forEach { character ->
                charactersById[character.id] = character
            }
        }

        // Type 1 ids are resolved as components, so the second fetch fills componentsById rather
        // than charactersById.
        val missingComponentIds = type1Ids - componentsById.keys
        if (missingComponentIds.isNotEmpty()) {
            runCatching {
                repository.fetchCharacters(lang, missingComponentIds)
            }.getOrDefault(emptyList()).forEach { component ->
                componentsById[component.id] = component
            }
        }

        // Characters with no composition, a blank id or no splits get no entry in the map.
        return characters.mapNotNull { character ->
            val composition = character.composition ?: return@mapNotNull null
            if (character.id.isBlank() || composition.splits.isEmpty()) return@mapNotNull null

            // Each return@mapNotNull inside this map leaves the outer lambda, so one bad split
            // drops the whole character. For example, splits [A type 1 found, B type 2 unknown]
            // give no entry at all, not a one-component list.
            val components = composition.splits.map { split ->
                if (split.id.isBlank()) return@mapNotNull null
                when (split.type) {
                    1 -> {
                        val component = componentsById[split.id] ?: return@mapNotNull null
                        if (component.id.isBlank()) return@mapNotNull null
                        // The component's id is used as its display text; a missing pinyin or pron
                        // becomes an empty string and missing similars an empty list.
                        CharPracticeComponent(
                            id = split.id,
                            type = split.type,
                            text = component.id,
                            pinyin = component.pinyin.orEmpty(),
                            meaning = component.explanation,
                            pron = component.pron.orEmpty(),
                            strokeIndices = split.strokeIndices,
                            similars = component.similars ?: emptyList(),
                        )
                    }

                    2 -> {
                        val resolvedCharacter = charactersById[split.id] ?: return@mapNotNull null
                        // A character whose display text comes out blank cannot be shown, so its
                        // parent character is dropped.
                        val displayText = resolvedCharacter.getRealText()
                        if (displayText.isBlank()) return@mapNotNull null
                        CharPracticeComponent(
                            id = split.id,
                            type = split.type,
                            text = displayText,
                            pinyin = resolvedCharacter.pinyin,
                            meaning = resolvedCharacter.trans,
                            pron = resolvedCharacter.pron,
                            strokeIndices = split.strokeIndices,
                            similars = resolvedCharacter.similars ?: emptyList(),
                        )
                    }

                    else -> return@mapNotNull null
                }
            }

            // toMap keeps the last pair for a repeated character id.
            character.id to CharPracticeDecomposition(
                shape = composition.shape,
                components = components,
            )
        }.toMap()
    }
}
